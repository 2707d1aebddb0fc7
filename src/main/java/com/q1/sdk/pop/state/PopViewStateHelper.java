/*
 * Ordered list of active pop states, with the newest last. Calls go to the state object for the
 * newest entry, or fall back to direct handling when the list is empty. Adding a state always
 * detaches the age badge. Removing the last state attaches it again only if GamePopWindowHelper
 * still wants it.
 */
package com.q1.sdk.pop.state;

import com.q1.sdk.pop.GamePopWindowHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the active pop states; the newest one handles each call. While any state is active the
 * age badge is off the screen; it returns when the last state ends if it is still wanted.
 */
public class PopViewStateHelper {
    /**
     * Order of activation, newest last, with no duplicates, because addPopViewState removes an
     * entry before it appends it.
     */
    private final List<IPopViewState.StateEnum> states = new ArrayList<>();
    private final IPopViewState keyboardState = new ShowKeyboardState(this);
    private final IPopViewState userCenterState = new ShowUserCenterState(this);

    public void addPopViewState(IPopViewState.StateEnum state) {
        GamePopWindowHelper.getInstance().detachAgeView();
        // Remove-then-add moves an existing entry to the end: [KEYBOARD, USER_CENTER] plus
        // KEYBOARD gives [USER_CENTER, KEYBOARD].
        states.remove(state);
        states.add(state);
    }

    public void removePopViewState(IPopViewState.StateEnum state) {
        states.remove(state);
        // Both checks are needed: the badge returns only when nothing covers the game and it is
        // still wanted.
        if (states.isEmpty() && GamePopWindowHelper.getInstance().isAgeWanted()) {
            GamePopWindowHelper.getInstance().attachAgeView();
        }
    }

    private IPopViewState current() {
        if (states.isEmpty()) {
            return null;
        }
        // Any entry other than KEYBOARD_STATE maps to the user-center state object.
        return states.get(states.size() - 1) == IPopViewState.StateEnum.KEYBOARD_STATE ? keyboardState : userCenterState;
    }

    public void showPopView() {
        IPopViewState state = current();
        // With no active state, nothing hides the badge, so it is attached at once.
        if (state == null) {
            GamePopWindowHelper.getInstance().attachAgeView();
        } else {
            state.showPopView();
        }
    }

    public void showKeyboard() {
        IPopViewState state = current();
        if (state == null) {
            // With the list empty, the keyboard state is recorded directly; otherwise the current
            // state decides.
            addPopViewState(IPopViewState.StateEnum.KEYBOARD_STATE);
        } else {
            state.showKeyboard();
        }
    }

    public void hideKeyboard() {
        IPopViewState state = current();
        if (state != null) {
            state.hideKeyboard();
        }
    }

    public void showUserCenter() {
        IPopViewState state = current();
        if (state == null) {
            // As with the keyboard, an empty list records the user-center state directly.
            addPopViewState(IPopViewState.StateEnum.USER_CENTER_STATE);
        } else {
            state.showUserCenter();
        }
    }

    public void hideUserCenter() {
        IPopViewState state = current();
        if (state != null) {
            state.hideUserCenter();
        }
    }
}
