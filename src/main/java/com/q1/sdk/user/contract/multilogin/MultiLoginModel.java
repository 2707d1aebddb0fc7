/*
 * Model of the multi-account login page; it declares nothing beyond IBaseModel.
 */
package com.q1.sdk.user.contract.multilogin;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface MultiLoginModel extends IBaseModel {
}
