/*
 * Adapts the framework's presenter-based fragment for screens that need neither a presenter nor a
 * component. The framework's view hook forwards to createView, and the remaining hooks are left
 * empty.
 */
package com.nordelin.pointcloud.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

/**
 * Base of the fragments that have no presenter or component: they only give their view in
 * {@link #createView}; binding the views and the EventBus come from the framework's base.
 */
public abstract class BaseFragment extends com.jess.arms.base.BaseFragment<IPresenter> {

    /**
     * The returned view becomes the fragment's layout; subclasses inflate it here.
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * Empty because these fragments inject nothing; a subclass that needs the component must
     * override this.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setData(Object data) {
    }
}
