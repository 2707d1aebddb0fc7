/*
 * Runs two requests in a row: first the change, then, only after it succeeds, an account login
 * with the new password. The change is updatePassword when an old password is given and
 * findPassword with the captcha otherwise. A successful login updates the stored tokens, the
 * session in the user info and the saved account, and is reported through LoginResultReporter. The
 * PwdChangeCallback gets onError for a failed change, onComplete for a successful login and
 * onAbort for a failed login.
 */
package com.q1.sdk.user.ui.pwd.request;

import android.text.TextUtils;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.callback.PwdChangeCallback;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.login.LoginResultReporter;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.request.UserApi;

/**
 * Password change of the logged-in account, by old password (already AES-encrypted) or by the SMS
 * captcha of its phone; the account then logs in with the new password and the game gets it
 * through onChangPasswordLoginCallback.
 */
public class ChangePwdRequest {

    /**
     * oldPass picks the path: a non-empty value is sent as given, while null or empty falls
     * through to findPassword with the encrypted userName and the captcha. password arrives plain
     * and is encrypted here for either call.
     */
    public void changePassword(final String userName, final String password, String oldPass, String captcha, final PwdChangeCallback callback) {
        InnerCallback<String> changed = new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // userName and password are still plain here, so the login encrypts them again
                // itself.
                loginWithNewPassword(userName, password, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onError(msg);
            }
        };
        if (!TextUtils.isEmpty(oldPass)) {
            UserApi.getInstance().updatePassword(oldPass, AESHelper.encrypt(password), changed);
        } else {
            UserApi.getInstance().findPassword(AESHelper.encrypt(userName), AESHelper.encrypt(password), captcha, changed);
        }
    }

    private void loginWithNewPassword(final String userName, final String password, final PwdChangeCallback callback) {
        UserApi.getInstance().accountLogin(AESHelper.encrypt(userName), AESHelper.encrypt(password), new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity loginEntity, String msg) {
                // Tokens are saved and the cached UserInfo takes the new access token as its
                // session before the account is saved and reported, so both carry the new session.
                CacheFactory.obtainRepository(LoginRepository.class).saveTokens(loginEntity.getAccessToken(), loginEntity.getRefreshToken());
                UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
                userInfo.setSession(loginEntity.getAccessToken());
                // The account is saved with the plain password given to changePassword and with
                // the mobile from the login reply.
                CacheFactory.obtainRepository(AccountRepository.class).saveAccount(userName, password, loginEntity.getMobile(), 2, userInfo);
                LoginResultReporter.reportChangePasswordLogin(0, userInfo, msg);
                callback.onComplete();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The change has already succeeded at this point, so a failed login is reported
                // with null user info and ends in onAbort rather than onError.
                LoginResultReporter.reportChangePasswordLogin(code, null, msg);
                callback.onAbort();
            }
        });
    }
}
