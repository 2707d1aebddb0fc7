/*
 * A singleton created once per process that holds two values pages set and read later: where the
 * visitor or real-name page was opened from, and how the account list was retrieved. Until a
 * setter runs, the values are PAGE_FROM_GAME and RETRIEVE_FROM_CAPTCHA. A value stays until it is
 * overwritten, so a page that does not set it reads whatever the last page left.
 */
package com.q1.sdk.user.manager;

import com.q1.sdk.user.ui.retrieveaccount.RetrieveAccountType;
import com.q1.sdk.user.ui.visitor.PageFrom;

/**
 * Shared page state of the user module: the source of the visitor / real-name page and the way the
 * retrieved account list was found.
 */
public class UserManager2 {
    private static final UserManager2 instance = new UserManager2();

    private PageFrom pageFrom = PageFrom.PAGE_FROM_GAME;
    private RetrieveAccountType retrieveAccountType = RetrieveAccountType.RETRIEVE_FROM_CAPTCHA;

    public static UserManager2 getInstance() {
        return instance;
    }

    public PageFrom getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(PageFrom pageFrom) {
        this.pageFrom = pageFrom;
    }

    public RetrieveAccountType getRetrieveAccountType() {
        return retrieveAccountType;
    }

    public void setRetrieveAccountType(RetrieveAccountType type) {
        this.retrieveAccountType = type;
    }
}
