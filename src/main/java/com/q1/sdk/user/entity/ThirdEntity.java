package com.q1.sdk.user.entity;

/**
 * WeChat OAuth access-token answer (UserApi.getWechatAccessToken).
 */
public class ThirdEntity {
    private String access_token;
    private String openid;
}
