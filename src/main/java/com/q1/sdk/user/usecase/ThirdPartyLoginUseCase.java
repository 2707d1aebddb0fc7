/*
 * Every public method here ends in the private login with a platform app, a meta-data key and a
 * login type, so the aliases of one type behave the same. login reads the app id from meta-data
 * and asks the platform app to authorize. On success it hands the platform token to UserApi with
 * the login type, and the server's answer reaches a UserLoginCallback built for that type. On
 * refusal the player gets a toast, and the same kind of callback reports the failure.
 */
package com.q1.sdk.user.usecase;

import com.bytedance.ttgame.tob.login.DouyinLogin;
import com.q1.common.util.MetaUtils;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.callback.ThirdPartyCallback;
import com.q1.sdk.user.login.UserLoginCallback;
import com.q1.sdk.user.request.UserApi;
import com.standin.PlatformApp;
import com.taptap.sdk.login.TapTapLogin;
import com.tencent.qq.QQPlatform;
import com.tencent.wechat.WeChatPlatform;

/**
 * Third-party login: the platform app signs the player in (its SDK; stand-ins here), then the Q1
 * server logs in the account linked to that platform account. Login types: 7 WeChat, 8 QQ,
 * 9 TapTap, 10 Douyin. The game's platform app ids are manifest meta-data. The callers name each
 * login in several ways.
 */
public class ThirdPartyLoginUseCase {

    private static void login(PlatformApp app, String appIdKey, final int loginType) {
        // Read before authorize and captured by the listener, so the id the platform authorized
        // against is the one sent to the server.
        final String appId = MetaUtils.getString(appIdKey);
        app.authorize(appId, new PlatformApp.AuthListener() {
            @Override
            public void onAuth(String openId, String token) {
                // A fresh callback for each answer, set up only with the login type; nothing from
                // the public caller travels with it.
                UserLoginCallback callback = UserLoginCallback.newBuilder().setLoginType(loginType).build();
                if (loginType == 9) {
                    // TapTap sends no open id; its client id goes as the open app id
                    String ext = String.valueOf(CacheFactory.obtainUseCase(ChannelUseCase.class).getLoginExt());
                    // Here the ext from ChannelUseCase leads and the app id comes fourth;
                    // openUserLogin below puts the app id first and the platform open id fourth.
                    UserApi.getInstance().openTapLogin(ext, loginType, token, appId, callback);
                } else {
                    UserApi.getInstance().openUserLogin(appId, loginType, token, openId, callback);
                }
            }

            /**
             * The platform refused: the player sees why and the login counts as failed.
             */
            @Override
            public void onError(int code, String msg) {
                Q1ToastUtils.showServerTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
                // The failure goes through a newly built callback just as success does, so the
                // platform's code and message go out unchanged.
                UserLoginCallback.newBuilder().setLoginType(loginType).build().onFailure(code, msg);
            }
        });
    }

    /**
     * The four login kinds differ only in the platform app, the meta-data key that holds its id,
     * and the number; every alias below ends in one of these four methods.
     */
    public void weixinLogin() {
        login(WeChatPlatform.APP, "Q1_WX_APPID", 7);
    }

    public void loginWeixin() {
        weixinLogin();
    }

    public void loginWithType7() {
        weixinLogin();
    }

    /**
     * callback: every caller passes none.
     */
    public void qqLogin(ThirdPartyCallback callback) {
        login(QQPlatform.APP, "Q1_QQ_APPID", 8);
    }

    public void loginQQ(ThirdPartyCallback callback) {
        qqLogin(callback);
    }

    public void loginWithType8(ThirdPartyCallback callback) {
        qqLogin(callback);
    }

    public void taptapLogin() {
        login(TapTapLogin.APP, "Q1_TAPTAP_CLIENT_ID", 9);
    }

    public void loginTapTap() {
        taptapLogin();
    }

    public void loginWithType9() {
        taptapLogin();
    }

    public void douyinLogin() {
        login(DouyinLogin.APP, "Q1_DOUYIN_CLIENT_KEY", 10);
    }

    public void loginDouyin() {
        douyinLogin();
    }

    public void loginWithType10() {
        douyinLogin();
    }
}
