/*
 * Reuses the tip layout to explain the storage permission. It replaces the default button with one
 * that opens the system settings page of this app.
 */
package com.q1.sdk.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.q1.sdk.user.R;

/**
 * Storage permission is needed to save the VIP QR code; the button opens this app's settings.
 */
public class UserCenterVipSettingPermissionDialog extends TipDialog {

    @Override
    public String getPageId() {
        return "VS";
    }

    @Override
    public void init() {
        tip(R.string.q1_user_tip, getContext().getText(R.string.q1_storage_permission_tip));
        button(R.string.q1_go_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The package URI built from getPackageName points the details screen at this app.
                // The dialog is dismissed first, so it is already gone when the user comes back.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getContext().getPackageName(), null));
                // NEW_TASK lets the activity start even when getContext() is not an Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }
}
