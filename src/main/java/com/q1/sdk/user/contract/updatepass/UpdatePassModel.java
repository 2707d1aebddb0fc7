package com.q1.sdk.user.contract.updatepass;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.ui.base.IBaseModel;

/**
 * Checks the old password; the answer string arrives through the InnerCallback instead of a return
 * value.
 */
public interface UpdatePassModel extends IBaseModel {
    void verifyOldPass(String oldPass, InnerCallback<String> callback);
}
