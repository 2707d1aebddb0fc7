/*
 * Holds the game's current role in one process-wide instance. Setters overwrite single fields, and
 * clearRoleData resets them all together.
 */
package com.q1.sdk.common.report.data;

/**
 * The current role as last reported by the game; cleared on a new SDK login.
 */
public class GameDataManager {
    private static final GameDataManager INSTANCE = new GameDataManager();

    /**
     * Each field is volatile on its own, so a read sees the latest write to that field; setting
     * several fields is not one atomic update.
     */
    private volatile int serverId;
    private volatile String roleId;
    private volatile int roleLevel;
    private volatile int vipLevel;
    private volatile String gameUserId;

    public static GameDataManager getInstance() {
        return INSTANCE;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public void clearRoleData() {
        // These zeros and nulls match the defaults before any role is set, so a cleared role
        // cannot be told apart from none.
        serverId = 0;
        roleId = null;
        roleLevel = 0;
        vipLevel = 0;
        gameUserId = null;
    }
}
