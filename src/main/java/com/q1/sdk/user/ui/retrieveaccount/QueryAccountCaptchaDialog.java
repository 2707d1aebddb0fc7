/*
 * Wires the shared captcha page to the phone lookup. The base page handles the phone and code
 * inputs, and this class sends the code. On confirm, it asks the presenter for the accounts tied
 * to the phone returned by phone().
 */
package com.q1.sdk.user.ui.retrieveaccount;

import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.presenter.FindByPhonePresenter;
import com.q1.sdk.user.ui.CaptchaPageDialog;

/**
 * Find accounts by phone (page id "QC"): phone, SMS code, then the accounts tied to the phone.
 */
public class QueryAccountCaptchaDialog extends CaptchaPageDialog<FindByPhonePresenter> {

    public QueryAccountCaptchaDialog() {
        super(R.string.q1_find_account, R.id.btn_query_bc_qc02);
    }

    @Override
    public FindByPhonePresenter initInject() {
        return new FindByPhonePresenter();
    }

    @Override
    public String getPageId() {
        return "QC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_query_account_captcha;
    }

    @Override
    public void initData() {
        observeTip(ViewActions.RegisterTipAction.updateTipTv);
    }

    @Override
    protected void sendCaptcha(String phone) {
        mPresenter.sendCaptcha(phone);
    }

    @Override
    protected void confirm(String captcha) {
        // Clears any earlier message first, so any tip shown afterwards comes from this new check.
        tipView.setText("");
        mPresenter.checkCaptchaAccountList(phone(), captcha);
    }
}
