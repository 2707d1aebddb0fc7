/*
 * Supplies the visitor-prompt actions for prompts opened from the user center. dismissPrompt,
 * switchAccount and exitGame all just close all SDK UI through UIManager.releaseALl(), and
 * setButtonVisible makes the button visible. The auth button label and the reported click action
 * follow shouldForceAuth as in SdkPrompt, but the next-time click always ends by closing the
 * visitor prompt and never opens the login page. Reports use the fixed Q1_USER_CENTER tag instead
 * of the login object's tag.
 */
package com.q1.sdk.user.ui.visitor.page;

import android.view.View;
import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.usecase.LoginUseCase2;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.login.LoginResultReporter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.visitor.PageFrom;

public class UserCenterPrompt implements VisitorPrompt{

    UserCenterPrompt() {}

    @Override
    public PageFrom getPageFrom() {
        return PageFrom.PAGE_FROM_USER_CENTER;
    }

    /**
     * Empty: this source sends no report and leaves the hint text as it is.
     */
    @Override
    public void showUpgradeHint(TextView hintTv) {
    }

    @Override
    public void exitGame() {
        // Only closes the UI; nothing exits the process.
        UIManager.getInstance().releaseALl();
    }

    @Override
    public void hideButton(TextView tv) {
    }

    @Override
    public void dismissPrompt() {
        UIManager.getInstance().releaseALl();
    }

    @Override
    public void setButtonVisible(TextView tv) {
        tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchAccount() {
        UIManager.getInstance().releaseALl();

    }

    @Override
    public void setAuthButtonText(TextView tv) {
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()) {
            tv.setText(ResUtils.getString(R.string.q1_switch_accounts));
        } else {
            tv.setText(ResUtils.getString(R.string.q1_no_authentication));
        }
    }

    @Override
    public void onNextTimeClick() {
        // Forced auth is reported as a switch-account click and anything else as next-time; the
        // close below runs in both cases.
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()) {
            // 实名
            Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_USER_CENTER).action(ReportConstants.AUTH_CLICK_SWITCH_ACCOUNT)
                    .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME).track();

        } else {
            Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_USER_CENTER).action(ReportConstants.AUTH_CLICK_NEXT_TIME)
                    .target(ReportTarget.THINKING_SDK, ReportTarget.THINKING_GAME).track();
        }
        CacheFactory.obtainUseCase(FeedbackUseCase.class).closeVisitorPrompt();
    }

    @Override
    public void logoutAndReset() {
        // Logs out with argument 0, then starts the relogin flow.
        CacheFactory.obtainUseCase(LoginUseCase2.class).logout(0);
        CacheFactory.obtainUseCase(FeedbackUseCase.class).relogin();
    }

    @Override
    public void refreshToken() {
        // Logs under Q1_LOGIN, not the Q1_USER_CENTER tag that the reports in this class use; the
        // UI is released before the token is reported.
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "通知游戏刷新token");
        UIManager.getInstance().releaseALl();
        LoginResultReporter.reportTokenUpdate(
                CacheFactory.obtainRepository(LoginRepository.class).getAccessToken(), 0);
    }
}
