/*
 * Handles the account-login screen: it supplies the saved account list, routes a chosen saved
 * account to its login path, and runs account-plus-password login. doLogin checks the network
 * first. It prefers token auto-login when the account carries any token, and only otherwise
 * dispatches on the stored login type. Each third-party path there is gated by its
 * LoginSwitchUseCase flag. Password login failures show the server message and open the account
 * login/register window pre-filled with the username.
 */
package com.q1.sdk.user.presenter;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.Base64Util;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.contract.AccountLoginContract;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.LoginPageInfo;
import com.q1.sdk.user.model.AccountLoginModel;
import com.q1.sdk.user.repository.AccountStateRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.usecase.AccountLoginLogUseCase;
import com.q1.sdk.user.usecase.AccountUseCase;
import com.q1.sdk.user.usecase.AutoLoginUseCase;
import com.q1.sdk.user.usecase.LoginSwitchUseCase;
import com.q1.sdk.user.usecase.LoginTypeUseCase;
import com.q1.sdk.user.usecase.LoginUseCase;
import com.q1.sdk.user.usecase.ThirdPartyLoginUseCase;
import com.q1.sdk.utils.MatcherUtils;

import java.util.ArrayList;

public class AccountLoginPresenter extends BasePresenter implements AccountLoginContract.Presenter {
    @Override
    public ArrayList<AccountInfo.Account> getAccountList() {
        ArrayList<AccountInfo.Account> accounts = CacheFactory.obtainUseCase(AccountUseCase.class).getAccountList();
        return accounts == null ? new ArrayList<>() : accounts;
    }

    @Override
    public void showShareAccountLogin(AccountInfo.Account account) {
        ConfigUseCase useCase = CacheFactory.obtainUseCase(ConfigUseCase.class);
        if (useCase.needShowLoginUiPolicy()) {
            UIManager.getInstance().show(UserWindows.agreePrivacyAndLogin, new LoginPageInfo(
                    LoginPageInfo.LoginType.SHARE_ACCOUNT,
                    account.getUsername(),
                    account.getPassword()));
        }
    }

    public AccountLoginContract.Model createModel() {
        return new AccountLoginModel();
    }

    @Override
    public void getConfigData(Object params) {

    }

    @Override
    public void doLogin(AccountInfo.Account account) {
        Q1LogUtils.i(Q1Tag.Q1_LOGIN, "doLoginAccount()");
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.BC)) {
            return;
        }

        // Either token alone is enough. Both are passed to autoLoginWithToken, refresh token
        // first, and the switch below is skipped entirely.
        if (!TextUtils.isEmpty(account.getAccessToken()) || !TextUtils.isEmpty(account.getRefreshToken())) {
            //其它应用正在登录状态的账号,可以直接刷新Token登录
            Q1LogUtils.i(Q1Tag.Q1_LOGIN, "其它应用正在登录状态的账号,可以直接刷新Token登录");
            Q1Logger.report(ReportConstants.Q1_AUTO_LOGIN, null, getTag());
            CacheFactory.obtainUseCase(LoginTypeUseCase.class)
                    .autoLoginWithToken(account.getRefreshToken(), account.getAccessToken());
            return;
        }

        // Unlisted types, such as 0, 5 or 6, fall to the default and open the other-login window.
        // Listed types whose condition fails do nothing at all.
        final int loginType = account.getLoginType();
        Q1LogUtils.i(Q1Tag.Q1_LOGIN, "loginType:" + loginType);
        switch (loginType) {
            case 3:
                // Type 3 starts auto login only when AccountStateRepository reports the state
                // usable.
                if (CacheFactory.obtainRepository(AccountStateRepository.class).isUsable()) {
                    CacheFactory.obtainUseCase(AutoLoginUseCase.class).initLogin();
                }
                break;
            case 2:
                // Needs both the type-2 switch and a stored password, so an account saved without
                // a password never reaches the server.
                if (CacheFactory.obtainUseCase(LoginSwitchUseCase.class).isLoginType2Enabled() &&
                        !TextUtils.isEmpty(account.getPassword())) {
                    loginWithPassword(account);
                }
                break;
            case 1:
                // The phone starts as the username when MatcherUtils.isNumber11 accepts it. A
                // non-empty stored phone, Base64-decoded, overrides that value. With neither,
                // phone stays null and no window opens.
                String phone = null;
                if (MatcherUtils.isNumber11(account.getUsername())) {
                    phone = account.getUsername();
                }
                if (!TextUtils.isEmpty(account.getPhone())) {
                    phone = Base64Util.decode(account.getPhone());
                }
                if (phone != null) {
                    CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);
                    UIManager.getInstance().show(UserWindows.phoneLogin);
                }
                break;
            case 4:
                // Type 4 loads the login log; a failure toasts the server message.
                CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).loadLoginLog(new InnerCallback() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        handleLoginSuccess((LoginEntity) o, message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showServerFailToast(message);
                    }

                    private void handleLoginSuccess(LoginEntity loginEntity, String message) {
                    }
                });
                break;
            case 7:
                if (CacheFactory.obtainUseCase(LoginSwitchUseCase.class).isLoginType7Enabled()) {
                    CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginWithType7();
                }
                break;
            case 8:
                if (CacheFactory.obtainUseCase(LoginSwitchUseCase.class).isLoginType8Enabled()) {
                    CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginWithType8(null);
                }
                break;
            case 9:
                if (CacheFactory.obtainUseCase(LoginSwitchUseCase.class).isLoginType9Enabled()) {
                    CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginWithType9();
                }
                break;
            case 10:
                if (CacheFactory.obtainUseCase(LoginSwitchUseCase.class).isLoginType10Enabled()) {
                    CacheFactory.obtainUseCase(ThirdPartyLoginUseCase.class).loginWithType10();
                }
                break;
            default:
                UIManager.getInstance().show(UserWindows.otherLogin);
                break;
        }
    }

    /**
     * Account + password login after the agreement page (its only caller, agreed is true).
     */
    public void login(String account, String password, boolean agreed) {
        // Wraps the typed credentials in a fresh Account so they use the same password flow as
        // saved type-2 accounts. Unlike doLogin, this path skips the type-2 switch, password and
        // network checks.
        AccountInfo.Account typed = new AccountInfo.Account();
        typed.setUsername(account);
        typed.setPassword(password);
        loginWithPassword(typed);
    }

    /**
     * 尝试一次性能登录的方式登录游戏
     */
    private void loginWithPassword(final AccountInfo.Account account) {
        // On failure the server message is shown first. Then the account login/register window
        // opens with the username carried in a JumpBuilder.
        CacheFactory.obtainUseCase(LoginUseCase.class).login(
                account.getUsername(), account.getPassword(), new InnerCallback() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        handleLoginSuccess((LoginEntity) o, message);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        showServerFailToast(message);
                        JumpBuilder builder = new JumpBuilder();
                        builder.setAccount(account.getUsername());
                        UIManager.getInstance().show(UserWindows.accountLoginRegister, builder);
                    }

                    /**
                     * 处理登录成功
                     *
                     * @param loginEntity 登录实体
                     */
                    private void handleLoginSuccess(LoginEntity loginEntity, String message) {
                    }
                });
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }
}
