/*
 * Presenter for the withdrawal account screen. It loads the Wx user info through the injected API
 * client and reports the outcome to its view. The request runs on the IO scheduler, and its
 * callbacks are switched to the main thread. Each callback hides loading before it branches on the
 * response code. The subscription is registered with addDispose, so onDestroy can release it
 * before the other references are cleared.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalAccountContract;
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
 * <p>描述：提现至微信/银行 账户管理</p>
 */
@ActivityScope
public class WithdrawalAccountPresenter extends BasePresenter<WithdrawalAccountContract.Model, WithdrawalAccountContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * The only collaborator the request methods call. onDestroy leaves it set.
     */
    private NordelinApi mNordelinApi;




    /**
     * All seven arguments come from WithdrawalAccountPresenter_Factory. The model and view go to
     * BasePresenter, and the view is used below as mRootView.
     */
    @Inject
    public WithdrawalAccountPresenter(WithdrawalAccountContract.Model model, WithdrawalAccountContract.View rootView, RxErrorHandler
            errorHandler, Application application, ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi) {
        super(model, rootView);
        mErrorHandler = errorHandler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;
        mNordelinApi = nordelinApi;
    }

    /***
     * 获取微信用户信息
     * **/
    public void getWxUserInfo() {
        // observeOn(main thread) is needed because both callbacks touch the view. addDispose ties
        // the subscription to the presenter's lifetime.
        addDispose(mNordelinApi.getWxUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    mRootView.hideLoading();
                    // Code 0 marks success. If data is null, loading is still hidden but
                    // getWxUserInfoRet is not called, so the view never receives a null value.
                    if (response.code == 0) {
                        if (response.data != null) {
                            mRootView.getWxUserInfoRet(response.data);
                        }
                    } else {
                        // Any non-zero code shows the server message, and no data reaches the
                        // view.
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Stream errors end here. Loading is hidden so the view is not left busy, the
                    // throwable is logged through KLog, and then it is handed to throwableStr with
                    // the Application.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }




    /**
     * super.onDestroy runs first so subscriptions are released before fields are cleared;
     * mNordelinApi is left set.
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
