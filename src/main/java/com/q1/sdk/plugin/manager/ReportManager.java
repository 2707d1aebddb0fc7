/*
 * Turns a role event into a UserExtraData record and submits it through U8Platform. This happens
 * only in channel builds; otherwise the call returns at once.
 */
package com.q1.sdk.plugin.manager;

import com.q1.sdk.plugin.utils.PluginTools;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8Platform;

import java.util.Map;

/**
 * Channel report: in a channel build, role events from ChannelReportInterceptor go to the channel
 * SDK as extra data.
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(String action, Map<String, Object> ext) {
        // Non-channel builds drop the event before ext is read.
        if (!PluginTools.isChannelSDK()) {
            return;
        }
        // Action names map to data types: "selectServer" gives 1, "create" gives 2 and "login"
        // gives 3. Any other name, such as "levelUp", gives 4.
        int dataType;
        switch (action) {
            case "selectServer":
                dataType = 1;
                break;
            case "create":
                dataType = 2;
                break;
            case "login":
                dataType = 3;
                break;
            default:
                dataType = 4;
                break;
        }
        UserExtraData data = new UserExtraData();
        data.setDataType(dataType);
        Object serverId = ext.get("serverId");
        // Only a Number is accepted as the server ID: Integer 12 gives 12, the String "12" gives
        // 0, and Long 5000000000 is truncated by intValue().
        data.setServerID(serverId instanceof Number ? ((Number) serverId).intValue() : 0);
        data.setRoleID(text(ext.get("roleId")));
        data.setRoleName(text(ext.get("roleName")));
        data.setRoleLevel(text(ext.get("roleLevel")));
        // The whole ext map goes along as extra, including the keys already copied out above.
        data.setExtra(ext);
        U8Platform.getInstance().submitExtraData(data);
    }

    private static String text(Object value) {
        // Null becomes "", and anything else goes through String.valueOf, so Integer 30 becomes
        // "30".
        return value == null ? "" : String.valueOf(value);
    }
}
