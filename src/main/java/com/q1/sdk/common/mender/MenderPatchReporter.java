/*
 * Turns the mender patch lifecycle callbacks (update check, download, parse and install, each with
 * success or failure) into tracked events. Each callback passes an event name to report(). The
 * update check and failure callbacks also pass "code=" plus the params' code. report() logs the
 * event and sends it through Q1Logger to the BC_START and THINKING_SDK targets, under the tag from
 * getTag(). Install events are dropped before any reporting, and onUnInstall does nothing. Every
 * method first calls PatchProxy.proxy with changeQuickRedirect and returns without running its own
 * body when the result is supported.
 */
package com.q1.sdk.common.mender;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.mender.patch.entity.ReportParams;
import com.q1.mender.patch.reporter.PatchReporter;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.HashMap;

/**
 * 热更上报回调
 * 原理：通过监听某些事件，将事件通知上报
 */
public class MenderPatchReporter implements PatchReporter {

    /**
     * 定义一些事件
     */
    private static final String UPDATE_CHECK = "sdkUpdateCheck";
    /**
     * These names are the action strings sent to the tracker. report() matches the install events
     * by the same literal text, ignoring case, so renaming INSTALL_SUCCEED or INSTALL_FAILED alone
     * would let those events through to Q1Logger.
     */
    private static final String DOWNLOAD_SUCCEED = "sdkDownloadPatch";
    private static final String DOWNLOAD_FAILED = "sdkDownloadPatchFailed";
    private static final String PARSE_SUCCEED = "sdkParsePatch";
    private static final String PARSE_FAILED = "sdkParsePatchFailed";
    private static final String INSTALL_SUCCEED = "sdkInstallPatch";
    private static final String INSTALL_FAILED = "sdkInstallPatchFailed";

    /**
     * Static, so all reporter instances share it. report, getTag and every callback hand it to
     * PatchProxy.proxy, and each runs its own body only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 输出日志并上报事件
     * @param action
     * @param extra
     */
    private void report(String action, String extra) {
        if (PatchProxy.proxy(new Object[]{action, extra}, this, changeQuickRedirect, false, 528,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        /**
         * 安装补丁成功和失败事件触发时上报模块还没有启动，此时不作上报
         */
        if ("sdkInstallPatch".equalsIgnoreCase(action) || "sdkInstallPatchFailed".equalsIgnoreCase(action)){
            // Both install actions stop here with only a debug log, so onInstallSucceed and
            // onInstallFailed never reach Q1Logger.
            Q1LogUtils.d(getTag(),"Q1_Mender 安装补丁成功和失败事件调用了report()，此时上报模块还没有启动，不作处理");
            return;
        }
        Q1LogUtils.d(getTag(), "MenderPatchReporter: " + action + ", " + extra);

        // The map holds the single key "extra". For example, onParseFailed with code 3 tracks
        // sdkParsePatchFailed with extra "code=3", while onParseSucceed tracks sdkParsePatch with
        // extra null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("extra", extra);

        /**
         * 上报 BC, ThinkingData
         */
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(action)
                .ext(map)
                .target(ReportTarget.BC_START)
                .target(ReportTarget.THINKING_SDK)
                .track();
    }

    /**
     * 上报TAG
     */
    private Q1Tag getTag(){
        // When the proxy does not take the call, this falls back to the mender tag from
        // Q1Object.Q1MenderObject. report uses that tag both for its debug log and as the Q1Logger
        // tag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 529, new Class[0],
                Q1Tag.class);
        if (result.isSupported) {
            return (Q1Tag) result.result;
        }
        return Q1Object.Q1MenderObject.getTag();
    }

    @Override
    public void onUpdateCheck(ReportParams paramReportModel) {
        if (PatchProxy.proxy(new Object[]{paramReportModel}, this, changeQuickRedirect, false, 521, new Class[]{ReportParams.class}, void.class).isSupported) {
            return;
        }
        // Only the code field of the params is reported, formatted as code=<value>.
        report(UPDATE_CHECK, "code=" + paramReportModel.code);
    }

    @Override
    public void onDownloadSucceed(ReportParams paramReportModel) {
        if (PatchProxy.proxy(new Object[]{paramReportModel}, this, changeQuickRedirect, false, 522, new Class[]{ReportParams.class}, void.class).isSupported) {
            return;
        }
        // Success callbacks send no detail, so the reported extra is null.
        report(DOWNLOAD_SUCCEED, null);
    }

    @Override
    public void onDownloadFailed(ReportParams paramReportModel) {
        if (PatchProxy.proxy(new Object[]{paramReportModel}, this, changeQuickRedirect, false, 523, new Class[]{ReportParams.class}, void.class).isSupported) {
            return;
        }
        report(DOWNLOAD_FAILED, "code=" + paramReportModel.code);
    }

    @Override
    public void onParseSucceed(ReportParams paramReportModel) {
        if (PatchProxy.proxy(new Object[]{paramReportModel}, this, changeQuickRedirect, false, 524, new Class[]{ReportParams.class}, void.class).isSupported) {
            return;
        }
        report(PARSE_SUCCEED, null);
    }

    @Override
    public void onParseFailed(ReportParams paramReportModel) {
        if (PatchProxy.proxy(new Object[]{paramReportModel}, this, changeQuickRedirect, false, 525, new Class[]{ReportParams.class}, void.class).isSupported) {
            return;
        }
        report(PARSE_FAILED, "code=" + paramReportModel.code);
    }

    @Override
    public void onInstallSucceed(ReportParams paramReportModel) {
        if (PatchProxy.proxy(new Object[]{paramReportModel}, this, changeQuickRedirect, false, 526, new Class[]{ReportParams.class}, void.class).isSupported) {
            return;
        }
        report(INSTALL_SUCCEED, null);
    }

    @Override
    public void onInstallFailed(ReportParams paramReportModel) {
        if (PatchProxy.proxy(new Object[]{paramReportModel}, this, changeQuickRedirect, false, 527, new Class[]{ReportParams.class}, void.class).isSupported) {
            return;
        }
        // The extra string is built, but report() returns early for this action, so nothing is
        // tracked.
        report(INSTALL_FAILED, "code=" + paramReportModel.code);
    }

    /**
     * Uninstall events are not reported at all.
     */
    @Override
    public void onUnInstall() {
    }

}
