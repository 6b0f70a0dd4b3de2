/*
 * Each request method has the same shape. It calls one endpoint on the io scheduler, switches to
 * the main thread, treats response code 0 as success and hands the cast data to a matching view
 * callback; any other code shows the server message instead. Errors are logged and passed to
 * throwableStr with the application context. The user-scoped calls read userId from a Constant
 * deserialized once in the constructor, and every request except updatePayState is registered with
 * addDispose so terminateRunningTask can cancel it.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;

import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.mvp.contract.PayContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.ManufactureUnifiedOrderBean;
import com.nordelin.pointcloud.retrofit.response.OrderStateBean;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Payment presenter: builds orders, polls their status, reads the balance and pays projects
 * through NordelinApi and ScanApi, reporting results to the view on the main thread.
 */
@ActivityScope
public class PayPresenter extends BasePresenter<PayContract.Model, PayContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;
    private ScanApi mScanApi;

    /**
     * Source of userId for getUserBalance and payProject; set once in the constructor and never
     * reloaded.
     */
    private Constant mConstant;

    @Inject
    public PayPresenter(PayContract.Model model, PayContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi
            , ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
        this.mScanApi = scanApi;

        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication,SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            // A read or deserialization failure does not stop construction; the presenter is built
            // without user data, and hasConstant() reports that.
            mConstant = null;
        }
    }

    /**
     * Check this before getUserBalance or payProject, which read mConstant.userId and throw
     * NullPointerException while it is null.
     */
    public boolean hasConstant(){
        return mConstant != null;
    }

    /**
     * @param clientUid user unique id
     * @param modelUid project unique id
     * @param unitPriceOfTradingSites price of each trading sites
     * @param numOfTradingSites number of trading sites
     */
    public void getUnifiedOrder(long clientUid
            , long modelUid
            , long unitPriceOfTradingSites
            , int numOfTradingSites
            , boolean isExtra) {
        // The four values go to the server as given, with no total computed here. isExtra is not
        // sent; it is handed back unchanged, so a call with isExtra true ends in
        // getUnifiedOrderRet(bean, true).
        addDispose(mNordelinApi.getUnifiedOrder(clientUid,modelUid,unitPriceOfTradingSites,numOfTradingSites)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Loading is hidden before the code check, so the indicator clears on success,
                    // on a nonzero code and on error alike.
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        mRootView.getUnifiedOrderRet((ManufactureUnifiedOrderBean) response.data, isExtra);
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
     * 查询支付结果
     * @param out_trade_no 本系统流水号
     */
    public void getOrderStatus(String out_trade_no, BigDecimal siteNum) {
        // Unlike getUnifiedOrder this never calls hideLoading; out_trade_no and siteNum are only
        // echoed back to getOrderStatusRet next to the returned OrderStateBean.
        addDispose(mNordelinApi.getOrderStatus(out_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0) {
                        mRootView.getOrderStatusRet(out_trade_no, siteNum, (OrderStateBean) response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 获取账户余额
     */
    public void getUserBalance() {
        // The balance arrives in data as a BigDecimal; requires hasConstant() to be true.
        addDispose(mScanApi.getUserBalance(mConstant.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0) {
                        mRootView.getUserBalanceRet((BigDecimal) response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /***** 使用账户余额购买项目 *****/
    public void payProject(long projectId, BigDecimal money, String fileType) {
        // Pays from the account balance; money is passed on unchanged as a BigDecimal, and userId
        // comes from the stored user data.
        addDispose(mScanApi.payProject(mConstant.userId,projectId,money,fileType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        // Success carries no data, so the view is only told that the payment went
                        // through.
                        mRootView.payProjectRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /***** 更新云端项目付费状态 *****/
    @SuppressLint("CheckResult")
    public void updatePayState(long projectId, BigDecimal money, String fileType) {
        // Always sends the fixed state "not_download" with the given amount and type. The result
        // is ignored and errors are only printed. The subscription is not passed to addDispose, so
        // terminateRunningTask does not cancel it, and the SuppressLint hides the lint warning
        // about the unused Disposable.
        mScanApi.updatePayState(projectId, "not_download", money, fileType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netResponse -> { }, Throwable::printStackTrace);
    }
    
    /***** 获取云端项目付费状态 *****/
    public void getPayState(long projectId) {
        addDispose(mScanApi.getPayState(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        // The pay state comes back in data as a String and reaches the view as is.
                        mRootView.getPayStateRet((String) response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    public void terminateRunningTask() {
        // Cancels the subscriptions registered through addDispose, which covers every request
        // method here except updatePayState.
        unDispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only these fields are cleared; mNordelinApi, mScanApi and mConstant keep their references
        // after destroy.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
