/*
 * Chooses one visitor prompt from the page source held by the UserManager2 singleton and forwards
 * every UI action to it. The choice is made once, in the constructor, so later changes to the
 * singleton's page source do not affect an existing dispatcher. A new dispatcher must be created
 * to pick up a new source.
 */
package com.q1.sdk.user.ui.visitor.page;

import android.widget.TextView;

import com.q1.sdk.user.manager.UserManager2;
import com.q1.sdk.user.ui.visitor.PageFrom;

public class PageDispatcher {
    private VisitorPrompt page;

    public PageDispatcher() {
        // 根据页面来源选择对应的游客提示
        PageFrom pageFrom = UserManager2.getInstance().getPageFrom();
        // Each of the five page sources maps to its own prompt class; for example, PAGE_FROM_GAME
        // yields a GamePrompt.
        switch (pageFrom) {
            case PAGE_FROM_ADDICTION:
                page = new AddictionPrompt();
                break;
            case PAGE_FROM_SDK:
                page = new SdkPrompt();
                break;
            case PAGE_FROM_SDK_FREE:
                page = new SdkFreePrompt();
                break;
            case PAGE_FROM_GAME:
                page = new GamePrompt();
                break;
            case PAGE_FROM_USER_CENTER:
                page = new UserCenterPrompt();
                break;
        }
    }

    public void exitGame() {
        page.exitGame();
    }

    public void showUpgradeHint(TextView view) {
        page.showUpgradeHint(view);
    }


    public void hideButton(TextView view) {
        page.hideButton(view);
    }

    public boolean isUserCenterPage() {
        // Asks the chosen prompt for its page source instead of reading the singleton again.
        return PageFrom.PAGE_FROM_USER_CENTER.equals(page.getPageFrom());
    }

    public void dismissPrompt() {
        page.dismissPrompt();
    }

    public void setButtonVisible(TextView view) {
        page.setButtonVisible(view);
    }

    public void switchAccount() {
        page.switchAccount();
    }

    public void setAuthButtonText(TextView view) {
        page.setAuthButtonText(view);
    }

    public void onNextTimeClick() {
        page.onNextTimeClick();
    }

    public void logoutAndReset() {
        page.logoutAndReset();
    }

    public void refreshToken() {
        page.refreshToken();
    }
}
