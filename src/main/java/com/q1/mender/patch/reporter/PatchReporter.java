/*
 * Patch steps call these in order as each one finishes, and each call carries its ReportParams
 * code. onUnInstall is the only callback that takes no code.
 */
package com.q1.mender.patch.reporter;

import com.q1.mender.patch.entity.ReportParams;

/**
 * Told about each step of a patch: list check, download, parse, install, uninstall.
 */
public interface PatchReporter {
    void onUpdateCheck(ReportParams params);

    void onDownloadSucceed(ReportParams params);

    void onDownloadFailed(ReportParams params);

    void onParseSucceed(ReportParams params);

    void onParseFailed(ReportParams params);

    void onInstallSucceed(ReportParams params);

    void onInstallFailed(ReportParams params);

    void onUnInstall();
}
