/*
 * Reads the phone once at construction and sends a code to it as soon as initData runs, watching
 * SendTipAction.updateTipTvSend for the messages. Confirm does not check the code here. It packs
 * the mobile and the captcha into a JumpBuilder and opens oldPassSettingPass with
 * UPDATE_CAPTCHA_FIND_PASS, so the code travels with the new password to the next page.
 */
package com.q1.sdk.user.ui.pwd;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.common.login.PasswordFlow;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.presenter.VerifyCodePresenter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.CaptchaPageDialog;

/**
 * Password change by the bound phone (page id "UG"): a code goes to the phone on open (the one
 * cached at login; the user info holds it masked), then the new password is asked on the next page.
 */
public class UpdatePwdGetCaptchaDialog extends CaptchaPageDialog<VerifyCodePresenter> {
    private final String mobile = CacheFactory.obtainRepository(LoginRepository.class).getPhone();

    public UpdatePwdGetCaptchaDialog() {
        super(R.string.q1_update_pass, R.id.btn_next);
    }

    @Override
    public VerifyCodePresenter initInject() {
        return new VerifyCodePresenter();
    }

    @Override
    public String getPageId() {
        return "UG";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_get_captcha;
    }

    @Override
    protected String phone() {
        return mobile;
    }

    @Override
    public void initData() {
        observeTip(ViewActions.SendTipAction.updateTipTvSend);
        // Sending from initData means every opening of this page requests a new code.
        sendCaptcha(mobile);
    }

    @Override
    protected void sendCaptcha(String phone) {
        mPresenter.sendVerificationCode(phone);
    }

    @Override
    protected void confirm(String captcha) {
        JumpBuilder builder = new JumpBuilder();
        builder.setMobile(mobile);
        builder.setCaptcha(captcha);
        // The action value makes the next page show the reset title, not the update title.
        UIManager.getInstance().show(UserWindows.oldPassSettingPass, builder, PasswordFlow.PasswordChangeAction.UPDATE_CAPTCHA_FIND_PASS);
    }
}
