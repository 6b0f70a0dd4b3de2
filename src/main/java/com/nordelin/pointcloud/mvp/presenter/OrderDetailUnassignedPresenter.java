/*
 * Loads one unassigned order's details and sends a request to grab a shooting order by demand id.
 * Both requests follow the same steps: the call is made on the io scheduler, the result is handled
 * on the main thread, and the subscription is registered with addDispose. Every outcome hides the
 * view's loading state. A response code of 0 counts as success and anything else shows the
 * server's message. Thrown errors are logged and passed to throwableStr with the application.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.OrderDetailUnassignedContract;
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
 * 说明:未派单详情
 */
@ActivityScope
public class OrderDetailUnassignedPresenter extends BasePresenter<OrderDetailUnassignedContract.Model, OrderDetailUnassignedContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    @Inject
    public OrderDetailUnassignedPresenter(OrderDetailUnassignedContract.Model model
            , OrderDetailUnassignedContract.View rootView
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

    public void getOrderDetailUnassigned(long orderId) {
        addDispose(mNordelinApi.getOrderDetailUnassigned(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netResponse -> {
                            mRootView.hideLoading();
                            // If the code is 0 but data is null, nothing is handed to the view
                            // apart from hiding the loading state.
                            if (netResponse.code == 0) {
                                if (netResponse.data != null)
                                    mRootView.getOrderDetailUnassignedRet(netResponse.data);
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

    /**
     * Takes a demand id, not the order id used by getOrderDetailUnassigned.
     */
    public void grabShootingOrder(long demandId) {
        addDispose(mNordelinApi.grabShootingOrder(demandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netResponse -> {
                            mRootView.hideLoading();
                            if (netResponse.code == 0) {
                                // Success carries no data; the view is only told that the grab
                                // went through, and a rejection shows up through showMessage.
                                mRootView.grabShootingOrderRet();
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

    @Override
    public void onDestroy() {
        // The base class teardown runs first, and then the references to shared objects are
        // dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
