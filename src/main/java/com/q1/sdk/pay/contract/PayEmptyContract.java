/*
 * Nests model and presenter interfaces that add no methods beyond the shared base contracts.
 */
package com.q1.sdk.pay.contract;

import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.base.IBasePresenter;

public interface PayEmptyContract {

    interface EmptyModel extends IBaseModel {

    }

    interface EmptyPresenter<K> extends IBasePresenter<K> {

    }
}
