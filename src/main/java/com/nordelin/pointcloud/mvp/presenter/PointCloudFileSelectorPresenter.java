/*
 * Ties the file selector screen's model and view together through BasePresenter. It keeps the
 * injected error handler, application, image loader and app manager for the life of its
 * activity-scoped component, and releases them in onDestroy.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.mvp.contract.PointCloudFileSelectorContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the point cloud file selector; the folders are read by the activity through FilePickerUtils.
 */
@ActivityScope
public class PointCloudFileSelectorPresenter extends BasePresenter<PointCloudFileSelectorContract.Model, PointCloudFileSelectorContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Receives all six collaborators from the activity's component; only model and rootView are
     * passed up to BasePresenter.
     */
    @Inject
    public PointCloudFileSelectorPresenter(PointCloudFileSelectorContract.Model model, PointCloudFileSelectorContract.View rootView, RxErrorHandler handler,
            Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order of these four clears does not matter; they run after super.onDestroy() and
        // leave every stored reference null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
