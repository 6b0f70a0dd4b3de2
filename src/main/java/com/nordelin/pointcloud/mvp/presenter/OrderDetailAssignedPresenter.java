/*
 * Loads one assigned order's details and marks its added works complete, through two NordelinApi
 * requests handled the same way. Each call is made on the io scheduler, its result is handled on
 * the main thread, and the subscription is registered with addDispose. Every outcome hides the
 * view's loading state first. A response code of 0 counts as success, and any other code shows the
 * server's message. A thrown error is logged and passed to throwableStr together with the
 * application.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.OrderDetailAssignedContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 说明:已派单详情
 */
@ActivityScope
public class OrderDetailAssignedPresenter extends BasePresenter<OrderDetailAssignedContract.Model, OrderDetailAssignedContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    @Inject
    public OrderDetailAssignedPresenter(OrderDetailAssignedContract.Model model
            , OrderDetailAssignedContract.View rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , AppManager appManager
            , NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
    }

    public void getOrderDetailAssigned(long orderId) {
        addDispose(mNordelinApi.getOrderDetailAssigned(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netResponse -> {
                            mRootView.hideLoading();
                            // If the code is 0 but data is null, the view gets no result callback;
                            // only the loading state is hidden.
                            if (netResponse.code == 0) {
                                if (netResponse.data != null)
                                    mRootView.getOrderDetailAssignedRet(netResponse.data);
                            } else {
                                mRootView.showMessage(netResponse.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        })
        );
    }

    public void completeAddOrderWorks(long orderId) {
        addDispose(mNordelinApi.completeAddOrderWorks(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netResponse -> {
                            mRootView.hideLoading();
                            if (netResponse.code == 0) {
                                // This response carries no data for the view; the view is only
                                // told that the call succeeded.
                                mRootView.completeAddOrderWorksRet();
                            } else {
                                mRootView.showMessage(netResponse.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            // Errors reach the user only through throwableStr; the view's
                            // showMessage is used only for non-zero response codes.
                            throwableStr(mApplication, throwable);
                        })
        );
    }

    @Override
    public void onDestroy() {
        // The base class teardown runs first, and then the references this presenter holds are
        // dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
