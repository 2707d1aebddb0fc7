/*
 * Sends the phone bind request through UserApi and hands the answer, success or failure, to a
 * fresh AccountBindPresenter. Nothing is kept between calls; phone and captcha travel only inside
 * the callback.
 */
package com.q1.sdk.user.model;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.user.contract.AccountBindContract;
import com.q1.sdk.user.presenter.AccountBindPresenter;
import com.q1.sdk.user.request.UserApi;

/**
 * Binds a phone to the logged-in account. AccountBindPresenter keeps no state, so the answer is
 * handled by a presenter of its own (the model has no link back to the one that built it).
 */
public class AccountBindModel implements AccountBindContract.Model {

    /**
     * type 1: the account is a visitor, so the server registers it as a customer while binding.
     */
    @Override
    public void requestBindPhone(final String phone, final String captcha, int type) {
        // The int type becomes the boolean that bindMobile takes: 1 gives true, any other value
        // gives false.
        UserApi.getInstance().bindMobile(phone, captcha, type == 1, new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                new AccountBindPresenter().onBindPhoneSuccess(phone, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure passes phone, captcha, the server's code and message on, while success
                // passes only the phone and message.
                new AccountBindPresenter().onBindPhoneFailed(phone, captcha, code, msg);
            }
        });
    }
}
