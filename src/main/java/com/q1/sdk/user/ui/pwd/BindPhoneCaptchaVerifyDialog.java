/*
 * Reads the phone from LoginRepository once, at construction. It uses that number for phone(), for
 * sending again, and for upgradeAccount on confirm. The constructor's captchaSent flag is passed
 * to showSentTo in initData. Sending goes through AccountBindPresenter.sendCaptcha.
 */
package com.q1.sdk.user.ui.pwd;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.R;
import com.q1.sdk.user.presenter.AccountBindPresenter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.CaptchaPageDialog;

/**
 * Second step of binding a phone (page id "BC"): the code sent to the phone kept in
 * LoginRepository (just now, or within the last minute).
 */
public class BindPhoneCaptchaVerifyDialog extends CaptchaPageDialog<AccountBindPresenter> {
    private final boolean captchaSent;
    /**
     * The field initializer runs when the dialog is built, so a phone stored in LoginRepository
     * afterwards is not seen here.
     */
    private final String phone = CacheFactory.obtainRepository(LoginRepository.class).getPhone();

    public BindPhoneCaptchaVerifyDialog(boolean captchaSent) {
        super(R.string.q1_bind_phone, R.id.btn_bind_bc_bc02);
        this.captchaSent = captchaSent;
    }

    @Override
    public AccountBindPresenter initInject() {
        return new AccountBindPresenter();
    }

    @Override
    public String getPageId() {
        return "BC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_bind_phone_captcha;
    }

    @Override
    protected String phone() {
        return phone;
    }

    @Override
    public void initData() {
        showSentTo(captchaSent);
    }

    @Override
    protected void sendCaptcha(String phone) {
        mPresenter.sendCaptcha(phone);
    }

    @Override
    protected void confirm(String captcha) {
        // Confirms with the phone stored at construction together with the code typed on this
        // page.
        mPresenter.upgradeAccount(phone, captcha, false);
    }
}
