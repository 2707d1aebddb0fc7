/*
 * Defines the order model and presenter for paid checkout. The model covers the data-side steps:
 * balance and rebate lookup, coupon listing, order creation (plain, with a coupon, or with a promo
 * code), order status checks and the Alipay tips popup, each answering through a callback. The
 * presenter takes UI actions: channel selection by index, order creation, payment submission with
 * an optional coupon, and the tips query, whose parameters mirror the model's. Orders come back as
 * OrderEntity, balances as BalanceResponse, coupons as CouponListEntity lists, and tips as a
 * Response wrapping AliPayTipsEntity.
 */
package com.q1.sdk.pay.contract;

import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.entity.Response;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.base.IBasePresenter;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.pay.constant.type.PayTypes.PayChannel;
import com.q1.sdk.pay.entity.AliPayTipsEntity;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.entity.OrderEntity;

import java.util.List;

public interface PayOrderContract {

    interface OrderModel extends IBaseModel {
        /**
         * 获取充值余额
         */
        void fetchBalance(int amount, InnerCallback<BalanceResponse> callback);


        /**
         * 支付
         */
        void requestOrder(String channelCode, PayParams payParams, final DefaultResponseCallback<OrderEntity> callback);


        /**
         * 获取优惠券列表
         */
        void fetchCoupons(String channelCode, PayParams payParams, InnerCallback<List<CouponListEntity>> callback);


        /**
         * 使用代金券支付订单
         */
        void requestCouponOrder(String channelCode, PayParams payParams, CouponListEntity data, final DefaultResponseCallback<OrderEntity> callback);


        /**
         * Works like requestOrder, but carries a promo code string alongside the payment
         * parameters.
         */
        void requestOrderByPromo(String channelCode, PayParams payParams, String promo, final DefaultResponseCallback<OrderEntity> callback);


        /**
         * Looks up an order by id and channel code and reports its status as an Integer.
         */
        void checkOrderStatus(String orderId, String channelCode, InnerCallback<Integer> callback);

        /**
         * 优惠弹窗
         */
        void fetchAliPayTips(String type, String preConsultId, String chlidChannelCode, DefaultResponseCallback<Response<AliPayTipsEntity>> callback);


    }

    interface OrderPresenter<K> extends IBasePresenter<K> {
        /**
         * 选择支付渠道
         */
        void selectChannel(int index);

        /**
         * 支付
         */
        void createOrder(String orderId, PayParams payParams);

        /**
         * @param orderId        订单Id
         * @param payChannel     支付渠道
         * @param payParams      支付额外参数
         * @param selectedCoupon 选中优惠券实体数据（无传空）
         */

        void submitPayment(String orderId, PayChannel payChannel, PayParams payParams, Object selectedCoupon);

        /**
         * 支付宝支付（特殊支付渠道）
         */
        void queryAliPayTips(String type, String preConsultId, String chlidChannelCode);

    }
}
