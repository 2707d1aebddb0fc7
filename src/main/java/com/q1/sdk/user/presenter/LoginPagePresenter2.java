/*
 * Sends each login entry point (guest, cached, quick, account, WeChat, QQ, TapTap, Douyin) through
 * showLoginUiIfNeeded first, which may open the privacy-and-login window instead and end the call.
 * After that gate, the cached and third-party paths check the network before handing off to their
 * use case. updateConfigView turns the AccountUseCase2 enable flags into View visibilities. It
 * reports an init error when all eight counted entries are hidden, then posts an
 * OtherLoginInitBean on LiveDataBus for the login views.
 */
package com.q1.sdk.user.presenter;

import android.view.View;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.InitUseCase;
import com.q1.sdk.common.usecase.ViewUseCase;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.LoginPageInfo;
import com.q1.sdk.user.entity.OtherLoginInitBean;
import com.q1.sdk.user.contract.loginpage.LoginPageModel;
import com.q1.sdk.user.contract.loginpage.LoginPagePresenterApi;
import com.q1.sdk.user.model.LoginPageModelImpl2;
import com.q1.sdk.user.usecase.AccountLoginLogUseCase;
import com.q1.sdk.user.usecase.AccountUseCase2;
import com.q1.sdk.user.usecase.LoginTypeUseCase;
import com.q1.sdk.user.usecase.ThirdPartyLoginUseCase;

/**
 * @description: 登录模块p层
 */
public class LoginPagePresenter2 extends BasePresenter implements LoginPagePresenterApi {

    public LoginPageModel createModel() {
        return new LoginPageModelImpl2();
    }


    /**
     * 游戏访客登录 方法
     */
    @Override
    public void guestLogin(boolean isAutoLogin) {
        if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.VISITOR)) {
            return;
        }
        //游客登录
        CacheFactory.obtainUseCase(ViewUseCase.class).showLoading();
        // A loading indicator is shown just before this call, and neither callback here hides it.
        CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).visitorLogin(new InnerCallback() {
            // This is an extra method on the anonymous callback with an empty body. onSuccess
            // forwards to it, so a successful visitor login does nothing further in this
            // presenter.
            public void onLoginResult(LoginEntity loginBean, String model) {
                //游客登录不处理

            }

            @Override
            public void onFailure(int responseCode, String tip) {
                showServerFailToast(tip);
            }

            @Override
            public void onSuccess(Object result, String model) {
                // The result must be a LoginEntity, or the cast throws.
                onLoginResult((LoginEntity) result, model);
            }
        });
    }

    /**
     * Returns false, and the caller continues, when the call is an auto-login or the config policy
     * asks for no login UI. Otherwise it opens agreePrivacyAndLogin with the requested type and
     * empty strings, then returns true so the caller stops. For example, isAutoLogin=false with
     * the policy on shows the window and returns true.
     */
    private boolean showLoginUiIfNeeded(boolean autoLogin, LoginPageInfo.LoginType loginType) {
        if (autoLogin || !CacheFactory.obtainUseCase(ConfigUseCase.class).needShowLoginUiPolicy()) {
            return false;
        }

        // show the login ui
        final LoginPageInfo loginPageInfo = new LoginPageInfo(loginType, "", "");
        UIManager.getInstance().show(UserWindows.agreePrivacyAndLogin, loginPageInfo);
        return true;
    }

    /**
     * 一键登录/账号 方法
     *
     * @param loginMode 登录模式
     */
    @Override
    public void login(boolean isAutoLogin, int loginMode) {
        // When this login-type check for 2 holds, loginMode is ignored entirely and the
        // cached-login path runs, using the NO_UI type for the gate.
        if (CacheFactory.obtainUseCase(LoginTypeUseCase.class).isLoginType(2)) {
            if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.NO_UI)) {
                return;
            }
            //缓存登录
            if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.BC)) {
                return;
            }
            CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).cacheLogin();
            return;
        }
        // loginMode 1 opens the quick-login window. Any other value, such as 0 or 3, opens account
        // login/register. Neither branch checks the network.
        if (loginMode == 1) {
            if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.OTHER_QUICK)) {
                return;
            }
            //一键登录
            UIManager.getInstance().show(UserWindows.quickLogin);
        } else {
            if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.OTHER_ACCOUNT)) {
                return;
            }
            //账号登录
            UIManager.getInstance().show(UserWindows.accountLoginRegister);
        }
    }

    /**
     * 第三方登录 方法合集
     */
    @Override
    public void weixinLogin(boolean isAutoLogin) {
        // Every third-party method follows the same order: UI gate, then a network check tagged
        // with its own CodeFrom, then the use-case call.
        if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.WEIXIN)) {
            return;
        }
        //微信登录
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.WEIXIN)) {
            return;
        }

        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).weixinLogin();
    }

    @Override
    public void qqLogin(boolean isAutoLogin) {
        if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.QQ)) {
            return;
        }
        //qq登录
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.QQ)) {
            return;
        }

        // QQ login is started with a null argument, unlike the other third-party calls, which take
        // none.
        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).qqLogin(null);
    }

    @Override
    public void taptapLogin(boolean isAutoLogin) {
        if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.TAPTAP)) {
            return;
        }
        //taptap登录
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.TAPTAP)) {
            return;
        }

        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).taptapLogin();
    }

    @Override
    public void douyinLogin(boolean isAutoLogin) {
        if (showLoginUiIfNeeded(isAutoLogin, LoginPageInfo.LoginType.DOU_YIN)) {
            return;
        }
        //douyin登录
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.DOUYIN)) {
            return;
        }

        CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).douyinLogin();
    }

    @Override
    public void getConfigData(Object config) {
        // config must be a String or null, or the cast throws.
        updateConfigView((String) config);
    }

    public void updateConfigView(String configDataJson) {
        int accountVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isPhoneEnabled() || CacheFactory.obtainUseCase(AccountUseCase2.class).isAccountRegisterEnabled() ||
                CacheFactory.obtainUseCase(AccountUseCase2.class).isAccountLoginEnabled() || CacheFactory.obtainUseCase(AccountUseCase2.class).isForeignLoginEnabled() ? View.VISIBLE : View.GONE;
        // True if any of the four third-party flags is enabled. It drives both the visibility and
        // the boolean flag of the third-party area in the bean.
        boolean thirdVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isWeixinEnabled() || CacheFactory.obtainUseCase(AccountUseCase2.class).isQqEnabled() ||
                CacheFactory.obtainUseCase(AccountUseCase2.class).isDouyinEnabled() || CacheFactory.obtainUseCase(AccountUseCase2.class).isTaptapEnabled();
        // Each flag maps to View.VISIBLE (0) or View.GONE (8).
        int weixinVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isWeixinEnabled() ? View.VISIBLE : View.GONE;
        int qqVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isQqEnabled() ? View.VISIBLE : View.GONE;
        int douyinVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isDouyinEnabled() ? View.VISIBLE : View.GONE;
        int taptapVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isTaptapEnabled() ? View.VISIBLE : View.GONE;
        int phoneVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isPhoneEnabled() ? View.VISIBLE : View.GONE;
        int accountRegisterVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isAccountRegisterEnabled() ? View.VISIBLE : View.GONE;
        int accountLoginVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isAccountLoginEnabled() ? View.VISIBLE : View.GONE;
        int foreignLoginVisible = CacheFactory.obtainUseCase(AccountUseCase2.class).isForeignLoginEnabled() ? View.VISIBLE : View.GONE;
        // all eight entries hidden
        int selectSum = weixinVisible + qqVisible + douyinVisible + taptapVisible + phoneVisible + accountRegisterVisible + accountLoginVisible
                + foreignLoginVisible;
        // With VISIBLE as 0 and GONE as 8, the sum is 64 only when all eight are GONE; one visible
        // entry gives at most 56. Guest login is not counted, so a config with only guest enabled
        // still reports this error.
        if (selectSum == 64) {
            // The tip is shown and the init error reported, but the bean below is still posted.
            ToastCode toastCode = ToastCode.getInitCode(ToastCode.CodeFrom.BC, ToastCode.CodeDetailInit.BC_CONFIG_02);
            Q1ToastUtils.showTipsAndReport(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), toastCode);
            CacheFactory.obtainUseCase(InitUseCase.class).reportInitError(toastCode.errorCode, toastCode.errorMsg);
        }
        // The constructor arguments run in this order: third-party area visibility, third-party
        // flag, account login, phone, guest, account register, QQ, WeChat, TapTap, Douyin. The
        // guest flag is read only here.
        OtherLoginInitBean bean = new OtherLoginInitBean(thirdVisible ? View.VISIBLE : View.GONE, thirdVisible, accountLoginVisible, phoneVisible,
                CacheFactory.obtainUseCase(AccountUseCase2.class).isGuestLoginEnabled() ? View.VISIBLE : View.GONE, accountRegisterVisible, qqVisible, weixinVisible, taptapVisible, douyinVisible
        );
        // Views that observe initConfigView receive the bean and set their button visibility from
        // it.
        LiveDataBus.get().with(com.q1.sdk.user.common.ViewActions.ConfigInitAction.initConfigView, OtherLoginInitBean.class).setValue(bean);
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

}
