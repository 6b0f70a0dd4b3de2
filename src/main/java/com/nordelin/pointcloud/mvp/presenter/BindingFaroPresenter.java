/*
 * Both requests follow one pattern: call NordelinApi on the io scheduler, switch to the Android
 * main thread, register the subscription through addDispose, hide loading on every outcome, then
 * report either the result or a message to the view. A code of 0 sends data to
 * getMyPhotographicEquipmentRet or saveMyPhotographicEquipmentRet; any other code shows the server
 * message; a thrown error is logged and passed to throwableStr with the application.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.BindingFaroContract;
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
 * Loads and saves the user's photographic equipment binding through NordelinApi.
 */
@ActivityScope
public class BindingFaroPresenter extends BasePresenter<BindingFaroContract.Model, BindingFaroContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    @Inject
    public BindingFaroPresenter(BindingFaroContract.Model model, BindingFaroContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
    }

    public void getMyPhotographicEquipment(){
        addDispose(mNordelinApi.getMyPhotographicEquipment()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(peBeanResponse -> {
            mRootView.hideLoading();
            if(peBeanResponse.code == 0){
                // Unlike the order lists, data is not null-checked here, so the view callback must
                // accept null on a successful response.
                mRootView.getMyPhotographicEquipmentRet(peBeanResponse.data);
            }else{
                mRootView.showMessage(peBeanResponse.getMsg());
            }
        }, throwable -> {
            mRootView.hideLoading();
            KLog.e(throwable);
            throwableStr(mApplication, throwable);
        }));
    }

    /**
     * All six strings are forwarded to the API in the same order with no null, empty or format
     * check, so the caller decides what an unset value looks like.
     */
    public void saveMyPhotographicEquipment(String equipmentName, String faroId, String faro,  String faroMac, String  shengweiId, String  shengwei){
        addDispose(mNordelinApi.saveMyPhotographicEquipment(equipmentName, faroId, faro, faroMac, shengweiId, shengwei)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(peBeanResponse -> {
            mRootView.hideLoading();
            if(peBeanResponse.code == 0){
                mRootView.saveMyPhotographicEquipmentRet(peBeanResponse.data);
            }else{
                mRootView.showMessage(peBeanResponse.getMsg());
            }
        }, throwable -> {
            // Hiding loading first on the error path keeps the indicator from staying up after any
            // thrown error.
            mRootView.hideLoading();
            KLog.e(throwable);
            throwableStr(mApplication, throwable);
        }));
    }

    /**
     * Drops held references after the base cleanup; mNordelinApi stays set.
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
