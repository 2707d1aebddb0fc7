/*
 * Holds the SDK's internal copy of the caller's startup settings. builder copies every value out
 * of an SdkConfig into this object, after which the getters serve them and the setters can change
 * single values later. Until builder or a setter runs, the field defaults stay in force: pid,
 * login type and pay type are -1, environment and log level are 0, the hint is shown, and the type
 * is Glacier.
 */
package com.q1.sdk.common.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.callback.Q1Callback;
import com.q1.sdk.entity.SdkConfig;
import com.q1.sdk.entity.SdkTypeEnum;

public  class SdkConfigInner {

    /**
     * Robust hot-patch hook. While it is null, PatchProxy.proxy reports the call as unsupported
     * and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private   int mPid = -1;       //默认为-1
    private  Q1Callback mCallback;
    private  int mEnvironment = 0; //默认为0
    private  int mLoginType = -1;
    private  int logLevel ;
    private  int mPayType = -1;
    private  boolean mLogcat = false;       //是否打印logcat
    private  SdkTypeEnum mSdkTypeEnum =   SdkTypeEnum.Glacier;
    private  int mWebLoadingType = 0;
    private  boolean mNeedPrivacyPolicy; //是否需要弹出隐私协议
    private  boolean mNeedShowHint = true;
    private  boolean mNeedToutiao = false;

    public SdkConfigInner(){

    }

    public SdkConfigInner builder(SdkConfig config){
        // Asks the patch hook first. If a loaded patch handles this method, the object the patch
        // returns replaces the whole copy below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 341,
                new Class[]{SdkConfig.class}, SdkConfigInner.class);
        if (result.isSupported) {
            return (SdkConfigInner) result.result;
        }

        // A null config leaves every field as it was and returns null rather than this, so code
        // that chains on the result must check it.
        if(config == null) return null;

        // Copies all twelve settings in one pass. The environment is taken as given, so the 0 to 4
        // range kept by setEnvironment does not apply on this path, and the callback object itself
        // is shared with the config.
        mPid = config.getPid();
        mCallback = config.getCallback();
        mEnvironment = config.getEnvironment();
        mLoginType = config.getLoginType();
        logLevel = config.getLogLevel();
        mPayType = config.getPayType();
        mSdkTypeEnum = config.getSdkTypeEnum();
        mWebLoadingType = config.getWebLoadingType();
        mLogcat = config.isLogcat();
        mNeedPrivacyPolicy = config.isNeedPrivacyPolicy();
        mNeedShowHint = config.isNeedShowHint();
        mNeedToutiao = config.isNeedToutiao();

         // Returns the same instance, so new SdkConfigInner().builder(config) yields the filled
         // object in one expression.
         return  this;

    }

    public Q1Callback getCallback() {
        return mCallback;
    }

    public int getEnvironment() {
        return mEnvironment;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public int getPayType() {
        return mPayType;
    }

    public int getPid() {
        return mPid;
    }

    public SdkTypeEnum getSdkTypeEnum() {
        return mSdkTypeEnum;
    }

    public int getWebLoadingType() {
        return mWebLoadingType;
    }

    public boolean isLogcat() {
        return mLogcat;
    }

    public boolean isNeedPrivacyPolicy() {
        return mNeedPrivacyPolicy;
    }

    public boolean isNeedShowHint() {
        return mNeedShowHint;
    }

    public boolean isNeedToutiao() {
        return mNeedToutiao;
    }

    public void setCallback(Q1Callback mCallback) {
        this.mCallback = mCallback;
    }

    // 只接受 0 到 4 之间的环境值
    public void setEnvironment(int mEnvironment) {
        // Out-of-range values are dropped silently: setEnvironment(5) or setEnvironment(-1) keeps
        // whatever value was there before, with no exception.
        if (mEnvironment>= 0 && mEnvironment<=4){
            this.mEnvironment = mEnvironment;
        }
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }


    public void setLogcat(boolean mLogcat) {
        this.mLogcat = mLogcat;
    }

    public void setLoginType(int mLoginType) {
        this.mLoginType = mLoginType;
    }

    public void setNeedPrivacyPolicy(boolean mNeedPrivacyPolicy) {
        this.mNeedPrivacyPolicy = mNeedPrivacyPolicy;
    }

    public void setNeedShowHint(boolean mNeedShowHint) {
        this.mNeedShowHint = mNeedShowHint;
    }

    public void setNeedToutiao(boolean mNeedToutiao) {
        this.mNeedToutiao = mNeedToutiao;
    }

    public void setPayType(int mPayType) {
        this.mPayType = mPayType;
    }

    public void setPid(int mPid) {
        this.mPid = mPid;
    }

    public void setSdkTypeEnum(SdkTypeEnum mSdkTypeEnum) {
        this.mSdkTypeEnum = mSdkTypeEnum;
    }

    public void setWebLoadingType(int mWebLoadingType) {
        this.mWebLoadingType = mWebLoadingType;
    }


}
