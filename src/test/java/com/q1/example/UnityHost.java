/*
 * Drives the app from a line-based command script. main runs the single JUnit test session under
 * Q1TestRunner, which launches the app through Host and feeds standard input to run. Each line is
 * split into words, echoed with "> " and handed to command, which maps it to a Host action, a
 * platform sign-in or, by default, a reflective call on a static Q1SDKWrapper method. Host.settle
 * then lets queued work finish before the next line is read. An error from one command prints with
 * "! " and does not end the loop.
 */
package com.q1.example;

import com.bytedance.ttgame.tob.login.DouyinLogin;
import com.q1.stubserver.Q1StubServer;
import com.q1.support.Q1SDKWrapper;
import com.standin.PlatformApp;
import com.taptap.sdk.login.TapTapLogin;
import com.tencent.qq.QQPlatform;
import com.tencent.wechat.WeChatPlatform;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start example: plays the Unity game's part. It boots the app under Robolectric (the
 * manifest's application, the launcher, then the game's activity) with the stand-in Q1 server,
 * and reads commands from standard input until EOF:
 * <pre>
 *   &lt;Q1SDKWrapper static method&gt; args...   call it; each callback parameter prints its calls
 *   screen                                 print the shown windows' views (id, class, text), last toast
 *   type &lt;id-name&gt; &lt;text&gt; [n]              tap an EditText, set its text, leave it
 *   click &lt;id-name&gt; [n]                    click a view (a view without id: by its text)
 *   swipe &lt;id-name&gt; [n]                    swipe leftwards across a view (uncovers a row's Delete)
 *   signin &lt;WeChat|QQ|TapTap|Douyin&gt; &lt;openId&gt; &lt;token&gt;   sign the player in to that app
 *   signout &lt;app&gt;                          sign out of it (the app then counts as not installed)
 *   back                                   press back
 *   wait &lt;ms&gt;                              let the clock run on (timers, polling)
 * </pre>
 * n picks the n-th shown view of that id, from 1 (rows of a list share one id); default 1.
 * Arguments are split at spaces; quote one with '...' or "..." to keep spaces in it.
 */
@RunWith(Q1TestRunner.class)
public class UnityHost {

    public static void main(String[] args) {
        // Runs only session, and runs it through JUnit so that the @RunWith runner, and with it
        // the sandbox and the server, is in force; calling session directly would skip both.
        Result result = new JUnitCore().run(Request.method(UnityHost.class, "session"));
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The server is stopped explicitly, and the JVM exits with 0 on success or 1 on any
        // failure, whose traces were printed to standard error just above.
        Q1StubServer.stopRunning();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws IOException {
        Host.launch();
        System.out.println("[host] app started; reading commands");
        // Reads UTF-8 so that quoted non-ASCII arguments arrive intact; the loop ends only at end
        // of input.
        run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")), System.out);
    }

    /** Runs the command loop over these lines, printing to out. */
    public static void run(BufferedReader in, PrintStream out) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            List<String> words = split(line.trim());
            // Blank lines, and lines whose first word starts with #, are skipped without an echo
            // or a settle.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            out.println("> " + line.trim());
            try {
                command(words, out);
            } catch (Throwable e) {
                // Catching Throwable also keeps assertion errors and reflection failures from
                // ending the session, and the loop goes on with the next line.
                out.println("! " + e);
            }
            // Settles after every command, even a failed one, so posted tasks run and the next
            // screen or callback output is in place.
            Host.settle();
        }
    }

    private static void command(List<String> words, PrintStream out) throws Exception {
        String name = words.get(0);
        List<String> args = words.subList(1, words.size());
        switch (name) {
            case "screen":
                Host.print(out);
                return;
            case "type":
                // The text defaults to empty when only the id is given, so "type field" clears the
                // field; the view index is the third word.
                Host.type(args.get(0), args.size() > 1 ? args.get(1) : "", nth(args, 2));
                return;
            case "click":
                Host.click(args.get(0), nth(args, 1));
                return;
            case "swipe":
                Host.swipe(args.get(0), nth(args, 1));
                return;
            case "signin":
            case "signout":
                PlatformApp[] apps = {WeChatPlatform.APP, QQPlatform.APP, TapTapLogin.APP, DouyinLogin.APP};
                // The two lists are parallel: the name's position in the second list picks the app
                // at the same position in the first, and the match is case-sensitive.
                int app = Arrays.asList("WeChat", "QQ", "TapTap", "Douyin").indexOf(args.get(0));
                if (app < 0) {
                    throw new IllegalArgumentException("no app " + args.get(0) + "; WeChat, QQ, TapTap or Douyin");
                }
                boolean in = name.equals("signin");
                // signout passes two nulls to signIn. signin needs both the openId and the token,
                // and a missing word throws IndexOutOfBoundsException, which run prints.
                apps[app].signIn(in ? args.get(1) : null, in ? args.get(2) : null);
                return;
            case "back":
                Host.back();
                return;
            case "wait":
                // Milliseconds are parsed as a long; a non-number fails with
                // NumberFormatException.
                Host.advance(Long.parseLong(args.get(0)));
                return;
            default:
                call(name, args, out);
        }
    }

    /** The index argument at i, from 1; 1 when absent. */
    private static int nth(List<String> args, int i) {
        // The value is not range-checked here, so 0 or a negative value goes on to Host as given,
        // and a non-number throws.
        return args.size() > i ? Integer.parseInt(args.get(i)) : 1;
    }

    /** Calls the overload the words fit most closely (userSetOnce k 5 takes the long one). */
    private static void call(String name, List<String> args, PrintStream out) throws Exception {
        Method best = null;
        Object[] values = null;
        // Every public static overload with this name is tried. Among those whose parameters
        // accept the words, the one with the lowest looseness wins; on a tie the first one found
        // stays, and getMethods gives no fixed order.
        for (Method method : Q1SDKWrapper.class.getMethods()) {
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Object[] fit = convert(method.getParameterTypes(), args, out);
            // For example, with overloads taking (String, long) and (String, String), the words "k
            // 5" fit both, but they score 2 and 4, so the long overload is chosen.
            if (fit != null && (best == null || looseness(method) < looseness(best))) {
                best = method;
                values = fit;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("no Q1SDKWrapper." + name + " taking " + args.size() + " argument(s)");
        }
        // The method is static, so the receiver is null; an exception thrown inside it arrives
        // wrapped in InvocationTargetException.
        Object result = best.invoke(null, values);
        // Only non-void results print, as "= " followed by the value's toString, or "null".
        if (best.getReturnType() != void.class) {
            out.println("= " + result);
        }
    }

    /** How loosely the parameters take words: a String takes any word, a double any number. */
    private static int looseness(Method method) {
        int n = 0;
        for (Class<?> type : method.getParameterTypes()) {
            // int, long, boolean and String[] score 0 because a word that doesn't parse rules them
            // out. Interface parameters are callbacks that take no word, so they score 0 too.
            n += type == String.class ? 2 : type == double.class ? 1 : 0;
        }
        return n;
    }

    /** The arguments as these parameter types, or null when they don't fit. */
    private static Object[] convert(Class<?>[] types, List<String> args, PrintStream out) {
        Object[] values = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            // An interface parameter consumes no word and gets a printing proxy, so a method
            // taking (String, Callback) is called with one word.
            if (type.isInterface()) {
                values[i] = printer(type, out);
                continue;
            }
            if (next >= args.size()) {
                return null;
            }
            String arg = args.get(next++);
            try {
                if (type == String.class) {
                    // The word null gives a Java null, the only way to pass one. Quoting it does
                    // not help, because split strips the quotes.
                    values[i] = "null".equals(arg) ? null : arg;
                } else if (type == int.class) {
                    values[i] = Integer.parseInt(arg);
                } else if (type == long.class) {
                    values[i] = Long.parseLong(arg);
                } else if (type == double.class) {
                    values[i] = Double.parseDouble(arg);
                } else if (type == boolean.class && arg.matches("true|false")) {
                    values[i] = Boolean.parseBoolean(arg);
                } else if (type == String[].class) {
                    // One word fills the whole array, split at commas, so a,b,c gives three
                    // elements; String.split drops trailing empty strings.
                    values[i] = arg.split(",");
                } else {
                    // Any other parameter type, such as Integer or a class that is not an
                    // interface, rules the overload out.
                    return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Leftover words also reject the overload, so the word count must match exactly.
        return next == args.size() ? values : null;
    }

    /** A callback that prints each call it gets. */
    private static Object printer(final Class<?> type, final PrintStream out) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Object methods are answered here, so the SDK can keep the callback in a set or
                // map, or log it, without a call line being printed.
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return type.getSimpleName() + "@printer";
                    }
                }
                out.println("callback " + type.getSimpleName() + "." + method.getName()
                        + (args == null ? "()" : Arrays.deepToString(args)));
                Class<?> r = method.getReturnType();
                // A callback method returning boolean gets false, and a method returning an object
                // or void gets null.
                return r == boolean.class ? Boolean.FALSE : r.isPrimitive() && r != void.class ? 0 : null;
            }
        });
    }

    /**
     * Splits at whitespace outside quotes. A quote closes only at the same quote character, so the
     * other kind may appear inside it, and quoted text joins any text next to it: 'a b'c gives the
     * single word "a bc".
     */
    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        char quote = 0;
        for (char c : line.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    word.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
                // Creating the builder at the opening quote makes '' give an empty word instead of
                // nothing.
                if (word == null) {
                    word = new StringBuilder();
                }
            } else if (Character.isWhitespace(c)) {
                if (word != null) {
                    words.add(word.toString());
                    word = null;
                }
            } else {
                if (word == null) {
                    word = new StringBuilder();
                }
                word.append(c);
            }
        }
        // Adds the last word, including one left inside an unclosed quote.
        if (word != null) {
            words.add(word.toString());
        }
        return words;
    }
}
