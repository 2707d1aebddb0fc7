/*
 * Holds one coupon from a coupon list: id, name, deduction and limit amounts as ints, validity
 * start and end as strings, a canUse flag as an int, and explanation and maximum-deduction texts.
 * It can be filled field by field through setters or all at once through the nine-argument
 * constructor. toString first defers to a patch through PatchProxy.
 */
package com.q1.sdk.pay.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

/**
 * 优惠券列表列表数据对象
 */
public class CouponListEntity {
    /**
     * Static patch hook passed to PatchProxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 优惠券ID
     */
    private int couponID;
    /**
     * 优惠券名称
     */
    private String couponName;
    /**
     * 抵扣额  减去/抵扣的金额
     */
    private int deductionAmount;
    /**
     * 可用金额
     */
    private int limitAmount;
    /**
     * 有效时间 开始时间
     */
    private String beginTime;
    /**
     * 有效时间 结束时间
     */
    private String endTime;
    /**
     * 可使用
     */
    private int canUse;
    /**
     * A text field that is not included in the toString output.
     */
    private String exPlain;
    /**
     * The maximum deduction kept as text, separate from the int deductionAmount; toString leaves
     * it out too.
     */
    private String maxDeductAmountStr;

    /**
     * Leaves every field at its default: ints are 0 and strings are null.
     */
    public CouponListEntity() {
    }

    /**
     * Arguments follow field order; beginTime and endTime are stored as given, with no date
     * parsing or range check.
     */
    public CouponListEntity(int couponID, String couponName, int deductionAmount, int limitAmount, String beginTime, String endTime, int canUse, String exPlain, String maxDeductAmountStr) {
        this.couponID = couponID;
        this.couponName = couponName;
        this.deductionAmount = deductionAmount;
        this.limitAmount = limitAmount;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.canUse = canUse;
        this.exPlain = exPlain;
        this.maxDeductAmountStr = maxDeductAmountStr;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * Returns the raw int; this class gives no meaning to particular values.
     */
    public int getCanUse() {
        return canUse;
    }

    public int getCouponID() {
        return couponID;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * The amount as an int; no unit conversion happens here.
     */
    public int getDeductionAmount() {
        return deductionAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExPlain() {
        return exPlain;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public String getMaxDeductAmountStr() {
        return maxDeductAmountStr;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public void setCouponID(int couponID) {
        this.couponID = couponID;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDeductionAmount(int deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExPlain(String exPlain) {
        this.exPlain = exPlain;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setMaxDeductAmountStr(String maxDeductAmountStr) {
        this.maxDeductAmountStr = maxDeductAmountStr;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints seven fields, with canUse shown under the label CanUse; exPlain and
        // maxDeductAmountStr are omitted.
        return "CouponListEntity{" +
                "couponID=" + couponID +
                ", couponName='" + couponName + '\'' +
                ", deductionAmount=" + deductionAmount +
                ", limitAmount=" + limitAmount +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", CanUse=" + canUse +
                '}';
    }
}
