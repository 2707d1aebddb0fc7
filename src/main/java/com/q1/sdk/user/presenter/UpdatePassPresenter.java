/*
 * Handles the old-password route to changing a password. Empty input shows a tip. Otherwise the
 * model verifies the old password, and on success it is AES-encrypted into a JumpBuilder and the
 * new-password window opens in UPDATE_OLD_PASS mode. Failures post to the same tip channel.
 * showBindOrUpdatePage chooses the captcha window or the bind-phone window from the cached user's
 * mobile binding.
 */
package com.q1.sdk.user.presenter;

import android.text.TextUtils;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions.ResetTipAction;
import com.q1.sdk.user.common.login.PasswordFlow.PasswordChangeAction;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.contract.updatepass.UpdatePassModel;
import com.q1.sdk.user.contract.updatepass.UpdatePassPresenterApi;
import com.q1.sdk.user.model.UpdatePassModelImpl;
import com.q1.sdk.user.repository.UserRepository;

public class UpdatePassPresenter extends BasePresenter implements UpdatePassPresenterApi {

    public UpdatePassModel createModel() {
        return new UpdatePassModelImpl();
    }


    @Override
    public void updateOldPass(String oldPass) {
        //校验旧密码

        if (TextUtils.isEmpty(oldPass)) {
            // TextUtils.isEmpty covers both null and "", so either one shows the resource tip and
            // skips verification.
            LiveDataBus.get().with(ResetTipAction.updateTipTv, String.class).setValue(ResUtils.getString(R.string.q1_update_old_pass));
            return;
        }
        ((UpdatePassModel) mModel).verifyOldPass(oldPass, new InnerCallback() {

            // The result and message are ignored. The page is opened with the plaintext oldPass
            // captured from updateOldPass.
            public void onPassVerified(String result, String msg) {
                showUpdateOldPassPage(oldPass);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Server errors use the same tip channel as the empty-input case.
                showTip(errorMsg);
            }

            @Override
            public void onSuccess(Object result, String msg) {
                // The result must be a String, or the cast throws.
                onPassVerified((String) result, msg);
            }
        });
    }

    @Override
    public void showUpdateOldPassPage(String oldPass) {
        JumpBuilder jumpBuilder = new JumpBuilder();
        // The old password is stored encrypted. ChangePwdPresenter later passes getOldPass() to
        // the change request unchanged.
        jumpBuilder.setOldPass(AESHelper.encrypt(oldPass));
        UIManager.getInstance().show(UserWindows.oldPassSettingPass, jumpBuilder, PasswordChangeAction.UPDATE_OLD_PASS);
    }

    @Override
    public void showBindOrUpdatePage() {
        //检查是否绑定手机
        if (CacheFactory.obtainRepository(UserRepository.class).getUserInfo().isBindMobile()) {
            // A bound mobile leads straight to getting a captcha. Without one, the user must bind
            // a phone first.
            UIManager.getInstance().show(UserWindows.updatePwdGetCaptcha);
        } else {
            UIManager.getInstance().show(UserWindows.oldPassBindPhone);
        }
    }

    @Override
    public void showTip(String tip) {
        // The tip reaches whichever view observes updateTipTv.
        LiveDataBus.get().with(ResetTipAction.updateTipTv, String.class).setValue(tip);
    }


    @Override
    public void getConfigData(Object o) {

    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }
}
