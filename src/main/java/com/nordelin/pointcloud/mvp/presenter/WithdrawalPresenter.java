/*
 * Presenter for the balance withdrawal screen. It loads the withdrawal statistics through the
 * injected API client and passes them to the view. The request runs on the IO scheduler and is
 * observed on the main thread, and every outcome hides loading. A success with data calls
 * getWithdrawalStatisticRet, a non-zero code shows the server message, and an error is logged and
 * given to throwableStr. The subscription is held with addDispose, so onDestroy can release it.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalContract;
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
 * <p>描述：余额提现</p>
 */
@ActivityScope
public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.Model, WithdrawalContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    private NordelinApi mNordelinApi;




    /**
     * All arguments come from the injection graph. Model and view go to BasePresenter, which the
     * callbacks below reach as mRootView.
     */
    @Inject
    public WithdrawalPresenter(WithdrawalContract.Model model, WithdrawalContract.View rootView, RxErrorHandler
            errorHandler, Application application, ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi) {
        super(model, rootView);
        mErrorHandler = errorHandler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;
        mNordelinApi = nordelinApi;
    }

    /***
     * 获取提现统计
     * **/
    public void getWithdrawalStatistic() {
        // The main-thread switch is needed because both callbacks update the view.
        addDispose(mNordelinApi.getWithdrawalStatistic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    mRootView.hideLoading();
                    // Code 0 with null data hides loading but leaves the view without statistics,
                    // so getWithdrawalStatisticRet never receives null.
                    if (response.code == 0) {
                        if (response.data != null) {
                            mRootView.getWithdrawalStatisticRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Errors end the stream. Loading is hidden, the throwable is logged with KLog,
                    // and then it is passed with the Application to throwableStr.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }




    /**
     * super.onDestroy releases subscriptions first; mNordelinApi stays set.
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
