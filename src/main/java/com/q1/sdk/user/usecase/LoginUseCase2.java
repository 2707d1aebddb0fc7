/*
 * Dispatches the game's account calls. login either logs in again with stored tokens through
 * LoginTypeUseCase or picks a login window; switchAccount opens the chooser; logout and exit clear
 * the session through SessionTaskManager and LoginUseCase. The chosen sources are kept in
 * LoginSourceUseCase for later steps. The last reported login code is kept here and reset to -200
 * whenever the session is cleared.
 */
package com.q1.sdk.user.usecase;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.manager.UIWindow;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.LogoutType;
import com.q1.sdk.plugin.callback.CallbackManager;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.session.SessionTaskManager;
import com.q1.sdk.user.stack.PageStack;

/**
 * The login dispatcher: the game's login / switch / logout calls and which login page opens.
 */
public class LoginUseCase2 {
    /** -200 until a login result was reported */
    private int loginCode = -200;

    /**
     * The game asks to log in: the stored session logs in again when there is one, otherwise a
     * login page opens.
     */
    public void login(LoginSource[] sources) {
        // Sources are stored before branching, so the token path also records who started the
        // login.
        CacheFactory.obtainUseCase(LoginSourceUseCase.class).setLoginSources(sources);
        LoginRepository loginRepository = CacheFactory.obtainRepository(LoginRepository.class);
        // With tokens, no page shows unless the token login is refused; in that case
        // LoginTypeUseCase opens one.
        if (loginRepository.hasTokens()) {
            CacheFactory.obtainUseCase(LoginTypeUseCase.class).autoLoginWithToken(loginRepository.getRefreshToken(), loginRepository.getAccessToken());
        } else {
            showLogin(sources);
        }
    }

    /**
     * Saved accounts open the account list; otherwise the config's main login page (1 account,
     * 2 phone, 3 the first of these that is on, else the other-ways page).
     */
    public void showLogin(LoginSource[] sources) {
        // An empty array keeps the sources already stored, so calls without a source do not
        // overwrite them.
        if (sources.length > 0) {
            CacheFactory.obtainUseCase(LoginSourceUseCase.class).setLoginSources(sources);
        }
        UIWindow window;
        LoginSwitchUseCase switches = CacheFactory.obtainUseCase(LoginSwitchUseCase.class);
        int page = CacheFactory.obtainUseCase(ConfigUseCase.class).getLoginMainPage();
        if (page == 3) {
            // Page 3 resolves to 1 if account or quick login is on, else to 2 if phone login is
            // on, else it stays 3 and falls to the other-ways page. Example: account and quick off
            // with phone on gives 2.
            page = switches.isFirstPageEnabled() ? 1 : switches.isSecondPageEnabled() ? 2 : page;
        }
        // Login history takes precedence over the configured page, whatever its value.
        if (CacheFactory.obtainUseCase(AccountUseCase2.class).hasLoginHistory()) {
            window = UserWindows.switchAccount;
        } else if (page == 1) {
            window = UserWindows.accountLoginRegister;
        } else if (page == 2) {
            window = UserWindows.phoneLogin;
        } else {
            window = UserWindows.otherLogin;
        }
        // Pushed on PageStack before it is shown, so the stack has it by the time the window
        // opens.
        PageStack.getInstance().push(window);
        UIManager.getInstance().show(window);
    }

    /**
     * Login started without a source (e.g. after a bind page) counts as started by the SDK.
     */
    public void loadLoginSources() {
        LoginSourceUseCase sourceUseCase = CacheFactory.obtainUseCase(LoginSourceUseCase.class);
        // Fills the list only when it is empty; sources set earlier are kept.
        if (sourceUseCase.getLoginSources().length == 0) {
            sourceUseCase.setLoginSources(new LoginSource[]{LoginSource.FROM_SDK});
        }
    }

    /**
     * The player picks another account; the current session stays until one logs in.
     */
    public void switchAccount() {
        // Nothing is cleared here; only the login page opens.
        showLogin(new LoginSource[]{LoginSource.FROM_GAME});
    }

    public void logout() {
        logout(LogoutType.NORMAL);
    }

    /**
     * Clears the session and tells the game the account is gone: a login result without user,
     * code -200 (not logged in), which the game hears as a login error.
     */
    public void logout(LogoutType logoutType) {
        Q1LogUtils.i(Q1Tag.Q1_LOGIN, "logout " + logoutType);
        // The session is cleared before the result is sent, so no user is stored when the game
        // reacts.
        clearLoginState();
        LoginResult result = new LoginResult();
        // Uses the same -200 that loginCode is reset to.
        result.setResult(-200);
        result.setMessage("logout");
        // Sent through the same login callback the game gets login results from.
        CallbackManager.getInstance().onLoginCallback(result);
    }

    /**
     * Visitor pages log out before asking for a new login.
     */
    public void logout(int reason) {
        Q1LogUtils.i(Q1Tag.Q1_LOGIN, "logout from a visitor page, reason " + reason);
        // The reason is only logged; every visitor-page logout goes out as SWITCH_ACCOUNT.
        logout(LogoutType.SWITCH_ACCOUNT);
    }

    /**
     * The game is closing: the session ends without telling it.
     */
    public void exitLogin() {
        clearLoginState();
    }

    public void clearLoginState() {
        // Session tasks are released first, then tokens and user data are cleared, and the login
        // code goes back to its not-reported value.
        SessionTaskManager.getInstance().release();
        CacheFactory.obtainUseCase(LoginUseCase.class).logout();
        loginCode = -200;
    }

    public void saveLoginCode(int code) {
        loginCode = code;
    }

    public int getLoginCode() {
        return loginCode;
    }
}
