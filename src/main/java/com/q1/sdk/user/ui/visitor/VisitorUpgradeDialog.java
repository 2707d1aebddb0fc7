/*
 * Routes the four upgrade choices: the two bind pages, a logout-and-restart through
 * PageDispatcher, and the free hint. The dispatcher also decides whether the back button shows.
 */
package com.q1.sdk.user.ui.visitor;

import android.view.View;

import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.ui.visitor.page.PageDispatcher;

/**
 * Visitor upgrade ways (page id "VU"): bind a phone or an account and password. "Use another
 * account" logs the visitor out and starts login again; the free hint explains the upgrade.
 */
public class VisitorUpgradeDialog extends BaseDialog implements View.OnClickListener {
    private final PageDispatcher dispatcher = new PageDispatcher();

    @Override
    public String getPageId() {
        return "VU";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_visitor_upgrade;
    }

    @Override
    public void init() {
        title(R.string.q1_visitor_upgrade);
        // The back button is the inverse of isUserCenterPage, so from the user center this page
        // has no back button.
        shouldShowBack(!dispatcher.isUserCenterPage());
        // One listener serves all four ids, and onClick tells them apart. Anything not matched
        // earlier, here the free link, opens the free hint.
        for (int id : new int[]{R.id.btn_phone_bc_vu02, R.id.btn_account_bc_vu03, R.id.tv_other_bc_vu04, R.id.tv_free_bc_vu05}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_phone_bc_vu02) {
            UIManager.getInstance().show(UserWindows.bindByCaptcha);
        } else if (id == R.id.btn_account_bc_vu03) {
            UIManager.getInstance().show(UserWindows.bindByPassword);
        } else if (id == R.id.tv_other_bc_vu04) {
            dispatcher.logoutAndReset();
        } else {
            UIManager.getInstance().show(UserWindows.visitorFreeHint);
        }
    }
}
