/*
 * Runs one payment for CouponPayActivity, from channel choice to result. Choosing a channel sets
 * channelCode and the repository's pay platform, then loads coupons and balance side by side; when
 * both have answered, the showCouponPay bus event lets the screen build its lists. Submitting
 * creates an order through OrderCallback, whose success stores the order id, opens the pay URL and
 * starts polling. A paid status from a tick, or any answer once the player returns, ends the
 * payment in finishPay; the finished flag lets only one of finishPay, onError and cancel report.
 */
package com.q1.sdk.pay.presenter;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.PayEntity;
import com.q1.sdk.common.entity.Response;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.constant.type.PayTypes.PayChannel;
import com.q1.sdk.pay.contract.PayOrderContract;
import com.q1.sdk.pay.contract.PayVerifyContract;
import com.q1.sdk.pay.dispatch.FreeResultDispatcher;
import com.q1.sdk.pay.dispatch.OrderCallback;
import com.q1.sdk.pay.entity.AliPayTipsEntity;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.entity.FreeBo;
import com.q1.sdk.pay.entity.OrderEntity;
import com.q1.sdk.pay.model.PayOrderModel;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.pay.schedule.ScheduleHandler;
import com.q1.sdk.pay.ui.CouponPayActivity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Drives one payment of the pay screen: channel and discounts, order creation, status polling
 * while the pay page is open, and the single result sent to the game.
 */
public class PayOrderPresenter extends BasePresenter implements PayOrderContract.OrderPresenter<CouponPayActivity>,
        PayVerifyContract.VerifyPresenter<CouponPayActivity>, OrderCallback.OrderResultListener, ScheduleHandler.TickListener {

    /** GET_ORDER_STATUS value of a paid order. */
    public static final int STATUS_PAID = 1;
    /**
     * Interval handed to ScheduleHandler.startSchedule for the status polling.
     */
    private static final long POLL_PERIOD = 1000;

    private final CouponPayActivity view;
    private final PayParams payParams;
    private final PayRepository repository = CacheFactory.obtainRepository(PayRepository.class);
    /**
     * Starts at -1 so the first selectChannel(0) is never skipped as a repeat.
     */
    private int channelIndex = -1;
    private String channelCode;
    /**
     * Null until onOrderCreated; showPayResult does nothing before then.
     */
    private String orderId;
    /**
     * Number of discount requests still unanswered; onDiscountLoaded fires the bus event when it
     * reaches 0.
     */
    private int pendingLoads;
    private ScheduleHandler scheduleHandler;
    /**
     * Set once the payment has ended in any way; after that, status answers no longer report and
     * cancel no longer posts its event.
     */
    private boolean finished;

    public PayOrderPresenter(CouponPayActivity view, PayParams payParams) {
        this.view = view;
        this.payParams = payParams;
    }

    @Override
    public IBaseModel initModel() {
        return new PayOrderModel();
    }

    /**
     * Casts the base presenter's mModel to the type initModel creates.
     */
    private PayOrderModel model() {
        return (PayOrderModel) mModel;
    }

    /**
     * Channel type 0 pays through weixin, every other channel through alipay. A new channel
     * reloads its coupons and the balance.
     */
    @Override
    public void selectChannel(int index) {
        // Selecting the same row again does not reload the discounts.
        if (index == channelIndex) {
            return;
        }
        channelIndex = index;
        List<PayEntity> channels = repository.getPayShowList();
        // An index past the end, including any index of an empty list, counts as type 1 and so as
        // alipay; a first entry of type 0 gives channelCode "2" and platform weixin.
        int type = index < channels.size() ? channels.get(index).getType() : 1;
        channelCode = type == 0 ? "2" : "1";
        repository.setPayPlatform(type == 0 ? "weixin" : "alipay");
        loadDiscounts();
    }

    private void loadDiscounts() {
        // Both requests count down the same counter, so the event fires once, whichever answers
        // last; a failure still counts down, with null stored for its list.
        pendingLoads = 2;
        model().fetchCoupons(channelCode, payParams, new InnerCallback<List<CouponListEntity>>() {
            @Override
            public void onSuccess(List<CouponListEntity> coupons, String msg) {
                repository.setCouponList(coupons);
                onDiscountLoaded();
            }

            @Override
            public void onFailure(int code, String msg) {
                repository.setCouponList(null);
                onDiscountLoaded();
            }
        });
        model().fetchBalance(PayOrderModel.toFen(payParams.money), new InnerCallback<BalanceResponse>() {
            @Override
            public void onSuccess(BalanceResponse balance, String msg) {
                repository.setBalanceResponse(balance);
                // Keeps the whole response and its data list; a null response stores a null list.
                repository.setBalanceList(balance == null ? null : balance.getData());
                onDiscountLoaded();
            }

            @Override
            public void onFailure(int code, String msg) {
                repository.setBalanceList(null);
                onDiscountLoaded();
            }
        });
    }

    private void onDiscountLoaded() {
        if (--pendingLoads == 0) {
            LiveDataBus.get().with(BusForeverConstant.Pay.showCouponPay).setValue(channelCode);
        }
    }

    @Override
    public void createOrder(String orderId, PayParams payParams) {
        // orderId is not used; the order is built from payParams and the channel chosen last.
        model().requestOrder(channelCode, payParams, newOrderCallback(payParams));
    }

    /**
     * selectedCoupon is the CouponListEntity for COUPON_PAY and the BalanceData for BALANCE_PAY.
     */
    @Override
    public void submitPayment(String orderId, PayChannel payChannel, PayParams payParams, Object selectedCoupon) {
        Q1LogUtils.i(Q1Tag.Q1_PAY, "submitPayment() orderNo = " + orderId + ", payChannel = " + payChannel);
        if (payChannel == PayChannel.COUPON_PAY) {
            model().requestCouponOrder(channelCode, payParams, (CouponListEntity) selectedCoupon, newOrderCallback(payParams));
        } else if (payChannel == PayChannel.BALANCE_PAY) {
            // Balance rebates are in yuan and the promo goes in fen: 2.5 becomes 250.
            long fen = Math.round(((BalanceResponse.BalanceData) selectedCoupon).getUseRebates() * 100);
            model().requestOrderByPromo(channelCode, payParams, String.valueOf(fen), newOrderCallback(payParams));
        } else {
            // NONE and any other channel create a plain order with no discount.
            createOrder(orderId, payParams);
        }
    }

    private OrderCallback newOrderCallback(PayParams params) {
        // OrderCallback is raw, so the answer type is named here.
        return new OrderCallback(params, this) {
            @Override
            public Type getType() {
                return OrderEntity.class;
            }
        };
    }

    @Override
    public void onOrderCreated(OrderEntity entity) {
        // Kept for the polling and the pay token, and stored in the repository as the SDK order
        // id.
        orderId = entity.getOrderid();
        repository.setSdkOrderId(orderId);
        view.openPayUrl(entity.getUrl());
        // A new handler for each order; this presenter receives onTick until stopPolling.
        scheduleHandler = new ScheduleHandler(this);
        scheduleHandler.startSchedule(POLL_PERIOD);
    }

    /**
     * OrderCallback has already sent the order failure (1002) to the game.
     */
    @Override
    public void onError(int errCode, String message) {
        // Marked finished first, so a later showPayResult or cancel does not report a second
        // result.
        finished = true;
        showMessage(message);
        view.finish();
    }

    @Override
    public void onTick() {
        // A tick only reports a paid order; any other status or a failure waits for the next tick.
        model().checkOrderStatus(orderId, channelCode, statusCallback(false));
    }

    @Override
    public String getPayToken(String channelCode) {
        // The pay token is always the SDK order id, whatever channel is asked for.
        return orderId;
    }

    /**
     * The player is back from the pay page: the order's status now decides the result.
     */
    @Override
    public void showPayResult(String channelCode) {
        // Without an order, e.g. when the player returns before order creation answered, there is
        // nothing to check.
        if (finished || orderId == null) {
            return;
        }
        model().checkPayStatus(getPayToken(channelCode), channelCode, statusCallback(true));
    }

    private InnerCallback<Integer> statusCallback(final boolean last) {
        return new InnerCallback<Integer>() {
            @Override
            public void onSuccess(Integer status, String msg) {
                // status is unboxed in the comparison, so null is checked first.
                if (status != null && status == STATUS_PAID) {
                    finishPay(0, status, ResUtils.getString(R.string.q1_pay_success));
                } else if (last) {
                    // On return, any answer other than paid is a failure, carrying the server
                    // status, or 0 for null.
                    finishPay(FreeResultDispatcher.CODE_FREE_FAILED, status == null ? 0 : status, ResUtils.getString(R.string.q1_pay_unpaid));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (last) {
                    // Failures of single ticks are ignored; only the final check reports them.
                    finishPay(FreeResultDispatcher.CODE_FREE_FAILED, code, msg);
                }
            }
        };
    }

    private void finishPay(int localCode, int serverCode, String message) {
        // A tick and the final check can both see the paid status; the first reports and the other
        // returns here.
        if (finished) {
            return;
        }
        finished = true;
        stopPolling();
        // a success closes the screen through CouponPayActivity.notifyPaySuccess
        FreeResultDispatcher.dispatchFree(new FreeBo(localCode, serverCode, message));
        // A failure shows its message and closes the screen here.
        if (localCode != 0) {
            showMessage(message);
            view.finish();
        }
    }

    /**
     * Ends the payment without a result: the pay receiver sends the cancel code.
     */
    public void cancel() {
        // Polling stops in every case, since onDestroy calls this after a result as well.
        stopPolling();
        if (!finished) {
            finished = true;
            LiveDataBus.get().with(BusForeverConstant.Pay.doPayOrCancelPay).setValue(payParams.orderNo);
        }
    }

    private void stopPolling() {
        if (scheduleHandler != null) {
            scheduleHandler.stopSchedule();
        }
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    /**
     * Fetches the alipay marketing text of channel chlidChannelCode; the channel list shows it
     * for alipay entries with useOfficialTips.
     */
    @Override
    public void queryAliPayTips(String type, String preConsultId, final String chlidChannelCode) {
        model().fetchAliPayTips(type, preConsultId, chlidChannelCode, new DefaultResponseCallback<Response<AliPayTipsEntity>>() {
            @Override
            public void onSuccess(Response<AliPayTipsEntity> response) {
                AliPayTipsEntity tips = response == null ? null : response.getData();
                // No data or no channel list leaves the current tips unchanged.
                if (tips == null || tips.getChannel_info_list() == null) {
                    return;
                }
                for (AliPayTipsEntity.ChannelInfoList info : tips.getChannel_info_list()) {
                    // Every matching entry overwrites the tips and refreshes the list, so the last
                    // match wins.
                    if (chlidChannelCode.equals(info.getChannel_code())) {
                        repository.setAlipayMarketingTips(info.getChannel_operation_info());
                        view.refreshChannels();
                    }
                }
            }

            @Override
            public void onFailure(int resultCode, Throwable t) {
                Q1LogUtils.w(Q1Tag.Q1_PAY, "queryAliPayTips() failed: " + resultCode);
            }
        });
    }
}
