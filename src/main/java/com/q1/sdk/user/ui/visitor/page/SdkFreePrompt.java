/*
 * Supplies the visitor-prompt actions for the SDK-free source, where most hooks are empty and
 * closing goes through SdkNavigator.dismiss() instead of UIManager. Both button hooks relabel the
 * button instead of hiding it, choosing between the cancel-pay and direct-payment strings by
 * ConfigUseCase.getVisitorPay().
 */
package com.q1.sdk.user.ui.visitor.page;

import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.util.SdkNavigator;
import com.q1.sdk.user.ui.visitor.PageFrom;

public class SdkFreePrompt implements VisitorPrompt {

    SdkFreePrompt() {}

    @Override
    public PageFrom getPageFrom() {
        return PageFrom.PAGE_FROM_SDK_FREE;
    }

    private Q1Tag getLogTag() {
        return Q1Object.Q1LoginObject.getTag();
    }

    @Override
    public void showUpgradeHint(TextView hintTv) {
    }

    @Override
    public void exitGame() {
    }

    @Override
    public void hideButton(TextView tv) {
        // Value 3 gives the cancel-pay label and 2 the direct-payment label; any other value
        // leaves the text unchanged. This method passes the resource id straight to setText, while
        // setButtonVisible resolves it through ResUtils first.
        int visitorPay = CacheFactory.obtainUseCase(ConfigUseCase.class).getVisitorPay();
        if (visitorPay == 3) {
            tv.setText(R.string.q1_cancel_pay);
        } else if (visitorPay == 2) {
            //直接支付状态
            tv.setText(R.string.q1_direct_payment);
        }
    }

    @Override
    public void dismissPrompt() {
        SdkNavigator.dismiss();
    }

    @Override
    public void setButtonVisible(TextView tv) {
        int visitorPay = CacheFactory.obtainUseCase(ConfigUseCase.class).getVisitorPay();
        if (visitorPay == 3) {
            tv.setText(ResUtils.getString(R.string.q1_cancel_pay));
        } else if (visitorPay == 2) {
            //直接支付状态
            tv.setText(ResUtils.getString(R.string.q1_direct_payment));
        }
    }

    @Override
    public void switchAccount() {
        SdkNavigator.dismiss();
    }

    @Override
    public void setAuthButtonText(TextView tv) {
    }

    @Override
    public void onNextTimeClick() {
        // Only reports the click; nothing is closed, so the prompt stays open.
        Q1Logger.report(ReportConstants.AUTH_CLICK_NEXT_TIME, null, getLogTag());
    }

    /**
     * Empty, as are refreshToken, exitGame, showUpgradeHint and setAuthButtonText for this source.
     */
    @Override
    public void logoutAndReset() {
    }

    @Override
    public void refreshToken() {
    }
}
