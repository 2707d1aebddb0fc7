/*
 * Stand-in for TapTap achievements (TapTap cannot run here). Unlocks and step counts are kept per
 * achievement id for the session; an unlock shows a toast unless toasts are off; the achievement
 * page lists them in a dialog. Results go to the callback set with setCallback.
 */
package com.taptap.sdk.achievement;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.taptap.sdk.core.TapTapCallback;
import com.taptap.sdk.core.TapTapSdk;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class TapTapAchievement {
    private static TapTapCallback sCallback;
    private static boolean sToast = true;
    private static final Map<String, Integer> sSteps = new TreeMap<>();
    private static final Set<String> sUnlocked = new TreeSet<>();

    public static void setCallback(TapTapCallback callback) {
        sCallback = callback;
    }

    public static void setToastEnable(boolean enable) {
        sToast = enable;
    }

    private static void answer(int code, String msg) {
        if (sCallback != null) {
            sCallback.onResult(code, msg);
        }
    }

    private static boolean check(String id) {
        if (TapTapSdk.getActivity() == null) {
            answer(TapTapSdk.CODE_NOT_INIT, "TapTap not initialised");
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            answer(TapTapSdk.CODE_FAILED, "achievement id is empty");
            return false;
        }
        return true;
    }

    public static void unlock(String id) {
        if (!check(id)) {
            return;
        }
        if (!sUnlocked.contains(id) && sToast) {
            Toast.makeText(TapTapSdk.getActivity(), "Achievement unlocked: " + id, Toast.LENGTH_SHORT).show();
        }
        sUnlocked.add(id);
        answer(TapTapSdk.CODE_ACHIEVEMENT_UNLOCKED, id);
    }

    public static void increment(String id, int steps) {
        if (!check(id)) {
            return;
        }
        if (steps <= 0) {
            answer(TapTapSdk.CODE_FAILED, "steps must be positive");
            return;
        }
        int total = (sSteps.containsKey(id) ? sSteps.get(id) : 0) + steps;
        sSteps.put(id, total);
        answer(TapTapSdk.CODE_ACHIEVEMENT_STEPS, id + ":" + total);
    }

    public static void show() {
        if (TapTapSdk.getActivity() == null) {
            answer(TapTapSdk.CODE_NOT_INIT, "TapTap not initialised");
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String id : sUnlocked) {
            sb.append(id).append(" unlocked\n");
        }
        for (Map.Entry<String, Integer> e : sSteps.entrySet()) {
            sb.append(e.getKey()).append(" steps ").append(e.getValue()).append('\n');
        }
        new AlertDialog.Builder(TapTapSdk.getActivity()).setTitle("Achievements").setMessage(sb.toString()).show();
        answer(TapTapSdk.CODE_ACHIEVEMENT_SHOWN, String.valueOf(sUnlocked.size()));
    }
}
