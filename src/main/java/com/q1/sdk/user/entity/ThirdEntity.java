package com.q1.sdk.user.entity;

/**
 * WeChat OAuth access-token answer (UserApi.getWechatAccessToken, which nothing calls); no field of
 * it is read.
 */
public class ThirdEntity {
}
