/*
 * Shows a message given by the caller in the shared tip layout. The OK button closes every managed
 * window, and a customer-service link is added.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;

/**
 * The server's reason why this account or device may not log in, with a way to customer
 * service.
 */
public class BlockTipDialog extends TipDialog {
    private final String message;

    public BlockTipDialog(String message) {
        this.message = message;
    }

    @Override
    public String getPageId() {
        return "BT";
    }

    @Override
    public void init() {
        tip(R.string.q1_user_tip, message);
        setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // releaseALl releases every window the UIManager holds, not just this dialog.
                UIManager.getInstance().releaseALl();
            }
        });
        serviceLink();
    }
}
