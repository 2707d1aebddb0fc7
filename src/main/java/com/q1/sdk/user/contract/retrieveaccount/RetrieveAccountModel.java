/*
 * Model of the retrieve-account page; it declares nothing beyond IBaseModel.
 */
package com.q1.sdk.user.contract.retrieveaccount;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface RetrieveAccountModel extends IBaseModel {
}
