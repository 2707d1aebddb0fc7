/*
 * Shows the guest warning and delegates its buttons to a PageDispatcher. The constructor first
 * records the opening PageFrom in UserManager2, then creates the dispatcher. The dispatcher sets
 * the tip text and decides which of the later and switch buttons appear. Upgrade always opens the
 * upgrade page, and close dismisses the dialog and then asks the dispatcher to exit the game.
 */
package com.q1.sdk.user.ui.visitor;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.manager.UserManager2;
import com.q1.sdk.user.ui.visitor.page.PageDispatcher;

/**
 * Tells a visitor that the account is a guest one and offers the upgrade (page id "VH"). What
 * "later", "switch account" and close do depends on where the page was opened from.
 */
public class VisitorLoginHintDialog extends BaseDialog implements View.OnClickListener {
    private final PageDispatcher dispatcher;

    public VisitorLoginHintDialog(PageFrom pageFrom) {
        // This shared state is set before anything else on the page and stays in UserManager2
        // after this dialog closes.
        UserManager2.getInstance().setPageFrom(pageFrom);
        dispatcher = new PageDispatcher();
    }

    @Override
    public String getPageId() {
        return "VH";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_visitor_hint;
    }

    @Override
    public void init() {
        title(R.string.q1_visitor_upgrade);
        dispatcher.showUpgradeHint((TextView) findViewById(R.id.tv_tip));
        TextView laterView = findViewById(R.id.tv_next_bc_vh03);
        TextView switchView = findViewById(R.id.tv_switch_bc_vh04);
        dispatcher.hideButton(laterView);
        dispatcher.setButtonVisible(switchView);
        laterView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        findViewById(R.id.btn_upgrade_bc_vh02).setOnClickListener(this);
        setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the dialog is gone before exitGame runs.
                dismiss();
                dispatcher.exitGame();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_upgrade_bc_vh02) {
            UIManager.getInstance().show(UserWindows.visitorUpgrade);
        } else if (id == R.id.tv_next_bc_vh03) {
            dispatcher.dismissPrompt();
        } else {
            dispatcher.switchAccount();
        }
    }
}
