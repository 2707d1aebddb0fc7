/*
 * Base for serializable data holders that share one JSONObject, created per instance and returned
 * unchanged by toJSONObject.
 */
package com.q1.common.util.screen;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseBean implements Serializable {

    protected JSONObject jsonObject;

    protected BaseBean() {
        jsonObject = new JSONObject();
    }

    protected String orUnknown(CharSequence value) {
        return value == null ? "unknown" : value.toString();
    }

    /**
     * A String argument picks this overload, so an empty string as well as null becomes "unknown".
     */
    protected String orUnknown(String value) {
        return TextUtils.isEmpty(value) ? "unknown" : value;
    }

    protected JSONObject toJSONObject() {
        return jsonObject;
    }
}
