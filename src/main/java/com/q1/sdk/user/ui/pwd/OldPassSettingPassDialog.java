/*
 * Takes a JumpBuilder and a PasswordChangeAction from the window that opens it. The action only
 * chooses the title. The builder goes unchanged, with the typed password, to
 * ChangePwdPresenter.updatePassword on confirm. UpdatePwdGetCaptchaDialog opens it with
 * UPDATE_CAPTCHA_FIND_PASS and a builder holding the mobile and the captcha.
 */
package com.q1.sdk.user.ui.pwd;

import android.view.View;

import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.login.PasswordFlow;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.presenter.ChangePwdPresenter;
import com.q1.sdk.user.ui.weight.PasswordEditText;

/**
 * Last step of a password change while logged in (page id "SP"): the new password, sent with the
 * old password or the captcha carried in the JumpBuilder.
 */
public class OldPassSettingPassDialog extends BaseMvpDialog<ChangePwdPresenter> {
    private final JumpBuilder jumpBuilder;
    private final PasswordFlow.PasswordChangeAction action;

    public OldPassSettingPassDialog(JumpBuilder jumpBuilder, PasswordFlow.PasswordChangeAction action) {
        this.jumpBuilder = jumpBuilder;
        this.action = action;
    }

    @Override
    public ChangePwdPresenter initInject() {
        return new ChangePwdPresenter();
    }

    @Override
    public String getPageId() {
        return "SP";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_setting_pass;
    }

    @Override
    public void initView() {
        // Every action other than UPDATE_OLD_PASS, including UPDATE_CAPTCHA_FIND_PASS, gets the
        // reset title.
        mTitleViewHelp.title(action == PasswordFlow.PasswordChangeAction.UPDATE_OLD_PASS ? R.string.q1_update_pass : R.string.q1_reset_password);
        mTitleViewHelp.shouldShowBack(true);
        final PasswordEditText passwordEdit = findViewById(R.id.edit_pass);
        passwordEdit.setHint(getContext().getString(R.string.q1_pass_tip));
        passwordEdit.applyNewPasswordStyle();
        findViewById(R.id.btn_confirm_bc_sp02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected tap sends nothing. A valid one hands over the password as typed, with
                // no check in this class.
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    mPresenter.updatePassword(passwordEdit.getText(), jumpBuilder);
                }
            }
        });
    }

    @Override
    public void initData() {
    }
}
