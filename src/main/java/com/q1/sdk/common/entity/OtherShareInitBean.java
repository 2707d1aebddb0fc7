/*
 * Bundles the six values the share sheet needs to draw itself: four visibility values for the
 * not-installed marks of the QQ and WeChat targets, and two text colours. All are final and set
 * once through the constructor.
 */
package com.q1.sdk.common.entity;

/**
 * Look of the share sheet: visibility of the "not installed" marks of QQ friends, QQ zone,
 * WeChat friends, WeChat moments, and the text colours of the QQ and WeChat entries.
 */
public class OtherShareInitBean {
    private final int qqFriendsTipVisibility;
    private final int qqZoneTipVisibility;
    private final int wxFriendsTipVisibility;
    private final int wxZoneTipVisibility;
    private final int qqTextColor;
    private final int wxTextColor;

    /**
     * All six parameters are plain ints, so a swapped argument still compiles. Keep the order: QQ
     * friends, QQ zone, WeChat friends, WeChat zone, then the QQ colour and the WeChat colour.
     */
    public OtherShareInitBean(int qqFriendsTipVisibility, int qqZoneTipVisibility, int wxFriendsTipVisibility, int wxZoneTipVisibility, int qqTextColor, int wxTextColor) {
        this.qqFriendsTipVisibility = qqFriendsTipVisibility;
        this.qqZoneTipVisibility = qqZoneTipVisibility;
        this.wxFriendsTipVisibility = wxFriendsTipVisibility;
        this.wxZoneTipVisibility = wxZoneTipVisibility;
        this.qqTextColor = qqTextColor;
        this.wxTextColor = wxTextColor;
    }

    public int getQqFriendsTipVisibility() {
        return qqFriendsTipVisibility;
    }

    public int getQqZoneTipVisibility() {
        return qqZoneTipVisibility;
    }

    public int getWxFriendsTipVisibility() {
        return wxFriendsTipVisibility;
    }

    public int getWxZoneTipVisibility() {
        return wxZoneTipVisibility;
    }

    public int getQqTextColor() {
        return qqTextColor;
    }

    public int getWxTextColor() {
        return wxTextColor;
    }
}
