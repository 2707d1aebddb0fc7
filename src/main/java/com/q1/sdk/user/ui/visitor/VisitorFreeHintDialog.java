package com.q1.sdk.user.ui.visitor;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;

/**
 * From the visitor upgrade page: upgrading is free and keeps the game progress.
 */
public class VisitorFreeHintDialog extends BaseSmallDialog {

    @Override
    public String getPageId() {
        return "VF";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_user_tip);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.q1_visitor_free_tip);
        setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(UserWindows.visitorFreeHint);
            }
        });
    }
}
