/*
 * Presenter for the balance withdrawal request screen. It offers three requests through the
 * injected API client: loading the Wx user info, and submitting a withdrawal either via Wx or to a
 * bank card. All three share one pattern. The call runs on the IO scheduler, results are observed
 * on the main thread, loading is hidden first, code 0 triggers the matching view callback, and
 * other codes show the server message. Errors are logged and passed to throwableStr. Subscriptions
 * are kept with addDispose for release in onDestroy.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalApplyContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <p>描述：余额提现申请</p>
 */
@ActivityScope
public class WithdrawalApplyPresenter extends BasePresenter<WithdrawalApplyContract.Model, WithdrawalApplyContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Source of all three requests. It is not cleared in onDestroy.
     */
    private NordelinApi mNordelinApi;




    /**
     * Supplied by WithdrawalApplyPresenter_Factory. The model and view are passed to
     * BasePresenter, and the view is later used as mRootView.
     */
    @Inject
    public WithdrawalApplyPresenter(WithdrawalApplyContract.Model model, WithdrawalApplyContract.View rootView, RxErrorHandler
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
        // Same flow as in the other presenters that load this info. A success with null data hides
        // loading but sends nothing to the view.
        addDispose(mNordelinApi.getWxUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        if (response.data != null) {
                            mRootView.getWxUserInfoRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /***
     * 微信余额提现申请
     * **/
    public void commitWithdrawalWx(Map<String,String> params) {
        // The params map is passed straight to the API client without checks here. An empty or
        // incomplete map is only rejected by the server, through a non-zero code.
        addDispose(mNordelinApi.commitWithdrawalWx(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    mRootView.hideLoading();
                    // On code 0 the view is notified without any data, so the response body beyond
                    // its code and message is ignored.
                    if (response.code == 0) {
                        mRootView.commitWithdrawalWxRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    // Errors hide loading first so the submit screen does not stay blocked. The
                    // error is then logged and passed to throwableStr.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /***
     * 银行卡余额提现申请
     * **/
    public void commitWithdrawalBank(Map<String,String> params) {
        // Mirrors commitWithdrawalWx but calls the bank endpoint. The caller picks the method;
        // this class does not choose between them.
        addDispose(mNordelinApi.commitWithdrawalBank(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response->{
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        // Success carries no data to the view, only the commitWithdrawalBankRet
                        // signal.
                        mRootView.commitWithdrawalBankRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }


    /**
     * Subscriptions are released by super.onDestroy before the fields are nulled; mNordelinApi is
     * kept.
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
