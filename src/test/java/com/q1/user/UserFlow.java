/*
 * Holds what every user test shares: GAME, the callback handed to each login and switch call,
 * records answers in the static heard list and lastUser, which start resets. A test calls start or
 * loginFresh first; the other helpers then drive the account screen, agree to the terms when
 * asked, and find list rows by the text they show across all windows.
 */
package com.q1.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.q1.example.Host;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.Q1UserInfo;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.stubserver.Accounts;
import com.q1.stubserver.Q1StubServer;
import com.q1.support.Q1SDKWrapper;

import java.util.ArrayList;
import java.util.List;

/** What the user tests share: the game started logged out, the login callback, the account screen. */
final class UserFlow {
    /** What the game's login callback heard: "login <userId>" / "error <code> <msg>". */
    static final List<String> heard = new ArrayList<>();
    /**
     * The last user passed to onLogin; errors leave it unchanged.
     */
    static Q1UserInfo lastUser;
    static final IQ1SdkLoginCallback GAME = new IQ1SdkLoginCallback() {
        @Override
        public void onLogin(Q1UserInfo userInfo) {
            lastUser = userInfo;
            heard.add("login " + userInfo.getUserId());
        }

        @Override
        public void onError(int code, String msg) {
            heard.add("error " + code + " " + msg);
        }
    };

    private UserFlow() {
    }

    static Accounts accounts() {
        // The running stub server's account store, where tests create accounts and read back
        // tokens and captchas.
        return Q1StubServer.running().part(Accounts.class);
    }

    /** Launches the game (privacy agreed), logged out and with no saved accounts on the device. */
    static void start() {
        Host.launch();
        if (Host.find("q1_core_policy_agree") != null) {
            Host.click("q1_core_policy_agree");
        }
        // Logs out and removes every saved account so no earlier test's accounts are offered.
        Q1SDKWrapper.logout();
        AccountRepository saved = CacheFactory.obtainRepository(AccountRepository.class);
        for (AccountInfo.Account a : saved.queryAccounts()) {
            saved.deleteAccount(a);
        }
        Host.settle();
        // Cleared only after settle, so whatever the launch and logout reported is not counted.
        heard.clear();
        lastUser = null;
    }

    /** Clicks the view showing target inside the list row that shows rowText (null: the row itself). */
    static void clickIn(String rowText, String target) {
        // In each window, finds the first TextView containing rowText, climbs its parents until
        // one also contains target, then climbs on to the nearest view with a click listener and
        // clicks it; clickIn(name, "Delete") clicks the Delete control in name's row. Matching is
        // by substring, so a rowText of 12 also matches 123.
        for (View root : Host.windows()) {
            View row = withText(root, rowText);
            View v = null;
            while (row != null && (v = target == null ? row : withText(row, target)) == null) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            if (v != null) {
                v.performClick();
                Host.settle();
                return;
            }
        }
        // Reached only when no window had a clickable match; the message carries the screen text.
        throw new AssertionError("no " + target + " at " + rowText + "\n" + Host.screen());
    }

    /**
     * Depth-first search returning the first TextView whose text contains text, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On the account screen: types the pair, presses log in and agrees to the terms if asked. */
    static void accountLogin(String account, String password) {
        Host.editText("edit_username").setText(account);
        Host.editText("edit_password").setText(password);
        Host.click("btn_login_bc_la02");
        agreeIfAsked();
    }

    /** Accepts the terms when the agree-and-log-in window asks. */
    static void agreeIfAsked() {
        if (Host.find("btn_agree_bc_ap02") != null) {
            Host.click("btn_agree_bc_ap02");
        }
    }

    /** A fresh account made on the server, logged in by the game through the account screen. */
    static String loginFresh() {
        String name = "u" + System.nanoTime() % 1000000000L;
        accounts().create(name, "pw123456");
        start();
        Q1SDKWrapper.login(GAME, null, null);
        Host.settle();
        accountLogin(name, "pw123456");
        return name;
    }
}
