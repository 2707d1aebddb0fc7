/*
 * Starts account logins and registers through UserApi with a UserLoginCallback built for login
 * type 2, and clears the session on logout. Register answers go to RegisterCallback, which holds
 * the login result back: it counts the new account, shows the register-success window and parks
 * itself in FeedbackUseCase. Only when that page is left does complete pass the result on to the
 * normal login handling.
 */
package com.q1.sdk.user.usecase;

import android.text.TextUtils;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.RandomRegisterEntity;
import com.q1.sdk.user.login.UserLoginCallback;
import com.q1.sdk.user.repository.AccountStateRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.service.record.NewUserRecorder;
import com.q1.sdk.user.token.LoginTokenManager;

/**
 * Account and phone login, register, and clearing the session.
 */
public class LoginUseCase {

    /**
     * Account + password login; the password is kept with the saved account.
     */
    public void login(String account, String password, InnerCallback<LoginEntity> callback) {
        login(account, password, AccountUseCase.FLAG_LOGIN, callback);
    }

    /**
     * flag (AccountUseCase.getLoginFlag): 1 registers the typed account, 3 registers the server's
     * random account, else logs in. A register shows RegisterSuccessDialog; the game hears of the
     * login once it is left (FeedbackUseCase.loginRegisteredAccount).
     */
    public void login(String account, String password, int flag, InnerCallback<LoginEntity> callback) {
        // Set before any request, whichever of the three paths runs.
        CacheFactory.obtainRepository(LoginRepository.class).setLoginChecked(true);
        // The account and the plain password go into the builder so the callback can use them;
        // only the copies sent in the request are encrypted.
        UserLoginCallback.Builder builder = UserLoginCallback.newBuilder().setUserName(account).setPassword(password)
                .setLoginType(2).setCallback(callback);
        if (flag == AccountUseCase.FLAG_LOGIN) {
            UserApi.getInstance().accountLogin(AESHelper.encrypt(account), AESHelper.encrypt(password), builder.build());
        } else if (flag == AccountUseCase.FLAG_RANDOM_REGISTER) {
            // The random register sends the account encrypted, while the typed-account register
            // below sends it plain; both encrypt the password.
            UserApi.getInstance().regLogin(AESHelper.encrypt(account), AESHelper.encrypt(password), new RegisterCallback(builder, true));
        } else {
            // Every flag other than login and random register, not only 1, lands here as a
            // typed-account register.
            UserApi.getInstance().registerAccount(account, AESHelper.encrypt(password), false, new RegisterCallback(builder, false));
        }
    }

    public boolean checkPhoneFormat(String phone, ToastCode.CodeModule module) {
        return CacheFactory.obtainUseCase(PhoneNumberUseCase.class).checkPhoneNumber(phone, module);
    }

    /**
     * Forgets the session (tokens and user); saved accounts stay.
     */
    public void logout() {
        // The cleared tokens are stored as empty strings rather than null.
        CacheFactory.obtainRepository(LoginRepository.class).saveTokens("", "");
        CacheFactory.obtainRepository(UserRepository.class).setUserInfo(null);
        // Also clears the copy of the user that UserData keeps for the plugin layer.
        UserData.getInstance().clearUserInfo();
    }

    public void startLogin(LoginSource[] sources) {
        CacheFactory.obtainUseCase(LoginUseCase2.class).showLogin(sources);
    }

    /**
     * A register answer: the account is new, so it is counted and shown before the login ends.
     */
    static class RegisterCallback extends UserLoginCallback {
        /**
         * True on the random-register path; only then is the AccountStateRepository count raised.
         */
        private final boolean random;
        /**
         * Filled by onLoginSuccess and read by complete, so complete must run after a successful
         * answer or it fails on null.
         */
        private LoginEntity loginEntity;
        private String msg;

        RegisterCallback(Builder builder, boolean random) {
            super(builder);
            this.random = random;
        }

        @Override
        public void onLoginSuccess(LoginEntity loginEntity, String msg) {
            // Overrides the parent's success handling so the login does not finish yet; the answer
            // and message are kept for complete.
            this.loginEntity = loginEntity;
            this.msg = msg;
            CacheFactory.obtainUseCase(AccountUseCase.class).onRegistered(getUserName());
            CacheFactory.obtainUseCase(AccountUseCase2.class).recordRegister();
            if (random) {
                AccountStateRepository state = CacheFactory.obtainRepository(AccountStateRepository.class);
                // Adds one to the stored count of random registers, so 2 becomes 3.
                state.setCount(state.getCount() + 1);
            }
            // Must be set before the window shows, because leaving that page calls
            // FeedbackUseCase.loginRegisteredAccount, which reads it.
            CacheFactory.obtainUseCase(FeedbackUseCase.class).setPendingRegister(this);
            // The page gets the account name, the plain password, the random flag and the answer.
            UIManager.getInstance().show(UserWindows.registerSuccess, new RandomRegisterEntity(getUserName(), getPassword(), random, loginEntity));
        }

        /**
         * Ends the login of the new account: the user is kept and the game is told.
         */
        void complete() {
            String userId = loginEntity.getUserId();
            // Records the answer's user id, or the id parsed from the access token when the answer
            // has none.
            NewUserRecorder.getInstance().addNewUser(TextUtils.isEmpty(userId) ? LoginTokenManager.parseAccessToken(loginEntity.getAccessToken()).getUserId() : userId);
            // Only now is the kept answer handed to the parent's success handling.
            super.onLoginSuccess(loginEntity, msg);
        }
    }
}
