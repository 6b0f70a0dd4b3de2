/*
 * Pairs the scanning screen's model and view via BasePresenter and stores four injected helpers.
 * onDestroy sets those helpers back to null once the base class has been torn down.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.mvp.contract.RTABMapContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the RTAB-Map scanning screen; its contract asks nothing of it, the outside app scans.
 */
@ActivityScope
public class RTABMapPresenter extends BasePresenter<RTABMapContract.Model, RTABMapContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Built by the component with the model and view bound for this screen, plus four app-wide
     * objects that are kept only in the fields above.
     */
    @Inject
    public RTABMapPresenter(RTABMapContract.Model model, RTABMapContract.View rootView, RxErrorHandler handler,
            Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, before this presenter's own references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
