/*
 * A getter-only record: the status comes both as text and as an int code.
 */
package com.q1.sdk.user.entity;

/**
 * One withdraw record; amount is a string in hundredths.
 */
public class WithdrawalRecordEntity {
    private String amount;
    /**
     * Kept as a long number and returned without conversion.
     */
    private long applyTime;
    private String withdrawStatus;
    private int withdrawStatusCode;

    public String getAmount() {
        return amount;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public int getWithdrawStatusCode() {
        return withdrawStatusCode;
    }
}
