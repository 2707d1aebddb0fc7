package com.q1.sdk.user.contract.retrieveaccount;

import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;

/**
 * Page for a retrieved account: log in with it, or go to the password reset for it. Both take the
 * JumpBuilder and the chosen entity.
 */
public interface RetrieveAccountView {
    void getConfigData(Object config);

    void retrieveAccount(JumpBuilder jumpEntity, RetrieveAccountEntity entity);

    void showResetPass(JumpBuilder jumpEntity, RetrieveAccountEntity item);
}
