/*
 * Holds the outcome of one report call: a code (RESPONSE_OK 0 or RESPONSE_FAIL -1), a message, a
 * cost, the request it answers and a list of per-strategy responses. Instances come from
 * ReportResponseBuilder, which collects the fields and copies them into a new object in build. The
 * strategy list is only set there, as the outer class has no setter for it.
 */
package com.q1.common.reporter.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportResponse {

    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_FAIL = -1;

    /**
     * Null when the builder never received a list or an item.
     */
    private List<StrategyResponse> strategyResponses;
    /**
     * 0：成功
     * -1：失败
     */
    private int code;
    private String msg;
    private int cost;
    private ReportRequest request;

    public ReportResponse() {
    }

    public int getCode() {
        return code;
    }

    public int getCost() {
        return cost;
    }

    public String getMsg() {
        return msg;
    }

    public ReportRequest getRequest() {
        return request;
    }

    public void setRequest(ReportRequest request) {
        this.request = request;
    }

    public List<StrategyResponse> getStrategyResponses() {
        return strategyResponses;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Leaves out the request and the strategy responses, printing just code, msg and cost.
     */
    @Override
    public String toString() {
        return "ReportResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", cost=" + cost +
                '}';
    }

    public static final class ReportResponseBuilder {
        private List<StrategyResponse> strategyResponses;
        private int code;
        private String msg;
        private int cost;
        private ReportRequest request;

        public ReportResponseBuilder() {
        }

        public ReportResponseBuilder strategyResponses(List<StrategyResponse> strategyResponses) {
            this.strategyResponses = strategyResponses;
            return this;
        }

        /**
         * Creates the list on first use, so items can be added without calling strategyResponses
         * first; if a list was passed in earlier, items are appended to that same list.
         */
        public ReportResponseBuilder addResponses(StrategyResponse item) {
            if (strategyResponses == null) {
                strategyResponses = new ArrayList<>();
            }
            strategyResponses.add(item);
            return this;
        }

        public ReportResponseBuilder code(int code) {
            this.code = code;
            return this;
        }

        public ReportResponseBuilder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public ReportResponseBuilder cost(int cost) {
            this.cost = cost;
            return this;
        }

        public ReportResponseBuilder request(ReportRequest request) {
            this.request = request;
            return this;
        }

        /**
         * The response shares the builder's list object, so items added later through this builder
         * also appear in a response built after the list existed; msg is taken from the builder
         * unchanged.
         */
        public ReportResponse build() {
            ReportResponse reportResponse = new ReportResponse();
            reportResponse.setRequest(request);
            reportResponse.setCode(code);
            reportResponse.setCost(cost);
            reportResponse.strategyResponses = strategyResponses;
            if (strategyResponses != null) {
                for (StrategyResponse response : strategyResponses) {
                    String msg = response.getMsg();
                    String simpleName = response.getClass().getSimpleName();
                    if (TextUtils.isEmpty(msg)) {

                    }
                }
            }
            reportResponse.setMsg(msg);
            return reportResponse;
        }
    }
}
