/*
 * Forwards account and password to the LoginUseCase that CacheFactory supplies. The callback
 * receives the LoginEntity or the failure, and this model adds no checks or state of its own.
 */
package com.q1.sdk.user.model;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.contract.LoginPageContract;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.usecase.LoginUseCase;

/**
 * Account + password login for the login page.
 */
public class LoginPageModelImpl implements LoginPageContract.LoginPageModel {
    @Override
    public void login(String account, String password, InnerCallback<LoginEntity> callback) {
        CacheFactory.obtainUseCase(LoginUseCase.class).login(account, password, callback);
    }
}
