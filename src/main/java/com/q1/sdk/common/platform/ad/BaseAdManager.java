/*
 * Base of the adapters for ad and attribution SDKs. Subclasses supply the SDK's identity through
 * the four abstract name and type methods and implement the lifecycle, init, tracking, privacy and
 * user id hooks. They may override the player event methods, which here only write a debug log.
 * initReport turns the identity plus mAction into one report, and getPayNum rounds amounts for the
 * SDKs.
 */
package com.q1.sdk.common.platform.ad;

import android.app.Application;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.platform.ad.constants.AdTypeEnum;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.AdParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * One ad/attribution SDK: its lifecycle hooks and the player events it reports. Subclasses send
 * the events to their SDK and then call super, which logs them.
 */
public abstract class BaseAdManager {
    /** Init result action (success or failure) that initReport sends. */
    protected String mAction;

    abstract String adName();

    abstract String adSDKName();

    abstract String adSDKId();

    /**
     * Must not return null, because initReport calls name() on it.
     */
    abstract AdTypeEnum adSDKType();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void initChannel(Application application);

    public abstract void init(Application application);

    public abstract void track(String eventName, HashMap<String, Object> properties);

    public abstract void setPrivacyStatus(int status);

    public abstract void setUserUniqueId(String uniqueId);

    public void onCreate() {
        Q1LogUtils.d(Q1Tag.Q1_AD, adSDKName() + " onCreate");
    }

    public void levelUp(AdParams adParams) {
        logEvent("levelUp", adParams);
    }

    public void createRole(AdParams adParams) {
        logEvent("createRole", adParams);
    }

    public void roleLogin(AdParams adParams) {
        logEvent("roleLogin", adParams);
    }

    public void register(AdParams adParams) {
        logEvent("register", adParams);
    }

    public void login(AdParams adParams) {
        logEvent("login", adParams);
    }

    public void purchase(AdParams adParams) {
        logEvent("purchase", adParams);
    }

    private void logEvent(String event, AdParams adParams) {
        // Logs adParams by its string form under the Q1_AD tag, prefixed with the SDK's name and
        // the event.
        Q1LogUtils.d(Q1Tag.Q1_AD, adSDKName() + " " + event + ": " + adParams);
    }

    /**
     * The pay amount in yuan, rounded to whole cents.
     */
    protected double getPayNum(double payNum) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 6.005 stays 6.005
        // and HALF_UP gives 6.01. new BigDecimal(6.005) would start from 6.00499... and give 6.00.
        return BigDecimal.valueOf(payNum).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Reports the SDK's init result (mAction) with the SDK's name and type.
     */
    protected void initReport() {
        // Call only after mAction is set, since it becomes the report's action; for example, a
        // subclass assigns its success or failure action and then calls this.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ad_name", adName());
        map.put("ad_sdk_name", adSDKName());
        map.put("ad_sdk_id", adSDKId());
        map.put("ad_sdk_type", adSDKType().name());
        Q1Logger.report(mAction, map, Q1Tag.Q1_AD);
    }
}
