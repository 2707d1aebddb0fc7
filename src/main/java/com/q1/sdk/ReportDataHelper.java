/*
 * Keeps the game's current server, role, level and user ids in GameDataManager and sends game
 * events and analytics as Q1Logger reports. The trackX methods store fields from EventParams
 * through keepRole (or, for server selection, just server and user ids), notify Advertiser for
 * login, create and level-up, then pass params.toMap() to event(). The other methods build a
 * property map, from one key via single() or from JSON text via parse(), and hand it to
 * analytics(). analytics() merges that map over superProperties, which registerSuperProperties
 * fills earlier and which is shared across threads under its own lock.
 */
package com.q1.sdk;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.report.constants.SDKActionList;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.EventParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The game's event and analytics calls, sent through Q1Logger on the report chain. Analytics calls
 * carry the registered super properties and go to BC_USER and THINKING_GAME; the tracked game
 * events (EventParams) go to BC_START (start, update) or BC_USER, and THINKING_SDK or THINKING_GAME.
 */
public class ReportDataHelper {
    /**
     * Properties added to every analytics() report. Entries are only added or replaced, never
     * removed here, and every access synchronizes on the map itself.
     */
    private static final Map<String, Object> superProperties = new HashMap<>();

    public static void trackRoleLogin(EventParams params) {
        keepRole(params);
        Advertiser.getInstance().roleLogin();
        event(SDKActionList.LOGIN, ReportTarget.BC_USER, params);
    }

    public static void trackCreateRole(EventParams params) {
        keepRole(params);
        Advertiser.getInstance().createRole();
        event(SDKActionList.CREATE, ReportTarget.BC_USER, params);
    }

    public static void trackLevelUp(EventParams params) {
        keepRole(params);
        Advertiser.getInstance().levelUp();
        event(SDKActionList.UPGRADE, ReportTarget.BC_USER, params);
    }

    public static void trackSelectServer(EventParams params) {
        // Only the server and user ids are stored here; the role id and levels in GameDataManager
        // keep whatever earlier calls set.
        GameDataManager.getInstance().setServerId(params.getServerId());
        GameDataManager.getInstance().setGameUserId(params.getUserId());
        event(SDKActionList.SELECT_SERVER, ReportTarget.BC_USER, params);
    }

    public static void createRole(int serverId, String eventName, int roleId, String roleName, int money, int roleLevel,
                                  int vipLevel, int gender, String extra, String eventParameters) {
        // Keys are layered in order: the parsed JSON first, then gender, then the fixed role
        // fields in role(). A "gender" or "roleId" key inside eventParameters is therefore
        // overwritten. Empty or invalid JSON leaves only the fixed fields.
        Map<String, Object> ext = parse(eventParameters);
        ext.put("gender", gender);
        // A null or empty eventName falls back to "createRole".
        role(TextUtils.isEmpty(eventName) ? "createRole" : eventName, serverId, roleId, roleName, money, roleLevel, vipLevel, extra, ext);
    }

    public static void login(int serverId, int roleId, String roleName, int money, int roleLevel, int vipLevel, String extra) {
        // A new mutable map is passed because role() writes its fields into ext.
        role("roleLoginTrack", serverId, roleId, roleName, money, roleLevel, vipLevel, extra, new HashMap<String, Object>());
    }

    /**
     * Stores server, role id, role level and VIP level in GameDataManager, then writes them with
     * name, money and extra into ext, replacing same-named keys the caller put there. roleId is
     * turned into a String in both places, so role 1001 is reported as "1001", not as a number.
     */
    private static void role(String action, int serverId, int roleId, String roleName, int money, int roleLevel, int vipLevel,
                             String extra, Map<String, Object> ext) {
        GameDataManager data = GameDataManager.getInstance();
        data.setServerId(serverId);
        data.setRoleId(String.valueOf(roleId));
        data.setRoleLevel(roleLevel);
        data.setVipLevel(vipLevel);
        ext.put("serverId", serverId);
        ext.put("roleId", String.valueOf(roleId));
        ext.put("roleName", roleName);
        ext.put("money", money);
        ext.put("roleLevel", roleLevel);
        ext.put("vipLevel", vipLevel);
        ext.put("extra", extra);
        analytics(action, ext);
    }

    public static void vipLevelUp(int vipLevel) {
        GameDataManager.getInstance().setVipLevel(vipLevel);
        // Like levelUp below, the new value is stored in GameDataManager before it is reported.
        analytics("vipLevelUp", single("vipLevel", vipLevel));
    }

    public static void levelUp(int level) {
        GameDataManager.getInstance().setRoleLevel(level);
        analytics("levelUp", single("roleLevel", level));
    }

    public static void updateName(String name) {
        // Unlike levelUp and vipLevelUp, the name and the revenue are only reported and are not
        // stored in GameDataManager.
        analytics("updateName", single("roleName", name));
    }

    public static void updateTotalRevenue(int money) {
        analytics("updateTotalRevenue", single("totalRevenue", money));
    }

    public static void profileSetOnce(String properties) {
        // Each top-level key of the JSON becomes one property. Invalid JSON still sends
        // "userSetOnce", carrying only the super properties.
        analytics("userSetOnce", parse(properties));
    }

    /**
     * value: the game's String, boolean, long or double.
     */
    public static void profileSetOnce(String key, Object value) {
        analytics("userSetOnce", single(key, value));
    }

    public static void profileSet(String properties) {
        analytics("userSet", parse(properties));
    }

    public static void profileSet(String key, Object value) {
        analytics("userSet", single(key, value));
    }

    public static void profileAppend(String key, String value) {
        analytics("userAppend", single(key, value));
    }

    public static void profileIncrement(String key, long value) {
        // Reported under the action "userAdd", with value boxed as a Long.
        analytics("userAdd", single(key, value));
    }

    public static void track(String eventName, String eventParameters) {
        analytics(eventName, parse(eventParameters));
    }

    public static void registerSuperProperties(String properties) {
        synchronized (superProperties) {
            // A key already registered is replaced by the new value. Invalid or empty JSON adds
            // nothing.
            superProperties.putAll(parse(properties));
        }
    }

    static void analytics(String action, Map<String, Object> ext) {
        Map<String, Object> all;
        synchronized (superProperties) {
            // The super properties are copied under the lock, so the lock is held only for the
            // copy and superProperties is never changed by an event.
            all = new HashMap<>(superProperties);
        }
        // The event's own keys are laid over the copy, so they win. With super {"channel":"a"} and
        // ext {"channel":"b"}, the report carries "b".
        all.putAll(ext);
        Q1Logger.builder(ReportFrom.FROM_GAME, Q1Tag.Q1_REPORT).action(action).ext(all)
                .target(ReportTarget.BC_USER, ReportTarget.THINKING_GAME).track();
    }

    private static void keepRole(EventParams params) {
        GameDataManager data = GameDataManager.getInstance();
        data.setServerId(params.getServerId());
        data.setRoleId(params.getRoleId());
        data.setRoleLevel(params.getRoleLevel());
        data.setGameUserId(params.getUserId());
    }

    /**
     * A tracked game event (Q1PlatformSDK.trackX) to its BC target and the Thinking one.
     */
    static void event(String action, ReportTarget target, EventParams params) {
        // Sends to the caller's BC target plus the Thinking target that thinking() picks. Super
        // properties are not added to these events.
        Q1Logger.builder(ReportFrom.FROM_GAME, Q1Tag.Q1_REPORT).action(action).ext(params.toMap())
                .target(target, thinking(action)).track();
    }

    static void update(String action, String msg) {
        // Carries a single "msg" field to BC_START and THINKING_SDK, without super properties.
        Q1Logger.builder(ReportFrom.FROM_GAME, Q1Tag.Q1_REPORT).action(action).ext("msg", msg)
                .target(ReportTarget.BC_START, ReportTarget.THINKING_SDK).track();
    }

    /**
     * The SDK's own actions go to THINKING_SDK (a held cloud-game "login"/"create" is then resent
     * once, see BaseCloudDispatchInterceptor), the game's own to THINKING_GAME.
     */
    private static ReportTarget thinking(String action) {
        // Actions that SDKActionList contains go to THINKING_SDK; any other action goes to
        // THINKING_GAME.
        return SDKActionList.contains(action) ? ReportTarget.THINKING_SDK : ReportTarget.THINKING_GAME;
    }

    private static Map<String, Object> single(String key, Object value) {
        // A new mutable HashMap, so callers and analytics() can add to it.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * A JSON object's fields; nested objects and arrays are kept as JSON text.
     */
    private static Map<String, Object> parse(String json) {
        // Always returns a mutable HashMap, even when empty, so createRole can put gender into it.
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                // Nested objects and arrays are kept as their JSON text, and JSON null becomes
                // Java null. {"a":{"b":1},"c":null,"d":2} gives a → "{\"b\":1}", c → null and d →
                // 2.
                map.put(key, value instanceof JSONObject || value instanceof JSONArray ? value.toString()
                        : value == JSONObject.NULL ? null : value);
            }
        } catch (JSONException e) {
            // The JSONObject constructor throws before any key is read, so on an error the map
            // comes back empty and only the raw text is logged.
            Q1LogUtils.w(Q1Tag.Q1_REPORT, "事件参数不是JSON对象：" + json);
        }
        return map;
    }
}
