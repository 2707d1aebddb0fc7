/*
 * Collects a name and an ID card number and gives them to RealNameAuthPresenter on confirm. The
 * result does not come back as a return value. It arrives over LiveDataBus on the
 * AuthTipAction.updateTipTv channel, which initData observes with this dialog as lifecycle owner.
 * Each message is shown in tipView through TipTextHelper, and an empty message hides it.
 */
package com.q1.sdk.user.ui.addiction;

import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.presenter.RealNameAuthPresenter;
import com.q1.sdk.user.ui.helper.TipTextHelper;

/**
 * Real-name check asked before a payment (page id "PA"): name and ID card number.
 */
public class PayAuthenticationDialog extends BaseMvpDialog<RealNameAuthPresenter> {
    private LineEditText nameEdit;
    private LineEditText idCardEdit;
    private TextView tipView;

    @Override
    public RealNameAuthPresenter initInject() {
        return new RealNameAuthPresenter();
    }

    @Override
    public String getPageId() {
        return "PA";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_pay_auth;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_real_name_authentication);
        nameEdit = findViewById(R.id.et_real_name);
        idCardEdit = findViewById(R.id.et_id_card);
        tipView = findViewById(R.id.tv_tip);
        // The keyboard accepts only digits and X or x. The filter then caps the field at 18
        // characters, so longer input or a longer paste is cut off.
        idCardEdit.getEditText().setKeyListener(DigitsKeyListener.getInstance("1234567890Xx"));
        idCardEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        findViewById(R.id.btn_confirm_bc_pa02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AntiShakeUtils.isInvalidClick rejects are dropped. A valid tap sends
                // the raw text of both fields to the presenter, with no check in this class.
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    mPresenter.verifyRealName(nameEdit.getText(), idCardEdit.getText());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Observing with this dialog as owner ties the subscription to the dialog's lifecycle. A
        // new TipTextHelper per message sets the text and visibility of tipView.
        LiveDataBus.get().with(ViewActions.AuthTipAction.updateTipTv, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                new TipTextHelper().showTip(tipView, s);
            }
        });
    }
}
