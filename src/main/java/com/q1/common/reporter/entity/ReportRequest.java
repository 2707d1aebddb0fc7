/*
 * Request carrier that can only be created through Builder. The builder collects action, params,
 * ext, targets and callback, and build hands its own map and set objects to the request. The
 * getters return those same mutable collections, which is how interceptors edit a request in
 * place. It also means that params or ext calls made on a builder after build show up in the
 * request already built.
 */
package com.q1.common.reporter.entity;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.callback.ReportCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * One tracking event on its way to a report target. The maps are the request's own and
 * interceptors change them in place.
 */
public class ReportRequest {
    private final String action;
    /**
     * Become the top-level fields of the uploaded JSON; BCCommonStrategy copies them before adding
     * its own keys.
     */
    private final HashMap<String, Object> paramsMaps;
    /**
     * Sent as the nested "ext" object.
     */
    private final HashMap<String, Object> reportExtMaps;
    private final HashSet<ReportTarget> reportTargets;
    private final ReportCallback callback;

    private ReportRequest(Builder builder) {
        this.action = builder.action;
        this.paramsMaps = builder.paramsMaps;
        this.reportExtMaps = builder.reportExtMaps;
        this.reportTargets = builder.reportTargets;
        this.callback = builder.callback;
    }

    public String getAction() {
        return action;
    }

    public HashMap<String, Object> getParamsMaps() {
        return paramsMaps;
    }

    public HashMap<String, Object> getReportExtMaps() {
        return reportExtMaps;
    }

    public HashSet<ReportTarget> getReportTargets() {
        return reportTargets;
    }

    public ReportCallback getCallback() {
        return callback;
    }

    public static final class Builder {
        private final HashMap<String, Object> paramsMaps = new HashMap<>();
        private final HashMap<String, Object> reportExtMaps = new HashMap<>();
        private final HashSet<ReportTarget> reportTargets = new HashSet<>();
        private String action;
        private ReportCallback callback;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        /**
         * Merges into what earlier calls added: a key given twice keeps the later value, and a
         * null map changes nothing.
         */
        public Builder params(Map<String, Object> params) {
            if (params != null) {
                paramsMaps.putAll(params);
            }
            return this;
        }

        public Builder ext(Map<String, Object> ext) {
            if (ext != null) {
                reportExtMaps.putAll(ext);
            }
            return this;
        }

        /**
         * Adds to the set, so a target given twice is kept once; unlike params, a null set throws
         * NullPointerException.
         */
        public Builder target(HashSet<ReportTarget> targets) {
            reportTargets.addAll(targets);
            return this;
        }

        public Builder callback(ReportCallback callback) {
            this.callback = callback;
            return this;
        }

        public ReportRequest build() {
            return new ReportRequest(this);
        }
    }
}
