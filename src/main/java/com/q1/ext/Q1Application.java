/*
 * Application that forwards its lifecycle calls to Q1SDKWrapper and sets up MenderHelper and
 * Advertiser on create. It reads the debug flag, region code and pay type from meta-data once per
 * process, guarded by the static inited flag. Then it initializes the SDK with those values.
 */
package com.q1.ext;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.q1.common.util.MetaUtils;
import com.q1.sdk.Advertiser;
import com.q1.sdk.callback.DefaultCallback;
import com.q1.sdk.mender.MenderHelper;
import com.q1.support.Q1SDKWrapper;

public class Q1Application extends MultiDexApplication {
    /**
     * Static, so the meta-data read runs at most once per process, even if onCreate runs again.
     */
    static Boolean inited = false;
    int payType = 1;
    int RegionCode = -1;
    Boolean Q1Debug = false;

    private void readMetaDataFromActivity() {
        MetaUtils.init(this);
        Q1Debug = MetaUtils.getBoolean("Q1Debug");
        RegionCode = MetaUtils.getInt("RegionCode", -1);
        // Defaults are -1 for region and 1 for pay type when the keys are absent.
        payType = MetaUtils.getInt("PayType", 1);
        Log.i("Unity   ", "Q1Debug:" + Q1Debug);
        Log.i("Unity   ", "RegionCode:" + RegionCode);
        Log.i("Unity   ", "payType:" + payType);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Q1SDKWrapper.onAppCreate(this);

        MenderHelper.init(this);
        Advertiser.getInstance().init(this);

        if (!inited) {
            readMetaDataFromActivity();
            if (Q1Debug) {
                // Debug builds force region 4, overriding any RegionCode meta-data.
                RegionCode = 4;
            }
            Log.d("Unity   ", "dom setRegion " + RegionCode);
        }
        inited = true;

        // Must follow the meta-data read so the SDK receives the configured payType and RegionCode
        // rather than the field defaults.
        Q1SDKWrapper.initWithPropertiesFile(this, new DefaultCallback(), payType, RegionCode);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        Q1SDKWrapper.onTerminate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        Q1SDKWrapper.onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Q1SDKWrapper.onAppConfigurationChanged(this, newConfig);
    }
}
