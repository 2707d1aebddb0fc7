/*
 * Prepares the shared layer before the modules run. The initializer framework calls create with a
 * context, and create passes that context's application to setUp, which loads the manifest
 * meta-data and points the context tracker at the application. The result is only the class's
 * simple name, and the initializer declares no dependencies.
 */
package com.q1.sdk.common.init;

import android.app.Application;
import android.content.Context;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.init.Initializer;
import com.q1.common.util.MetaUtils;

import java.util.Collections;
import java.util.List;

/**
 * Sets up the common layer the modules stand on: manifest meta-data and the context / activity tracker.
 */
public class CoreInitializer implements Initializer<String> {
    @Override
    public String create(Context context) {
        // getApplicationContext lets an activity or service context still yield the Application;
        // the cast requires the app context to be an Application.
        setUp((Application) context.getApplicationContext());
        return CoreInitializer.class.getSimpleName();
    }

    /** Reads the meta-data and starts the tracker on this application (again when it is a new one). */
    public static void setUp(Application application) {
        MetaUtils.init(application);
        // This is a reference comparison: the tracker is set up again only for a different
        // Application object, while the meta-data is read again on every call.
        if (Q1ContextWrapper.getContext() != application) {
            Q1ContextWrapper.init(application);
        }
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
