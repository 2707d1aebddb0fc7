/*
 * Holds the answer to an order creation: a code and message, the order id, a url, an integer
 * amount and a sign string. The plain getters and setters enforce no rules, and toString first
 * lets a PatchProxy patch supply the text.
 */
package com.q1.sdk.pay.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;

/**
 * 支付订单创建
 */
public class OrderEntity {
    /**
     * Static patch hook passed to PatchProxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 错误码
     */
    private int code;
    /**
     * 订单Id
     */
    private String orderid;
    /**
     * No rule is kept here on the url's form; it is stored and returned as given.
     */
    private String url;
    /**
     * 信息
     */
    private String message;
    /**
     * 金额
     */
    private int amount;
    /**
     * 签名
     */
    private String sign;

    /**
     * The amount as an int, with no unit conversion in this class.
     */
    public int getAmount() {
        return amount;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getSign() {
        return sign;
    }

    public String getUrl() {
        return url;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Prints code in quotes although it is an int; for example, code 0 prints as code='0'.
        return "OrderEntity{" +
                "code='" + code + '\'' +
                ", orderid='" + orderid + '\'' +
                ", url='" + url + '\'' +
                ", message='" + message + '\'' +
                ", amount=" + amount +
                ", sign='" + sign + '\'' +
                '}';
    }
}
