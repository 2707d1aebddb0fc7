/*
 * Passes an ID number straight to UserApi.retrieveAccountListByIdCard. The caller's callback
 * receives the account list or the failure unchanged, and this class holds no state.
 */
package com.q1.sdk.user.model;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.user.contract.accountlist.AccountListModel;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.request.UserApi;

import java.util.List;

/**
 * Asks the server for the accounts registered with an ID card number.
 */
public class AccountListModelImpl implements AccountListModel {
    @Override
    public void requestAccountList(String idNumber, InnerCallback<List<RetrieveAccountEntity>> callback) {
        UserApi.getInstance().retrieveAccountListByIdCard(idNumber, callback);
    }
}
