/*
 * Runs logins that need no typed password and keeps a per-instance record of login outcomes.
 * recordLogin keeps a run of failures and the last error code, which AccountUseCase2 reads through
 * the getters, and reports every outcome to the logger. visitorLogin wraps the caller's callback
 * so the loading spinner is hidden before the result is passed on. cacheLogin takes the first path
 * that can work: stored tokens, then the first saved account, then the login page.
 */
package com.q1.sdk.user.usecase;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.usecase.ViewUseCase;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.login.CaptchaLoginCallback;
import com.q1.sdk.user.login.UserLoginCallback;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.request.UserApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Logins without typed credentials (visitor, cached session, captcha-verified account) and the log
 * of failed logins.
 */
public class AccountLoginLogUseCase {
    private int failedTimes;
    private int lastErrorCode;

    /**
     * Logs a failed login (type 1 phone, 2 account) and counts it; a success resets the count.
     */
    public void recordLogin(String account, int type, int errorCode) {
        // Any non-zero code extends the run and code 0 clears it. Example: codes 5, 7, 0, 9 leave
        // failedTimes at 1, 2, 0, 1.
        failedTimes = errorCode == 0 ? 0 : failedTimes + 1;
        lastErrorCode = errorCode;
        HashMap<String, Object> params = new HashMap<>();
        params.put(ReportConstants.ACCOUNT, account);
        params.put(ReportConstants.TYPE, type);
        params.put("errorCode", errorCode);
        // Successes are reported too, with errorCode 0.
        Q1Logger.report("loginLog", params, Q1Object.Q1LoginObject.getTag());
    }

    public void reportLoginLog(String account, int type, int errorCode) {
        recordLogin(account, type, errorCode);
    }

    public int getFailedTimes() {
        return failedTimes;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * The answer also takes down the spinner that the login page shows before a visitor login.
     */
    public void visitorLogin(final InnerCallback<LoginEntity> callback) {
        // Login type 4 goes to the builder, and the caller's callback is wrapped rather than
        // handed over directly.
        UserApi.getInstance().guestLogin(UserLoginCallback.newBuilder().setLoginType(4).setCallback(new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity data, String msg) {
                // The spinner is hidden on both paths before the caller hears the answer, so it
                // never outlives the request.
                CacheFactory.obtainUseCase(ViewUseCase.class).hideLoading();
                callback.onSuccess(data, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                CacheFactory.obtainUseCase(ViewUseCase.class).hideLoading();
                callback.onFailure(code, msg);
            }
        }).build());
    }

    /**
     * Saved account of login type 4: the device's visitor account logs in again.
     */
    public void loadLoginLog(InnerCallback<LoginEntity> callback) {
        visitorLogin(callback);
    }

    /**
     * Login without a window: the stored session if there is one, else the newest saved account
     * with a password; otherwise the login page opens.
     */
    public void cacheLogin() {
        LoginRepository loginRepository = CacheFactory.obtainRepository(LoginRepository.class);
        // Tokens take priority: when they are present, no saved account is read.
        if (loginRepository.hasTokens()) {
            CacheFactory.obtainUseCase(LoginTypeUseCase.class).autoLoginWithToken(loginRepository.getRefreshToken(), loginRepository.getAccessToken());
            return;
        }
        // Only index 0 is tried. A first account without a password opens the login page even if a
        // later account has one.
        ArrayList<AccountInfo.Account> accounts = CacheFactory.obtainRepository(AccountRepository.class).queryAccounts(2);
        if (!accounts.isEmpty() && !TextUtils.isEmpty(accounts.get(0).getPassword())) {
            // No callback is passed from here.
            CacheFactory.obtainUseCase(LoginUseCase.class).login(accounts.get(0).getUsername(), accounts.get(0).getPassword(), null);
        } else {
            CacheFactory.obtainUseCase(LoginUseCase2.class).showLogin(new LoginSource[]{LoginSource.FROM_SDK});
        }
    }

    public void loginWithoutUi() {
        cacheLogin();
    }

    /**
     * Logs in one account of a phone with the SMS captcha already typed for that phone.
     */
    public void loginWithCaptcha(String userId, String userName, String mobile, String captcha, int captchaType, InnerCallback<LoginEntity> callback) {
        // The phone is cached before the request is sent, so it stays stored even if the captcha
        // login fails.
        CacheFactory.obtainRepository(LoginRepository.class).setPhone(mobile);
        // CaptchaLoginCallback receives the user name along with the caller's callback.
        UserApi.getInstance().retrieveAccountCaptchaLogin(userId, userName, mobile, captcha, captchaType,
                new CaptchaLoginCallback(userName, callback));
    }
}
