/*
 * Fills five lists from server calls keyed by the current role and server from GameDataManager.
 * load fetches the main red-packet entity and stores it in main. Every other request (records,
 * withdrawals, wallet types, templates, rewards, withdraw) uses its red-packet id, so those
 * requests depend on load having succeeded once. Picking a wallet type reloads the templates,
 * picking a template sets amount, and the withdraw buttons send typeId and amount. A received
 * reward or a finished withdrawal calls load again to refresh everything, and every failure goes
 * to a toast through Answer.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.report.data.GameDataManager;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.MoneyAdapter;
import com.q1.sdk.user.adapter.RedPacketAdapter;
import com.q1.sdk.user.adapter.RedPacketWallerTypeAdapter;
import com.q1.sdk.user.adapter.WalletDetailsAdapter;
import com.q1.sdk.user.adapter.WalletRecordAdapter;
import com.q1.sdk.user.entity.RedPacketEntity;
import com.q1.sdk.user.entity.RedPacketTaskDetailEntity;
import com.q1.sdk.user.entity.WalletRecordEntity;
import com.q1.sdk.user.entity.WalletWayEntity;
import com.q1.sdk.user.entity.WithdrawTemplateEntity;
import com.q1.sdk.user.entity.WithdrawalRecordEntity;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Red-packet center of the game's role: the activity's tasks (a done task's reward is received
 * into the wallet), the wallet types with their withdraw amounts, withdrawal to WeChat or Alipay,
 * and the withdrawal and wallet records.
 */
public class RedPacketDialog extends BaseDialog {
    /**
     * Created with an empty list at field time so it can be attached before data arrives; each
     * load replaces its items through setItems.
     */
    private final RedPacketAdapter tasks = new RedPacketAdapter(new ArrayList<RedPacketTaskDetailEntity>(), 0);
    private WalletDetailsAdapter records;
    private WalletRecordAdapter withdrawals;
    private RedPacketWallerTypeAdapter wallets;
    private MoneyAdapter templates;
    /**
     * Null until the first load succeeds, then replaced on every reload.
     */
    private RedPacketEntity main;
    /**
     * Wallet type last picked or loaded by default; it is what withdraw sends.
     */
    private int typeId;
    /**
     * Amount of the selected template. It is 0 when the type has no templates and changes on every
     * template tap.
     */
    private int amount;

    /** Failures are shown to the player. */
    private abstract static class Answer<T> implements InnerCallback<T> {
        @Override
        public void onFailure(int code, String msg) {
            // The toast uses the current activity from ContextRepository, not this dialog's
            // context.
            Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
        }
    }

    @Override
    public String getPageId() {
        return "RD";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_red_packet;
    }

    @Override
    public void init() {
        title(R.string.q1_red_packet_center);
        records = new WalletDetailsAdapter(getContext(), new ArrayList<WalletRecordEntity>());
        withdrawals = new WalletRecordAdapter(new ArrayList<WithdrawalRecordEntity>(), getContext());
        // wallets and templates start with null items until their first setItems.
        wallets = new RedPacketWallerTypeAdapter(getContext(), null);
        templates = new MoneyAdapter(getContext(), null);
        // ids and adapters are parallel arrays: index i attaches adapters[i] to the list ids[i].
        // For example, index 2 binds templates to rv_templates. Each list gets its own
        // LinearLayoutManager.
        int[] ids = {R.id.rv_tasks, R.id.rv_wallets, R.id.rv_templates, R.id.rv_withdrawals, R.id.rv_records};
        RecyclerView.Adapter[] adapters = {tasks, wallets, templates, withdrawals, records};
        for (int i = 0; i < ids.length; i++) {
            RecyclerView list = findViewById(ids[i]);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapters[i]);
        }
        tasks.setOnRecyclerViewListener(new RedPacketAdapter.OnRedPacketItemClickListener() {
            @Override
            public void onItemClick(int position, RedPacketTaskDetailEntity task) {
                // Only this task's record id is sent, in a one-element array. On success the whole
                // page reloads, so the wallet total and the task list both update.
                UserApi.getInstance().receiveWalletRewards(main.getRedpacketid(), task.getTypeId(), new Integer[]{task.getRecordId()}, new Answer<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        load();
                    }
                });
            }
        });
        wallets.setListener(new RedPacketWallerTypeAdapter.OnTypeClickListener() {
            @Override
            public void onItemClick(int position, View view, WalletWayEntity.TypeListBean type) {
                // Tapping a type changes typeId at once, before its templates arrive.
                loadTemplates(type.getTypeId());
            }
        });
        templates.setOnRecyclerViewListener(new MoneyAdapter.OnMoneyItemClickListener() {
            @Override
            public void onItemClick(WithdrawTemplateEntity template, RecyclerView.ViewHolder holder) {
                // Only amount changes; typeId stays the type whose templates are listed.
                amount = template.getAmount();
            }
        });
        // Both buttons share one listener body; only the withdraw type passed in differs.
        setOnClickListener(R.id.btn_withdraw_wx, withdraw(1));
        setOnClickListener(R.id.btn_withdraw_alipay, withdraw(2));
        load();
    }

    /**
     * Read again on every call, so each request uses the role that is current at that moment.
     */
    private static String role() {
        return GameDataManager.getInstance().getRoleId();
    }

    private void load() {
        UserApi.getInstance().getRedPacketMain(role(), GameDataManager.getInstance().getServerId(), true, new Answer<RedPacketEntity>() {
            @Override
            public void onSuccess(RedPacketEntity data, String msg) {
                // Stored first so that loadTemplates, called later once the wallet types arrive,
                // can read main's red-packet id.
                main = data;
                ((TextView) findViewById(R.id.tv_wallet)).setText(String.format(ResUtils.getString(R.string.q1_red_packet_wallet),
                        data.getVirtualWalletAmount(), data.getPrizePool()));
                tasks.setItems(data.getHomePageTaskDetail());
                // The three follow-up requests start together and may finish in any order; each
                // fills only its own list.
                UserApi.getInstance().getWalletRecords(role(), data.getRedpacketid(), new Answer<List<WalletRecordEntity>>() {
                    @Override
                    public void onSuccess(List<WalletRecordEntity> list, String msg) {
                        records.setRecords(list);
                    }
                });
                UserApi.getInstance().getWithdrawalRecords(role(), data.getRedpacketid(), new Answer<List<WithdrawalRecordEntity>>() {
                    @Override
                    public void onSuccess(List<WithdrawalRecordEntity> list, String msg) {
                        withdrawals.setRecords(list);
                    }
                });
                // This request takes the role as a number, converted by ParseUtils.stringToLong
                // with 0 as its second argument.
                UserApi.getInstance().getWithdrawMain(data.getRedpacketid(), ParseUtils.stringToLong(role(), 0), new Answer<WalletWayEntity>() {
                    @Override
                    public void onSuccess(WalletWayEntity ways, String msg) {
                        wallets.setItems(ways.getTypeList());
                        // When types exist, the first one is loaded by default, so every reload
                        // resets typeId to it. With no types, typeId and amount keep their
                        // previous values.
                        if (!ways.getTypeList().isEmpty()) {
                            loadTemplates(ways.getTypeList().get(0).getTypeId());
                        }
                    }
                });
            }
        });
    }

    /** The withdraw amounts of a wallet type; the first one is picked. */
    private void loadTemplates(int type) {
        typeId = type;
        UserApi.getInstance().getWithdrawTemplates(main.getRedpacketid(), type, new Answer<List<WithdrawTemplateEntity>>() {
            @Override
            public void onSuccess(List<WithdrawTemplateEntity> list, String msg) {
                // Example: amounts 10, 50 and 100 set amount to 10 and mark position 0. An empty
                // list sets amount to 0.
                amount = list.isEmpty() ? 0 : list.get(0).getAmount();
                templates.setSelectedPosition(0);
                templates.setItems(list);
            }
        });
    }

    /** withdrawType: 1 WeChat, 2 Alipay. */
    private View.OnClickListener withdraw(final int withdrawType) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current typeId and amount as they stand. The returned balance is not
                // used; the reload on success fetches fresh totals instead.
                UserApi.getInstance().withdraw(role(), typeId, GameDataManager.getInstance().getServerId(), main.getRedpacketid(), amount,
                        withdrawType, new Answer<Integer>() {
                            @Override
                            public void onSuccess(Integer balance, String msg) {
                                load();
                            }
                        });
            }
        };
    }
}
