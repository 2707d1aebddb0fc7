/*
 * Looks up accounts by phone in two steps: sendCaptcha requests a find-account captcha, and
 * checkCaptchaAccountList exchanges the phone and captcha for the linked accounts. Both steps call
 * cached use cases from CacheFactory instead of the model, and both report success or failure
 * through Q1Logger under this presenter's tag. When the captcha is sent, a toast appears and the
 * view's countdown starts over LiveDataBus. When the captcha matches, the account result window
 * opens in captcha mode.
 */
package com.q1.sdk.user.presenter;

import android.app.Activity;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.report.ReportUtils;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.contract.findbyphone.FindByPhoneModel;
import com.q1.sdk.user.contract.findbyphone.FindByPhoneView;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.model.FindByPhoneModelImpl;
import com.q1.sdk.user.ui.retrieveaccount.RetrieveAccountType;
import com.q1.sdk.user.usecase.AccountUseCase;
import com.q1.sdk.user.usecase.CaptchaUseCase;

public class FindByPhonePresenter extends BasePresenter implements FindByPhoneView {

    public FindByPhoneModel createModel() {
        return new FindByPhoneModelImpl();
    }

    @Override
    public void sendCaptcha(String phone) {
        CaptchaUseCase captchaUseCase = CacheFactory.obtainUseCase(CaptchaUseCase.class);
        captchaUseCase.sendFindAccountCaptcha(ToastCode.CodeModule.LOGIN,phone, new InnerCallback<String>() {

            @Override
            public void onSuccess(String data, String requestId) {
                handleSendSuccess(data,requestId);
            }

            @Override
            public void onFailure(int failedType, String requestId) {
                // The failure is logged with the request id and failure type, and the id is then
                // passed to the inherited showServerFailToast.
                Q1Logger.report(ReportConstants.REQUEST_FIND_ACCOUNT_WITH_PHONE_CLICK_GET_CAPTCHA_FAILED, ReportUtils.getPropertiesMap(requestId, failedType), getTag());
                showServerFailToast(requestId);
            }

            private void handleSendSuccess(String data, String requestId) {
                Q1Logger.report(ReportConstants.REQUEST_FIND_ACCOUNT_WITH_PHONE_CLICK_GET_CAPTCHA_SUC, ReportUtils.getPropertiesMap(requestId, 0), getTag());
                //发送验证码成功
                Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
                Q1ToastUtils.showTips(activity, ResUtils.getString(R.string.q1_send_verification_success));
                // Posting true on startCountDown starts the view's countdown only after the send
                // succeeded, so a failed request leaves the countdown idle.
                LiveDataBus.get().with(ViewActions.CountDownAction.startCountDown,Boolean.class).setValue(true);
            }
        });
    }

    //根据手机号，获取关联账户列表
    @Override
    public void checkCaptchaAccountList(String phone, String captcha) {
        AccountUseCase useCase = CacheFactory.obtainUseCase(AccountUseCase.class);
        // The two empty strings fill the use case's remaining parameters, which this flow leaves
        // blank. The result already arrives as a JumpBuilder that can go straight to the result
        // window.
        useCase.queryAccountsByCaptcha(phone, captcha, "", "", new InnerCallback<JumpBuilder>() {
            @Override
            public void onSuccess(JumpBuilder data, String requestId) {
                handleCheckSuccess(data,requestId);
            }

            @Override
            public void onFailure(int failedType, String errorMsg) {

                // Here the second callback argument is an error message, so it fills the
                // request-id slot of the report map and is also posted as the tip text.
                Q1Logger.report(ReportConstants.REQUEST_CHECK_CAPTCHA_ACCOUNT_LIST_FAILED, ReportUtils.getPropertiesMap(errorMsg, failedType), getTag());
                //显示错误提示
                LiveDataBus.get().with(ViewActions.RegisterTipAction.updateTipTv, String.class).setValue(errorMsg);
            }

            private void handleCheckSuccess(JumpBuilder jumpEntity, String requestId) {
                Q1Logger.report(ReportConstants.REQUEST_CHECK_CAPTCHA_ACCOUNT_LIST_SUC, ReportUtils.getPropertiesMap(requestId, 0), getTag());
                UIManager.getInstance().show(UserWindows.queryAccountResult, RetrieveAccountType.RETRIEVE_FROM_CAPTCHA, jumpEntity);
            }
        });

    }

    @Override
    public void getConfigData(Object object) {

    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

}
