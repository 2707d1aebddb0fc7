/*
 * Checks a BC report request for expected fields and only logs warnings; it never changes or
 * blocks the request. checkParams looks in the request's params map for the app id, pid and uuid.
 * checkEvent looks in the ext map for the fields that the action's entry in EVENT_KEYS names.
 */
package com.q1.sdk.common.report;

import android.text.TextUtils;

import com.q1.common.reporter.entity.ReportRequest;
import com.q1.sdk.common.constants.ActionConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.report.constants.SDKActionList;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Warns about BC events that lack the public fields or the fields their action needs.
 */
public class BcReportEventCheck {
    private static final String[] PUBLIC_KEYS = {ActionConstants.APP_ID, ActionConstants.PID, ActionConstants.UUID};
    /**
     * Maps an action to its required ext keys. The arrays are shared between actions (login,
     * create and upgrade use one), so never modify them.
     */
    private static final Map<String, String[]> EVENT_KEYS = new HashMap<>();

    static {
        String[] role = {"serverId", "roleId"};
        // the game's pay events carry "amount", the SDK's own "money": only the order number is common
        String[] pay = {"orderNo"};
        EVENT_KEYS.put(SDKActionList.LOGIN, role);
        EVENT_KEYS.put(SDKActionList.CREATE, role);
        EVENT_KEYS.put(SDKActionList.UPGRADE, role);
        EVENT_KEYS.put(SDKActionList.SELECT_SERVER, new String[]{"serverId"});
        EVENT_KEYS.put(SDKActionList.PAY_BEGIN, pay);
        EVENT_KEYS.put(SDKActionList.PAY_END, pay);
        EVENT_KEYS.put(SDKActionList.PAY_ERROR, pay);
        EVENT_KEYS.put(SDKActionList.PAY_CANCEL, pay);
    }

    public static void checkParams(ReportRequest request) {
        for (String key : PUBLIC_KEYS) {
            Object value = request.getParamsMaps().get(key);
            // A value counts as missing when it is null or its string form is empty, so "" warns
            // but 0 does not.
            if (value == null || TextUtils.isEmpty(String.valueOf(value))) {
                Q1LogUtils.w(Q1Object.Q1ReportObject.getTag(), "BC事件[" + request.getAction() + "]缺少公共参数：" + key);
            }
        }
    }

    public static void checkEvent(ReportRequest request) {
        String[] keys = EVENT_KEYS.get(request.getAction());
        // Actions without an entry, e.g. uiAction, are not checked.
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            // Only null counts as missing here; an empty string passes.
            if (request.getReportExtMaps().get(key) == null) {
                Q1LogUtils.w(Q1Object.Q1ReportObject.getTag(), "BC事件[" + request.getAction() + "]缺少参数：" + key);
            }
        }
    }
}
