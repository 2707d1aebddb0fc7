package com.q1.sdk.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcShortButtonView;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;

/**
 * Storage permission is needed to save the VIP QR code; the button opens this app's settings.
 */
public class UserCenterVipSettingPermissionDialog extends BaseSmallDialog {

    @Override
    public String getPageId() {
        return "VP";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_user_tip);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.q1_storage_permission_tip);
        BcShortButtonView button = findViewById(R.id.btn_ok);
        button.setText(R.string.q1_go_setting);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(UserWindows.userCenterVipSettingPermission);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getContext().getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
    }
}
