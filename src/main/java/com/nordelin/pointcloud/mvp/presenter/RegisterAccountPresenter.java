/*
 * Drives the account registration screen by requesting a registration verification code and then
 * creating the account through the NordelinApi, reporting each result to the view. Both methods
 * build the same pipeline: the network call runs on the io scheduler and the callbacks run on the
 * Android main thread, so the view is only touched from the UI thread. Each subscription is handed
 * to addDispose, and onDestroy relies on that to cancel requests still in flight before it clears
 * the fields.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.RegisterAccountContract;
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
 * Description : 注册帐号
 */
@ActivityScope
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.Model, RegisterAccountContract.View> {
    /**
     * The NordelinApi is the only dependency the request methods use. The error handler, image
     * loader and app manager are held here but not read in this class.
     */
    private RxErrorHandler mErrorHandler;
    /**
     * Passed to throwableStr on request errors. Because onDestroy disposes the subscriptions
     * before setting this to null, no callback sees it cleared.
     */
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    /**
     * Dagger calls this through RegisterAccountPresenter_Factory, whose get() passes the arguments
     * in exactly this order.
     */
    @Inject
    public RegisterAccountPresenter(RegisterAccountContract.Model model, RegisterAccountContract.View rootView,
                                    RxErrorHandler handler, Application application,
                                    ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi) {
        // The base class keeps the view as mRootView, which every callback below reports to.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
    }

    /**
     * 获取注册验证码
     */
    public void getRegisterVerificationCode(String phoneNumber) {
        Disposable postCodeSubscription = mNordelinApi.getRegisterVerificationCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    // Code 0 is success and any other code shows the response message. On success
                    // with null data the view gets no callback at all, only the hidden loading
                    // state.
                    if(response.code == 0){
                        if(response.data != null){
                            mRootView.getRegisterVerificationCodeRet(response.data);
                        }
                    }else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Errors raised by the call itself end here rather than in the code check. The
                    // loading state is still hidden, then the error is logged and passed on with
                    // mApplication.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        // onDestroy cancels only subscriptions registered this way, so without this call the
        // request could still deliver to the view after the screen is gone.
        addDispose(postCodeSubscription);
    }

    /**
     * 注册帐号
     */
    public void registerToNordelin(String phoneNumber, String password, String invitedCode, String verifyCode,
                                 String expiredTime, String hash, String fullName) {
        // The seven strings are forwarded unchanged and in this order, and none of them is checked
        // here.
        Disposable registerSubscription = mNordelinApi.registerToNordelin(phoneNumber, password, invitedCode, verifyCode, expiredTime, hash, fullName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if(response.code == 0){
                        // Unlike the code request, success carries no data, and the view is only
                        // told that registration finished.
                        mRootView.registerToNordelinRet();
                    }else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        addDispose(registerSubscription);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first so that pending requests are disposed before the references
        // they use are cleared. mNordelinApi is not cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
