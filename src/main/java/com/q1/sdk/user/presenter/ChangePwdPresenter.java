/*
 * Checks a new password, then sends a change request built from the cached user's name, the new
 * password, and the old password and captcha carried in a JumpBuilder. The request's callback
 * closes every window on completion or abort, and shows a server-failure toast on error. The model
 * from createModel is not used by updatePassword.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.contract.changepwd.ChangePwdModel;
import com.q1.sdk.user.contract.changepwd.ChangePwdPresenterApi;
import com.q1.sdk.user.callback.PwdChangeCallback;
import com.q1.sdk.user.model.ChangePwdModelImpl;
import com.q1.sdk.user.usecase.CodeCheckUseCase;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.ui.pwd.request.ChangePwdRequest;

/**
 * @description: 登录后修改密码
 */
public class ChangePwdPresenter extends BasePresenter implements ChangePwdPresenterApi {

    public ChangePwdModel createModel() {
        return new ChangePwdModelImpl();
    }


    @Override
    public void updatePassword(String pass, JumpBuilder jumpBuilder) {
        // A rejected password stops here, before anything is logged or sent.
        if (!CacheFactory.obtainUseCase(CodeCheckUseCase.class).checkPassword(pass, ToastCode.CodeModule.LOGIN)) {
            return;
        }
        // jumpBuilder must be non-null: it is dereferenced here and again for the old password and
        // captcha.
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "jumpBuilder:" + jumpBuilder.toString());
        ChangePwdRequest changePwdRequest = new ChangePwdRequest();
        // Arguments are passed in this order: cached user name, new password, old password,
        // captcha. The cached user info must already be present.
        changePwdRequest.changePassword(CacheFactory.obtainRepository(UserRepository.class).getUserInfo().getUserName()
                , pass, jumpBuilder.getOldPass()
                , jumpBuilder.getCaptcha()
                , new PwdChangeCallback() {
                    @Override
                    public void onComplete() {
                        // Completion and abort both release all windows, so success and
                        // cancellation end the flow the same way.
                        UIManager.getInstance().releaseALl();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // An error leaves the windows open so the user can retry.
                        showServerFailToast(errorMsg);
                    }

                    @Override
                    public void onAbort() {
                        UIManager.getInstance().releaseALl();
                    }
                });
    }


    @Override
    public void getConfigData(Object o) {

    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }
}
