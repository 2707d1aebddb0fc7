/*
 * Helpers for the start tests: one walks the app from launch past the privacy prompt to the game
 * activity, and the other builds an interface proxy that records each call as its name plus
 * bracketed arguments into a list the test owns.
 */
package com.q1.start;

import com.q1.example.Host;
import com.q1.ext.Q1UnityActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/** What the start tests share: the game started as a player does, and recording callbacks. */
final class Game {
    private Game() {
    }

    /** Launches the app, agrees to the privacy policy when asked, and returns the game's activity. */
    static Q1UnityActivity start() {
        Host.launch();
        // Clicking only when the button is present lets the helper also run when no prompt shows.
        if (Host.find("q1_core_policy_agree") != null) {
            Host.click("q1_core_policy_agree");
        }
        return (Q1UnityActivity) Host.top();
    }

    /** An implementation of type that adds "method[args]" to calls; int methods answer intAnswer. */
    static <T> T recorder(Class<T> type, final List<String> calls, final int intAnswer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) {
                if (m.getDeclaringClass() == Object.class) {
                    // Object methods stay unrecorded: equals is identity, hashCode is 0 and
                    // toString is fixed.
                    return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "recorder";
                }
                // A call with no arguments gets null args and is recorded by name alone; onInit(0,
                // "ok") becomes onInit[0, ok].
                calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                return m.getReturnType() == int.class ? intAnswer : m.getReturnType() == boolean.class ? false : null;
            }
        }));
    }

    static <T> T recorder(Class<T> type, List<String> calls) {
        return recorder(type, calls, 0);
    }
}
