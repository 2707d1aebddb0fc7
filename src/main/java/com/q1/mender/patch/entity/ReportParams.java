/*
 * Holds the single result code that each patch step hands to a PatchReporter.
 */
package com.q1.mender.patch.entity;

/**
 * What a patch step reports: 0 for success, otherwise the server's code or a MenderPatch error.
 */
public class ReportParams {
    public final int code;

    public ReportParams(int code) {
        this.code = code;
    }
}
