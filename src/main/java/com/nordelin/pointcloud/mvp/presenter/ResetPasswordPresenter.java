/*
 * Drives the password reset screen by asking the NordelinApi for a reset verification code and
 * then submitting the new password, reporting each outcome to the view. Both requests run on the
 * io scheduler and deliver to the Android main thread. Each hides the loading state first on every
 * path and registers its Disposable with the base presenter. Calling onDestroy disposes those
 * subscriptions before it clears the fields, so no callback runs against cleared references.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.ResetPasswordContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Description : 重置密码
 */
@ActivityScope
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View> {
    /**
     * Only mNordelinApi and mApplication are used by the request methods. The other fields are kept
     * for the base contract and cleared on destroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    /**
     * Dagger reaches this through ResetPasswordPresenter_Factory, whose get() passes the arguments
     * in the same order.
     */
    @Inject
    public ResetPasswordPresenter(ResetPasswordContract.Model model, ResetPasswordContract.View rootView,
                                  RxErrorHandler handler, Application application,
                                  ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi) {
        // mRootView, which every callback below uses, comes from the view passed here.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
    }

    /**
     * 获取重置密码验证码
     */
    public void getResetPwdVerificationCode(String phoneNumber) {
        Disposable postCodeSubscription = mNordelinApi.getResetPwdVerificationCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    // Only code 0 counts as success. On success the view is called only when data
                    // is non-null, and any other code shows the response message instead.
                    if(response.code == 0){
                        if(response.data != null){
                            mRootView.getResetPwdVerificationCodeRet(response.data);
                        }
                    }else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Failures of the call itself end here rather than in the code check. The
                    // error is logged and passed with mApplication to throwableStr.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        // Registering the subscription lets super.onDestroy cancel a request still in flight when
        // the screen closes.
        addDispose(postCodeSubscription);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String phoneNumber, String password, String verifyCode,
                                 String expiredTime, String hash) {
        // The five strings are forwarded to the API unchanged and in the same order, and none is
        // checked here, so an empty value goes straight into the request.
        Disposable resetPasswordSubscription = mNordelinApi.resetPassword(phoneNumber, password, verifyCode, expiredTime, hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if(response.code == 0){
                        // Success has no payload, and the view is just told the reset finished.
                        mRootView.resetPasswordRet();
                    }else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        addDispose(resetPasswordSubscription);
    }

    @Override
    public void onDestroy() {
        // Calls super.onDestroy() first to dispose subscriptions, then clears the fields.
        // mNordelinApi is left as it is.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
