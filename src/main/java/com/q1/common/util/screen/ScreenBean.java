/*
 * Holds screen and display metrics that callers fill in through setters, then serializes them into
 * the JSONObject inherited from BaseBean. Each toJSONObject call writes every field under a fixed
 * key into that one shared object, overwriting the previous values, and returns the same instance
 * each time. A caller holding an earlier result therefore sees later values too. If a write fails,
 * the error is logged and the object is returned with only the keys written before the failure.
 */
package com.q1.common.util.screen;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.CommLogUtils;

import org.json.JSONObject;

public class ScreenBean extends BaseBean {

    private int densityDpi; // 屏幕密度（每寸像素：120/160/240/320）
    private float densityScale; // 屏幕密度固定比例(0.75/1/1.5/2)

    private int width; // 屏幕宽
    private int height; // 屏幕高

    private boolean isScreenAuto; // 屏幕是否自动旋转
    private boolean isScreenAutoChange; //设备的自动旋转开关是否打开

    private int screenBrightness; // 屏幕亮度

    private boolean checkHideStatusBar; // true 为已隐藏状态栏,false 为未隐藏状态栏

    private boolean checkHasNavigationBar; // 判断是否有虚拟导航栏(默认显示)
    private int getStatusBarHeight; // 获取手机状态栏高度
    private int getNavigationBarHeight; // 获取手机导航栏高度

    private boolean isWindowNotch; // 获取手机是否刘海屏

    private int windowNotchHeight; // 获取手机的刘海屏高度

    private static final String TAG = "ScreenBean";

    public int getDensityDpi() {
        return densityDpi;
    }

    public float getDensityScale() {
        return densityScale;
    }

    /**
     * Accessors keep the field's own get prefix, so they read getGetNavigationBarHeight and
     * getGetStatusBarHeight.
     */
    public int getGetNavigationBarHeight() {
        return getNavigationBarHeight;
    }

    public int getGetStatusBarHeight() {
        return getStatusBarHeight;
    }

    public int getHeight() {
        return height;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public int getWidth() {
        return width;
    }

    public int getWindowNotchHeight() {
        return windowNotchHeight;
    }

    public boolean isCheckHasNavigationBar() {
        return checkHasNavigationBar;
    }

    public boolean isCheckHideStatusBar() {
        return checkHideStatusBar;
    }

    public boolean isScreenAuto() {
        return isScreenAuto;
    }

    public boolean isScreenAutoChange() {
        return isScreenAutoChange;
    }

    public boolean isWindowNotch() {
        return isWindowNotch;
    }

    public void setCheckHasNavigationBar(boolean checkHasNavigationBar) {
        this.checkHasNavigationBar = checkHasNavigationBar;
    }

    public void setCheckHideStatusBar(boolean checkHideStatusBar) {
        this.checkHideStatusBar = checkHideStatusBar;
    }

    public void setDensityDpi(int densityDpi) {
        this.densityDpi = densityDpi;
    }

    public void setDensityScale(float densityScale) {
        this.densityScale = densityScale;
    }

    public void setGetNavigationBarHeight(int getNavigationBarHeight) {
        this.getNavigationBarHeight = getNavigationBarHeight;
    }

    public void setGetStatusBarHeight(int getStatusBarHeight) {
        this.getStatusBarHeight = getStatusBarHeight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScreenAuto(boolean screenAuto) {
        isScreenAuto = screenAuto;
    }

    public void setScreenAutoChange(boolean screenAutoChange) {
        isScreenAutoChange = screenAutoChange;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWindowNotch(boolean windowNotch) {
        isWindowNotch = windowNotch;
    }

    public void setWindowNotchHeight(int windowNotchHeight) {
        this.windowNotchHeight = windowNotchHeight;
    }


    /**
     * Fills the inherited jsonObject in place rather than building a new one, so repeated calls
     * reuse and overwrite the same keys.
     */
    @Override
    protected JSONObject toJSONObject() {
        try {
            // The float widens to double through JSONObject.put(String, double), so a value such
            // as 1.1f is stored as 1.100000023841858; NaN or infinity makes put throw and jumps to
            // the catch.
            jsonObject.put("densityScale", densityScale); // 屏幕密度固定比例(0.75/1/1.5/2)
            jsonObject.put("densityDpi", densityDpi); // 屏幕密度（每寸像素：120/160/240/320）
            jsonObject.put("width", width); // 屏幕宽
            jsonObject.put("height", height); // 屏幕高
            jsonObject.put("isScreenAuto", isScreenAuto); // 屏幕是否自动旋转
            jsonObject.put("isScreenAutoChange", isScreenAutoChange); // 设备的自动旋转开关是否打开
            jsonObject.put("screenBrightness", screenBrightness); // 屏幕亮度
            jsonObject.put("checkHideStatusBar", checkHideStatusBar); // true 为已隐藏状态栏,false 为未隐藏状态栏
            jsonObject.put("checkHasNavigationBar", checkHasNavigationBar); // 判断是否有虚拟导航栏(默认显示)
            jsonObject.put("getStatusBarHeight", getStatusBarHeight); // 获取手机状态栏高度
            jsonObject.put("getNavigationBarHeight", getNavigationBarHeight); // 获取手机导航栏高度
            jsonObject.put("isWindowNotch", isWindowNotch); // 获取手机是否刘海屏
            // Appending "" stores this one height as a string, unlike the other ints, so 80 is
            // written as "80".
            jsonObject.put("windowNotchHeight", windowNotchHeight + ""); // 获取手机的刘海屏高度
        } catch (Exception e) {
            // Keys put before the failing one stay in the object.
            CommLogUtils.e(Q1Tag.Q1_UTILS, e.toString());
        }
        // The parent returns the same jsonObject that was just filled.
        return super.toJSONObject();
    }
}
