/*
 * Collects device identity and hardware facts, mostly read fresh from Android system services and
 * Build on each call. Only the uuid is stored: it is generated on the first read and then served
 * from shared preferences. The older uuid comes from Q1SpUtils. Most calls go through context(),
 * so the wrapper context must be set first.
 */
package com.q1.sdk.common.repository;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.helper.EmulatorHelper;
import com.q1.sdk.common.helper.HMACSHA256Helper;
import com.q1.sdk.common.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.Q1SpUtils;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device identity and facts read from the system. The uuid is made once and kept across launches.
 */
public class DeviceRepository extends AbsRepository {
    private static final String UUID_KEY = "DeviceRepository_Uuid";

    public String getUuid() {
        String uuid = Q1CacheUtils.getSPreferencesData(UUID_KEY, String.class);
        // A missing or empty stored value counts as none, so a fresh random UUID is made and
        // saved, and later calls return that saved one.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            Q1CacheUtils.setSPreferencesData(UUID_KEY, uuid);
        }
        return uuid;
    }

    /**
     * The uuid an older SDK version stored; "" on a fresh install.
     */
    public String getOldUuid() {
        return Q1SpUtils.getUuid();
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "", so callers always get a string.
        return id == null ? "" : id;
    }

    /**
     * IMEI where the system still gives it to apps (READ_PHONE_STATE, before Android 10); else "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            // API 26 and up use getImei; older versions use getDeviceId.
            String imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * MD5 (hex) of the IMEI; "" when there is no IMEI.
     */
    public String getImeiMd5() {
        String imei = getImei();
        // An empty IMEI is not hashed, so "" stays "".
        return imei.isEmpty() ? "" : HMACSHA256Helper.getMD5(imei);
    }

    /**
     * OAID needs a vendor identifier SDK that this build does not include, so it is always "".
     */
    public String getOaid() {
        return "";
    }

    public boolean isEmulator() {
        return EmulatorHelper.isEmulator();
    }

    public String getPhoneBrand() {
        return Build.BRAND;
    }

    public String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * True on a tablet-size screen (smallest width of 600dp or more).
     */
    public boolean getDeviceLargeWindow() {
        return context().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public String getDeviceType() {
        // Uses the same 600dp smallest-width test, so a device at exactly 600dp reports "pad".
        return getDeviceLargeWindow() ? "pad" : "phone";
    }

    /**
     * Total memory in bytes.
     */
    public long getRam() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed MemoryInfo in place.
        am.getMemoryInfo(info);
        return info.totalMem;
    }

    /**
     * Size of the internal data storage in bytes.
     */
    public long getDisk() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getTotalBytes();
    }

    public String getSystemLanguage() {
        Locale locale = Locale.getDefault();
        // Joins language and country with a dash, e.g. "zh-CN"; an empty country leaves a trailing
        // dash, as in "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * Offset of the device time zone from UTC in hours, e.g. 8.
     */
    public int getZoneOffset() {
        // Uses the offset at the current moment, so daylight saving counts. Integer division
        // truncates toward zero: +5:30 (19800000 ms) gives 5, and -3:30 gives -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public String getCarrier() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // A null manager or a null name gives "", so callers always get a string.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * Battery charge in percent.
     */
    public int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        // Returns 0 when the battery service is unavailable.
        return bm == null ? 0 : bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * "width*height" in pixels, portrait order.
     */
    public String getScreenResolution() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        boolean landscape = context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In landscape the two sides are swapped so the result reads as in portrait. For example,
        // a landscape display 2400 wide and 1080 high gives "1080*2400".
        return landscape ? dm.heightPixels + "*" + dm.widthPixels : dm.widthPixels + "*" + dm.heightPixels;
    }

    private Context context() {
        return Q1ContextWrapper.getContext();
    }
}
