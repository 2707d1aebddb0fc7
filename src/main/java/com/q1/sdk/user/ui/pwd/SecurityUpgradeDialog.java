/*
 * Asks the user to bind a phone number as a security upgrade, with options to skip and to reach
 * customer service. initData limits the field to 11 numeric characters, attaches an input trace
 * watcher and sends a BPShowSuc trace. Depending on AccountUtils.checkMobile, the bind button
 * either sends the number to SecurityUpgradePresenter or stores it and opens the
 * captcha-verification window directly. The skip link reports BPSwitch or BPNext according to its
 * current label and then calls skipBind. The service icon opens customer service through
 * FeedbackUseCase.
 */
package com.q1.sdk.user.ui.pwd;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.enums.EventStreamEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.presenter.SecurityUpgradePresenter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.weight.TextInputTraceWatcher;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.utils.AccountUtils;

import java.util.HashMap;

public class SecurityUpgradeDialog extends BaseMvpDialog implements View.OnClickListener {


    private LineEditText phoneEdit;
    private TextView nextTimeText;
    private boolean pending;
    /**
     * Must be created in initData before any bind click, because onClick writes the typed mobile
     * into it.
     */
    private JumpBuilder jumpBuilder;

    public SecurityUpgradeDialog() {

    }

    public SecurityUpgradePresenter createPresenter() {
        return new SecurityUpgradePresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_security_upgrade;
    }

    @Override
    public void initView() {

        mTitleViewHelp.title(R.string.q1_security_upgrade);

        mTitleViewHelp.shouldShowBack(false);

        Q1Logger.report(ReportConstants.SHOW_BIND_PHONE_UI, null, getTag());

        phoneEdit = findViewById(R.id.edit_phone);

        nextTimeText = findViewById(R.id.tv_next_time_bc_bp04);
        nextTimeText.setOnClickListener(this);

        phoneEdit.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);

        findViewById(R.id.btn_bind_bc_bp03).setOnClickListener(this);
        findViewById(R.id.iv_service_bc_bp96).setOnClickListener(this);
        AccountUtils.initServiceView(findViewById(R.id.iv_service_bc_bp96));
    }

    @Override
    public void initData() {
        jumpBuilder = new JumpBuilder();
        int bindState = CacheFactory.obtainUseCase(ConfigUseCase.class).getBindMobileState();
        // A bind state of 3 from ConfigUseCase relabels the skip link with the switch-login
        // string; any other value keeps the layout's text.
        if (bindState == 3) {
            nextTimeText.setText(ResUtils.getString(R.string.q1_switch_login));
        }

        // 限制11位
        phoneEdit.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        // LengthFilter drops input beyond 11 characters, pasted text included, so getText returns
        // at most 11 characters.
        phoneEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // Each change to the phone text is traced under the BPEditPhone event name.
        phoneEdit.getEditText().addTextChangedListener(new TextInputTraceWatcher(EventStreamEnum.Bind.BPEditPhone.name()));
        reportBindEvent(EventStreamEnum.Bind.BPShowSuc);
    }


    @Override
    public BasePresenter initInject() {
        return createPresenter();
    }


    /**
     * Sends one trace event named after the enum constant; for example, BPNext becomes an
     * EventStatusEntity named "BPNext".
     */
    private void reportBindEvent(EventStreamEnum.Bind bind) {
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(bind.name()));
    }

    private void reportNextClick() {
        // Decides by comparing the label with the switch-login string, so the choice follows what
        // initData set: after bind state 3 it reports BPSwitch, otherwise BPNext.
        if (ResUtils.getString(R.string.q1_switch_login).equals(nextTimeText.getText().toString())) {
            reportBindEvent(EventStreamEnum.Bind.BPSwitch);
        } else {
            reportBindEvent(EventStreamEnum.Bind.BPNext);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_bind_bc_bp03) {
            jumpBuilder.setMobile(phoneEdit.getText());

            // report
            HashMap<String, Object> params = new HashMap<>();
            // Only the masked number is reported; the full number goes to jumpBuilder and onward
            // to the presenter or LoginRepository.
            params.put(ReportConstants.MOBILE, StringUtil.getStarMobile(phoneEdit.getText()));
            Q1Logger.report(ReportConstants.BIND_PHONE_CLICK_GET_CAPTCHA, params, getTag());

            // checkMobile is true when no bind captcha went to this number in the last minute:
            // submitPhone then sends one. Otherwise the number is stored in LoginRepository and
            // the captcha-verification window opens to enter the code already sent.
            if (AccountUtils.checkMobile(phoneEdit.getText(), 2)) {
                submitPhone();
            } else {

                CacheFactory.obtainRepository(LoginRepository.class).setPhone(phoneEdit.getText());
                UIManager.getInstance().show(UserWindows.bindPhoneCaptchaVerify,false);
            }
        } else if (id == R.id.tv_next_time_bc_bp04) {
            // The trace event goes out before the click report and before skipBind.
            reportNextClick();
            // report
            Q1Logger.report(ReportConstants.BIND_PHONE_CLICK_NEXT_TIME, null, getTag());
            ((SecurityUpgradePresenter) mPresenter).skipBind();

        } else if (id == R.id.iv_service_bc_bp96) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(ReportConstants.TYPE, 7);
            Q1Logger.report("click_service_feedback", params, getTag());
            CacheFactory.obtainUseCase(FeedbackUseCase.class).showCustomerService();
        }
    }


    /**
     * Reads the field again rather than jumpBuilder and sends its current text to bindPhone.
     */
    private void submitPhone() {
        ((SecurityUpgradePresenter) mPresenter).bindPhone(phoneEdit.getText());
    }

    @Override
    public String getPageId() {
        return "BP";
    }

}
