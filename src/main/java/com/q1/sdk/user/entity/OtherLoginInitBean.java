/*
 * Holds a fixed set of login-screen display settings: one boolean tip flag plus nine int
 * visibility values, one for the third-party group and one for each login route. Every field is
 * final and is set once by the single constructor. An instance never changes after it is built,
 * and each getter returns exactly the matching constructor argument. The class gives the ints no
 * meaning and no range check, so whoever builds the bean decides what each value means.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class OtherLoginInitBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int thirdLoginVisibility;
    private final boolean showThirdLoginTip;
    private final int accountLoginVisibility;
    private final int mobileLoginVisibility;
    private final int guestLoginVisibility;
    private final int quickLoginVisibility;
    private final int qqLoginVisibility;
    private final int weixinLoginVisibility;
    private final int taptapLoginVisibility;
    private final int douYinLoginVisibility;

    /**
     * Argument order matters here. Every parameter after the boolean is an int, so swapping two of
     * them still compiles and silently drives the wrong login route.
     */
    public OtherLoginInitBean(int thirdLoginVisibility, boolean showThirdLoginTip,
                              int accountLoginVisibility, int mobileLoginVisibility,
                              int guestLoginVisibility, int quickLoginVisibility,
                              int qqLoginVisibility, int weixinLoginVisibility,
                              int taptapLoginVisibility, int douYinLoginVisibility) {
        this.thirdLoginVisibility = thirdLoginVisibility;
        this.showThirdLoginTip = showThirdLoginTip;
        this.accountLoginVisibility = accountLoginVisibility;
        this.mobileLoginVisibility = mobileLoginVisibility;
        this.guestLoginVisibility = guestLoginVisibility;
        this.quickLoginVisibility = quickLoginVisibility;
        this.qqLoginVisibility = qqLoginVisibility;
        this.weixinLoginVisibility = weixinLoginVisibility;
        this.taptapLoginVisibility = taptapLoginVisibility;
        this.douYinLoginVisibility = douYinLoginVisibility;
    }

    public int getAccountLoginVisibility() {
        return accountLoginVisibility;
    }

    public int getDouYinLoginVisibility() {
        return douYinLoginVisibility;
    }

    public int getGuestLoginVisibility() {
        return guestLoginVisibility;
    }

    public int getMobileLoginVisibility() {
        return mobileLoginVisibility;
    }

    public int getQqLoginVisibility() {
        return qqLoginVisibility;
    }

    public int getQuickLoginVisibility() {
        return quickLoginVisibility;
    }

    public int getTaptapLoginVisibility() {
        return taptapLoginVisibility;
    }

    public int getThirdLoginVisibility() {
        return thirdLoginVisibility;
    }

    public int getWeixinLoginVisibility() {
        return weixinLoginVisibility;
    }

    /**
     * This is the only setting that is not an int; in the constructor it sits second, between the
     * third-party visibility and the account visibility.
     */
    public boolean isShowThirdLoginTip() {
        return showThirdLoginTip;
    }
}
