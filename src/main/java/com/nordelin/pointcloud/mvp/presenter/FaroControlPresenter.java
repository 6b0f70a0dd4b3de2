/*
 * Lists the entries of a remote Samba folder and hands them to the FaroControl view.
 * setSmbConfig() must come first: it stores the connection config, points curRemoteFolder at the
 * share root and clears the listing cache. Each getSmsFileList() call reads mConfig and
 * curRemoteFolder on an IO thread, turns every SmbFile into an SmbFileEntity and delivers the list
 * on the main thread. The result is stored in saveFileList under the folder URL and then passed to
 * the view. The constructor also loads a serialized Constant from preferences and creates a
 * FaroDao.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;
import android.os.Parcel;

import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.mvp.contract.FaroControlContract;
import com.nordelin.pointcloud.mvp.model.entity.SmbFileEntity;
import com.nordelin.pointcloud.qpsamba.IConfig;
import com.nordelin.pointcloud.qpsamba.SambaHelper;
import com.nordelin.pointcloud.qpsamba.SambaUtil;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import jcifs.smb.SmbFile;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class FaroControlPresenter extends BasePresenter<FaroControlContract.Model, FaroControlContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private Constant mConstant;
    private FaroDao mFaroDao;
    private IConfig mConfig;
    /**
     * The folder URL to list next. It is set to the root by setSmbConfig() and to a chosen uri by
     * getSmsFileList(uri, ...), and it is also the key for saveFileList.
     */
    private String curRemoteFolder;
    /**
     * A listing cache keyed by folder URL. Listing the same folder again replaces its entry, and
     * setSmbConfig() empties the whole map.
     */
    HashMap<String, List<SmbFileEntity>> saveFileList = new HashMap<>();
    /**
     * The Disposable of the most recent listing, also handed to addDispose().
     */
    private Disposable subscribe;

    @Inject
    public FaroControlPresenter(FaroControlContract.Model model, FaroControlContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        // Reads the user object saved in preferences; if reading or deserializing fails, the stack
        // trace is printed and mConstant stays null.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        mFaroDao = new FaroDao();

    }

    public void saveDb(String boxId, boolean isSuccessed) {

    }


    /**
     * 获取faro文件列表
     *
     * @param uri
     */
    public void getSmsFileList(String uri, String curRemoteFolderName) {
        // Only the uri becomes the folder that the no-argument overload lists.
        curRemoteFolder = uri;

        KLog.e(uri);

        getSmsFileList();
    }

    public void getSmsFileList() {
        // The emitter runs on Schedulers.io(), so the SMB network calls stay off the main thread.
        subscribe = Observable.create(new ObservableOnSubscribe<List<SmbFileEntity>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<SmbFileEntity>> e) throws Exception {
                List<SmbFile> smbFileList = new ArrayList<>();
                // If listing fails, the exception is only logged and smbFileList stays empty. The
                // view then gets an empty list and the error consumer is not called.
                try {
                    smbFileList = SambaHelper.listFiles(mConfig, curRemoteFolder);
                } catch (Exception ex) {
                    KLog.e(ex);
                    ex.printStackTrace();
                }

                List<SmbFileEntity> fileList = new ArrayList<>();
                for (SmbFile file : smbFileList) {
                    // Each entry gets its own Parcel from Parcel.obtain() and has its fields
                    // copied one by one from the SmbFile.
                    SmbFileEntity entity = new SmbFileEntity(Parcel.obtain());
                    entity.name = file.getName();
                    entity.isDirectory = file.isDirectory();
                    entity.lastModifiedTime = file.getLastModified();
                    entity.length = file.length();
                    entity.path = file.getPath();
                    entity.parent = file.getParent();
                    fileList.add(entity);
                }

                // Emits exactly one list for each subscription.
                e.onNext(fileList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SmbFileEntity>>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull List<SmbFileEntity> smbFileEntities) throws Exception {
                // Caches the result first and then updates the view; both run on the main thread
                // because of observeOn.
                saveFileList.put(curRemoteFolder, smbFileEntities);
                mRootView.putFileList(smbFileEntities);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
                KLog.e(throwable);
                // Hides the loading indicator and then passes the error to throwableStr together
                // with the application context.
                mRootView.hideLoading();
                throwableStr(mApplication, throwable);
            }
        });
        // Registering the subscription lets the base presenter dispose it along with its other
        // subscriptions.
        addDispose(subscribe);      //请将 Disposable 添加到 CompositeDisposable 中统一管理
    }

    public void setSmbConfig(IConfig iConfig) {
        // Clears the cache before swapping config, because cached lists belong to the previous
        // server.
        saveFileList.clear();
        mConfig = iConfig;
        // Resets the listing target to the root URL that SambaUtil builds from the new config.
        curRemoteFolder = SambaUtil.getSmbRootURL(mConfig);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, and only then are the injected references dropped, so the
        // presenter no longer holds the Application or AppManager.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
