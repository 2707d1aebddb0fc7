/*
 * Models a reply that carries a success flag, an error code, a message, a raw data string and a
 * nested ResultBean of VIP display details. The outer fields and the ResultBean are filled only
 * through setters. Nothing here turns data into result or checks succeed against errorCode, so
 * each value is read exactly as it was set. ResultBean.toString is the only method beyond plain
 * accessors, and it goes through the Robust patch hook before printing every ResultBean field.
 */
package com.q1.sdk.common.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

import java.util.Arrays;

public class VipEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String data;
    /**
     * This field is null until setResult runs, so a call such as getResult().isReached() needs a
     * null check first.
     */
    private ResultBean result;
    private String message;
    /**
     * succeed and errorCode are independent. A fresh object has succeed false and errorCode 0.
     */
    private boolean succeed;
    private int errorCode;

    public String getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public static class ResultBean {

        /**
         * ResultBean has its own static hook, separate from the outer class's, so patching one
         * does not redirect the other.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This is an int, not a boolean, so any value beyond 0 and 1 is kept as given.
         */
        private int vipIsPreShow;
        private boolean reached;
        private int diffAmount;
        private String vipShowText;
        private String vipSDKShowText;
        private int vipContactType;
        private String vipContactInfo;
        /**
         * The setter stores the array reference itself and the getter hands back that same
         * reference, so changes a caller makes to the array show up in this bean.
         */
        private int[] vipEntranceLocation;

        public int getDiffAmount() {
            return diffAmount;
        }

        public String getVipContactInfo() {
            return vipContactInfo;
        }

        public int getVipContactType() {
            return vipContactType;
        }

        public int[] getVipEntranceLocation() {
            return vipEntranceLocation;
        }

        public int getVipIsPreShow() {
            return vipIsPreShow;
        }

        public String getVipSDKShowText() {
            return vipSDKShowText;
        }

        public String getVipShowText() {
            return vipShowText;
        }

        public boolean isReached() {
            return reached;
        }

        public void setDiffAmount(int diffAmount) {
            this.diffAmount = diffAmount;
        }

        public void setReached(boolean reached) {
            this.reached = reached;
        }

        public void setVipContactInfo(String vipContactInfo) {
            this.vipContactInfo = vipContactInfo;
        }

        public void setVipContactType(int vipContactType) {
            this.vipContactType = vipContactType;
        }

        public void setVipEntranceLocation(int[] vipEntranceLocation) {
            this.vipEntranceLocation = vipEntranceLocation;
        }

        public void setVipIsPreShow(int vipIsPreShow) {
            this.vipIsPreShow = vipIsPreShow;
        }

        public void setVipSDKShowText(String vipSDKShowText) {
            this.vipSDKShowText = vipSDKShowText;
        }

        public void setVipShowText(String vipShowText) {
            this.vipShowText = vipShowText;
        }

        @Override
        public String toString() {
            // If a loaded patch handles toString, its string is returned and the concatenation
            // below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // String fields are wrapped in single quotes and print as null when unset, giving
            // vipShowText='null'. Arrays.toString renders the int array as, for example, [1, 2],
            // and a null array as null.
            return "ResultBean{" +
                    "vipIsPreShow=" + vipIsPreShow +
                    ", reached=" + reached +
                    ", diffAmount=" + diffAmount +
                    ", vipShowText='" + vipShowText + '\'' +
                    ", vipSDKShowText='" + vipSDKShowText + '\'' +
                    ", vipContactType=" + vipContactType +
                    ", vipContactInfo='" + vipContactInfo + '\'' +
                    ", vipEntranceLocation=" + Arrays.toString(vipEntranceLocation) +
                    '}';
        }
    }
}
