/*
 * Activity-scoped presenter for the camera screen. It receives the model and view through
 * BasePresenter along with four app-wide services, and releases all of them in onDestroy.
 */
package com.jalnevo.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jalnevo.mvp.contract.ThetaMContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the Theta camera screen; the tabs and the shooting screen do the camera work.
 */
@ActivityScope
public class ThetaMPresenter extends BasePresenter<ThetaMContract.Model, ThetaMContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Dagger calls this with the scoped model and view from ThetaMModule and the other four values
     * from AppComponent, so each activity gets exactly one presenter.
     */
    @Inject
    public ThetaMPresenter(ThetaMContract.Model model, ThetaMContract.View rootView, RxErrorHandler handler,
                           Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Calls super first, then clears this class's references, so nothing held here outlives
        // the activity. Later use of these fields would find them null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
