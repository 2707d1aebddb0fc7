/*
 * Reads the login type stored by the last login and uses it to log in again silently with stored
 * tokens. If the tokens are refused, it clears the session and falls back to the login page.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.login.UserLoginCallback;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.request.UserApi;

/**
 * The stored login type, and login again with stored tokens.
 */
public class LoginTypeUseCase {

    public boolean isLoginType(int type) {
        return CacheFactory.obtainRepository(LoginRepository.class).getLoginType() == type;
    }

    /**
     * Exchanges the tokens for a new session, logged in with the account's last login type. Refused
     * tokens are dropped and the login page opens (not a login failure for the game).
     */
    public void autoLoginWithToken(String refreshToken, String accessToken) {
        // A negative stored type, such as -1, is sent as 0.
        int loginType = Math.max(CacheFactory.obtainRepository(LoginRepository.class).getLoginType(), 0);
        // Success is handled by UserLoginCallback as a normal login of that type. The false flag
        // makes this the non-soft refresh, unlike the isSoft refresh in LoginInfoUseCase.
        UserApi.getInstance().refreshToken(accessToken, refreshToken, new UserLoginCallback(UserLoginCallback.newBuilder().setLoginType(loginType)) {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Logging out first removes the refused tokens. The empty source array keeps the
                // sources that LoginUseCase2.login already recorded.
                CacheFactory.obtainUseCase(LoginUseCase.class).logout();
                CacheFactory.obtainUseCase(LoginUseCase2.class).showLogin(new LoginSource[0]);
            }
        }, false);
    }
}
