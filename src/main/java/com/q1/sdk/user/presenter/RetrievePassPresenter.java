/*
 * Drives the first step of password retrieval. requestCaptcha asks CaptchaUseCase to send a
 * find-password SMS; on success it shows a tip and posts startCountDown on LiveDataBus.
 * verifyCaptcha checks the code's format locally, then on the server, and on success opens the
 * resetPass window with account and captcha. Any server failure shows its message as a toast.
 * Nothing is stored between the two calls, so the account is passed to each again.
 */
package com.q1.sdk.user.presenter;

import android.text.TextUtils;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.usecase.CaptchaUseCase;
import com.q1.sdk.user.usecase.CodeCheckUseCase;

/**
 * Forgotten password, first step (RetrievePassDialog): SMS captcha to the account's phone, then the
 * checked captcha opens the new-password page.
 */
public class RetrievePassPresenter extends BasePresenter {

    @Override
    public IBaseModel initModel() {
        // Returns no model; both steps call use cases directly.
        return null;
    }

    public void requestCaptcha(String account) {
        // A null or empty account stops here with the enter-phone prompt, before any request is
        // made.
        if (TextUtils.isEmpty(account)) {
            showServerFailToast(ResUtils.getString(R.string.q1_enter_phone_number));
            return;
        }
        CacheFactory.obtainUseCase(CaptchaUseCase.class).sendFindPasswordCaptcha(account, new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), ResUtils.getString(R.string.q1_send_verification_success));
                // The countdown action gets true only after the server confirmed the SMS was sent,
                // never on failure.
                LiveDataBus.get().with(ViewActions.CountDownAction.startCountDown, Boolean.class).setValue(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                showServerFailToast(msg);
            }
        });
    }

    public void verifyCaptcha(final String account, final String captcha) {
        // Account must be non-empty and the captcha must pass CodeCheckUseCase's format check
        // under the LOGIN module. Either failure returns here without a server call.
        if (TextUtils.isEmpty(account) || !CacheFactory.obtainUseCase(CodeCheckUseCase.class).checkCodeFormat(captcha, ToastCode.CodeModule.LOGIN)) {
            return;
        }
        CacheFactory.obtainUseCase(CaptchaUseCase.class).checkCaptcha(account, captcha, CaptchaUseCase.TYPE_FIND_PASSWORD, new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The captcha that the server just accepted is passed on with the account, so the
                // reset page receives both.
                UIManager.getInstance().show(UserWindows.resetPass, account, captcha);
            }

            @Override
            public void onFailure(int code, String msg) {
                showServerFailToast(msg);
            }
        });
    }
}
