/*
 * Holds an SDK configuration: app id, client key, SDK type, package type, union mode and debug
 * flag, each read and written through plain accessors with no validation.
 */
package com.q1.sdk.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public class DouYinConfigEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 字段	    描述
     * app_id	应用id
     * client_key	客户端key
     * osdk_type	sdk类型
     * osdk_pkg_type	包类型
     * union_mode	联运模式
     * debug_mode	是否是debug模式
     */
    private String app_id;
    private JSONObject client_key; //这里是json结构数据
    private String osdk_type;
    /**
     * Package type and union mode are ints with no range check; both read 0 until set.
     */
    private int osdk_pkg_type;
    private int union_mode;
    private boolean debug_mode;

    public String getApp_id() {
        return app_id;
    }

    /**
     * Returns the stored JSONObject itself, so edits by the caller change this config.
     */
    public JSONObject getClient_key() {
        return client_key;
    }

    public int getOsdk_pkg_type() {
        return osdk_pkg_type;
    }

    public String getOsdk_type() {
        return osdk_type;
    }

    public int getUnion_mode() {
        return union_mode;
    }

    /**
     * The boolean getter uses the is prefix; the flag reads false until set.
     */
    public boolean isDebug_mode() {
        return debug_mode;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    /**
     * Stores the given reference as is; null is accepted.
     */
    public void setClient_key(JSONObject client_key) {
        this.client_key = client_key;
    }

    public void setDebug_mode(boolean debug_mode) {
        this.debug_mode = debug_mode;
    }

    public void setOsdk_pkg_type(int osdk_pkg_type) {
        this.osdk_pkg_type = osdk_pkg_type;
    }

    public void setOsdk_type(String osdk_type) {
        this.osdk_type = osdk_type;
    }

    public void setUnion_mode(int union_mode) {
        this.union_mode = union_mode;
    }
}
