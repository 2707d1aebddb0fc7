/*
 * Subclasses supply the login type, the typed name and the password. onLoginSuccess stores the
 * tokens, open login, type and phone in LoginRepository, builds a UserInfo and stores it in
 * UserRepository and UserData. It then counts the login, clears the pending flag, starts the
 * session tasks, releases the windows, reports the result and opens the next page. releaseALl runs
 * before showNextPage, so whatever it closes does not include the page opened next. A failure is
 * only logged.
 */
package com.q1.sdk.user.login;

import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.session.SessionTaskManager;
import com.q1.sdk.user.token.LoginTokenManager;
import com.q1.sdk.user.ui.visitor.PageFrom;
import com.q1.sdk.user.usecase.IdCardUseCase;
import com.q1.sdk.utils.MatcherUtils;

/**
 * Common end of every login answer: keeps the session and the user, closes the login windows and
 * hands the result to the game.
 */
public abstract class BaseLoginCallback implements InnerCallback<LoginEntity> {

    public Q1Tag getLogTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    /**
     * A type of 0 is not stored, and type 4 makes buildUserInfo mark the user as a visitor.
     */
    public abstract int getLoginType();

    /**
     * May be empty; buildUserInfo then falls back to the saved account or the mobile.
     */
    public abstract String getUserName();

    public abstract String getPassword();

    public void onLoginSuccess(LoginEntity loginEntity, String msg) {
        LoginRepository loginRepository = CacheFactory.obtainRepository(LoginRepository.class);
        loginRepository.saveTokens(loginEntity.getAccessToken(), loginEntity.getRefreshToken());
        if (!TextUtils.isEmpty(loginEntity.getOpenId())) {
            // The open login is stored only when the answer carries an openId.
            loginRepository.setOpenLogin(loginEntity.getOpenId(), loginEntity.getOpenAccessToken());
        }
        if (getLoginType() != 0) {
            loginRepository.setLoginType(getLoginType());
        }
        // The phone is saved only when MatcherUtils.isNumber11 accepts it. Otherwise the stored
        // phone is left unchanged.
        if (MatcherUtils.isNumber11(loginEntity.getMobile())) {
            loginRepository.setPhone(loginEntity.getMobile());
        }
        UserInfo userInfo = buildUserInfo(loginEntity);
        CacheFactory.obtainRepository(UserRepository.class).setUserInfo(userInfo);
        UserData.getInstance().setUserInfo(userInfo);
        // A read-then-write increment: 2 stored logins become 3.
        loginRepository.setLoginTimes(loginRepository.getLoginTimes() + 1);
        loginRepository.setLoginPending(false);
        SessionTaskManager.getInstance().start();
        UIManager.getInstance().releaseALl();
        // Code 0 is reported with the built user and the server's message.
        LoginResultReporter.reportLoginResult(0, userInfo, msg);
        showNextPage(userInfo);
    }

    /**
     * What the account still needs: a visitor is offered the upgrade, an unverified player the
     * real-name page when the config asks for it, an account without phone the binding; else
     * the anti-addiction check.
     */
    private void showNextPage(UserInfo userInfo) {
        ConfigUseCase config = CacheFactory.obtainUseCase(ConfigUseCase.class);
        if (userInfo.isVisitor()) {
            UIManager.getInstance().show(UserWindows.visitorLoginHint, PageFrom.PAGE_FROM_SDK);
        } else if (config.needAuth() && userInfo.getReadNameStatus() == 0) {
            UIManager.getInstance().show(UserWindows.authentication, PageFrom.PAGE_FROM_SDK);
        } else if (config.getBindMobileState() > 0 && !userInfo.isBindMobile()) {
            UIManager.getInstance().show(UserWindows.securityUpgrade);
        } else {
            CacheFactory.obtainUseCase(IdCardUseCase.class).checkAddiction();
        }
    }

    /**
     * Claims of the access token first, then the answer's fields, the typed name or the saved
     * account's name.
     */
    private UserInfo buildUserInfo(LoginEntity loginEntity) {
        // The token's claims seed the user, and the answer fields below overwrite them only when
        // non-empty.
        UserInfo userInfo = LoginTokenManager.parseAccessToken(loginEntity.getAccessToken());
        if (!TextUtils.isEmpty(loginEntity.getUserId())) {
            userInfo.setUserId(loginEntity.getUserId());
        }
        if (!TextUtils.isEmpty(loginEntity.getMobile())) {
            userInfo.setBindMobile(true);
        }
        if (TextUtils.isEmpty(userInfo.getUserName())) {
            // Looked up before the typed name is checked, although the typed name wins when
            // present.
            AccountInfo.Account saved = CacheFactory.obtainRepository(AccountRepository.class).getAccount(userInfo.getUserId());
            if (!TextUtils.isEmpty(getUserName())) {
                userInfo.setUserName(getUserName());
            } else if (saved != null) {
                userInfo.setUserName(saved.getUsername());
            } else {
                // The last fallback: with no typed name, no saved account and an empty mobile, the
                // user id becomes the name.
                userInfo.setUserName(TextUtils.isEmpty(loginEntity.getMobile()) ? userInfo.getUserId() : loginEntity.getMobile());
            }
        }
        if (getLoginType() == 4) {
            userInfo.setVisitor(true);
        }
        // The session is always this answer's access token, whatever the token parse produced.
        userInfo.setSession(loginEntity.getAccessToken());
        return userInfo;
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only a warning with the type, code and message is logged.
        Q1LogUtils.w(getLogTag(), "login failed, type " + getLoginType() + ", code " + code + ": " + msg);
    }
}
