/*
 * Turns the pay screen's requests into PayApiRequest calls and adapts their answers to the
 * presenter's callbacks. Calls that take no PayParams read the current order from PayRepository's
 * free params, so Q1Pay.pay must have stored it first. Amounts cross two units: money stays a yuan
 * string for order creation and becomes fen for the coupon list and the balance.
 */
package com.q1.sdk.pay.model;

import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.Response;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.pay.api.PayApiRequest;
import com.q1.sdk.pay.constant.type.PayTypes;
import com.q1.sdk.pay.contract.PayOrderContract;
import com.q1.sdk.pay.contract.PayVerifyContract;
import com.q1.sdk.pay.entity.AliPayTipsEntity;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.entity.OrderEntity;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.utils.ParseUtils;
import com.q1.sdk.utils.Q1MetaUtils;

import java.util.List;

/**
 * Pay requests of the pay screen. channelCode is the bankcode choice PayApiRequest takes
 * ("2" weixin, "1" alipay); money is the game's amount in yuan, coupon amounts go in fen.
 */
public class PayOrderModel implements PayOrderContract.OrderModel, PayVerifyContract.VerifyModel {

    /**
     * Rounds instead of truncating, so "0.29" gives 29 fen rather than the 28 that 28.999... would
     * cut to; 0.0 is passed to stringToDouble as its fallback.
     */
    public static int toFen(String money) {
        return (int) Math.round(ParseUtils.stringToDouble(money, 0.0) * 100);
    }

    /**
     * Ids that are not whole numbers, null included, become 0 instead of throwing.
     */
    private static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private PayParams payParams() {
        return CacheFactory.obtainRepository(PayRepository.class).getFreeParams();
    }

    @Override
    public void fetchBalance(int amount, InnerCallback<BalanceResponse> callback) {
        // amount is in fen; the presenter passes toFen of the order's money.
        PayApiRequest.getInstance().getCouponBalance(payParams().userId, amount, callback);
    }

    @Override
    public void requestOrder(String channelCode, PayParams p, DefaultResponseCallback<OrderEntity> callback) {
        // Sends the undiscounted order with money in yuan; the null sits in the same argument slot
        // that both discounted calls also leave null.
        PayApiRequest.getInstance().createOrder(channelCode, p.serverId, p.roleId, p.userId, p.money, p.orderItem,
                p.orderNo, p.orderSign, p.developerPayload, null, callback);
    }

    @Override
    public void fetchCoupons(String channelCode, PayParams p, InnerCallback<List<CouponListEntity>> callback) {
        // userId and roleId are sent as numbers and money in fen, e.g. "6" yuan is sent as 600.
        PayApiRequest.getInstance().getCouponList(toLong(p.userId), toLong(p.roleId), toFen(p.money), channelCode, callback);
    }

    @Override
    public void requestCouponOrder(String channelCode, PayParams p, CouponListEntity data, DefaultResponseCallback<OrderEntity> callback) {
        // The coupon's deduction goes as its fen count in text, e.g. 500 becomes "500", together
        // with the coupon id and COUPON_PAY.
        PayApiRequest.getInstance().createOrderWithDiscount(channelCode, p.serverId, p.roleId, p.userId, p.money, p.orderItem,
                p.orderNo, p.orderSign, p.developerPayload, null, data.getCouponID(), String.valueOf(data.getDeductionAmount()),
                PayTypes.PayChannel.COUPON_PAY, callback);
    }

    /**
     * promo is the balance deduction in fen.
     */
    @Override
    public void requestOrderByPromo(String channelCode, PayParams p, String promo, DefaultResponseCallback<OrderEntity> callback) {
        // Passes -1 where the coupon call passes the coupon id, and BALANCE_PAY instead of
        // COUPON_PAY.
        PayApiRequest.getInstance().createOrderWithDiscount(channelCode, p.serverId, p.roleId, p.userId, p.money, p.orderItem,
                p.orderNo, p.orderSign, p.developerPayload, null, -1, promo, PayTypes.PayChannel.BALANCE_PAY, callback);
    }

    /**
     * GET_ORDER_STATUS answers the order's status as a bare integer.
     */
    @Override
    public void checkOrderStatus(String orderId, String channelCode, final InnerCallback<Integer> callback) {
        // Uses the static getOrderStatus with the app id from Q1MetaUtils; channelCode is not
        // sent.
        PayApiRequest.getOrderStatus(Q1MetaUtils.appId(), orderId, new DefaultResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                callback.onSuccess(status, "");
            }

            @Override
            public void onFailure(int resultCode, Throwable t) {
                // The failure code passes through unchanged; the Throwable reaches the callback
                // only as its message.
                callback.onFailure(resultCode, t.getMessage());
            }
        });
    }

    @Override
    public void checkPayStatus(String tradeNo, String channelCode, InnerCallback<Integer> callback) {
        // Pay status and order status are the same query, with tradeNo sent as the order id.
        checkOrderStatus(tradeNo, channelCode, callback);
    }

    /**
     * type is the device type sent to the marketing consult; the amount is the current order's.
     */
    @Override
    public void fetchAliPayTips(String type, String preConsultId, String chlidChannelCode, DefaultResponseCallback<Response<AliPayTipsEntity>> callback) {
        // preConsultId and chlidChannelCode are not sent; the amount comes from the stored order,
        // not from the caller.
        PayApiRequest.getInstance().getAliPayTips(payParams().money, type,
                CacheFactory.obtainRepository(DeviceRepository.class).getUuid(), callback);
    }
}
