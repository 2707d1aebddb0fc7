/*
 * Model of the find-by-phone page; it declares nothing beyond IBaseModel.
 */
package com.q1.sdk.user.contract.findbyphone;

import com.q1.sdk.common.ui.base.IBaseModel;

public interface FindByPhoneModel extends IBaseModel {
}
