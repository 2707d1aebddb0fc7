/*
 * Handles the result of a captcha login as login type 1. On success it first runs the parent's
 * success steps, then reports a captcha success event. It records the login type and saves the
 * cached user as an account with the cached phone number, then notifies the caller's callback. On
 * failure it reports a captcha failure event and passes the error straight to the caller.
 */
package com.q1.sdk.user.login;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.ReportUtils;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;

/**
 * @description: 登录回调
 */

public class CaptchaLoginCallback extends UserLoginCallback {

    /**
     * Held here rather than passed into the builder, so the parent's own callback stays null and
     * the caller is notified only once, by this class.
     */
    private final InnerCallback<LoginEntity> callback;

    public CaptchaLoginCallback(String username, InnerCallback<LoginEntity> callback) {
        super(newBuilder().setUserName(username).setLoginType(1));
        this.callback = callback;

    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity, String message) {
        super.onLoginSuccess(loginEntity, message);
        Q1Logger.report(ReportConstants.REQUEST_CHECK_CAPTCHA_LOGIN_SUC,
                ReportUtils.getPropertiesMap(message, 0),getLogTag());
        
        CacheFactory.obtainRepository(LoginRepository.class).setLoginType(getLoginType());
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        String phoneNumber = CacheFactory.obtainRepository(LoginRepository.class).getPhone();
        CacheFactory.obtainRepository(AccountRepository.class).saveAccount(userInfo.getUserName(), "",
                phoneNumber, 1, userInfo);

        if (callback != null) {
            callback.onSuccess(loginEntity, message);
        }

    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // The parent onFailure is not called, so only this captcha event and the caller's callback
        // see a failure.
        Q1Logger.report(ReportConstants.REQUEST_CHECK_CAPTCHA_LOGIN_FAILED,
                ReportUtils.getPropertiesMap(msg, errorCode),getLogTag());
        if (callback != null) {
            callback.onFailure(errorCode, msg);
        }

    }

    @Override
    public void onSuccess(LoginEntity resultEntity, String msg) {
        onLoginSuccess(resultEntity, msg);
    }
}
