/*
 * Startup hook for the pay module: create sets up the mender under the id "pay", registers a Q1Pay
 * plugin with PayManager unless PluginTools reports the DouYin cloud SDK, and registers a
 * PayReceiver with the receiver manager, while dependencies names CoreInitializer as its only
 * dependency.
 */
package com.q1.sdk.pay.init;

import android.app.Application;
import android.content.Context;

import com.q1.common.init.Initializer;
import com.q1.sdk.common.init.CoreInitializer;
import com.q1.sdk.common.mender.Q1MenderManager;
import com.q1.sdk.common.receiver.ReceiverManager;
import com.q1.sdk.pay.Q1Pay;
import com.q1.sdk.pay.receiver.PayReceiver;
import com.q1.sdk.plugin.manager.PayManager;
import com.q1.sdk.plugin.utils.PluginTools;

import java.util.Collections;
import java.util.List;

public class PayInitializer implements Initializer {

    private final String MENDER_ID = "pay";
    private static final String TAG = PayInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {
        // The context is cast to Application, so create must be given the application context or
        // it throws ClassCastException.
        Q1MenderManager.initQ1Mender((Application) context, MENDER_ID);

        if(!PluginTools.isDouYinCloudSDK()){
            PayManager.getInstance().registerPlugin(new Q1Pay());
        }

        ReceiverManager.sharedInstance().registerReceiver(new PayReceiver());

        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(CoreInitializer.class);
    }


}
