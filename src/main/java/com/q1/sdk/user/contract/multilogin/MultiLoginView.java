package com.q1.sdk.user.contract.multilogin;

import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;

/**
 * Logs in with one account chosen from several, given the JumpBuilder and the chosen entity.
 */
public interface MultiLoginView {
    void getConfigData(Object config);

    void multiLogin(JumpBuilder jumpEntity, RetrieveAccountEntity entity);
}
