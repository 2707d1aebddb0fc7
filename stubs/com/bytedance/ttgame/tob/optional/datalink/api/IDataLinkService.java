/*
 * Stand-in for the ByteDance (Douyin) game SDK's data-link (attribution events) service. Each call
 * answers whether the event was accepted.
 */
package com.bytedance.ttgame.tob.optional.datalink.api;

public interface IDataLinkService {
    boolean onGameActive();

    boolean onAccountRegister(String userId);

    boolean onAccountLogin(String userId, long lastLoginTime);

    boolean onRoleRegister(String userId, String roleId);

    boolean onRoleLogin(String userId, String roleId, int lastLoginTime);

    boolean onPay(String userId, String roleId, String orderId, long amountInCents, String productId, String productName, String productDesc);
}
