/*
 * Lazily created singleton that fronts platform features. openShare shows the SDK's share dialog
 * through UIManager. The other methods pass straight through to TapTapSdk, TapTapMoment and
 * TapTapAchievement. Game callbacks are adapted by wrap into TapTapCallback objects that forward
 * code and message unchanged. thirdInit initializes TapTapSdk with the client ID and token from
 * ThirdEntity. The moment and achievement methods hold no state of their own, so call order is
 * left to the TapTap SDK.
 */
package com.q1.sdk.plugin.manager;

import android.app.Activity;

import com.q1.sdk.common.ui.manager.CommonUIWindow;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.entity.ThirdEntity;
import com.q1.sdk.entity.ThirdShareInfo;
import com.q1.sdk.plugin.callback.IQ1ThirdCallback;
import com.q1.sdk.plugin.utils.SDKLogUtils;
import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.core.TapTapCallback;
import com.taptap.sdk.core.TapTapLanguage;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.moment.model.PublishMetaData;

/**
 * Platform features: the share sheet, and TapTap's moments, achievements, review, scenes and game
 * update. TapTap's answers reach the game's IQ1ThirdCallback unchanged (code, message).
 */
public class ThirdManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ThirdManager sInstance;

    public static ThirdManager getInstance() {
        if (sInstance == null) {
            synchronized (ThirdManager.class) {
                if (sInstance == null) {
                    sInstance = new ThirdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null game callback is passed on as null instead of being wrapped.
     */
    private static TapTapCallback wrap(final IQ1ThirdCallback callback) {
        if (callback == null) {
            return null;
        }
        return new TapTapCallback() {
            @Override
            public void onResult(int code, String msg) {
                callback.onResult(code, msg);
            }
        };
    }

    public void thirdInit(Activity activity, ThirdEntity thirdEntity) {
        // The init result is only logged; callers get no success flag.
        boolean ok = TapTapSdk.init(activity, thirdEntity.getClientId(), thirdEntity.getClientToken());
        SDKLogUtils.i("ThirdManager thirdInit TapTap: " + ok);
    }

    /**
     * Opens the share sheet; 0 when shown, -1 without an activity or share info.
     */
    public int openShare(Activity activity, ThirdShareInfo thirdShareInfo) {
        if (activity == null || thirdShareInfo == null) {
            SDKLogUtils.w("ThirdManager openShare: activity or share info is null");
            return -1;
        }
        // 0 means the dialog was asked to show, not that anything was shared.
        UIManager.getInstance().show(CommonUIWindow.ThirdShareDialog, thirdShareInfo);
        return 0;
    }

    public void publish(PublishMetaData publishMetaData) {
        TapTapMoment.publish(publishMetaData);
    }

    public void momentOpen() {
        TapTapMoment.open();
    }

    public void setMomentCallback(IQ1ThirdCallback callback) {
        TapTapMoment.setCallback(wrap(callback));
    }

    public void fetchNotification() {
        TapTapMoment.fetchNotification();
    }

    public void close() {
        TapTapMoment.close();
    }

    public void closeWithTitle(String title, String content) {
        TapTapMoment.closeWithConfirmWindow(title, content);
    }

    public void showAchievements() {
        TapTapAchievement.show();
    }

    public void unlock(String id) {
        TapTapAchievement.unlock(id);
    }

    public void increment(String id, int steps) {
        TapTapAchievement.increment(id, steps);
    }

    public void setAchievementCallback(IQ1ThirdCallback callback) {
        TapTapAchievement.setCallback(wrap(callback));
    }

    public void setToastEnable(boolean enable) {
        TapTapAchievement.setToastEnable(enable);
    }

    public void openReview() {
        // The review result is logged and not returned to the caller.
        SDKLogUtils.i("ThirdManager openReview: " + TapTapSdk.openReview());
    }

    public void openScene(String sceneId) {
        // As with openReview, the scene result only goes to the log.
        SDKLogUtils.i("ThirdManager openScene " + sceneId + ": " + TapTapSdk.openScene(sceneId));
    }

    public void updateGame(Activity activity, IQ1ThirdCallback callback) {
        // The game callback receives the update result through wrap.
        TapTapSdk.updateGame(activity, wrap(callback));
    }

    public void setPreferredLanguage(TapTapLanguage language) {
        TapTapSdk.setPreferredLanguage(language);
    }
}
