/*
 * Supplies the visitor-prompt actions for prompts raised inside the SDK's own flow. exitGame,
 * dismissPrompt, switchAccount, logoutAndReset and the unforced next-time click all call
 * FeedbackUseCase.closeVisitorPrompt() instead of releasing all UI. Under forced real-name auth
 * the auth button reads as switch-account, and the next-time click tears down the UI, clears login
 * state and reopens the login page. refreshToken resumes the login: it may show a welcome with a
 * display name built from the stored user, then continues login and refreshes the page stack.
 */
package com.q1.sdk.user.ui.visitor.page;

import android.text.TextUtils;
import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.stack.PageStack;
import com.q1.sdk.user.usecase.LoginUseCase2;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.ui.visitor.PageFrom;
import com.q1.sdk.utils.MatcherUtils;

public class SdkPrompt implements VisitorPrompt{

    SdkPrompt() {}

    @Override
    public PageFrom getPageFrom() {
        return PageFrom.PAGE_FROM_SDK;
    }

    private Q1Tag getLogTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    @Override
    public void showUpgradeHint(TextView hintTv) {
        // Only reports; the hint text is left untouched.
        Q1Logger.report(ReportConstants.SHOW_UPGRADE_UI, null, getLogTag());
    }

    @Override
    public void exitGame() {
        CacheFactory.obtainUseCase(FeedbackUseCase.class).closeVisitorPrompt();
    }

    @Override
    public void hideButton(TextView tv) {
    }

    @Override
    public void dismissPrompt() {
        CacheFactory.obtainUseCase(FeedbackUseCase.class).closeVisitorPrompt();
    }

    @Override
    public void setButtonVisible(TextView tv) {
    }

    @Override
    public void switchAccount() {
        CacheFactory.obtainUseCase(FeedbackUseCase.class).closeVisitorPrompt();
    }

    @Override
    public void setAuthButtonText(TextView tv) {
        //根据强制实名配置设置按钮文字
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()) {
            tv.setText(ResUtils.getString(R.string.q1_switch_accounts));
        } else {
            tv.setText(ResUtils.getString(R.string.q1_no_authentication));
        }
    }

    @Override
    public void onNextTimeClick() {
        // The same flag chooses the reported action here and the navigation below, so a
        // forced-auth click is reported as switch-account and leads to the login page.
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()) {
            // 实名
            Q1Logger.builder(ReportFrom.FROM_SDK, getLogTag()).action(ReportConstants.AUTH_CLICK_SWITCH_ACCOUNT)
                    .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME).track();

        } else {
            Q1Logger.builder(ReportFrom.FROM_SDK, getLogTag()).action(ReportConstants.AUTH_CLICK_NEXT_TIME)
                    .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME).track();
        }
        // forced auth: go back to the login page
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()) {
            UIManager.getInstance().releaseALl();
            // Login state is cleared after the UI is released and before showLogin, which is given
            // an empty LoginSource array.
            CacheFactory.obtainUseCase(LoginUseCase2.class).clearLoginState();
            CacheFactory.obtainUseCase(LoginUseCase2.class).showLogin(new LoginSource[0]);
        } else {
            CacheFactory.obtainUseCase(FeedbackUseCase.class).closeVisitorPrompt();
        }
    }

    @Override
    public void logoutAndReset() {
        CacheFactory.obtainUseCase(FeedbackUseCase.class).closeVisitorPrompt();
    }

    @Override
    public void refreshToken() {
        UserInfo userInfo = CacheFactory.obtainRepository(UserRepository.class).getUserInfo();
        // The welcome is skipped when there is no user or the user name is empty, but
        // continueLogin and the page-stack refresh below still run.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())) {
            String loginName = userInfo.getUserName();
            // A name that MatcherUtils.isNumber11 accepts is masked by StringUtil.getStarMobile
            // before display.
            if (MatcherUtils.isNumber11(loginName)) {
                loginName = StringUtil.getStarMobile(loginName);
            }
            // Looked up by the user's id; a null account keeps the possibly masked name.
            AccountInfo.Account currentAccount = CacheFactory.obtainRepository(AccountRepository.class).getAccount(userInfo.getUserId());
            // visitor login types show a generic name
            if (currentAccount != null && (currentAccount.getLoginType() == 7
                    || currentAccount.getLoginType() == 8
                    || currentAccount.getLoginType() == 9
                    || currentAccount.getLoginType() == 10)) {
                // Login types 7, 8, 9 and 10 replace the name with a fixed string, overriding any
                // masking above.
                loginName = "玩家";
            }
            CacheFactory.obtainUseCase(FeedbackUseCase.class).showWelcome(
                    CacheFactory.obtainRepository(ContextRepository.class).getActivity(), loginName);
        }
        // Runs on every call, after the welcome if one was shown.
        CacheFactory.obtainUseCase(FeedbackUseCase.class).continueLogin();
        PageStack.getInstance().refresh();
    }
}
