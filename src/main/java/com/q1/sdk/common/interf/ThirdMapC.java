/*
 * Defines the map choice screen's contract: an empty model, and a presenter that takes route info
 * of type T, loads its config data and opens the chosen map app from an Activity.
 */
package com.q1.sdk.common.interf;

import android.app.Activity;

import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.base.IBasePresenter;

/**
 * Map choice contract: the presenter opens the chosen map app on a route.
 */
public interface ThirdMapC {

    interface M extends IBaseModel {
    }

    interface P<T> extends IBasePresenter<T> {
        void getConfigData(T info);

        void goIntent(Activity activity, T info);
    }
}
