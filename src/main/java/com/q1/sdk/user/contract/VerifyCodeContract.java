/*
 * Contract for the code page: send a verification code to a mobile, then update the password with
 * a JumpBuilder.
 */
package com.q1.sdk.user.contract;

import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.user.entity.JumpBuilder;

public interface VerifyCodeContract {

    interface Model extends IBaseModel {
    }

    interface Presenter {
        void getConfigData(Object config);

        void sendVerificationCode(String mobile);

        void updatePassword(String password, JumpBuilder builder);
    }
}
