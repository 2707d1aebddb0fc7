/*
 * Reads the JumpBuilder passed from the page before and never changes it. Its account is shown at
 * the top, and on confirm the whole builder goes with the typed password to
 * ResetPasswordPresenter.changePassword.
 */
package com.q1.sdk.user.ui.retrieveaccount;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.presenter.ResetPasswordPresenter;
import com.q1.sdk.user.ui.weight.PasswordEditText;

/**
 * New password for an account found by phone (page id "RP"); afterwards the player is logged in
 * with it.
 */
public class AccountResetPassDialog extends BaseMvpDialog<ResetPasswordPresenter> {
    private final JumpBuilder jumpBuilder;

    public AccountResetPassDialog(JumpBuilder jumpBuilder) {
        this.jumpBuilder = jumpBuilder;
    }

    @Override
    public ResetPasswordPresenter initInject() {
        return new ResetPasswordPresenter();
    }

    @Override
    public String getPageId() {
        return "RP";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_account_reset_pass;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_reset_password);
        mTitleViewHelp.shouldShowBack(true);
        ((TextView) findViewById(R.id.tv_account)).setText(jumpBuilder.getAccount());
        final PasswordEditText passwordEdit = findViewById(R.id.edit_pass);
        passwordEdit.setHint(getContext().getString(R.string.q1_pass_tip));
        passwordEdit.applyNewPasswordStyle();
        findViewById(R.id.btn_commit_bc_rp02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected tap sends nothing. A valid one sends the password as typed, with no
                // length or format check in this class.
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    mPresenter.changePassword(jumpBuilder, passwordEdit.getText());
                }
            }
        });
    }

    /**
     * Nothing to load here, since everything this page needs arrives in the constructor.
     */
    @Override
    public void initData() {
    }
}
