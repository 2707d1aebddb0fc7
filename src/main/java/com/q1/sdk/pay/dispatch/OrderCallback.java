/*
 * Handles the response of an order-creation request. It shows a LoadingDialog from onStart to
 * onFinish, turns the response into an OrderResultListener call and reports order events.
 * onSuccess casts the payload to OrderEntity for handleSuccess, which treats business code 1 as
 * created and reports payOrderOk. A different code, or a request failure, goes to the listener and
 * also ends the Free payment through FreeResultDispatcher with local code 1002, so the game
 * callback fires too.
 */
package com.q1.sdk.pay.dispatch;

import android.util.Log;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.pay.entity.FreeBo;
import com.q1.sdk.pay.entity.OrderEntity;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.pay.report.OrderParamsBuilder;
import com.q1.sdk.pay.ui.LoadingDialog;

import java.util.Map;

/**
 * 创建支付订单回调：
 * - 成功
 * - 失败
 */

public class OrderCallback extends DefaultResponseCallback {

    public interface LoadingListener {
        void show();
        void showMessage(String content);
        void hide();
    }

    /**
     * onOrderCreated fires only for business code 1. onError fires for any other business code and for
     * request failures.
     */
    public interface OrderResultListener {
        void onOrderCreated(OrderEntity entity);
        void onError(int errCode, String message);
    }

    /**
     * Built with the activity held in ContextRepository and an empty message; onStart shows it and
     * onFinish hides it.
     */
    private LoadingDialog loadingDialog;
    private final PayParams payParams;
    private final OrderResultListener listener;

    public OrderCallback(PayParams payParams, OrderResultListener listener) {
        this.payParams = payParams;
        this.listener = listener;
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(CacheFactory.obtainRepository(ContextRepository.class).getActivity(),"");
        }
    }

    private void dispatchFree(int localCode, int serverCode, String message) {
        // A new FreeBo is created per call, so the dispatcher's once-per-object flag does not
        // block a second dispatch from this callback.
        FreeResultDispatcher.dispatchFree(new FreeBo(localCode, serverCode, message));
    }

    /**
     * 上报支付日志
     */
    private void reportPayEvent(int code, String message) {
        // Without payParams only the order event is skipped; the listener and dispatch calls still
        // run.
        if (payParams == null){
            Q1LogUtils.w(Q1Tag.Q1_PAY,"Order():reportPayEvent payParams is null");
            return;
        }

        String action;
        // handleSuccess passes 0 for a created order; any other value is reported as
        // payOrderError.
        if (code == 0) {
            action = "payOrderOk";
        } else  {
            action = "payOrderError";
        }

        Map<String, Object> map = OrderParamsBuilder.buildOrderMap(payParams);
        Log.w("Q1SDK_SDKLDQ","sdkorderid = "+ CacheFactory.obtainRepository(PayRepository.class).getSdkOrderId());
        Log.w("Q1SDK_SDKLDQ","platform = "+ CacheFactory.obtainRepository(PayRepository.class).getPayPlatform());
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(action)
                .ext(map)
                .ext("code", code)
                .ext("msg", message)
                .params("sdkOrderId", CacheFactory.obtainRepository(PayRepository.class).getSdkOrderId())
                .params("platform", CacheFactory.obtainRepository(PayRepository.class).getPayPlatform())
                .params(ReportConstants.ORDER_NO, payParams.orderNo)
                .params(ReportConstants.ORDER_ITEM, payParams.orderItem)
                .params(ReportConstants.ORDER_SIGN, payParams.orderSign)
                .params(ReportConstants.ORDER_NUM,payParams.money)
                .target(ReportTarget.BC_USER,ReportTarget.THINKING_SDK,ReportTarget.THINKING_GAME)
                .track();
    }

    /**
     * 业务码检测
     * @param entity 响应实体
     */
    public void handleSuccess(OrderEntity entity) {
        // entity must not be null. The superclass onSuccess runs first, then reportRequestInfo
        // gets the raw business code and message before the branch.
        super.onSuccess(entity);
        Q1LogUtils.i(Q1Tag.Q1_PAY, "xxxxxxxxxxxxonSuccess: " + entity.toString());
        reportRequestInfo(entity.getCode(), entity.getMessage());
        // 1 为成功
        if (entity.getCode() == 1) {
            if (listener != null) {
                listener.onOrderCreated(entity);
            }

            // Success is reported with code 0 rather than the business code 1, which
            // reportPayEvent maps to payOrderOk.
            reportPayEvent(0,entity.getMessage());

        } else {
            if (listener != null){
                listener.onError(entity.getCode(), entity.getMessage());
            }

            // A rejected order also ends the payment with local code 1002 plus the server code,
            // which FreeResultDispatcher reports as payError.
            dispatchFree(1002, entity.getCode(), entity.getMessage());
        }
    }

    /**
     * 订单请求失败处理
     * @param resultCode 错误码
     * @param t 异常
     */
    @Override
    public void onFailure(int resultCode, Throwable t) {
        super.onFailure(resultCode, t);
        // t must not be null; its message, which may be null, serves as both report text and
        // listener message.
        String message = t.getMessage();
        Q1LogUtils.i(Q1Tag.Q1_PAY, "pay onFailure: " + message);

        // Here the order is report, then Free dispatch, then listener, whereas handleSuccess calls
        // the listener before dispatching.
        reportPayEvent(resultCode, message);
        dispatchFree(1002,resultCode, t.getMessage());

        // 订单请求失败回调出去
        if (listener != null) {
            listener.onError(resultCode, message);
        }
    }

    @Override
    public void onFinish() {
        if (loadingDialog != null) loadingDialog.hide();
    }

    @Override
    public void onStart() {
        // Shows the dialog, then reports payOrderStart to the BC_USER and THINKING_SDK targets
        // before any result arrives.
        if (loadingDialog != null) loadingDialog.show();

        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action("payOrderStart")
                .target(ReportTarget.BC_USER)
                .target(ReportTarget.THINKING_SDK)
                .track();
    }

    @Override
    public void onSuccess(Object object) {
        // The payload is cast without a check, so the request must yield an OrderEntity; any other
        // type throws ClassCastException.
        handleSuccess((OrderEntity) object);
    }
}
