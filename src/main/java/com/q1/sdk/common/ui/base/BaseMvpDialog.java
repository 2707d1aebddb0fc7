/*
 * Gives page dialogs a presenter and a lifecycle: subclasses supply the presenter through
 * initInject and build their views and data in fixed order, and getLifecycle hands out the
 * registry that the dialog callbacks move.
 */
package com.q1.sdk.common.ui.base;

import android.os.Bundle;

import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;

/**
 * Page dialog with a presenter. On first show: layout, presenter (initInject), initView, initData.
 * As a LifecycleOwner it is CREATED while its views are built, RESUMED while shown and DESTROYED
 * once dismissed, so bus observers registered with it stop with the dialog.
 */
public abstract class BaseMvpDialog<P extends BasePresenter> extends BaseReportDialog implements LifecycleOwner {

    protected P mPresenter;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public abstract P initInject();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
        // The presenter is created before initView and initData, so both of them can call it.
        mPresenter = initInject();
        // CREATED is set before initView, so observers registered there attach to an owner that is
        // already created.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog.onStop runs when the dialog is dismissed, which is why the owner becomes
        // DESTROYED here.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
