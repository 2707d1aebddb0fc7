/*
 * Reuses CaptchaPageDialog with the phone taken from LoginRepository instead of a typed one.
 * initData shows where the code went and wires the no-code help link. confirm calls phoneLogin
 * directly; once PhoneLoginCallback delivers data, it opens the account-result page with the
 * phone, the code and the account list.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.callback.DataCallback;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.login.PhoneLoginCallback;
import com.q1.sdk.user.presenter.PhoneLoginPresenter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.request.UserApi;

/**
 * Phone login, second step (page id "LC"): the SMS code for the phone kept in LoginRepository.
 * When the phone has several accounts the player picks one on the next page.
 */
public class CaptchaVerifyDialog extends CaptchaPageDialog<PhoneLoginPresenter> {
    private final boolean captchaSent;
    /**
     * Evaluated once when the dialog is constructed, so a later change in the repository is not
     * seen by this page.
     */
    private final String phone = CacheFactory.obtainRepository(LoginRepository.class).getPhone();

    /**
     * @param captchaSent true when a code was just sent, so the resend countdown starts at once
     */
    public CaptchaVerifyDialog(boolean captchaSent) {
        super(R.string.q1_phone_login, R.id.btn_login_bc_lc02);
        this.captchaSent = captchaSent;
    }

    @Override
    public PhoneLoginPresenter initInject() {
        return new PhoneLoginPresenter();
    }

    @Override
    public String getPageId() {
        return "LC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_captcha_verify;
    }

    @Override
    protected String phone() {
        return phone;
    }

    @Override
    protected String captchaAction() {
        // A fixed action instead of the base's page id plus "03", which here would give "LC03".
        return "LC04";
    }

    @Override
    public void initData() {
        // Must run in initData, after initView has found tipView and captchaEdit.
        showSentTo(captchaSent);
        findViewById(R.id.tv_no_captcha_bc_lc03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    UIManager.getInstance().show(UserWindows.captchaVerifyPrompt);
                }
            }
        });
    }

    @Override
    protected void sendCaptcha(String phone) {
        mPresenter.sendCaptcha(phone);
    }

    @Override
    protected void confirm(final String captcha) {
        // Bypasses the presenter: the login request and its callback are built here. The code is
        // captured as final so the success handler can pass it on.
        UserApi.getInstance().phoneLogin(phone, captcha, false, 1, new PhoneLoginCallback(phone, 1, new DataCallback<LoginEntity>() {
            @Override
            public void onData(LoginEntity loginEntity, String msg) {
                // Carries the same phone and typed code to queryAccountByPhoneResult together with
                // every account the server returned for that phone.
                JumpBuilder builder = new JumpBuilder();
                builder.setMobile(phone);
                builder.setCaptcha(captcha);
                builder.setAccountList(loginEntity.getAccountList());
                UIManager.getInstance().show(UserWindows.queryAccountByPhoneResult, builder);
            }
        }));
    }
}
