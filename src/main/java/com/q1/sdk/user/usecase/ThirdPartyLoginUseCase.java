package com.q1.sdk.user.usecase;

import com.bytedance.ttgame.tob.login.DouyinLogin;
import com.q1.common.util.MetaUtils;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.callback.ThirdPartyCallback;
import com.q1.sdk.user.login.UserLoginCallback;
import com.q1.sdk.user.request.UserApi;
import com.taptap.sdk.login.TapTapLogin;
import com.tencent.qq.QQPlatform;
import com.tencent.wechat.WeChatPlatform;

/**
 * Third-party login: the platform app signs the player in (its SDK; stand-ins here), then the Q1
 * server logs in the account linked to that platform account. Login types: 7 WeChat, 8 QQ,
 * 9 TapTap, 10 Douyin. The game's platform app ids are manifest meta-data.
 */
public class ThirdPartyLoginUseCase {
    private static final String WX_APP_ID = "Q1_WX_APPID";
    private static final String QQ_APP_ID = "Q1_QQ_APPID";
    private static final String TAPTAP_CLIENT_ID = "Q1_TAPTAP_CLIENT_ID";
    private static final String DOUYIN_CLIENT_KEY = "Q1_DOUYIN_CLIENT_KEY";

    private static UserLoginCallback loginCallback(int loginType) {
        return UserLoginCallback.newBuilder().setLoginType(loginType).build();
    }

    /**
     * The platform refused: the player sees why and the login counts as failed.
     */
    private static void authFailed(int loginType, int code, String msg) {
        Q1ToastUtils.showServerTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
        loginCallback(loginType).onFailure(code, msg);
    }

    private static void openUserLogin(final String appIdKey, final int loginType, String openId, String token) {
        UserApi.getInstance().openUserLogin(MetaUtils.getString(appIdKey), loginType, token, openId, loginCallback(loginType));
    }

    public void loginWeixin() {
        WeChatPlatform.authorize(MetaUtils.getString(WX_APP_ID), new WeChatPlatform.AuthListener() {
            @Override
            public void onAuth(String openId, String token) {
                openUserLogin(WX_APP_ID, 7, openId, token);
            }

            @Override
            public void onError(int code, String msg) {
                authFailed(7, code, msg);
            }
        });
    }

    public void weixinLogin() {
        loginWeixin();
    }

    public void loginWithType7() {
        loginWeixin();
    }

    /**
     * With a callback the QQ answer goes to it instead of logging in.
     */
    public void loginQQ(final ThirdPartyCallback callback) {
        QQPlatform.authorize(MetaUtils.getString(QQ_APP_ID), new QQPlatform.AuthListener() {
            @Override
            public void onAuth(String openId, String token) {
                if (callback != null) {
                    callback.onAuth(openId, token);
                } else {
                    openUserLogin(QQ_APP_ID, 8, openId, token);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                } else {
                    authFailed(8, code, msg);
                }
            }
        });
    }

    public void qqLogin(ThirdPartyCallback callback) {
        loginQQ(callback);
    }

    public void loginWithType8(ThirdPartyCallback callback) {
        loginQQ(callback);
    }

    public void loginTapTap() {
        final String clientId = MetaUtils.getString(TAPTAP_CLIENT_ID);
        TapTapLogin.login(clientId, new TapTapLogin.Callback() {
            @Override
            public void onAuth(String openId, String token) {
                String ext = String.valueOf(CacheFactory.obtainUseCase(ChannelUseCase.class).getLoginExt());
                UserApi.getInstance().openTapLogin(ext, 9, token, clientId, loginCallback(9));
            }

            @Override
            public void onError(int code, String msg) {
                authFailed(9, code, msg);
            }
        });
    }

    public void taptapLogin() {
        loginTapTap();
    }

    public void loginWithType9() {
        loginTapTap();
    }

    public void loginDouyin() {
        DouyinLogin.login(MetaUtils.getString(DOUYIN_CLIENT_KEY), new DouyinLogin.Callback() {
            @Override
            public void onAuth(String openId, String token) {
                openUserLogin(DOUYIN_CLIENT_KEY, 10, openId, token);
            }

            @Override
            public void onError(int code, String msg) {
                authFailed(10, code, msg);
            }
        });
    }

    public void douyinLogin() {
        loginDouyin();
    }

    public void loginWithType10() {
        loginDouyin();
    }
}
