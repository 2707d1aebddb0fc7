/*
 * Hosts the pay screen and serves as its own LifecycleOwner, so the LiveDataBus observers
 * registered in onCreate follow its CREATED, STARTED and DESTROYED states. onCreate reads the
 * order from PayRepository, builds the PayOrderPresenter and selects channel 0, which loads
 * discounts; BestPayChooser then posts the events that rebuild the coupon list, the balance list
 * and the tip. Coupon and balance selections exclude each other, and the pay button turns the
 * current selection into the PayChannel sent to the presenter. Close, back and destroy all call
 * presenter.cancel, which reports nothing once a result was sent.
 */
package com.q1.sdk.pay.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.PayEntity;
import com.q1.sdk.entity.PayParams;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.adapter.BalanceAdater;
import com.q1.sdk.pay.adapter.CouponAdater;
import com.q1.sdk.pay.adapter.PayShowAdapter;
import com.q1.sdk.pay.constant.PayEvents;
import com.q1.sdk.pay.constant.type.PayTypes;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.flow.BestPayChooser;
import com.q1.sdk.pay.listener.SelectionListener;
import com.q1.sdk.pay.presenter.PayOrderPresenter;
import com.q1.sdk.pay.repository.PayRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay screen for the order Q1Pay put in PayRepository: pay channel, coupon or balance
 * discount, then the order's pay page. Closing it without a result cancels the payment.
 */
public class CouponPayActivity extends Activity implements SelectionListener, LifecycleOwner, View.OnClickListener {

    /**
     * The screen created last, used by notifyPaySuccess; onDestroy clears it only while it is
     * still this instance, so a newer screen stays reachable.
     */
    private static CouponPayActivity current;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final PayRepository repository = CacheFactory.obtainRepository(PayRepository.class);
    private final BestPayChooser chooser = CacheFactory.obtainUseCase(BestPayChooser.class);
    private PayOrderPresenter presenter;
    private PayParams payParams;
    private PayShowAdapter payShowAdapter;
    private CouponAdater couponAdater;
    private BalanceAdater balanceAdater;
    private CouponListEntity selectedCoupon;
    private BalanceResponse.BalanceData selectedBalance;
    /**
     * Set when the pay page opens; onRestart checks the result only after that.
     */
    private boolean payPageOpened;

    /**
     * The payment succeeded: the open pay screen closes.
     */
    public static void notifyPaySuccess() {
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so a success reported at any later point reaches this screen.
        current = this;
        setContentView(R.layout.pay_activity_coupon);
        // Needs Q1Pay.pay to have stored the order; payParams.money is read just below.
        payParams = repository.getFreeParams();
        presenter = new PayOrderPresenter(this, payParams);
        ((TextView) findViewById(R.id.pay_tv_amount)).setText(String.format(getString(R.string.q1_pay_amount), payParams.money));

        List<PayEntity> channels = repository.getPayShowList();
        payShowAdapter = new PayShowAdapter(channels, this);
        payShowAdapter.setVisible(true);
        setupList(R.id.pay_rv_channel).setAdapter(payShowAdapter);
        setupList(R.id.pay_rv_coupon);
        setupList(R.id.pay_rv_balance);
        findViewById(R.id.pay_btn_pay).setOnClickListener(this);
        findViewById(R.id.pay_tv_close).setOnClickListener(this);
        observeViewEvents();
        // Observers are registered before selectChannel runs, so the first discount events already
        // have listeners.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        for (PayEntity channel : channels) {
            // One query for each type 1 entry that asks for official tips, each with the fixed
            // child channel code "alipay".
            if (channel.getType() == 1 && channel.getUseOfficialTips() == 1) {
                presenter.queryAliPayTips("android", null, "alipay");
            }
        }
        // Runs last; channelIndex moves from -1 to 0 and the first channel's discounts load.
        presenter.selectChannel(0);
    }

    private RecyclerView setupList(int id) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        return list;
    }

    private void observeViewEvents() {
        LiveDataBus.get().with(PayEvents.UiEvent.showUseCoupon, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                showCoupons();
            }
        });
        LiveDataBus.get().with(PayEvents.UiEvent.showBalanceRlView, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                showBalance();
            }
        });
        LiveDataBus.get().with(PayEvents.UiEvent.updateDiscountTipText, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tip) {
                showTip(tip);
            }
        });
    }

    /**
     * Usable coupons first, then the unusable ones; the best coupon starts selected when it beats
     * the balance.
     */
    private void showCoupons() {
        // Copied into a new list so addAll leaves the repository's usable list unchanged.
        List<CouponListEntity> coupons = new ArrayList<>(repository.getUseCouponList());
        coupons.addAll(repository.getNotUseCouponList());
        boolean best = chooser.getBestPayType() == PayTypes.BestPayType.COUPON_BEST;
        selectedCoupon = best ? repository.getFirstCoupon() : null;
        // 0 preselects the first row, -1 selects none.
        couponAdater = new CouponAdater(this, coupons, best ? 0 : -1);
        couponAdater.setListener(this);
        ((RecyclerView) findViewById(R.id.pay_rv_coupon)).setAdapter(couponAdater);
        // Hidden when both lists are empty.
        findViewById(R.id.pay_ll_coupon).setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * BalanceAdater selects the best rebate itself when the balance wins.
     */
    private void showBalance() {
        boolean best = chooser.getBestPayType() == PayTypes.BestPayType.BALANCE_BEST;
        // Rebuilt on every event, so a new channel's balance replaces the previous selection.
        selectedBalance = best ? repository.getFirstBalanceData() : null;
        balanceAdater = new BalanceAdater(this, this);
        ((RecyclerView) findViewById(R.id.pay_rv_balance)).setAdapter(balanceAdater);
        findViewById(R.id.pay_ll_balance).setVisibility(repository.getBalanceList().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void showTip(String tip) {
        TextView tipView = findViewById(R.id.pay_tv_discount_tip);
        tipView.setText(tip);
        // A null or empty tip hides the line.
        tipView.setVisibility(tip == null || tip.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void refreshChannels() {
        payShowAdapter.notifyDataSetChanged();
    }

    public void openPayUrl(String url) {
        payPageOpened = true;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSelected(boolean selected, PayEntity payEntity) {
        // The adapter's selected index, not the event's entry, picks the channel; selectChannel
        // ignores the current index.
        presenter.selectChannel(payShowAdapter.getSelectedIndex());
    }

    @Override
    public void onSelectionChanged(boolean selected, CouponListEntity coupon) {
        // A cleared coupon arrives as null and leaves the balance choice as it was.
        selectedCoupon = coupon;
        if (selected) {
            selectedBalance = null;
            if (balanceAdater != null) {
                balanceAdater.clearSelection();
            }
        }
        showTip(chooser.discountTip(selectedCoupon, selectedBalance));
    }

    @Override
    public void onSelectionChanged(boolean selected, BalanceResponse.BalanceData balance) {
        // A cleared balance arrives as null and leaves the coupon choice as it was.
        selectedBalance = balance;
        if (selected) {
            selectedCoupon = null;
            if (couponAdater != null) {
                couponAdater.clearSelection();
            }
        }
        showTip(chooser.discountTip(selectedCoupon, selectedBalance));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_btn_pay) {
            // Disabled at once so a second tap cannot submit a second order; nothing here enables
            // it again.
            v.setEnabled(false);
            // The coupon wins when both are set; with neither, NONE creates a plain order.
            PayTypes.PayChannel payChannel = selectedCoupon != null ? PayTypes.PayChannel.COUPON_PAY
                    : selectedBalance != null ? PayTypes.PayChannel.BALANCE_PAY : PayTypes.PayChannel.NONE;
            presenter.submitPayment(payParams.orderNo, payChannel, payParams,
                    selectedCoupon != null ? selectedCoupon : selectedBalance);
        } else {
            // Every other click is the close view.
            presenter.cancel();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels before the back press finishes the screen, so onDestroy's cancel finds the
        // payment already finished.
        presenter.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    /**
     * Back from the pay page: the order's status gives the result.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // A restart before the pay page opened checks nothing.
        if (payPageOpened) {
            // The stored platform name goes in as the channel code, which the status query does
            // not send.
            presenter.showPayResult(repository.getPayPlatform());
        }
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // After finishPay or an earlier cancel this only stops polling; otherwise it posts the
        // cancel.
        presenter.cancel();
        if (current == this) {
            current = null;
        }
        // Sent on every destroy, paid or not, with the game's order number.
        LiveDataBus.get().with(BusForeverConstant.Pay.clearPayInfo).setValue(payParams.orderNo);
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
