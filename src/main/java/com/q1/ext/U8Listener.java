/*
 * Holds the single static listener given to U8Platform.init, translating U8 result codes into
 * CallbackMgr dispatches for login, real-name status, logout, account switch, payment and an ad-id
 * message. When the channel supports queryAntiAddiction, login success takes two steps: the token
 * is cached, the query starts, and a later onResult with code 27 or 29 dispatches login success
 * with that cached token followed by the ID-auth value. The cached token and parsed value live in
 * the anonymous instance and persist between calls. Codes that no switch handles are only logged
 * or ignored.
 */
package com.q1.ext;

import android.util.Log;

import com.q1.sdk.Q1PlatformSDK;
import com.q1.sdk.callback.CallbackMgr;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.util.List;

public class U8Listener {

    public static U8InitListener u8InitListener = new U8InitListener() {
        // Token from the latest login that supported the query; it is not cleared after dispatch,
        // so any later 27 or 29 result reuses it.
        private UToken cacheToken = null;
        // Last parsed real-name status, reset to 0 when the result text is not an integer.
        private int U8User_RealNameValue = 0;
        @Override
        public void onInitResult(int code, String msg) {
            Log.d("U8Tag", "init result.code:" + code + ";msg:" + msg);
            switch (code) {
                case 2:
                    //初始化失败处理
                    Log.d("U8Tag", "初始化失败");
                    break;
                case 1:
                    //初始化成功处理
                    int q1_game_p = ExtUtils.getInt("Q1_GAME_PRIVACY", 0);
                    if (q1_game_p == 1) {
                        Q1PlatformSDK.setReporterInfo();
                        Log.d("U8Tag", "SetReporterInfo");
                    }
                    Log.d("U8Tag", "初始化成功");
                    break;
            }
        }

        @Override
        public void onLoginResult(int code, UToken uToken) {
            switch (code) {
                case 4:
                    //登录成功处理
                    Log.d("U8Tag", "登录成功");
                    // With query support, login success is held back until onResult reports the
                    // real-name status; otherwise it is dispatched at once with this token.
                    if (U8User.getInstance().isSupport("queryAntiAddiction")) {
                        //查询实名状态
                        cacheToken = uToken;
                        Log.d("U8Tag", "query anti addiction start");
                        U8User.getInstance().queryAntiAddiction();
                    } else {
                        Log.d("U8Tag", "渠道不支持实名认证");
                        CallbackMgr.channeldispatchLoginSuc(uToken);
                    }
                    break;
                case 5:
                    //登录失败处理
                    Log.d("U8Tag", "登录失败");
                    // Failure is always reported with code 2003 and an empty message, whatever the
                    // SDK supplied.
                    CallbackMgr.channeldispatchLoginFailed(2003, "");
                    break;
            }
        }

        @Override
        public void onResult(int code, String s) {
            Log.d("U8Tag", "onResult code:" + code + ", msg:" + s);
            switch (code) {
                case 27:
                case 29:
                    // Example: a result text of "18" yields 18, while "" or null throws and yields
                    // 0; in both cases login success is sent before the ID-auth value.
                    try {
                        U8User_RealNameValue = Integer.parseInt(s);
                    } catch (Exception ex) {
                        U8User_RealNameValue = 0;
                    }
                    //查询实名状态回来了，处理实名信息
                    Log.d("U8Tag", "query anti addiction end");
                    //实名返回之后再回调给Unity登录成功
                    CallbackMgr.channeldispatchLoginSuc(cacheToken);
                    //这里是实名认证结果回调
                    CallbackMgr.channelDispatchIDAuth(U8User_RealNameValue);
                    break;
                case 2000:
                    Log.d("U8SDK", "douyin ad id info:" + s);
                    CallbackMgr.channelDispatchDouYin(s);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSinglePayResult(int code, U8Order order) {

        }

        @Override
        public void onProductQueryResult(List<ProductQueryResult> list) {

        }

        @Override
        public void onLogout() {
            CallbackMgr.channelDispatchu8Logout();
            Log.d("U8Tag", "onLogout");
        }

        @Override
        public void onSwitchAccount(UToken uToken) {
            // A null token counts as failure and nothing is dispatched.
            if (uToken == null) {
                Log.d("U8Tag", "Switch account failed!");
            } else {
                CallbackMgr.channelDispatchU8SwitchAccount(uToken);
            }
        }

        @Override
        public void onPayResult(int code, String s) {
            Log.d("U8SDK", "pay result. code:" + code + ";msg:" + s);
            switch (code) {
                // Success passes only the message; codes 11, 33 and 34 all go to the same failure
                // dispatch with their original code, so receivers tell them apart by code.
                case 10:
                    //支付成功处理
                    CallbackMgr.channelDispatchPaySuc(s);
                    Log.d("U8Tag", "支付成功");

                    break;
                case 11:
                    //支付失败处理
                    CallbackMgr.channelDispatchPayFailed(code, s);
                    Log.d("U8Tag", "支付失败");
                    break;
                case 33:
                    //支付取消处理
                    CallbackMgr.channelDispatchPayFailed(code, s);
                    Log.d("U8Tag", "支付取消");
                    break;
                case 34:
                    CallbackMgr.channelDispatchPayFailed(code, s);
                    Log.d("U8Tag", "未知错误");
                    break;
            }
        }

        @Override
        public void onDestroy() {

        }
    };
}
