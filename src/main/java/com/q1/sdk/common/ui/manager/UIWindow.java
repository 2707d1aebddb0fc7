/*
 * Wraps one dialog class. UIManager keys its map by that class, so two UIWindow objects with the
 * same class share one slot.
 */
package com.q1.sdk.common.ui.manager;

import android.app.Dialog;

/**
 * Names one SDK window by its dialog class; UIManager builds and shows it.
 */
public class UIWindow {

    private final Class<? extends Dialog> dialogClass;

    public UIWindow(Class<? extends Dialog> dialogClass) {
        this.dialogClass = dialogClass;
    }

    public Class<? extends Dialog> getDialogClass() {
        return dialogClass;
    }
}
