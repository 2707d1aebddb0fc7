/*
 * Presenter base: the constructor asks the subclass for its model and keeps it in mModel, and
 * helper methods give the log tag and show server failure messages.
 */
package com.q1.sdk.common.ui.base;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;

/**
 * Base of the MVP presenters. The model is built once, when the presenter is constructed.
 */
public abstract class BasePresenter {

    protected IBaseModel mModel;

    public BasePresenter() {
        // initModel runs from the base constructor, before the subclass's own field initializers,
        // so it must not read subclass fields.
        mModel = initModel();
    }

    public abstract IBaseModel initModel();

    public Q1Tag getTag() {
        return Q1Tag.Q1_UI;
    }

    /**
     * Shows the server's failure message to the player.
     */
    protected void showServerFailToast(String msg) {
        // The toast is shown on the activity that ContextRepository holds at call time.
        Q1ToastUtils.showServerTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
    }
}
