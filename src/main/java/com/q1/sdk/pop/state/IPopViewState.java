/*
 * Base of the pop-window states. Each state decides how requests to show or hide the pop view,
 * keyboard and user center are handled, and StateEnum names the states that PopViewStateHelper
 * tracks.
 */
package com.q1.sdk.pop.state;

/**
 * One state of the game pop-up window (age pop-up, keyboard, user center).
 */
public abstract class IPopViewState {

    public enum StateEnum {
        KEYBOARD_STATE,
        USER_CENTER_STATE
    }

    public abstract void showPopView();

    public abstract void hidePopView();

    public abstract void showKeyboard();

    public abstract void hideKeyboard();

    public abstract void showUserCenter();

    public abstract void hideUserCenter();
}
