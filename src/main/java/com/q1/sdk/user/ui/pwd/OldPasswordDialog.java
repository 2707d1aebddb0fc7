/*
 * Shows a change-password step that asks for the current password, with a link that leads instead
 * to the phone-binding or update page. initView wires the views and listeners. initData, which
 * reads the bindPhoneText found in initView, colors part of the link text and subscribes the tip
 * line to messages on a shared LiveDataBus key. The confirm click reports the logged-in account
 * name and hands the typed password to UpdatePassPresenter. Any message posted on that key then
 * appears in tipText, and the next edit of the field clears it again.
 */
package com.q1.sdk.user.ui.pwd;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.presenter.UpdatePassPresenter;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.ui.weight.PasswordEditText;

import java.util.HashMap;

public class OldPasswordDialog extends BaseMvpDialog implements View.OnClickListener {

    private PasswordEditText passwordEdit;
    /**
     * Error or status line; it is filled only from LiveDataBus messages and emptied on every edit
     * or bind-phone click.
     */
    private TextView tipText;
    private TextView bindPhoneText;


    public OldPasswordDialog() {
    }

    /**
     * Also returned by initInject, so mPresenter is always an UpdatePassPresenter and the casts in
     * onClick hold.
     */
    public UpdatePassPresenter createPresenter() {
        return new UpdatePassPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_old_pass;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_update_pass);
        mTitleViewHelp.shouldShowBack(false);
        mTitleViewHelp.shouldShowClose(true);

        Q1Logger.report(ReportConstants.SHOW_CHANGE_PWD_WITH_OLD_PWD_UI, null,getTag());


        passwordEdit = findViewById(R.id.edit_pass);
        passwordEdit.setHint(ResUtils.getString(R.string.q1_update_old_pass));
        tipText = findViewById(R.id.tv_tip);
        bindPhoneText = findViewById(R.id.tv_bind_phone_bc_up03);

        findViewById(R.id.btn_confirm_bc_up02).setOnClickListener(this);
        bindPhoneText.setOnClickListener(this);

        passwordEdit.getPasswordEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing after each edit keeps a tip from a failed attempt from sitting beside
                // text the user has since changed.
                tipText.setText("");
            }
        });
    }

    @Override
    public void initData() {
        SpannableStringBuilder builder = new SpannableStringBuilder(bindPhoneText.getText().toString());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), com.q1.sdk.R.color.color_base));
        // Colors characters 7 through 16 of the link text, since the end index is exclusive;
        // setSpan throws if that text is shorter than 17 characters, so the layout string must be
        // at least that long.
        builder.setSpan(blueSpan, 7, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        bindPhoneText.setText(builder);


        // Subscribes with this dialog as lifecycle owner; each String posted on updateTipTv
        // replaces the tipText contents, and a null message leaves it empty.
        LiveDataBus.get().with(ViewActions.ResetTipAction.updateTipTv, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {

                        updateTip(s);
                    }

                    private void updateTip(@Nullable String msg) {
                        tipText.setText(msg);
                    }
                });
    }


    @Override
    public BasePresenter initInject() {
        return createPresenter();
    }

    @Override
    public void onClick(View v) {

        // Repeated taps rejected by AntiShakeUtils end here, before any report or presenter call.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_confirm_bc_up02) {
            // Needs a logged-in user in UserRepository; that user's name is attached under ACCOUNT
            // to the confirm report.
            String account = CacheFactory.obtainRepository(UserRepository.class).getLoginUser().getUserName();
            HashMap<String,Object> params = new HashMap<>();
            params.put(ReportConstants.ACCOUNT,account);
            Q1Logger.report(ReportConstants.CHANGE_PWD_WITH_OLD_PWD_CLICK_CONFIRM,params,getTag());
            ((UpdatePassPresenter) mPresenter).updateOldPass(passwordEdit.getText());
        } else if (id == R.id.tv_bind_phone_bc_up03) {
            //重置提示信息
            tipText.setText("");
            Q1Logger.report(ReportConstants.CHANGE_PWD_WITH_OLD_PWD_CLICK_BIND_PHONE,null,getTag());

            ((UpdatePassPresenter) mPresenter).showBindOrUpdatePage();
        }

    }


    @Override
    public String getPageId() {
        return "UP";
    }


}
