/*
 * Splits the fragment lifecycle in two. Injection, presenter start and EventBus registration
 * happen once in onCreate, while the view is inflated and bound in onCreateView each time it is
 * rebuilt, and initData runs from onActivityCreated. Views are unbound in onDestroyView, and the
 * presenter and bus registration are dropped in onDestroy, so the presenter outlives view
 * recreation.
 */
package com.jess.arms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

/**
 * Base fragment: injects itself and registers on the EventBus once in onCreate, binds the views
 * of {@link #initView} each time they are created and calls {@link #initData(Bundle)} after.
 */
public abstract class BaseFragment<P extends IPresenter> extends RxFragment {
    protected final String TAG = this.getClass().getSimpleName();
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is attached by onCreate; its Application must implement App, or the cast
        // throws ClassCastException.
        setupFragmentComponent(((App) getActivity().getApplication()).getAppComponent());
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Bound anew on every onCreateView, for example when the fragment returns from the back
        // stack, because onDestroyView released the previous bindings.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views and the injected presenter are both
        // available.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unbinding here, not in onDestroy, drops the references to the destroyed view while the
        // fragment instance lives on.
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Unregisters from the EventBus and destroys the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * Builds the screen's component from the app-wide one and injects this fragment.
     */
    public abstract void setupFragmentComponent(AppComponent appComponent);

    /**
     * Inflates and returns the fragment's view.
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Fills the view; views and presenter are ready.
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Hands data to the fragment from its host.
     */
    public abstract void setData(Object data);
}
