/*
 * Submits a name and an ID number for real-name verification; the method returns nothing.
 */
package com.q1.sdk.user.contract.realname;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface RealNameModel extends IBaseModel {
    void submitRealName(String name, String idNumber);
}
