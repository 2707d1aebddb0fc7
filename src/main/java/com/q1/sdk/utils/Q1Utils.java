/*
 * Two unrelated helpers: a login check through UserData and number formatting.
 */
package com.q1.sdk.utils;

import android.text.TextUtils;

import com.q1.sdk.plugin.data.UserData;

import java.text.DecimalFormat;

public class Q1Utils {
    /**
     * True while no account is logged in (no user id to attach to a report).
     */
    public static boolean checkIdIsNull() {
        return TextUtils.isEmpty(UserData.getInstance().getUserIdOrEmpty());
    }

    /**
     * At most two decimals, no trailing zeros: 9.50 gives "9.5", 8.0 gives "8".
     */
    public static String formatDecimal(double value) {
        // Rounds half-even, e.g. 0.125 gives "0.12"; the decimal separator follows the default
        // locale.
        return new DecimalFormat("0.##").format(value);
    }
}
