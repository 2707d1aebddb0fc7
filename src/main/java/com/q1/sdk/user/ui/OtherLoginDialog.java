/*
 * Offers the alternative login entries: account, phone, quick, guest, and several third-party
 * logins. It also offers a customer-service icon and a version label. Entry visibility is driven
 * by an OtherLoginInitBean observed on LiveDataBus, and the presenter is asked for it through
 * updateConfigView. The privacy-agreement state arrives on a second bus channel and is kept in a
 * LoginReporter. Every login click reads that flag and passes it to the presenter, except phone
 * login, which decides itself which window to open. show() tags the trace reporter with the
 * other-way login type before the dialog appears.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.enums.EventStreamEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.usecase.SdkInfoUseCase;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.common.login.LoginType;
import com.q1.sdk.user.entity.LoginPageInfo;
import com.q1.sdk.user.entity.OtherLoginInitBean;
import com.q1.sdk.user.utils.AccountUtils;
import com.q1.sdk.user.helper.LoginDialogBuilder;
import com.q1.sdk.user.helper.LoginReporter;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.usecase.InitUseCase2;
import com.q1.sdk.user.presenter.LoginPagePresenter2;

import java.util.HashMap;

/**
 * One listener, this dialog, serves every clickable entry, and onClick dispatches on the view id.
 */
public class OtherLoginDialog extends BaseMvpDialog<LoginPagePresenter2> implements View.OnClickListener {

    private LinearLayout guestLoginLayout;
    private LoginReporter agreementHelper;
    private LinearLayout phoneLoginLayout;
    private LinearLayout accountLoginLayout;
    private LinearLayout quickLoginLayout;
    private LinearLayout thirdLoginTipLayout;
    private LinearLayout thirdLoginLayout;
    private ImageView weixinLoginView;

    private ImageView qqLoginView;
    private ImageView iconView;
    private ImageView taptapLoginView;
    private ImageView douyinLoginView;

    @Override
    public String getPageId() {
        return "LO";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_other_login;
    }

    @Override
    public LoginPagePresenter2 initInject() {
        return new LoginPagePresenter2();
    }

    @Override
    public void initView() {
        // Login-page initialisation is triggered and the page-show event reported before any views
        // are looked up.
        CacheFactory.obtainUseCase(InitUseCase2.class).initLoginPage();
        Q1Logger.report(ReportConstants.SHOW_OTHER_LOGIN_UI, null, getTag());
        guestLoginLayout = findViewById(R.id.ly_guest_login_bc_lo05);
        accountLoginLayout = findViewById(R.id.ly_user_login_bc_lo02);
        phoneLoginLayout = findViewById(R.id.ly_phone_login_bc_lo03);
        quickLoginLayout = findViewById(R.id.ly_quick_login_bc_lo04);
        thirdLoginTipLayout = findViewById(R.id.ly_third_view);
        findViewById(R.id.iv_service_bc_lo96).setOnClickListener(this);
        TextView textView = findViewById(R.id.tv_ver);
        String des = CacheFactory.obtainUseCase(SdkInfoUseCase.class).getVersionAndEnv();
        textView.setText(des);

        thirdLoginLayout = findViewById(R.id.ly_third_login);
        weixinLoginView = findViewById(R.id.iv_wx_login_bc_lo06);
        qqLoginView = findViewById(R.id.iv_qq_login_bc_lo07);
        iconView = findViewById(R.id.iv_1);
        taptapLoginView = findViewById(R.id.iv_tap_login_bc_lo09);
        douyinLoginView = findViewById(R.id.iv_douyin_login_bc_lo10);
        // agreementHelper is the single holder of the agreed flag that every login click reads.
        agreementHelper = new LoginReporter(this, getPageId());

        // The builder configures the shared header: no back button, a logo only if config asks for
        // one, and OTHER_CLICK_CLOSE reported when it closes.
        new LoginDialogBuilder.Builder(this, getPageId())
                .showBack(false)
                .showLogo(CacheFactory.obtainUseCase(ConfigUseCase.class).needShowLogoDisplay())
                .closeEvent(ReportConstants.OTHER_CLICK_CLOSE)
                .build();
        guestLoginLayout.setOnClickListener(this);
        accountLoginLayout.setOnClickListener(this);
        phoneLoginLayout.setOnClickListener(this);
        quickLoginLayout.setOnClickListener(this);

        taptapLoginView.setOnClickListener(this);
        weixinLoginView.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
        douyinLoginView.setOnClickListener(this);
        AccountUtils.bindServiceView(findViewById(R.id.iv_service_bc_lo96));
        AccountUtils.bindAndroidIdView((TextView) findViewById(R.id.q1_android_id));
    }

    @Override
    public void initData() {
        // Both observers are bound to this dialog as lifecycle owner and write to fields assigned
        // in initView, so initView's lookups must already have run.
        LiveDataBus.get().with(ViewActions.ConfigInitAction.initConfigView, OtherLoginInitBean.class).observe(this, new Observer<OtherLoginInitBean>() {
            @Override
            public void onChanged(OtherLoginInitBean bean) {
                // Only the third-login tip uses a boolean. The other views take a visibility
                // constant straight from the bean.
                if (bean.isShowThirdLoginTip()) {
                    thirdLoginTipLayout.setVisibility(View.VISIBLE);
                } else {
                    thirdLoginTipLayout.setVisibility(View.GONE);
                }
                thirdLoginLayout.setVisibility(bean.getThirdLoginVisibility());
                accountLoginLayout.setVisibility(bean.getAccountLoginVisibility());
                phoneLoginLayout.setVisibility(bean.getMobileLoginVisibility());
                guestLoginLayout.setVisibility(bean.getGuestLoginVisibility());
                quickLoginLayout.setVisibility(bean.getQuickLoginVisibility());
                taptapLoginView.setVisibility(bean.getTaptapLoginVisibility());
                qqLoginView.setVisibility(bean.getQqLoginVisibility());
                weixinLoginView.setVisibility(bean.getWeixinLoginVisibility());
                weixinLoginView.setVisibility(bean.getWeixinLoginVisibility());
                douyinLoginView.setVisibility(bean.getDouYinLoginVisibility());
            }
        });

        // Each change to the agreement checkbox replaces the flag stored in agreementHelper.
        LiveDataBus.get().with(ViewActions.ProtocolAction.agreeProtocol, Boolean.class).observe(this,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isChecked) {
                        agreementHelper.setAgreed(isChecked);
                    }
                });

        // The config update is requested only after both observers are registered, and then the
        // successful show is traced as LOShowSuc.
        mPresenter.updateConfigView("");
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.Login.LOShowSuc.name()));
    }

    @Override
    public void onClick(View view) {
        // A rapid repeat click on the same view is dropped before anything is reported or started.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ly_user_login_bc_lo02) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_ACCOUNT_LOGIN, null, getTag());
            // Account login and quick login both go through presenter.login and differ only in the
            // second argument, 2 here and 1 below.
            mPresenter.login(agreementHelper.isAgreed(), 2);
        } else if (id == R.id.ly_phone_login_bc_lo03) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_PHONE_LOGIN, null, getTag());
            // Phone login opens directly when the user has agreed or config does not require the
            // policy UI. Otherwise it opens the agree-privacy window, tagged OTHER_PHONE with
            // empty strings.
            if (agreementHelper.isAgreed() || !CacheFactory.obtainUseCase(ConfigUseCase.class).needShowLoginUiPolicy()) {
                UIManager.getInstance().show(UserWindows.phoneLogin);
            } else {
                UIManager.getInstance().show(UserWindows.agreePrivacyAndLogin, new LoginPageInfo(LoginPageInfo.LoginType.OTHER_PHONE, "", ""));
            }
        } else if (id == R.id.ly_quick_login_bc_lo04) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_QUICK_LOGIN, null, getTag());
            mPresenter.login(agreementHelper.isAgreed(), 1);
        } else if (id == R.id.ly_guest_login_bc_lo05) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_VISITOR_LOGIN, null, getTag());
            // Guest login and the third-party logins below only pass the agreed flag, leaving any
            // consent prompt to the presenter.
            mPresenter.guestLogin(agreementHelper.isAgreed());
        } else if (id == R.id.iv_wx_login_bc_lo06) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_WX_LOGIN, null, getTag());
            mPresenter.weixinLogin(agreementHelper.isAgreed());
        } else if (id == R.id.iv_qq_login_bc_lo07) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_QQ_LOGIN, null, getTag());
            mPresenter.qqLogin(agreementHelper.isAgreed());
        } else if (id == R.id.iv_tap_login_bc_lo09) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_TAP_LOGIN, null, getTag());
            mPresenter.taptapLogin(agreementHelper.isAgreed());
        } else if (id == R.id.iv_douyin_login_bc_lo10) {
            Q1Logger.report(ReportConstants.OTHER_CLICK_DOUYIN_LOGIN, null, getTag());
            mPresenter.douyinLogin(agreementHelper.isAgreed());
        } else if (id == R.id.iv_service_bc_lo96) {
            // The service icon reports type 0 and opens customer service, not the feedback screen.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(ReportConstants.TYPE, 0);
            Q1Logger.report("click_service_feedback", map, getTag());
            CacheFactory.obtainUseCase(FeedbackUseCase.class).showCustomerService();
        }
    }

    @Override
    public void show() {
        // The login type is set before super.show(), so it is already in place while the dialog is
        // being shown.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).setCurLoginType(LoginType.OTHER_WAY_LOGIN);
        super.show();
    }

}
