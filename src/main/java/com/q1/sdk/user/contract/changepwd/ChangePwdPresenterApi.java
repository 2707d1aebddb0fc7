/*
 * Presenter of the change-password page: it takes the config, then updates the password with a
 * JumpBuilder.
 */
package com.q1.sdk.user.contract.changepwd;

import com.q1.sdk.user.entity.JumpBuilder;

public interface ChangePwdPresenterApi {
    void getConfigData(Object config);

    void updatePassword(String pass, JumpBuilder jumpBuilder);
}
