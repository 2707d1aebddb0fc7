/*
 * Holds two pairs of types for resetting a password. The Model and Presenter pair submits the
 * account, new password and code; the model answers with a string through an InnerCallback, and
 * the presenter can then show a failure or log in with the new pair. The ResetPasswordView side
 * changes the password from a JumpBuilder, logs in afterwards, and handles a failure code.
 */
package com.q1.sdk.user.contract;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.user.entity.JumpBuilder;

public interface ResetPasswordContract {

    interface Model extends IBaseModel {
        void resetPassword(String account, String password, String code, InnerCallback<String> callback);
    }

    interface Presenter {
        void getConfigData(Object config);

        void submitPasswordReset(String account, String password, String code);

        void showFailure(String msg);

        void loginWithAccount(String account, String password);
    }

    interface ResetPasswordModel extends IBaseModel {
    }

    interface ResetPasswordView {
        void getConfigData(Object config);

        void changePassword(JumpBuilder jumpBuilder, String password);

        void loginAfterChange(String account, String password);

        void handleFailure(int code, String msg, JumpBuilder jumpBuilder);
    }
}
