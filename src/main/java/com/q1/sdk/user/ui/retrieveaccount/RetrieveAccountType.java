package com.q1.sdk.user.ui.retrieveaccount;

/**
 * How an account list was found; RetrieveAccountHandler acts on a picked account by it.
 */
public enum RetrieveAccountType {
    /** several accounts answered a phone + captcha login */
    PHONE_LOGIN_FROM_CAPTCHA,
    /** retrieve account: phone + captcha query */
    RETRIEVE_FROM_CAPTCHA,
    /** retrieve account: server query without captcha (phone / ID card) */
    RETRIEVE_FROM_LOCAL_HTTP,
    /** retrieve account: accounts saved on this device */
    RETRIEVE_FROM_LOCAL_SD
}
