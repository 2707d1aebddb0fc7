/*
 * Nests four enums for payment choices inside one interface, which makes them implicitly public
 * and static. PayChannel and SortOrder attach an integer to each constant, read back through
 * getValue.
 */
package com.q1.sdk.pay.constant.type;

import com.q1.meituan.robust.ChangeQuickRedirect;

public interface PayTypes {

    enum PayMethod {
        COUPON,
        BALANCE;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    enum PayChannel {
        COUPON_PAY(0),
        BALANCE_PAY(1),
        NONE(-1);
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * PayApiRequest.createOrderWithDiscount sends this value as deductionType: 0 for
         * COUPON_PAY and 1 for BALANCE_PAY.
         */
        private int value;

        PayChannel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum SortOrder {
        FIRST(0),
        UNDER(-1);
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * FIRST carries 0 and UNDER carries -1.
         */
        private final int value;

        SortOrder(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum BestPayType {
        COUPON_BEST,
        BALANCE_BEST,
        NONE;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
