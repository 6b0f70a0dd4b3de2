/*
 * Gives activities a fixed creation order: the layout from initView is set and bound, the subclass
 * injects itself, the presenter starts, the activity joins the default EventBus, and only then
 * does initData run. onDestroy undoes these steps. The toolbar helpers search the window's view
 * tree for the first Toolbar and set its title, icon or navigation action.
 */
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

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
    /**
     * Simple name of the concrete subclass, for example "MainActivity", because getClass is
     * resolved at runtime.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Filled by setupActivityComponent; it stays null if the subclass injects nothing, which the
     * null checks in onCreate and onDestroy allow.
     */
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView(savedInstanceState));
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the content that was just set.
        mUnbinder = ButterKnife.bind(this);
        // Throws ClassCastException unless the Application implements App; mPresenter is set only
        // once this call returns, so the null check below sees the injected value.
        setupActivityComponent(((App) getApplication()).getAppComponent());
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        // Registration comes before initData, so an event posted from initData can already reach
        // this activity.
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
        // The presenter is destroyed after the views are unbound and the bus is left, so it
        // receives no more events through this activity.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * Shows the title on the layout's toolbar; its navigation button closes the screen until
     * {@link #setToolbarFinish(View.OnClickListener)} gives another action.
     */
    protected void setToolTitle(int titleRes) {
        // The layout must contain a Toolbar; with none, findToolbar returns null and the next call
        // throws NullPointerException.
        Toolbar toolbar = findToolbar(getWindow().getDecorView());
        toolbar.setTitle(titleRes);
        // Calling setToolTitle again resets the navigation action to finish, which replaces an
        // action set earlier with setToolbarFinish.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Sets the icon of the toolbar's navigation button.
     */
    protected void setToolbar(int iconRes) {
        findToolbar(getWindow().getDecorView()).setNavigationIcon(iconRes);
    }

    /**
     * Gives the toolbar's navigation button another action than closing the screen.
     */
    protected void setToolbarFinish(View.OnClickListener listener) {
        findToolbar(getWindow().getDecorView()).setNavigationOnClickListener(listener);
    }

    /**
     * Depth-first search in child-index order that returns the first Toolbar it meets, or null if
     * the tree has none.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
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
