/*
 * Model of the phone login page; it declares nothing beyond IBaseModel.
 */
package com.q1.sdk.user.contract.phonelogin;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface PhoneLoginModel extends IBaseModel {
}
