/*
 * Supplies the visitor-prompt actions used when the prompt comes from the anti-addiction page,
 * where the exit and forced next-time paths end the game instead of only closing the dialog. The
 * upgrade hint and, under forced real-name auth, the auth button both show the exit-game string.
 * Both button hooks hide the button. exitGame and the forced branch of onNextTimeClick close all
 * SDK UI through UIManager and then call DeviceUseCase.exit(); without forced auth the next-time
 * click only closes the UI. dismissPrompt and switchAccount do nothing here.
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
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.DeviceUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.usecase.LoginUseCase2;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.login.LoginResultReporter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.visitor.PageFrom;

/**
 * 来自防沉迷页面的游客提示
 */
public class AddictionPrompt implements VisitorPrompt{

    /**
     * Package-private, so only classes in this package can create one.
     */
    AddictionPrompt() {}

    @Override
    public PageFrom getPageFrom() {
        return PageFrom.PAGE_FROM_ADDICTION;
    }

    private Q1Tag getLogTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    @Override
    public void showUpgradeHint(TextView hintTv) {
        // Reports the display first, then replaces the hint text with the exit-game string, unlike
        // the game and SDK sources, which leave the text as it is.
        Q1Logger.report(ReportConstants.SHOW_UPGRADE_FROM_ADDICTION_UI, null, getLogTag());
        hintTv.setText(ResUtils.getString(R.string.q1_exit_game));
    }

    @Override
    public void exitGame() {
        // Ends the login first, then releases all SDK windows; the device exit request is the last
        // call.
        CacheFactory.obtainUseCase(LoginUseCase2.class).exitLogin();
        UIManager.getInstance().releaseALl();
        CacheFactory.obtainUseCase(DeviceUseCase.class).exit();
    }

    @Override
    public void hideButton(TextView tv) {
        tv.setVisibility(View.GONE);
    }

    @Override
    public void dismissPrompt() {
        // 此页面不做处理
    }

    @Override
    public void setButtonVisible(TextView tv) {
        tv.setVisibility(View.GONE);
    }

    @Override
    public void switchAccount() {
        // 此页面不做处理
    }

    @Override
    public void setAuthButtonText(TextView tv) {
        // Uses the same shouldForceAuth check as onNextTimeClick, so the label matches the click:
        // forced auth shows exit-game text and the click exits, otherwise the click only closes
        // the UI.
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()) {
            tv.setText(ResUtils.getString(R.string.q1_exit_game));
        } else {
            tv.setText(ResUtils.getString(R.string.q1_no_authentication));
        }
    }

    @Override
    public void onNextTimeClick() {
        Q1Logger.report(ReportConstants.AUTH_CLICK_NEXT_TIME, null, getLogTag());
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).shouldForceAuth()) {
            Q1LogUtils.d(getLogTag(), "exit app");
            UIManager.getInstance().releaseALl();
            CacheFactory.obtainUseCase(DeviceUseCase.class).exit();
        } else {
            UIManager.getInstance().releaseALl();
        }
    }

    @Override
    public void logoutAndReset() {
        // Logs out with argument 0 and then starts the relogin flow, the same two calls GamePrompt
        // and UserCenterPrompt make.
        CacheFactory.obtainUseCase(LoginUseCase2.class).logout(0);
        CacheFactory.obtainUseCase(FeedbackUseCase.class).relogin();
    }

    @Override
    public void refreshToken() {
        Q1LogUtils.d(getLogTag(), "通知游戏刷新token");
        // All UI is released before the access token from LoginRepository is reported with a
        // second argument of 0.
        UIManager.getInstance().releaseALl();
        LoginResultReporter.reportTokenUpdate(
                CacheFactory.obtainRepository(LoginRepository.class).getAccessToken(), 0);
    }
}
