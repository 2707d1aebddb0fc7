/*
 * Defines the share sheet's contract: an empty model, and a presenter that takes share info of
 * type T and loads the sheet's config data. It shares to WeChat friends, WeChat moments, QQ
 * friends or QQ zone, each from an Activity.
 */
package com.q1.sdk.common.interf;

import android.app.Activity;

import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.base.IBasePresenter;

/**
 * Share sheet contract: the presenter publishes which targets are available and shares to WeChat
 * or QQ.
 */
public interface ThirdShareC {

    interface M extends IBaseModel {
    }

    interface P<T> extends IBasePresenter<T> {
        void getConfigData(T info);

        void doWxShareFriends(Activity activity, T info);

        void doWxShareZone(Activity activity, T info);

        void doQqShareFriends(Activity activity, T info);

        void doQqShareZone(Activity activity, T info);
    }
}
