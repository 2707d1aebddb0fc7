/*
 * Base login result handler that holds the user name, password, login type and optional callback
 * set through its Builder. On success it calls the parent's success handling, refreshes the cached
 * login info, reports a success event chosen by login type and then notifies the callback. On
 * failure it sends three failure reports, logs, notifies the callback and finally hands the error
 * code to LoginResultReporter with no user info, which forwards the result to the game. Subclasses
 * pass newBuilder() output to this constructor and extend these two handlers.
 */
package com.q1.sdk.user.login;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.ReportUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.common.ResultCode;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.report.LoginActionReporter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.usecase.FeedbackUseCase;

import java.util.HashMap;

/**
 * 登录回调
 */
public class UserLoginCallback extends BaseLoginCallback {

    private String userName;

    private String password;

    /**
     * Selects the analytics event: 1 phone, 2 account, 4 visitor, and 3, 7, 8, 9, 10 third-party
     * logins with a platform value; any other value sends no success or failure event.
     */
    private int    loginType;

    /**
     * Optional; when null, success and failure are only reported and not forwarded.
     */
    private InnerCallback<LoginEntity> callback;

    public UserLoginCallback(Builder builder) {
        this.userName = builder.userName;
        this.password = builder.password;
        this.loginType = builder.loginType;
        this.callback = builder.callback;
        // 0 is the Builder default when setLoginType is never called; it is only logged and
        // construction continues.
        if (loginType == 0) {
            Q1LogUtils.e(Q1Tag.Q1_LOGIN, "UserLoginCallback未设置loginType");
        }
    }

    /**
     * 上报登录失败，各渠道登录失败回调用
     *
     * @param errorMessage 这是登录失败原因
     */
    private void reportLoginFailure(int errorCode, String errorMessage) {
        Q1Logger.builder(ReportFrom.FROM_SDK, getLogTag())
                .action(ReportConstants.Q1_USER_LOGIN_FAIL)
                .params("resultCode", errorCode)
                .params("message", errorMessage)
                .params("loginType", loginType)
                .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME)
                .track();
    }

    private void updateLoginCache(LoginEntity loginEntity) {
        // The checked flag decides whether the real name and password are saved or only the
        // default info, and it is cleared afterwards so each login must set it again.
        if (CacheFactory.obtainRepository(LoginRepository.class).isLoginChecked()) {
            CacheFactory.obtainUseCase(FeedbackUseCase.class)
                    .saveLoginInfo(loginEntity, getUserName(), getPassword());
        } else {
            CacheFactory.obtainUseCase(FeedbackUseCase.class).saveDefaultLoginInfo();
        }
        CacheFactory.obtainRepository(LoginRepository.class).setLoginChecked(false);
    }

    private void reportLoginSuccessEvent(String msg) {
        String eventName = "";
        String platform = "";

        // For example loginType 7 gives thirdLoginSuc with the weixin platform value, while 2
        // gives the account success event with no platform.
        switch (loginType) {
            case 2:
                eventName = ReportConstants.REQUEST_ACCOUNT_LOGIN_SUC;
                break;
            case 1:
                eventName = ReportConstants.REQUEST_PHONE_LOGIN_SUC;
                break;
            case 3:
                eventName = "thirdLoginSuc";
                platform = ResultCode.shanyanPlatform;
                break;
            case 4:
                eventName = ReportConstants.REQUEST_VISITOR_LOGIN_SUC;
                break;
            case 7:
                eventName = "thirdLoginSuc";
                platform = ResultCode.weixinPlatform;
                break;
            case 8:
                eventName = "thirdLoginSuc";
                platform = ResultCode.qqPlatform;
                break;
            case 9:
                eventName = "thirdLoginSuc";
                platform = ResultCode.taptapPlatform;
                break;
            case 10:
                eventName = "thirdLoginSuc";
                platform = ResultCode.douyinPlatform;
                break;
            default:
                break;
        }

        // Reached for loginType 0, 5, 6 or any value outside the cases above.
        if (TextUtils.isEmpty(eventName)) {
            Q1LogUtils.d(Q1Tag.Q1_LOGIN, "reportSuc().eventName为空，不上报；loginType = " + loginType);
            return;
        }

        reportLoginEvent(eventName, msg, 0, platform);
    }

    private void reportLoginFailureEvent(String msg, int code) {
        String eventName = "";
        String platform = "";

        switch (loginType) {
            case 2:
                eventName = ReportConstants.REQUEST_ACCOUNT_LOGIN_FAILED;
                break;
            case 1:
                eventName = ReportConstants.REQUEST_PHONE_LOGIN_FAILED;
                break;
            case 3:
                eventName = "thirdLoginFailed";
                platform = ResultCode.shanyanPlatform;
                break;
            case 4:
                eventName = ReportConstants.REQUEST_VISITOR_LOGIN_FAILED;
                break;
            case 7:
                eventName = "thirdLoginFailed";
                platform = ResultCode.weixinPlatform;
                break;
            case 8:
                eventName = "thirdLoginFailed";
                platform = ResultCode.qqPlatform;
                break;
            case 9:
                eventName = "thirdLoginFailed";
                platform = ResultCode.taptapPlatform;
                break;
            case 10:
                eventName = "thirdLoginFailed";
                platform = ResultCode.douyinPlatform;
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(eventName)) {
            Q1LogUtils.d(Q1Tag.Q1_LOGIN, "reportFail().eventName为空，不上报；loginType = " + loginType);
            return;
        }

        reportLoginEvent(eventName, msg, code, platform);
    }

    private void reportLoginEvent(String eventName, String msg, int code, String platform) {
        HashMap<String, Object> map = ReportUtils.getPropertiesMap(msg, code);
        // Only third-party events carry a platform; phone, account and visitor events leave it
        // out.
        if (!TextUtils.isEmpty(platform)) {
            map.put("platform", platform);
        }
        Q1Logger.report(eventName, map, getLogTag());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int getLoginType() {
        return loginType;
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity, String msg) {
        super.onLoginSuccess(loginEntity, msg);

        // 更新登录成功后的本地缓存数据
        updateLoginCache(loginEntity);

        // 上报登录成功事件
        reportLoginSuccessEvent(msg);

        // Notified last, after the cache update and event report are done.
        if (callback != null) {
            callback.onSuccess(loginEntity, msg);
        }
    }

    @Override
    public String getUserName() {
        // Null or empty names become ""; others are lower-cased, so "Alice" becomes "alice" in the
        // cache and logs.
        if (!TextUtils.isEmpty(userName)) {
            return userName.toLowerCase();
        } else {
            return "";
        }
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Parent failure handling runs before any report from this class.
        super.onFailure(errorCode, msg);

        // 上报登录失败
        reportLoginFailure(errorCode, msg);

        // Sends a second failure report through LoginActionReporter with the same message, code
        // and login type.
        LoginActionReporter.reportLoginFailure(msg, errorCode, loginType);

        // 上报登录失败事件
        reportLoginFailureEvent(msg, errorCode);

        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "login onFailure errorCode:" + errorCode + ",msg:" + msg + "，username："
                + getUserName());

        if (callback != null) {
            callback.onFailure(errorCode, msg);
        }
        // 向CP反馈登录结果
        LoginResultReporter.reportLoginResult(errorCode, null, msg);
    }

    /**
     * Success from the request layer goes through onLoginSuccess, so subclasses overriding that
     * method see both entry points.
     */
    @Override
    public void onSuccess(LoginEntity loginEntity, String msg) {
        onLoginSuccess(loginEntity, msg);
    }

    /**
     * Fluent setter chain; unset fields stay null or 0, and build() creates a plain
     * UserLoginCallback.
     */
    public static class Builder {

        private String userName;

        private String password;

        private int    loginType;

        private InnerCallback<LoginEntity> callback;

        public Builder setLoginType(int loginType) {
            this.loginType = loginType;
            return this;
        }

        public Builder setCallback(InnerCallback<LoginEntity> callback) {
            this.callback = callback;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public UserLoginCallback build() {
            return new UserLoginCallback(this);
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }
    }
}
