/*
 * Offers two ways to change the password. The old-password button opens the oldPassword window.
 * The phone button hands over to the presenter, which chooses between binding a phone and the code
 * page.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.presenter.UpdatePassPresenter;

/**
 * Picks how to change the password: with the old password, or with a code sent to the bound
 * phone (binding a phone first when there is none).
 */
public class UpdatePwdWayDialog extends BaseMvpDialog<UpdatePassPresenter> implements View.OnClickListener {

    @Override
    public UpdatePassPresenter initInject() {
        return new UpdatePassPresenter();
    }

    @Override
    public String getPageId() {
        return "UW";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_update_pwd_way;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_update_pass);
        findViewById(R.id.btn_old_pass_bc_uw02).setOnClickListener(this);
        findViewById(R.id.btn_phone_bc_uw03).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Releasing this window before showing the next one means the next window replaces it
        // instead of stacking on top. Both branches rely on this.
        UIManager.getInstance().release(UserWindows.updatePwdWay);
        if (v.getId() == R.id.btn_old_pass_bc_uw02) {
            UIManager.getInstance().show(UserWindows.oldPassword);
        } else {
            // Only the phone button reaches this branch, since it and the old-password button are
            // the only views given this listener.
            mPresenter.showBindOrUpdatePage();
        }
    }
}
