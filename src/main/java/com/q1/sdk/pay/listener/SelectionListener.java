/*
 * Callback through which the three pay-screen adapters report the chosen row; the overloads differ
 * only in the type of entry they carry.
 */
package com.q1.sdk.pay.listener;

import com.q1.sdk.common.entity.PayEntity;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;

/**
 * Row selection in the pay screen's lists: channel (PayShowAdapter), balance (BalanceAdater) and
 * coupon (CouponAdater). A cleared selection is reported with selected false and a null entry.
 */
public interface SelectionListener {

    void onSelected(boolean selected, PayEntity payEntity);

    void onSelectionChanged(boolean selected, BalanceResponse.BalanceData balance);

    void onSelectionChanged(boolean selected, CouponListEntity coupon);
}
