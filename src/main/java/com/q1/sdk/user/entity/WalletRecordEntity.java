/*
 * Holds one wallet record: an amount, a creation time, a plus-or-minus flag and a title, each
 * mutable and set without checks. isPlus carries the direction separately from amount, and nothing
 * here ties the two together. For example, a negative amount with isPlus set to true is accepted
 * as given.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

/**
 * 钱包明细
 */
public class WalletRecordEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float amount;
    private long createTime;
    /**
     * Because the boolean is named isPlus, its accessors are isPlus() and setPlus().
     */
    private boolean isPlus;
    private String title;

    public float getAmount() {
        return amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlus() {
        return isPlus;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPlus(boolean plus) {
        isPlus = plus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // A supported proxy result is returned as is. Otherwise title, amount and createTime are
        // printed, with both numbers wrapped in quotes and isPlus left out.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 325,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "WalletRecordEntity{" +
                "title='" + title + '\'' +
                ", amount='" + amount + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
