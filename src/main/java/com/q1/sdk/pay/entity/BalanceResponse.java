/*
 * Carries a balance answer: a rebate amount kept as text, a list of BalanceData deduction records
 * and a rule message. getRebateDouble turns the rebate text into a double, falling back to 0 and
 * reporting parse failures to the shared exception listener instead of throwing. Both toString
 * methods and getRebateDouble first ask PatchProxy whether a patch handles the call, and return
 * the patch's result if so.
 */
package com.q1.sdk.pay.entity;

import android.text.TextUtils;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.exception.Q1ExceptionManager;
import com.q1.sdk.common.exception.UnknownEnum;
import com.q1.sdk.utils.ParseUtils;

import java.util.List;

/**
 * 余额数据对象
 */
public class BalanceResponse {
    /**
     * Static patch hook passed to each PatchProxy call in the outer class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 返利信息
     */
    private String rebate;
    /**
     * 数据对象
     */
    private List<BalanceData> data;
    /**
     * 提示文案
     */
    private String ruleMsg;

    public List<BalanceData> getData() {
        return data;
    }

    /**
     * 获取字符串返利金额
     */
    public String getRebate() {
        return rebate;
    }

    /**
     * Returns 0 when rebate is null or empty; for example, a null rebate skips the parse and the
     * initial 0 is returned.
     */
    public double getRebateDouble() {
        // Declares no arguments and a double return type; a supported patch result is unboxed from
        // Double.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65, new Class[0], double.class);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        double result = 0;
        // TextUtils.isEmpty treats both null and the empty string as empty, so neither reaches the
        // parser.
        if (!TextUtils.isEmpty(rebate)) {
            try {
                // Any exception thrown here is caught below, leaving result at 0.
                result = ParseUtils.stringToDouble(rebate, 0.0);
            } catch (Exception e) {
                // Reports the rebate text and the error to the SDK exception listener under the
                // SERVER module, then falls through to return 0.
                Q1ExceptionManager.getInstance().getExceptionListener().onSdkUnknownException(UnknownEnum.BaseModule.SERVER, "getRebate() 接口数据异常，rebateStr = " + rebate + "; error = " + e.toString());
            }
        }
        return result;
    }

    public String getRuleMsg() {
        return ruleMsg;
    }

    public void setData(List<BalanceData> data) {
        this.data = data;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setRuleMsg(String ruleMsg) {
        this.ruleMsg = ruleMsg;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints rebate and data; the list prints its BalanceData elements through their own
        // toString, or null when unset.
        return "CouponBalanceResponse{" +
                "rebate='" + rebate + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One deduction record; every amount is an int except useRebates, a double kept beside the int
     * useRebate.
     */
    public static class BalanceData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 使用返利金额
         */
        private int useRebate;
        /**
         * 使用返利，
         */
        private double useRebates;
        /**
         * 折扣类型
         */
        private int deductType;
        /**
         * 门槛金额
         */
        private int deductThreshold;
        /**
         * 减免折扣
         */
        private int deductDiscount;
        /**
         * 减免金额
         */
        private int deductAmount;


        public int getDeductAmount() {
            return deductAmount;
        }

        public int getDeductDiscount() {
            return deductDiscount;
        }

        public int getDeductThreshold() {
            return deductThreshold;
        }

        public int getDeductType() {
            return deductType;
        }

        public int getUseRebate() {
            return useRebate;
        }

        public double getUseRebates() {
            return useRebates;
        }

        public void setDeductAmount(int deductAmount) {
            this.deductAmount = deductAmount;
        }

        public void setDeductDiscount(int deductDiscount) {
            this.deductDiscount = deductDiscount;
        }

        public void setDeductThreshold(int deductThreshold) {
            this.deductThreshold = deductThreshold;
        }

        public void setDeductType(int deductType) {
            this.deductType = deductType;
        }

        public void setUseRebate(int useRebate) {
            this.useRebate = useRebate;
        }

        public void setUseRebates(double useRebates) {
            this.useRebates = useRebates;
        }

        @Override
        public String toString() {
            // Runs the same patch check as the outer class before building the field dump.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "BalanceData{" +
                    "useRebate=" + useRebate +
                    ", useRebates=" + useRebates +
                    ", deductType=" + deductType +
                    ", deductThreshold=" + deductThreshold +
                    ", deductDiscount=" + deductDiscount +
                    ", deductAmount=" + deductAmount +
                    '}';
        }
    }
}
