/*
 * Requests the accounts registered under an ID number. The list of RetrieveAccountEntity comes
 * back through the callback, not as a return value.
 */
package com.q1.sdk.user.contract.accountlist;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.user.entity.RetrieveAccountEntity;

import java.util.List;

public interface AccountListModel extends IBaseModel {
    void requestAccountList(String idNumber, InnerCallback<List<RetrieveAccountEntity>> callback);
}
