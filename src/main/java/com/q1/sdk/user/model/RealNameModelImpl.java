/*
 * Hands name and ID number to the cached IdCardUseCase. No callback is taken, so this model
 * returns nothing of the server's result to its caller.
 */
package com.q1.sdk.user.model;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.contract.realname.RealNameModel;
import com.q1.sdk.user.usecase.IdCardUseCase;

/**
 * Sends name and ID number to the server (see IdCardUseCase.submitRealName).
 */
public class RealNameModelImpl implements RealNameModel {
    @Override
    public void submitRealName(String name, String idNumber) {
        CacheFactory.obtainUseCase(IdCardUseCase.class).submitRealName(name, idNumber);
    }
}
