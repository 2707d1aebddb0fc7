/*
 * Reads every config value from the InitConfigEntity that ConfigRepository holds at call time, so
 * answers follow the latest config stored there. Only the VIP info lives on this object, set
 * through setVipResultBean. Getters that may meet missing data return false, 0, "" or an empty
 * list rather than null.
 */
package com.q1.sdk.common.usecase;

import com.google.gson.JsonObject;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.AuthEntity;
import com.q1.sdk.common.entity.InitConfigEntity;
import com.q1.sdk.common.entity.PayEntity;
import com.q1.sdk.common.entity.VipEntity;
import com.q1.sdk.common.repository.ConfigRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches and lists of the init config fetched from the Q1 server (InitUseCase.fetchInitConfig),
 * plus the player's VIP service info once the user center loaded it.
 */
public class ConfigUseCase {
    /**
     * Null until setVipResultBean is called; every vip getter checks it first and falls back to
     * false, 0 or "".
     */
    private VipEntity.ResultBean vip;

    private InitConfigEntity config() {
        // Fetched again on every call rather than kept, so a replaced init config takes effect at
        // once.
        return CacheFactory.obtainRepository(ConfigRepository.class).getInitConfigEntity();
    }

    /**
     * True once the init config has arrived.
     */
    public boolean checkInited() {
        return CacheFactory.obtainRepository(ConfigRepository.class).hasInitConfig();
    }

    /**
     * The whole init config as JSON (empty before it arrives), for switches read by key.
     */
    public JsonObject getInitConfig() {
        return CacheFactory.obtainRepository(ConfigRepository.class).getInitConfig();
    }

    public int getLoginMainPage() {
        return config().getLoginMainPage();
    }

    public boolean needShowLoginUiPolicy() {
        return config().isShowLoginUiPolicy();
    }

    public boolean needShowRegistration() {
        return config().isShowRegistration();
    }

    public boolean needShowLogoDisplay() {
        return config().isShowLogoDisplay();
    }

    public int getBindMobileState() {
        return config().getBindMobileState();
    }

    public boolean shouldForceAuth() {
        return config().isForceAuth();
    }

    public boolean needAuth() {
        // A config without an auth block means no verification is needed.
        AuthEntity auth = config().getAuth();
        return auth != null && auth.isNeedAuth();
    }

    /**
     * Rewards for real-name verification; never null.
     */
    public List<AuthEntity.AuthBean> getAuthList() {
        AuthEntity auth = config().getAuth();
        // When the list is absent, each call returns a new empty list, so entries added to it are
        // not kept.
        return auth == null || auth.getAuthList() == null ? new ArrayList<AuthEntity.AuthBean>() : auth.getAuthList();
    }

    public boolean isShowAuthenticationVideo() {
        return config().isShowAuthenticationVideo();
    }

    public boolean isOpenCustomKeyboardAndroid() {
        return config().isOpenCustomKeyboardAndroid();
    }

    public int getVisitorPay() {
        return config().getVisitorPay();
    }

    public String getFloatBtnSchemeId() {
        return config().getFloatBtnSchemeId();
    }

    /**
     * Pay channels to offer; never null. The entries are the config's own, so changes to them last.
     */
    public List<PayEntity> getPayShow() {
        List<PayEntity> list = config().getPayShow();
        // Only a missing list is replaced; an empty list from the config is returned as it is.
        return list == null ? new ArrayList<PayEntity>() : list;
    }

    public boolean vipIsOpen() {
        return config().isVipOpen();
    }

    public void setVipResultBean(VipEntity.ResultBean vip) {
        this.vip = vip;
    }

    public boolean vipIsPreShow() {
        // Only the value 1 counts as pre-show; any other number gives false.
        return vip != null && vip.getVipIsPreShow() == 1;
    }

    public boolean vipReached() {
        return vip != null && vip.isReached();
    }

    public int vipDiffAmount() {
        // Returns 0 when no VIP info has been set.
        return vip == null ? 0 : vip.getDiffAmount();
    }

    /**
     * True when the VIP contact is a QR image (contact type 1); vipContactInfo is then its URL.
     */
    public boolean vipIsCode() {
        return vip != null && vip.getVipContactType() == 1;
    }

    public String vipContactInfo() {
        return vip == null ? "" : vip.getVipContactInfo();
    }

    public String vipSDKShowText() {
        return vip == null ? "" : vip.getVipSDKShowText();
    }
}
