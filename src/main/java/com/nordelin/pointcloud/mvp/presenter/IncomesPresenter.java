/*
 * Loads income totals for a view. Each public method sends one NordelinApi request, runs it on the
 * IO scheduler and delivers the reply on the Android main thread. Both methods handle the reply
 * the same way. Loading is hidden on every path, a code of 0 with non-null data goes to a view
 * callback, any other code shows the server message, and failures are logged and passed to
 * throwableStr. Every subscription goes through addDispose, so onDestroy can cancel requests that
 * are still running.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.IncomesContract;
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

@ActivityScope
public class IncomesPresenter extends BasePresenter<IncomesContract.Model, IncomesContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    @Inject
    public IncomesPresenter(IncomesContract.Model model, IncomesContract.View rootView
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

    /**
     * Takes no arguments. Both the success and failure paths call hideLoading, but nothing in this
     * method calls showLoading.
     */
    public void getIncomeCumulation() {
        addDispose(mNordelinApi.getIncomeCumulation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    // A code of 0 with null data ends quietly: loading is hidden but no result
                    // callback runs.
                    if (response.code== 0) {
                        if (response.data != null) {
                            mRootView.getIncomeCumulationRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    /**
     * trade_date is passed on unchanged; no format or null check happens here.
     */
    public void getIncomeStatistic(String trade_date) {
        addDispose(mNordelinApi.getIncomeStatistic(trade_date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    // Same branching as getIncomeCumulation: for example, code 0 with data calls
                    // getIncomeStatisticRet, and code 3 shows response.getMsg().
                    if (response.code== 0) {
                        if (response.data != null) {
                            mRootView.getIncomeStatisticRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    /**
     * Fields are cleared after super.onDestroy(), which disposes the subscriptions added through
     * addDispose, so callbacks should not run after this point. mNordelinApi is not cleared.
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
