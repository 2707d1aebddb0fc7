/*
 * Lets the player pick how to look for a forgotten account. The phone and ID card buttons open
 * their lookup pages directly, while the device-saved path goes through the presenter. The from
 * value only decides whether a back button shows.
 */
package com.q1.sdk.user.ui.retrieveaccount;

import android.view.View;

import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.presenter.RetrieveAccountWayPresenter;

/**
 * Ways to find a forgotten account (page id "RW"): by phone code, by ID card, or among the
 * accounts saved on this device.
 */
public class RetrieveAccountWayDialog extends BaseMvpDialog<RetrieveAccountWayPresenter> implements View.OnClickListener {
    /** 0 when opened from a login page, which shows the back button. */
    private final int from;

    /**
     * from is fixed for the dialog's life. Only the value 0 is tested; any other value hides the
     * back button.
     */
    public RetrieveAccountWayDialog(int from) {
        this.from = from;
    }

    @Override
    public RetrieveAccountWayPresenter initInject() {
        return new RetrieveAccountWayPresenter();
    }

    @Override
    public String getPageId() {
        return "RW";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_retrieve_account_way;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_find_account);
        mTitleViewHelp.shouldShowBack(from == 0);
        findViewById(R.id.btn_phone_bc_rw02).setOnClickListener(this);
        findViewById(R.id.btn_id_card_bc_rw03).setOnClickListener(this);
        findViewById(R.id.btn_local_bc_rw04).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_phone_bc_rw02) {
            UIManager.getInstance().show(UserWindows.queryAccountCaptcha);
        } else if (id == R.id.btn_id_card_bc_rw03) {
            UIManager.getInstance().show(UserWindows.queryIdCardFormAccount);
        } else {
            mPresenter.showRetrieveAccountWay();
        }
    }
}
