package com.q1.mender.patch.reporter;

import com.q1.mender.patch.entity.ReportParams;

/**
 * Told about each step of a patch: list check, download, parse, install, uninstall.
 */
public interface PatchReporter {
    void onUpdateCheck(ReportParams paramReportModel);

    void onDownloadSucceed(ReportParams paramReportModel);

    void onDownloadFailed(ReportParams paramReportModel);

    void onParseSucceed(ReportParams paramReportModel);

    void onParseFailed(ReportParams paramReportModel);

    void onInstallSucceed(ReportParams paramReportModel);

    void onInstallFailed(ReportParams paramReportModel);

    void onUnInstall();
}
