package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;

/**
 * Play-time rules for minors, shown to an under-age account in review builds.
 */
public class AddictionTipDialog extends BaseSmallDialog {

    @Override
    public String getPageId() {
        return "AT";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_addiction_title);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.q1_addiction_tip);
        setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(UserWindows.addictionTip);
            }
        });
    }
}
