/*
 * Immutable holder for the visibility values of four third-party login routes; the constructor
 * sets them once and the getters return them unchanged, with no interpretation.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class ThirdLoginInitBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 抖音登录
     */
    private final int douYinLoginVisibility;
    /**
     * 其他方式登录中的 qq 的显示
     */
    private final int qqLoginVisibility;
    /**
     * 其他方式登录中的 taptap 的显示
     */
    private final int tapLoginVisibility;
    /**
     * 其他方式登录中的 wexin 的显示
     */
    private final int weixinLoginVisibility;

    /**
     * Parameters come in the order weixin, qq, tap, douYin, which differs from the field
     * declaration order. All four are ints, so a swapped argument compiles and silently affects
     * the wrong route.
     */
    public ThirdLoginInitBean(int weixinLoginVisibility, int qqLoginVisibility, int tapLoginVisibility, int douYinLoginVisibility) {
        this.weixinLoginVisibility = weixinLoginVisibility;
        this.qqLoginVisibility = qqLoginVisibility;
        this.tapLoginVisibility = tapLoginVisibility;
        this.douYinLoginVisibility = douYinLoginVisibility;
    }

    public int getDouYinLoginVisibility() {
        return douYinLoginVisibility;
    }

    public int getQqLoginVisibility() {
        return qqLoginVisibility;
    }

    public int getTapLoginVisibility() {
        return tapLoginVisibility;
    }

    public int getWeixinLoginVisibility() {
        return weixinLoginVisibility;
    }
}
