/*
 * Holds UIWindow constants for this package's dialogs, which callers pass to UIManager.show and
 * release.
 */
package com.q1.sdk.common.ui.manager;

/**
 * Windows of the common UI package.
 */
public class CommonUIWindow {
    /**
     * The dialog class needs a public constructor that matches the arguments later passed to
     * UIManager.show.
     */
    public static final UIWindow ThirdShareDialog = new UIWindow(com.q1.sdk.common.ui.ThirdShareDialog.class);
}
