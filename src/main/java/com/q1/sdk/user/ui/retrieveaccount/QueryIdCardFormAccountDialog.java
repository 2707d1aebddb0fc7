/*
 * Takes an ID card number, asks the presenter for the accounts verified with it, and shows any
 * message that comes back on the page. The button sends the request. Replies arrive later through
 * the LiveDataBus login-tip key, which initData subscribes to for the life of the dialog.
 */
package com.q1.sdk.user.ui.retrieveaccount;

import android.view.View;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.presenter.AccountListPresenter;

/**
 * Find accounts by the ID card number they were verified with (page id "QI").
 */
public class QueryIdCardFormAccountDialog extends BaseMvpDialog<AccountListPresenter> {
    private LineEditText idEdit;
    private TextView tipView;

    @Override
    public AccountListPresenter initInject() {
        return new AccountListPresenter();
    }

    @Override
    public String getPageId() {
        return "QI";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_query_id_card;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_find_account);
        mTitleViewHelp.shouldShowBack(true);
        idEdit = findViewById(R.id.et_id_card);
        tipView = findViewById(R.id.tv_tip);
        findViewById(R.id.btn_query_bc_qi02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are ignored, and the old tip is cleared before each query so a new
                // message is not mistaken for the last one.
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    tipView.setText("");
                    mPresenter.queryAccountList(idEdit.getText());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Observed with this dialog as owner, so updates follow its lifecycle. Every string posted
        // to the login tip key replaces the tip text.
        LiveDataBus.get().with(ViewActions.LoginTipAction.updateTipTv, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tipView.setText(s);
            }
        });
    }
}
