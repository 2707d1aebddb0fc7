/*
 * Set in UserManager2 by VisitorLoginHintDialog's constructor; each constant names one place the
 * visitor page can be opened from.
 */
package com.q1.sdk.user.ui.visitor;

/**
 * Where a visitor / real-name page was opened from; PageDispatcher picks the prompt by it.
 */
public enum PageFrom {
    PAGE_FROM_GAME,
    PAGE_FROM_SDK,
    PAGE_FROM_SDK_FREE,
    PAGE_FROM_ADDICTION,
    PAGE_FROM_USER_CENTER
}
