/*
 * Page side of the account list: it queries by ID number, then shows the accounts found or a tip
 * message.
 */
package com.q1.sdk.user.contract.accountlist;

import com.q1.sdk.user.entity.RetrieveAccountEntity;

import java.util.List;

public interface AccountListView {
    void getConfigData(Object config);

    void queryAccountList(String idNumber);

    void showAccountList(List<RetrieveAccountEntity> data);

    void showTip(String message);
}
