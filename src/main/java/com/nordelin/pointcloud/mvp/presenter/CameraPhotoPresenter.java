/*
 * Holds the photo viewer's presenter. It keeps the framework objects handed to its injected
 * constructor and drops them again when the view is destroyed. It asks nothing of the model and
 * has no calls of its own.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the photo viewer. The viewer pages through the photos it was started with and
 * loads them itself, so the presenter only holds the framework's objects.
 */
@ActivityScope
public class CameraPhotoPresenter extends BasePresenter<CameraPhotoContract.Model, CameraPhotoContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * The injection factory calls this with the model and view first and the shared framework
     * objects after, in this order; the model and view go to BasePresenter.
     */
    @Inject
    public CameraPhotoPresenter(CameraPhotoContract.Model model, CameraPhotoContract.View rootView,
                                RxErrorHandler handler, Application application,
                                ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * Base cleanup runs first and the four fields are cleared after it, so nothing in this class
     * may use them once the view is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
