/*
 * Presenter that fetches one page of shooting orders from one of three lists, unassigned,
 * unfinished or finished, filtered by a keyword. Each method calls the matching NordelinApi
 * endpoint, runs it on the io scheduler, delivers on the Android main thread and passes the
 * subscription to addDispose. On a code of 0 the page list and its isLastPage flag go to the
 * view's setShootingOrders; any other code shows the server message; a thrown error is logged and
 * passed to throwableStr. These methods only hide the loading indicator and never show it.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;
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
public class AssignedOrdersPresenter extends BasePresenter<AssignedOrdersContract.Model, AssignedOrdersContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    @Inject
    public AssignedOrdersPresenter(AssignedOrdersContract.Model model, AssignedOrdersContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
    }

    /**
     * keyWord, pageNo and pageSize go to the API unchanged; the presenter keeps no page counter,
     * so the caller tracks which page to request next.
     */
    public void getUnassignedShootingOrders(String keyWord, int pageNo, int pageSize){
        addDispose(mNordelinApi.getUnassignedShootingOrders(keyWord, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pagelistNetResponse -> {
                    // Loading is hidden before the code check, so the indicator stops on success,
                    // on a server error and on a success with no data.
                    mRootView.hideLoading();
                    if(pagelistNetResponse.code == 0){
                        // A successful response with null data changes nothing in the view,
                        // leaving whatever list it already shows.
                        if(pagelistNetResponse.data != null){
                            mRootView.setShootingOrders(pagelistNetResponse.data.list, pagelistNetResponse.data.isLastPage);
                        }
                    }else {
                        mRootView.showMessage(pagelistNetResponse.getMsg());
                    }
                }, throwable -> {
                    // The error path also hides loading, so a failed request does not leave the
                    // indicator running.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * All three loaders report through the same setShootingOrders callback, so the view cannot
     * tell from the call which list a page belongs to and must track which request it issued.
     */
    public void getUnfinishedShootingOrders(String keyWord, int pageNo, int pageSize){
        addDispose(mNordelinApi.getUnfinishedShootingOrders(keyWord, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pagelistNetResponse -> {
                    mRootView.hideLoading();
                    if(pagelistNetResponse.code == 0){
                        if(pagelistNetResponse.data != null){
                            mRootView.setShootingOrders(pagelistNetResponse.data.list, pagelistNetResponse.data.isLastPage);
                        }
                    }else {
                        mRootView.showMessage(pagelistNetResponse.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    public void getFinishedShootingOrders(String keyWord, int pageNo, int pageSize){
        addDispose(mNordelinApi.getFinishedShootingOrders(keyWord, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pagelistNetResponse -> {
                    mRootView.hideLoading();
                    if(pagelistNetResponse.code == 0){
                        if(pagelistNetResponse.data != null){
                            mRootView.setShootingOrders(pagelistNetResponse.data.list, pagelistNetResponse.data.isLastPage);
                        }
                    }else {
                        mRootView.showMessage(pagelistNetResponse.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));

    }

    /**
     * Clears the held references after the base cleanup; mNordelinApi is left set.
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
