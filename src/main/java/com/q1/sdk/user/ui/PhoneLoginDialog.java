/*
 * Shows the phone-number login page, checks the typed number and hands it to PhoneLoginPresenter
 * for login. initView builds the views, limits input to 11 digits and sets up the title bar
 * through LoginDialogBuilder. initData then subscribes to LiveDataBus events that fill in the
 * number, reveal the account-login link, recolor the tip and record protocol agreement.
 * loginHelper is created in initView and is null until then, yet both the agreement observer and
 * the login click use it. Clicks go to account login, phone login or service feedback, and show()
 * records phone login as the current login type before the dialog appears.
 */
package com.q1.sdk.user.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.constants.enums.EventStreamEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcButtonView;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.usecase.SdkInfoUseCase;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.common.login.LoginType;
import com.q1.sdk.user.entity.CaptchaEngineBean;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.utils.AccountUtils;
import com.q1.sdk.user.helper.LoginDialogBuilder;
import com.q1.sdk.user.helper.LoginReporter;
import com.q1.sdk.user.presenter.PhoneLoginPresenter;
import com.q1.sdk.user.repository.AccountStateRepository;
import com.q1.sdk.user.ui.weight.TextInputTraceWatcher;
import com.q1.sdk.user.usecase.AccountUseCase2;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.usecase.InitUseCase2;
import com.q1.sdk.user.usecase.PhoneNumberUseCase;

import java.util.HashMap;

public class PhoneLoginDialog extends BaseMvpDialog implements View.OnClickListener {

    /**
     * Wrapper around the input field; its inner EditText receives the numeric input type, the
     * length filter and the trace watcher.
     */
    private LineEditText phoneEditText;
    private TextView tipTextView;
    /**
     * Holds the protocol-agreement state that the agreeProtocol observer writes and the login
     * click reads.
     */
    private LoginReporter loginHelper;
    private ImageView serviceImageView;
    private TextView goLoginTextView;
    private boolean loginFlag;
    private JumpBuilder jumpBuilderCache;
    /**
     * Set only by the one-argument constructor and passed to fillAutoAccount in initData; with the
     * no-argument constructor it stays null.
     */
    private JumpBuilder jumpBuilder;

    public PhoneLoginDialog() {
    }

    public PhoneLoginDialog(JumpBuilder jumpBuilder) {
        this.jumpBuilder = jumpBuilder;
    }

    /**
     * Wraps the enum constant's name in an EventStatusEntity and sends it through the cached
     * ReportTraceUseCase.
     */
    private void reportLoginEvent(EventStreamEnum.Login event) {
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(event.name()));
    }

    /**
     * True when the account state is usable, a login history exists, or any one of the listed
     * login methods is enabled; false only when all eight checks fail. For example, with no
     * history and only guest login enabled, the result is true, so the builder below turns one-key
     * off and shows the back button.
     */
    private boolean needsExtraVerify() {
        AccountUseCase2 accountUseCase = CacheFactory.obtainUseCase(AccountUseCase2.class);
        return CacheFactory.obtainRepository(AccountStateRepository.class).isUsable()
                || accountUseCase.hasLoginHistory()
                || accountUseCase.isQuickLoginEnabled()
                || accountUseCase.isGuestLoginEnabled()
                || accountUseCase.isThirdPartyLoginEnabled()
                || accountUseCase.isAccountLoginEnabled()
                || accountUseCase.isEmailLoginEnabled()
                || accountUseCase.isOtherLoginEnabled();
    }

    public PhoneLoginPresenter newPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_phone_login_dialog;
    }

    @Override
    public String getPageId() {
        return "LP";
    }

    @Override
    public BasePresenter initInject() {
        return newPresenter();
    }

    @Override
    public void initView() {
        CacheFactory.obtainUseCase(InitUseCase2.class).prepare();
        Q1Logger.report(ReportConstants.SHOW_PHONE_LOGIN_UI, null, getTag());
        loginHelper = new LoginReporter(this, getPageId());

        BcButtonView loginBcButtonView = findViewById(R.id.btn_login_bc_lp02);
        phoneEditText = findViewById(R.id.edit_phone_number);
        goLoginTextView = findViewById(R.id.tv_login_bc_lp04);
        tipTextView = findViewById(R.id.tv_tip);
        TextView verTv = findViewById(R.id.tv_ver);
        // Shows the version and environment string as supplied by SdkInfoUseCase.
        verTv.setText(CacheFactory.obtainUseCase(SdkInfoUseCase.class).getVersionAndEnv());

        loginBcButtonView.setOnClickListener(this);
        goLoginTextView.setOnClickListener(this); // 账号登录
        serviceImageView = findViewById(R.id.iv_service_bc_lp96);
        serviceImageView.setOnClickListener(this);

        // needsExtraVerify is called once for each setter, so for an unchanged state oneKey and
        // showBack are opposites: one-key without back when no other route exists, and back
        // without one-key otherwise.
        new LoginDialogBuilder.Builder(this, getPageId())
                .setOneKey(!this.needsExtraVerify())
                .setShowBack(this.needsExtraVerify())
                .setBackReportEvent(ReportConstants.PHONE_CLICK_BACK_ONEKEY)
                .setCloseReportEvent(ReportConstants.PHONE_CLICK_CLOSE)
                .build();

        EditText editText = phoneEditText.getEditText();
        editText.setInputType(InputType.TYPE_CLASS_NUMBER); // 输入电话限制为数字
        // Combined with the numeric input type, this caps the field at 11 characters; longer typed
        // or pasted text is cut to 11.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // Tags text changes in the number field with the LPEditPhone event name for tracing.
        TextInputTraceWatcher phoneNumberTraceWatcher = new TextInputTraceWatcher(EventStreamEnum.Login.LPEditPhone.name());
        editText.addTextChangedListener(phoneNumberTraceWatcher);

        // Both the service icon and the device-id text view get the debug-info binding from
        // AccountUtils.
        AccountUtils.bindDebugInfo(serviceImageView);
        AccountUtils.bindDebugInfo((TextView) findViewById(R.id.q1_android_id));
    }


    @Override
    public void initData() {
        this.jumpBuilderCache = new JumpBuilder();
        // A number posted to autoFillAccount replaces the field's text, and the cursor is then
        // moved to its end.
        LiveDataBus.get().with(ViewActions.LoginSuccessAction.autoFillAccount, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mobile) {
                this.fillPhone(mobile);
            }

            private void fillPhone(String mobile) {
                phoneEditText.setText(mobile);
                // Placing the selection at the text length puts the cursor after the last digit;
                // for an 11-digit number that is position 11, so further typing appends.
                phoneEditText.getEditText().setSelection(phoneEditText.getEditText().getText().length());
            }
        });
        // Any value posted here makes the account-login link visible; the Boolean is passed on but
        // not read.
        LiveDataBus.get().with(ViewActions.LoginSuccessAction.showGoTextView, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                this.showGoText(aBoolean);
            }

            private void showGoText(Boolean aBoolean) {
                goLoginTextView.setVisibility(View.VISIBLE);
            }
        });
        LiveDataBus.get().with(ViewActions.LoginSuccessAction.updateTipTv, CaptchaEngineBean.class).observe(this, new Observer<CaptchaEngineBean>() {
            @Override
            public void onChanged(CaptchaEngineBean captchaEngineBean) {
                updateTip(captchaEngineBean);
            }


            private void updateTip(CaptchaEngineBean captchaEngineBean) {
                // The color comes from a resource id carried in the bean and is resolved against
                // the dialog's context; the text comes from the same bean.
                tipTextView.setTextColor(ContextCompat.getColor(getContext(), captchaEngineBean.getTipTextResColor()));
                tipTextView.setText(captchaEngineBean.getTipText());
            }
        });

        LiveDataBus.get().with(ViewActions.ProtocolAction.agreeProtocol, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean agree) {
                // Agreement is only stored here. It is read when the login button is clicked and
                // passed to loginByPhone.
                loginHelper.setAgreed(agree);
            }
        });
        ((PhoneLoginPresenter) mPresenter).fillAutoAccount(jumpBuilder);
        // Reports LPShowSuc after the observers are registered and the prefill has been requested.
        reportLoginEvent(EventStreamEnum.Login.LPShowSuc);
    }


    @Override
    public void onClick(View v) {
        // Only three ids are handled; a click from any other view does nothing.
        int viewId = v.getId();
        if (viewId == R.id.tv_login_bc_lp04) {
            // Opens the account login/register window; this dialog is not released here.
            UIManager.getInstance().show(UserWindows.accountLoginRegister);
        } else if (viewId == R.id.btn_login_bc_lp02) {
            String phoneNumber = phoneEditText.getText();

            // An invalid number ends the click here, before anything is reported or sent to the
            // presenter.
            if (!CacheFactory.obtainUseCase(PhoneNumberUseCase.class).checkPhoneNumber(phoneNumber, ToastCode.CodeModule.LOGIN)) {
                return;
            }

            HashMap<String, Object> data = new HashMap<>();
            // Only the masked number goes into the report. The unmasked number goes only to
            // loginByPhone.
            data.put(ReportConstants.MOBILE, StringUtil.getStarMobile(phoneNumber));
            Q1Logger.report(ReportConstants.PHONE_CLICK_CAPTCHA, data, getTag());

            ((PhoneLoginPresenter) mPresenter).loginByPhone(loginHelper.isAgreed(), phoneNumber);
        } else if (viewId == R.id.iv_service_bc_lp96) {
            HashMap<String, Object> data = new HashMap<>();
            data.put(ReportConstants.TYPE, 5);
            Q1Logger.report("click_service_feedback", data, getTag());
            // The click is reported first, and then service feedback opens through
            // FeedbackUseCase.
            CacheFactory.obtainUseCase(FeedbackUseCase.class).openServiceFeedback();
        }
    }

    @Override
    public void show() {
        // The login type is set before super.show(), so it is already current when the base dialog
        // is shown.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).setCurLoginType(LoginType.PHONE_LOGIN);
        super.show();
    }
}
