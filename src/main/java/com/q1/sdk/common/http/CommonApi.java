/*
 * Sends the requests that run before any login, here the init config fetch, through the shared
 * BaseApiRequest plumbing via one eagerly created instance.
 */
package com.q1.sdk.common.http;

import com.google.gson.JsonObject;
import com.q1.sdk.callback.InnerCallback;

import java.util.Map;

/**
 * Requests of the common layer that need no login.
 */
public class CommonApi extends BaseApiRequest {
    private static final CommonApi INSTANCE = new CommonApi();

    public static CommonApi getInstance() {
        return INSTANCE;
    }

    /**
     * GET INIT_CONFIG with the signed public params.
     */
    public void getInitConfig(InnerCallback<JsonObject> callback) {
        // The public params are collected before signing so that the sign step works on the
        // finished map.
        Map<String, Object> params = getPublicParams();
        putSignParams(params, null);
        getJson(Router.makeUrl(Router.Cmd.INIT_CONFIG), false, params, callback);
    }

    @Override
    public String accessToken() {
        return "";
    }
}
