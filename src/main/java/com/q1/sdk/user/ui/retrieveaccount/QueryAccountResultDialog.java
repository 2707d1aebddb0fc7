/*
 * Shows a found-accounts list built from a JumpBuilder and hands a tapped account to the
 * presenter. The constructor stores the retrieval type in the UserManager2 singleton, where
 * RetrieveAccountHandler later reads it to choose how to log in. A reset-mode flag, flipped by the
 * reset link, decides whether a tap goes to password reset or to login. The link only appears when
 * the builder carries a captcha.
 */
package com.q1.sdk.user.ui.retrieveaccount;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.AccountAdapter;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.manager.UserManager2;
import com.q1.sdk.user.presenter.RetrieveAccountPresenter;
import com.q1.sdk.user.ui.retrieveaccount.handler.RetrieveAccountHandler;

/**
 * Accounts found while retrieving an account (page id "QR"). Tapping one logs in with it; after
 * a phone captcha the player may switch to resetting the tapped account's password instead.
 */
public class QueryAccountResultDialog extends BaseMvpDialog<RetrieveAccountPresenter> implements AccountAdapter.Listener {
    private final JumpBuilder jumpBuilder;
    /**
     * Starts false and flips on each tap of the reset link, so a second tap returns to login mode.
     */
    private boolean resetMode;
    private TextView tipView;

    public QueryAccountResultDialog(RetrieveAccountType type, JumpBuilder jumpBuilder) {
        // This shared state outlives the dialog and steers RetrieveAccountHandler.handle for
        // whichever account is picked.
        UserManager2.getInstance().setRetrieveAccountType(type);
        this.jumpBuilder = jumpBuilder;
    }

    @Override
    public RetrieveAccountPresenter initInject() {
        return new RetrieveAccountPresenter();
    }

    @Override
    public String getPageId() {
        return "QR";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_query_account_list;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_query_account_result);
        mTitleViewHelp.shouldShowBack(true);
        tipView = findViewById(R.id.tv_tip);
        TextView mobileView = findViewById(R.id.tv_name);
        // An empty or null mobile hides the line rather than showing an empty masked number.
        if (TextUtils.isEmpty(jumpBuilder.getMobile())) {
            mobileView.setVisibility(View.GONE);
        } else {
            new RetrieveAccountHandler().showMobile(mobileView, StringUtil.getStarMobile(jumpBuilder.getMobile()));
        }
        AccountAdapter adapter = new AccountAdapter(getContext());
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        adapter.setData(jumpBuilder.getAccountList());
        adapter.setListener(this);
        View resetView = findViewById(R.id.tv_reset_pass_bc_qr03);
        // Without a captcha in the builder the link stays hidden, so resetMode can never turn true
        // and every tap goes to login.
        resetView.setVisibility(TextUtils.isEmpty(jumpBuilder.getCaptcha()) ? View.GONE : View.VISIBLE);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetMode = !resetMode;
                tipView.setText(resetMode ? R.string.q1_pick_reset_account : R.string.q1_pick_login_account);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onAccountClick(View view, RetrieveAccountEntity entity) {
        // Rapid repeated taps are dropped, so one pick does not start two logins or resets.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (resetMode) {
            mPresenter.showResetPass(jumpBuilder, entity);
        } else {
            mPresenter.retrieveAccount(jumpBuilder, entity);
        }
    }
}
