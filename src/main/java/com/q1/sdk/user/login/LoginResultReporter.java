/*
 * Turns login, real-name auth, token refresh and password-change outcomes into result objects for
 * the game through CallbackManager, and sends matching analytics through Q1Logger.
 * reportLoginResult is the main path: it may end the login trace, flags a first-time user once,
 * picks a report by code, then always delivers the LoginResult. reportLoginError serves that path
 * and can also be called on its own. All members are static and keep no state of their own;
 * new-user state lives in NewUserRecorder.
 */
package com.q1.sdk.user.login;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.AuthResult;
import com.q1.sdk.entity.LoginResult;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.plugin.callback.CallbackManager;
import com.q1.sdk.plugin.utils.PluginTools;
import com.q1.sdk.user.service.record.NewUserRecorder;
import com.q1.sdk.user.usecase.LoginUseCase2;

public class LoginResultReporter {

    /**
     * Sent as the "msg" extra of the simulator and login-error reports.
     */
    private static final String sdkSourceParam = "from=AndroidSdk";

    private static Q1Tag getTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    private static void endLoginTrace(int code) {
        // Only the success code 0 and code 1000 close the login trace; every other code leaves it
        // open.
        if (code == 1000 || code == 0) {
            // 结束登录追踪上报
            CacheFactory.obtainUseCase(ReportTraceUseCase.class).endGameLoginReportTrace();
        }
    }

    /**
     * ****************** 向CP反馈登录结果接口 ********************
     */
    public static void reportLoginResult(int code, UserInfo userInfo, String msg) {
        endLoginTrace(code);
        LoginResult loginResult = new LoginResult();
        loginResult.setResult(code);
        loginResult.setMessage(msg);

        // A user recorded as new is flagged once and then removed from the recorder, so a later
        // result for the same user id is not flagged again.
        if (userInfo != null && NewUserRecorder.getInstance().isNewUser(userInfo.getUserId())) {
            userInfo.setNewUser(true);
            NewUserRecorder.getInstance().removeNewUser(userInfo.getUserId());
        }
        loginResult.setUserInfo(userInfo);
        Q1LogUtils.d(getTag(), "onLoginResult, code = " + code);

        String errorCode = String.valueOf(code);
        // The result object already holds the original code and message, so the changes made to
        // errorCode and msg below affect only the analytics reports.
        switch (code) {
            case 0: //成功
                // The login code is saved only on success here; reportChangePasswordLogin saves it
                // for every code.
                CacheFactory.obtainUseCase(LoginUseCase2.class).saveLoginCode(code);
                // 清空玩家数据上报缓存
                GameDataManager.getInstance().clearRoleData();
                if (!PluginTools.isChannelSDK()) {
                    Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                            .action("sdkLogin")
                            .target(ReportTarget.BC_USER)
                            .target(ReportTarget.THINKING_SDK)
                            .track();
                }
                reportLoginSuccess(userInfo);
                break;
            case 1000:
                // Code 1000 is reported with the error code and message of the toast code looked
                // up from ToastCode.CodeDetailLogin.BC_PARAM_11 instead of its own.
                ToastCode toastCode = ToastCode.getLoginCode(ToastCode.CodeFrom.BC, ToastCode.CodeDetailLogin.BC_PARAM_11);
                errorCode = toastCode.errorCode;
                msg = toastCode.errorMsg;
                reportLoginError(errorCode, msg);
                break;
            case 100201402://模拟器登录的错误码
                Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                        .action("simulatorLoginError")
                        .ext("msg", sdkSourceParam)
                        .target(ReportTarget.BC_USER)
                        .target(ReportTarget.THINKING_SDK)
                        .track();
                // 继续按登录异常上报
            default:
                // Reached by every unlisted code and, through the fall-through above, by the
                // simulator code, so that code yields both reports.
                reportLoginError(errorCode, msg);
                break;
        }

        // Runs after every branch, so the game receives the result whatever the code.
        CallbackManager.getInstance().onLoginCallback(loginResult);
    }

    /**
     * ****************** 向CP反馈实名认证结果接口 ********************
     */
    public static void reportAuthResult(int code, String msg, int ageBracket) {
        AuthResult authResult = new AuthResult();
        authResult.setResult(code);
        authResult.setMessage(msg);
        authResult.setAge(ageBracket);
        CallbackManager.getInstance().onAuthCallback(authResult);
    }

    /**
     * 上报登录成功的CallBack
     */
    private static void reportLoginSuccess(UserInfo userInfo) {
        // Without user info nothing is tracked; the error log is the only trace of the call.
        if (userInfo == null) {
            Q1LogUtils.e(Q1Tag.Q1_REPORT, "reportLoginSucCallback info 为空");
            return;
        }
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action("login_suc_callback")
                .params("userId", userInfo.getUserId())
                .params("token", userInfo.getSession())
                .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME)
                .track();
    }

    /**
     * ****************** 向CP反馈刷新Token结果接口 ********************
     */
    public static void reportTokenUpdate(String newToken, int errorCode) {
        Q1Logger.report(ReportConstants.UPGRADE_GAME_REFRESH_TOKEN, null, getTag());
        CallbackManager.getInstance().onUpdateTokenCallback(newToken, errorCode);
    }

    /**
     * 上报登录返回异常的打点
     */
    public static void reportLoginError(String errorCode, String errorMessage) {
        LogRequest.ReportBuilder builder = Q1Logger.builder(ReportFrom.FROM_SDK, getTag()).action("sdkLoginError")
                .ext("msg", sdkSourceParam).target(ReportTarget.BC_USER).target(ReportTarget.THINKING_SDK);
        // Message and error code are attached together or not at all: an empty or null message
        // drops the error code as well.
        if (!TextUtils.isEmpty(errorMessage)) {
            builder.ext("message", errorMessage);
            builder.ext("error_code", errorCode);
        }
        builder.track();
    }

    /**
     * 修改密码后登入回调
     *
     * @param code 回调码
     * @param userInfo 用户信息
     * @param message 回调信息
     */
    public static void reportChangePasswordLogin(int code, UserInfo userInfo, String message) {

        // Unlike reportLoginResult, this saves the code without checking it, does not end the
        // login trace and sends no analytics.
        CacheFactory.obtainUseCase(LoginUseCase2.class).saveLoginCode(code);

        LoginResult loginResult = new LoginResult();
        loginResult.setResult(code);
        loginResult.setMessage(message);
        if (userInfo != null && NewUserRecorder.getInstance().isNewUser(userInfo.getUserId())) {
            userInfo.setNewUser(true);
            NewUserRecorder.getInstance().removeNewUser(userInfo.getUserId());
        }
        loginResult.setUserInfo(userInfo);
        
        CallbackManager.getInstance().onChangPasswordLoginCallback(loginResult);
    }
}
