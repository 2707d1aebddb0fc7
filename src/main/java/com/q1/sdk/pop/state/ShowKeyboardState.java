/*
 * Handles pop-view requests while the keyboard is shown, as one of the IPopViewState states driven
 * through a shared PopViewStateHelper. Requests to show or hide the age pop view, or to show the
 * keyboard again, only write a debug log. Hiding the keyboard, or showing or hiding the user
 * center, is passed to the helper as a state to remove or add.
 */
package com.q1.sdk.pop.state;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * 弹窗状态：键盘已弹出
 */
public class ShowKeyboardState extends IPopViewState {
    private static final String TAG = "PopViewState";
    private final PopViewStateHelper popViewStateHelper;

    public ShowKeyboardState(PopViewStateHelper popViewStateHelper) {
        this.popViewStateHelper = popViewStateHelper;
    }

    @Override
    public void showPopView() {
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "键盘状态：不能展示适龄");
    }

    @Override
    public void hidePopView() {
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "键盘状态：不需要再次隐藏适龄");
    }

    @Override
    public void showKeyboard() {
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "键盘状态：不需要再次展示键盘");
    }

    @Override
    public void hideKeyboard() {
        // Leaving this state works by removing KEYBOARD_STATE through the helper, not by switching
        // state here.
        popViewStateHelper.removePopViewState(StateEnum.KEYBOARD_STATE);
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "键盘状态：隐藏键盘");
    }

    @Override
    public void showUserCenter() {
        popViewStateHelper.addPopViewState(StateEnum.USER_CENTER_STATE);
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "键盘状态：展示用户中心");
    }

    @Override
    public void hideUserCenter() {
        popViewStateHelper.removePopViewState(StateEnum.USER_CENTER_STATE);
        Q1LogUtils.d(Q1Tag.Q1_OTHER, TAG + "键盘状态：隐藏用户中心");
    }
}
