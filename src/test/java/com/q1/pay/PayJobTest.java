/*
 * Exercises the pay flow end to end. Each test launches the app, accepts the policy screen if it
 * is shown and calls Q1SDKWrapper.pay, which opens CouponPayActivity. Pressing the pay button
 * makes the app create an order on the server's PayRoutes part, which the tests inspect or mark
 * paid. The game callback records each result as "paid code" or "error code" in arrival order. The
 * last two tests work on the coupon and channel adapters and on PayRepository directly, using the
 * data the pay screen loaded.
 */
package com.q1.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.example.Host;
import com.q1.example.Q1TestRunner;
import com.q1.sdk.pay.R;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.PayEntity;
import com.q1.sdk.pay.adapter.CouponAdater;
import com.q1.sdk.pay.adapter.PayShowAdapter;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.pay.ui.CouponPayActivity;
import com.q1.stubserver.Accounts;
import com.q1.stubserver.PayRoutes;
import com.q1.stubserver.Q1StubServer;
import com.q1.support.Q1SDKWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game pays through Q1SDKWrapper.pay; pay screen, order on the stand-in server, result. */
@RunWith(Q1TestRunner.class)
public class PayJobTest {
    /**
     * Starts empty in every test, because JUnit makes a new instance for each test method; the
     * order of the entries is asserted.
     */
    private final List<String> results = new ArrayList<>();
    private final IQ1SdkPayCallback game = new IQ1SdkPayCallback() {
        @Override
        public void onResponse(int code, String msg) {
            results.add("paid " + code);
        }

        @Override
        public void onErrorResponse(int code, String msg) {
            results.add("error " + code);
        }
    };

    @Before
    public void start() {
        Host.launch();
        // The policy screen may already have been accepted by an earlier test in the same JVM, so
        // it is clicked only when present.
        if (Host.find("q1_core_policy_agree") != null) {
            Host.click("q1_core_policy_agree");
        }
    }

    private static PayRoutes server() {
        return Q1StubServer.running().part(PayRoutes.class);
    }

    /** A player account on the server; the game hands its user id to pay. */
    private static long player() {
        // nanoTime keeps account names distinct across tests that share one server.
        return Q1StubServer.running().part(Accounts.class).create("payer" + System.nanoTime(), "pw").userId;
    }

    private void openPayScreen(long userId, String money) {
        // The game order number also uses nanoTime, so each call is a new order; settle lets the
        // screen open and load its data.
        Q1SDKWrapper.pay(1, String.valueOf(userId), money, "gem", "G" + System.nanoTime(), "game-sign", "9001", "CNY", game);
        Host.settle();
    }

    /** Presses "pay now"; the order the server created, or null. */
    private static PayRoutes.Order payNow() {
        // Counts the orders before the click, so an order is returned only if this click added
        // one; the newest is taken to be last in the list.
        int before = server().orders().size();
        Host.click("pay_btn_pay");
        List<PayRoutes.Order> orders = server().orders();
        return orders.size() > before ? orders.get(orders.size() - 1) : null;
    }

    /** The player comes back from the pay page (browser) to the pay screen. */
    private static void backFromPayPage() {
        // Takes the activity through pause, stop, restart and resume, as when the player returns
        // from another app; in payJob this return without payment gives -100.
        Host.controller(Host.top()).pause().stop().restart().resume();
        Host.settle();
    }

    @Test
    public void payJob() {
        long user = player();
        openPayScreen(user, "6");
        assertTrue(Host.top() instanceof CouponPayActivity);
        assertEquals("WeChat Pay", ((TextView) Host.require("tv_pay_name")).getText().toString());
        assertEquals("Discount: -1", ((TextView) Host.require("pay_tv_discount_tip")).getText().toString());
        PayRoutes.Order order = payNow();
        assertEquals("weixin", order.bankcode);
        assertEquals(500, order.amount); // 6 yuan less the best coupon (1 yuan)
        backFromPayPage();
        // Returning without paying closes the screen with -100 before any order was marked paid.
        assertEquals(Arrays.asList("error -100"), results);
        assertFalse(Host.top() instanceof CouponPayActivity);

        openPayScreen(user, "6");
        // markPaid returns whether the order was found; the open screen learns of the payment only
        // by polling.
        assertTrue(server().markPaid(payNow().id));
        // Allows up to 20 settles and stops once the second result arrives, so a missing result
        // fails the assertion instead of hanging the test.
        for (int i = 0; i < 20 && results.size() < 2; i++) {
            Host.settle(); // the screen polls the order status every second
        }
        assertEquals(Arrays.asList("error -100", "paid 1001"), results);
        assertFalse(Host.top() instanceof CouponPayActivity);
    }

    @Test
    public void refusedOrderGives1002() {
        // The server refuses this unknown user id, so no order is created, payNow returns null and
        // the game gets 1002.
        openPayScreen(999999999L, "6");
        assertNull(payNow());
        assertEquals(Arrays.asList("error 1002"), results);
        assertFalse(Host.top() instanceof CouponPayActivity);
    }

    @Test
    public void largerRebateBeatsCoupon() {
        openPayScreen(player(), "20"); // rebate 10% = 2 yuan, best usable coupon 1 yuan
        PayRoutes.Order order = payNow();
        // Amounts are in cents: 2000 less the 200 rebate gives 1800, and couponId -1 shows that no
        // coupon was applied alongside the rebate.
        assertEquals(200, order.rebateUsed);
        assertEquals(-1, order.couponId);
        assertEquals(1800, order.amount);
        Host.back(); // leaves the screen, which stops its status polling
    }

    @Test
    public void cancelGivesCancelCode() {
        openPayScreen(player(), "6");
        // Pressing back before paying ends the payment with code 1003.
        Host.back();
        assertEquals(Arrays.asList("error 1003"), results);
        assertFalse(Host.top() instanceof CouponPayActivity);
    }

    /** A row view the list hands on to another entry shows that entry alone. */
    @Test
    public void reusedRowsShowOnlyTheirNewEntry() {
        openPayScreen(player(), "6");
        CouponPayActivity screen = (CouponPayActivity) Host.top();
        PayRepository repository = CacheFactory.obtainRepository(PayRepository.class);
        List<CouponListEntity> coupons = new ArrayList<>(repository.getUseCouponList());
        coupons.addAll(repository.getNotUseCouponList());
        // A separate adapter over the usable coupons followed by the unusable ones, with the
        // activity as its listener, so one view holder can be rebound by hand.
        CouponAdater couponAdater = new CouponAdater(screen, coupons, 0);
        couponAdater.setListener(screen);
        RecyclerView.ViewHolder row = couponAdater.onCreateViewHolder(new FrameLayout(screen), 0);
        couponAdater.onBindViewHolder(row, 0);
        couponAdater.onBindViewHolder(row, 1); // "3 off 30" cannot be used on 6 yuan
        // After the holder is rebound to the unusable coupon, clicking it must not select it; the
        // selection stays at entry 0, which was given at construction.
        row.itemView.findViewById(R.id.ll_poupon_item_bc_cp04).performClick();
        assertEquals(coupons.get(0), couponAdater.getSelectedCoupon());

        List<PayEntity> channels = repository.getPayShowList();
        // Empty recommend tips on channel 1 must hide the tips view, even though the same holder
        // showed channel 0 just before.
        channels.get(1).setRecommendTips("");
        PayShowAdapter collapsed = new PayShowAdapter(channels, screen);
        row = collapsed.onCreateViewHolder(new FrameLayout(screen), 0);
        collapsed.onBindViewHolder(row, 0);
        collapsed.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_pay_tips).getVisibility());
        collapsed.onBindViewHolder(row, 0);
        // Rebinding to channel 0 must show the item layout again, so nothing set for the previous
        // entry stays behind.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_pay_show_item).getVisibility());
        Host.back();
    }

    @Test
    public void couponsSplitByUseAndSortedByDeduction() {
        PayRepository repository = CacheFactory.obtainRepository(PayRepository.class);
        // Coupons with canUse 1 (ids 2 and 3) form the usable list, and the others (ids 1 and 4)
        // the unusable one; each list is sorted by deduction from high to low, so 500 comes before
        // 100 and 1000 before 300.
        repository.setCouponList(Arrays.asList(coupon(1, 300, 0), coupon(2, 100, 1), coupon(3, 500, 1), coupon(4, 1000, 2)));
        assertEquals(Arrays.asList(3, 2), ids(repository.getUseCouponList()));
        assertEquals(Arrays.asList(4, 1), ids(repository.getNotUseCouponList()));
        // The first coupon is the usable one with the largest deduction.
        assertEquals(3, repository.getFirstCoupon().getCouponID());
        // A null list empties both lists rather than throwing.
        repository.setCouponList(null);
        assertTrue(repository.getUseCouponList().isEmpty() && repository.getNotUseCouponList().isEmpty());
    }

    private static CouponListEntity coupon(int id, int deduct, int canUse) {
        return new CouponListEntity(id, "c" + id, deduct, 0, null, null, canUse, null, null);
    }

    private static List<Integer> ids(List<CouponListEntity> coupons) {
        List<Integer> ids = new ArrayList<>();
        for (CouponListEntity c : coupons) {
            ids.add(c.getCouponID());
        }
        return ids;
    }
}
