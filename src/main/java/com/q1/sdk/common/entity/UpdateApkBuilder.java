package com.q1.sdk.common.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

/**
 * 版本更新信息
 */
public class UpdateApkBuilder {

    /**
     * Plain holder whose setters return void, so calls cannot be chained.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String newVersion; //服务器上最新版本
    /**
     * Both flags default to false until set.
     */
    private boolean isSDKShow; //sdk显示
    private boolean isMandatoryUpdate; //是否必须更新
    private String url; //下载地址
    private String content; //升级说明

    /**
     * @return 升级说明
     */
    public String getContent() {
        return content;
    }
    /**
     * @return 下载地址
     */
    public String getUrl() {
        return url;
    }
    /**
     * @return 服务器上最新版本
     */
    public String getVersionName() {
        // Reads newVersion. Binding by accessor name uses versionName, while binding by field name
        // uses newVersion.
        return newVersion;
    }
    /**
     * @return 是否必须更新
     */
    public boolean isMandatoryUpdate() {
        return isMandatoryUpdate;
    }
    /**
     * @return sdk显示
     */
    public boolean isSDKShow() {
        return isSDKShow;
    }
    /**
     * @param content 升级说明
     */
    public void setContent(String content) {
        this.content = content;
    }
    /**
     * @param mandatoryUpdate 是否必须更新
     */
    public void setMandatoryUpdate(boolean mandatoryUpdate) {
        isMandatoryUpdate = mandatoryUpdate;
    }
    /**
     * @param SDKShow sdk显示
     */
    public void setSDKShow(boolean SDKShow) {
        isSDKShow = SDKShow;
    }
    /**
     * @param url 下载地址
     */
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * @param versionName 服务器上最新版本
     */
    public void setVersionName(String versionName) {
        this.newVersion = versionName;
    }

}
