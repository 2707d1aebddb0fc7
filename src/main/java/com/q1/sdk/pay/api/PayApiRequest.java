/*
 * Builds and sends the payment HTTP requests: order creation, order status, coupon code, coupon
 * balance, coupon list, sandbox notify and marketing tips. It can also build the URL of a
 * generated code image. Each request method fills a parameter map from its arguments and from the
 * cached game-config and device repositories, gets the endpoint from Router.makeUrl, and passes
 * the map and callback to HttpUtils.get or the inherited getJson; results come back only through
 * the callback. The coupon balance and coupon list requests are signed by putCouponSign with the
 * coupon key, and the tips request carries a hash from buildSign. One shared instance comes from
 * getInstance, while getOrderStatus and buildCodeUrl are static.
 */
package com.q1.sdk.pay.api;

import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.util.HttpUtils;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.Response;
import com.q1.sdk.common.helper.HMACSHA256Helper;
import com.q1.sdk.common.http.BaseApiRequest;
import com.q1.sdk.common.http.Router;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.pay.constant.type.PayTypes;
import com.q1.sdk.pay.entity.AliPayTipsEntity;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.entity.OrderEntity;
import com.q1.sdk.pay.entity.SandboxNotifyResult;
import com.q1.sdk.utils.ParseUtils;
import com.q1.sdk.utils.Q1MetaUtils;
import com.q1.sdk.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayApiRequest extends BaseApiRequest {

    /**
     * When the PatchProxy result reports isSupported, each method here skips its body, returning
     * the proxy's result if it has a return type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static PayApiRequest instance;

    public static PayApiRequest getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 78, new Class[]{}, PayApiRequest.class);
        if (proxyResult.isSupported) {
            return (PayApiRequest) proxyResult.result;
        }
        if (null == instance) {
            instance = new PayApiRequest();
        }
        return instance;
        
    }

    /**
     * Builds the CREATE_CODE request URL for the given data.
     */
    public static String buildCodeUrl(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 81, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // data is joined into the query exactly as given, so a caller must encode it first if it
        // may contain characters such as & or =.
        return Router.makeUrl(Router.Cmd.CREATE_CODE) + "?data=" + data + "&size=16&w=256&c=black&b=white&bw=4&bs=4&bc=orange&t=0&l=";
        
    }

    public static void getOrderStatus(String appId, String orderNo, DefaultResponseCallback<Integer> responseCallback) {
        if (PatchProxy.proxy(new Object[]{appId, orderNo, responseCallback}, null, changeQuickRedirect, true, 82, new Class[]{String.class, String.class, DefaultResponseCallback.class}, void.class).isSupported) {
            return;
        }
        
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", appId);
        params.put("orderNo", orderNo);
        String url = Router.makeUrl(Router.Cmd.GET_ORDER_STATUS);
        // The URL is set on the callback before the request starts, so the callback already holds
        // it when the response comes back.
        responseCallback.setUrl(url);
        HttpUtils.get(url, params, responseCallback);
        
    }

    /**
     * 获取代金券
     */
    public void getCouponCode(String userId, String codeKey, DefaultResponseCallback<Response<Object>> callback) {
        if (PatchProxy.proxy(new Object[]{userId, codeKey, callback}, this, changeQuickRedirect, false, 83, new Class[]{String.class, String.class, DefaultResponseCallback.class}, void.class).isSupported) {
            return;
        }
        
        // Unlike the balance and list requests, this one sends userId and codeKey with no sign.
        String url = Router.makeUrl(Router.Cmd.GET_COUPON_CODE);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("codeKey", codeKey);
        callback.setUrl(url);
        HttpUtils.get(url, params, callback);
        
    }

    public void getCouponBalance(String userId, int amount, InnerCallback<BalanceResponse> callback) {
        if (PatchProxy.proxy(new Object[]{userId, new Integer(amount), callback}, this, changeQuickRedirect, false, 84, new Class[]{String.class, int.class, InnerCallback.class}, void.class).isSupported) {
            return;
        }
        
        String url = Router.makeUrl(Router.Cmd.GET_COUPON_BALANCE);
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", Q1MetaUtils.appId());
        params.put("pid", CacheFactory.obtainRepository(GameConfigRepository.class).getPid());
        params.put("userId", userId);
        params.put("amount", amount);
        // The timestamp string goes in as returned. getCouponList instead converts it to an int,
        // with 0 as the fallback argument.
        params.put("time", TimeUtils.getNowTimeStamp());
        // putCouponSign gets the map only after every other field is in it, together with the
        // suffix "&key=" plus the coupon key.
        StringBuilder buffer = new StringBuilder("&key=").append(Q1MetaUtils.couponKey());
        putCouponSign(params, buffer.toString());
        getJson(url, true, params, callback);
        
    }


    public void getCouponList(long userId, long actorId, int amount, String payType, final InnerCallback<List<CouponListEntity>> callback) {
        if (PatchProxy.proxy(new Object[]{new Long(userId), new Long(actorId), new Integer(amount), payType, callback}, this, changeQuickRedirect, false, 85, new Class[]{long.class, long.class, int.class, String.class, InnerCallback.class}, void.class).isSupported) {
            return;
        }
        
        String url = Router.makeUrl(Router.Cmd.COUPONLIST);

        Map<String, Object> params = new HashMap<>();
        params.put("gameId", CacheFactory.obtainRepository(GameConfigRepository.class).getAppId());
        params.put("pId", CacheFactory.obtainRepository(GameConfigRepository.class).getPid());
        params.put("userId", userId);
        // ParseUtils.stringToInt receives 0 as its default, so the time field is sent as a number
        // and never as the raw string.
        params.put("time", ParseUtils.stringToInt(TimeUtils.getNowTimeStamp(), 0));
        params.put("actorid", actorId);
        params.put("amount", amount);
        params.put("payType", payType);
        // Sent as a fixed "1" on every coupon-list request.
        params.put("useCond", "1");
        StringBuilder buffer = new StringBuilder("&key=").append(Q1MetaUtils.couponKey());
        putCouponSign(params, buffer.toString());
        getJson(url, false, params, callback);
        
    }

    public void sandboxNotify(String params, ResponseCallback<SandboxNotifyResult> callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 86, new Class[]{String.class, ResponseCallback.class}, void.class).isSupported) {
            return;
        }
        
        // With a null or empty params string, the method only logs and returns, and the callback
        // is never called, so a caller waiting on it gets no result.
        if (TextUtils.isEmpty(params)) {
            Q1LogUtils.i(Q1Tag.Q1_PAY, "sandboxNotify params解析错误,请开发者检查！");
            return;
        }
        // The caller's string becomes the whole query; the empty map passed to HttpUtils.get adds
        // no fields.
        String url = Router.makeUrl(Router.Cmd.SAND_BOX_NOTIFY) +"?"+ params;
        Q1LogUtils.i(Q1Tag.Q1_PAY, "sandboxNotify url = " + url);
        HttpUtils.get(url, new HashMap<String, Object>(), callback);
        
    }

    public void createOrder(String payNo, int serverId, String roleId, String openId, String amount, String orderItem,
                            String orderNo, String orderSign, String extended, String notifyUrl, DefaultResponseCallback<OrderEntity> callback) {
        if (PatchProxy.proxy(new Object[]{payNo, new Integer(serverId), roleId, openId, amount, orderItem, orderNo, orderSign, extended, notifyUrl, callback}, this, changeQuickRedirect, false, 79, new Class[]{String.class, int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, DefaultResponseCallback.class}, void.class).isSupported) {
            return;
        }
        
        // Passes vouchers -1, an empty discount and a null couponType; because couponType is null,
        // createOrderWithDiscount adds no coupon fields.
        createOrderWithDiscount(payNo, serverId, roleId, openId, amount, orderItem, orderNo, orderSign, extended, notifyUrl, -1, "", null, callback);
        
    }

    public void createOrderWithDiscount(String payNo, int serverId, String roleId, String openId, String amount, String orderItem,
                                        String orderNo, String orderSign, String extended, String notifyUrl, long vouchers, String discountPrice, PayTypes.PayChannel couponType, DefaultResponseCallback<OrderEntity> callback) {
        if (PatchProxy.proxy(new Object[]{payNo, new Integer(serverId), roleId, openId, amount, orderItem, orderNo, orderSign, extended, notifyUrl, new Long(vouchers), discountPrice, couponType, callback}, this, changeQuickRedirect, false, 80, new Class[]{String.class, int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, long.class, String.class, PayTypes.PayChannel.class, DefaultResponseCallback.class}, void.class).isSupported) {
            return;
        }
        
        Map<String, Object> params = new HashMap<>();
        params.put("GameID", CacheFactory.obtainRepository(GameConfigRepository.class).getAppId());
        params.put("PID", CacheFactory.obtainRepository(GameConfigRepository.class).getPid());
        params.put("uuid", CacheFactory.obtainRepository(DeviceRepository.class).getUuid());
        params.put("UserID", openId);
        params.put("PayNum", amount);
        // The literal's equals also handles a null payNo. "2" picks the first bankcode, while "1",
        // any other value and null all pick the second.
        if ("2".equals(payNo)) {
            params.put("bankcode", "weixin");
        } else if ("1".equals(payNo)) {
            params.put("bankcode", "alipay");
        } else {
            //默认支付宝支付
            params.put("bankcode", "alipay");
        }
        params.put("actorid", roleId);
        params.put("jsoncallback", "json");
        params.put("OrderItem", orderItem);
        params.put("OrderNO", orderNo);
        params.put("OrderSign", orderSign);
        params.put("serverid", serverId);
        params.put("developerPayload", extended);
        params.put("time", TimeUtils.getNowTimeStamp());
        // notifyurl is left out entirely when it is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(notifyUrl)) {
            params.put("notifyurl", notifyUrl);
        }
        // couponType alone decides whether the coupon fields are sent; with null, vouchers and
        // discountPrice are ignored. For example, BALANCE_PAY sends deductionType 1.
        if (couponType != null) {
            params.put("couponID", vouchers);
            params.put("deductionAmount", discountPrice);
            params.put("deductionType", couponType.getValue());
        }

        String url = Router.makeUrl(Router.Cmd.ORDER);
        callback.setUrl(url);
        HttpUtils.get(url, params, callback);
        
    }

    public void getAliPayTips(String totalAmount, String deviceType, String deviceId, DefaultResponseCallback<Response<AliPayTipsEntity>> callback) {
        if (PatchProxy.proxy(new Object[]{totalAmount, deviceType, deviceId, callback}, this, changeQuickRedirect, false, 87, new Class[]{String.class, String.class, String.class, DefaultResponseCallback.class}, void.class).isSupported) {
            return;
        }
        
        // The three values go into the request and are also signed by buildSign, so every one of
        // them affects the sign.
        Map<String, Object> params = getPublicParams();
        params.put("totalAmount", totalAmount);
        params.put("deviceId", deviceId);
        params.put("deviceType", deviceType);
        params.put("sign", buildSign(totalAmount, deviceType, deviceId));
        String url = Router.makeUrl(Router.Cmd.MARKETING_CONSULT);
        callback.setUrl(url);
        HttpUtils.get(url, params, callback);
        
    }

    /**
     * The fields are joined as total_amount, device_id, device_type, then the coupon key, which
     * differs from the argument order. Changing that order changes the digest returned by
     * HMACSHA256Helper.getMD5.
     */
    private String buildSign(String totalAmount, String deviceType, String deviceId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{totalAmount, deviceType, deviceId}, this, changeQuickRedirect, false, 88, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("total_amount=").append(totalAmount).append("&device_id=").append(deviceId).append("&device_type=").append(deviceType).append("&key=").append(Q1MetaUtils.couponKey());
        return HMACSHA256Helper.getMD5(stringBuffer.toString());
        
    }

    @Override
    public String accessToken() {
        return "";
        
    }
}
