/*
 * Gives the Application and the top Activity through Q1ContextWrapper.
 */
package com.q1.sdk.common.repository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.repository.base.AbsRepository;

/**
 * The application and the activity in front (tracked by Q1ContextWrapper once the SDK is set up).
 */
public class ContextRepository extends AbsRepository {
    public Activity getActivity() {
        return Q1ContextWrapper.getTopActivity();
    }

    public Application getApplication() {
        Context context = Q1ContextWrapper.getContext();
        // Null while the wrapper has no context; otherwise the application context cast to
        // Application.
        return context == null ? null : (Application) context.getApplicationContext();
    }

    public Context getApplicationContext() {
        // Returns the same Application object as getApplication.
        return getApplication();
    }
}
