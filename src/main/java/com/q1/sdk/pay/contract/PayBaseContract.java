/*
 * Nests a model interface and a generic presenter interface that only inherit the shared base
 * contracts.
 */
package com.q1.sdk.pay.contract;

import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.base.IBasePresenter;

public interface PayBaseContract {

    interface BaseModel extends IBaseModel {

    }

    interface BasePresenter<K> extends IBasePresenter<K> {

    }
}
