/*
 * Acts on what the user pages ask for once a login or page step is done. It opens config-driven
 * web pages with the session token, saves the just-logged-in account to the account list, closes
 * prompt windows and finishes a register login. All state lives in shared repositories and use
 * cases reached through CacheFactory, with one exception: the pending register callback.
 * LoginUseCase.RegisterCallback stores that callback here through setPendingRegister, and
 * loginRegisteredAccount consumes it once.
 */
package com.q1.sdk.user.usecase;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.ui.RedPacketDialog;
import com.q1.sdk.user.ui.fragment.FragmentController;
import com.q1.sdk.user.ui.fragment.UserCenterFragment;

/**
 * What the user pages do next: after-login steps, saved accounts, the visitor prompt, and the web
 * pages (customer service, red packet, account deletion) named by the init config.
 */
public class FeedbackUseCase {
    /**
     * Set when a register answer arrives and the register-success page is shown. It is cleared as
     * it is consumed, so the login ends at most once per register.
     */
    private LoginUseCase.RegisterCallback pendingRegister;

    /**
     * Returns an empty string for a missing or JSON-null key, so callers need only one emptiness
     * check. Other values go through getAsString.
     */
    private static String configUrl(String key) {
        JsonElement e = CacheFactory.obtainUseCase(ConfigUseCase.class).getInitConfig().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Opens a web page of the init config with the session token, in the user-center web window.
     */
    private static void openPage(String key) {
        String url = configUrl(key);
        // No URL in the config means the page is not offered: nothing opens and no tip is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String token = CacheFactory.obtainRepository(LoginRepository.class).getAccessToken();
        // The token is added as a query parameter, joined with & when the URL already has a query.
        // For example, a URL ending in ?a=1 becomes ?a=1&token=..., and one without ? gets
        // ?token=....
        UIManager.getInstance().show(UserWindows.userCenterWebView, url + (url.contains("?") ? "&" : "?") + "token=" + token);
    }

    /** customerServiceUrl: the customer-service / feedback page */
    public boolean hasCustomerService() {
        return !TextUtils.isEmpty(configUrl("customerServiceUrl"));
    }

    public void showCustomerService() {
        openPage("customerServiceUrl");
    }

    /**
     * openServiceFeedback, openFeedback and showFeedback are further entry points that all open
     * the same customer-service page.
     */
    public void openServiceFeedback() {
        showCustomerService();
    }

    public void openFeedback() {
        showCustomerService();
    }

    public void showFeedback() {
        showCustomerService();
    }

    /** logoffUrl: the account deletion page; logoffBtnShow: offer it */
    public boolean isLogoffBtnShow() {
        JsonElement e = CacheFactory.obtainUseCase(ConfigUseCase.class).getInitConfig().get("logoffBtnShow");
        // Accepts a JSON boolean or a number. True or 1 shows the button; false, 0 or any other
        // number hides it, as does a missing or null key.
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsInt() == 1);
    }

    public void showLogoffPage() {
        openPage("logoffUrl");
    }

    public void showUserCenter() {
        // A new fragment is created on every call and shown under its fixed tag. openAccountCenter
        // below reaches the same page.
        FragmentController.getInstance().show(new UserCenterFragment(), UserCenterFragment.TAG);
    }

    public void openAccountCenter() {
        showUserCenter();
    }

    /**
     * The red-packet center of the logged-in player.
     */
    public void openRedPacketCenter() {
        new RedPacketDialog().show();
    }

    /**
     * Saves the account of a finished login with its password (typed account logins).
     */
    public void saveLoginInfo(LoginEntity loginEntity, String userName, String password) {
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        // An empty userName falls back to the cached user's name. The cached UserInfo must be set
        // by now, since it is read here and saved with the entry.
        String name = TextUtils.isEmpty(userName) ? userInfo.getUserName() : userName;
        // The phone comes from the login answer and the login type from LoginRepository, so the
        // entry records how this account last logged in.
        CacheFactory.obtainRepository(AccountRepository.class).saveAccount(name, password, loginEntity.getMobile(),
                CacheFactory.obtainRepository(LoginRepository.class).getLoginType(), userInfo);
    }

    /**
     * Saves the account of a finished login without a typed password; a password saved before
     * for it is kept. The phone is the one the login cached (the user info holds it masked).
     */
    public void saveDefaultLoginInfo() {
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        AccountRepository accounts = CacheFactory.obtainRepository(AccountRepository.class);
        // Looks up the earlier entry by user id only to carry its password over; with no earlier
        // entry the password is saved empty.
        AccountInfo.Account saved = accounts.getAccount(userInfo.getUserId());
        // A phone is stored only when the user has a bound mobile; otherwise the phone is saved as
        // an empty string.
        accounts.saveAccount(userInfo.getUserName(), saved == null ? "" : saved.getPassword(),
                userInfo.isBindMobile() ? CacheFactory.obtainRepository(LoginRepository.class).getPhone() : "",
                CacheFactory.obtainRepository(LoginRepository.class).getLoginType(), userInfo);
    }

    /**
     * Package-private, so only this package's register callbacks set it. A second register before
     * the page is left replaces the first.
     */
    void setPendingRegister(LoginUseCase.RegisterCallback callback) {
        pendingRegister = callback;
    }

    /**
     * Leaving the register-success page ends the new account's login, once.
     */
    public void loginRegisteredAccount() {
        // Taking the callback and clearing the field before posting makes any repeated call a
        // no-op, so the login completes once even if the page calls this twice.
        final LoginUseCase.RegisterCallback callback = pendingRegister;
        pendingRegister = null;
        if (callback != null) {
            // posted: the page may call this while it is still being built
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.complete();
                }
            });
        }
    }

    /**
     * A login from the account retrieval pages is done: its pages close.
     */
    public void afterLogin() {
        // Releases every window UIManager holds, not only the retrieval pages.
        UIManager.getInstance().releaseALl();
    }

    public void onLoginSuccess() {
        afterLogin();
    }

    public void showWelcome(Activity activity, String name) {
        // The name sits between two string resources, so the word order around it comes from those
        // resources.
        Q1ToastUtils.showTips(activity, ResUtils.getString(R.string.q1_welcome_start) + name + ResUtils.getString(R.string.q1_welcome_end));
    }

    /**
     * Closes the visitor / real-name prompt pages.
     */
    public void closeVisitorPrompt() {
        UIManager manager = UIManager.getInstance();
        // All four prompt windows are released in turn, so whichever of them is showing closes.
        manager.release(UserWindows.visitorLoginHint);
        manager.release(UserWindows.visitorFreeHint);
        manager.release(UserWindows.visitorUpgrade);
        manager.release(UserWindows.authentication);
    }

    /**
     * The visitor keeps playing: the prompt closes and the logged-in session goes on.
     */
    public void continueLogin() {
        // Nothing is refreshed or reported; the session from the earlier login is left as it is.
        closeVisitorPrompt();
    }

    public void relogin() {
        // Reopens the login page marked as started by the SDK. Because the array is not empty,
        // showLogin also records that source in LoginSourceUseCase.
        CacheFactory.obtainUseCase(LoginUseCase2.class).showLogin(new LoginSource[]{LoginSource.FROM_SDK});
    }
}
