/*
 * Singleton stack of UIWindow objects. push moves a window to the top; refresh pops and releases
 * each window through UIManager until the stack is empty. Both methods synchronize on the
 * instance.
 */
package com.q1.sdk.user.stack;

import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.manager.UIWindow;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Windows opened by the current login flow, newest on top; refresh() closes the ones still open
 * once the flow has moved on.
 */
public class PageStack {
    private static final PageStack instance = new PageStack();
    private final Deque<UIWindow> pages = new ArrayDeque<>();

    public static PageStack getInstance() {
        return instance;
    }

    public synchronized void push(UIWindow window) {
        // Removing first keeps each window only once: pushing A, B, A leaves A above B.
        pages.remove(window);
        pages.push(window);
    }

    public synchronized void refresh() {
        while (!pages.isEmpty()) {
            // Windows are released from newest to oldest.
            UIManager.getInstance().release(pages.pop());
        }
    }
}
