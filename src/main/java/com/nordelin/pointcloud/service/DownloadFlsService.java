/*
 * Runs as a sticky background service that copies scan folders from the scanner's SMB share or a
 * mounted USB disk into local storage, checks them against SHA256SUM, zips them, and sends the
 * zips to OSS and the app server. A polling thread runs startDownloadTask every five seconds and
 * sends each pending FlsEntity through downloadFromFaro or downloadFromUsbDisk, depending on
 * downloadOnline. FlsEvent messages start a USB pass through startDetectFromUsb or stop upload
 * work. Progress lives in persisted flags on each FlsEntity, so an interrupted step resumes at the
 * first unset flag, and each change is announced with a FlsListEvent.
 */
package com.nordelin.pointcloud.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.storage.StorageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.dialog.NordelinDialogs;
import com.nordelin.pointcloud.event.FaroChangeEvent;
import com.nordelin.pointcloud.event.FlsEvent;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.event.UsbStateUpdateEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.oss.PauseableUploadRequest;
import com.nordelin.pointcloud.oss.PauseableUploadResult;
import com.nordelin.pointcloud.oss.PauseableUploadTask;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.nordelin.pointcloud.utils.DeviceStateManager;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.FileUtils;
import com.nordelin.pointcloud.utils.ZipControl;
import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import javax.inject.Inject;

import jcifs.smb.SmbFile;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Fields here are shared between the main thread, the polling thread and short-lived worker
 * threads; only isDowning, downloadOnline and autoDownloadRunning are declared volatile.
 */
public class DownloadFlsService extends BaseService {

    String faroSmbIp = BaseUrl.faroIp;


    /**
     * Checksum list inside each scan folder. Each line must split on single spaces into exactly
     * two parts: an uppercase hex SHA-256 and a file name marked with '*'.
     */
    private static final String SHA_SUM_FILE_NAME = "SHA256SUM";
    /**
     * Holds the SHA-256 of SHA256SUM itself on its first line. Its presence on the source also
     * serves as the scan-finished signal in isFaroScanFinished and isFaroScanFinishedUD.
     */
    private static final String SHA_SUM_SHA_FILE_NAME = "SHA256SUM.sha";

    /**
     * Project picked by the last USB_GET event. It is written on that event's worker thread and
     * read by startDetect and startDetectFromUsb to limit their queries to one project.
     */
    private long downProjectId;
    /**
     * Project filter for updateFls: -1 selects unuploaded rows of every project, and any other
     * value restricts the query to that project.
     */
    private long upProjectId;

    /**
     * Retrofit API injected by the Dagger component in init; updateToAppServer is its only user.
     */
    @Inject
    ScanApi mScanApi;
    /**
     * Created in init and bound to the looper of the thread running init. showMessage posts text
     * here so Toasts are shown on that thread even when worker threads ask for them.
     */
    Handler mainHandler;

    private FaroFlsDao mFaroFlsDao;
    private FaroDao mFaroDao;
    private StandingsDao mStandingsDao;
    /**
     * Rx subscriptions created by the upload chain; a STOP event disposes all of them and clears
     * the list.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Multipart OSS uploads started by uploadToOss, kept so that a STOP event can pause them.
     */
    private List<PauseableUploadTask> mPauseableUploadTask = new ArrayList<>();
    /**
     * True while a USB pass is starting or running. Volatile because the main-thread event handler
     * reads it while worker threads clear it.
     */
    private volatile boolean isDowning;
    /**
     * Cleared whenever an upload step ends or fails, and by STOP.
     */
    private boolean isUpdating;
    /**
     * Transfer source for the polling loop: true reads from the scanner share, false from a USB
     * disk. It is static so other components can read and switch it through the accessors; the USB
     * receiver sets it to false after confirmation.
     */
    private volatile static boolean downloadOnline = true;
    /**
     * Keeps startDownloadTask looping. onDestroy clears it, and the loop ends after its current
     * pass and sleep.
     */
    private volatile boolean autoDownloadRunning = true;
    public static boolean isDownloadOnline() {
        return downloadOnline;
    }

    public static void setDownloadOnline(boolean downloadOnline) {
        DownloadFlsService.downloadOnline = downloadOnline;
    }

    /**
     * Public monitor shared with other code. downloadFromFaro checks that the row still exists and
     * marks it started while holding this lock, so any deletion that also locks on it cannot fall
     * between those two steps.
     */
    public final static Object DELETE_LOCK = new Object();

    private boolean usbAttached;

    /**
     * Returns a bare Binder with no methods, so a bound client gets no service API. Control
     * reaches this class through the FlsEvent subscriber and the USB receiver.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind: ");
        return new Binder();
    }

    /**
     * Wires the service in order: injects mScanApi, creates the three DAOs, builds the Toast
     * handler, refreshes the scanner IP, registers the USB receiver and finally starts the polling
     * thread. The handler must exist before the thread starts, because processDownload can reach
     * showMessage through getUsbDiskPath.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void init() {
        DaggerServiceComponent.builder().appComponent(((App) getApplication()).getAppComponent()).build().inject(this);
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();
        mStandingsDao = new StandingsDao();
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Toast.makeText(DownloadFlsService.this, msg.obj + "", Toast.LENGTH_SHORT).show();
            }
        };
        boolean hasFaroDevice = DeviceUtils.getInstance().hasFaroDevice();
        if (hasFaroDevice) {
            DeviceInfo faroDevice = DeviceUtils.getInstance().getFaroDevice();
            // Writing BaseUrl.faroIp updates the app-wide address as well as this service's own
            // copy.
            BaseUrl.faroIp = faroDevice.ip;
            faroSmbIp = BaseUrl.faroIp;
        }
        initUsbBroadcastReceiver();
        // The polling loop never returns while autoDownloadRunning is true, and it blocks on DAO
        // calls, SMB I/O and sleeps, so it runs on its own plain thread.
        new Thread(this::startDownloadTask).start();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent itself
     * is ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Handles FlsEvent on the main thread: USB_GET starts one USB pass unless one is already
     * active, and STOP cancels upload work. The scanner IP is refreshed first so that any SMB path
     * built afterwards uses the current device.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FlsEvent event) {
        boolean hasFaroDevice = DeviceUtils.getInstance().hasFaroDevice();
        if (hasFaroDevice) {
            DeviceInfo faroDevice = DeviceUtils.getInstance().getFaroDevice();
            BaseUrl.faroIp = faroDevice.ip;
            faroSmbIp = BaseUrl.faroIp;
        }

        switch (event.type) {
            case FlsEvent.USB_GET:
                KLog.e("收到 FlsEvent isDowning:" + isDowning);
                // isDowning is set before the worker thread starts. A second USB_GET that arrives
                // in the meantime therefore only gets the downloading message instead of starting
                // a parallel pass.
                if (isDowning) {
                    if (event.showMsg) {
                        showMessage(getString(R.string.downloading));
                    }
                } else {
                    isDowning = true;
                    new Thread(()->{
                        downProjectId = event.downProjectId;
                        // FaroEntity rows of the project that have a standing position but no OSS
                        // path get their FlsEntity rebuilt by updateFlsData before the pass
                        // starts, with scanning, startDown and downFail false.
                        List<FaroEntity> faros = mFaroDao.findFaroByProjectId(downProjectId);
                        for (FaroEntity faro : faros) {
                            if (TextUtils.isEmpty(faro.getOsspath()) && !TextUtils.isEmpty(faro.getStandingPositionUUID())) {
                                updateFlsData(faro);
                            }
                        }
                        startDetectFromUsb(event.showMsg);
                    }).start();

                }
                break;
            // STOP disposes every Rx chain and pauses every running OSS upload, then forgets them.
            // It does not stop the polling thread or a USB pass already in progress.
            case FlsEvent.STOP:
                KLog.e("DownloadFlsService  收到停止");
                for (Disposable disposable : mDisposables) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                mDisposables.clear();
                for (PauseableUploadTask Task : mPauseableUploadTask) {
                    if (Task != null && !Task.isPause()) {
                        Task.pause();
                    }
                }
                mPauseableUploadTask.clear(); //特殊情况清理一下
                isUpdating = false;
                break;
            default:
                break;
        }
    }

    /**
     * 定时处理fls下载
     */
    private void startDownloadTask() {
        // Each pass clears downFail on the rows from getFaroFlssByNoDown so that earlier failures
        // are retried, refreshes the list UI, then runs processDownload. Because the 5000 ms sleep
        // comes after the work, a pass begins about five seconds after the previous one ends,
        // however long that one took.
        while (autoDownloadRunning) {
            List<FlsEntity> flss = mFaroFlsDao.getFaroFlssByNoDown();
            //初始状态
            for (FlsEntity flsEntity : flss) {
                flsEntity.downFail = false;
            }
            mFaroFlsDao.updateFlss(flss);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
            processDownload();
            //间隔5秒
            try {
                // An interrupt only cuts this sleep short; the loop goes on as long as
                // autoDownloadRunning stays true.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                KLog.e(e);
            }
        }
    }

    /**
     * fls下载 具体处理
     */
    private void processDownload() {
        // Walks every row not yet downloaded and reads downloadOnline and the device state again
        // for each row, so a source switch in the middle of a pass applies to the remaining rows.
        // A missing connection or disk marks only that row failed, announces it, and moves on.
        List<FlsEntity> flss = mFaroFlsDao.getFaroFlssByIsDown(false);
        if (flss.size() == 0) {
            return;
        }
        for (FlsEntity flsEntity : flss) {
            if (downloadOnline) {
                // faro下载
                Boolean faroConnected = DeviceStateManager.getInstance().isFaroConnected();
                if (!faroConnected) {
                    KLog.d("未连接faro,停止处理下载");
                    flsEntity.downFail = true;
                    flsEntity.startDown = false;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                    continue; // 继续处理下一个
                }

                downloadFromFaro(flsEntity);
            } else {
                // u盘下载
                String rootUdPath = getUsbDiskPath();
                // getUsbDiskPath shows a Toast each time it finds no disk, so with no disk
                // attached every pending row in the pass produces its own message.
                if (rootUdPath == null) {
                    KLog.d("未获取到有效U盘路径，停止处理下载");
                    flsEntity.downFail = true;
                    flsEntity.startDown = false;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                    continue;
                }

                downloadFromUsbDisk(flsEntity, rootUdPath);
            }
        }
    }

    /**
     * 从faro离线下载fls
     */
    private void downloadFromFaro(FlsEntity flsEntity) {
        // Moves one row through three resumable stages: wait for the scan to finish, copy and
        // verify the folder over SMB, then zip it. A stage is skipped when its flag is already
        // set, and the copy flag is persisted as soon as the copy succeeds. A failure while
        // zipping therefore leaves flsFinished true, and the next pass zips without copying again.
        // Any exception marks the row failed and stores its message in downloadErrorMsg.
        KLog.e("start download:" + flsEntity.toString());
        // 判断是否已被删除
        synchronized (DELETE_LOCK) {
            // No stored row for this standing UUID means the row was deleted elsewhere; the method
            // drops it and only asks the list to refresh.
            List<FlsEntity> entities = mFaroFlsDao.findFlsByStandUUID(flsEntity.getStandingPositionUUID());
            if (entities.size() == 0) {
                KLog.e("此站点已被删除，停止下载文件");
                EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                return;
            }

            flsEntity.startDown = true;
            flsEntity.downFail = false;
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(flsEntity));
        }

        try {
            // Completion is judged by SHA256SUM.sha appearing on the share. While it is absent,
            // scanning stays true and this pass skips both the copy and the zip stage.
            if (flsEntity.scanning) {
                KLog.i("检查是否扫描完成");
                boolean scanFinished = isFaroScanFinished(flsEntity);
                if (scanFinished) {
                    flsEntity.scanning = false;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                }
            }

            // The local folder keeps the .fls name: originalFileName 'Scan001.fls' gives
            // <external>/ScanProject/flsFiles/Scan001.fls/. The trailing slash matters because
            // names from SHA256SUM are appended directly.
            String localFlsDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + flsEntity.originalFileName + "/";
            if (!flsEntity.scanning) {
                KLog.i("扫描完成");

                //fls-part1 copy
                if (!flsEntity.flsFinished) {
                    KLog.i("开始取回");
                    String smbFlsDirPath = "smb://" + faroSmbIp + "/Scans/Scans/" + flsEntity.originalFileName + "/";
                    copyAndCheckSmbFlsFiles(smbFlsDirPath, localFlsDirPath);
                    //fls-part1 save db data
                    flsEntity.flsFinished = true;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                }
                KLog.i("取回完成");

                //fls-part2 zip
                if (!flsEntity.zipFinished) {
                    KLog.i("开始压缩");
                    File flsDir = new File(localFlsDirPath);
                    if (!flsDir.exists()) {
                        throw new Exception("待压缩文件夹不存在");
                    }
                    // The zip sits beside the folder, so 'Scan001.fls' becomes
                    // flsFiles/Scan001.zip. Any older zip is deleted first so that ZipFolder
                    // writes a fresh archive.
                    File zipFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + flsEntity.originalFileName.replaceAll(".fls", ".zip"));
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    ZipControl.ZipFolder(flsDir.getAbsolutePath(), zipFile.getAbsolutePath());

                    //check zip file result
                    File zipFileCopy = new File(zipFile.getAbsolutePath());
                    // The archive must exist, be non-empty and open as a ZipFile before the source
                    // folder is deleted. Otherwise the exception keeps the folder for a retry, and
                    // flsFinished stays true, so no recopy is needed.
                    if (!zipFileCopy.exists() || zipFileCopy.length() == 0 || !checkZipFile(zipFileCopy)) {
                        throw new Exception("invalid compress file");
                    }
                    flsEntity.zipFinished = true;

                    // delete flsFiles and all files in it, only when zip file success
                    FileUtils.deleteDirectory(flsDir);
                    // Object key later used by uploadToOss; project 'P1' and Scan001.zip give
                    // fieldFiles/P1/faro/Scan001.zip.
                    flsEntity.OSSPath = "fieldFiles/" + flsEntity.projectName + "/faro/" + zipFileCopy.getName();
                    flsEntity.zipFilePath = zipFileCopy.getAbsolutePath();
                }

                // zipFinished, OSSPath and zipFilePath are first persisted here, in the same
                // update that clears startDown.
                flsEntity.startDown = false;
                mFaroFlsDao.updateFls(flsEntity);
                EventBus.getDefault().post(new FlsListEvent(flsEntity));
                KLog.i("压缩完成");
            }

        } catch (Exception e) {
            KLog.e(e);
            flsEntity.downFail = true;
            flsEntity.downloadErrorMsg = e.getMessage();
            flsEntity.startDown = false;
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(flsEntity));
        }
    }

    /**
     * 从U盘离线下载fls具体处理
     */
    private void downloadFromUsbDisk(FlsEntity flsEntity, String rootUdPath) {
        // Same three-stage flow as downloadFromFaro, but the source is the mounted disk under
        // <rootUdPath>/Scans/<originalFileName>/, read with plain file I/O.
        KLog.e("start download:" + flsEntity.toString());
        // 判断是否已被删除
        List<FlsEntity> entities = mFaroFlsDao.findFlsByStandUUID(flsEntity.getStandingPositionUUID());
        if (entities.size() == 0) {
            KLog.e("此站点已被删除，停止下载文件");
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
            return;
        }


        flsEntity.startDown = true;
        flsEntity.downFail = false;
        // 更新fls状态
        mFaroFlsDao.updateFls(flsEntity);
        EventBus.getDefault().post(new FlsListEvent(flsEntity));
        /*
            往下，做扫描完成判断 // 本地复制fls // 本地文件压缩
         */
        try {

            if (flsEntity.scanning) {
                KLog.i("检查是否扫描完成");
                // The disk copy counts as finished once SHA256SUM.sha exists in the folder; a
                // missing folder simply reads as not finished.
                boolean scanFinished = isFaroScanFinishedUD(flsEntity, rootUdPath);
                if (scanFinished) {
                    flsEntity.scanning = false;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                }
            }

            String localFlsDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + flsEntity.originalFileName + "/";
            if (!flsEntity.scanning) {
                KLog.i("扫描完成");

                //fls-part1 copy
                if (!flsEntity.flsFinished) {
                    KLog.i("开始取回");
                    String udFlsDirPath = rootUdPath + "/Scans/" + flsEntity.originalFileName + "/";
                    // Copies both checksum files, then every listed file, checking each digest. A
                    // mismatch throws and leaves flsFinished false, so the whole folder is copied
                    // again on a later pass.
                    copyAndCheckUdFlsFiles(udFlsDirPath, localFlsDirPath);
                    //fls-part1 save db data
                    flsEntity.flsFinished = true;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                }
                KLog.i("取回完成");

                //fls-part2 zip
                if (!flsEntity.zipFinished) {
                    KLog.i("开始压缩");
                    File flsDir = new File(localFlsDirPath);
                    if (!flsDir.exists()) {
                        throw new Exception("待压缩文件夹不存在");
                    }
                    File zipFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + flsEntity.originalFileName.replaceAll(".fls", ".zip"));
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    ZipControl.ZipFolder(flsDir.getAbsolutePath(), zipFile.getAbsolutePath());

                    //check zip file result
                    File zipFileCopy = new File(zipFile.getAbsolutePath());
                    // Only a readable, non-empty archive lets the copied folder be deleted, just
                    // as on the share path.
                    if (!zipFileCopy.exists() || zipFileCopy.length() == 0 || !checkZipFile(zipFileCopy)) {
                        throw new Exception("invalid compress file");
                    }
                    flsEntity.zipFinished = true;

                    // delete flsFiles and all files in it, only when zip file success
                    FileUtils.deleteDirectory(flsDir);
                    flsEntity.OSSPath = "fieldFiles/" + flsEntity.projectName + "/faro/" + zipFileCopy.getName();
                    flsEntity.zipFilePath = zipFileCopy.getAbsolutePath();
                }

                flsEntity.startDown = false;
                mFaroFlsDao.updateFls(flsEntity);
                EventBus.getDefault().post(new FlsListEvent(flsEntity));
                KLog.i("压缩完成");
            }

        } catch (Exception e) {
            KLog.e(e);
            flsEntity.downFail = true;
            flsEntity.downloadErrorMsg = e.getMessage();
            flsEntity.startDown = false;
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(flsEntity));
        }
    }


    /**
     * 获取U盘存储路径
     *
     * @return 存储路径
     */
    private String getUsbDiskPath() {
        // Lists storage volumes through the StorageManager methods getVolumePaths and
        // getVolumeState, called by reflection. A volume qualifies when its path lacks 'emulated'
        // and its state is 'mounted'; when several qualify, the last one listed wins. Returns null
        // after a Toast when none qualifies, the root is not an existing directory, or reflection
        // throws.
        String rootUdPath = null;
        try {
            StorageManager mStorageManager = (StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

            @SuppressLint("PrivateApi") Method getVolumeList = mStorageManager.getClass().getMethod("getVolumePaths");
            String[] paths = (String[]) getVolumeList.invoke(mStorageManager);
            for (String path : paths) {
                KLog.i("path:" + path);
                Method getVolumeState = mStorageManager.getClass().getMethod("getVolumeState", String.class);
                String state = (String) getVolumeState.invoke(mStorageManager, path);

                // 需过滤掉 路径为 /storage/emulated 的内置闪存 和非 mounted 状态的存储
                if (!path.contains("emulated") && "mounted".equals(state)) {
                    KLog.i("usb disk has found! path :" + path);
                    rootUdPath = path;
                }

            }
            if (rootUdPath == null) {
                showMessage("未找到U盘，请插入U盘或稍后重试");
            } else {
                // 判断根目录文件夹存在
                File rootUdDir = new File(rootUdPath);
                // A reported path that does not exist as a directory is rejected as well.
                if (!rootUdDir.exists() || !rootUdDir.isDirectory()) {
                    showMessage("U盘根文件夹不存在");
                    rootUdPath = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(e.getMessage());
            rootUdPath = null;
        }
        return rootUdPath;
    }

    /**
     * Asks the share whether SHA256SUM.sha exists in the scan folder. SMB errors propagate to the
     * caller's catch and end as a failed download.
     */
    private boolean isFaroScanFinished(FlsEntity flsEntity) throws Exception {
        SmbFile sumShaFile = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/" + flsEntity.originalFileName + "/" + SHA_SUM_SHA_FILE_NAME);
        // 若sha文件存在 则扫描完成
        return sumShaFile.exists();
    }

    /**
     * Local-file counterpart of isFaroScanFinished: true only when SHA256SUM.sha is present in the
     * folder on the disk.
     */
    private boolean isFaroScanFinishedUD(FlsEntity flsEntity, String rootUdPath) {
        File sumShaFile = new File(rootUdPath + "/Scans/" + flsEntity.originalFileName + "/" + SHA_SUM_SHA_FILE_NAME);
        // 若sha文件存在 则扫描完成
        return sumShaFile.exists();
    }

    /**
     * Handles the first pending row of downProjectId over SMB, then calls itself to take the next
     * one. The recursion stops when no row is left, which clears isDowning and posts
     * StandEvent.AUTO_START. Rows from getFaroFlssByIsDown are preferred, with getFaroFlssByNoDown
     * as a fallback. Each row waits for the scan log to report completion, then it is copied with
     * copyToSDcard, verified with checkFlsFiles and zipped.
     */
    private void startDetect(boolean showMsg) {
        Boolean faroConnected = DeviceStateManager.getInstance().isFaroConnected();
        if (!faroConnected) {
            if (showMsg) {
                showMessage("Faro未连接，退出下载");
            }
            return;
        }
        List<FlsEntity> flsEntities = mFaroFlsDao.getFaroFlssByIsDown(downProjectId, false);
        KLog.e("startDetect downProjectId:" + downProjectId + "  flsEntities:" + flsEntities.size());
        if (flsEntities.size() == 0) {
            flsEntities = mFaroFlsDao.getFaroFlssByNoDown(downProjectId);
            KLog.e("getFaroFlssByIsDown size is 0 look for getFaroFlssByNoDown size:" + flsEntities.size());
        }
        if (flsEntities.size() == 0) {
            KLog.e("没有需要下载的Fls");
            isDowning = false;
            if (showMsg) {
                showMessage(getString(R.string.no_down_fls));
            }
            EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
            return;
        }
        if (showMsg) {
            showMessage(getString(R.string.start_down));
        }
        isDowning = true;
        boolean isProcessFinished = false;
        FlsEntity flsEntity = flsEntities.get(0);
        KLog.e("flsEntity:" + flsEntity.toString());

        // tryCount 1 ends the row at its first exception. tryScanCount 20 allows 20 polls that
        // still see scanning, each after a 5 s sleep, so a row waits about 100 s before it is
        // marked failed.
        int tryCount = 1;
        int tryScanCount = 20;
        while (!isProcessFinished) {
            try {
                //间隔5秒
                Thread.sleep(5000);
                // faroScanning runs before the deletion lookup, so a row deleted during the wait
                // ends the loop on the next poll without being marked.
                boolean isScanning = faroScanning(flsEntity);
                List<FlsEntity> findFlses = mFaroFlsDao.findFlsByStandUUID(flsEntity.getStandingPositionUUID());
                KLog.e("正在检测扫描 是否在扫描 " + flsEntity.originalFileName + " " + isScanning + "  " + findFlses.size());
                if (findFlses.size() == 0) {
                    KLog.e("该fls已被删除");
                    break;
                } else {
                    if (isScanning) {
                        tryScanCount--;
                        if (tryScanCount == 0) {
                            flsEntity.scanning = false;
                            flsEntity.startDown = false;
                            flsEntity.downFail = true;
                            mFaroFlsDao.updateFls(flsEntity);
                            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                            break;
                        }
                        // continue skips the copy stage and returns to the 5 s sleep for another
                        // poll.
                        continue;
                    } else {
                        flsEntity.scanning = false;
                        flsEntity.startDown = true;
                        flsEntity.downFail = false;
                        mFaroFlsDao.updateFls(flsEntity);
                        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                    }
                    //获取fls文件 存到本地
                    File toFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + flsEntity.originalFileName);
                    if (!flsEntity.flsFinished) {
                        showMessage("即将从扫描仪取回文件:" + flsEntity.originalFileName);
                        Thread.sleep(10000);
                        SmbFile flsFile = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/" + flsEntity.originalFileName + "/");
                        if (!flsFile.exists()) {
                            KLog.e(flsEntity.originalFileName + "  flsFile为空");
                            flsEntity.downFail = true;
                            flsEntity.scanning = false;
                            flsEntity.startDown = false;
                            mFaroFlsDao.updateFls(flsEntity);
                            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                            break;
                        }
                        // Any earlier local copy is removed first so that files from a previous
                        // attempt cannot mix with the new copy.
                        if (toFile.exists()) {
                            FileUtils.deleteQuietly(toFile);
                        }

                        long currentTime = System.currentTimeMillis();
                        KLog.e("正在复制到sdcard");

                        copyToSDcard(flsFile, toFile, flsEntity.originalFileName);
                        KLog.e("复制完毕 耗时：" + (System.currentTimeMillis() - currentTime) / 1000 + " 秒");

                        // The checksum check runs only after the whole tree is copied. A failure
                        // throws, and with tryCount 1 the catch marks the row failed.
                        if (checkFlsFiles(toFile.getAbsolutePath())) {
                            flsEntity.flsFinished = true;
                            flsEntity.downFail = false;
                            mFaroFlsDao.updateFls(flsEntity);
                            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                        } else {
                            showMessage("文件校验失败");
                            throw new Exception("文件校验失败");
                        }

                    }
                    if (!flsEntity.zipFinished) {
                        KLog.e(flsEntity.originalFileName + " 正在压缩成zip");
                        showMessage(flsEntity.originalFileName + " 正在压缩成zip");
                        // The zip is created in flsFiles beside the copied folder, for example
                        // Scan001.fls becomes Scan001.zip.
                        File zipFile = new File(toFile.getParentFile(), flsEntity.originalFileName.replaceAll(".fls", ".zip"));
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                        ZipControl.ZipFolder(toFile.getAbsolutePath(), zipFile.getAbsolutePath());
                        KLog.e(flsEntity.originalFileName + "压缩完成");

                        File zipFileCopy = new File(zipFile.getAbsolutePath());
                        if (!zipFileCopy.exists() || zipFileCopy.length() == 0 || !checkZipFile(zipFileCopy)) {
                            showMessage("无效的压缩文件，重新压缩");
                            throw new Exception("invalid compress file");
                        }

                        flsEntity.zipFinished = true;

                        // delete flsFiles and all files in it, only when zip file success
                        FileUtils.deleteQuietly(toFile);

                        flsEntity.OSSPath = "fieldFiles/" + flsEntity.projectName + "/faro/" + zipFileCopy.getName();
                        flsEntity.zipFilePath = zipFileCopy.getAbsolutePath();
                        mFaroFlsDao.updateFls(flsEntity);
                        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                        // AUTO_START is posted only after this row has a checked zip and its paths
                        // are stored.
                        EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
                    }
                    isProcessFinished = true;
                }
            } catch (Exception e) {
                KLog.e(e);
                // faroScanning 抛出的log不存在异常 直接结束
                if ("log文件不存在".equals(e.getMessage())) {
                    break;
                }
                tryCount--;
                if (tryCount == 0) {
                    flsEntity.downFail = true;
                    flsEntity.startDown = false;
                    flsEntity.scanning = false;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                    break;
                }
            }
        }
        // 继续处理下一个

        startDetect(false);
    }

    /**
     * 从U盘离线下载
     */
    private void startDetectFromUsb(boolean showMsg) {

        // Runs the USB pass for downProjectId: it requires the scanner to be disconnected, finds
        // the disk volume, handles the first row not yet downloaded, and calls itself again. Each
        // recursive call repeats the volume lookup and the query. Every early exit clears
        // isDowning, so a later USB_GET can start a new pass.
        boolean faroConnected = DeviceStateManager.getInstance().isFaroConnected();
        if (faroConnected) {
            showMessage("请先断开Faro连接");
            isDowning = false;
            return;
        }

        String rootUdPath = null;
        StorageManager mStorageManager = (StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        try {
            @SuppressLint("PrivateApi") Method getVolumeList = mStorageManager.getClass().getMethod("getVolumePaths");
            String[] paths = (String[]) getVolumeList.invoke(mStorageManager);
            for (String path : paths) {
                KLog.i("path:" + path);
                Method getVolumeState = mStorageManager.getClass().getMethod("getVolumeState", String.class);
                String state = (String) getVolumeState.invoke(mStorageManager, path);

                // 需过滤掉 路径为 /storage/emulated 的内置闪存 和非 mounted 状态的存储
                if (!path.contains("emulated") && "mounted".equals(state)) {
                    KLog.i("usb disk has found! path :" + path);
                    rootUdPath = path;
                }

            }
            if (rootUdPath == null) {
                isDowning = false;
                showMessage("未找到U盘，请插入U盘或稍后重试");
                return;
            } else {
                // 判断根目录文件夹存在
                File rootUdDir = new File(rootUdPath);
                if (!rootUdDir.exists() || !rootUdDir.isDirectory()) {
                    isDowning = false;
                    showMessage("U盘根文件夹不存在");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(e.getMessage());
            isDowning = false;
            return;
        }

        // Unlike startDetect there is no fallback to getFaroFlssByNoDown here; only rows from
        // getFaroFlssByIsDown are taken.
        List<FlsEntity> flsEntities = mFaroFlsDao.getFaroFlssByIsDown(downProjectId, false);
        KLog.e("startDetect downProjectId:" + downProjectId + "  flsEntities:" + flsEntities.size());
        if (flsEntities.size() == 0) {
            KLog.e("没有需要下载的Fls");
            isDowning = false;
            showMessage(getString(R.string.no_down_fls));
            return;
        }

        if (showMsg) {
            showMessage(getString(R.string.start_down));
        }
        isDowning = true;
        FlsEntity flsEntity = flsEntities.get(0);
        KLog.e("flsEntity:" + flsEntity.toString());
        try {

            // 判断是否已被删除
            List<FlsEntity> entities = mFaroFlsDao.findFlsByStandUUID(flsEntity.getStandingPositionUUID());
            if (entities.size() == 0) {
                KLog.e("该fls已被删除");
                // 结束处理 递归处理
                startDetectFromUsb(showMsg);
                return;
            }
            flsEntity.startDown = true;
            flsEntity.downFail = false;
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));

            // copy
            String toFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + flsEntity.originalFileName;
            String fromFilePath = rootUdPath + "/Scans/" + flsEntity.originalFileName + "/";
            // The boolean from FileUtils.copyDir decides the outcome. false marks the row failed
            // and re-enters the pass through recursion; true persists flsFinished.
            if (!flsEntity.flsFinished) {
                showMessage(flsEntity.originalFileName + ":正在获取文件");
                File toFile = new File(toFilePath);
                if (toFile.exists()) {
                    FileUtils.deleteQuietly(toFile);
                }

                File root = new File(fromFilePath);
                if (!root.exists()) {
                    showMessage("USB文件不存在");
                    flsEntity.downFail = true;
                    flsEntity.scanning = false;
                    flsEntity.startDown = false;
                    mFaroFlsDao.updateFls(flsEntity);
                    // This failure posts a FlsListEvent.ONE carrying the row rather than a full
                    // REFRESH.
                    FlsListEvent refreshEvent = new FlsListEvent(FlsListEvent.ONE);
                    refreshEvent.setOne(flsEntity);
                    EventBus.getDefault().post(refreshEvent);
                    // 结束处理 递归处理
                    startDetectFromUsb(showMsg);
                    return;
                }

                long currentTime = System.currentTimeMillis();
                KLog.e("正在复制到sdcard");

                boolean copyResult = FileUtils.copyDir(fromFilePath, toFilePath);
                if (!copyResult) {
                    KLog.e(flsEntity.originalFileName + "文件复制失败");
                    if (showMsg) {
                        showMessage(flsEntity.originalFileName + "文件复制失败");
                    }
                    flsEntity.downFail = true;
                    flsEntity.scanning = false;
                    flsEntity.startDown = false;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                    // 结束处理 递归处理
                    startDetectFromUsb(showMsg);
                    return;
                } else {
                    flsEntity.flsFinished = true;
                    flsEntity.downFail = false;
                    KLog.e("复制完毕 耗时：" + (System.currentTimeMillis() - currentTime) / 1000 + " 秒");
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                }
            }
            // 本地文件压缩
            if (!flsEntity.zipFinished) {
                KLog.e(flsEntity.originalFileName + " 正在压缩成zip");
                showMessage(flsEntity.originalFileName + " 正在压缩成zip");
                File toFile = new File(toFilePath);
                File zipFile = new File(toFile.getParentFile(), flsEntity.originalFileName.replaceAll(".fls", ".zip"));
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                ZipControl.ZipFolder(toFile.getAbsolutePath(), zipFile.getAbsolutePath());
                KLog.e(flsEntity.originalFileName + "压缩完成");
                flsEntity.zipFinished = true;
                FileUtils.deleteQuietly(toFile);
                flsEntity.OSSPath = "fieldFiles/" + flsEntity.projectName + "/faro/" + zipFile.getName();
                flsEntity.zipFilePath = zipFile.getAbsolutePath();
                mFaroFlsDao.updateFls(flsEntity);
                EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
            }
        } catch (Exception e) {
            // An exception marks the row failed but does not end the pass; the recursive call
            // below runs the volume lookup and the query again.
            KLog.e(e);
            flsEntity.downFail = true;
            flsEntity.startDown = false;
            flsEntity.scanning = false;
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
        }
        // 继续处理下一个

        startDetectFromUsb(showMsg);
    }

    /**
     * Copies a scan folder from the share into localDirPath, driven by SHA256SUM. First both
     * checksum files are copied and SHA256SUM is checked against the digest in SHA256SUM.sha; then
     * each listed file is copied and its SHA-256 compared. Both directory paths must end with '/'
     * because names are appended directly. The first malformed line, escaping path, missing file
     * or digest mismatch throws, and files already copied stay in place.
     */
    private void copyAndCheckSmbFlsFiles(@NonNull String smbDirPath, @NonNull String localDirPath) throws Exception {
        String shaSumPath = localDirPath + SHA_SUM_FILE_NAME;
        String shaSumShaPath = localDirPath + SHA_SUM_SHA_FILE_NAME;
        // copy SHA256SUM & SHA256SUM.sha for detect
        copySmbFile(smbDirPath + SHA_SUM_FILE_NAME, shaSumPath);
        copySmbFile(smbDirPath + SHA_SUM_SHA_FILE_NAME, shaSumShaPath);
        // check SHA256SUM & SHA256SUM.sha
        File shaSumFile = new File(shaSumPath);
        File shaSumShaFile = new File(shaSumShaPath);
        if (!shaSumFile.exists() || !shaSumShaFile.exists() || !checkShaSumFileSha(shaSumFile, shaSumShaFile)) {
            throw new Exception("invalid SHA256SUM");
        }

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            // read SHA256SUM file line by line & copy & check file
            is = new FileInputStream(shaSumFile);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                // A line must split on single spaces into exactly two parts, for example '<64 hex>
                // *Scans/1/Log' gives the digest and 'Scans/1/Log'. A two-space separator or a
                // name containing a space produces more parts and aborts the copy.
                String[] elements = line.split(" ");
                if (elements.length == 2) {
                    String sha = elements[0];
                    String fileName = elements[1].replace("*", "");
                    // 本地路径
                    String localFilePath = localDirPath + fileName;
                    KLog.e("process shaSum item, sha:" + sha + ",path:" + localFilePath);

                    // Containment is checked on canonical paths before anything is written, so a
                    // name such as '../x' that resolves outside localDirPath is rejected.
                    if (!isInsideDir(localDirPath, localFilePath)) {
                        throw new Exception("invalid SHA256SUM item:" + line);
                    }

                    // copy
                    copySmbFile(smbDirPath + fileName, localFilePath);

                    // check
                    File localFile = new File(localFilePath);
                    // getSHA256 returns null when hashing fails, and null never equals the
                    // expected digest, so a read error counts as a failed copy.
                    if (!localFile.exists() || !sha.equals(getSHA256(localFile))) {
                        throw new Exception("file copy fail:" + fileName);
                    }
                } else {
                    throw new Exception("invalid SHA256SUM item:" + line);
                }
            }

        } finally {
            // Closing the reader also closes the wrapped streams; closing those again has no
            // effect, and close errors are only logged.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                KLog.e("err in closing input stream");
            }
        }
    }

    /**
     * Disk counterpart of copyAndCheckSmbFlsFiles with the same rules and failure cases; only the
     * source reads go through copyUdFile on plain files.
     */
    private void copyAndCheckUdFlsFiles(@NonNull String udDirPath, @NonNull String localDirPath) throws Exception {
        String shaSumPath = localDirPath + SHA_SUM_FILE_NAME;
        String shaSumShaPath = localDirPath + SHA_SUM_SHA_FILE_NAME;
        // copy SHA256SUM & SHA256SUM.sha for detect
        copyUdFile(udDirPath + SHA_SUM_FILE_NAME, shaSumPath);
        copyUdFile(udDirPath + SHA_SUM_SHA_FILE_NAME, shaSumShaPath);
        // check SHA256SUM & SHA256SUM.sha
        File shaSumFile = new File(shaSumPath);
        File shaSumShaFile = new File(shaSumShaPath);
        if (!shaSumFile.exists() || !shaSumShaFile.exists() || !checkShaSumFileSha(shaSumFile, shaSumShaFile)) {
            throw new Exception("invalid SHA256SUM");
        }

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            // read SHA256SUM file line by line & copy & check file
            is = new FileInputStream(shaSumFile);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                String[] elements = line.split(" ");
                if (elements.length == 2) {
                    String sha = elements[0];
                    String fileName = elements[1].replace("*", "");
                    // 本地路径
                    String localFilePath = localDirPath + fileName;
                    KLog.e("process shaSum item, sha:" + sha + ",path:" + localFilePath);

                    if (!isInsideDir(localDirPath, localFilePath)) {
                        throw new Exception("invalid SHA256SUM item:" + line);
                    }

                    // copy
                    copyUdFile(udDirPath + fileName, localFilePath);

                    // check
                    File localFile = new File(localFilePath);
                    if (!localFile.exists() || !sha.equals(getSHA256(localFile))) {
                        throw new Exception("file copy fail:" + fileName);
                    }
                } else {
                    throw new Exception("invalid SHA256SUM item:" + line);
                }
            }

        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                KLog.e("err in closing input stream");
            }
        }
    }

    /**
     * Resolves both paths canonically and requires the file to lie strictly below the directory.
     * With base '/a/b', '/a/b/c' passes, while '/a/b' itself and '/a/bc' fail because of the added
     * separator.
     */
    private boolean isInsideDir(@NonNull String dirPath, @NonNull String filePath) throws IOException {
        String base = new File(dirPath).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * Verifies an already copied local folder without copying anything. Returns false when the
     * folder or either checksum file is missing, when SHA256SUM fails its own check, when any line
     * is malformed, or when a listed file is absent or differs; true only if every line passes. An
     * empty SHA256SUM therefore passes as long as its own digest matches.
     */
    private boolean checkFlsFiles(@NonNull String flsDirPath) {
        String dirPath = flsDirPath.endsWith("/") ? flsDirPath : flsDirPath + "/";
        // check SHA256SUM & SHA256SUM.sha
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }

        File shaSumFile = new File(dir, SHA_SUM_FILE_NAME);
        File shaSumShaFile = new File(dir, SHA_SUM_SHA_FILE_NAME);
        if (!shaSumFile.exists() || !shaSumShaFile.exists() || !checkShaSumFileSha(shaSumFile, shaSumShaFile)) {
            return false;
        }

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            // read SHA256SUM file line by line
            is = new FileInputStream(shaSumFile);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                String[] elements = line.split(" ");
                if (elements.length == 2) {
                    String sha = elements[0];
                    // The '*' before the name is replaced by the folder path, so '*Scans/1/Log'
                    // becomes '<dir>/Scans/1/Log'; the step above guarantees dirPath ends with
                    // '/'.
                    String path = elements[1].replace("*", dirPath);
                    KLog.e("parse shaSum item, sha:" + sha + ",path:" + path);

                    // check
                    File file = new File(path);
                    if (!file.exists() || !sha.equals(getSHA256(file))) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                KLog.e("err in closing input stream");
            }
        }
        return true;
    }

    /**
     * True only when the first line of the .sha file equals the uppercase hex digest of SHA256SUM
     * exactly. An empty file, a missing first line, extra text on that line or a read error all
     * give false.
     */
    private boolean checkShaSumFileSha(@NonNull File shaSumFile, @NonNull File shaSumShaFile) {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = new FileInputStream(shaSumShaFile);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            String shaSumSha = br.readLine();
            if (shaSumSha != null && shaSumSha.length() > 0) {
                String calculatedSha = getSHA256(shaSumFile);
                KLog.d("shaSumFile sha:" + shaSumSha + ", calculatedSha:" + calculatedSha);
                if (shaSumSha.equals(calculatedSha)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                KLog.e("err in closing input stream");
            }
        }
        return false;
    }

    /**
     * Streams the file through SHA-256 in 8 KB chunks and returns 64 uppercase hex digits. Returns
     * null when the algorithm is unavailable or reading fails.
     */
    private String getSHA256(File file) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        InputStream is = null;
        byte[] buffer = new byte[8192];
        int len;
        try {
            is = new FileInputStream(file);
            while ((len = is.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            byte[] hash = messageDigest.digest();
            // BigInteger drops leading zero bytes, so a digest starting 00 1A yields only 62 hex
            // digits. '%64s' pads it on the left with spaces, which are then turned into '0' to
            // restore '001A...'. The result must match the checksum files character for character,
            // case included.
            String s = new BigInteger(1, hash).toString(16);
            String formatted = String.format(Locale.CHINA, "%64s", s).replace(' ', '0').toUpperCase();
            KLog.d("calculated sha:" + formatted);
            return formatted;
        } catch (IOException e) {
            e.printStackTrace();
            KLog.e("err in read file for digest");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    KLog.e("err in closing input stream");
                }
            }
        }
        return null;
    }

    /**
     * Treats the file as a valid archive when java.util.zip.ZipFile can open it, which parses the
     * archive's central directory; entry contents are not read.
     */
    private boolean checkZipFile(File file) {
        boolean result = true;
        try {
            new ZipFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Calls deleteFls for the standing UUID, then builds a fresh FlsEntity from the FaroEntity
     * with createTime set to now and scanning, startDown and downFail false, and saves it through
     * updateFls.
     */
    private void updateFlsData(FaroEntity faro) {
        mFaroFlsDao.deleteFls(faro.getStandingPositionUUID());
        FlsEntity flsEntity = new FlsEntity();
        flsEntity.originalFileName = faro.getOriginalFileName();
        flsEntity.projectName = faro.getProjectName();
        flsEntity.projectId = faro.getProjectId();
        flsEntity.floorPlanPictureId = faro.getFloorPlanPictureId();
        flsEntity.standingPositionUUID = faro.getStandingPositionUUID();
        flsEntity.faroFileCreateTime = faro.getFaroFileCreateTime();
        flsEntity.createTime = System.currentTimeMillis();
        flsEntity.uploaderName = faro.getUploaderName();
        flsEntity.uploaderId = faro.getUploaderId();
        flsEntity.scanning = false;
        flsEntity.startDown = false;
        flsEntity.downFail = false;
        mFaroFlsDao.updateFls(flsEntity);
    }

    /**
     * step 1: 打包信息获取
     * step 2: oss上传
     * step 3: 数据信息上传
     * step 4: 通知点云服务
     */

    private void updateFls() {

        // Picks the next row to upload on an IO thread and hands it to the main thread, which
        // resumes at the first unfinished step: uploadToOss, then updateToAppServer, then
        // notifyPointCloudService. notifyPointCloudService calls updateFls again to take the
        // following row. Local standings and unuploaded FaroEntity rows come first: their event is
        // posted and this round ends without emitting.
        Disposable disposable = Observable.create((ObservableEmitter<FlsEntity> e) -> {
            List<StandingEntity> allStanding = mStandingsDao.getAllLocalStandingList();
            if (allStanding.size() != 0) {
                KLog.e(TAG, "startPost:先上传站点 ");
                isUpdating = false;
                EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
                return;
            }

            // Unuploaded FaroEntity rows block fls uploads; StandEvent.AUTO_START is posted for
            // them instead.
            List<FaroEntity> faroEntities = mFaroDao.findNoUpload();
            if (faroEntities.size() > 0) {
                KLog.e(TAG, "startPost:先上传Faro ");
                isUpdating = false;
                EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
                return;
            }

            KLog.e("updateFls upProjectId:" + upProjectId);
            List<FlsEntity> flsEntities = null;
            if (upProjectId == -1L) {
                flsEntities = mFaroFlsDao.getFaroFlssNoUp();
            } else {
                flsEntities = mFaroFlsDao.getFaroFlssProjectIdAndNoUp(upProjectId);
            }
            KLog.e("需要上传的fsl个数：" + flsEntities.size());

            if (flsEntities.size() > 0) {
                FlsEntity flsEntity = flsEntities.get(0);
                // A row with no zip path cannot be uploaded, so it is deleted and the method
                // starts over with a new chain while this emitter ends without emitting.
                if (flsEntity.zipFilePath == null || flsEntity.zipFilePath.isEmpty()) {
                    KLog.e(flsEntity.getOriginalFileName() + " flsEntity.zipFilePath 为空 删除");
                    mFaroFlsDao.deleteFls(flsEntity.standingPositionUUID);
                    updateFls();
                    return;
                }
                List<StandingEntity> standingEntities = mStandingsDao.getStandingsByStandUUIDId(flsEntity.getStandingPositionUUID());
                // When the standing position is gone, both the fls row and the FaroEntity with the
                // same UUID are deleted before moving on.
                if (standingEntities.size() == 0) {
                    KLog.e("站点已被删除，删除此fls文件");
                    mFaroFlsDao.deleteFls(flsEntity.getStandingPositionUUID());
                    mFaroDao.deleteFaroByUUID(flsEntity.getStandingPositionUUID());
                    updateFls();
                    return;
                }

                e.onNext(flsEntity);
            } else {
                isUpdating = false;
                KLog.e("fls已上传完成");
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object o) -> {
                    FlsEntity flsEntity = (FlsEntity) o;
                    KLog.e("upOssOk:" + flsEntity.getUpOssOk() + "  upDataInfoOk:" + flsEntity.getUpDataInfoOk() + " notifyPointOk" + flsEntity.getNotifyPointOk());
                    // Flags are checked in pipeline order, so a row stopped after the OSS step or
                    // after the app-server step resumes at the next step instead of uploading
                    // again.
                    if (flsEntity.getUpOssOk()) {
                        if (flsEntity.getUpDataInfoOk()) {
                            notifyPointCloudService(flsEntity);
                        } else {
                            updateToAppServer(flsEntity);
                        }
                    } else {
                        uploadToOss(flsEntity);
                    }
                }, (Throwable throwable) -> {
                    isUpdating = false;
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    /**
     * Hands text to mainHandler. The Toast shows msg.obj joined with an empty string, so a null
     * message appears as 'null'.
     */
    private void showMessage(String message) {
        Message msg = Message.obtain();
        msg.obj = message;
        mainHandler.sendMessage(msg);
    }

    /**
     * Copies the row's fields into a FaroEntity body, marks notifyPointOk, persists the row and
     * refreshes the list, then calls updateFls to continue with the next row.
     */
    @SuppressLint("CheckResult")
    private void notifyPointCloudService(FlsEntity flsEntity) {
        Disposable disposable = Observable.create((ObservableEmitter<FaroEntity> e) -> {
            FaroEntity faroBody = new FaroEntity();
            faroBody.setProjectName(flsEntity.projectName);
            faroBody.setProjectId(flsEntity.projectId);
            faroBody.setUploaderId(flsEntity.uploaderId);
            faroBody.setUploaderName(flsEntity.uploaderName);
            faroBody.setStandingPositionUUID(flsEntity.standingPositionUUID);
            faroBody.setFloorPlanPictureId(flsEntity.floorPlanPictureId);
            faroBody.setFaroFileCreateTime(flsEntity.faroFileCreateTime);
            faroBody.setOriginalFileName(flsEntity.originalFileName);
            faroBody.setOsspath(flsEntity.OSSPath);
            faroBody.setFaroInfoId(flsEntity.faroInfoId);
            // 更新通知点云服务状态
            flsEntity.setNotifyPointOk(true);
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
            updateFls();
            e.onNext(faroBody);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object o) -> {

                }, (Throwable throwable) -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    /**
     * Registers the uploaded file with the app server through ScanApi.uploadFaroFileInfo. The body
     * is built on an IO thread and the request is issued from the main-thread subscriber. A
     * response code of 0 is success: the local FaroEntity takes the server's id and names,
     * faroInfoId and upDataInfoOk are stored on the row, and notifyPointCloudService continues the
     * chain.
     */
    @SuppressLint("CheckResult")
    private void updateToAppServer(FlsEntity flsEntity) {
        Disposable disposable = Observable.create((ObservableEmitter<FaroEntity> e) -> {
            FaroEntity faroBody = new FaroEntity();
            faroBody.setProjectName(flsEntity.projectName);
            faroBody.setProjectId(flsEntity.projectId);
            faroBody.setUploaderId(flsEntity.uploaderId);
            faroBody.setUploaderName(flsEntity.uploaderName);
            faroBody.setStandingPositionUUID(flsEntity.standingPositionUUID);
            faroBody.setFloorPlanPictureId(flsEntity.floorPlanPictureId);
            faroBody.setFaroFileCreateTime(flsEntity.faroFileCreateTime);
            faroBody.setOriginalFileName(flsEntity.originalFileName);
            faroBody.setOsspath(flsEntity.OSSPath);
            // A missing or zero faroInfoId is taken from the FaroEntity with the same standing
            // UUID when one exists; otherwise the row's own value, null or 0, is sent.
            if (flsEntity.faroInfoId == null || flsEntity.faroInfoId == 0) {
                FaroEntity faro = mFaroDao.findOneByUUID(flsEntity.getStandingPositionUUID());
                if (faro != null) {
                    faroBody.setFaroInfoId(faro.getFaroInfoId());
                } else {
                    faroBody.setFaroInfoId(flsEntity.faroInfoId);
                }
            } else {
                faroBody.setFaroInfoId(flsEntity.faroInfoId);
            }

            e.onNext(faroBody);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object o) -> {
                    FaroEntity faroBody = (FaroEntity) o;
                    Disposable disposable1 = mScanApi.uploadFaroFileInfo(faroBody).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((NetResponse<FaroEntity> s) -> {
                                KLog.e(s.toString());
                                // Any non-zero code ends this round with isUpdating cleared.
                                // upDataInfoOk stays false, so a later updateFls repeats this
                                // step.
                                if (s.code == 0) {
                                    FaroEntity faroEntity = s.data;
                                    FaroEntity faro = mFaroDao.findOneByUUID(flsEntity.standingPositionUUID);
                                    if (faro != null) {
                                        faro.setFaroInfoId(faroEntity.getFaroInfoId());
                                        faro.setOriginalFileName(faroEntity.getOriginalFileName());
                                        faro.setSaveFileName(faroEntity.getSaveFileName());
                                        faro.setFileDirName(faroEntity.getFileDirName());
                                        faro.setIsFileNameUpload(true);
                                        mFaroDao.uploadFaro(faro);
                                        KLog.e("更新：" + faro.getId() + " faroInfoId " + faro.getFaroInfoId() +
                                                " originalFileName " + faro.getOriginalFileName());
                                    }
                                    FaroChangeEvent event = new FaroChangeEvent(FaroChangeEvent.UPLOAD_STATE);
                                    event.isUploadOk = true;
                                    EventBus.getDefault().post(event);
                                    // 更新同步数据信息状态
                                    flsEntity.faroInfoId = faroEntity.getFaroInfoId();
                                    flsEntity.setUpDataInfoOk(true);
                                    mFaroFlsDao.updateFls(flsEntity);
                                    EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                                    notifyPointCloudService(flsEntity);
                                } else {
                                    isUpdating = false;
                                    KLog.e(s.message);
                                }
                            }, (Throwable throwable) -> {
                                isUpdating = false;
                                KLog.e(throwable);
                                throwable.printStackTrace();
                            });
                    mDisposables.add(disposable1);
                }, (Throwable throwable) -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
        mDisposables.add(disposable);
    }

    /**
     * Starts a pausable multipart upload of zipFilePath under the key OSSPath. A missing zip
     * resets flsFinished and zipFinished and sets downFail so the download side rebuilds it, then
     * updateFls continues. The task is stored so a STOP event can pause it.
     */
    private void uploadToOss(FlsEntity flsEntity) {
        try {
            // A null zipFilePath makes the File constructor throw NullPointerException; the catch
            // turns that into a Toast and clears isUpdating.
            File zipFile = new File(flsEntity.zipFilePath);
            if (!zipFile.exists()) {
                KLog.e("文件不存在，重新获取：" + flsEntity.zipFilePath);
                //重置完成标志 重新获取
                flsEntity.flsFinished = false;
                flsEntity.zipFinished = false;
                flsEntity.downFail = true;
                mFaroFlsDao.updateFls(flsEntity);
                updateFls();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(e.getMessage());
            isUpdating = false;
            return;
        }

        KLog.e(flsEntity.originalFileName + " 开始上传到oss");
        PauseableUploadTask Task = OssService.getInstance().asyncMultiPartUpload(flsEntity.OSSPath, flsEntity.zipFilePath, new OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
            @Override
            public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                // upOssOk is persisted before the local zip is deleted. A restart after the
                // deletion therefore goes to the app-server step rather than back to uploadToOss,
                // which would find no file.
                KLog.e(flsEntity.originalFileName + " 上传到oss成功");
                flsEntity.setUpOssOk(true);
                mFaroFlsDao.updateFls(flsEntity);
                EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
                FaroEntity faro = mFaroDao.findOneByUUID(flsEntity.standingPositionUUID);
                if (null != faro) {
                    faro.setOsspath(flsEntity.OSSPath);
                    mFaroDao.saveFaro(faro);
                }
                updateToAppServer(flsEntity);
                File file = new File(flsEntity.zipFilePath);
                if (file.exists()) {
                    FileUtils.deleteQuietly(file);
                }

            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Only logs and clears isUpdating; upOssOk stays false, so the next updateFls
                // round starts this upload again.
                String info = clientException != null ? ", ClientException:" + clientException.getMessage() : "";
                info += serviceException != null ? ", ServiceException:" + serviceException.getMessage() : "";
                KLog.e("上传oss onFailure:" + info);
                isUpdating = false;
            }
        }, new OSSProgressCallback<PauseableUploadRequest>() {
            @Override
            public void onProgress(PauseableUploadRequest request, long currentSize, long totalSize) {
                // Integer percent: 512 of 2048 bytes gives 25. The row is saved and announced only
                // when that value changes, so there is at most one write per percent.
                int progress = (int) ((100 * currentSize) / totalSize);
                if (progress != flsEntity.progress) {
                    flsEntity.progress = progress;
                    mFaroFlsDao.updateFls(flsEntity);
                    EventBus.getDefault().post(new FlsListEvent(flsEntity));
                }
            }
        });
        mPauseableUploadTask.add(Task);
    }


    /**
     * 根据扫描Log判断faro是否仍在扫描
     */
    private boolean faroScanning(FlsEntity flsEntity) throws Exception {
        // Reads the scan log at Scans/Scans/<name>/Scans/1/Log on the share. Returns false as soon
        // as a line contains 'ScanServer::informScanCompleted', and true if no line does. A
        // missing log throws the message that startDetect matches to stop waiting; read errors are
        // rethrown.
        SmbFile log = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/" + flsEntity.originalFileName + "/Scans/1/Log");
        if (!log.exists()) {
            throw new Exception("log文件不存在");
        }
        BufferedReader logReader = null;
        try {
            logReader = new BufferedReader(new InputStreamReader(log.getInputStream()));
            String line;
            while ((line = logReader.readLine()) != null) {
                if (line.contains("ScanServer::informScanCompleted")) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e);
            throw e;
        } finally {
            if (logReader != null) {
                try {
                    logReader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Copies one file from the disk to localFilePath, replacing any existing file there. A missing
     * source throws with the same message used by copySmbFile.
     */
    private void copyUdFile(String udFilePath, String localFilePath) throws Exception {
        File udFile = new File(udFilePath);
        if (!udFile.exists()) {
            throw new Exception("smb文件不存在");
        }
        // 先创建目录再删除末级，保证父目录存在
        File file = new File(localFilePath);
        // mkdirs creates localFilePath itself as an empty directory, which guarantees that every
        // parent exists. Deleting that leaf leaves only the parents, and FileOutputStream then
        // creates the file.
        file.mkdirs();
        if (file.exists()) {
            file.delete();
        }
        copy(new FileInputStream(udFile), new FileOutputStream(file));
    }

    private void copySmbFile(String smbFilePath, String localFilePath) throws Exception {
        SmbFile smbFile = new SmbFile(smbFilePath);
        if (!smbFile.exists()) {
            throw new Exception("smb文件不存在");
        }
        // 先创建目录再删除末级，保证父目录存在
        File file = new File(localFilePath);
        file.mkdirs();
        if (file.exists()) {
            file.delete();
        }
        copy(smbFile.getInputStream(), new FileOutputStream(file));
    }

    /**
     * Mirrors an SMB directory tree into toFile recursively, creating each level with mkdirs and
     * copying files through copy. SMB directory names end with '/', which is why the scan
     * subfolder is matched as '1/'; when it lists fewer than 20 entries, the listing is repeated
     * once after 5 s. Each directory level waits 1.5 s before copying.
     */
    private void copyToSDcard(SmbFile fromFile, File toFile, String originalFileName) throws Exception {
        try {
            toFile.mkdirs();
            SmbFile[] smbFiles = fromFile.listFiles();
            // 扫描目录 1 文件数不足时 稍后重新获取列表
            if ("1/".equals(fromFile.getName())) {
                KLog.e(smbFiles.length);
                if (smbFiles.length < 20) {
                    Thread.sleep(5000);
                    smbFiles = fromFile.listFiles();
                    KLog.e("小于20 重新查找后文件数 " + smbFiles.length);
                }
            }
            Thread.sleep(1500);
            for (SmbFile smbFile : smbFiles) {
                File file = new File(toFile.getAbsolutePath(), smbFile.getName());
                KLog.e(file.getAbsolutePath() + " " + smbFile.isFile() + "  " + smbFile.getName());
                if (smbFile.isFile()) {
                    copy(smbFile.getInputStream(), new FileOutputStream(file));
                } else {
                    copyToSDcard(smbFile, file, originalFileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Copies input to output in 1 KB reads, flushes, and closes both streams even on failure.
     * Because the wrappers close the streams passed in, callers cannot reuse them. Errors while
     * copying are rethrown; errors while closing are only printed.
     */
    public void copy(InputStream input, OutputStream output) throws Exception {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(input);
            out = new BufferedOutputStream(output);
            byte[] b = new byte[1024];
            int length;
            while ((length = in.read(b)) != -1) {
                out.write(b, 0, length);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the USB receiver and the polling loop are stopped here; running uploads and Rx chains
     * end only through a STOP event.
     */
    @Override
    public void onDestroy() {
        if (mUsbReceiver != null) {
            unregisterReceiver(mUsbReceiver);
            mUsbReceiver = null;
        }
        autoDownloadRunning = false;
        super.onDestroy();
    }

    private class MyBinder extends Binder {
    }

    /*
        usb 广播接收者
     */
    private void initUsbBroadcastReceiver() {
        // usb插拔 广播监测
        IntentFilter intentFilter = new IntentFilter();
        // Registers mUsbReceiver for device attach and detach broadcasts. The receiver is built
        // when the field is initialized, so it already exists when init calls this.
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(mUsbReceiver, intentFilter);
    }

    /**
     * On attach in online mode, a dialog on the top activity asks whether to switch to USB
     * transfer; confirming sets downloadOnline false and posts UsbStateUpdateEvent. Detach only
     * clears usbAttached and shows a Toast, without switching back to the scanner share.
     */
    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.d(TAG, "onReceive: " + intent);
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    usbAttached = true;
                    showMessage("USB设备插入");
                    // 切换传输模式
                    if (downloadOnline) {
                        NordelinDialogs.showConfirmDialogSingleton(ActivityUtils.getTopActivity(), "提示",
                                "是否切换到U盘传输?", "确认", () -> {
                                    downloadOnline = false;
                                    EventBus.getDefault().post(new UsbStateUpdateEvent());
                                });
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    usbAttached = false;
                    showMessage("USB设备拔出");
                    break;
                default:
                    break;
            }
        }
    };

}
