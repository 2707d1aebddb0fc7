package com.q1.sdk.user.ui.visitor.page;

import android.widget.TextView;

import com.q1.sdk.user.ui.visitor.PageFrom;

/**
 * Behaviour of the visitor prompt page for one source. Each implementation maps the same buttons
 * to its own actions, and several methods are left empty on purpose.
 */
public interface VisitorPrompt {
    //当前visitor页面属于哪个来源
    PageFrom getPageFrom();

    // 设置禁玩提示标题
    void showUpgradeHint(TextView hintTv);
    // exit the game
    void exitGame();
    // hide or relabel the button
    void hideButton(TextView tv);
    // dismiss the prompt page
    void dismissPrompt();
    // show or relabel the button
    void setButtonVisible(TextView tv);
    // to login page
    void switchAccount();
    //设置未成年控制 按钮显示
    void setAuthButtonText(TextView tv);
    // click next time at the bottom
    void onNextTimeClick();
    // logout, login
    void logoutAndReset();
    // refresh token
    void refreshToken();
}
