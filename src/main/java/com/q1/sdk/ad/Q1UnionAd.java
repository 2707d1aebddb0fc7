/*
 * Wraps the AdNet network for the game. init registers the app id from GameConfigRepository. load
 * asks AdNet for an ad on a slot and stores it in sLoaded under the slot's code id. showAd takes
 * that ad out and shows it on the activity held by ContextRepository, turning AdNet listener
 * events into DefaultAdCallback calls. loadAndShowAD chains the two by calling showAd from the
 * load listener. A stored ad is shown at most once, so each show needs a new load.
 */
package com.q1.sdk.ad;

import android.content.Context;

import com.adnet.AdNet;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.ad.entity.AdTransInfo;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's union-ad module: loads ads from the ad network per slot, keeps one loaded ad per slot
 * and shows it on the current activity.
 */
public class Q1UnionAd {
    /**
     * Holds one loaded ad per slot code id. A second load for the same slot replaces an ad not yet
     * shown. Access is synchronized on the map.
     */
    private static final Map<String, AdNet.Ad> sLoaded = new HashMap<>();

    public static void init(Context context) {
        AdNet.init(context, CacheFactory.obtainRepository(GameConfigRepository.class).getAppId());
    }

    public static void loadAd(AdTransInfo info, UnionAdParam param, DefaultAdCallback callback) {
        load(info, param, callback, false);
    }

    public static void loadAndShowAD(AdTransInfo info, UnionAdParam param, DefaultAdCallback callback) {
        load(info, param, callback, true);
    }

    private static void load(final AdTransInfo info, final UnionAdParam param, DefaultAdCallback callback, final boolean show) {
        // A null callback is replaced by one that only logs, so the listener code never checks for
        // null.
        final DefaultAdCallback cb = callback != null ? callback : new DefaultAdCallback();
        AdNet.load(param.getCodeId(), info.getUserId(), new AdNet.LoadListener() {
            @Override
            public void onLoaded(AdNet.Ad ad) {
                synchronized (sLoaded) {
                    sLoaded.put(param.getCodeId(), ad);
                }
                cb.onAdLoaded();
                if (show) {
                    // showAd picks up the ad just stored, unless another showAd for the same slot
                    // has already taken it.
                    showAd(info, param, cb);
                }
            }

            @Override
            public void onError(int code, String msg) {
                cb.onAdLoadFail(code, msg);
            }
        });
    }

    public static void showAd(AdTransInfo info, UnionAdParam param, DefaultAdCallback callback) {
        final DefaultAdCallback cb = callback != null ? callback : new DefaultAdCallback();
        AdNet.Ad ad;
        synchronized (sLoaded) {
            // The ad is removed rather than read, so it is consumed even if AdNet then fails to
            // show it.
            ad = sLoaded.remove(param.getCodeId());
        }
        if (ad == null) {
            // With nothing loaded for the slot, the callback gets code -1 and AdNet is not called.
            cb.onAdShowFail(-1, "no loaded ad for slot " + param.getCodeId() + ", call loadAd first");
            return;
        }
        AdNet.show(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), ad,
                GsonUtils.toJson(info.getCustomData()), new AdNet.ShowListener() {
                    @Override
                    public void onShow() {
                        cb.onAdShow();
                    }

                    @Override
                    public void onClick() {
                        cb.onAdClick();
                    }

                    @Override
                    public void onReward(boolean verified, String userId, String extra) {
                        // Only the verified flag reaches the game; userId and extra are just
                        // logged.
                        Q1LogUtils.d(Q1Tag.Q1_AD, "reward for " + userId + " extra " + extra);
                        cb.onAdReward(verified);
                    }

                    @Override
                    public void onClose() {
                        cb.onAdClose();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        cb.onAdShowFail(code, msg);
                    }
                });
    }
}
