/*
 * Drives the account-bind screen. It checks the phone, captcha and network before asking the model
 * to bind, sends bind captchas and checks whether a typed account exists. It turns use-case
 * callbacks into toasts, log reports, LiveDataBus view actions or window switches. A successful
 * bind, and one specific failure code, write login type 1 and the phone to LoginRepository before
 * the flow continues. Use cases and repositories are fetched from CacheFactory on each call, not
 * kept in fields.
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
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.callback.AutoFillListener;
import com.q1.sdk.user.callback.CaptchaCallback;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.contract.AccountBindContract;
import com.q1.sdk.user.entity.RegAccountsEntity;
import com.q1.sdk.user.model.AccountBindModel;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.usecase.AccountUseCase;
import com.q1.sdk.user.usecase.BindPhoneUseCase;
import com.q1.sdk.user.usecase.CaptchaUseCase;
import com.q1.sdk.user.usecase.CodeCheckUseCase;
import com.q1.sdk.user.usecase.LoginFinishUseCase;
import com.q1.sdk.user.usecase.LoginSourceUseCase;
import com.q1.sdk.user.usecase.LoginSwitchUseCase;
import com.q1.sdk.user.usecase.LoginUseCase;

import java.util.HashMap;

public class AccountBindPresenter extends BasePresenter implements AccountBindContract.Presenter {

    /**
     * Builds properties from the phone and code via ReportUtils, adds the extra string under
     * CODE_NUMBER, and logs them under the given event with this presenter's tag. sendCaptcha
     * passes the result message as that extra string.
     */
    private void reportCodeEvent(String eventType, String phone, int code, String captcha) {
        HashMap<String, Object> properties = ReportUtils.getPropertiesMap(phone, code);
        properties.put(ReportConstants.CODE_NUMBER, captcha);
        Q1Logger.report(eventType, properties, getTag());
    }

    @Override
    public void observeAccountEvents() {
        CacheFactory.obtainUseCase(AccountUseCase.class)
                .observeAccountFill(new AutoFillListener() {

                    @Override
                    public void onAutoFill(RegAccountsEntity accountHistory) {
                        LiveDataBus.get().with(ViewActions.AccountFillAction.autoFillAccount, RegAccountsEntity.class).setValue(accountHistory);
                    }

                    @Override
                    public void onClearPassword() {
                        LiveDataBus.get().with(ViewActions.AccountFillAction.setPasswordEditToggle, Boolean.class).setValue(false);
                    }

                    @Override
                    public void onAccountRecommend(RegAccountsEntity accountHistory) {
                        LiveDataBus.get().with(ViewActions.AccountFillAction.getAccountRecommend, RegAccountsEntity.class).setValue(accountHistory);
                    }

                    @Override
                    public void onClearLoginSources() {
                        // Stores an empty array rather than null, so the login sources hold zero
                        // entries.
                        CacheFactory.obtainUseCase(LoginSourceUseCase.class).setLoginSources(new LoginSource[0]);
                    }
                });
    }

    public AccountBindContract.Model createModel() {
        return new AccountBindModel();
    }

    @Override
    public void getConfigData(Object o) {

    }

    @Override
    public void checkAccountExists(String account) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put(ReportConstants.ACCOUNT, account);
        Q1Logger.report(ReportConstants.REQUEST_CLICK_ACCOUNT_EXIST, map, getTag());
        InnerCallback<Boolean> callback = new InnerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean registered, String message) {
                onCheckResult(registered, message);
            }

            private void onCheckResult(boolean registered, String message) {
                if (registered) {
                    Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
                    Q1ToastUtils.showTips(activity, message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showServerFailToast(message);
            }
        };
        CacheFactory.obtainUseCase(AccountUseCase.class).checkAccount(account, callback);
    }

    @Override
    public void onBindPhoneSuccess(String phone, String message) {
        Q1Logger.report(ReportConstants.REQUEST_UPGRADE_BIND_PHONE_SUC, ReportUtils.getPropertiesMap(message, 0), getTag());
        saveBoundPhone(phone);
        CacheFactory.obtainUseCase(LoginFinishUseCase.class).finish(true, null);
    }

    /**
     * Sets login type 1 and the phone in LoginRepository. Shared by the success path and the one
     * failure code handled in onBindPhoneFailed.
     */
    private void saveBoundPhone(String phone) {
        CacheFactory.obtainRepository(LoginRepository.class).setLoginType(1);
        CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);
    }

    @Override
    public void onBindPhoneFailed(String phone, String account, int code, String message) {
        Q1Logger.report(ReportConstants.REQUEST_UPGRADE_BIND_PHONE_FAILED, ReportUtils.getPropertiesMap(message, code), getTag());
        // Only this code still stores the phone and opens the setAccountInfo window with the
        // account argument; any other code just toasts the server message.
        if (code == 100201429) {
            saveBoundPhone(phone);
            UIManager.getInstance().show(UserWindows.setAccountInfo, account);
        } else {
            showServerFailToast(message);
        }
    }

    @Override
    public void bindPhone(String phone, String captcha, boolean isChangePhone) {
        // 检查手机号
        if (!CacheFactory.obtainUseCase(LoginUseCase.class).checkPhoneFormat(phone, ToastCode.CodeModule.LOGIN)) {
            return;
        }
        // 检查验证码
        if (!CacheFactory.obtainUseCase(CodeCheckUseCase.class).checkCodeFormat(captcha, ToastCode.CodeModule.LOGIN)) {
            return;
        }
        // 检查网络
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.BC)) {
            return;
        }
        int type = CacheFactory.obtainUseCase(AccountUseCase.class).getBindType(phone, captcha);
        ((AccountBindContract.Model) mModel).requestBindPhone(phone, captcha, type);
    }

    @Override
    public int getLoginPageType() {
        int loginType = CacheFactory.obtainUseCase(ConfigUseCase.class).getLoginMainPage();
        // Page 3 picks page 2 or page 1 depending on which is enabled
        if (loginType == 3) {
            loginType = CacheFactory.obtainUseCase(LoginSwitchUseCase.class).isSecondPageEnabled()
                    ? 2 : loginType;
            loginType = CacheFactory.obtainUseCase(LoginSwitchUseCase.class).isFirstPageEnabled()
                    ? 1 : loginType;
        }
        return loginType;
    }

    @Override
    public void sendCaptcha(String phone) {
        CacheFactory.obtainUseCase(CaptchaUseCase.class).sendCaptcha(phone, CaptchaUseCase.TYPE_BIND, new CaptchaCallback() {
            @Override
            public void onCaptchaStart() {

            }

            @Override
            public void onCaptchaSent(String phone) {
                LiveDataBus.get().with(ViewActions.CountDownAction.startCountDown, Boolean.class).setValue(true);
            }

            @Override
            public void onCaptchaResult(boolean result, String phone, int code, String msg) {
                if (result) {
                    reportCodeEvent(ReportConstants.REQUEST_UPGRADE_BIND_CAPTCHA_SUC, phone, code, msg);
                } else {
                    reportCodeEvent(ReportConstants.REQUEST_UPGRADE_BIND_CAPTCHA_FAILED, phone, code, msg);
                }
            }

            @Override
            public void onCaptchaFailed(String error) {

            }
        });
    }

    @Override
    public void upgradeAccount(final String phone, final String captcha, boolean isChangePhone) {
        BindPhoneUseCase model = CacheFactory.obtainUseCase(BindPhoneUseCase.class);
        InnerCallback<String> callback = new InnerCallback<String>() {
            @Override
            public void onSuccess(String s, String message) {
                onBindPhoneSuccess(phone, message);
            }

            @Override
            public void onFailure(int code, String message) {
                onBindPhoneFailed(phone, captcha, code, message);
            }
        };
        model.bindPhone(phone, captcha, callback);
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

}
