/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the pay endpoints. Each user's coupons and
 * rebate balance are seeded on first use from q1server.json ("coupons", "rebate"). Orders are
 * created unpaid and stay so (billing stand-in); only a test's own markPaid(orderId) pays one.
 */
package com.q1.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class PayRoutes {
    public static class Order {
        public String id, appId, bankcode;
        public long userId, couponId = -1;
        public int amount, rebateUsed;
        public boolean paid;
    }

    /** One seeded coupon of a user; deduct and limit in fen. */
    static class Coupon {
        int id, deduct, limit;
        String name, begin, end;
        boolean used;
    }

    private final Map<String, Order> mOrders = new LinkedHashMap<>();
    private final Map<Long, List<Coupon>> mCoupons = new LinkedHashMap<>();
    private final Map<Long, Integer> mRebates = new LinkedHashMap<>();
    private final AtomicLong mNextOrder = new AtomicLong(1);

    static void register(final Q1StubServer server) {
        final PayRoutes pay = server.part(PayRoutes.class);
        server.route("pay/coupon/list", call -> pay.couponList(server, call));
        server.route("pay/coupon/balance", call -> pay.balance(server, call));
        server.route("pay/order", call -> pay.order(server, call));
        server.route("pay/order/status", call -> pay.status(call));
        server.route("pay/alipay/consult", call -> pay.consult(server, call));
        server.route("pay/cashier", call -> pay.cashier(call));
    }

    /** The test's own call (the player paid at the billing provider); false for an unknown order. */
    public synchronized boolean markPaid(String orderId) {
        Order order = mOrders.get(orderId);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        for (Coupon c : coupons(order.userId)) {
            c.used |= c.id == order.couponId;
        }
        mRebates.put(order.userId, rebate(order.userId) - order.rebateUsed);
        return true;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(mOrders.values());
    }

    private synchronized Object couponList(Q1StubServer server, Q1StubServer.Call call) {
        if (!couponSigned(server, call, "gameId")) {
            return Q1StubServer.fail(401, "sign error");
        }
        int amount = Integer.parseInt(call.param("amount"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Coupon c : coupons(Long.parseLong(call.param("userId")))) {
            if (c.used) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("couponID", c.id);
            m.put("couponName", c.name);
            m.put("deductionAmount", c.deduct);
            m.put("limitAmount", c.limit);
            m.put("beginTime", c.begin);
            m.put("endTime", c.end);
            m.put("canUse", amount >= c.limit ? 1 : 0);
            m.put("exPlain", yuan(c.deduct));
            m.put("maxDeductAmountStr", null);
            list.add(m);
        }
        return Q1StubServer.ok(list);
    }

    private synchronized Object balance(Q1StubServer server, Q1StubServer.Call call) {
        if (!couponSigned(server, call, "gameId")) {
            return Q1StubServer.fail(401, "sign error");
        }
        long userId = Long.parseLong(call.param("userId"));
        int amount = Integer.parseInt(call.param("amount"));
        int balance = rebate(userId);
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonObject("rebate").getAsJsonArray("rules")) {
            JsonObject rule = e.getAsJsonObject();
            int use = Math.min(balance, maxRebate(rule, amount));
            if (use <= 0) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("useRebate", use);
            m.put("useRebates", use / 100.0);
            m.put("deductType", rule.has("discount") ? 2 : 1);
            m.put("deductThreshold", rule.get("threshold").getAsInt());
            m.put("deductDiscount", rule.has("discount") ? rule.get("discount").getAsInt() : 0);
            m.put("deductAmount", rule.has("amount") ? rule.get("amount").getAsInt() : 0);
            data.add(m);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rebate", yuan(balance));
        answer.put("data", data);
        answer.put("ruleMsg", "rebate " + yuan(balance));
        return Q1StubServer.ok(answer);
    }

    /** Bare OrderEntity: code 1 = created (unpaid), other codes refuse the order. */
    private synchronized Object order(Q1StubServer server, Q1StubServer.Call call) {
        Order o = new Order();
        o.appId = call.param("GameID");
        o.bankcode = call.param("bankcode");
        int money = new BigDecimal(call.param("PayNum")).movePointRight(2).intValue();
        String orderNo = call.param("OrderNO");
        if (server.appKey(o.appId) == null || orderNo == null || orderNo.isEmpty() || money <= 0) {
            return refuse(-1, "bad order parameters");
        }
        Accounts.Account account = server.part(Accounts.class).byId(Long.parseLong(call.param("UserID")));
        if (account == null) {
            return refuse(-2, "unknown user");
        }
        o.userId = account.userId;
        String type = call.param("deductionType");
        int deduct = type == null ? 0 : Integer.parseInt(call.param("deductionAmount"));
        if ("0".equals(type)) {
            o.couponId = Long.parseLong(call.param("couponID"));
            Coupon c = null;
            for (Coupon each : coupons(o.userId)) {
                c = each.id == o.couponId && !each.used ? each : c;
            }
            if (c == null || money < c.limit || deduct != c.deduct) {
                return refuse(-3, "coupon not usable");
            }
        } else if ("1".equals(type)) {
            int max = 0;
            for (JsonElement e : server.data().getAsJsonObject("rebate").getAsJsonArray("rules")) {
                max = Math.max(max, maxRebate(e.getAsJsonObject(), money));
            }
            if (deduct <= 0 || deduct > Math.min(max, rebate(o.userId))) {
                return refuse(-3, "rebate not usable");
            }
            o.rebateUsed = deduct;
        }
        o.amount = money - deduct;
        o.id = "Q" + System.currentTimeMillis() + mNextOrder.getAndIncrement();
        mOrders.put(o.id, o);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("message", "created");
        answer.put("orderid", o.id);
        answer.put("url", "http://" + call.header("Host") + "/pay/cashier?orderid=" + o.id);
        answer.put("amount", o.amount);
        answer.put("sign", md5("orderid=" + o.id + "&amount=" + o.amount + "&key=" + server.appKey(o.appId)));
        return answer;
    }

    private static Map<String, Object> refuse(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /** Bare integer: 1 paid, 0 unpaid or unknown. */
    private synchronized Object status(Q1StubServer.Call call) {
        Order o = mOrders.get(call.param("orderNo"));
        return o != null && o.paid && o.appId.equals(call.param("gameId")) ? 1 : 0;
    }

    /** The billing provider's pay page the SDK opens; paying there is stood in for by markPaid. */
    private synchronized Object cashier(Q1StubServer.Call call) {
        Order o = mOrders.get(call.param("orderid"));
        return o == null ? "<html><body>no such order</body></html>" : "<html><body>" + o.bankcode + " order " + o.id
                + ": " + yuan(o.amount) + " yuan, " + (o.paid ? "paid" : "unpaid") + "</body></html>";
    }

    private Object consult(Q1StubServer server, Q1StubServer.Call call) {
        String key = couponKey(server, call.param("appid"));
        String signed = "total_amount=" + call.param("totalAmount") + "&device_id=" + call.param("deviceId")
                + "&device_type=" + call.param("deviceType") + "&key=" + key;
        if (key == null || !md5(signed).equals(call.param("sign"))) {
            return Q1StubServer.fail(401, "sign error");
        }
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("channel_code", "alipay");
        channel.put("channel_enable", true);
        channel.put("channel_operation_info", String.format(server.data().get("alipayTip").getAsString(), call.param("totalAmount")));
        Map<String, Object> tips = new LinkedHashMap<>();
        tips.put("code", "10000");
        tips.put("pre_consult_id", "C" + mNextOrder.getAndIncrement());
        tips.put("channel_info_list", java.util.Collections.singletonList(channel));
        return Q1StubServer.ok(tips);
    }

    private List<Coupon> coupons(long userId) {
        List<Coupon> list = mCoupons.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.US);
            int i = 0;
            for (JsonElement e : Q1StubServer.running().data().getAsJsonArray("coupons")) {
                JsonObject t = e.getAsJsonObject();
                Coupon c = new Coupon();
                c.id = (int) (userId % 100000) * 100 + ++i;
                c.name = t.get("name").getAsString();
                c.deduct = t.get("deduct").getAsInt();
                c.limit = t.get("limit").getAsInt();
                c.begin = day.format(System.currentTimeMillis() - 86400000L);
                c.end = day.format(System.currentTimeMillis() + t.get("days").getAsLong() * 86400000L);
                list.add(c);
            }
            mCoupons.put(userId, list);
        }
        return list;
    }

    private int rebate(long userId) {
        if (!mRebates.containsKey(userId)) {
            mRebates.put(userId, Q1StubServer.running().data().getAsJsonObject("rebate").get("balance").getAsInt());
        }
        return mRebates.get(userId);
    }

    /** Fen of an order of this amount that one rebate rule lets the balance pay. */
    private static int maxRebate(JsonObject rule, int amount) {
        if (amount < rule.get("threshold").getAsInt()) {
            return 0;
        }
        return rule.has("discount") ? amount * rule.get("discount").getAsInt() / 100 : rule.get("amount").getAsInt();
    }

    /** MD5 coupon sign: sorted params (case-insensitive keys) + "&key=<couponKey>", lower-cased. */
    private static boolean couponSigned(Q1StubServer server, Q1StubServer.Call call, String appParam) {
        String key = couponKey(server, call.param(appParam));
        Map<String, String> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        sorted.putAll(call.query);
        String sign = sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return key != null && md5((text + "&key=" + key).toLowerCase()).equals(sign);
    }

    private static String couponKey(Q1StubServer server, String appId) {
        JsonObject app = appId == null ? null : server.data().getAsJsonObject("apps").getAsJsonObject(appId);
        return app == null ? null : app.get("couponKey").getAsString();
    }

    private static String yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
