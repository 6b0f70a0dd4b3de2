/*
 * Backs a join-agreement screen with three requests: a list of retained parameters, the agreement
 * content, and an agreement file upload. Each request runs on the IO scheduler and delivers its
 * reply on the Android main thread. Loading is hidden on every path, code 0 calls the matching
 * view method, any other code shows the server message, and a throwable is logged and passed to
 * throwableStr. The agreement fetch and the upload both send the fixed value "common". All
 * subscriptions are registered through addDispose so onDestroy can cancel them.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.JoinAgreementContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class JoinAgreementPresenter
        extends BasePresenter<JoinAgreementContract.Model, JoinAgreementContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private NordelinApi mNordelinApi;

    @Inject
    public JoinAgreementPresenter(JoinAgreementContract.Model model, JoinAgreementContract.View rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , AppManager appManager
            , NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mNordelinApi = nordelinApi;
    }

    /**
     * Unlike the Incomes requests, this forwards response.data even when it is null on code 0.
     * getRetainedParamListRet must therefore accept a null value.
     */
    public void getRetainedParamList() {
        addDispose(mNordelinApi.getRetainedParamList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code== 0) {
                        mRootView.getRetainedParamListRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    public void getJoinAgreement() {
        // The hard-coded "common" is the same text sent as the second part in saveJoinAgreement,
        // so the fetch and the upload use one value.
        addDispose(mNordelinApi.getJoinAgreement("common")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code== 0) {
                        mRootView.getJoinAgreementRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    /**
     * Sends a two-part multipart request: the file under form field "file" with its own name, and
     * a plain-text part holding "common". The file must be non-null, because getName is called
     * before any request is made.
     */
    public void saveJoinAgreement(File file) {
        // OkHttp reads the file's bytes when the body is written during the request on the IO
        // thread, not here. A missing or unreadable file therefore ends up in the error callback
        // below.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody descriptionReq = RequestBody.create(MediaType.parse("text/plain"), "common");
        addDispose(mNordelinApi.saveJoinAgreement(body, descriptionReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code== 0) {
                        // The view gets no payload on success; only the response code is checked.
                        mRootView.saveJoinAgreementRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }

    /**
     * Disposal in super.onDestroy comes first, so no reply callback can run after the fields below
     * are set to null. mNordelinApi is left as it is.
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
