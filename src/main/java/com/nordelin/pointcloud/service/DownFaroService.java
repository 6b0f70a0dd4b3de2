/*
 * Downloads folders from a FARO scanner over SMB to local storage and then zips them.
 * onStartCommand hands the requested list to a handler thread. There multiThreadDownloadDir takes
 * the first folder and scans it recursively into a queue, and downFileByQueue works through that
 * queue one entry at a time, creating local folders directly and passing each file to
 * BreakpointDownloader. A message with what 0 marks a file done and advances the queue; when every
 * scanned file is done, the next folder starts, or after the last one the folders are zipped and
 * message 1 stops the service, while any other what stops it as an error.
 */
package com.nordelin.pointcloud.service;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.mvp.model.entity.SmbFileEntity;
import com.nordelin.pointcloud.utils.BreakpointDownloader;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.ZipControl;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jcifs.smb.SmbFile;

/**
 * description: FARO扫描仪下载Service-文件夹
 */
public class DownFaroService extends BaseService {
    public static final String FARO_DOWN_PATH = BreakpointDownloader.DIR_PATH;

    /**
     * Holds the distinct arg1 values of what-0 messages for the current folder; when its size
     * reaches fileAndDirCount, every scanned file is done.
     */
    private Set<Integer> overThread = new HashSet<>();

    private ExecutorService executorService;
    private Handler downloadHandler;
    //下载的文件个数
    private int downloadCount;
    //当前下载的远程根路径
    String waitDownloadDirPath;
    private SmbFileEntity waitDownloadSmbFile;
    int fileCount;
    //扫描到的文件个数
    int fileAndDirCount;

    /**
     * Remote entries under the current folder in scan order; the head is the entry being handled,
     * and a file stays there until its done message arrives.
     */
    List<SmbFile> waitToDownloadList = new ArrayList<>();
    /**
     * Folders from the start request; the head is the folder in progress and is removed once its
     * queue empties.
     */
    List<SmbFileEntity> waitDownFileList = new ArrayList<>();
    /**
     * Folder names gathered across every request in this service's lifetime; zipFeil zips each
     * one.
     */
    private List<String> listNames = new ArrayList<>();
    private Constant mConstant;
    private List<SmbFileEntity> downList;
    private FaroDao mFaroDao;

    @Override
    public void init() {
        KLog.e("initPicture");
        // If the saved user cannot be read, mConstant stays null and init carries on.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        mFaroDao = new FaroDao();
        // Each BreakpointDownloader is handed this six-thread pool, while the queue itself
        // advances one file at a time.
        executorService = Executors.newFixedThreadPool(6);
        HandlerThread handlerThread = new HandlerThread("下载队列");
        handlerThread.start();
        downloadHandler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    overThread.add(msg.arg1);
                    if (overThread.size() == fileAndDirCount) {
                        // Another root folder waiting is fetched first; the zips are made once
                        // every folder is in.
                        if (waitDownFileList.size() > 1) {
                            waitToDownloadList.clear();
                            downFileByQueue();
                            return;
                        }
                        KLog.e("下载到手机完成");
                        // The pool is shut down only after the last folder, because every folder's
                        // downloads share it.
                        executorService.shutdown();
                        UiUtils.snackbarText("压缩中...");
                        zipFeil();
                        return;
                    } else {
                        // A done message that arrives with an empty queue is ignored.
                        if (waitToDownloadList.size() == 0) {
                            return;
                        }
                        // The finished file is still at the head, so removing index 0 moves the
                        // queue on to the next entry.
                        waitToDownloadList.remove(0);
                        downFileByQueue();
                    }
                } else if (msg.what == 1) {
                    UiUtils.snackbarText("存储完成");
                    KLog.e("存储完成");
                    DownFaroService.this.stopSelf();
                } else {
                    UiUtils.snackbarText("出现错误");
                    KLog.e("出现错误");
                    DownFaroService.this.stopSelf();
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e("onStartCommand");
        // A restart after the system kills the service (START_STICKY) may pass a null intent,
        // which carries no list to download.
        if (intent == null) {
            return START_STICKY;
        }
        downList = intent.getParcelableArrayListExtra("list");
        UiUtils.snackbarText("开始下载");
        // The queue and its counters belong to the download thread, so the list is handed to it
        // instead of being reset here while a download uses them.
        List<SmbFileEntity> list = downList;
        downloadHandler.post(() -> multiThreadDownloadDir(list));
        return START_STICKY;
    }


    /**
     * 按队列处理待下载项：文件夹直接在本地创建，文件交给下载器
     */
    private void downFileByQueue() {
        // An empty queue means the current folder is finished: it is removed from
        // waitDownFileList, and the next folder, if any, starts with a fresh scan.
        if (waitToDownloadList.size() == 0) {
            waitDownFileList.remove(0);
            //判断是否还有其他文件夹  有的话继续
            if (waitDownFileList.size() > 0) {
                multiThreadDownloadDir(waitDownFileList);
            }
        } else {
            SmbFile smbFile = waitToDownloadList.get(0);
            // The local path is FARO_DOWN_PATH, then the folder's name, then whatever remains of
            // the remote path once the root path text is removed.
            String replaceAllPath = waitDownloadSmbFile.name + smbFile.getPath().replace(waitDownloadDirPath, "");
            String saveFilePath = FARO_DOWN_PATH + replaceAllPath;
            try {
                KLog.e(smbFile.isDirectory());
                // Folders are created locally and dropped from the queue at once before recursing
                // to the next entry; only files wait for a done message.
                if (smbFile.isDirectory()) {
                    File localFile = new File(saveFilePath);
                    localFile.mkdirs();
                    waitToDownloadList.remove(0);
                    downFileByQueue();
                } else {
                    // Files are numbered from 1 within each folder, because the counter is reset
                    // to 0 when the folder starts, and the number is passed to the downloader.
                    downloadCount++;
                    new BreakpointDownloader().download(saveFilePath, smbFile, downloadHandler, executorService, downloadCount);
                }
            } catch (Exception e) {
                KLog.e(e);
                e.printStackTrace();
                // A failure on any entry sends message 3, which the handler treats as an error and
                // which stops the service.
                downloadHandler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * The list must not be empty, because its first entry becomes the root being fetched. Counters
     * and the queue are reset here since they describe only that root. The scan is posted to the
     * handler thread, so when this is called from a handler message, the scan runs after that
     * message returns.
     */
    public void multiThreadDownloadDir(List<SmbFileEntity> list) {
        for (SmbFileEntity smb : list) {
            // Each name is collected once across calls, and zipFeil later zips every name collected.
            if (!listNames.contains(smb.name)) {
                listNames.add(smb.name);
            }
            KLog.e(smb.name);
            File file = new File(FARO_DOWN_PATH + smb.name);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        // The list object itself is kept rather than copied, so removals in downFileByQueue change
        // the caller's list.
        waitDownFileList = list;
        SmbFileEntity data = list.get(0);
        fileCount = 0;
        fileAndDirCount = 0;
        downloadCount = 0;
        overThread.clear();
        waitDownloadDirPath = data.path;
        waitDownloadSmbFile = data;
        waitToDownloadList.clear();
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                //获取该文件夹下的全部文件和文件夹
                boolean scanResult = getAllFileFromDir(waitToDownloadList, data.path);
                if (scanResult) {
                    downFileByQueue();
                } else {
                    UiUtils.snackbarText("扫描文件夹失败");
                }
            }
        });
    }

    /**
     * 获取文件夹文件列表+标记文件夹
     *
     * @param waitToDownloadList 待下载列表
     * @param remotePath         远程路径
     * @return 扫描成功且为根路径时返回 true
     */
    private boolean getAllFileFromDir(List<SmbFile> waitToDownloadList, String remotePath) {
        // The scan is depth-first: every entry is queued, a folder before its contents, but
        // fileAndDirCount grows only for files. For example, a root holding file a and folder s
        // with file b yields a, s, s/b (in listFiles order) and a count of 2. Recursive results
        // are ignored, and an exception inside a subfolder is caught there, leaving that
        // subfolder's entries partial.
        boolean result = false;
        try {
            SmbFile file = new SmbFile(remotePath);

            for (SmbFile inFile : file.listFiles()) {
                waitToDownloadList.add(inFile);
                if (inFile.isFile()) {
                    fileAndDirCount++;
                } else {
//证明是文件夹就递归
                    getAllFileFromDir(waitToDownloadList, inFile.getPath());
                }
            }
            // Set only after the loop, so an exception while listing leaves the result false; only
            // the outer call, whose path equals waitDownloadDirPath, can return true.
            result = waitDownloadDirPath.equals(remotePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void zipFeil() {

        try {
            for (String name : listNames) {
                KLog.e(name);
                // For a name such as Scan.fls, the folder FARO_DOWN_PATH + Scan.fls is zipped to
                // FARO_DOWN_PATH + Scan.zip.
                ZipControl.ZipFolder(FARO_DOWN_PATH + name, FARO_DOWN_PATH + name.replace(".fls", ".zip"));
                saveDb(name, true);
            }
            // Message 1 is sent only after every name is zipped, and it leads the handler to stop
            // the service.
            downloadHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            KLog.e(e);
            // After an error, only message 3 is sent.
            downloadHandler.sendEmptyMessage(3);
            e.printStackTrace();
        }
    }

    public void saveDb(String name, boolean upload) {
    }

}
