/*
 * Routes a login page request to the matching login path: account and password, phone captcha,
 * quick login, visitor, third-party platforms, a no-UI login, or opening another account window.
 * jumpPage is the entry point. It first marks the privacy protocol as agreed through LiveDataBus,
 * then switches on the request's LoginType and hands off to use cases fetched from CacheFactory or
 * to UIManager windows. Login callbacks here mostly react only to failure, by reporting a login
 * log, showing the server message as a toast, or both. The model comes from initModel through
 * createModel, and loginWithPassword reaches it through the inherited mModel.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.exception.Q1ExceptionManager;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.LoginPageInfo;
import com.q1.sdk.user.utils.AccountUtils;
import com.q1.sdk.user.contract.LoginPageContract;
import com.q1.sdk.user.callback.CaptchaCallback;
import com.q1.sdk.user.model.LoginPageModelImpl;
import com.q1.sdk.user.usecase.AccountLoginLogUseCase;
import com.q1.sdk.user.usecase.AccountUseCase;
import com.q1.sdk.user.usecase.CaptchaUseCase;
import com.q1.sdk.user.usecase.LoginUseCase;
import com.q1.sdk.user.usecase.ThirdPartyLoginUseCase;
import com.q1.sdk.user.repository.LoginRepository;

import java.util.HashMap;

/**
 * 登录页面
 */
public class LoginPagePresenter extends BasePresenter implements LoginPageContract.LoginPageView {

    @Override
    public void jumpPage(LoginPageInfo loginPageInfo) {
        // A null request is reported to the exception listener as a developer error and the method
        // returns before the protocol flag is set.
        if (loginPageInfo == null) {
            Q1ExceptionManager.getInstance().getExceptionListener().onSdkDevException("doJumpPage, mLoginPageInfo 为空");
            return;
        }
        //自动勾上隐私协议
        LiveDataBus.get().with(ViewActions.ProtocolAction.agreeProtocol, Boolean.class).setValue(true);
        // Account and password are read once up front, and each branch uses only what it needs;
        // for PHONE the account field is the phone number.
        LoginPageInfo.LoginType loginType = loginPageInfo.getLoginType();
        String account = loginPageInfo.getAccount();
        String password = loginPageInfo.getPassword();
        switch (loginType) {
            case ACCOUNT:
                // ACCOUNT login is handed to a newly constructed AccountLoginPresenter rather than
                // handled by this presenter.
                new AccountLoginPresenter().login(account, password, true);
                break;
            case PHONE:
                sendPhoneCaptcha(account);
                break;
            case QUICK:
                //根据帐号和密码确定登录类型
                int loginTypeWhat = CacheFactory.obtainUseCase(AccountUseCase.class).getLoginType(account, password);
                // The int type derived from account and password goes straight to loginWithType,
                // which reports a login log and shows a toast on failure.
                loginWithType(account, password, loginTypeWhat);
                break;
            case VISITOR:
                // VISITOR requests go through autoLogin, which is a visitor login.
                autoLogin();
                break;
            case WEIXIN:
                loginWeixin();
                break;
            case QQ:
                loginQQ();
                break;
            case TAPTAP:
                loginTapTap();
                break;
            case DOU_YIN:
                loginDouyin();
                break;
            case NO_UI:
                CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).loginWithoutUi();
                break;
            case RETRIEVE_PASSWORD:
                // Password retrieval receives the account as its window argument, while account
                // retrieval receives 0.
                UIManager.getInstance().show(UserWindows.retrievePass, account);
                break;
            case RETRIEVE_ACCOUNT:
                UIManager.getInstance().show(UserWindows.retrieveAccountWay, 0);
                break;
            case OTHER_ACCOUNT://点击了 ”使用别的帐号“
                UIManager.getInstance().show(UserWindows.accountLoginRegister);
                break;
            case OTHER_PHONE:
                UIManager.getInstance().show(UserWindows.phoneLogin);
                break;
            case OTHER_QUICK:
                UIManager.getInstance().show(UserWindows.quickLogin);
                break;
            // SHARE_ACCOUNT and SHANYAN_LOGIN are accepted but do nothing here, unlike unlisted
            // types, which reach default and raise a developer exception.
            case SHARE_ACCOUNT:
                break;
            case SHANYAN_LOGIN:
                break;
            default:
                Q1ExceptionManager.getInstance().getExceptionListener().onSdkDevException("doJumpPage：loginType未知");
                break;
        }
    }

    /**
     * 处理跳转参数
     */
    public void handleJumpBuilder(JumpBuilder jumpBuilder) {
    }

    /**
     * 自动登录
     */
    @Override
    public void autoLogin() {
        AccountLoginLogUseCase loginUseCase = CacheFactory.obtainUseCase(AccountLoginLogUseCase.class);
        // Success needs no action here; only failure shows the server's error message.
        loginUseCase.visitorLogin(new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity data, String tip) {
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                showServerFailToast(errorMsg);
            }
        });
    }


    @Override
    public void sendPhoneCaptcha(String phone) {

        // The click is reported before any send decision, with the phone passed through
        // StringUtil.getStarMobile instead of the raw number, and tagged with getTag.
        HashMap<String, Object> reportMap = new HashMap<>();
        reportMap.put(ReportConstants.MOBILE, StringUtil.getStarMobile(phone));
        Q1Logger.report(ReportConstants.PHONE_CLICK_CAPTCHA, reportMap, getTag());

        JumpBuilder jumpBuilder = new JumpBuilder();
        jumpBuilder.setMobile(phone);
        // When needSendCaptcha is true, a captcha is requested and captchaVerify opens only from
        // the success callback with true; otherwise the window opens at once with false. In both
        // branches the phone is stored in LoginRepository before captchaVerify is shown.
        if (AccountUtils.needSendCaptcha(phone, 1)) {
            CacheFactory.obtainUseCase(CaptchaUseCase.class).sendCaptcha(phone, 1, new CaptchaCallback() {
                @Override
                public void onSuccess(String message) {
                    CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);
                    Q1ToastUtils.showServerTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(),ResUtils.getString(R.string.q1_send_verification_for_phone));
                    // recordCaptchaSent receives the same phone and 1 that needSendCaptcha and
                    // sendCaptcha were given.
                    AccountUtils.recordCaptchaSent(phone, 1);
                    UIManager.getInstance().show(UserWindows.captchaVerify, true);
                }

                // Failure, start and error are all ignored here. A failed send opens no window;
                // CaptchaUseCase shows the server's message.
                @Override
                public void onFailure(boolean netFail, String code, int errorCode, String errorMsg) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        } else {
            CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);
            UIManager.getInstance().show(UserWindows.captchaVerify, false);
        }
    }

    /**
     * Password login through the page model rather than LoginUseCase; it relies on mModel being
     * the LoginPageContract.LoginPageModel that createModel builds. Success posts loginSuc true on
     * LiveDataBus, while failure reports a login log with 1 and the error code but shows no toast.
     */
    public void loginWithPassword(String account, String password) {
        ((LoginPageContract.LoginPageModel) mModel).login(account, password, new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity data, String tip) {
                LiveDataBus.get().with(ViewActions.LoginSuccessAction.loginSuc, Boolean.class).setValue(true);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).reportLoginLog(account, 1, code);
            }
        });
    }

    @Override
    public void loginWithType(String account, String password, int type) {
        // Unlike loginWithPassword, success posts nothing here, and failure both reports with 2
        // and shows a toast.
        CacheFactory.obtainUseCase(LoginUseCase.class).login(account, password, type, new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity data, String tip) {
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                //上报登录日志
                CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).reportLoginLog(account, 2, code);
                showServerFailToast(errorMsg);
            }
        });
    }

    @Override
    public void loginWeixin() {
        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginWeixin();
    }

    @Override
    public void loginQQ() {
        // QQ login is started with a null argument.
        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginQQ(null);
    }

    @Override
    public void loginTapTap() {
        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginTapTap();
    }

    @Override
    public void loginDouyin() {
        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginDouyin();
    }

    @Override
    public Q1Tag getTag() {
        // The tag comes from Q1Object.Q1PrivacyObject and is the one sendPhoneCaptcha attaches to
        // its click report.
        return Q1Object.Q1PrivacyObject.getTag();
    }

    @Override
    public IBaseModel initModel() {
        // initModel delegates to createModel, so overriding createModel changes the model that
        // loginWithPassword casts to LoginPageModel.
        return createModel();
    }

    public LoginPageContract.LoginPageModel createModel() {
        return new LoginPageModelImpl();
    }

    @Override
    public void getConfigData(Object object) {
        // The object must be a JumpBuilder or null; any other type throws ClassCastException here.
        JumpBuilder jumpBuilder = (JumpBuilder) object;
        handleJumpBuilder(jumpBuilder);
    }
}
