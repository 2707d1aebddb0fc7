/*
 * Carries a flat set of device, app, user, role and timing values as plain strings, each in one
 * private field with its own getter and setter. No method reads or checks any other field, so
 * every value is set on its own and stays null until its setter runs. Numbers, flags and times are
 * all stored as text, and any parsing or formatting is left to the code that fills or reads the
 * object. changeQuickRedirect is the same Robust patch hook declared in the other entity classes
 * here, but no method in this class consults it.
 */
package com.q1.sdk.common.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class SdkKeyInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String ua;
    private String deviceModel; //设备型号
    private String screenResolution; //屏幕分辨率
    private String screenOrientation; //屏幕方向
    /**
     * ram and freeRam are both text, so comparing them or working out used memory needs parsing
     * first. The unit is whatever the filling code wrote.
     */
    private String ram; //内存
    private String freeRam; //手机空闲内存
    /**
     * This yes/no answer is held as a String rather than a boolean. null means it was never set,
     * which is distinct from any written value.
     */
    private String isSimulator; //是否模拟器
    private String statusBarHeight; //状态栏高度
    private String navigationBarHeight; //底部导航高度
    private String batteryLevel; //电池状态
    /**
     * cpuCore and cpuUsage are text like the rest, so a count or percentage must be parsed before
     * any arithmetic.
     */
    private String cpuCore; //cpu核数
    private String cpuUsage; //cpu使用率
    /**
     * Only a single string slot exists here, so several axes or readings have to be packed into
     * one string by whoever sets it.
     */
    private String gyroscopeMotion; //陀螺仪运动的角速度
    private String appversion;
    /**
     * roleid, rolename, rolelevel and serverid are independent free-text fields. No setter links
     * them, so when the role changes, each one must be updated separately or stale values remain.
     */
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String serverid;
    private String realNameStatus;
    private String isnewuser;
    /**
     * The three path fields are stored exactly as given, with no joining, trimming or validation
     * in this class.
     */
    private String servicefeedbackPath; //反馈路径
    private String q1helperSdkConfigPath;
    private String q1helperAccessPath;
    /**
     * Like isSimulator, these two switches are strings, not booleans, so callers must decide how
     * to read the text and how to treat null.
     */
    private String isOpenServiceFeedback; // 是否支持客户反馈
    private String isOpenCustomKeyboard; //是否支持自定义输入框
    private String netconnName; //网络连接类型
    /**
     * packagename and bundlename are separate fields with separate setters, so setting one leaves
     * the other unchanged.
     */
    private String packagename; // 包名
    private String sdkversion; // sdk版本号
    private String uuid; // 设备id
    private String isbind; // 用户绑定情况
    /**
     * apponlinetime and gameonlinetime are kept apart and neither is derived from the other or
     * from startTime and endTime.
     */
    private String apponlinetime; // 游戏在线总时长
    private String gameonlinetime; // 游戏在线时长
    private String installtime; // 安装时间
    private String bundlename; // 包名
    /**
     * userid, id, username and name are four unrelated slots; filling one never fills another.
     */
    private String userid; // 渠道用户ID
    private String appbuild; // 当前APP用户版本号
    private String appUpdateDate; // 当前客户端最后一次更新时间
    private String username;
    private String id; //用户ID
    private String name;
    /**
     * startTime, endTime and updateTime are text, so no duration is computed here. A caller has to
     * parse both ends to get elapsed time.
     */
    private String startTime; //开始计时时间
    private String endTime; //结束计时时间
    private String updateTime; //更新时间
    /**
     * The open count is a String, so incrementing it means parsing, adding and writing back
     * through setStartNum.
     */
    private String startNum ; //开启次数

    public String getAppUpdateDate() {
        return appUpdateDate;
    }

    public String getAppbuild() {
        return appbuild;
    }

    public String getApponlinetime() {
        return apponlinetime;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public String getBundlename() {
        return bundlename;
    }

    public String getCpuCore() {
        return cpuCore;
    }

    public String getCpuUsage() {
        return cpuUsage;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFreeRam() {
        return freeRam;
    }

    public String getGameonlinetime() {
        return gameonlinetime;
    }

    public String getGyroscopeMotion() {
        return gyroscopeMotion;
    }

    public String getId() {
        return id;
    }

    public String getInstalltime() {
        return installtime;
    }

    public String getIsOpenCustomKeyboard() {
        return isOpenCustomKeyboard;
    }

    public String getIsOpenServiceFeedback() {
        return isOpenServiceFeedback;
    }

    public String getIsSimulator() {
        return isSimulator;
    }

    public String getIsbind() {
        return isbind;
    }

    public String getIsnewuser() {
        return isnewuser;
    }

    public String getName() {
        return name;
    }

    public String getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public String getNetconnName() {
        return netconnName;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getQ1helperAccessPath() {
        return q1helperAccessPath;
    }

    public String getQ1helperSdkConfigPath() {
        return q1helperSdkConfigPath;
    }

    public String getRam() {
        return ram;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public String getScreenOrientation() {
        return screenOrientation;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getSdkversion() {
        return sdkversion;
    }

    /**
     * This accessor pair is named ServerId while the field is the all-lower-case serverid, so code
     * that looks the field up by name must use serverid.
     */
    public String getServerId() {
        return serverid;
    }

    public String getServicefeedbackPath() {
        return servicefeedbackPath;
    }

    /**
     * Returns null until setStartNum runs, so callers parsing it must handle null first.
     */
    public String getStartNum() {
        return startNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getUa() {
        return ua;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAppUpdateDate(String appUpdateDate) {
        this.appUpdateDate = appUpdateDate;
    }

    public void setAppbuild(String appbuild) {
        this.appbuild = appbuild;
    }

    public void setApponlinetime(String apponlinetime) {
        this.apponlinetime = apponlinetime;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBundlename(String bundlename) {
        this.bundlename = bundlename;
    }

    public void setCpuCore(String cpuCore) {
        this.cpuCore = cpuCore;
    }

    public void setCpuUsage(String cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFreeRam(String freeRam) {
        this.freeRam = freeRam;
    }

    public void setGameonlinetime(String gameonlinetime) {
        this.gameonlinetime = gameonlinetime;
    }

    public void setGyroscopeMotion(String gyroscopeMotion) {
        this.gyroscopeMotion = gyroscopeMotion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstalltime(String installtime) {
        this.installtime = installtime;
    }

    public void setIsOpenCustomKeyboard(String isOpenCustomKeyboard) {
        this.isOpenCustomKeyboard = isOpenCustomKeyboard;
    }

    public void setIsOpenServiceFeedback(String isOpenServiceFeedback) {
        this.isOpenServiceFeedback = isOpenServiceFeedback;
    }

    public void setIsSimulator(String isSimulator) {
        this.isSimulator = isSimulator;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    public void setIsnewuser(String isnewuser) {
        this.isnewuser = isnewuser;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNavigationBarHeight(String navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setNetconnName(String netconnName) {
        this.netconnName = netconnName;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setQ1helperAccessPath(String q1helperAccessPath) {
        this.q1helperAccessPath = q1helperAccessPath;
    }

    public void setQ1helperSdkConfigPath(String q1helperSdkConfigPath) {
        this.q1helperSdkConfigPath = q1helperSdkConfigPath;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setScreenOrientation(String screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkversion = sdkversion;
    }

    /**
     * Writes the lower-case serverid field that getServerId reads.
     */
    public void setServerId(String serverid) {
        this.serverid = serverid;
    }

    public void setServicefeedbackPath(String servicefeedbackPath) {
        this.servicefeedbackPath = servicefeedbackPath;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatusBarHeight(String statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * Stores the string as given. Like every setter here, it accepts null and simply clears the
     * value.
     */
    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The last of the plain setters: the uuid is stored unchecked, and getUuid returns exactly
     * this reference.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
