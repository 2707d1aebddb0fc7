package com.q1.common.util.screen;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Subclasses write into jsonObject; toJSONObject returns that same instance on every call.
 */
public class BaseBean implements Serializable {

    protected JSONObject jsonObject;

    protected BaseBean() {
        jsonObject = new JSONObject();
    }

    protected String isEmpty(CharSequence pStr) {
        return pStr == null ? "unknown" : pStr.toString();
    }

    /**
     * Unlike the CharSequence overload, an empty string also becomes "unknown".
     */
    protected String isEmpty(String pStr) {
        return TextUtils.isEmpty(pStr) ? "unknown" : pStr;
    }

    protected JSONObject toJSONObject() {
        return jsonObject;
    }
}
