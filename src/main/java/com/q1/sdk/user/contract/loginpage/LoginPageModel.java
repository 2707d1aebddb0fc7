/*
 * Model of the login page; it declares nothing beyond IBaseModel.
 */
package com.q1.sdk.user.contract.loginpage;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface LoginPageModel extends IBaseModel {
}
