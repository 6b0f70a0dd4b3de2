package com.jess.arms.base;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.simple.eventbus.EventBus;

/**
 * Base activity: sets the layout from {@link #initView(Bundle)}, binds the views, lets the subclass
 * inject itself, registers it on the EventBus and then calls {@link #initData(Bundle)}.
 */
public abstract class BaseActivity<P extends IPresenter> extends RxAppCompatActivity {
    protected final String TAG = this.getClass().getSimpleName();
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView(savedInstanceState));
        mUnbinder = ButterKnife.bind(this);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    /**
     * Unregisters from the EventBus, unbinds the views and destroys the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * Builds the screen's component from the app-wide one and injects this activity.
     */
    public abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * Returns the layout resource of the activity.
     */
    public abstract int initView(Bundle savedInstanceState);

    /**
     * Fills the screen; views and presenter are ready.
     */
    public abstract void initData(Bundle savedInstanceState);
}
