/*
 * Keeps the camera photos recorded for one standing position and fills that list from the local
 * database or from a Wi-Fi SD card. setUUid and initAdapter must run first, because every query
 * keys on the stored UUID and the list methods call the adapter. getFileList reads the card's
 * folder listings through ScanApi, saves new files with CameraDao on the IO thread, then reloads
 * through getDbData. clearCamera empties the local copy only after the server answers code 0.
 * Every stream returns to the main thread and is bound to the view's lifecycle through life().
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.mvp.contract.CameraContract;
import com.nordelin.pointcloud.mvp.ui.adapter.CameraAdapter;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.ResponseBody;

/**
 * 相机板块: the camera photos of one standing position. The photos are listed from the Wi-Fi SD
 * card (flashair) by time: every file of the card's newest DCIM folder taken at or after the
 * chosen start time is recorded for this standing position (name, folder, card Wi-Fi), and
 * DownloadCameraFragment later downloads and uploads the recorded ones.
 */
@ActivityScope
public class CameraPresenter extends BasePresenter<CameraContract.Model, CameraContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    private Activity mActivity;

    private CameraDao mCameraDao;
    /**
     * Created once in initAdapter around mCameraEntities, so the list is changed in place and
     * notifyDataSetChanged is enough to redraw.
     */
    private CameraAdapter mAdapter;
    //该定点的相机照片
    private List<CameraEntity> mCameraEntities = new ArrayList<>();

    /**
     * All four come from setUUid; refreshFloorId later replaces only the floor id, which reaches
     * entities recorded after that call and not those already saved.
     */
    private String standingPositionUUID;
    private String projectName;
    private long projectId;
    private long floorPlanPictureId;

    @Inject
    public CameraPresenter(CameraContract.Model model, CameraContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        // The DAO is built here instead of being injected, one per presenter.
        this.mCameraDao = new CameraDao();
    }

    public void initAdapter() {
        // The null check keeps a repeated call from replacing the adapter the view already holds.
        if (mAdapter == null) {
            mAdapter = new CameraAdapter(mCameraEntities);
            mRootView.setAdapter(mAdapter);
        }
    }

    public void setUUid(String standingPositionUUID, String projectName, long projectId, long floorPlanPictureId) {
        this.standingPositionUUID = standingPositionUUID;
        this.projectName = projectName;
        this.projectId = projectId;
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void refreshFloorId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    /**
     * 读取本地该定点的相机照片
     */
    public void getDbData() {
        // The emitter sends one list and never completes. If the query throws, the error goes to
        // KLog::e and the loading indicator stays shown.
        Observable.create(e -> {
            e.onNext(mCameraDao.findCameraByUUID(standingPositionUUID));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    showList((List<CameraEntity>) o);
                    mRootView.hideLoading();
                }, KLog::e);
    }

    /**
     * Shows the given photos in place of the listed ones.
     */
    public void refreshData(List data) {
        // The cast is unchecked, so the caller must pass CameraEntity elements; a wrong type only
        // fails when the list is read.
        showList((List<CameraEntity>) data);
        mRootView.hideLoading();
    }

    private void showList(List<CameraEntity> cameras) {
        // Clearing and refilling the same list object keeps the adapter's reference valid.
        mCameraEntities.clear();
        mCameraEntities.addAll(cameras);
        mAdapter.notifyDataSetChanged();
        // An empty list leaves the view's visibility as it was; only a non-empty one calls
        // setViewVisible.
        if (mCameraEntities.size() > 0) {
            mRootView.setViewVisible();
        }
    }

    /**
     * 获取相机中startDate之后拍摄的照片: lists /DCIM on the card, then its newest folder, and
     * records each file taken at or after startDate ("yyyy-MM-dd HH:mm:ss") that this standing
     * position does not hold yet.
     */
    public void getFileList(String startDate) {
        long start;
        // A null or unparsable string ends the call with the time_error message before any loading
        // is shown or any request is made.
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(startDate).getTime();
        } catch (Exception e) {
            mRootView.showMessage(mApplication.getString(R.string.time_error));
            return;
        }
        mRootView.showLoading();
        // Read once before the requests and stamped on every new entity, with any double quotes
        // removed from the returned name.
        String wifiName = WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "");
        mScanApi.getFlashFile("/DCIM")
                .flatMap(response -> {
                    // The newest folder holds the latest photos.
                    FaroFile folder = new FaroFile();
                    // A directory replaces the current pick only when its createTime is strictly
                    // greater, so of two folders with equal times the first one listed stays.
                    for (FaroFile f : readList(response)) {
                        if (f.isDir && f.createTime > folder.createTime) {
                            folder = f;
                        }
                    }
                    // When no folder name was picked, an empty list flows on, so nothing is
                    // recorded and the message reports 0.
                    if (folder.fileName == null) {
                        return Flowable.<List<FaroFile>>just(new ArrayList<>());
                    }
                    // The second request lists the chosen folder; readList parses it on the IO
                    // thread.
                    return mScanApi.getFlashFile("/DCIM/" + folder.fileName).map(this::readList);
                })
                .map(files -> {
                    List<CameraEntity> added = new ArrayList<>();
                    for (FaroFile file : files) {
                        // A file is skipped if it is a directory, older than start, or already
                        // recorded by name under this UUID. A file taken exactly at start is kept:
                        // with start 5000, a createTime of 4999 is skipped and 5000 is recorded.
                        if (file.isDir || file.createTime < start
                                || mCameraDao.findCameraByUUID(standingPositionUUID, file.fileName).size() > 0) {
                            continue;
                        }
                        CameraEntity camera = new CameraEntity();
                        camera.setOriginalFileName(file.fileName);
                        // The parent must begin with "/DCIM/". The prefix and every remaining
                        // slash are removed, so "/DCIM/X/" becomes "X". A shorter parent throws
                        // and lands in the error branch.
                        camera.setParentFile(file.parent.substring("/DCIM/".length()).replace("/", ""));
                        camera.setWifiName(wifiName);
                        camera.setStandingPositionUUID(standingPositionUUID);
                        camera.setProjectName(projectName);
                        camera.setProjectId(projectId);
                        camera.setFloorPlanOictureId(floorPlanPictureId);
                        camera.setCaptureTime(file.createTime);
                        // captureTime keeps the card's time, while createTime records when the
                        // entry was added here.
                        camera.setCreateTime(System.currentTimeMillis());
                        // Each entity is saved as soon as it is built, so a failure later in the
                        // loop leaves the earlier ones saved.
                        mCameraDao.saveCamera(camera);
                        added.add(camera);
                    }
                    return added;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(added -> {
                    mRootView.hideLoading();
                    // dataChange and the reload run only when something new was recorded; the
                    // count message is shown either way.
                    if (added.size() > 0) {
                        mRootView.dataChange();
                        getDbData();
                    }
                    mRootView.showMessage(mApplication.getString(R.string.get_file_num, added.size()));
                }, throwable -> {
                    // Every failure, whether in a request, the listing or the parsing, ends with
                    // the same connect_time_out message.
                    KLog.e(throwable);
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.connect_time_out));
                });
    }

    private List<FaroFile> readList(ResponseBody response) throws IOException {
        List<FaroFile> files = new ArrayList<>();
        // ResponseBody.string reads the whole body and closes it, so each response can be parsed
        // only once.
        BufferedReader reader = new BufferedReader(new StringReader(response.string()));
        String line;
        while ((line = reader.readLine()) != null) {
            // Blank lines and the listing's header line are skipped; every other line is handed to
            // Util.FlashariData as one entry.
            if (!line.isEmpty() && !line.equals("WLANSD_FILELIST")) {
                files.add(Util.FlashariData(line));
            }
        }
        return files;
    }

    /**
     * 清空该定点的相机照片: on the server, then here.
     */
    public void clearCamera() {
        mScanApi.deleteCameras(standingPositionUUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    // Local rows and the shown list are cleared only for code 0; the server's
                    // message is shown in every case.
                    if (response.code == 0) {
                        mCameraDao.deleteCameraByUUID(standingPositionUUID);
                        mCameraEntities.clear();
                        mAdapter.notifyDataSetChanged();
                        mRootView.dataChange();
                    }
                    mRootView.showMessage(response.getMsg());
                }, throwable -> {
                    // On failure nothing local is deleted, so the list still matches the database.
                    KLog.e(throwable);
                    mRootView.showMessage(mApplication.getString(R.string.connect_time_out));
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // None of these fields may be used after destruction.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mActivity = null;
    }
}
