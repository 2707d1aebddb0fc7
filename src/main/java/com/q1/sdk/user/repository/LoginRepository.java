/*
 * Keeps login state in shared preferences via Q1CacheUtils: the access and refresh tokens, an
 * open-login id and token, an encoded phone number, and the login type and counters. It also holds
 * two in-memory flags for a pending and a checked login. String getters turn an absent value into
 * "", and the int and Boolean getters supply defaults. doMigrate moves values from the older
 * Q1SpUtils store, doPreRead reads the tokens early, and onStart may import tokens from
 * LoginTokenManager when paste is enabled in metadata. Some keys are per user and depend on
 * UserRepository's current user id.
 */
package com.q1.sdk.user.repository;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Base64Util;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.Q1SpUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.plugin.data.UserData;
import com.q1.sdk.user.entity.LoginTokenEntity;
import com.q1.sdk.user.token.LoginTokenManager;
import com.q1.sdk.utils.MatcherUtils;
import com.q1.sdk.utils.Q1MetaUtils;

public class LoginRepository extends AbsRepository {
    
    private static final String keyPrefix = "LoginRepository.";
    /**
     * "LoginRepository." becomes "LoginRepository_", so accessTokenKey is
     * "LoginRepository_AccessToken".
     */
    private static final String keyBase = keyPrefix.replace(".", "_");
    
    private static final String accessTokenKey = keyBase + "AccessToken";
    private static final String refreshTokenKey = keyBase + "RefreshToken";
    private static final String openIdKey = keyBase + "OpenId";
    private static final String openAccessTokenKey = keyBase + "OpenAccessToken";
    private static final String phoneKey = keyBase + "Phone";
    private static final String loginTypeKey = keyBase + "LoginType";
    private static final String loginWayKey = keyBase + "LoginWay";
    private static final String loginTimesKey = keyBase + "LoginTimes";
    private static final String accountManagerLoginStateKey = keyBase + "AccountManagerLoginState";
    private static final String installFirstLoginKey = keyBase + "InstallFirstLogin";

    public String getOpenAccessToken() {
        String result = Q1CacheUtils.getSPreferencesData(openAccessTokenKey, String.class);
        return TextUtils.isEmpty(result) ? "" : result;
    }
    
    public void setLoginType(int result) {
        Q1CacheUtils.setSPreferencesData(loginTypeKey, result);
    }
    
    public void setPhone(String phone) {
        Log.d("Q1SDK_SDK", "setPhone = " + phone);
        // Anything isNumber11 rejects is logged and dropped, and any phone stored earlier stays in
        // place.
        if (!MatcherUtils.isNumber11(phone)) {
            Q1LogUtils.e(Q1Tag.Q1_LOGIN, "LoginRepository.setPhone() phone is invalid, phohe : " + phone);
            return;
        }
        // The stored form is the Base64 encoding; getPhone decodes it back.
        String result = Base64Util.encode(phone);
        Log.d("Q1SDK_SDK", "setPhone encode = " + result);
        Q1CacheUtils.setSPreferencesData(phoneKey, result);
    }
    
    public void setOpenLogin(String openId, String openAccessToken) {
        Q1CacheUtils.setSPreferencesData(openIdKey, openId);
        Q1CacheUtils.setSPreferencesData(openAccessTokenKey, openAccessToken);
    }
    
    public void setInstallFirstLogin(boolean result) {
        Q1CacheUtils.setSPreferencesData(installFirstLoginKey, result);
    }
    
    public String getOpenId() {
        String result = Q1CacheUtils.getSPreferencesData(openIdKey, String.class);
        return TextUtils.isEmpty(result) ? "" : result;
    }
    
    public void setLoginTimes(int result) {
        // The current user id is appended to the key, so each user's count is kept apart and
        // getLoginTimes only finds it while the same id is current.
        Q1CacheUtils.setSPreferencesData(loginTimesKey+CacheFactory.obtainRepository(UserRepository.class).getUserId(), result);
    }
    
    public void saveTokens(String accessToken, String refreshToken) {
        Q1CacheUtils.setSPreferencesData(accessTokenKey, accessToken);
        Q1CacheUtils.setSPreferencesData(refreshTokenKey, refreshToken);
        // The refresh token is also pushed into the UserData singleton so it matches what was
        // persisted.
        UserData.getInstance().setRefreshToken(refreshToken);
    }

    
    /**
     * Held only in memory on this instance and never persisted, unlike the rest of the login
     * state; it starts false, as does loginChecked.
     */
    private boolean loginPending;
    
    public void setLoginPending(boolean result) {
        loginPending = result;
    }
    
    
    public String getAccessToken() {
        String result = Q1CacheUtils.getSPreferencesData(accessTokenKey, String.class);
        return TextUtils.isEmpty(result) ? "" : result;
    }
    
    private boolean loginChecked;
    
    public void setLoginChecked(boolean result) {
        loginChecked = result;
    }
    
    
    public String getRefreshToken() {
        String result = Q1CacheUtils.getSPreferencesData(refreshTokenKey, String.class);
        return TextUtils.isEmpty(result) ? "" : result;
    }
    
    public void setAccountManagerLoginState(boolean result) {
        Q1CacheUtils.setSPreferencesData(accountManagerLoginStateKey, result);
    }
    
    @Override
    public void doMigrate() {
        UserData.getInstance().setRefreshToken(Q1SpUtils.getRefreshToken());
        Q1CacheUtils.setSPreferencesData(accessTokenKey, Q1SpUtils.getAccessToken());
        Q1CacheUtils.setSPreferencesData(refreshTokenKey, Q1SpUtils.getRefreshToken());
        // The legacy phone is copied as-is, not Base64-encoded, which is why getPhone also accepts
        // a plain 11-digit value.
        Q1CacheUtils.setSPreferencesData(phoneKey, Q1SpUtils.getSavePhone());
        Q1CacheUtils.setSPreferencesData(loginTypeKey, Q1SpUtils.getLoginType());
        // The legacy bind-phone number for the current user seeds the login-times counter under
        // that user's key.
        setLoginTimes(Q1SpUtils.getBindPhoneNumber(CacheFactory.obtainRepository(UserRepository.class).getUserId()));
        Q1CacheUtils.setSPreferencesData(installFirstLoginKey, Q1SpUtils.getFirstLogin());
    }
    
    @Override
    public void doPreRead() {
        // read the stored tokens ahead of use
        getAccessToken();
        // The returned values are discarded; only the reads matter.
        getRefreshToken();
    }
    
    /**
     * Both tokens must be non-empty; one alone counts as having no tokens.
     */
    public boolean hasTokens() {
        return !TextUtils.isEmpty(getAccessToken()) && !TextUtils.isEmpty(getRefreshToken());
    }
    
    
    public String getPhone() {
        String result = Q1CacheUtils.getSPreferencesData(phoneKey, String.class);
        if (TextUtils.isEmpty(result)) {
            Q1LogUtils.w(Q1Tag.Q1_LOGIN,"当前手机为空");
            return "";
        } else {
            // A value that already passes isNumber11 is a plain number written by doMigrate and is
            // returned undecoded; anything else is treated as Base64 and decoded.
            if(MatcherUtils.isNumber11(result)){
                Log.w("Q1SDK_SDK", "直接返回数字 getPhone = " + result);
                return result;
            }
            Log.w("Q1SDK_SDK", "getPhone = " + result);
            return Base64Util.decode(result);
        }
    }
    
    public int getLoginType() {
        Integer result = Q1CacheUtils.getSPreferencesData(loginTypeKey, Integer.class);
        // -200 marks a value that was never stored; getLoginWay uses the same marker.
        return result == null ? -200 : result;
    }
    
    public int getLoginWay() {
        Integer result = Q1CacheUtils.getSPreferencesData(loginWayKey, Integer.class);
        return result == null ? -200 : result;
    }
    
    public int getLoginTimes() {
        Integer result = Q1CacheUtils.getSPreferencesData(loginTimesKey+CacheFactory.obtainRepository(UserRepository.class).getUserId(), Integer.class);
        return result == null ? 0 : result;
    }
    
    public boolean isInstallFirstLogin() {
        // if never set, default true
        Boolean result = Q1CacheUtils.getSPreferencesData(installFirstLoginKey, Boolean.class);
        // An absent value counts as a first login, so only an explicit false turns this off;
        // isAccountManagerLoginState uses the same default.
        return result == null || result;
    }

    private void autoLoginFromApplet() {
        // Runs only when paste is enabled in metadata; a missing entity or either token being
        // empty leaves the stored tokens untouched.
        if(Q1MetaUtils.isOpenPaste()){
            LoginTokenEntity loginTokenEntity = LoginTokenManager.readLoginToken();
            if(null != loginTokenEntity && !TextUtils.isEmpty(loginTokenEntity.getAccessToken()) && !TextUtils.isEmpty(loginTokenEntity.getRefreshToken())){
                saveTokens(loginTokenEntity.getAccessToken(), loginTokenEntity.getRefreshToken());
                // Tokens are saved even when the parsed access token has no user id; only the
                // appletLogin tracking event, sent to both report targets, requires one.
                if(!TextUtils.isEmpty(LoginTokenManager.parseAccessToken(loginTokenEntity.getAccessToken()).getUserId())){
                    Q1Logger.builder(ReportFrom.FROM_SDK, getTag()).action("appletLogin").target(ReportTarget.BC_USER).target(ReportTarget.THINKING_SDK).track();
                }
            }
        }
    }

    public boolean isLoginPending() {
        return loginPending;
    }
    
    public boolean hasUserKey() {
        // True when UserRepository holds a non-empty user id, whether or not tokens are stored.
        return !TextUtils.isEmpty(CacheFactory.obtainRepository(UserRepository.class).getUserId());
    }
    
    public boolean isLoginChecked() {
        return loginChecked;
    }
    
    public boolean isAccountManagerLoginState() {
       Boolean result = Q1CacheUtils.getSPreferencesData(accountManagerLoginStateKey, Boolean.class);
       return result == null || result;
    }

    @Override
    public void onStart() {
        // Starts the token import from LoginTokenManager when the repository starts.
        autoLoginFromApplet();
    }
}
