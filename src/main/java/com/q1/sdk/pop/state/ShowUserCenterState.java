/*
 * Handles pop-view requests while the user center is shown, and works like the keyboard state
 * through the same PopViewStateHelper. Age pop-view requests and a repeated show of the user
 * center only log. Showing the keyboard adds KEYBOARD_STATE, and hiding the keyboard or the user
 * center removes that state.
 */
package com.q1.sdk.pop.state;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * 弹窗状态：用户中心已弹出
 */
public class ShowUserCenterState extends IPopViewState {
    private static final String TAG = "PopViewState";
    private final PopViewStateHelper popViewStateHelper;

    public ShowUserCenterState(PopViewStateHelper popViewStateHelper) {
        this.popViewStateHelper = popViewStateHelper;
    }

    @Override
    public void showPopView() {
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "用户中心状态：不能展示适龄");
    }

    @Override
    public void hidePopView() {
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "用户中心状态：不需要隐藏适龄");
    }

    @Override
    public void showKeyboard() {
        popViewStateHelper.addPopViewState(StateEnum.KEYBOARD_STATE);
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "用户中心状态：展示键盘");
    }

    @Override
    public void hideKeyboard() {
        popViewStateHelper.removePopViewState(StateEnum.KEYBOARD_STATE);
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "用户中心状态：隐藏键盘");
    }

    @Override
    public void showUserCenter() {
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "用户中心状态：不需要展示用户中心");
    }

    @Override
    public void hideUserCenter() {
        // Hiding the user center removes this state's own entry through the helper.
        popViewStateHelper.removePopViewState(StateEnum.USER_CENTER_STATE);
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "用户中心状态：隐藏用户中心");
    }
}
