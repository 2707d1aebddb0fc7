/*
 * Delivers the final result of a Free payment to the game. It logs the codes and tells
 * CouponPayActivity on success. Unless running as a channel SDK, it reports a pay event. It then
 * hands a PaymentResult to CallbackManager through the MAIN thread pool. dispatchFree adds a
 * once-per-object guard through the FreeBo's dispatch flag, while dispatchResult has no guard;
 * reportFreeEvent picks the event name from the local code and reportPayEvent sends it to three
 * report targets.
 */
package com.q1.sdk.pay.dispatch;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.entity.PaymentResult;
import com.q1.sdk.pay.entity.FreeBo;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.pay.report.OrderParamsBuilder;
import com.q1.sdk.pay.ui.CouponPayActivity;
import com.q1.sdk.plugin.callback.CallbackManager;
import com.q1.sdk.plugin.utils.PluginTools;

/**
 * Free 支付结果分发器
 */

public class FreeResultDispatcher {
    // Free 支付错误码
    public static final int CODE_FREE_FAILED = -100;
    public static final int CODE_FREE_INVALID = -101;

    public static void dispatchFree(FreeBo freeBo) {
        // A FreeBo already marked as dispatched is ignored, so passing the same object twice
        // yields one callback; a new FreeBo with equal codes is dispatched again.
        if (freeBo.isHasDispatch()) return;

        // The flag is set before dispatching, so it is already in place while the result is
        // delivered.
        freeBo.setHasDispatch(true);
        dispatchResult(freeBo.getLocalCode(), freeBo.getCode(), freeBo.getMessage());
    }

    public static void dispatchResult(final int localCode, int serverCode, String message) {
        Q1LogUtils.i(Q1Tag.Q1_PAY, "dispatchFreeResult(): localCode = [" + localCode +
                "], serverCode = [" + serverCode + "], message = [" + message + "]");

        // 支付成功时通知优惠券支付页面
        if (localCode == 0) {
            // Only localCode 0 counts as success here; the server code plays no part.
            CouponPayActivity.notifyPaySuccess();
        }

        // Channel SDK builds skip reporting but still receive the callback.
        if (!PluginTools.isChannelSDK()){
            reportFreeEvent(localCode, serverCode, message);
        }

        // PaymentResult carries only the local code and message; serverCode is just logged and
        // reported.
        final PaymentResult paymentResult = new PaymentResult();
        paymentResult.setMessage(message);
        paymentResult.setResult(localCode);

        // The business callback is handed to the ThreadPoolType.MAIN pool instead of being invoked
        // directly on the calling thread.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                // 业务侧回调
                CallbackManager.getInstance().onPaymentCallback(paymentResult);
            }
        });

    }


    /**
     * 上报支付日志(渠道SDK不需要上报)
     * @param localCode 支付结果码
     */
    private static void reportFreeEvent(int localCode, int code, String message) {
        // Order fields come from the cached Free params; without them nothing is reported, though
        // dispatchResult still delivers the callback.
        final PayParams payParams = CacheFactory.obtainRepository(PayRepository.class).getFreeParams();

        if (payParams == null){
            Q1LogUtils.e(Q1Tag.Q1_PAY,"dispatchFreeResult():reportPayEvent payParams is null");
            return;
        }

        String action;
        // localCode 0 maps to payEnd, 1001 to payCancel and every other value to payError; for
        // example 1002 reports payError.
        if (localCode == 0) {
            // On payEnd the repository's pay type is also overwritten with its pay platform before
            // the event is built.
            action = "payEnd";

            //设置真实的支付方式
            CacheFactory.obtainRepository(PayRepository.class).setPayType(CacheFactory.obtainRepository(PayRepository.class).getPayPlatform());
        } else if(localCode == 1001){
            action = "payCancel";
        }else{
            action = "payError";
        }

        reportPayEvent(action,code,message,payParams);
    }

    /**
     * 上报支付日志
     * @param eventName 日志节点名称
     * @param code 错误码
     * @param message 错误信息
     * @param payParams 支付参数
     */
    public static void reportPayEvent(String eventName, int code, String message, PayParams payParams) {
        // The same code and message go into both ext and params, with the code turned into a
        // string as error_code; sdkOrderId and platform are read from PayRepository at call time.
        // payParams must not be null, since its fields are read directly.
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventName)
                .ext(OrderParamsBuilder.buildOrderMap(payParams))
                .ext("code", code)
                .ext("msg", message)
                .params("message", message)
                .params("error_code", String.valueOf(code))
                .params("sdkOrderId", CacheFactory.obtainRepository(PayRepository.class).getSdkOrderId())
                .params("platform", CacheFactory.obtainRepository(PayRepository.class).getPayPlatform())
                .params(ReportConstants.ORDER_NO, payParams.orderNo)
                .params(ReportConstants.ORDER_ITEM, payParams.orderItem)
                .params(ReportConstants.ORDER_SIGN, payParams.orderSign)
                .params(ReportConstants.ORDER_NUM, payParams.money)
                .target(ReportTarget.BC_USER,ReportTarget.THINKING_SDK,ReportTarget.THINKING_GAME)
                .track();
    }

}
