/*
 * Loads pages of withdrawal records for the view of an activity-scoped screen. The constructor
 * keeps the injected error handler, application, image loader, app manager and API client.
 * getWithdrawalRecords issues one request per call, delivers the result on the main thread, and
 * reports either a list page, a server message or an error to the view. Each subscription is
 * handed to the base class through addDispose.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalRecordsContract;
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
public class WithdrawalRecordsPresenter extends BasePresenter<WithdrawalRecordsContract.Model, WithdrawalRecordsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    @Inject
    public WithdrawalRecordsPresenter(WithdrawalRecordsContract.Model model, WithdrawalRecordsContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi=nordelinApi;
    }



    /**
     * Every path of the subscription calls hideLoading, so a loading indicator shown before this
     * call is dismissed whatever the outcome.
     */
    public void getWithdrawalRecords(String[] states, String keyword, int pageNum, int pageSize) {
        // The network call runs on the IO scheduler, and both callbacks run on the Android main
        // thread, where mRootView may be touched.
        addDispose(mNordelinApi.getWithdrawalRecords(states,keyword,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    // A code of 0 counts as success. Any other code shows the response's message
                    // instead of delivering data.
                    if (response.code == 0) {
                        // When code is 0 but data is null, the view gets no list callback; only
                        // the loading indicator is hidden.
                        if (response.data!=null){
                            mRootView.getWithdrawalRecordsRet(response.data.list,response.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    // The throwable is logged first, then passed with the application context to
                    // throwableStr for user-facing handling.
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * The base class is torn down first, then the held references are released; mNordelinApi is not
     * cleared here.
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
