/*
 * A getter-only holder: the amount is an int, and isIsValidity returns the isValidity flag.
 */
package com.q1.sdk.user.entity;

/**
 * One withdraw amount offered for a red packet; amount in hundredths.
 */
public class WithdrawTemplateEntity {
    private int amount;
    private boolean isValidity;

    public int getAmount() {
        return amount;
    }

    public boolean isIsValidity() {
        return isValidity;
    }
}
