/*
 * Declares two integer type codes and two string key constants for the payment package.
 */
package com.q1.sdk.pay.constant;

public class PayConstants {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final String FREE_URL_KEY = "q1_free_url";
    public static final String FREE_BO_KEY = "q1_free_bo";

}
