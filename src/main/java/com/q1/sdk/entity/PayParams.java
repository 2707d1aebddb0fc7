/*
 * Order bean with public fields that is Serializable, so it can travel in an Intent or Bundle;
 * toString leaves out orderSign and developerPayload.
 */
package com.q1.sdk.entity;

import java.io.Serializable;

/**
 * One order the game asks the SDK to pay.
 */
public class PayParams implements Serializable {
    public int serverId;
    public String userId;
    public String roleId;
    public String money;
    public String orderItem;
    public String orderNo;
    public String orderSign;
    public String currencyType;
    public String developerPayload;

    @Override
    public String toString() {
        return "PayParams{serverId=" + serverId + ", userId=" + userId + ", roleId=" + roleId + ", money=" + money
                + ", orderItem=" + orderItem + ", orderNo=" + orderNo + ", currencyType=" + currencyType + "}";
    }
}
