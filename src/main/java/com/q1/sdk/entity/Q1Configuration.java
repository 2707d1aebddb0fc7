/*
 * Immutable value object: all eight fields are final, set once by the constructor and read through
 * getters only, so a snapshot does not follow later configuration changes.
 */
package com.q1.sdk.entity;

/**
 * Snapshot of the running SDK configuration and device ids (Q1PlatformSDK.getConfiguration).
 */
public class Q1Configuration {
    private final String appId;
    private final String hostUrl;
    private final String imei;
    private final String imeiMd5;
    /**
     * The only numeric field; every other value is text.
     */
    private final int pid;
    private final String radid;
    private final String rsid;
    private final String uuid;

    /**
     * Arguments are positional, with several Strings in a row, so swapping two of them, e.g. radid
     * and rsid, still compiles.
     */
    public Q1Configuration(String appId, String hostUrl, String imei, String imeiMd5, int pid,
                           String radid, String rsid, String uuid) {
        this.appId = appId;
        this.hostUrl = hostUrl;
        this.imei = imei;
        this.imeiMd5 = imeiMd5;
        this.pid = pid;
        this.radid = radid;
        this.rsid = rsid;
        this.uuid = uuid;
    }

    public String getAppId() {
        return appId;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public String getImei() {
        return imei;
    }

    public String getImeiMd5() {
        return imeiMd5;
    }

    public int getPid() {
        return pid;
    }

    public String getRadid() {
        return radid;
    }

    public String getRsid() {
        return rsid;
    }

    public String getUuid() {
        return uuid;
    }
}
