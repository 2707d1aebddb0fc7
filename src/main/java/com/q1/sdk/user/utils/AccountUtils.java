/*
 * Login-page helpers that share one piece of state: a class-wide map from "type:phone" to the time
 * a captcha was last sent. The check methods read it and the record methods write it, so a sender
 * asks first and records after sending; each alias only delegates. The other methods set the
 * visibility or text of given views from FeedbackUseCase, SdkConstants.debugMode and UIManager.
 */
package com.q1.sdk.user.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.SdkConstants;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.usecase.FeedbackUseCase;

import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers of the login pages: SMS captcha resend window, customer-service entry, debug line.
 */
public class AccountUtils {
    /** A captcha sent for the same phone and purpose within this time is not sent again. */
    private static final long CAPTCHA_INTERVAL = 60 * 1000L;
    /**
     * The key is the type, a colon and the phone, e.g. type 2 with phone 123 gives "2:123", so one
     * phone keeps a separate timer per purpose. Access is serialized by the class lock of the
     * synchronized methods.
     */
    private static final Map<String, Long> captchaSentTimes = new HashMap<>();

    /**
     * True when no captcha for this phone and type went out within the last minute.
     */
    public static synchronized boolean needSendCaptcha(String phone, int type) {
        Long sent = captchaSentTimes.get(type + ":" + phone);
        // Sent at time t: asked at t+59000, the difference of 59000 is below 60000, so false; at
        // t+60000 it is true. A phone never recorded always gives true.
        return sent == null || System.currentTimeMillis() - sent >= CAPTCHA_INTERVAL;
    }

    public static boolean shouldSendCaptcha(String phone, int type) {
        return needSendCaptcha(phone, type);
    }

    public static boolean checkMobile(String phone, int type) {
        return needSendCaptcha(phone, type);
    }

    public static synchronized void recordCaptchaSent(String phone, int type) {
        // Overwrites the earlier time, so every send starts the minute again.
        captchaSentTimes.put(type + ":" + phone, System.currentTimeMillis());
    }

    public static void markCaptchaSent(String phone, int type) {
        recordCaptchaSent(phone, type);
    }

    /**
     * A login picked from the several accounts of one phone is done: its list closes.
     */
    public static void finishLogin() {
        UIManager.getInstance().release(UserWindows.queryAccountByPhoneResult);
    }

    /**
     * The customer-service entry shows only when the init config offers customer service.
     */
    public static void setServiceEntryVisibility(View view) {
        view.setVisibility(CacheFactory.obtainUseCase(FeedbackUseCase.class).hasCustomerService() ? View.VISIBLE : View.GONE);
    }

    public static void setupServiceView(View view) {
        setServiceEntryVisibility(view);
    }

    public static void bindServiceView(View view) {
        setServiceEntryVisibility(view);
    }

    public static void initServiceView(View view) {
        setServiceEntryVisibility(view);
    }

    /**
     * With an ImageView this overload only sets the customer-service visibility; a TextView
     * argument picks the Android-ID overload below, chosen by the argument's declared type.
     */
    public static void bindDebugInfo(ImageView serviceView) {
        setServiceEntryVisibility(serviceView);
    }

    /**
     * Debug builds show the device's Android ID on the login page (for support); release builds
     * hide the line.
     */
    @SuppressLint("HardwareIds")
    public static void bindDebugInfo(TextView view) {
        if (SdkConstants.debugMode) {
            view.setText(Settings.Secure.getString(view.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void bindAndroidIdView(TextView view) {
        bindDebugInfo(view);
    }
}
