package com.q1.sdk.common.entity;

/**
 * Look of the share sheet: visibility of the "not installed" marks of QQ friends (A), QQ zone (B),
 * WeChat friends (C), WeChat moments (D), and the text colours of the QQ (A) and WeChat (C) entries.
 */
public class OtherShareInitBean {
    private final int visA;
    private final int visB;
    private final int visC;
    private final int visD;
    private final int textColorA;
    private final int textColorC;

    public OtherShareInitBean(int visA, int visB, int visC, int visD, int textColorA, int textColorC) {
        this.visA = visA;
        this.visB = visB;
        this.visC = visC;
        this.visD = visD;
        this.textColorA = textColorA;
        this.textColorC = textColorC;
    }

    public int getVisA() {
        return visA;
    }

    public int getVisB() {
        return visB;
    }

    public int getVisC() {
        return visC;
    }

    public int getVisD() {
        return visD;
    }

    public int getTextColorA() {
        return textColorA;
    }

    public int getTextColorC() {
        return textColorC;
    }
}
