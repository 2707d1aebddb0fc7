/*
 * Model of the change-password page; it adds nothing to IBaseModel.
 */
package com.q1.sdk.user.contract.changepwd;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface ChangePwdModel extends IBaseModel {
}
