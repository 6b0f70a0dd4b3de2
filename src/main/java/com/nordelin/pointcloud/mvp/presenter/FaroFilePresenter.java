/*
 * Presents a remote SMB share as a browsable folder list and downloads single files or whole
 * folders into BreakpointDownloader.DIR_PATH. Listings are fetched on an RxJava io thread, cached
 * per folder in saveFileList, and delivered to the view on the main thread; setSmbConfig must run
 * first because it sets both the config and the root folder that listing reads. Folder downloads
 * either scan and copy one entry after another on an io thread, or scan on a private HandlerThread
 * and then work through a shared queue, with messages to downloadHandler advancing it and a
 * notification showing progress. Each local target path is checked with isInsideDownloadDir before
 * anything is written there.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.contract.FaroFileContract;
import com.nordelin.pointcloud.mvp.model.entity.SmbFileEntity;
import com.nordelin.pointcloud.qpsamba.IConfig;
import com.nordelin.pointcloud.qpsamba.SambaHelper;
import com.nordelin.pointcloud.qpsamba.SambaUtil;
import com.nordelin.pointcloud.utils.BreakpointDownloader;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import jcifs.smb.SmbFile;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class FaroFilePresenter extends BasePresenter<FaroFileContract.Model, FaroFileContract.View> {

    /**
     * Key prefixes used by SmbFileToMap, so that file keys and folder keys look different when
     * shown.
     */
    private static final String REMOTE_FILE_PREFIX = "    ";
    private static final String REMOTE_FOLDER_PREFIX = " > ";
    private IConfig mConfig;
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private String curRemoteFolder;
    /**
     * Listings cached by remote folder URL; its size also serves as the navigation depth that
     * isTopFolder reads.
     */
    HashMap<String, List<SmbFileEntity>> saveFileList = new HashMap<>();
    Disposable subscribe;

    @Inject
    public FaroFilePresenter(FaroFileContract.Model model, FaroFileContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        mNManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

        // Six worker threads, shared by every BreakpointDownloader that the queue starts.
        executorService = Executors.newFixedThreadPool(6);

        // One background looper: the folder scan posted by multiThreadDownloadDir and each queue
        // step that follows run on it, one after another.
        HandlerThread handlerThread = new HandlerThread("下载队列");
        handlerThread.start();
        downloadHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 队列中当前文件处理完毕，继续下载下一个
                if (msg.what == 0) {
                    // A message with what == 0 means the file at the head of the queue has
                    // finished.
                    if (waitToDownloadList.size() == 0) {
                        mRootView.showMessage("全部文件已下载完成！");
                        showNotification(fileAndDirCount + "个文件全部下载完成！");
                    } else {
                        // The finished entry is still at index 0, so it is removed before the next
                        // head is started.
                        waitToDownloadList.remove(0);
                        downFileByQueue();
                    }
                } else {
                    // A file that failed to download stops the queue.
                    mRootView.showMessage("出现错误");
                }
                super.handleMessage(msg);
            }
        };
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper stops the queue; shutdownNow interrupts downloads still running in
        // the pool.
        downloadHandler.getLooper().quit();
        executorService.shutdownNow();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * The title argument is not used; only the folder is stored before listing it.
     */
    public void getSmsFileList(String remoteFolder, String title) {
        curRemoteFolder = remoteFolder;
        getSmsFileList();
    }

    public void getSmsFileList() {
        Log.e(TAG, "curRemoteFolder: " + curRemoteFolder);
        mRootView.showLoading();
        subscribe = Observable.create(new ObservableOnSubscribe<List<SmbFileEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<SmbFileEntity>> e) throws Exception {
                List<SmbFile> smbFileList = new ArrayList<>();
                try {
                    // A listing failure is only printed here, so the view receives an empty list
                    // instead of reaching the error consumer.
                    smbFileList = SambaHelper.listFiles(mConfig, curRemoteFolder);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                List<SmbFileEntity> fileList = new ArrayList<>();
                for (SmbFile file : smbFileList) {
                    SmbFileEntity entity = new SmbFileEntity(Parcel.obtain());
                    entity.name = file.getName();
                    entity.isDirectory = file.isDirectory();
                    entity.lastModifiedTime = file.getLastModified();
                    entity.length = file.length();
                    entity.path = file.getPath();
                    entity.parent = file.getParent();
                    fileList.add(entity);
                }
                // The listing is cached under the folder it came from, so returnToParent can show
                // it again without a new request.
                saveFileList.put(curRemoteFolder, fileList);

                e.onNext(fileList);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SmbFileEntity>>() {
                    @Override
                    public void accept(@NonNull List<SmbFileEntity> smbFileEntities) throws Exception {
                        mRootView.setData(smbFileEntities);
                        mRootView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        throwableStr(mApplication, e);
                        mRootView.hideLoading();
                    }
                });
        // Registering the subscription with addDispose ties it to the presenter's lifecycle.
        addDispose(subscribe);
    }


    /**
     * Lists the folder on the calling thread and logs the folders-first map from SmbFileToMap; any
     * failure is only printed.
     */
    protected void listAndPrepare(String path) {
        try {
            List<SmbFile> smbFileList = SambaHelper.listFiles(mConfig, path);
            for (int i = 0; i < smbFileList.size(); i++) {
                SmbFile file = smbFileList.get(i);
            }

            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(@NonNull Integer integer) throws Exception {

                        }
                    });
            Map<String, SmbFile> MAP = SmbFileToMap(smbFileList);

            for (Map.Entry<String, SmbFile> smbFileEntry : MAP.entrySet()) {
                Log.e(TAG, "listAndPrepare: " + smbFileEntry.getKey() + "  " + smbFileEntry.getValue());
            }


        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * 将文件夹排在文件之前，再转Map。
     *
     * @param files 未分组的
     * @return 文件夹在前、文件在后的客户端表现
     */
    protected final Map<String, SmbFile> SmbFileToMap(List<SmbFile> files) {
        // Callers get null, not an empty map, for a null or empty list.
        if (files == null || files.isEmpty()) {
            return null;
        }

        Map<String, SmbFile> FILE = new LinkedHashMap<>();  //文件放在一起
        Map<String, SmbFile> FOLDER = new LinkedHashMap<>();  //文件夹放在一起
        for (SmbFile file : files) {
            try {
                // Keys use the path without the host, so two entries that map to the same key keep
                // only the later one.
                String path = removeHost(file.getPath());
                if (file.isDirectory()) {

                    // Folders and files go into separate insertion-ordered maps so they can be
                    // joined folders-first.
                    FOLDER.put(REMOTE_FOLDER_PREFIX + path, file);
                } else {
                    FILE.put(REMOTE_FILE_PREFIX + path, file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An entry whose type check throws is keyed by its full path and grouped with the
                // files.
                FILE.put("  | " + file.getPath(), file);
            }
        }
        // Adding the files after the folders keeps every folder ahead of every file in iteration
        // order.
        FOLDER.putAll(FILE);
        return FOLDER;
    }

    /**
     * 移除smb路径中的协议和主机部分
     */
    protected final String removeHost(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("smb://")) {
                path = path.replace("smb://", "");
            }
            if (path.contains("/")) {
                int i = path.indexOf("/");
                path = path.substring(i);
            }
        }
        return path;
    }

    public boolean isTopFolder() {
        // Only the root listing (or none yet) is cached while at the top, so fewer than two
        // entries means there is no parent to go back to.
        return saveFileList.size() < 2;
    }

    public void returnToParent() {
        try {
            // The current folder's listing is dropped so the cache size shrinks with each step
            // back.
            saveFileList.remove(curRemoteFolder);
            String parent = new SmbFile(curRemoteFolder).getParent();
            Log.e(TAG, "returnToParent: " + parent);
            curRemoteFolder = parent;
            // The parent's cached listing is shown directly, without listing the parent again.
            mRootView.setData(saveFileList.get(parent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFile(SmbFileEntity data) {
        // The file is saved directly under DIR_PATH using its remote name.
        String savePath = BreakpointDownloader.DIR_PATH + data.name;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                // Rejecting the path before downloading keeps a name that resolves outside
                // DIR_PATH from being written; the error consumer then reports failure.
                if (!isInsideDownloadDir(savePath)) throw new Exception("下载失败");

                boolean download = SambaHelper.download(savePath, new SmbFile(data.path));

                e.onNext(download);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean o) throws Exception {
                        if (o) {
                            mRootView.showMessage("下载成功,文件保存在" + savePath);
                        } else {
                            mRootView.showMessage("下载失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        mRootView.showMessage("下载失败");
                    }
                });
    }

    /**
     * Remote root of the folder being downloaded; stripping it from each entry's path gives the
     * entry's path relative to that root.
     */
    String waitDownloadDirPath;
    private int downloadCount;
    private SmbFileEntity waitDownloadSmbFile;

    /**
     * Scans and downloads the whole folder on one io thread, one file at a time, with no queue or
     * notification.
     */
    public void singleThreadDownloadDir(SmbFileEntity data) {
        fileCount = 0;
        fileAndDirCount = 0;
        waitDownloadDirPath = data.path;
        // The local root must resolve inside DIR_PATH before any folder is created.
        if (!isInsideDownloadDir(BreakpointDownloader.DIR_PATH + data.name)) {
            mRootView.showMessage("下载失败");
            return;
        }
        File savaDir = new File(BreakpointDownloader.DIR_PATH + data.name);
        boolean mkdir = savaDir.mkdir();

        Log.e(TAG, "singleThreadDownloadDir: " + mkdir + "  " + savaDir);
        // A local list that shadows the queue field, so this path does not touch the queue that
        // multiThreadDownloadDir uses.
        List<SmbFile> waitToDownloadList = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                boolean scanResult = getAllFileFromDir(waitToDownloadList, data.path);
                if (!scanResult) throw new Exception("扫描失败！");
                boolean downloadResult = false;
                for (int i = 0; i < waitToDownloadList.size(); i++) {
                    SmbFile smbFile = waitToDownloadList.get(i);
                    String replaceAllPath = data.name
                            + smbFile.getPath().replace(waitDownloadDirPath, "");
                    String saveFilePath = BreakpointDownloader.DIR_PATH + replaceAllPath;
                    // Entries whose local path resolves outside DIR_PATH are skipped and logged,
                    // not failed.
                    if (!isInsideDownloadDir(saveFilePath)) {
                        Log.e(TAG, "subscribe: skip " + saveFilePath);
                    } else if (smbFile.isDirectory()) {
                        File localFile = new File(saveFilePath);
                        localFile.mkdirs();
                    } else {
                        // Each download overwrites downloadResult, so the value emitted reflects
                        // only the last file downloaded.
                        downloadResult = SambaHelper.download(saveFilePath, smbFile);
                        Log.e(TAG, "subscribe: " + saveFilePath + "   下载结果：" + downloadResult);
                    }

                }
                // The success consumer does not read this value; it reports completion whenever
                // the scan succeeded.
                e.onNext(downloadResult);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean o) throws Exception {
                        mRootView.showMessage("下载完成 文件保存在 " + waitDownloadDirPath);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.showMessage("下载失败 " + throwable.getMessage());
                    }
                });
    }

    NotificationManager mNManager;

    ExecutorService executorService;
    List<SmbFile> waitToDownloadList = new ArrayList<>();
    Handler downloadHandler;

    /**
     * Downloads a folder through the queue: the scan runs on the download looper, then
     * downFileByQueue starts the first entry.
     */
    public void multiThreadDownloadDir(SmbFileEntity data) {
        fileCount = 0;
        fileAndDirCount = 0;
        downloadCount = 0;
        waitDownloadDirPath = data.path;
        waitDownloadSmbFile = data;
        // The queue and counters are reset so entries from an earlier run are not mixed into this
        // one.
        waitToDownloadList.clear();
        if (!isInsideDownloadDir(BreakpointDownloader.DIR_PATH + data.name)) {
            mRootView.showMessage("下载失败");
            return;
        }
        File savaDir = new File(BreakpointDownloader.DIR_PATH + data.name);
        boolean mkdir = savaDir.mkdir();
        Log.e(TAG, "multiThreadDownloadDir: " + mkdir + "  " + savaDir);
        // Posting keeps the scan and the first queue step on the same thread that later handles
        // the download messages.
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean scanResult = getAllFileFromDir(waitToDownloadList, data.path);
                if (scanResult) {
                    downFileByQueue();
                } else {
                    mRootView.showMessage("扫描文件夹失败 ");
                }
            }
        });
    }

    private void showNotification(String msg) {
        Notification.Builder mBuilder = new Notification.Builder(mApplication);
        mBuilder.setContentTitle("下载文件")
                .setContentText(msg)
                .setTicker("下载中~")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true);

        Notification mNotification = mBuilder.build();

        // A fixed id of 0 makes each call replace the previous notification rather than add a new
        // one.
        mNManager.notify(0, mNotification);
    }

    /**
     * Handles the head of the queue: skipped and folder entries are removed and the next one
     * handled at once, while a file is handed to BreakpointDownloader and the queue waits for its
     * message on downloadHandler.
     */
    private void downFileByQueue() {
        if (waitToDownloadList.size() == 0) {
            mRootView.showMessage("文件全部下载完成！");
            showNotification(fileAndDirCount + "个文件全部下载完成！");
        } else {
            // Counted for every entry taken from the head, folders included, so it tracks the same
            // items as fileAndDirCount.
            downloadCount++;
            SmbFile smbFile = waitToDownloadList.get(0);
            String replaceAllPath = waitDownloadSmbFile.name
                    + smbFile.getPath().replace(waitDownloadDirPath, "");
            String saveFilePath = BreakpointDownloader.DIR_PATH + replaceAllPath;
            try {
                // An entry mapping outside DIR_PATH is dropped and the next one handled straight
                // away.
                if (!isInsideDownloadDir(saveFilePath)) {
                    Log.e(TAG, "downFileByQueue: skip " + saveFilePath);
                    waitToDownloadList.remove(0);
                    downFileByQueue();
                } else if (smbFile.isDirectory()) {
                    File localFile = new File(saveFilePath);
                    localFile.mkdirs();
                    waitToDownloadList.remove(0);
                    downFileByQueue();
                } else {
                    // The file stays at index 0 until the downloader's message reaches
                    // handleMessage, which removes it.
                    new BreakpointDownloader()
                            .download(saveFilePath, smbFile, downloadHandler, executorService, downloadCount);
                    Log.e(TAG, "downFileByQueue: " + saveFilePath + "   下载中 " + downloadCount);
                }
                // Example: the third of ten scanned entries shows "3/10" followed by that entry's
                // name.
                showNotification("正在下载：" + downloadCount + "/" + fileAndDirCount + " " + smbFile.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Number of entries found by getAllFileFromDir, files and folders alike; it is the denominator
     * in the progress notification.
     */
    int fileAndDirCount;

    /**
     * Resolves both paths canonically, so ".." segments and links are resolved before they are
     * compared.
     */
    private static boolean isInsideDownloadDir(String path) {
        try {
            String base = new File(BreakpointDownloader.DIR_PATH).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator check stops a sibling such as "/sdcard/dl2" counting as inside base
            // "/sdcard/dl".
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Adds every entry below remotePath to the list depth-first, each folder before its contents,
     * and counts each entry in fileAndDirCount.
     */
    private boolean getAllFileFromDir(List<SmbFile> waitToDownloadList, String remotePath) {
        boolean result = false;
        try {
            SmbFile file = new SmbFile(remotePath);

            // Example: a folder holding file x and subfolder B with file y yields x, B, then y, if
            // listFiles returns x before B, and the count grows by three.
            for (SmbFile inFile : file.listFiles()) {
                waitToDownloadList.add(inFile);

                // Anything that is not a plain file is searched in turn.
                if (!inFile.isFile()) {
                    getAllFileFromDir(waitToDownloadList, inFile.getPath());
                }
                fileAndDirCount++;
                Log.e(TAG, "getAllFileFromDir: " + fileAndDirCount + "  " + inFile.getPath());
            }
            // Only the outermost call, whose path is the download root, can return true; results
            // of the nested calls are not checked.
            result = waitDownloadDirPath.equals(remotePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    int fileCount;


    /**
     * Switching servers clears the cache and restarts browsing at the new share root, which the
     * view shows at once.
     */
    public void setSmbConfig(IConfig iConfig) {
        saveFileList.clear();
        this.mConfig = iConfig;
        curRemoteFolder = SambaUtil.getSmbRootURL(mConfig);
        mRootView.showDirPath(curRemoteFolder);
        KLog.e(mConfig + "   " + curRemoteFolder);
    }

}
