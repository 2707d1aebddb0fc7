/*
 * Offers the two bind routes and a way out. Every click first releases this page, so the route
 * pages open without it. The "next time" link matches neither id, so it only closes the page.
 */
package com.q1.sdk.user.ui.visitor;

import android.view.View;

import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;

/**
 * Asks the player to bind the account: to a phone or to an account name and password; "next
 * time" closes.
 */
public class BindingAccountDialog extends BaseDialog implements View.OnClickListener {

    @Override
    public String getPageId() {
        return "BA";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_binding_account;
    }

    @Override
    public void init() {
        title(R.string.q1_bind_account);
        findViewById(R.id.btn_phone_bc_ba02).setOnClickListener(this);
        findViewById(R.id.btn_account_bc_ba03).setOnClickListener(this);
        findViewById(R.id.tv_next_bc_ba04).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Release runs for all three buttons before the id is checked, which is what makes the
        // third button a plain close.
        UIManager.getInstance().release(UserWindows.bindingAccount);
        int id = v.getId();
        if (id == R.id.btn_phone_bc_ba02) {
            UIManager.getInstance().show(UserWindows.bindByCaptcha);
        } else if (id == R.id.btn_account_bc_ba03) {
            UIManager.getInstance().show(UserWindows.bindByPassword);
        }
    }
}
