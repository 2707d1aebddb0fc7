/*
 * Singleton that keeps open dialogs in a map keyed by dialog class. show first releases the old
 * entry, then builds the new dialog by reflection and stores it, and a dismiss listener drops it
 * from the map again. release and releaseALl dismiss dialogs through the same map.
 */
package com.q1.sdk.common.ui.manager;

import android.app.Dialog;
import android.content.DialogInterface;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens and closes the SDK windows. show builds the window's dialog with the given arguments (the
 * dialog takes the current activity itself) and shows it over the ones already open; one dialog
 * per dialog class is kept, so showing a window again replaces its previous dialog.
 */
public class UIManager {

    private static final UIManager INSTANCE = new UIManager();

    /**
     * LinkedHashMap keeps opening order, so releaseALl dismisses the oldest dialog first.
     */
    private final Map<Class<?>, Dialog> dialogs = new LinkedHashMap<>();

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public void show(UIWindow window, Object... args) {
        Class<? extends Dialog> type = window.getDialogClass();
        // The earlier dialog of this class is dismissed before the new one is built, even if
        // building then fails.
        release(window);
        final Dialog dialog;
        try {
            dialog = (Dialog) findConstructor(type, args).newInstance(args);
        } catch (Exception e) {
            // InvocationTargetException wraps the constructor's own exception, so that cause is
            // logged; a failed constructor lookup has no cause and is logged as it is.
            Q1LogUtils.e(Q1Tag.Q1_UI, "UIManager cannot build " + type.getName() + ": " + (e.getCause() != null ? e.getCause() : e));
            return;
        }
        dialogs.put(type, dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Removing by value rather than by class leaves a newer dialog of the same class
                // in place if an older dialog's dismiss callback arrives after the newer one was
                // stored.
                dialogs.values().remove(dialog);
            }
        });
        dialog.show();
    }

    public void release(UIWindow window) {
        Dialog dialog = dialogs.remove(window.getDialogClass());
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void releaseALl() {
        // Iterates over a copy, so dismiss listeners that remove entries from dialogs cannot
        // disturb the loop.
        for (Dialog dialog : new ArrayList<>(dialogs.values())) {
            dialog.dismiss();
        }
        // Clearing also drops entries whose dismiss listeners have not run yet.
        dialogs.clear();
    }

    private static Constructor<?> findConstructor(Class<?> type, Object[] args) throws NoSuchMethodException {
        // Only public constructors are searched, and the first one that fits is used; if two fit
        // the same arguments, the choice depends on the order getConstructors returns.
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length != args.length) {
                continue;
            }
            boolean match = true;
            for (int i = 0; i < params.length && match; i++) {
                // A null argument fits any reference parameter but no primitive one; other
                // primitives are compared by their wrapper type, so an Integer 5 fits an int
                // parameter because box(int) is Integer.
                match = args[i] == null ? !params[i].isPrimitive() : box(params[i]).isInstance(args[i]);
            }
            if (match) {
                return constructor;
            }
        }
        throw new NoSuchMethodException("no constructor for " + args.length + " argument(s)");
    }

    /** The wrapper class of a primitive type (from a boxed default value), else the type itself. */
    private static Class<?> box(Class<?> type) {
        // A new int[1] holds 0, which Array.get returns as an Integer, so for int the result is
        // Integer.class.
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }
}
