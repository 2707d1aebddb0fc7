/*
 * Sends the phone, the captcha and whether the current user is a visitor to the server. On success
 * it updates the cached user and the stored login phone before answering.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.request.UserApi;

/**
 * Binds a phone (with its SMS captcha) to the logged-in account.
 */
public class BindPhoneUseCase {

    public void bindPhone(final String phone, String captcha, final InnerCallback<String> callback) {
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        UserApi.getInstance().bindMobile(phone, captcha, userInfo.isVisitor(), new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The user info is fetched again inside the callback, so the change goes to the
                // user info that is current when the answer arrives.
                UserInfo user = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
                user.setMobile(phone);
                user.setBindMobile(true);
                // Also stored on the login repository, the same place where the captcha flows
                // cache a phone.
                CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);
                callback.onSuccess(data, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }
}
