/*
 * Presenter for the agreement screen. It passes its model and view up to BasePresenter and keeps
 * the error handler, Application, image loader and app manager in its own fields. All six arrive
 * through the injected constructor. onDestroy first lets the base class run its own teardown, then
 * nulls the four local references.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.AgreementContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter of the agreement screen; the contract gives it nothing to ask the server, so it only
 * holds what its factory passes.
 */
@ActivityScope
public class AgreementPresenter extends BasePresenter<AgreementContract.Model, AgreementContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Argument order as AgreementPresenter_Factory passes it.
     */
    @Inject
    public AgreementPresenter(AgreementContract.Model model, AgreementContract.View rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , AppManager appManager) {
        // Model and view go to BasePresenter. This class keeps only the remaining four
        // dependencies.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Once the base teardown has run, the four fields are nulled. After that the presenter no
        // longer refers to the handler, Application, loader or manager, and any later use of those
        // fields would throw NullPointerException.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
