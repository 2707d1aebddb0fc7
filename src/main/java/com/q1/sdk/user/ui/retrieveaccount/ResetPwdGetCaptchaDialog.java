/*
 * Resends a code to the phone held in the JumpBuilder and, on confirm, carries the new code back
 * to the reset-password page. The phone is taken from the builder instead of being typed, and a
 * code is sent as soon as the page's data is set up.
 */
package com.q1.sdk.user.ui.retrieveaccount;

import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.presenter.VerifyCodePresenter;
import com.q1.sdk.user.ui.CaptchaPageDialog;

/**
 * The code of a password reset expired (page id "RC"): a new code goes to the same phone, then
 * the new password is asked again.
 */
public class ResetPwdGetCaptchaDialog extends CaptchaPageDialog<VerifyCodePresenter> {
    private final JumpBuilder jumpBuilder;

    public ResetPwdGetCaptchaDialog(JumpBuilder jumpBuilder) {
        super(R.string.q1_reset_password, R.id.btn_next);
        this.jumpBuilder = jumpBuilder;
    }

    @Override
    public VerifyCodePresenter initInject() {
        return new VerifyCodePresenter();
    }

    @Override
    public String getPageId() {
        return "RC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_get_captcha;
    }

    @Override
    protected String phone() {
        // Overrides the base page's phone, so both sending and confirming use the builder's number
        // rather than any input.
        return jumpBuilder.getMobile();
    }

    @Override
    public void initData() {
        observeTip(ViewActions.SendTipAction.updateTipTvSend);
        sendCaptcha(phone());
    }

    @Override
    protected void sendCaptcha(String phone) {
        mPresenter.sendVerificationCode(phone);
    }

    @Override
    protected void confirm(String captcha) {
        jumpBuilder.setCaptcha(captcha);
        // Releases this page first, then opens the reset page with the same builder, which now
        // holds the new captcha.
        UIManager.getInstance().release(UserWindows.resetPwdGetCaptcha);
        UIManager.getInstance().show(UserWindows.accountResetPass, jumpBuilder);
    }
}
