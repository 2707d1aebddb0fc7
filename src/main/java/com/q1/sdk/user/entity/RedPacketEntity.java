/*
 * Carries the in-game red packet state as one mutable, serializable record: payment app ids, prize
 * pool, deadline, wallet balance, the task list, home-page task details and the floating-button
 * icons. Each field is filled through its setter and read back unchanged through its getter, with
 * no validation or conversion. Lists are stored and returned as the same references, so changes a
 * caller makes to a list after a set or get are also seen through this entity. toString gives the
 * patch proxy the first chance to supply the text and otherwise prints every field.
 */
package com.q1.sdk.user.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏内部的红包数据的相关信息
 */
public class RedPacketEntity implements Serializable {
    /**
     * Because this field is static, it is not written out when the entity is serialized, and it is
     * shared by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String describeUrl;
    private int redpacketid;
    private String alipayAppId;
    private String weixinAppId;
    private float prizePool;
    private long deadLineTime;
    private float virtualWalletAmount;
    private List<RedPacketTasksBean> redPacketTasks;
    private String redPacketExchangeH5Url;
    private int floatBtnPercentage;
    private List<RedPacketTaskDetailEntity> homePageTaskDetail;
    /**
     * The home-page setting is kept as an int rather than a boolean, and toString labels it
     * IsHomePage with a capital I.
     */
    private int isHomePage;
    private String iconCollapse;
    private String iconExpand;

    public String getAlipayAppId() {
        return alipayAppId;
    }

    public long getDeadLineTime() {
        return deadLineTime;
    }

    public String getDescribeUrl() {
        return describeUrl;
    }

    public int getFloatBtnPercentage() {
        return floatBtnPercentage;
    }

    public List<RedPacketTaskDetailEntity> getHomePageTaskDetail() {
        return homePageTaskDetail;
    }

    public String getIconCollapse() {
        return iconCollapse;
    }

    public String getIconExpand() {
        return iconExpand;
    }

    public int getIsHomePage() {
        return isHomePage;
    }

    public float getPrizePool() {
        return prizePool;
    }

    public String getRedPacketExchangeH5Url() {
        return redPacketExchangeH5Url;
    }

    public List<RedPacketTasksBean> getRedPacketTasks() {
        return redPacketTasks;
    }

    public int getRedpacketid() {
        return redpacketid;
    }

    public float getVirtualWalletAmount() {
        return virtualWalletAmount;
    }

    public String getWeixinAppId() {
        return weixinAppId;
    }

    public void setAlipayAppId(String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    public void setDeadLineTime(long deadLineTime) {
        this.deadLineTime = deadLineTime;
    }

    public void setDescribeUrl(String describeUrl) {
        this.describeUrl = describeUrl;
    }

    public void setFloatBtnPercentage(int floatBtnPercentage) {
        this.floatBtnPercentage = floatBtnPercentage;
    }

    public void setHomePageTaskDetail(List<RedPacketTaskDetailEntity> homePageTaskDetail) {
        this.homePageTaskDetail = homePageTaskDetail;
    }

    public void setIconCollapse(String iconCollapse) {
        this.iconCollapse = iconCollapse;
    }

    public void setIconExpand(String iconExpand) {
        this.iconExpand = iconExpand;
    }

    public void setIsHomePage(int isHomePage) {
        this.isHomePage = isHomePage;
    }

    public void setPrizePool(float prizePool) {
        this.prizePool = prizePool;
    }

    public void setRedPacketExchangeH5Url(String redPacketExchangeH5Url) {
        this.redPacketExchangeH5Url = redPacketExchangeH5Url;
    }

    public void setRedPacketTasks(List<RedPacketTasksBean> redPacketTasks) {
        this.redPacketTasks = redPacketTasks;
    }

    public void setRedpacketid(int redpacketid) {
        this.redpacketid = redpacketid;
    }

    public void setVirtualWalletAmount(float virtualWalletAmount) {
        this.virtualWalletAmount = virtualWalletAmount;
    }

    public void setWeixinAppId(String weixinAppId) {
        this.weixinAppId = weixinAppId;
    }

    @Override
    public String toString() {
        // A supported proxy result replaces the whole string; otherwise the text below is built.
        // RedPacketTasksBean defines no toString, so elements of redPacketTasks print as class
        // name plus hash code, while elements of homePageTaskDetail print their own fields.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 318,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RedPacketEntity{" +
                "describeUrl='" + describeUrl + '\'' +
                ", redpacketid=" + redpacketid +
                ", alipayAppId='" + alipayAppId + '\'' +
                ", weixinAppId='" + weixinAppId + '\'' +
                ", prizePool=" + prizePool +
                ", deadLineTime=" + deadLineTime +
                ", virtualWalletAmount=" + virtualWalletAmount +
                ", redPacketTasks=" + redPacketTasks +
                ", redPacketExchangeH5Url='" + redPacketExchangeH5Url + '\'' +
                ", floatBtnPercentage=" + floatBtnPercentage +
                ", homePageTaskDetail=" + homePageTaskDetail +
                ", IsHomePage=" + isHomePage +
                ", iconCollapse='" + iconCollapse + '\'' +
                ", iconExpand='" + iconExpand + '\'' +
                '}';
    }

    /**
     * Serializable task entry stored in redPacketTasks, holding a mode, sort order, type id and
     * type name, each set without checks. Because it is static, it can be created without an outer
     * RedPacketEntity. Its four fields match fields of the same names in
     * RedPacketTaskDetailEntity, but it has none of that class's other fields.
     */
    public static class RedPacketTasksBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int mode;
        private int sort;
        private int typeId;
        private String typeName;

        public int getMode() {
            return mode;
        }

        public int getSort() {
            return sort;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
