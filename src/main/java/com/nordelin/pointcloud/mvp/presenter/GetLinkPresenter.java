/*
 * Issues order, payment, balance and model-creation requests through three injected API clients
 * and reports each outcome to the view. Each request method runs its call on the IO scheduler,
 * delivers on the Android main thread, and branches on response.code. Zero hands the data to a
 * matching view callback; any other value shows the server's message. Every error path passes the
 * throwable to throwableStr with the Application. Every subscription goes to addDispose, so
 * terminateRunningTask can cancel all pending calls together, and the user record loaded at
 * construction supplies the user id for the balance and payment calls.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;
import android.support.annotation.NonNull;

import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.mvp.contract.GetLinkContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.SliceApi;
import com.nordelin.pointcloud.retrofit.request.SliceCreateModelReqData;
import com.nordelin.pointcloud.retrofit.response.ManufactureUnifiedOrderBean;
import com.nordelin.pointcloud.retrofit.response.OrderStateBean;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * @Description 获取生成的链接
 */

@ActivityScope
public class GetLinkPresenter extends BasePresenter<GetLinkContract.Model, GetLinkContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;
    private ScanApi mScanApi;
    private SliceApi mSliceApi;

    /**
     * Logged-in user record read from SpfManager in the constructor. It stays null when reading or
     * deserializing failed, which hasConstant reports. getUserBalance and paySlice dereference its
     * userId, so callers check hasConstant before using them.
     */
    private Constant mConstant;

    @Inject
    public GetLinkPresenter(GetLinkContract.Model model, GetLinkContract.View rootView, RxErrorHandler handler,
            Application application, ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi,
            ScanApi scanApi, SliceApi sliceApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
        this.mScanApi = scanApi;
        this.mSliceApi = sliceApi;
        // SpfManager.getObject fetches the value stored under the USER key, deSerialization turns
        // it back into an object, and the result is cast to Constant. An IOException or
        // ClassNotFoundException is printed and leaves mConstant null instead of failing
        // construction.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            mConstant = null;
        }
    }

    /**
     * True once the constructor has loaded a user record. The answer is fixed for this presenter's
     * life because mConstant is assigned only in the constructor.
     */
    public boolean hasConstant() {
        return mConstant != null;
    }

    /**
     * 申请一笔制造订单
     */
    public void getUnifiedOrder(long clientUid, long modelUid, long unitPriceOfTradingSites, int numOfTradingSites) {
        // The four arguments go to the API unchanged. Both the success and error callbacks hide
        // the loading indicator first, so any loading state the view raised is cleared whichever
        // way the call ends.
        Disposable subscribe = mNordelinApi.getUnifiedOrder(clientUid, modelUid, unitPriceOfTradingSites, numOfTradingSites)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                // The cast to ManufactureUnifiedOrderBean happens only on code
                                // zero; a non-zero code never reaches it.
                                mRootView.getUnifiedOrderRet((ManufactureUnifiedOrderBean) response.data);
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 获取订单状态
     *
     * @param out_trade_no 订单编号
     * @param money        支付金额
     */
    public void getOrderStatus(String out_trade_no, BigDecimal money) {
        // Only out_trade_no is sent. It and money are passed back unchanged, together with the
        // status, to getOrderStatusRet. Unlike the other calls here, neither callback touches the
        // loading indicator.
        Disposable subscribe = mNordelinApi.getOrderStatus(out_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.code == 0) {
                                mRootView.getOrderStatusRet(out_trade_no, money, (OrderStateBean) response.data);
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }


    /**
     * 获取用户余额<br>
     */
    public void getUserBalance() {
        // Sends the stored user's id. On code zero the balance goes to getUserBalanceRet without
        // hiding the loading indicator; only the non-zero and error paths hide it.
        Disposable subscribe = mScanApi.getUserBalance(mConstant.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (response.code == 0) {
                                mRootView.getUserBalanceRet((BigDecimal) response.data);
                            } else {
                                mRootView.hideLoading();
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * @param reqData            切片配置
     * @param phone              手机号
     * @param downSampleDistance 点云降采样强度
     */
    public void createModel(@NonNull SliceCreateModelReqData reqData, String phone, Double downSampleDistance) {
        // reqData is marked @NonNull, while phone and downSampleDistance are passed through as
        // given. The error callback shows throwable.getMessage() before passing the throwable on,
        // and it is the only failure path in this class that skips KLog.
        Disposable subscribe = mSliceApi.createModel(reqData, phone, downSampleDistance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netResponse -> {
                            mRootView.hideLoading();
                            if (netResponse.code == 0) {
                                mRootView.createModelRet();
                            } else {
                                mRootView.showMessage(netResponse.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            mRootView.showMessage(throwable.getMessage());
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * 支付云点点数
     *
     * @param projectId 项目ID
     * @param money     支付金额
     */
    public void paySlice(long projectId, BigDecimal money) {
        // Sends mConstant.userId together with projectId and money. Code zero calls the
        // argument-less paySliceRet, so the view learns only that the call succeeded.
        Disposable subscribe = mScanApi.paySlice(mConstant.userId, projectId, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == 0) {
                                mRootView.paySliceRet();
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        });
        addDispose(subscribe);
    }

    /**
     * Disposes every subscription added through addDispose, so callbacks of requests still in
     * flight no longer reach the view.
     */
    public void terminateRunningTask() {
        unDispose();
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first. The Application, error handler, image loader and app manager
        // references are then dropped, while the API clients and mConstant stay set.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
