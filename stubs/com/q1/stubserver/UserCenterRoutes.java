/*
 * Part of the Q1 backend stand-in (see Q1StubServer): the UserCenter endpoints. The user-center
 * menu of a float-button scheme and the VIP state (from the player's paid orders), and the
 * red-packet activity: tasks whose state follows the account (logged in, phone bound, real name),
 * a wallet filled by receiving rewards and emptied by withdrawals. Menu, VIP and activity settings
 * come from q1server.json; per-player state is kept here.
 */
package com.q1.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserCenterRoutes {
    /** One player's red-packet state. */
    static class Wallet {
        final Set<Integer> received = new HashSet<>();
        long balance;
        final List<Map<String, Object>> records = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
    }

    private final long mStart = System.currentTimeMillis();
    private final Map<Long, Wallet> mWallets = new LinkedHashMap<>();

    static void register(final Q1StubServer server) {
        final UserCenterRoutes uc = server.part(UserCenterRoutes.class);
        final JsonObject red = server.data().getAsJsonObject("redPacket");
        SecurityRoutes.route(server, "usercenter/menu", c -> {
            JsonElement menu = server.data().getAsJsonObject("userCenter").get(c.param("id"));
            return menu == null ? Q1StubServer.fail(404, "no user-center menu for scheme " + c.param("id")) : Q1StubServer.ok(menu);
        });
        SecurityRoutes.route(server, "usercenter/vip", c -> {
            JsonObject vip = server.data().getAsJsonObject("vip");
            long paid = 0;
            for (PayRoutes.Order o : server.part(PayRoutes.class).orders()) {
                paid += o.paid && String.valueOf(o.userId).equals(c.param("channeluserid")) ? o.amount : 0;
            }
            int diff = (int) Math.max(0, vip.get("amount").getAsInt() - paid / 100);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("vipIsPreShow", vip.get("preShow").getAsInt());
            data.put("reached", diff == 0);
            data.put("diffAmount", diff);
            data.put("vipShowText", vip.get("showText").getAsString());
            data.put("vipSDKShowText", vip.get("sdkShowText").getAsString());
            data.put("vipContactType", vip.get("contactType").getAsInt());
            data.put("vipContactInfo", vip.get("contactInfo").getAsString());
            return Q1StubServer.ok(data);
        });
        SecurityRoutes.session(server, "redpacket/exist", (c, a) -> {
            Map<String, Object> icons = new LinkedHashMap<>();
            for (String key : new String[]{"iconBanner", "iconCollapse", "iconExpand"}) {
                icons.put(key, red.has(key) ? red.get(key).getAsString() : "");
            }
            return Q1StubServer.ok(icons);
        });
        SecurityRoutes.session(server, "redpacket/main", (c, a) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("redpacketid", red.get("id").getAsInt());
            data.put("prizePool", red.get("prizePool").getAsFloat());
            data.put("deadLineTime", uc.deadline(red));
            data.put("virtualWalletAmount", uc.wallet(a).balance / 100f);
            data.put("isHomePage", 1);
            data.put("homePageTaskDetail", uc.tasks(red, a));
            return Q1StubServer.ok(data);
        });
        SecurityRoutes.session(server, "redpacket/wallet/records", (c, a) -> Q1StubServer.ok(uc.wallet(a).records));
        SecurityRoutes.session(server, "redpacket/withdraw/records", (c, a) -> Q1StubServer.ok(uc.wallet(a).withdrawals));
        SecurityRoutes.session(server, "redpacket/withdraw/main", (c, a) -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (JsonElement e : red.getAsJsonArray("wallets")) {
                Map<String, Object> type = map(e);
                type.put("amount", uc.wallet(a).balance);
                types.add(type);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("typeList", types);
            return Q1StubServer.ok(data);
        });
        SecurityRoutes.session(server, "redpacket/withdraw/templates", (c, a) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : red.getAsJsonArray("templates")) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("amount", e.getAsInt());
                t.put("isValidity", e.getAsInt() <= uc.wallet(a).balance);
                list.add(t);
            }
            return Q1StubServer.ok(list);
        });
        SecurityRoutes.session(server, "redpacket/wallet/receive", (c, a) -> {
            synchronized (uc) {
                Wallet w = uc.wallet(a);
                long before = w.balance;
                for (JsonElement id : c.body.getAsJsonArray("rewardidlist")) {
                    for (Map<String, Object> task : uc.tasks(red, a)) {
                        if (task.get("recordId").equals(id.getAsInt()) && task.get("status").equals(1)) {
                            w.received.add(id.getAsInt());
                            w.balance += (Integer) task.get("amount");
                            w.records.add(0, record(task.get("desc"), (Integer) task.get("amount"), true));
                        }
                    }
                }
                return w.balance > before ? Q1StubServer.ok("") : Q1StubServer.fail(2001, "nothing to receive");
            }
        });
        SecurityRoutes.session(server, "redpacket/withdraw", (c, a) -> {
            synchronized (uc) {
                Wallet w = uc.wallet(a);
                int amount = Integer.parseInt(c.param("amount"));
                boolean template = false;
                for (JsonElement e : red.getAsJsonArray("templates")) {
                    template |= e.getAsInt() == amount;
                }
                if (!template || amount > w.balance) {
                    return Q1StubServer.fail(2002, "cannot withdraw " + amount + " of " + w.balance);
                }
                w.balance -= amount;
                w.records.add(0, record("Withdraw", amount, false));
                Map<String, Object> apply = new LinkedHashMap<>();
                apply.put("amount", String.valueOf(amount));
                apply.put("applyTime", System.currentTimeMillis());
                apply.put("withdrawStatus", ("1".equals(c.param("withdrawtype")) ? "WeChat" : "Alipay") + ": under review");
                apply.put("withdrawStatusCode", 0);
                w.withdrawals.add(0, apply);
                return Q1StubServer.ok((int) w.balance);
            }
        });
    }

    private static Map<String, Object> map(JsonElement e) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), Q1StubServer.GSON.fromJson(entry.getValue(), Object.class));
        }
        return map;
    }

    private static Map<String, Object> record(Object title, int amount, boolean plus) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", title);
        r.put("amount", amount);
        r.put("isPlus", plus);
        r.put("createTime", System.currentTimeMillis());
        return r;
    }

    private synchronized Wallet wallet(Accounts.Account a) {
        Wallet w = mWallets.get(a.userId);
        if (w == null) {
            mWallets.put(a.userId, w = new Wallet());
        }
        return w;
    }

    private long deadline(JsonObject red) {
        return mStart + red.get("days").getAsLong() * 24 * 3600 * 1000;
    }

    /** The activity's tasks with this player's status: 0 open, 1 done, 2 received, 3 expired. */
    private synchronized List<Map<String, Object>> tasks(JsonObject red, Accounts.Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : red.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            String need = t.get("need").getAsString();
            boolean done = need.equals("login") || need.equals("phone") && a.phone != null || need.equals("realname") && a.idCard != null;
            Map<String, Object> task = new LinkedHashMap<>();
            for (String key : new String[]{"recordId", "typeId", "amount"}) {
                task.put(key, t.get(key).getAsInt());
            }
            for (String key : new String[]{"typeName", "name", "desc"}) {
                task.put(key, t.get(key).getAsString());
            }
            task.put("type", 0);
            task.put("status", wallet(a).received.contains(t.get("recordId").getAsInt()) ? 2
                    : System.currentTimeMillis() > deadline(red) ? 3 : done ? 1 : 0);
            list.add(task);
        }
        return list;
    }
}
