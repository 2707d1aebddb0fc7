/*
 * Supplies the visitor-prompt actions for prompts opened from the game, where most actions just
 * close all SDK UI through UIManager.releaseALl() and nothing exits the process. The upgrade hint
 * only sends a report and keeps its text, setButtonVisible makes the button visible while
 * hideButton leaves it alone, and the auth button always shows the no-authentication label
 * whatever the force-auth config says. logoutAndReset logs out and restarts login instead of
 * closing the UI.
 */
package com.q1.sdk.user.ui.visitor.page;

import android.view.View;
import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.usecase.LoginUseCase2;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.login.LoginResultReporter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.visitor.PageFrom;

public class GamePrompt implements VisitorPrompt{

    /**
     * Package-private, so only classes in this package can create one.
     */
    GamePrompt() {}

    @Override
    public PageFrom getPageFrom() {
        return PageFrom.PAGE_FROM_GAME;
    }
    private Q1Tag getLogTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    @Override
    public void showUpgradeHint(TextView hintTv) {
        // Only reports the display; the hint TextView keeps whatever text it already had.
        Q1Logger.report(ReportConstants.SHOW_UPGRADE_FROM_GAME_UI, null, getLogTag());
    }

    @Override
    public void exitGame() {
        // Only closes the SDK UI; there is no logout or DeviceUseCase.exit() call as in
        // AddictionPrompt.
        UIManager.getInstance().releaseALl();
    }

    /**
     * Empty, so the button keeps its current visibility and text.
     */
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
        // No shouldForceAuth check here, so the label never changes.
        tv.setText(ResUtils.getString(R.string.q1_no_authentication));
    }

    @Override
    public void onNextTimeClick() {
        Q1Logger.report(ReportConstants.AUTH_CLICK_NEXT_TIME, null, getLogTag());
        UIManager.getInstance().releaseALl();
    }

    @Override
    public void logoutAndReset() {
        CacheFactory.obtainUseCase(LoginUseCase2.class).logout(0);
        CacheFactory.obtainUseCase(FeedbackUseCase.class).relogin();
    }

    @Override
    public void refreshToken() {
        Q1LogUtils.d(getLogTag(), "通知游戏刷新token");
        // The UI is closed before the access token is reported with a second argument of 0.
        UIManager.getInstance().releaseALl();
        LoginResultReporter.reportTokenUpdate(
                CacheFactory.obtainRepository(LoginRepository.class).getAccessToken(), 0);
    }
}
