/*
 * Routes user-account actions (login, logout, account switch, gift codes, anti-addiction, user
 * center and status queries) to a registered IUser plugin chosen by type. Methods that take a
 * pluginType use it directly. The rest use a default type, picked by whether the class
 * com.q1.sdk.user.Q1User can be loaded at runtime: the Q1 type if it can, the channel type if not.
 * Lookup scans the registration list in order and falls back to a new DefaultUser plus a toast, so
 * plugins must be registered before any call reaches them.
 */
package com.q1.sdk.plugin.manager;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.entity.LogoutType;
import com.q1.sdk.plugin.PluginManager;
import com.q1.sdk.plugin.impl.DefaultUser;
import com.q1.sdk.plugin.interf.IUser;
import com.q1.sdk.plugin.utils.SDKLogUtils;
import com.q1.sdk.plugin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UserManager {

    private static final int INTERNAL_TIME = 2 * 1000;

    // 双重检查锁定实现单例模式
    private static UserManager sInstance;

    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Filled only by registerPlugin, in call order; duplicates are kept and the first plugin of a
     * type wins.
     */
    private List<IUser> userPlugin = new ArrayList<>();
    private IUser uPlugin;

    private static long lastLoginTime;
    private static long lastSwitchTime;

    @Deprecated
    public void authentication() {
        getPlugin().authentication();
    }

    /**
     * 退出游戏
     */
    public void exit() {
        getPlugin().exit();
    }

    public int getIdAuth() {
        return getPlugin().getIdAuth();
    }

    public int getRealNameStatus() {
        return getPlugin().getRealNameStatus();
    }

    public boolean isSupport(String serviceId) {
        return getPlugin().isSupport(serviceId);
    }

    public boolean isVisitor() {
        return getPlugin().isVisitor();
    }

    /**
     * 渠道登录
     *
     * @param pluginType 渠道类型
     */
    public void login(int pluginType) {
        // getPlugin(pluginType) runs here for the log text and again on the next line. Each run
        // rescans the list and, with no match, shows its toast again.
        SDKLogUtils.i("[PluginManager] login() 用户登录 getPlugin(pluginType)" + getPlugin(pluginType));
        getPlugin(pluginType).login(Q1ContextWrapper.getTopActivity());
    }

    /**
     * 注销登录数据
     *
     * @param pluginType 渠道类型
     */
    public void logout(int pluginType) {
        getPlugin(pluginType).logout();
    }

    /**
     * Unlike logout(int), this overload uses the default plugin picked by getPlugin() and passes
     * the logout reason through.
     */
    public void logout(LogoutType logoutType) {
        getPlugin().logout(logoutType);
    }

    public void postGiftCode(String giftCode) {
        getPlugin().postGiftCode(giftCode);
    }

    @Deprecated
    public void register() {
        getPlugin().register();
    }


    public void queryAntiAddiction() {
        getPlugin().queryAntiAddiction();
    }

    /**
     * 注册用户插件，供 getPlugin() 调用
     *
     * @param iUser 由渠道实现 {@link IUser}
     */
    public void registerPlugin(IUser iUser) {
        // There is no null check here, unlike PayManager: a null argument throws
        // NullPointerException at getClass before anything is added.
        SDKLogUtils.i("[PluginManager] registerPlugin() iUser =" + iUser.getClass());
        userPlugin.add(iUser);
    }

    public void showAddictionTip() {
        getPlugin().showAddictionTip();
    }

    public void showRedPacket() {
        getPlugin().showRedPacket();
    }

    public void showUserCenter() {
        getPlugin().showUserCenter();
    }

    /**
     * 切换账号
     *
     * @param pluginType 渠道类型
     */
    public void switchAccount(int pluginType) {
        getPlugin(pluginType).switchAccount();
    }

    public void visitorUpgrade() {
        getPlugin().visitorUpgrade();
    }

    /**
     * 获取渠道默认的用户插件实例
     *
     * @return
     */
    private IUser getPlugin() {
        // 存在 Q1User 类时使用类型 1 的插件，否则使用类型 2
        try {
            // Class.forName also initializes Q1User when it is found. Nothing caches the answer,
            // so the check repeats on every default lookup.
            Class.forName("com.q1.sdk.user.Q1User");
            return getPlugin(PluginManager.Q1_PLUGIN_TYPE);
        } catch (ClassNotFoundException e) {
            // Without Q1User on the classpath, the default becomes the channel plugin type.
            return getPlugin(PluginManager.CHANNEL_PLUGIN_TYPE);
        }
    }

    /**
     * 获取渠道登录插件实例
     *
     * @param pluginType 渠道类型
     * @return
     */
    private IUser getPlugin(int pluginType) {
        // Reset first so a match from an earlier lookup cannot carry into this one, since every
        // lookup shares this field.
        uPlugin = null;
        if (userPlugin != null && userPlugin.size() > 0) {
            // Serializes the whole plugin list with Gson on every lookup, just to write it to the
            // log.
            SDKLogUtils.i("[PluginManager] getPlugin() userPlugin=" + GsonUtils.toJson(userPlugin));
            for (int index = 0; index < userPlugin.size(); index++) {
                if (userPlugin.get(index).getPluginType() == pluginType) {
                    uPlugin = userPlugin.get(index);
                    break;
                }
            }
            // For example, with plugins of types 1 and 2 registered and type 3 requested, the loop
            // ends without a match and a new DefaultUser is returned.
            if (uPlugin == null) {
                uPlugin = new DefaultUser();
                ToastUtils.show("请确认是否配置正确,检查插件的初始化注册是否正常");
            }
        } else {
            // Nothing is registered at all: every call lands on a new DefaultUser, and the toast
            // points at the plugin config file instead.
            SDKLogUtils.i("[PluginManager] getPlugin() userPlugin < = 0");
            uPlugin = new DefaultUser();
            ToastUtils.show("请确认是否配置正确 q1_plugin_config.xml 文件");
        }
        return uPlugin;
    }

    private boolean isInvalidInvoke(long lastTimestamp) {
        long interval = System.currentTimeMillis() - lastTimestamp;
        return interval < INTERNAL_TIME;
    }

    private boolean isInvalidLogin() {
        if (isInvalidInvoke(lastLoginTime)) {
            return true;
        } else {
            lastLoginTime = System.currentTimeMillis();
            return false;
        }
    }

    private boolean isInvalidSwitch() {
        if (isInvalidInvoke(lastSwitchTime)) {
            return true;
        } else {
            lastSwitchTime = System.currentTimeMillis();
            return false;
        }
    }


}
