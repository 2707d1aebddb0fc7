package com.q1.sdk.user.contract.realname;

/**
 * Presenter of the real-name page: it takes the config and verifies a name with an ID number.
 */
public interface RealNamePresenterApi {
    void getConfigData(Object config);

    void verifyRealName(String name, String idNumber);
}
