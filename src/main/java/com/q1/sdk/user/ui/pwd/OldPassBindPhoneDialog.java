/*
 * Fills in CaptchaPageDialog's hooks, with both sending a code and binding going through
 * AccountBindPresenter. This class does not override phone(), so the number comes from whatever
 * the base class provides.
 */
package com.q1.sdk.user.ui.pwd;

import com.q1.sdk.user.R;
import com.q1.sdk.user.presenter.AccountBindPresenter;
import com.q1.sdk.user.ui.CaptchaPageDialog;

/**
 * Changing the password by phone needs a bound phone (page id "OB"): phone, code, bind.
 */
public class OldPassBindPhoneDialog extends CaptchaPageDialog<AccountBindPresenter> {

    public OldPassBindPhoneDialog() {
        super(R.string.q1_bind_phone, R.id.btn_bind_bc_ob02);
    }

    @Override
    public AccountBindPresenter initInject() {
        return new AccountBindPresenter();
    }

    @Override
    public String getPageId() {
        return "OB";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_old_pass_bind_phone;
    }

    @Override
    protected void sendCaptcha(String phone) {
        mPresenter.sendCaptcha(phone);
    }

    @Override
    protected void confirm(String captcha) {
        // phone() is read at confirm time, so the bind uses the number present when the user taps.
        mPresenter.bindPhone(phone(), captcha, true);
    }
}
