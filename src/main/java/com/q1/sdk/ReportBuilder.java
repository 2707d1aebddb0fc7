/*
 * A plain holder for server and role details. The constructor fills every public field, and all
 * fields stay writable afterwards. It has no validation or defaults beyond the field initializers.
 */
package com.q1.sdk;

import java.util.HashMap;

public class ReportBuilder {
    /* 选服 */
    public int serverId = 0;

    // 服务器名称
    public String serverName;

    // 角色id
    public String roleId;

    // 角色名
    public String roleName;

    // 角色等级
    public int roleLevel;

    // 用户VIP等级
    public int vipLevel;

    // 总充值数
    public int totalRevenue;

    // 接入方用户id
    public String gameUserId;

    // 登陆id
    public String loginId;

    // 角色创建时间
    public long roleCreateTime;

    // 角色等级变化时间
    public long roleLevelTime;

    // 扩展属性
    public HashMap<String, Object> extraMaps = new HashMap<String, Object>();

    /**
     * Every argument is stored as given; none is checked. Null strings and zero or negative
     * numbers are kept unchanged.
     */
    public ReportBuilder(
            /* 选服 */
            int serverId,

            // 服务器名称
            String serverName,

            // 角色id
            String roleId,

            // 角色名
            String roleName,

            // 角色等级
            int roleLevel,

            // 用户VIP等级
            int vipLevel,

            // 总充值数
            int totalRevenue,

            // 接入方用户id
            String gameUserId,

            // 登陆id
            String loginId,

            // 角色创建时间
            long roleCreateTime,

            // 角色等级变化时间
            long roleLevelTime,

            // 扩展属性
            HashMap<String, Object> extraMaps) {
        // This is the only constructor, so the initializers for serverId (0) and extraMaps (an
        // empty map) are always overwritten by the arguments.
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.totalRevenue = totalRevenue;
        this.gameUserId = gameUserId;
        this.loginId = loginId;
        this.roleCreateTime = roleCreateTime;
        this.roleLevelTime = roleLevelTime;
        // The caller's map is stored by reference, so later changes to it by the caller show up
        // here. Passing null leaves extraMaps null instead of empty.
        this.extraMaps = extraMaps;
    }
}
