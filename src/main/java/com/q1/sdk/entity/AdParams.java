/*
 * Plain holder for the values an ad cpa report needs: payment amount, login and registration
 * outcome, order ids, role details, user id and product details. Every field is public and set
 * directly; toString lists them all unless a PatchProxy patch supplies its own string.
 */
package com.q1.sdk.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

/**
 * 广告用于cpa统计的参数类
 */
public class AdParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double payNum;  //金额
    public boolean loginResult;  //是否登录成功
    public boolean registerResult;  //是否注册成功
    public String sdkOrderId;  //sdk内部的订单id
    public String orderId;  //订单id
    public int level;  // 角色等级
    public String roleName;  //角色名字
    public String userId;  //sdk userid
    public int gameRoleLastLoginTime;  //游戏角色上次登录时间
    public String roleId;  //角色ID
    public String productId;  //商品ID
    public String productName;  //商品名称
    public String productDesc; //商品描述

    /**
     * Leaves every field at its default: 0 for numbers, false for flags and null for strings.
     */
    public AdParams() {

    }

    @Override
    public String toString() {
        // When the proxy reports the call as supported, its String is returned and the
        // concatenation below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2764, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Unset string fields print as the text null inside the quotes.
        return "AdParams{" +
                "payNum=" + this.payNum +
                ", loginResult=" + this.loginResult +
                ", registerResult=" + this.registerResult +
                ", sdkOrderId='" + this.sdkOrderId + '\'' +
                ", orderId='" + this.orderId + '\'' +
                ", level=" + this.level +
                ", roleName='" + this.roleName + '\'' +
                ", userId='" + this.userId + '\'' +
                ", gameRoleLastLoginTime=" + this.gameRoleLastLoginTime +
                ", roleId='" + this.roleId + '\'' +
                ", productId='" + this.productId + '\'' +
                ", productName='" + this.productName + '\'' +
                ", productDesc='" + this.productDesc + '\'' +
                '}';
    }
}
