/*
 * Keeps the server init config in memory in two forms parsed from the same JSON, so both describe
 * the latest config.
 */
package com.q1.sdk.common.repository;

import com.google.gson.JsonObject;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.entity.InitConfigEntity;
import com.q1.sdk.common.http.Router;
import com.q1.sdk.common.repository.base.AbsRepository;

/**
 * The init config from the Q1 server, as JSON and as InitConfigEntity (empty until it arrives).
 */
public class ConfigRepository extends AbsRepository {
    private JsonObject initConfig;
    /**
     * Starts as an empty entity rather than null, so callers can read it before the config
     * arrives.
     */
    private InitConfigEntity initConfigEntity = new InitConfigEntity();

    public void setInitConfig(JsonObject config) {
        initConfig = config;
        initConfigEntity = GsonUtils.getGson().fromJson(config, InitConfigEntity.class);
    }

    public boolean hasInitConfig() {
        // The only way to tell that the config is missing, since getInitConfig then returns an
        // empty object.
        return initConfig != null;
    }

    /**
     * The whole init config; an empty object until it arrives.
     */
    public JsonObject getInitConfig() {
        // Returns a new empty object on each call while the config is absent; changes made to it
        // are not kept.
        return initConfig == null ? new JsonObject() : initConfig;
    }

    public InitConfigEntity getInitConfigEntity() {
        return initConfigEntity;
    }

    /**
     * The Q1 server base URL (ends in "/"); relative server paths are resolved against it.
     */
    public String getDomain() {
        return Router.getBaseUrl();
    }
}
