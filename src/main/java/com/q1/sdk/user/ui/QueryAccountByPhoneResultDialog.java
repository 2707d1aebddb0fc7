/*
 * Lists the accounts found for a phone number after captcha verification and logs in with the
 * account the user picks. The constructor sets the retrieve-account type in UserManager2. initView
 * closes the captcha window and builds the list, and initData fills it from the JumpBuilder's
 * masked mobile number and account list. Tapping a row reports the choice, sets captcha type 1 on
 * the same JumpBuilder and passes both to MultiLoginPresenter.multiLogin.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.enums.EventStreamEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.AnalyticsReportUseCase;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.adapter.AccountAdapter;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.manager.UserManager2;
import com.q1.sdk.user.presenter.MultiLoginPresenter;
import com.q1.sdk.user.ui.retrieveaccount.RetrieveAccountType;
import com.q1.sdk.user.ui.retrieveaccount.handler.RetrieveAccountHandler;
import com.q1.sdk.utils.MatcherUtils;

import java.util.HashMap;

public class QueryAccountByPhoneResultDialog extends BaseMvpDialog implements AccountAdapter.Listener {

    private AccountAdapter accountAdapter;
    private TextView phoneTextView;

    /**
     * Supplies the mobile number, the account list and the captcha; this same object is later
     * changed by setCaptchaType and handed to the presenter.
     */
    private final JumpBuilder jumpBuilder;

    public QueryAccountByPhoneResultDialog(JumpBuilder jumpBuilder){
        // Set during construction, so the retrieve-account type is already
        // PHONE_LOGIN_FROM_CAPTCHA when initView and initData run.
        UserManager2.getInstance().setRetrieveAccountType(RetrieveAccountType.PHONE_LOGIN_FROM_CAPTCHA);
        this.jumpBuilder = jumpBuilder;
    }
    private void reportLoginEvent(EventStreamEnum.Login event){
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(event.name()));
    }

    public MultiLoginPresenter newPresenter() {
        return new MultiLoginPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_query_account_result;
    }

    @Override
    public String getPageId() {
        return "PL";
    }

    @Override
    public BasePresenter initInject() {
        return newPresenter();
    }

    @Override
    public void initView() {
        // Releases the captcha window so it does not stay open under the result list.
        UIManager.getInstance().release(UserWindows.captchaVerify);
        mTitleViewHelp.title(R.string.q1_query_account_result);
        mTitleViewHelp.shouldShowBack(true);
        Q1Logger.report("showPhoneLoginListUI", null, getTag());

        phoneTextView = findViewById(R.id.tv_name);
        ListView switchAccountLv = findViewById(R.id.listview);

        accountAdapter = new AccountAdapter(getContext());
        // The adapter starts empty; its rows come from setData in initData.
        switchAccountLv.setAdapter(accountAdapter);
    }

    @Override
    public void initData() {
        RetrieveAccountHandler accountHandler = new RetrieveAccountHandler();
        // The number is masked before display, so only the masked form reaches the view.
        accountHandler.showMobile(phoneTextView, StringUtil.getStarMobile(jumpBuilder.getMobile()));
        accountAdapter.setData(jumpBuilder.getAccountList());
        // The listener routes row taps back to onAccountClick.
        accountAdapter.setListener(this);
        reportLoginEvent(EventStreamEnum.Login.PLShowSuc);
    }

    @Override
    public void onAccountClick(View view, RetrieveAccountEntity entity) {
        // Repeated taps on the same view within the anti-shake window are dropped, so a burst of
        // taps starts only one login.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Records the UI action "PL02", which is the page id plus "02".
        CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(this.getPageId() + "02");

        String userName = entity.getUserName();
        // User names that pass isNumber11 are masked for the report, and other names are reported
        // as they are; the entity itself is not changed.
        if (MatcherUtils.isNumber11(userName)) {
            userName = StringUtil.getStarMobile(entity.getUserName());
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put(ReportConstants.ACCOUNT, userName);
        data.put(ReportConstants.USERID, entity.getUserID());
        data.put(ReportConstants.CAPTCHA, jumpBuilder.getCaptcha());
        Q1Logger.report("phoneLoginListUIClickLogin", data, getTag());

        // Captcha type 1 is written onto the shared JumpBuilder just before login, so the
        // presenter receives it together with the chosen entity.
        jumpBuilder.setCaptchaType(1);
        ((MultiLoginPresenter) mPresenter).multiLogin(jumpBuilder, entity);
    }
}
