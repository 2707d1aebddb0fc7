/*
 * Describes one entry of the init config's payShow list: its type code, a recommended flag, the
 * recommendation tip text and a flag for official tips.
 */
package com.q1.sdk.common.entity;

/**
 * One pay channel of the init config's pay list (type 0 WeChat, 1 Alipay, ...).
 */
public class PayEntity {
    private int type;
    private int isRecommended;
    private String recommendTips;
    private int useOfficialTips;

    public int getType() {
        return type;
    }

    public int getIsRecommended() {
        return isRecommended;
    }

    public String getRecommendTips() {
        return recommendTips;
    }

    /**
     * This is the only setter among these entities. It lets the tip text be replaced after parsing
     * while the other fields stay as the server sent them.
     */
    public void setRecommendTips(String recommendTips) {
        this.recommendTips = recommendTips;
    }

    public int getUseOfficialTips() {
        return useOfficialTips;
    }
}
