/*
 * Holds the current purchase's order ids in memory only; both start null, and each setter replaces
 * the previous value.
 */
package com.q1.sdk.common.repository;

import com.q1.sdk.common.repository.base.AbsRepository;

/**
 * Ids of the purchase in progress.
 */
public class PayPurchaseRepository extends AbsRepository {
    private String orderId;
    private String sdkOrderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }
}
