/*
 * Declares two enums of event names, nine in UiEvent and one in RefreshEvent. They have no values
 * or behavior beyond the constants, apart from the patch field each one carries.
 */
package com.q1.sdk.pay.constant;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class PayEvents {

    public enum UiEvent {
        updateBestBalanceView,
        updateBestCouponView,
        onOrderSuccess,
        showUseCoupon,
        showRecommendPay,
        isWeixinPayDefault,
        showBalanceRlView,
        updateUseCouponSucView,
        updateDiscountTipText;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum RefreshEvent {
        refreshForCountTimer;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
