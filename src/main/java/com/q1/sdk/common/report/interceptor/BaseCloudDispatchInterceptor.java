/*
 * Holds "login" and "create" reports while the app runs in a cloud game environment whose active
 * event has not been reported yet. intercept asks actionInWaitList, which reads two
 * CloudGameRepository flags. A held request gets a code -1 response instead of going down the
 * chain. registerCloudActiveEvent then subscribes an observer on the LiveDataBus cloudActiveEvent
 * channel, and that observer tracks the request again through Q1Logger once the channel posts.
 * Each subclass supplies the target used in the log lines and in the THINKING_SDK check that can
 * skip registration.
 */
package com.q1.sdk.common.report.interceptor;

import android.text.TextUtils;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.repository.CloudGameRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;

public abstract class BaseCloudDispatchInterceptor implements ReportInterceptor {
    /**
     * Read by every PatchProxy.proxy guard in this class. When the proxy reports isSupported, the
     * guarded method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 826, new Class[]{Chain.class}, ReportResponse.class);
        if (result.isSupported) {
            return (ReportResponse) result.result;
        }
        ReportRequest request = chain.request();
        if (actionInWaitList(request.getAction())) {
            // Hold the event until the cloud game active event has been reported
            registerCloudActiveEvent(request);
            // Code -1 marks the request as held. chain.proceed is not called, so later
            // interceptors never see this request; the event comes back only as a new track from
            // the observer.
            return new ReportResponse.ReportResponseBuilder()
                    .request(request)
                    .msg("action in cloud waiting list")
                    .code(-1)
                    .build();
        }
        return chain.proceed(request);
    }

    private boolean actionInWaitList(String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 828, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null or empty action is never held and is only logged.
        if (TextUtils.isEmpty(action)) {
            Q1LogUtils.d(getTag(), "CloudDispatchInterceptor, param action is empty");
            return false;
        }
        // Only "login" and "create" can wait. For example, "pay" returns false here without
        // reading the cloud game repository.
        if (!"login".equals(action)) {
            if (!"create".equals(action)) {
                return false;
            }
        }
        boolean isCloudGameEnv = CacheFactory.obtainRepository(CloudGameRepository.class).isCloudGameEnv();
        boolean reportActive = CacheFactory.obtainRepository(CloudGameRepository.class).isReportActiveEvent();
        // Outside a cloud game environment nothing waits. Inside one, the result is the inverse of
        // isReportActiveEvent: login and create wait until the active event is reported, and pass
        // straight through after that.
        if (isCloudGameEnv) {
            boolean isWait = !reportActive;
            Q1LogUtils.d(getTag(), "CloudDispatchInterceptor, actionInWaitList：" + isWait + "; action：" + action + "; reportTarget：" + getReportTarget());
            return isWait;
        }
        return false;
    }

    private void registerCloudActiveEvent(final ReportRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 827, new Class[]{ReportRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        final String action = request.getAction();
        final ReportTarget reportTarget = getReportTarget();
        // If the request also targets THINKING_SDK and this interceptor is the THINKING_SDK one,
        // no observer is registered, though intercept still holds the request. The re-track below
        // sends to every target of the request, so this interceptor relies on the observer
        // registered by another one.
        if (request.getReportTargets().contains(ReportTarget.THINKING_SDK) && ReportTarget.THINKING_SDK.equals(reportTarget)) {
            Q1LogUtils.d(getTag(), "CloudDispatchInterceptor, [ " + action + " ]同时上报冰川数数，在数数拦截器不注册cloudActiveEvent监听");
            return;
        }
        // When the bus posts cloudActiveEvent, this builds a new Q1Logger event with the request's
        // params, ext, action and targets, once: the observer then removes itself.
        LiveDataBus.get().with(BusForeverConstant.Report.cloudActiveEvent, Boolean.class).observeForever(new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(Boolean isActive) {
                if (PatchProxy.proxy(new Object[]{isActive}, this, changeQuickRedirect, false, 831, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Q1LogUtils.d(getTag(), "CloudDispatchInterceptor, 监听到cloudActiveEvent，执行事件上报：" + action + "; reportTarget：" + reportTarget);
                // isActive is never read, so any value posted on the channel, true or false,
                // triggers the re-report.
                LiveDataBus.get().with(BusForeverConstant.Report.cloudActiveEvent, Boolean.class).removeObserver(this);
                // Builds and tracks a fresh event from the held request's maps, action and
                // targets, rather than resuming the original chain.
                Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_REPORT).params(request.getParamsMaps()).ext(request.getReportExtMaps()).action(action).target(request.getReportTargets()).track();
            }
        });
    }

    private Q1Tag getTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 829, new Class[0], Q1Tag.class);
        if (result.isSupported) {
            return (Q1Tag) result.result;
        }
        return Q1Object.Q1ReportObject.getTag();
    }

    /**
     * Target this interceptor stands for. It appears in the logs and decides the THINKING_SDK skip
     * in registerCloudActiveEvent.
     */
    public abstract ReportTarget getReportTarget();

    @Override
    public ThreadPoolType getThread() {
        return ReportInterceptor.super.getThread();
    }
}
