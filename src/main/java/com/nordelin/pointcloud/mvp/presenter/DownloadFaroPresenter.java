/*
 * Lists the scan folders recorded for a floor and its linked floor plans, then requests their
 * directory listings through stringApi so the files can be downloaded. getFaroDbData fills
 * floorsId and mFaroEntities, the list the adapter shows, and the query methods read those.
 * startDown queues entities in allDownFiles, and down() requests three listings for the head of
 * the queue. getFiles counts the responses in addDir and addDown, gathers files into faroFiles and
 * posts one DownFaroEvent once addDir reaches allDir. notifyDown and noyifyUp write progress
 * updates back into the list.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.event.DownFaroEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFileDownDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.contract.DownloadFaroContract;
import com.nordelin.pointcloud.mvp.ui.adapter.DownFaroAdapter;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@ActivityScope
public class DownloadFaroPresenter extends BasePresenter<DownloadFaroContract.Model, DownloadFaroContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private DownFaroAdapter mAdapter;
    private Disposable mDisposable;
    private ScanApi mScanApi;
    private FaroDao mFaroDao;
    private FaroFileDownDao mFaroFileDao;
    private DbService dbService;
    private int floorId;
    private String projectName;
    /**
     * The list instance handed to the adapter; it is only cleared, refilled or updated in place,
     * never replaced, so notifyDataSetChanged shows changes.
     */
    private List<FaroEntity> mFaroEntities;
    private int allDir;//所有文件夹
    private int addDir;//已经读取的文件夹数量
    /**
     * Accumulates every file found across all queued entities; it is never cleared here, and
     * contains() keeps repeats out.
     */
    private List<FaroFile> faroFiles;//下载链接
    private List<FaroEntity> faroEntities;//所有
    /**
     * The floor id plus each linked floor plan id, rebuilt by getFaroDbData; unDowns, unDownInWifi
     * and unPosts find nothing until it has run.
     */
    private List<Long> floorsId;
    /**
     * Download queue; index 0 is the entity whose three listings are in flight, and it is removed
     * once they are counted.
     */
    private List<FaroEntity> allDownFiles;
    /**
     * Passed unchanged into every DownFaroEvent this presenter posts.
     */
    private int downState;
    private FaroEntity nowFaro;
    /**
     * Listing responses received for the current head entity, 0 to 3; down() resets it.
     */
    private int addDown;
    private String downFaroWifiName;
    /**
     * Separate ScanApi built from the injected builder and client with the scalars converter;
     * every directory listing in this presenter goes through it.
     */
    private ScanApi stringApi;

    @Inject
    public DownloadFaroPresenter(DownloadFaroContract.Model model, DownloadFaroContract.View rootView, RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, ScanApi mScanApi, Retrofit.Builder stringBulider, OkHttpClient client) {
        super(model, rootView);
        this.mFaroEntities = new ArrayList<>();
        this.allDir = 0;
        this.addDir = 0;
        this.faroFiles = new ArrayList<>();
        this.faroEntities = new ArrayList<>();
        this.floorsId = new ArrayList<>();
        this.allDownFiles = new ArrayList<>();
        this.addDown = 0;
        this.downFaroWifiName = "";
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = mScanApi;
        this.mFaroDao = new FaroDao();
        this.mFaroFileDao = new FaroFileDownDao();
        this.dbService = DbService.getInstance();
        stringApi = stringBulider
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(ScanApi.class);
    }

    public void setFloorIdName(int floorId, String projectName) {
        this.floorId = floorId;
        this.projectName = projectName;
    }

    public void setWifiName(String wifiName) {
        this.downFaroWifiName = wifiName;
    }

    /**
     * Overwrites both counters directly; getFiles finishes the batch only when addDir equals
     * allDir exactly, so the pair must stay consistent with the queue.
     */
    public void setDirNum(int allDir, int addDir) {
        this.allDir = allDir;
        this.addDir = addDir;
    }

    public void refreshFloorId(long floorId) {
        this.floorId = (int) floorId;
    }

    /**
     * Must run after initAdapter, because the subscriber calls mAdapter.
     */
    public void getFaroDbData() {
        // Loads and sorts into a separate list on the io thread and hands it to the main thread,
        // which replaces the adapter's contents and redraws. The final 1 reports the total and
        // hides loading.
        Observable.create(e -> {
            floorsId.clear();
            floorsId.add(Long.valueOf(floorId));
            List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorId);
            for (PictureMatrix pic : pictureMatrixList) {
                KLog.e("pic.floorPlanPictureId:" + pic.floorPlanPictureId);
                floorsId.add(pic.floorPlanPictureId);
            }
            List<FaroEntity> loaded = new ArrayList<>();
            for (Long id : floorsId) {
                List<FaroEntity> dbs = mFaroDao.findFaroByFloorId(id);
                loaded.addAll(dbs);
            }
            // Entities that are null or have a null wifiName sort first, and the rest are ordered
            // by the hashCode of wifiName. For example, a null name against "A" gives -1, so the
            // null comes first. Two names with equal hashes compare as 0, so entities with the
            // same wifi stay grouped together.
            Collections.sort(loaded, (o1, o2) -> {
                int i = 0;
                if (o1 != null || o2 != null) {
                    if (o1 == null || o1.getWifiName() == null) {
                        i = (o2 == null || o2.getWifiName() == null) ? 0 : -1;
                    } else if (o2 != null && o2.getWifiName() != null) {
                        if (o1.getWifiName().hashCode() > o2.getWifiName().hashCode()) {
                            i = 1;
                        } else if (o2.getWifiName().hashCode() > o1.getWifiName().hashCode()) {
                            i = -1;
                        }
                    } else {
                        i = 1;
                    }
                }
                return i;
            });
            e.onNext(loaded);
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(o -> {
            if (o instanceof List) {
                mFaroEntities.clear();
                mFaroEntities.addAll((List<FaroEntity>) o);
                mAdapter.notifyDataSetChanged();
            } else {
                mRootView.allFilesSize(mFaroEntities.size());
                mRootView.hideLoading();
            }
        });
    }

    /**
     * Creates the adapter once, over mFaroEntities itself, so later refills of that list appear
     * after a notify.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new DownFaroAdapter(mFaroEntities);
            mRootView.setAdapter(mAdapter);
        }
    }

    /**
     * Returns true as soon as any floor in floorsId has an entity the DAO reports with the false
     * flag; it is false when floorsId is empty.
     */
    public boolean unDowns() {
        boolean z = false;
        for (Long id : floorsId) {
            List<FaroEntity> dbs = mFaroDao.findFaroByFloorIdDown(id, false);
            if (dbs.size() > 0) {
                z = true;
                break;
            }
        }
        return z;
    }

    /**
     * Only counts pending entities whose wifiName matches the SSID now connected, with its quotes
     * removed. An entity with a null wifiName never matches.
     */
    private boolean unDownInWifi() {
        boolean z = false;
        l1:
        for (Long id : floorsId) {
            List<FaroEntity> dbs = mFaroDao.findFaroByFloorIdDown(id, false);
            for (FaroEntity fa : dbs) {
                if (WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "").equals(fa.getWifiName())) {
                    z = true;
                    break l1;
                }
            }
        }
        return z;
    }

    /**
     * Returns true as soon as any floor's query with (false, true) yields rows; otherwise it falls
     * through and returns false.
     */
    private boolean unPosts() {
        boolean z = true;
        for (Long id : floorsId) {
            List<FaroEntity> dbs = mFaroDao.findFaroByFloorIdUpDown(id, false, true);
            if (dbs.size() > 0) {
                return z;
            }
        }
        z = false;
        return z;
    }

    /**
     * Re-posts the current faroFiles and faroEntities with the new state, so it reflects whatever
     * the last listing batch gathered.
     */
    public void downControl(int state) {
        this.downState = state;
        EventBus.getDefault().post(new DownFaroEvent(faroFiles, faroEntities, state, floorId));
    }

    public List<FaroEntity> getUnDown() {
        List<FaroEntity> unDown = new ArrayList<>();
        for (FaroEntity faroEntity : mFaroEntities) {
            if (!faroEntity.isDownload()) {
                KLog.e(faroEntity.getFileDirName() + "  " + faroEntity.isDownload());
                unDown.add(faroEntity);
            }
        }
        return unDown;
    }

    /**
     * Distinct wifi names of entities not yet downloaded, in list order; a null name can appear
     * once.
     */
    public List<String> getUnDownWifi() {
        List<String> wifiNames = new ArrayList<>();
        for (FaroEntity faroEntity : mFaroEntities) {
            if (!faroEntity.isDownload()) {
                String wifiName = faroEntity.getWifiName();
                if (!wifiNames.contains(wifiName)) {
                    wifiNames.add(wifiName);
                }
            }
        }
        return wifiNames;
    }

    public void getConnectWifi() {
        this.downFaroWifiName = WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "");
    }

    /**
     * Reads the connected SSID only when no name is set, so a name from setWifiName takes
     * precedence. Entities with a null wifiName never match.
     */
    public List<FaroEntity> getUnDownInWifi() {
        if (downFaroWifiName.isEmpty()) {
            getConnectWifi();
        }
        List<FaroEntity> unDown = new ArrayList<>();
        for (int i = 0; i < mFaroEntities.size(); i++) {
            if (!mFaroEntities.get(i).isDownload()) {
                if (downFaroWifiName.equals(mFaroEntities.get(i).getWifiName())) {
                    unDown.add(mFaroEntities.get(i));
                }
            }
        }
        return unDown;
    }

    public List<FaroEntity> getUnUp() {
        List<FaroEntity> unPost = new ArrayList<>();
        for (FaroEntity faroEntity : mFaroEntities) {
            if (faroEntity.isDownload()) {
                if (!faroEntity.isDataUpload()) {
                    KLog.e(faroEntity.getFileDirName() + "  " + faroEntity.isZip() + "  " + faroEntity.getId() + "  " + faroEntity.getFilePath());
                    unPost.add(faroEntity);
                }
            }
        }
        KLog.e("unPost.size:" + unPost.size());
        return unPost;
    }

    /**
     * A finished entity, where downSize equals allDownSize, first emits a boolean that tells the
     * view whether nothing is left to download on the current wifi. The integer that follows
     * triggers a redraw.
     */
    public void notifyDown(FaroEntity faroEntity) {
        Observable.create(e -> {
            mAdapter.setType("down");
            KLog.e("notifyDown  " + faroEntity.getFileName() + "  " + faroEntity.getDownSize() + "  " + faroEntity.getAllDownSize());
            if (faroEntity.getDownSize() == faroEntity.getAllDownSize()) {
                e.onNext(!unDownInWifi());
            }
            // Replaces every list entry whose fileName equals the update's, so duplicates by name
            // are all overwritten; entries with a null fileName are left alone.
            for (int i = 0; i < mFaroEntities.size(); i++) {
                if (mFaroEntities.get(i).getFileName() != null) {
                    if (mFaroEntities.get(i).getFileName().equals(faroEntity.getFileName())) {
                        mFaroEntities.set(i, faroEntity);
                    }
                }
            }
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(o -> {
            if (o instanceof Integer) {
                mAdapter.notifyDataSetChanged();
            } else mRootView.checkDown((boolean) o);
        }, KLog::e);
    }

    /**
     * Mirrors notifyDown for uploads; the boolean is the inverse of unPosts and is sent only when
     * upSize equals allUpSize.
     */
    public void noyifyUp(FaroEntity faroEntity) {
        Observable.create(e -> {
            mAdapter.setType("up");
            if (faroEntity.getUpSize() == faroEntity.getAllUpSize()) {
                e.onNext(!unPosts());
            }

            for (int i = 0; i < mFaroEntities.size(); i++) {
                if (mFaroEntities.get(i).getFileName() != null) {
                    if (mFaroEntities.get(i).getFileName().equals(faroEntity.getFileName())) {
                        mFaroEntities.set(i, faroEntity);
                    }
                }
            }
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(o -> {
            if (o instanceof Integer) {
                mAdapter.notifyDataSetChanged();
            } else mRootView.checkUp((boolean) o);
        }, KLog::e);
    }

    /**
     * Resets both counters before the check, which is why startDown must not assume they still
     * reflect an earlier batch.
     */
    public void checkFileRight(List<FaroEntity> faroEntities) {
        KLog.e("checkFileRight");
        List<String> fileNames = new ArrayList<>();
        for (FaroEntity ca : faroEntities) {
            fileNames.add(ca.getFileName());
        }
        allDir = 0;
        addDir = 0;
        getFile(fileNames);
    }

    /**
     * Runs on io threads throughout, so each outcome is relayed to the main thread through a
     * PublishSubject. It is subscribed before onNext, because a PublishSubject does not replay
     * earlier items.
     */
    private void getFile(List<String> fileNames) {
        KLog.e("getFile");
        mDisposable = stringApi
                .getFlashFile("/Scans")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    String files = response.string();
                    BufferedReader reader = new BufferedReader(new StringReader(files));
                    List<FaroFile> cameraFileList = new ArrayList<>();
                    try {
                        for (String line = ""; (line = reader.readLine()) != null; ) {
                            // The listing's header line is skipped, and every other line is parsed
                            // into a FaroFile.
                            if (!line.equals("WLANSD_FILELIST")) {
                                FaroFile file1 = Util.FlashariData(line);
                                cameraFileList.add(file1);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    int addNum = 0;
                    // Counts listing entries whose name was requested. With an empty request list
                    // 0 equals 0, so fileRight is reported. A name requested twice can match only
                    // once, so the counts differ and the error path runs.
                    for (FaroFile file : cameraFileList) {
                        if (fileNames.contains(file.fileName)) {
                            addNum += 1;
                        }
                    }
                    KLog.e("addNum:" + addNum + "  " + fileNames.size());
                    if (addNum == fileNames.size()) {
                        Subject subject = PublishSubject.create();
                        subject
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> mRootView.fileRight());
                        subject.onNext(1);
                    } else {
                        Subject subject = PublishSubject.create();
                        subject
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> {
                                    mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                                    mRootView.progressDismiss();
                                });
                        subject.onNext(1);
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    Subject subject = PublishSubject.create();
                    subject
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                                mRootView.progressDismiss();
                            });
                    subject.onNext(1);
                });
        addDispose(mDisposable);
    }

    /**
     * When the queue was empty, a new batch starts with allDir as three listings per entity; two
     * entities give allDir 6. Otherwise the entities join the running batch.
     */
    public void startDown(List<FaroEntity> faroEntities, int state) {
        KLog.e("startDown:" + faroEntities.size());
        this.downState = state;
        boolean idle = allDownFiles.isEmpty();
        allDownFiles.addAll(faroEntities);
        for (int i = 0; i < allDownFiles.size(); i++) {
            KLog.e(allDownFiles.get(i).getOriginalFileName());
        }
        if (idle) {
            this.faroEntities = faroEntities;
            this.allDir = faroEntities.size() * 3;
            down();
        } else {
            List<FaroEntity> pending = new ArrayList<>(this.faroEntities);
            pending.addAll(faroEntities);
            this.faroEntities = pending;
            // checkFileRight may have zeroed the counters, so allDir counts on from addDir: the
            // head's listings still out plus three for each entity queued behind it.
            this.allDir = addDir + 3 - addDown + (allDownFiles.size() - 1) * 3;
        }
    }

    /**
     * Returns on an empty queue. Otherwise it creates the local folder for the head and fires its
     * three listing requests: the folder itself, Bitmaps/1 and Scans/1.
     */
    private void down() {
        addDown = 0;
        if (allDownFiles.size() == 0) {
            return;
        }
        nowFaro = allDownFiles.get(0);
        File file = new File(GetFileImg.PROJECT_PATH + "/" + projectName + "/faros/" + nowFaro.getFileName());
        KLog.e(file.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        getFiles("/Scans/" + nowFaro.getFileName(), nowFaro.getStandingPositionUUID());
        getFiles("/Scans/" + nowFaro.getFileName() + "/Bitmaps/1", nowFaro.getStandingPositionUUID());
        getFiles("/Scans/" + nowFaro.getFileName() + "/Scans/1", nowFaro.getStandingPositionUUID());
    }

    /**
     * Observes on the main thread, so the counters and queue are only touched there.
     */
    private void getFiles(String dir, String standUuid) {
        mDisposable = stringApi
                .getFlashFile(dir)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    String files = responseBody.string();
                    BufferedReader reader = new BufferedReader(new StringReader(files));
                    try {
                        // These counters are bumped before parsing, so an IOException while
                        // reading still counts the directory as done. A request that fails
                        // outright empties the queue and dismisses the progress dialog.
                        addDir += 1;
                        addDown += 1;
                        for (String line = ""; (line = reader.readLine()) != null; ) {
                            if (!line.equals("WLANSD_FILELIST")) {
                                FaroFile faroFile = Util.FlashariData(line);
                                // The file name gets a leading slash so it can be joined directly
                                // to parent, both in the url and in the later path checks.
                                faroFile.fileName = "/" + faroFile.fileName;
                                String url = BaseUrl.redirect("http://flashair" + faroFile.parent + faroFile.fileName);
                                KLog.e("url:" + url);
                                //去掉开头的 "/Scans/"
                                String sub = faroFile.parent.substring(7, faroFile.parent.length());
                                faroFile.filePath = GetFileImg.PROJECT_PATH + projectName + "/faros/" + sub;
                                File faroBase = new File(GetFileImg.PROJECT_PATH + projectName + "/faros/");
                                // Both the folder and the file path must resolve inside the
                                // project's faros folder. An entry whose name or parent climbs
                                // out, for example with "..", is skipped and is not counted as a
                                // file.
                                if (!isInsideDir(faroBase, new File(faroFile.filePath))
                                        || !isInsideDir(faroBase, new File(faroFile.filePath, faroFile.fileName))) {
                                    KLog.e("skip entry outside project folder: " + faroFile.parent + faroFile.fileName);
                                    continue;
                                }
                                faroFile.picId = floorId;
                                faroFile.url = url;
                                faroFile.uuid = standUuid;
                                new File(faroFile.filePath).mkdirs();
                                // Directories and .fls entries only get their local folder
                                // created; every other file is added to faroFiles once and handed
                                // to saveNotSaveData.
                                if (faroFile.isDir || faroFile.fileName.endsWith(".fls")) {
                                } else {
                                    if (!faroFiles.contains(faroFile))
                                        faroFiles.add(faroFile);
                                    mFaroFileDao.saveNotSaveData(faroFile);
                                }
                            }
                        }
                    } catch (IOException e) {
                        KLog.e(e);
                        e.printStackTrace();
                    }
                    KLog.e(addDir + "   " + allDir + "  filesize:" + faroFiles.size() + "  faroEntities:" + faroEntities.size());
                    // The batch ends when every expected listing has arrived: the head is dropped
                    // and one event carries all gathered files. Otherwise, after the head's third
                    // listing, it moves on to the next entity.
                    if (addDir == allDir) {
                        allDownFiles.remove(0);
                        mRootView.progressDismiss();
                        EventBus.getDefault().post(new DownFaroEvent(faroFiles, faroEntities, downState, floorId));
                    } else {
                        if (addDown == 3) {
                            allDownFiles.remove(0);
                            down();
                        }
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                    allDownFiles.clear();
                    mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                    mRootView.progressDismiss();
                });
        addDispose(mDisposable);
    }


    /**
     * Compares canonical paths so "." and ".." are resolved first. The appended separator stops a
     * sibling such as "faros2" from passing as inside "faros". A path that cannot be resolved
     * counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references are dropped after the base cleanup, so no callback should reach them
        // after onDestroy.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
