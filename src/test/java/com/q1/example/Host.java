/*
 * Test-side host built on Robolectric. launch builds the launcher activity, settle pumps the main
 * looper and starts any activity the app requested, and the view helpers search the windows that
 * windows() returns. sActivities holds every controller in start order, and top() and controller()
 * read it; sIntents keeps implicit intents. A test calls launch, then find, type, click or swipe,
 * each of which ends in settle, so answers from background threads have run before the next step.
 */
package com.q1.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays Android's part for the start example and the tests: starts the activities the app asks
 * for, runs the main looper while the SDK's background work answers, and finds, types into,
 * clicks and swipes the views of the shown windows by their id names.
 */
public final class Host {
    /**
     * Controllers in start order; top() reads it from the end. launch clears it, which forgets
     * older activities but does not destroy them.
     */
    private static final List<ActivityController<? extends Activity>> sActivities = new ArrayList<>();
    /**
     * Implicit intents, in request order, that could not be started here; intents() hands out this
     * list itself.
     */
    private static final List<Intent> sIntents = new ArrayList<>();

    private Host() {
    }

    /** Port of the Q1 server the manifest's Q1_HOST_URL names (the stand-in listens there). */
    public static int serverPort() {
        try {
            // A relative path: the test must run with the module directory as the working
            // directory.
            String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
            Matcher m = Pattern.compile("Q1_HOST_URL\"\\s+android:value=\"http://[^:/]+:(\\d+)").matcher(manifest);
            if (!m.find()) {
                throw new IllegalStateException("no Q1_HOST_URL port in the manifest");
            }
            return Integer.parseInt(m.group(1));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity as Android does on a tap of the app's icon. */
    public static Activity launch() {
        sActivities.clear();
        sIntents.clear();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.q1.ext.LancherActivity");
        start(intent);
        settle();
        return top();
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            // setup() runs create, start and resume and makes the activity visible, so its views
            // can be found at once.
            sActivities.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts every activity the app asked for since the last call (explicit intents only). */
    private static boolean startRequested() {
        boolean started = false;
        List<Intent> requested = new ArrayList<>();
        Intent next;
        // getNextStartedActivity removes and returns the newest request, so adding at index 0
        // restores the order the app asked in.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            requested.add(0, next); // handed out newest first
        }
        for (Intent intent : requested) {
            // Only explicit intents name a class to build; the others are recorded and printed.
            if (intent.getComponent() != null) {
                start(intent);
                started = true;
            } else {
                sIntents.add(intent);
                System.out.println("[host] intent " + intent);
            }
        }
        return started;
    }

    /**
     * Runs the main looper until it has stayed idle for a while, so answers of the SDK's
     * background work (HTTP calls to the server) arrive and their callbacks run.
     */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        // An upper bound of 15 s of wall time; reaching it returns without failing, so the later
        // assertions show what did not arrive.
        long deadline = quietSince + 15000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            boolean busy = !main.isIdle();
            main.idle();
            // Starting an activity counts as work, since its onCreate may post more.
            busy |= startRequested();
            long now = System.currentTimeMillis();
            if (busy) {
                quietSince = now;
            } else if (now - quietSince > 400) {
                return;
            }
            try {
                // The 20 ms sleep gives background threads time to post to the main looper between
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Moves the main looper's clock on, running what falls due (timers, polling), then settles. */
    public static void advance(long millis) {
        // idleFor moves the looper's clock, not wall time, so a 60 s timer runs at once with
        // advance(60000).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** The newest activity that is still running. */
    public static Activity top() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i).get();
            // Finishing or destroyed activities are skipped; null when none is running.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Implicit intents the app started since the last launch (web pages, settings, installs...). */
    public static List<Intent> intents() {
        return sIntents;
    }

    /** The controller that moves this activity through its lifecycle as Android does. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : sActivities) {
            // Matched by identity.
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not started by the host: " + activity);
    }

    /** Windows from the front: shown dialogs, newest first, then the top activity. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walked from the end of the shown list so the newest dialog comes first; dismissed
        // dialogs and dialogs without a window are left out.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        Activity activity = top();
        if (activity != null) {
            // The activity goes last, since it lies behind every dialog.
            roots.add(activity.getWindow().getDecorView());
        }
        return roots;
    }

    public static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The first shown view with this id name, front window first; null when none. */
    public static View find(String idName) {
        return find(idName, 1);
    }

    /**
     * The n-th (from 1) shown view with this id name, front window first, e.g. a list's row; a
     * view without an id is also found by its text (the Delete a swiped row uncovers). Null when none.
     */
    public static View find(String idName, int n) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, idName, found);
        }
        // n counts from 1 over all windows together, each searched depth-first; 0, a negative n or
        // one past the matches gives null.
        return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
    }

    private static void collect(View view, String idName, List<View> found) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE children are
        // never found.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        // A view with an id name is matched only by that name; text counts only for views whose id
        // is missing or has no resource name.
        if (id != null ? idName.equals(id) : view instanceof TextView && idName.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), idName, found);
        }
    }

    public static View require(String idName) {
        return require(idName, 1);
    }

    public static View require(String idName, int n) {
        View view = find(idName, n);
        if (view == null) {
            // The failure message carries the whole screen() dump; "#n" is added only for n above
            // 1.
            throw new AssertionError("no shown view " + idName + (n > 1 ? " #" + n : "") + "\n" + screen());
        }
        return view;
    }

    public static void click(String idName) {
        click(idName, 1);
    }

    public static void click(String idName, int n) {
        // performClick calls the listener directly, with no touch events; settle then runs what
        // the click started.
        require(idName, n).performClick();
        settle();
    }

    /** Sets the text of this EditText, or of the first EditText inside this view (e.g. a field widget). */
    public static void type(String idName, String text) {
        type(idName, text, 1);
    }

    /** As a player does: taps the n-th such field (it takes the focus), types, then leaves it. */
    public static void type(String idName, String text, int n) {
        EditText edit = editText(idName, n);
        // Focus is set and then cleared as a player would do it, so listeners that check a field
        // when it loses focus run.
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
        settle();
    }

    /** A finger's swipe leftwards across the n-th shown view of this id, sent through its window. */
    public static void swipe(String idName, int n) {
        View view = require(idName, n);
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        long down = SystemClock.uptimeMillis();
        // Five events 20 ms apart: DOWN, three MOVEs, UP. x goes from right - 1 to left + 1 at the
        // vertical centre; for width 100 at left 0 it is 99, 74.5, 50, 25.5, 1.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, action,
                    r.right - 1 - (r.width() - 2) * i / 4f, r.exactCenterY(), 0);
            // Sent to the root so every parent on the way can intercept the swipe, as with a real
            // touch.
            view.getRootView().dispatchTouchEvent(event);
            // recycle returns the event to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
        settle();
    }

    /** The shown EditText with this id name, or the first EditText inside the view of that name. */
    public static EditText editText(String idName) {
        return editText(idName, 1);
    }

    public static EditText editText(String idName, int n) {
        EditText edit = edit(require(idName, n));
        if (edit == null) {
            throw new AssertionError(idName + " holds no EditText");
        }
        return edit;
    }

    private static EditText edit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first, so the first EditText in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void back() {
        // Back goes to the newest showing dialog first, otherwise to the top activity; with
        // neither, only settle runs.
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    public static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        try {
            // Ids with no resource entry, e.g. from View.generateViewId, throw here and count as
            // having no name.
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Every shown window with its views: id name, class and text. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            // Each root is labelled by the dialog whose decor view it is, otherwise by the top
            // activity.
            Object owner = top();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.getWindow() != null && dialog.getWindow().getDecorView() == root) {
                    owner = dialog;
                }
            }
            // The greedy regex drops everything up to the last dot, e.g. "a.b.LoginDialog" gives
            // "LoginDialog".
            out.append("== ").append(owner.getClass().getName().replaceFirst(".*\\.", "")).append('\n');
            dump(root, 1, out);
        }
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        // Views with neither an id name nor text print no line, yet their children are still
        // visited one level deeper; "-" marks text without an id.
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** The screen, then the toast shown last (the code's tip on a wrong input) if any. */
    public static void print(PrintStream out) {
        out.print(screen());
        // Null when no toast was shown.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.println("toast \"" + toast + '"');
        }
    }
}
