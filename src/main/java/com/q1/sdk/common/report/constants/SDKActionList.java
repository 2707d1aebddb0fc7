/*
 * Lists the BC action names the SDK itself sends, as constants for the common ones and a lookup
 * set for all of them. contains tells an SDK action from a game action by exact name.
 */
package com.q1.sdk.common.report.constants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's own BC actions. BCPublicInterceptor marks every other action with fromGame "1".
 */
public class SDKActionList {
    /**
     * These constants are also the keys BcReportEventCheck uses to choose the required fields.
     */
    public static final String LOGIN = "login";
    public static final String ROLE_LOGIN_ERROR = "roleLoginError";
    public static final String CREATE = "create";
    public static final String UPGRADE = "upgrade";
    public static final String SELECT_SERVER = "selectServer";
    public static final String PAY_BEGIN = "payBegin";
    public static final String PAY_END = "payEnd";
    public static final String PAY_ERROR = "payError";
    public static final String PAY_CANCEL = "payCancel";
    public static final String SDK_LOGIN = "sdkLogin";
    public static final String SDK_LOGIN_ERROR = "sdkLoginError";
    public static final String USER_LOGIN = "userLogin";
    public static final String USER_LOGIN_ERROR = "userLoginError";
    public static final String UPDATE_BEGIN = "updateBegin";
    public static final String UPDATE_END = "updateEnd";
    public static final String UPDATE_ERROR = "updateError";
    public static final String PURCHASE = "purchase";

    /**
     * The lookup set holds every constant above plus more SDK actions given only as literals. A
     * new SDK action must be added here, or it is treated as a game action.
     */
    private static final Set<String> ACTIONS = new HashSet<>(Arrays.asList(LOGIN, ROLE_LOGIN_ERROR, CREATE,
            UPGRADE, SELECT_SERVER, PAY_BEGIN, PAY_END, PAY_ERROR, PAY_CANCEL, SDK_LOGIN, SDK_LOGIN_ERROR,
            USER_LOGIN, USER_LOGIN_ERROR, UPDATE_BEGIN, UPDATE_END, UPDATE_ERROR, PURCHASE,
            "simulatorLoginError", "appletLogin", "realNameBegin", "payOrderStart", "payOrderOk", "payOrderError",
            "reportError", "sdkInitError", "sdkToast", "uiAction", "loginActionFail", "loginTrace", "loginTraceEvent",
            "sdkUpdateCheck", "sdkDownloadPatch", "sdkDownloadPatchFailed", "sdkParsePatch", "sdkParsePatchFailed",
            "sdkInstallPatch", "sdkInstallPatchFailed"));

    public static boolean contains(String action) {
        // Case-sensitive exact match: "payBegin" is found, while "PayBegin" and null are not.
        return ACTIONS.contains(action);
    }
}
