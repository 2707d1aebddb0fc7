/*
 * Uses the shared captcha page to bind a visitor. The base page handles phone and code input,
 * while this class sends the code through the bind presenter. On confirm, it asks the presenter to
 * upgrade the account with the base page's phone and the typed code.
 */
package com.q1.sdk.user.ui.visitor;

import com.q1.sdk.user.R;
import com.q1.sdk.user.presenter.AccountBindPresenter;
import com.q1.sdk.user.ui.CaptchaPageDialog;

/**
 * Visitor upgrade by phone (page id "VC"): phone and SMS code bind the visitor account, which
 * stays logged in.
 */
public class BindByCaptchaDialog extends CaptchaPageDialog<AccountBindPresenter> {

    public BindByCaptchaDialog() {
        super(R.string.q1_bind_phone, R.id.btn_bind_bc_vc02);
    }

    @Override
    public AccountBindPresenter initInject() {
        return new AccountBindPresenter();
    }

    @Override
    public String getPageId() {
        return "VC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_bind_by_captcha;
    }

    @Override
    protected void sendCaptcha(String phone) {
        mPresenter.sendCaptcha(phone);
    }

    @Override
    protected void confirm(String captcha) {
        mPresenter.upgradeAccount(phone(), captcha, false);
    }
}
