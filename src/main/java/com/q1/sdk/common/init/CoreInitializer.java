package com.q1.sdk.common.init;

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
        MetaUtils.init(context);
        if (Q1ContextWrapper.getContext() == null) {
            Q1ContextWrapper.init(context);
        }
        return CoreInitializer.class.getSimpleName();
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
