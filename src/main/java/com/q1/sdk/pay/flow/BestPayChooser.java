/*
 * Compares the first coupon and the first balance rebate held in PayRepository and turns the
 * winner into bus events for the pay screen. showCouponPay runs after the discounts of a channel
 * are loaded: it posts whether the coupon and balance sections show, then the tip for the best
 * discount, with getBestPayType and discountTip doing the comparison and the text. handleCancel
 * reports a cancelled screen and sends the cancel result to the game.
 */
package com.q1.sdk.pay.flow;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.constant.PayEvents;
import com.q1.sdk.pay.constant.type.PayTypes;
import com.q1.sdk.pay.dispatch.FreeResultDispatcher;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.plugin.callback.CallbackManager;
import com.q1.sdk.plugin.utils.PluginTools;
import com.q1.sdk.utils.Q1Utils;

/**
 * Picks the larger discount of the best coupon and the best balance rebate, and ends a cancelled
 * pay screen. Coupon amounts are in fen, balance rebates (getUseRebates) in yuan.
 */
public class BestPayChooser {

    /**
     * Code passed to FreeResultDispatcher.reportPayEvent for a cancel.
     */
    private static final int CODE_CANCEL = 1001;
    /** PaymentResult code of a cancel. */
    private static final int RESULT_CANCEL = 1;

    /**
     * Looked up on every call instead of being kept, so each call sees the repository's current
     * coupons and balance.
     */
    private PayRepository repository() {
        return CacheFactory.obtainRepository(PayRepository.class);
    }

    /**
     * NONE when neither gives a discount; a tie goes to the coupon.
     */
    public PayTypes.BestPayType getBestPayType() {
        CouponListEntity coupon = repository().getFirstCoupon();
        BalanceResponse.BalanceData balance = repository().getFirstBalanceData();
        // Example: a coupon deducting 500 fen gives 5.0, which beats a rebate of 3.0 yuan; at 500
        // fen against 5.0 yuan the >= below picks the coupon.
        double couponOff = coupon == null ? 0 : coupon.getDeductionAmount() / 100.0;
        double balanceOff = balance == null ? 0 : balance.getUseRebates();
        // Negative amounts also count as no discount.
        if (couponOff <= 0 && balanceOff <= 0) {
            return PayTypes.BestPayType.NONE;
        }
        return couponOff >= balanceOff ? PayTypes.BestPayType.COUPON_BEST : PayTypes.BestPayType.BALANCE_BEST;
    }

    /**
     * Text of the discount the player gets with this coupon or balance entry; empty for none.
     */
    public String discountTip(CouponListEntity coupon, BalanceResponse.BalanceData balance) {
        if (coupon == null && balance == null) {
            return "";
        }
        // When both are given the coupon's amount is used, converted from fen, e.g. 250 fen
        // becomes 2.5 before formatDecimal fills the string's placeholder.
        double off = coupon != null ? coupon.getDeductionAmount() / 100.0 : balance.getUseRebates();
        return String.format(ResUtils.getString(R.string.q1_pay_discount_tip), Q1Utils.formatDecimal(off));
    }

    /**
     * Runs once the coupons and balance of the current order are in PayRepository: tells the pay
     * screen which lists to show and the best discount's text.
     */
    public void showCouponPay() {
        PayRepository repository = repository();
        // The coupon section shows when either the usable or the unusable list has entries.
        LiveDataBus.get().with(PayEvents.UiEvent.showUseCoupon, Boolean.class)
                .setValue(!repository.getUseCouponList().isEmpty() || !repository.getNotUseCouponList().isEmpty());
        LiveDataBus.get().with(PayEvents.UiEvent.showBalanceRlView, Boolean.class)
                .setValue(!repository.getBalanceList().isEmpty());
        PayTypes.BestPayType type = getBestPayType();
        // Only the winning entry is passed, so NONE passes two nulls and the tip becomes empty.
        String tip = discountTip(type == PayTypes.BestPayType.COUPON_BEST ? repository.getFirstCoupon() : null,
                type == PayTypes.BestPayType.BALANCE_BEST ? repository.getFirstBalanceData() : null);
        LiveDataBus.get().with(PayEvents.UiEvent.updateDiscountTipText, String.class).setValue(tip);
    }

    /**
     * The player left the pay screen before any result: reported as payCancel with the local code
     * 1001; Q1Callback gets result 1, which CallbackMgr hands the game as 1003 (the channel
     * build's cancel code too). FreeResultDispatcher would pass 1001 on unchanged.
     */
    public void handleCancel() {
        String message = ResUtils.getString(R.string.q1_pay_cancelled);
        PayParams params = repository().getFreeParams();
        // The channel build and an order with no stored params skip the report, but the game still
        // gets the cancel callback below.
        if (params != null && !PluginTools.isChannelSDK()) {
            FreeResultDispatcher.reportPayEvent("payCancel", CODE_CANCEL, message, params);
        }
        PaymentResult result = new PaymentResult();
        result.setResult(RESULT_CANCEL);
        result.setMessage(message);
        CallbackManager.getInstance().onPaymentCallback(result);
    }
}
