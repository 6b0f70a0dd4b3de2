/*
 * Simulates a repeating laser-scan test against a scanner that is reached over SMB and HTTP.
 * startOrStop toggles a static flag and drives a timer; on each tick the code creates a random
 * standing point, records the .fls entries in the scanner's Scans share, posts a ScanStart
 * command, and then polls the share until a new entry appears. The newest entry is saved through
 * the standing, Faro and Fls DAOs and announced on EventBus. setInfo must run first, because it
 * supplies the Context for toasts and creates the DAOs. scanDir is static state that startScan
 * writes and getFileAdded reads; an error in either step stops the test on the main thread.
 */
package com.nordelin.pointcloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.event.FlsEvent;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFilenameFilter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

/**
 * 模拟测试激光上传
 */
public class Test {
    /**
     * Port 139 is the SMB session port. The address is built once, when the class loads, so later
     * changes to BaseUrl.faroIp are not seen here or in faroHttpIp.
     */
    private static String faroSmbIp = BaseUrl.faroIp + ":139";
    /**
     * Port of the scanner's HTTP web service, which sendScanRequest posts to.
     */
    private static String faroHttpIp = BaseUrl.faroIp + ":8400";

    /**
     * Defaults that createStandingPoint and getFileAdded use until setInfo replaces them.
     */
    long floorPlanPictureId = 1935L;
    long uploaderId = 30L;
    String uploaderName = "test2";
    String projectName = "test929";
    long projectId = 202L;
    /**
     * These three DAOs are created only in setInfo and stay null until it runs, so no scan may
     * start before setInfo.
     */
    private static FaroDao mFaroDao;
    private StandingsDao mStandingsDao;
    private FaroFlsDao mFaroFlsDao;


    /**
     * Assigned by each startScan run and then polled by getFileAdded; both steps therefore work on
     * the same share path.
     */
    private static SmbFile scanDir = null;
    /**
     * Handle to the polling started by getFileAdded. It is assigned on the OkHttp callback thread
     * and disposed by startOrStop when the test ends.
     */
    private Disposable scanDis;
    private Disposable startDis;


    private Context context;
    /**
     * Static, so the running state is shared by every caller of getInstance; only startOrStop
     * changes it.
     */
    private static boolean isStart = false;
    /**
     * Size of the floor plan picture. Both values must be above 100, because createStandingPoint
     * calls nextInt(picX - 100), and nextInt throws on a bound of zero or less.
     */
    int picX;
    int picY;

    /**
     * The two-minute timer. Null means no timer is running, which stops startOrStop from creating
     * a second one.
     */
    private static Disposable disposable;

    private static Test mTest;
    private Test() {
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static Test getInstance() {
        if (mTest == null) {
            mTest = new Test();
        }
        return mTest;
    }

    /**
     * Must be called before startOrStop, because it provides the Context used by Toast and creates
     * the DAOs. Calling it again changes the values that later ticks use.
     */
    public void setInfo(Context context, long floorPlanPictureId, long uploaderId, String uploaderName,
                        String projectName, long projectId, int picX, int picY) {
        this.context = context;
        this.floorPlanPictureId = floorPlanPictureId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.projectName = projectName;
        this.projectId = projectId;
        this.picX = picX;
        this.picY = picY;
        mFaroDao = new FaroDao();
        mStandingsDao = new StandingsDao();
        mFaroFlsDao = new FaroFlsDao();
    }

    /**
     * When showMsg is true, this is a user toggle: the flag flips and a toast shows the new state.
     * When showMsg is false, it is a forced stop from an error path: a running test is turned off
     * and the toast is forced on, while an already stopped test is left alone. For example, with
     * isStart true, startOrStop(false) sets it to false, shows the end toast and disposes both
     * subscriptions.
     */
    public void startOrStop(boolean showMsg) {
        KLog.e("isStart:" + isStart);
        if (showMsg) {
            isStart = !isStart;
        } else {
            if (isStart) {
                isStart = false;
                showMsg = true;
            }
        }

        if (showMsg) {
            // Toast needs a thread with a Looper, which is why both error paths reach startOrStop
            // on the main thread.
            Toast.makeText(context, isStart ? "开始测试" : "结束测试",
                    Toast.LENGTH_SHORT).show();
        }

        // The timer is started only while isStart is true and no timer exists, and the timer and
        // the scan are stopped whenever isStart is false.
        if (isStart && disposable == null) {
            // An initial delay of 0 fires the first scan at once, then one every 120000 ms. Each
            // tick runs createStandingPoint on an io thread and returns before the asynchronous
            // scan finishes, so a new tick can start while an earlier scan is still polling.
            disposable = Observable.interval(0, 2 * 60 * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(aLong -> {
                                createStandingPoint();
                            }
                            ,
                            throwable -> {
                                KLog.e(throwable);
                            }
                    );
        } else if (!isStart) {
            KLog.e("结束测试");
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }

            // Disposing cancels the polling subscription; the loops in getFileAdded check
            // Thread.interrupted so that they can end early.
            if (scanDis != null) {
                scanDis.dispose();
                scanDis = null;
            }
        }
    }

    /**
     * Builds a fresh standing point for one tick. Its position is random, with pointX in 0 to picX
     * - 101 (for example 0 to 1099 when picX is 1200), and likewise for pointY. Its random UUID
     * has the dashes removed and later keys the Faro and Fls records.
     */
    private void createStandingPoint() {

        showMessage("添加站点");
        StandingEntity standingEntity = new StandingEntity();
        standingEntity.setPicX(picX);
        standingEntity.setPicY(picY);
        standingEntity.setPointX(new Random().nextInt(picX - 100));
        standingEntity.setPointY(new Random().nextInt(picY - 100));
        standingEntity.setProjectName(projectName);
        standingEntity.setProjectId(projectId);
        standingEntity.setUploaderId(uploaderId);
        standingEntity.setUploaderName(uploaderName);
        standingEntity.setFloorPlanPictureId(floorPlanPictureId);
        standingEntity.setStandingPositionCreateTime(System.currentTimeMillis());
        standingEntity.setStandingPositionUUID(UUID.randomUUID().toString().replaceAll("-", ""));
        standingEntity.setIsLocalOnly(true);

        // The entity is not saved here; getFileAdded inserts it only after a new scan entry is
        // found.
        startScan(standingEntity);
    }

    /**
     * 开始扫描
     */
    public void startScan(StandingEntity standingEntity) {
        showMessage("正在远程控制扫描仪...");
        // Records a baseline of .fls entries before the scan starts, so that getFileAdded can
        // detect a new entry from a larger count. If the directory does not exist, the baseline is
        // empty and any later entry counts as new. The SMB calls block, so they run on the io
        // scheduler.
        startDis = Observable.create(emitter -> {
            scanDir = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/");
            SmbFile[] flsFiles = {};
            if (scanDir.exists()) {
                //查找出fls文件夹
                flsFiles = scanDir.listFiles(
                        new SmbFilenameFilter() {
                            @Override
                            public boolean accept(SmbFile smbFile, String fileName) throws SmbException {
                                // Matches any name that contains .fls anywhere, not only names
                                // that end with it.
                                if (fileName.contains(".fls")) {
                                    return true;
                                }
                                return false;
                            }
                        });
                KLog.e("初始文件数 " + flsFiles.length);
            } else {
                KLog.e("文件路径不存在，是新卡 " + flsFiles.length);
            }
            emitter.onNext(flsFiles);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                            //发送扫描请求
                            sendScanRequest((SmbFile[]) o, standingEntity);
                        }
                        , throwable -> {
                            // 在主线程停止测试
                            Subject<Object> mScanBtnComplete = PublishSubject.create();
                            // This error callback runs on an io thread, but startOrStop may show a
                            // Toast. A one-shot subject therefore moves the stop to the main
                            // thread.
                            mScanBtnComplete
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(o -> {
                                        startOrStop(false);
                                    });
                            mScanBtnComplete.onNext(1);
                            KLog.e(throwable);
                            showMessage("获取Faro文件出错");
                        });
    }

    /**
     * Sends the scanner's ScanStart GUI action as an asynchronous XML POST, and only a 2xx reply
     * leads to polling. A network failure or a non-2xx status only prints a message and leaves
     * isStart on, so the timer keeps issuing scans.
     */
    private void sendScanRequest(SmbFile[] initFlsFiles, StandingEntity standingEntity) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root version=\"1.3.5\" format=\"0\"><guiActionContainer type=\"GuiActionContainer\"><attrs><Name type=\"String\">\"guiActionContainer\"</Name><action type=\"String\">\"ScanStart\"</action><actionParam type=\"String\">\"\"</actionParam></attrs><fields/></guiActionContainer></Root>";
        // 1.创建MediaType
        MediaType mediaType = MediaType.parse("application/xml;charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, xml);
        // Builds a new client for each request, with 10-second connect and read timeouts; a
        // timeout is reported through onFailure.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()//创建OkHttpClient对象
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()//创建Request 对象。
                .url("http://" + faroHttpIp + "/LS-webservice/servletgui/send/guiActionContainer")
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e("sendScanRequest onFailure e:" + e + "");
                showMessage("开始扫描出错" + e);
            }

            @SuppressLint("CheckResult")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                KLog.e("response:" + response.toString());
                if (response.isSuccessful()) {
                    getFileAdded(initFlsFiles, standingEntity);
                } else {
                    //扫描失败
                    showMessage("扫描失败");
                }
            }
        });
    }

    /**
     * 获取增加的文件
     */
    private void getFileAdded(SmbFile[] initFlsFiles, StandingEntity standingEntity) {

        // Runs on io because it can block for about 30 seconds: up to 15 one-second waits for the
        // directory, then up to 15 polls for a new entry. Results reach the main thread, and an
        // error there stops the whole test.
        scanDis = Observable.create(emitter -> {
            KLog.e("getFileAdded initFlsFiles " + initFlsFiles.length);
            // num counts the remaining one-second attempts; it is reset to 15 and reused by the
            // second loop.
            int num = 15;
            boolean fileOpenOK = false;
            SmbFile[] nowFlsFiles = null;
            // 开始扫描，查看扫描仪内自动创建的scan文件夹是否存在
            while (!scanDir.exists()) {
                // When num reaches zero, the loop falls through to the listing loop instead of
                // failing here.
                if (num == 0 || Thread.interrupted()) {
                    break;
                }
                KLog.e("scanDir文件夹创建中 次数倒计时" + num);
                num--;
                // Thread.sleep interrupted here ends the work quietly, whereas the
                // sleep in the second loop swallows the interrupt and keeps polling.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // 如果存在，则开始搜索存在的fls的数量多余初始的数量，拿所有的文件后续进行更新时间，做对比
            num = 15;
            while (num != 0) {
                if (fileOpenOK || Thread.interrupted()) {
                    break;
                }
                nowFlsFiles = scanDir.listFiles(
                        new SmbFilenameFilter() {
                            @Override
                            public boolean accept(SmbFile smbFile, String fileName) throws SmbException {
                                if (fileName.contains(".fls")) {
                                    return true;
                                }
                                return false;
                            }
                        });
                // Only the counts are compared, so if one entry is deleted while another appears,
                // polling continues. For example, a baseline of 3 and a listing of 4 ends the
                // search.
                if (nowFlsFiles.length > 0 && nowFlsFiles.length > initFlsFiles.length) {
                    fileOpenOK = true;
                    break;
                }
                KLog.e("查找中 次数倒计时 " + num);
                num--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    KLog.e(e);
                }
            }
            // If no new file appeared, nothing is recorded for this standing point.
            if (!fileOpenOK) {
                KLog.e("未在15秒内扫描到文件夹");
                // Prevents an error from being sent to a subscriber that has already been
                // disposed.
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("未在15秒内扫描到文件夹"));
                }
                return;
            }

            // 取最近修改的fls文件
            long[] times = new long[nowFlsFiles.length];
            // Picks the most recently modified entry. A strict greater-than keeps the first of
            // several equal times, and if every time is 0, index stays 0. For example, times [100,
            // 300, 300] give index 1.
            for (int i = 0; i < nowFlsFiles.length; i++) {
                times[i] = nowFlsFiles[i].lastModified();
            }
            long mostRecentTime = 0;
            int index = 0;
            for (int i = 0; i < nowFlsFiles.length; i++) {
                long time = times[i];
                if (time > mostRecentTime) {
                    mostRecentTime = time;
                    index = i;
                }
            }
            KLog.e("index:" + index);

            // SmbFile.getName returns directory names with a trailing slash, which is removed
            // here: Scan001.fls/ becomes Scan001.fls.
            String originalFileName = nowFlsFiles[index].getName()
                    .replaceAll("/", "");


                    // These writes run inside the emitter, so an exception from a DAO turns into
                    // onError and stops the test.
                    mStandingsDao.insertStand(standingEntity);
                    // 该UUID不存在Faro记录时才新建，否则更新已有记录
                    FaroEntity existFaro = mFaroDao.findOneByUUID(standingEntity.getStandingPositionUUID());
                    // createStandingPoint makes a new UUID on each tick, so the update branch runs
                    // only when startScan receives an entity whose UUID already has a Faro record.
                    if (existFaro == null) {
                        FaroEntity faroEntity = new FaroEntity();
                        faroEntity.setStandingPositionUUID(standingEntity.getStandingPositionUUID());
                        faroEntity.setFloorPlanPictureId(floorPlanPictureId);
                        faroEntity.setProjectName(projectName);
                        faroEntity.setProjectId(projectId);
                        faroEntity.setUploaderName(uploaderName);
                        faroEntity.setUploaderId(uploaderId);
                        // Stores the file time as a decimal string of lastModified milliseconds.
                        faroEntity.setFaroFileCreateTime(times[index] + "");
                        faroEntity.setOriginalFileName(originalFileName);
                        mFaroDao.saveFaro(faroEntity);

                    } else {
                        existFaro.setFaroFileCreateTime(times[index]+"");
                        existFaro.setOriginalFileName(originalFileName);
                        mFaroDao.saveFaro(existFaro);
                    }

                    // 保存到 faro fls 中
                    FlsEntity flsEntity = new FlsEntity();
                    flsEntity.originalFileName = originalFileName;
                    flsEntity.projectName = projectName;
                    flsEntity.projectId = projectId;
                    flsEntity.floorPlanPictureId = floorPlanPictureId;
                    flsEntity.standingPositionUUID = standingEntity.getStandingPositionUUID();

                    flsEntity.faroFileCreateTime = times[index] + "";
                    // createTime is when the record was inserted; faroFileCreateTime is the file's
                    // modification time on the scanner.
                    flsEntity.createTime = System.currentTimeMillis();
                    flsEntity.uploaderName = uploaderName;
                    flsEntity.uploaderId = uploaderId;
                    flsEntity.scanning = true;

                    mFaroFlsDao.addFaroFls(flsEntity);

                    //扫描开始 发送事件 激光上传列表相关操作
                    FlsEvent flsEvent =new FlsEvent(FlsEvent.GET);
                    flsEvent.downProjectId = projectId;
                    EventBus.getDefault().post(flsEvent);
                    KLog.e("post event faro " + flsEntity.originalFileName);
                    EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));

                    // The only emission, and the stream never completes; the success consumer only
                    // prints a message.
                    emitter.onNext(originalFileName);

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                            showMessage("获取Faro文件名成功");
                        },
                        throwable -> {
                            KLog.e(throwable);
                            // Reached when no new entry appeared in the polling window or a write
                            // failed; the whole test stops, not only this tick.
                            startOrStop(false);
                            showMessage(throwable.getMessage());

                        });
    }



    /**
     * Prints a timestamped line to standard output instead of showing a Toast, so it can be called
     * from any thread, including the OkHttp callback and io threads.
     */
    private static  void showMessage(String msg) {
        System.out.println(Calendar.getInstance().getTime() + "--" + msg);
    }




}
