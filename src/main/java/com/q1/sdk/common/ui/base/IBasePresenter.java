package com.q1.sdk.common.ui.base;

/**
 * Marker for presenter contracts; K is the type the presenter works for.
 */
public interface IBasePresenter<K> {
}
