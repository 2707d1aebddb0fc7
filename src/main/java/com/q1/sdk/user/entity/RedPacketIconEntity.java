/*
 * Holds three icon strings for the red packet display, collapsed, expanded and banner, each set
 * and read back unchanged. Among these entities only this one carries a banner icon;
 * RedPacketEntity keeps only the collapsed and expanded pair.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

public class RedPacketIconEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String iconCollapse;
    private String iconExpand;
    private String iconBanner;

    public String getIconBanner() {
        return iconBanner;
    }

    public String getIconCollapse() {
        return iconCollapse;
    }

    public String getIconExpand() {
        return iconExpand;
    }

    public void setIconBanner(String iconBanner) {
        this.iconBanner = iconBanner;
    }

    public void setIconCollapse(String iconCollapse) {
        this.iconCollapse = iconCollapse;
    }

    public void setIconExpand(String iconExpand) {
        this.iconExpand = iconExpand;
    }

    @Override
    public String toString() {
        // When the patch proxy reports a supported result, that string is returned. Otherwise all
        // three icon fields are printed in quotes, and a null field shows as the word null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 319,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RedPacketIconEntity{" +
                "iconCollapse='" + iconCollapse + '\'' +
                ", iconExpand='" + iconExpand + '\'' +
                ", iconBanner='" + iconBanner + '\'' +
                '}';
    }
}
