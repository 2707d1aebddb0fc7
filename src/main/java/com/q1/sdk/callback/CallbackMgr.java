/*
 * Passes SDK and channel events to game callbacks kept in static fields. Each register method
 * overwrites its slot, and events are not queued for a callback registered later. Login and pay
 * results come either from the SDK side as UserInfo and PaymentResult, or from the channel side as
 * UToken and raw codes. The channel paths also notify the U8 callback with a JSON form of the
 * token. For payments they pass the order fields from Q1SDKWrapper.getPayJson to its tracking
 * calls. Every callback call is guarded by a null check.
 */
package com.q1.sdk.callback;

import android.util.Log;

import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.entity.UserInfo;
import com.q1.support.Q1SDKWrapper;
import com.u8.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackMgr {

    /**
     * Each slot holds a single listener, so registering null turns that dispatch into a no-op. The
     * login and pay slots are public and can be set directly, bypassing the register methods.
     */
    public static IQ1SdkLoginCallback sLoginCallback;
    public static IQ1SdkPayCallback sPayCallback;
    private static U8Callbck u8Callbck;
    private static IQ1IDAuthCallback sIDAuthCallback;
    private static IQ1SdkAgreePriCallback sAgreePriCallback;

    public static void registerLoginCallback(IQ1SdkLoginCallback callback) {
        sLoginCallback = callback;
    }

    public static void registerPayCallback(IQ1SdkPayCallback callback) {
        sPayCallback = callback;
    }

    public static void dispatchLoginSuc(UserInfo userInfo) {
        if (sLoginCallback != null) {
            // Integer.parseInt throws NumberFormatException for a userId or pid that is not a
            // decimal int, such as "12a" or "3000000000". That exception is not caught here.
            Q1UserInfo info = new Q1UserInfo(userInfo.getSession(), Integer.parseInt(userInfo.getUserId()), Integer.parseInt(Q1SDKWrapper.pid()));
            info.setOpenInfo(userInfo.getOpenInfo());
            sLoginCallback.onLogin(info);
        }
    }

    public static void dispatchLoginFailed(int errCode, String msg) {
        if (sLoginCallback != null) {
            sLoginCallback.onError(errCode, msg);
        }
    }

    public static void dispatchPaySuc(PaymentResult payInfo) {
        if (sPayCallback != null) {
            // Success is always reported with the fixed code 1001 plus the result's message.
            sPayCallback.onResponse(1001, payInfo.getMessage());
        }
    }

    public static void dispatchPayFailed(int errCode, String errMsg) {
        if (sPayCallback != null) {
            // error code 1 is reported to the game as 1003
            if (errCode == 1) {
                sPayCallback.onErrorResponse(1003, errMsg);
            } else {
                sPayCallback.onErrorResponse(errCode, errMsg);
            }
        }
    }

    public static void registerU8Callback(U8Callbck callback){
        u8Callbck = callback;
    }

    public static void channelDispatchu8Logout() {
        if (u8Callbck != null) {
            u8Callbck.onLogout();
        }
    }

    public static void channelDispatchPaySuc(String msg) {
        if (sPayCallback != null){
            sPayCallback.onResponse(1001, msg);
            // The game is notified before tracking. A missing key, such as no "orderSign", throws
            // JSONException, which skips only the tracking call after the game has already seen
            // success.
            JSONObject data = Q1SDKWrapper.getPayJson();
            try {
                Log.d("u8Tag: trackPayEnd", data.toString());
                // org.json getInt accepts a number or a numeric string such as "5" for serverId
                // and roleLevel, and throws JSONException otherwise.
                Q1SDKWrapper.trackPayEnd(data.getInt("serverId"),
                        data.getString("userId"),
                        data.getString("money"),
                        data.getString("roleId"),
                        data.getString("roleName"),
                        data.getInt("roleLevel"),
                        data.getString("orderNo"),
                        data.getString("orderItem"),
                        data.getString("orderSign"),
                        data.getString("currencyType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void channelDispatchPayFailed(int errCode, String errMsg) {
        if (sPayCallback != null){
            // channel error code 33 is reported to the game as 1003
            if (errCode == 33) {
                sPayCallback.onErrorResponse(1003, errMsg);
            } else {
                sPayCallback.onErrorResponse(errCode, errMsg);
            }
            // Cancel tracking runs for every failure code, including 33 after it is mapped to
            // 1003.
            JSONObject data = Q1SDKWrapper.getPayJson();
            try {
                Log.d("u8Tag: trackPayCancle", data.toString());
                Q1SDKWrapper.trackPayCancel(data.getInt("serverId"),
                        data.getString("userId"),
                        data.getString("money"),
                        data.getString("roleId"),
                        data.getString("roleName"),
                        data.getInt("roleLevel"),
                        data.getString("orderNo"),
                        data.getString("orderItem"),
                        data.getString("orderSign"),
                        data.getString("currencyType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void channelDispatchU8SwitchAccount(UToken data){
        if(u8Callbck != null){
            // The switch-account listener receives the JSON built by parseToken, or "" if building
            // it failed.
            u8Callbck.onSwitchAccount(parseToken(data));
        }
    }

    public static void channelDispatchDouYin(String openExtraInfo) {
        Log.d("U8Tag", "channelDispatchDouYin u8Callbck:" + u8Callbck + ", data:" + openExtraInfo);
        if (u8Callbck != null) {
            u8Callbck.onOpenExtraInfo(openExtraInfo);
        }
    }



    public static void channelDispatchIDAuth(int type){
        if (sIDAuthCallback != null){
            sIDAuthCallback.onAuthSuccess(type);
        }
    }

    public static void u8ExitGame(){
        if (u8Callbck!=null){
            u8Callbck.onGameExit();
        }
    }

    public static void channeldispatchLoginFailed(int errCode, String msg) {
        if(u8Callbck != null){
            u8Callbck.onError(errCode,msg);
        }
        // The game's login callback always gets a fixed failure message, so the channel's own msg
        // never reaches the game.
        dispatchLoginFailed(errCode, "登录失败");
    }

    public static void channeldispatchLoginSuc(UToken data) {
        if (sLoginCallback != null) {
            // Unlike dispatchLoginSuc, the user id is taken as an int straight from the token and
            // no open info is attached.
            Q1UserInfo info = new Q1UserInfo(data.getToken(), data.getUserID(), Integer.parseInt(Q1SDKWrapper.pid()));
            sLoginCallback.onLogin(info);
        }
        // One channel login can reach both listeners: the game's login callback first, then the U8
        // callback.
        if(u8Callbck != null){
            u8Callbck.onLogin(parseToken(data));
        }
    }

    public static void registerIDAuthCallback(IQ1IDAuthCallback callback) {
        sIDAuthCallback = callback;
    }

    public static void registerAgreePriCallback(IQ1SdkAgreePriCallback callback) {
        sAgreePriCallback = callback;
    }

    public static void dispatchAgreePriResult(Boolean result) {
        if (sAgreePriCallback != null){
            // The Boolean is forwarded unboxed-free, so a null result reaches the listener as
            // null.
            sAgreePriCallback.onAgreePri(result);
        }
    }


    /**
     * putOpt skips null values, so a token field that is null is left out of the JSON instead of
     * written as null. The keys are used exactly as spelled, including "sdkUserNam". On
     * JSONException the method prints the trace and returns "".
     */
    private static String parseToken(UToken tk){
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.putOpt("userID",tk.getUserID());
            json.putOpt("sdkUserID",tk.getSdkUserID());
            json.putOpt("username",tk.getUsername());
            json.putOpt("sdkUserNam",tk.getSdkUsername());
            json.putOpt("token",tk.getToken());
            json.putOpt("timestamp",tk.getTimestamp());
            json.putOpt("extension",tk.getExtension());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
