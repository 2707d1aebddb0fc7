/*
 * Sends the stored access and refresh tokens to the refresh request, stores the new pair, and
 * copies claims from the new access token into the cached UserInfo. The answer then goes to the
 * callback. The same UserInfo object is written back to UserRepository and to UserData, so both
 * hold the same data.
 */
package com.q1.sdk.user.usecase;

import android.text.TextUtils;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.user.callback.LoginCallback;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.token.LoginTokenManager;

/**
 * Refreshes the logged-in user's session and data (after binding a phone, real-name, or on the
 * session timer) without a new login.
 */
public class LoginInfoUseCase {

    /**
     * isSoft: a soft refresh (the server keeps the old session valid).
     */
    public void fetchLoginInfo(boolean isSoft, final LoginCallback callback) {
        final LoginRepository loginRepository = CacheFactory.obtainRepository(LoginRepository.class);
        UserApi.getInstance().refreshToken(loginRepository.getAccessToken(), loginRepository.getRefreshToken(), new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity loginEntity, String msg) {
                // The new pair replaces the old before anything else, so anything reading
                // LoginRepository afterwards gets the refreshed tokens.
                loginRepository.saveTokens(loginEntity.getAccessToken(), loginEntity.getRefreshToken());
                UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
                UserInfo claims = LoginTokenManager.parseAccessToken(loginEntity.getAccessToken());
                // Claims are copied only if the token yields a user id. Otherwise the age,
                // real-name, visitor and phone fields keep their old values.
                if (!TextUtils.isEmpty(claims.getUserId())) {
                    userInfo.setNoneKid(claims.getNoneKid());
                    userInfo.setReadNameStatus(claims.getReadNameStatus());
                    userInfo.setVisitor(claims.isVisitor());
                    userInfo.setMobile(claims.getMobile());
                }
                // A phone in the answer marks the mobile as bound; an empty one leaves an existing
                // bind as it was.
                if (!TextUtils.isEmpty(loginEntity.getMobile())) {
                    userInfo.setBindMobile(true);
                }
                // The session held in UserInfo is the raw new access token.
                userInfo.setSession(loginEntity.getAccessToken());
                CacheFactory.obtainRepository(UserRepository.class).setUserInfo(userInfo);
                UserData.getInstance().setUserInfo(userInfo);
                if (callback != null) {
                    // A null callback is allowed, and the caches are still updated.
                    callback.onLogin(loginEntity);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    // On failure no cached tokens or user data change; only the callback learns of
                    // it.
                    callback.onError(code, msg);
                }
            }
        }, isSoft);
    }
}
