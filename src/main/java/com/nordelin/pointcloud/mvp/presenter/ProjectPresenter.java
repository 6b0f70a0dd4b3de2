/*
 * Drives a project's floor-plan album screen and a lidar scanner reached over HTTP. Picture
 * records flow between the server, the local database and `albumFragmentList`, which is the list
 * the adapter renders. Imported images are copied locally, stored in the object store, then
 * registered with the app server, and the server's id replaces the temporary local id in every
 * dependent table. Deletions cascade through standings, thetas, faro, fls and camera rows keyed by
 * standing UUID. `setContext` must run before anything that uses the activity or the user record,
 * and `initAdapter` must run before any method that refreshes the adapter.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.ColorDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFileDownDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.WorkerDao;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.listen.ClickListener;
import com.nordelin.pointcloud.listen.OSSUploadCallback;
import com.nordelin.pointcloud.mvp.contract.ProjectContract;
import com.nordelin.pointcloud.mvp.ui.activity.DrawXyNewActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.AtlasAdapter;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.AtlasResponse;
import com.nordelin.pointcloud.retrofit.response.BaseResponse;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * Activity-scoped presenter that is also the adapter's click listener, so taps in the grid come
 * back into `click` and `longClick`.
 */
@ActivityScope
public class ProjectPresenter extends BasePresenter<ProjectContract.Model, ProjectContract.View> implements ClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    /**
     * Shared database singleton used for floor-plan pictures and their picture matrices; the other
     * stores go through the DAO instances below.
     */
    private final DbService dbService;

    /**
     * Backing list handed to the adapter in `initAdapter`. It is only ever changed in place
     * (clear, addAll, add) so the adapter keeps the same reference, and each change is followed by
     * `notifyDataSetChanged` to show up.
     */
    private List<FloorPlanPicture> albumFragmentList = new ArrayList<>();
    /**
     * Pictures currently chosen in multi-select mode; `click` toggles membership and `longClick`
     * resets it when the mode is entered.
     */
    public List<FloorPlanPicture> mBitmaps = new ArrayList<>();
    /**
     * True while multi-select mode is on; set by `longClick` and cleared by `hintCheck`, and
     * `click` branches on it.
     */
    public boolean isLongClick;
    /**
     * The delete request's disposable is kept in a field so its own callbacks can dispose it once
     * a result arrives.
     */
    private Disposable deleteDisposable, disposable;
    private Activity mActivity;
    /**
     * User record read in `setContext`; it supplies the uploader id and name for imported pictures
     * and stays null if deserialization fails.
     */
    private Constant mConstant;
    private AtlasAdapter mImgPlanAdapter;

    /**
     * Project identity used in database queries, local folder paths, object-store keys and the
     * extras of launched activities; set by `setProjectInfo`, `getList` or `getAllDbDatas`.
     */
    private String projectName;
    private long projectId;
    private boolean isSelectPicture;
    /**
     * Most recent object-store upload, kept so `onDestroy` can cancel it.
     */
    private OSSAsyncTask ossAsyncTask;
    private Disposable mDisposable;
    /**
     * Current lidar file download; paused by the dialog's cancel button and by `onDestroy`.
     */
    private DownloadTask downTask;
    private HttpURLConnection stopConnection;
    private ProgressDialog stopDialog;
    /**
     * Dialog shown while the scanner is starting or scanning, and dialog shown during the file
     * download.
     */
    private AlertDialog startDialog, downFlsDialog;

    private ThetaDao mThetaDao;
    private StandingsDao mStandDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private FaroFileDownDao mFaroFileDao;
    private WorkerDao mWorkerDao;
    private ColorDao mColorDao;
    private FaroFlsDao mFaroFlsDao;

    /**
     * Built by dependency injection; each DAO is created fresh here rather than injected, so this
     * presenter owns its own DAO objects.
     */
    @Inject
    public ProjectPresenter(ProjectContract.Model model, ProjectContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, ScanApi api) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = api;
        dbService = DbService.getInstance();
        mThetaDao = new ThetaDao();
        mStandDao = new StandingsDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mFaroFileDao = new FaroFileDownDao();
        mWorkerDao = new WorkerDao();
        mColorDao = new ColorDao();
        mFaroFlsDao = new FaroFlsDao();
    }

    /**
     * Must be called before any method that builds intents, dialogs or picture records. A failure
     * to read the user record is only printed, leaving `mConstant` null.
     */
    public void setContext(Activity mActivity) {
        this.mActivity = mActivity;
        try {
            // The user object is stored serialized in shared preferences under the USER key and is
            // turned back into a `Constant` here.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mActivity, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setProjectInfo(String projectName, long projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
    }

    /**
     * Creates the adapter once, passing this presenter as its click listener, gives it to the view
     * and loads the list. Later calls do nothing while the adapter exists.
     */
    public void initAdapter() {
        if (mImgPlanAdapter == null) {
            mImgPlanAdapter = new AtlasAdapter(albumFragmentList, mActivity, mImageLoader, this, true);
            mRootView.setAdapter(mImgPlanAdapter);
            getDBList();
        }
    }

    private void addCameraIcon() {
    }

    /**
     * Loads the project's pictures from the database on an io thread and keeps only those whose
     * `complete` flag is false, then swaps them into the displayed list on the main thread.
     */
    public void getDBList() {
        Observable.create(e -> {
            List<FloorPlanPicture> loaded = new ArrayList<>();
            List<FloorPlanPicture> list = dbService.getFloorPlanPictureListByProjectId(projectId);
            for (FloorPlanPicture picture : list) {
                if (!picture.complete) {
                    loaded.add(picture);
                }
            }
            e.onNext(loaded);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Clears and refills the same list instance so the adapter sees the new rows
                    // after the notify.
                    albumFragmentList.clear();
                    albumFragmentList.addAll((List<FloorPlanPicture>) o);
                    mImgPlanAdapter.notifyDataSetChanged();
                });
    }


    public int getAblumSize() {
        return albumFragmentList.size();
    }

    /**
     * Reads album pictures for the project on an io thread and hands them to the view through
     * `setList`; the adapter's list is left untouched.
     */
    public void getAblumPicData() {
        Observable.create(e -> {
            List<FloorPlanPicture> floorPlanPictures =
                    dbService.findAblumPictureByProjectId(projectId);
            e.onNext(floorPlanPictures);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.setList((List<FloorPlanPicture>) o);
                });
    }

    /**
     * Same flow as the album query, but for the project's merge pictures.
     */
    public void getMergeLocalData() {
        Observable.create(e -> {
            List<FloorPlanPicture> floorPlanPictures =
                    dbService.findMergePictureByProjectId(projectId);
            e.onNext(floorPlanPictures);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> mRootView.setList((List<FloorPlanPicture>) o));
    }

    /**
     * Routes a picked file by extension. A name ending in the ply resource string opens the
     * drawing screen for a result, a png, jpg, bmp or jpeg name goes to `savePic`, and anything
     * else, including a null file, shows a hint. An empty name returns with no message.
     */
    public void setFile(File file) {
        if (file != null) {
            final String fileName = file.getName();
            if (TextUtils.isEmpty(fileName)) {
                return;
            }
            // Names are lower-cased before matching, so "Plan.JPG" becomes "plan.jpg" and is taken
            // by the image branch.
            if (fileName.toLowerCase().endsWith(mApplication.getString(R.string.ply))) {
                Intent intent = new Intent(mActivity, DrawXyNewActivity.class);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectId", projectId);
                intent.putExtra("type", "ply");
                intent.putExtra(DrawXyNewActivity.FILE_URI, file.getAbsolutePath());
                mActivity.startActivityForResult(intent, ProjectActivity.OPEN_REQUEST);
            } else if (fileName.toLowerCase().endsWith(".png") ||
                    fileName.toLowerCase().endsWith(".jpg") ||
                    fileName.toLowerCase().endsWith(".bmp") ||
                    fileName.toLowerCase().endsWith(".jpeg")) {
                savePic(file);
            } else {
                UiUtils.snackbarText(mApplication.getString(R.string.input_ply_img_file));
            }
        } else {
            UiUtils.snackbarText(mApplication.getString(R.string.input_ply_img_file));
        }
    }

    /**
     * Replaces the displayed list with the given one, hides the loading view and refreshes the
     * adapter.
     */
    public void notifyData(List<FloorPlanPicture> mList) {
        albumFragmentList.clear();
        albumFragmentList.addAll(mList);
        mRootView.hideLoading();
        mImgPlanAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the adapter's pending work, drops injected references, cancels a running object-store
     * upload and pauses a running lidar download.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImgPlanAdapter != null) {
            mImgPlanAdapter.stopGet();
        }
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mImgPlanAdapter = null;
        if (ossAsyncTask != null) {
            ossAsyncTask.cancel();
        }
        if (downTask != null) {
            downTask.pause();
        }
    }

    /**
     * Fetches the project's album from the server. On a success code, `saveToDb` rebuilds the
     * local data and hides the loading view later; on a failure code or an error, the loading view
     * is hidden here. The disposable is tied to the presenter's lifecycle through `addDispose`.
     */
    public void getList(String projectName, long projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
        mRootView.showLoading();
        mDisposable = mScanApi.getAtlasImgs(projectId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(atlasResponse -> {
                    if (atlasResponse.code == BaseResponse.SUCCESS) {
                        saveToDb(atlasResponse.getData());
                    } else {
                        mRootView.hideLoading();
                        mRootView.showMessage(atlasResponse.message);
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    throwableStr(mApplication, throwable);
                    KLog.e(throwable);
                });
        addDispose(mDisposable);
    }

    /**
     * Loads every stored picture of the project, complete ones included, and hands the list to the
     * view.
     */
    public void getAllDbDatas(String projectName, long projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
        Observable.create(e -> {
            List<FloorPlanPicture> list = dbService.getFloorPlanPictureListByProjectId(projectId);
            e.onNext(list);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.hideLoading();
                    mRootView.setList((List<FloorPlanPicture>) o);
                });
    }

    /**
     * Fetches worker colors and both subscribes and observes on io, so the DAO writes stay off the
     * main thread. On code 0 the project's stored colors are cleared and replaced; any other code
     * is ignored.
     */
    public void getProjectWorkersColor(long projectId) {
        mScanApi.getProjectWorkersColor(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(listNetResponse -> {
                    if (listNetResponse.code == 0) {
                        List<UserColor> ls = listNetResponse.data;
                        mColorDao.clearColors(projectId);
                        mColorDao.addUserColors(ls);
                    }
                }, throwable -> {
                    throwableStr(mApplication, throwable);
                    KLog.e(throwable);
                });
    }

    /**
     * 保存从后台获取到的列表到数据库
     *
     * @param data
     */
    private void saveToDb(AtlasResponse.DataBean data) {
        // The Observable fills this list on an io thread and saves it in one batch after the loop.
        final List<FloorPlanPicture> saveList = new ArrayList<>();
        Observable.create(e -> {
            long projectid = data.getProjectId();
            // Four project-scoped deletions run before rebuilding from the response; `projectid`
            // here comes from the response, not from the presenter field.
            dbService.deleteLocalPictureListByProjectId(projectid);
            mThetaDao.deleteUpThetaByProjectId(projectid);
            mCameraDao.deleteCameraUpByProjectId(projectid);
            mWorkerDao.deleteWorkerById(projectid);
            List<AtlasResponse.DataBean.FloorPlanPicturesBean> floorPlanPictures =
                    data.getFloorPlanPictures();
            for (AtlasResponse.DataBean.FloorPlanPicturesBean floorPlanPicture : floorPlanPictures) {
                // Merge rule with an existing local row of the same id. If the local upload time
                // is strictly later, the server entry is skipped; otherwise the local row is
                // deleted and replaced. For example, local 2000 against server 1500 keeps the
                // local row, while equal times replace it.
                FloorPlanPicture dbFloorPic = dbService.getLocalFloorPlanPictureByFloorId(floorPlanPicture.getFloorPlanPictureId());
                if (dbFloorPic != null) {
                    if (dbFloorPic.getUploadTime() > floorPlanPicture.getUploadTime()) {
                        continue;
                    } else {
                        dbService.deletePicture(dbFloorPic);
                    }
                }
                FloorPlanPicture picture = new FloorPlanPicture();
                picture.floorPlanPictureId = floorPlanPicture.getFloorPlanPictureId();
                picture.uploaderId = floorPlanPicture.getUploaderId();
                picture.uploaderName = floorPlanPicture.getUploaderName();
                picture.uploadTime = floorPlanPicture.getUploadTime();
                picture.downloadName = floorPlanPicture.getDownloadName();
                picture.complete = floorPlanPicture.isComplete();
                // Name and id come from the presenter fields set by `getList`, not from the
                // response.
                picture.projectName = projectName;
                picture.projectId = projectId;
                picture.pxEachMeter = floorPlanPicture.getPxEachMeter();
                picture.originalFileName = floorPlanPicture.getOriginalFileName();
                picture.saveFileName = floorPlanPicture.getSaveFileName();
                picture.fileSize = floorPlanPicture.getFileSize();
                picture.width = floorPlanPicture.getWidth();
                picture.height = floorPlanPicture.getHeight();
                saveList.add(picture);
                // For finished pictures, the stored matrices for that id are replaced with the
                // ones from the server.
                if (picture.complete) {
                    dbService.deletePictureMatrixById(picture.floorPlanPictureId);
                    dbService.savePictureMatrixList(floorPlanPicture.getPictureMatrixList());
                }
            }
            // The batch is saved, then the full project list is re-read and emitted before the
            // workers are written, so the view can update while the worker save still runs on the
            // io thread.
            dbService.saveFloorPlanPictureList(saveList);
            List<FloorPlanPicture> list = dbService.getFloorPlanPictureListByProjectId(projectid);
            e.onNext(list);
            //保存builder 列表
            List<AtlasResponse.DataBean.WorkersBean> workers = data.getWorkers();
            List<ProjectWorker> projectWorkers = new ArrayList<>();
            // Each worker becomes a `ProjectWorker` tied to the current project. The code expects
            // every worker to carry a company object, since its id and name are read directly.
            for (AtlasResponse.DataBean.WorkersBean worker : workers) {
                final ProjectWorker projectWorker = new ProjectWorker();
                projectWorker.setColor(worker.getColor());
                projectWorker.setCompanyId(worker.getCompany().getCompanyId());
                projectWorker.setCompanyName(worker.getCompany().getName());
                projectWorker.setUserId(worker.getUserId());
                projectWorker.setName(worker.getName());
                projectWorker.setProjectId(projectId);
                projectWorker.setProjectName(projectName);
                projectWorker.setTelephone(worker.getTelephone());
                projectWorkers.add(projectWorker);
            }
            mWorkerDao.saveWorkers(projectWorkers);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Hides the loading view that `getList` showed.
                    mRootView.hideLoading();
                    mRootView.setList((List<FloorPlanPicture>) o);
                });
    }

    /**
     * Imports an image as a local-only album entry without uploading it. The file is copied into
     * the project's album folder, a record is saved with a temporary id and appended to the list,
     * and on the main thread the grid refreshes and a START auto-upload event is posted.
     */
    public void saveLoaclPic(final File file) {
        addDispose(Observable.create(e -> {
            String originalFileName = file.getName();
            // Keeps only the text after the last underscore. "IMG_0001.jpg" becomes "0001.jpg" and
            // "a_b_c.png" becomes "c.png"; a name with no underscore is kept whole.
            if (originalFileName.contains("_")) {
                int dex = originalFileName.lastIndexOf("_");
                originalFileName = originalFileName.substring(dex + 1, originalFileName.length());
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long uploadTime = System.currentTimeMillis();
            // The stored name is the upload time formatted as yyyyMMdd_HHmmss, an underscore, then
            // the trimmed name, so two imports of one file in different seconds get different
            // names.
            final String saveFileName = format.format(uploadTime) + "_" + originalFileName;
            // The object-store key is "<projectName>/<saveFileName>", and it is also kept as the
            // picture's download name.
            final String OSSPath = projectName + "/" + saveFileName;
            //存到本地
            GetFileImg.creatFile(projectName, "album");
            // Local copy path: `PROJECT_PATH` + project name + "/album/" + stored name;
            // `creatFile` is called first so the folder is there before the copy.
            final String bitpath = GetFileImg.PROJECT_PATH + projectName + "/album/" + saveFileName;
            Util.copyFile(file.getAbsolutePath(), bitpath);
            PicUtils.refreshSystemPhotos(mApplication, new File(bitpath), saveFileName);
            final FloorPlanPicture floorPlanPicture = new FloorPlanPicture();
            floorPlanPicture.setComplete(false);
            // A temporary id taken from the current milliseconds; `uploadPicToAppServer` later
            // swaps it for the server's id in this record and in all rows that point to it.
            floorPlanPicture.setFloorPlanPictureId(System.currentTimeMillis());
            floorPlanPicture.setFileSize(file.length());
            KLog.e("fileSize:" + floorPlanPicture.getFileSize());
            floorPlanPicture.setProjectId(projectId);
            floorPlanPicture.setProjectName(projectName);
            floorPlanPicture.setOriginalFileName(originalFileName);
            floorPlanPicture.setUploaderId(mConstant.userId);
            floorPlanPicture.setUploaderName(mConstant.userName);
            floorPlanPicture.setUploadTime(uploadTime);
            // Scale is stored as the string "100", and the same string is sent as the
            // `pxEachMeter` part on upload.
            floorPlanPicture.setPxEachMeter("100");
            int[] wh = Util.getImageWidthHeight(file.getAbsolutePath());
            floorPlanPicture.setWidth(wh[0]);
            floorPlanPicture.setHeight(wh[1]);
            floorPlanPicture.setDownloadName(OSSPath);
            floorPlanPicture.setSaveFileName(saveFileName);
            KLog.e("save:" + floorPlanPicture.getSaveFileName());
            floorPlanPicture.setFilePath(bitpath);
            // Marks the record as not yet registered on the server; `click` passes this flag to
            // the site screen.
            floorPlanPicture.isLocal = true;
            dbService.saveFloorPlanPicture(floorPlanPicture);
            albumFragmentList.add(floorPlanPicture);
            e.onNext(2);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(o -> {
                    if ((Integer) o == 1) {
                        mRootView.showMessage(mApplication.getString(R.string.pic_is_gone));
                    } else {
                        // Shows the appended picture, then posts START so the auto-upload handles
                        // the new local record.
                        mImgPlanAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    }
                }, throwable -> KLog.e(throwable)));
    }

    /**
     * Builds the same record as `saveLoaclPic`, but does not save it or add it to the list first;
     * it goes straight to `uploadPicToOss`. A missing file only shows a message.
     */
    private void savePic(final File file) {
        if (!file.exists()) {
            mRootView.showMessage(mApplication.getString(R.string.pic_is_gone));
        } else {
            // The loading dialog opened here is closed on each way the upload chain can end: the
            // preparation error, OSS failure, and the app-server result or error.
            ToolUtils.showLoading(mActivity, false);
            addDispose(Observable.create(e -> {
                String originalFileName = file.getName();
                if (originalFileName.contains("_")) {
                    int dex = originalFileName.lastIndexOf("_");
                    originalFileName = originalFileName.substring(dex + 1, originalFileName.length());
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                long uploadTime = System.currentTimeMillis();
                final String saveFileName = format.format(uploadTime) + "_" + originalFileName;
                final String OSSPath = projectName + "/" + saveFileName;
                //存到本地
                GetFileImg.creatFile(projectName, "album");
                final String bitpath = GetFileImg.PROJECT_PATH + projectName + "/album/" + saveFileName;
                Util.copyFile(file.getAbsolutePath(), bitpath);
                PicUtils.refreshSystemPhotos(mApplication, new File(bitpath), saveFileName);
                final FloorPlanPicture floorPlanPicture = new FloorPlanPicture();
                floorPlanPicture.setComplete(false);
                floorPlanPicture.setFloorPlanPictureId(System.currentTimeMillis());
                floorPlanPicture.setFileSize(file.length());
                KLog.e("fileSize:" + floorPlanPicture.getFileSize());
                floorPlanPicture.setProjectId(projectId);
                floorPlanPicture.setProjectName(projectName);
                floorPlanPicture.setOriginalFileName(originalFileName);
                floorPlanPicture.setUploaderId(mConstant.userId);
                floorPlanPicture.setUploaderName(mConstant.userName);
                floorPlanPicture.setUploadTime(uploadTime);
                floorPlanPicture.setPxEachMeter("100");
                int[] wh = Util.getImageWidthHeight(file.getAbsolutePath());
                floorPlanPicture.setWidth(wh[0]);
                floorPlanPicture.setHeight(wh[1]);
                floorPlanPicture.setDownloadName(OSSPath);
                floorPlanPicture.setSaveFileName(saveFileName);
                KLog.e("save:" + floorPlanPicture.getSaveFileName());
                floorPlanPicture.setFilePath(bitpath);
                floorPlanPicture.isLocal = true;
                // The built record is emitted to the main thread, where the upload is started.
                e.onNext(floorPlanPicture);
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(o -> uploadPicToOss((FloorPlanPicture) o), throwable -> {
                        ToolUtils.hideLoading();
                        KLog.e(throwable);
                    }));
        }
    }

    /**
     * Uploads the local copy under its download name as the key. On success it builds the
     * multipart fields and registers the picture with the app server; on failure it closes the
     * loading dialog and reports the key. The task is kept so `onDestroy` can cancel it.
     */
    private void uploadPicToOss(FloorPlanPicture floorPlanPicture) {
        ossAsyncTask = OssService.getInstance().asyncPutImageByFile(floorPlanPicture.getDownloadName()
                , floorPlanPicture.getFilePath(), new OSSUploadCallback() {
                    @Override
                    public void onStart() {
                        KLog.e("开始OSS上传");
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize, int progress) {
                    }

                    @Override
                    public void onSuccess() {
                        KLog.e("OSS上传完成");
                        // With `inJustDecodeBounds` the decoder reads only the header and fills
                        // `outWidth`/`outHeight` without allocating pixels. These two values, not
                        // the record's stored width and height, are sent as the size parts.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(floorPlanPicture.getFilePath(), options);
                        // Every field is sent as a text/plain part; numbers go as decimal strings,
                        // e.g. a file size of 20480 becomes "20480".
                        RequestBody projectIdParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getProjectId() + "");
                        RequestBody originalFileNameParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getOriginalFileName());
                        RequestBody saveFileNameParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getSaveFileName());
                        RequestBody fileSizeParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getFileSize() + "");
                        RequestBody pxEachMeterParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.pxEachMeter);
                        RequestBody uploaderIdParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getUploaderId() + "");
                        RequestBody uploaderNameParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getUploaderName());
                        RequestBody uploadTimeParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getUploadTime() + "");
                        RequestBody OSSPathParam = RequestBody.create(MediaType.parse("text/plain")
                                , floorPlanPicture.getDownloadName());
                        RequestBody widthParam = RequestBody.create(MediaType.parse("text/plain")
                                , options.outWidth + "");
                        RequestBody heightParam = RequestBody.create(MediaType.parse("text/plain")
                                , options.outHeight + "");
                        // The map keys are the multipart part names the upload endpoint receives.
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("projectId", projectIdParam);
                        map.put("originalFileName", originalFileNameParam);
                        map.put("saveFileName", saveFileNameParam);
                        map.put("fileSize", fileSizeParam);
                        map.put("pxEachMeter", pxEachMeterParam);
                        map.put("uploaderId", uploaderIdParam);
                        map.put("uploaderName", uploaderNameParam);
                        map.put("uploadTime", uploadTimeParam);
                        map.put("OSSPath", OSSPathParam);
                        map.put("width", widthParam);
                        map.put("height", heightParam);
                        uploadPicToAppServer(map, floorPlanPicture);
                    }

                    // Upload failure ends the chain here: the record was never saved, so nothing
                    // local needs undoing.
                    @Override
                    public void onFailure(String msg) {
                        Log.e(TAG, "onFailure: " + msg);
                        ToolUtils.hideLoading();
                        mRootView.showMessage("平面图上传失败:" + floorPlanPicture.getDownloadName());
                    }
                });
    }

    /**
     * Registers an uploaded picture. On code 0, work on an io thread re-keys the picture and every
     * dependent row from the temporary id to the server's id, then appends the picture to the
     * list. The mapped string is "success" or the server message, and the main-thread subscriber
     * chooses refresh or message from it.
     */
    private void uploadPicToAppServer(Map<String, RequestBody> map, FloorPlanPicture floorPlanPicture) {
        addDispose(mScanApi.uploadFloorPlanPictureToOSS(false, false, map)
                .map(response -> {
                    String s;
                    if (response.code == 0) {
                        // The old id is captured before the record is overwritten, because each
                        // lookup below is keyed by it. For example, temporary id 5000 and server
                        // id 87 move all rows from 5000 to 87.
                        long oldFloorPicId = floorPlanPicture.floorPlanPictureId;
                        long newFloorPicId = response.data.floorPlanPictureId;
                        KLog.e("oldFloorPicId:" + oldFloorPicId + " newFloorPicId:" + newFloorPicId);
                        floorPlanPicture.setFloorPlanPictureId(newFloorPicId);
                        floorPlanPicture.isLocal = false;
                        // Saved with the server id and `isLocal` false, which tells this record
                        // apart from local-only ones.
                        dbService.saveFloorPlanPicture(floorPlanPicture);
                        List<PictureMatrix> pictureMatrices =
                                dbService.getPictureMatrixListByFloorPlanPictureId(oldFloorPicId);
                        KLog.e("找到 pictureMatrices：" + pictureMatrices.size());
                        // Matrices are edited in memory and then written back as one batch; the
                        // same fetch, edit, save pattern follows for standings, thetas, faro, fls
                        // and cameras.
                        for (PictureMatrix pictureMatrix : pictureMatrices) {
                            pictureMatrix.floorPlanPictureId = newFloorPicId;
                        }
                        dbService.savePictureMatrixList(pictureMatrices);
                        //替换 theta faro 和  设备位置
                        List<StandingEntity> stands = mStandDao.getStandingsByPictureId(oldFloorPicId);
                        // The before and after loops only log each standing's picture id and UUID.
                        for (int i = 0; i < stands.size(); i++) {
                            KLog.e("替换站点PicId 前 picId:" + stands.get(i).getFloorPlanPictureId() + " uuid:" + stands.get(i).getStandingPositionUUID());
                        }
                        for (StandingEntity stand : stands) {
                            stand.setFloorPlanPictureId(newFloorPicId);
                        }
                        mStandDao.insertStands(stands);
                        for (int i = 0; i < stands.size(); i++) {
                            KLog.e("替换站点PicId 后 picId:" + stands.get(i).getFloorPlanPictureId() + " uuid:" + stands.get(i).getStandingPositionUUID());
                        }
                        List<ImageRow> thetas = mThetaDao.findDataByFloorPicId(oldFloorPicId);
                        for (ImageRow theta : thetas) {
                            theta.setFloorPlanPictureId(newFloorPicId);
                        }
                        mThetaDao.saveThetas(thetas);
                        List<FaroEntity> faros = mFaroDao.findFaroByFloorId(oldFloorPicId);
                        for (FaroEntity faro : faros) {
                            faro.setFloorPlanPictureId(newFloorPicId);
                        }
                        mFaroDao.insertDatas(faros);
                        List<FlsEntity> flss = mFaroFlsDao.findFlsByFloorId(oldFloorPicId);
                        for (FlsEntity fls : flss) {
                            fls.setFloorPlanPictureId(newFloorPicId);
                        }
                        mFaroFlsDao.updateFlss(flss);
                        List<CameraEntity> cameras = mCameraDao.findCameraByFloorId(oldFloorPicId);
                        for (CameraEntity cameraEntity : cameras) {
                            cameraEntity.setFloorPlanOictureId(newFloorPicId);
                        }
                        mCameraDao.saveCameraList(cameras);
                        // Appended only after every dependent table is re-keyed, so the entry
                        // shown already points to the server id.
                        albumFragmentList.add(floorPlanPicture);
                        s = "success";
                    } else {
                        s = response.getMsg();
                    }
                    return s;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    ToolUtils.hideLoading();
                    if ("success".equals(ret)) {
                        mImgPlanAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.showMessage(ret);
                    }
                }, throwable -> {
                    ToolUtils.hideLoading();
                    KLog.e(throwable);
                    mRootView.showMessage(throwable.getMessage());
                }));
    }


    /**
     * In multi-select mode, a tap toggles the picture's checked flag and its membership in
     * `mBitmaps`. Otherwise it opens the site screen for that picture, unless `findLocalPlan`
     * returns any entry, in which case the user is told to wait for uploads.
     */
    @Override
    public void click(int position) {
        if (isLongClick) {
            albumFragmentList.get(position).setChecked(!albumFragmentList.get(position).isChecked());
            mImgPlanAdapter.notifyDataSetChanged();
            // Membership is checked with `contains`, so the first tap adds the picture and a
            // second tap on it removes it.
            if (mBitmaps.contains(albumFragmentList.get(position))) {
                mBitmaps.remove(albumFragmentList.get(position));
            } else {
                mBitmaps.add(albumFragmentList.get(position));
            }
        } else {
            List<FloorPlanPicture> list = DbService.getInstance().findLocalPlan();
            if (list.size() > 0) {
                mRootView.showMessage("请等待平面图上传完毕");
            } else {
                Intent intent = new Intent(mActivity, SiteNewActivity.class);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectId", projectId);
                // The site screen gets the picture's keys and its `isLocal` flag, and is started
                // for a result under the same request code as the drawing screen.
                intent.putExtra("downloadName", albumFragmentList.get(position).getDownloadName());
                intent.putExtra("saveFileName", albumFragmentList.get(position).getSaveFileName());
                intent.putExtra("floorPlanPictureId", albumFragmentList.get(position).getFloorPlanPictureId());
                intent.putExtra("intype", "album");
                intent.putExtra("isLocal", albumFragmentList.get(position).isLocal);
                mActivity.startActivityForResult(intent, ProjectActivity.OPEN_REQUEST);
                // Hides the view's bottom part after launching.
                mRootView.bottomShow(false);
            }
        }
    }

    /**
     * Leaves multi-select mode and hides the check views. Checked flags and `mBitmaps` are left as
     * they are; `longClick` resets them when the mode is entered again.
     */
    public void hintCheck() {
        isLongClick = false;
        mImgPlanAdapter.setCheckView(false);
        mImgPlanAdapter.notifyDataSetChanged();
    }

    /**
     * Enters multi-select mode only when it is off. It unchecks every picture, checks the pressed
     * one, makes it the only entry of `mBitmaps` and shows the album menu; long presses while the
     * mode is on do nothing.
     */
    @Override
    public void longClick(int position) {
        if (!isLongClick) {
            mBitmaps.clear();
            isLongClick = true;
            mImgPlanAdapter.setCheckView(true);
            for (int i = 0; i < albumFragmentList.size(); i++) {
                albumFragmentList.get(i).setChecked(false);
            }
            albumFragmentList.get(position).setChecked(true);
            mImgPlanAdapter.notifyDataSetChanged();
            mBitmaps.add(albumFragmentList.get(position));
            mRootView.albumMenu(true);
        }
    }

    /**
     * Runs two deletions side by side. Local-only ids are removed on an io thread while
     * auto-upload is stopped, and server ids are sent to the delete endpoint. Success on either
     * side hides the progress view through its own callback.
     */
    public void deletePlanPic(List<Long> pics, List<Long> localIds, List<String> filePaths, String type) {
        Observable.create(e -> {
            // The Observable emits only when `localIds` is non-empty; with no local ids, the
            // subscriber that restarts auto-upload never runs.
            if (localIds.size() > 0) {
                KLog.e("发出停止上传图片");
                // STOP is posted before the rows are removed, and START is posted in the
                // subscriber after cleanup.
                EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.STOP));
                for (Long floorId : localIds) {
                    FloorPlanPicture localPic = dbService.getFloorPlanPictureByFloorId(floorId);
                    if (localPic != null) {
                        dbService.deletePicture(localPic);
                    }
                }
                // The emitter is passed along so the cleanup emits only after the dependent rows
                // are gone.
                deleteDatas(localIds, type, e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    // The second argument is true when there are no server-side deletions to wait
                    // for.
                    mRootView.deleteLocalSuccess(type, pics.size() == 0);
                    mRootView.showMessage(mApplication.getString(R.string.delete_no_up_pic));
                    mRootView.hideProgress();
                });
        // Ids are joined with "#" after each one, so [7, 12] becomes "7#12#". The request is sent
        // even when `pics` is empty, in which case the string is empty.
        StringBuilder sb = new StringBuilder();
        for (long id : pics) {
            sb.append(id).append("#");
        }
        deleteDisposable = mScanApi.deletePlanPic(sb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(baseResponse -> {
                    if (baseResponse.code == 0) {
                        // On success, the local rows for these ids are cleaned without an emitter,
                        // and `getList` then re-syncs the album from the server.
                        deleteDatas(pics, type, null);
                        deleteDisposable.dispose();
                        mRootView.hideProgress();
                        getList(projectName, projectId);
                    } else {
                        mRootView.hideProgress();
                        mRootView.showMessage(baseResponse.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideProgress();
                    throwableStr(mApplication, throwable);
                    deleteDisposable.dispose();
                });
    }

    /**
     * Deletes each path, ignoring whether the delete succeeded.
     */
    private void deleteLocalFile(List<String> filePaths) {
        for (String filePath : filePaths) {
            File file = new File(filePath);
            file.delete();
        }
    }

    /**
     * Runs the cascade on an io thread through a `PublishSubject`. The subscription is made before
     * `onNext(1)` because a `PublishSubject` does not replay, so an item sent before subscribing
     * would be lost. For type "merge" it only signals the emitter.
     */
    private void deleteDatas(List<Long> pics, String type, ObservableEmitter e) {
        KLog.e("删除数据");
        Subject subject = PublishSubject.create();
        subject.observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if (type.equals("merge")) {
                        if (e != null) {
                            e.onNext(1);
                        }
                    } else {
                        // For each picture, each standing is found, then its thetas, faro, camera,
                        // faro-file and fls rows are removed by standing UUID, and finally the
                        // standings themselves.
                        for (Long pic : pics) {
                            List<StandingEntity> stands = mStandDao.getStandingsByPictureId(pic);
                            for (StandingEntity stand : stands) {
                                List<ImageRow> thetas = mThetaDao.findLocationAllByUUID(stand.getStandingPositionUUID());
                                for (ImageRow img : thetas) {
                                    List<ImageRow> imgs = mThetaDao.getThetasByName(img.getOriginalFileName());
                                    // A theta image file is deleted from disk only when exactly
                                    // one theta row uses that file name; with two rows sharing a
                                    // name, the size is 2 and the file is kept.
                                    if (imgs.size() == 1) {
                                        File file = new File(GetFileImg.PROJECT_PATH + projectName + "/thetas/" + img.getOriginalFileName());
                                        file.delete();
                                    }
                                    KLog.e("theta 删除前有：" + mThetaDao.findLocationAllByUUID(img.getStandingPositionUUID()).size());
                                    // Removes every theta at this standing UUID, not just the
                                    // current row; the loop keeps going over the list it fetched
                                    // earlier.
                                    mThetaDao.deleteAllThetaByUUId(img.getStandingPositionUUID());
                                    KLog.e("theta 删除后有：" + mThetaDao.findLocationAllByUUID(img.getStandingPositionUUID()).size());
                                }
                                KLog.e("faro 删除前有：" + mFaroDao.findFaroByUUID(stand.getStandingPositionUUID()).size());
                                mFaroDao.deleteFaroByUUID(stand.getStandingPositionUUID());
                                KLog.e("faro 删除后有：" + mFaroDao.findFaroByUUID(stand.getStandingPositionUUID()).size());
                                KLog.e("camera 删除前有：" + mCameraDao.findCameraByUUID(stand.getStandingPositionUUID()).size());
                                mCameraDao.deleteCameraByUUID(stand.getStandingPositionUUID());
                                KLog.e("camera 删除后有：" + mCameraDao.findCameraByUUID(stand.getStandingPositionUUID()).size());
                                mFaroFileDao.deleteFaileByUUid(stand.getStandingPositionUUID());
                                mFaroFlsDao.deleteFls(stand.getStandingPositionUUID());
                            }
                            mStandDao.deleteStands(stands);
                        }
                        // The emitter is signalled only after all pictures are cleaned, so
                        // `deletePlanPic`'s subscriber runs after the cascade.
                        if (e != null) {
                            e.onNext(1);
                        }
                    }
                });
        subject.onNext(1);
    }

    /**
     * Shows a non-cancelable dialog with a stop button, then calls the scanner's start endpoint on
     * an io thread. A reply containing "start error" maps to -1, any other reply maps to 0, and an
     * exception, such as an unreachable scanner, closes the dialog with an error.
     */
    public void startLidarScan() {
        startDialog = new AlertDialog.Builder(mActivity)
                .setMessage(mApplication.getString(R.string.lidar_starting))
                .setPositiveButton(mApplication.getString(R.string.stop), (dialog, which) -> {
                    // Stopping from this dialog starts the stop-and-download flow.
                    stopLidarScan();
                }).setCancelable(false).show();
        Observable.create(e -> {
            URL url = new URL(BaseUrl.redirect("http://10.42.0.1:8002/start"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            String responseData = Util.InputStreamToString(is);
            KLog.e(responseData);
            if (responseData.contains("start error")) {
                e.onNext(-1);
            } else {
                e.onNext(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if ((Integer) o == -1) {
                        startDialog.dismiss();
                        mRootView.showMessage(mApplication.getString(R.string.lidar_start_error));
                    } else {
                        // On a good start the dialog stays open with a scanning message until the
                        // user presses stop.
                        startDialog.setMessage(mApplication.getString(R.string.lidar_scanning));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                    startDialog.dismiss();
                    mRootView.showMessage(mApplication.getString(R.string.lidar_start_error));
                });
    }

    /**
     * Shows a progress dialog while the scanner builds its file, calls the stop endpoint, pulls
     * the file link out of the HTML reply with `html`, and passes it to `downLidarScan`. Errors
     * close the dialog and show a stop error.
     */
    public void stopLidarScan() {
        stopDialog = new ProgressDialog(mActivity);
        stopDialog.setMessage(mApplication.getString(R.string.make_file));
        stopDialog.setCancelable(false);
        stopDialog.show();
        disposable = Observable.create(e -> {
            URL url = new URL(BaseUrl.redirect("http://10.42.0.1:8002/stop"));
            stopConnection = (HttpURLConnection) url.openConnection();
            stopConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            stopConnection.setDoInput(true);
            stopConnection.connect();
            InputStream is = stopConnection.getInputStream();
            KLog.e("is:" + is);
            String responseData = Util.InputStreamToString(is);
            KLog.e(responseData);
            // `html` returns an empty string when no link is found, and `downLidarScan` treats
            // that as a missing file.
            String str = html(responseData);
            e.onNext(str);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    stopDialog.dismiss();
                    downLidarScan((String) o);
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                    stopDialog.dismiss();
                    mRootView.showMessage(mApplication.getString(R.string.stop_error));
                });
    }

    /**
     * Checks the extracted link first: an empty string reports no file, and text containing the
     * not-started phrase reports that the scanner was not started. Any other value is downloaded
     * into `PROJECT_PATH` + "lidarFls/".
     */
    private void downLidarScan(String url) {
        if (url.isEmpty()) {
            mRootView.showMessage(mApplication.getString(R.string.return_file_error));
        } else if (url.contains("please start pointcloud first")) {
            mRootView.showMessage(mApplication.getString(R.string.lidar_no_start));
        } else {
            // The link doubles as the OkDownload task tag; `save()` records the task before the
            // listener is registered and `start()` is called.
            downTask = OkDownload.request(url, OkGo.get(url))
                    .folder(GetFileImg.PROJECT_PATH + "lidarFls/").save()
                    .register(new DownloadListener("http://203.0.113.10:8081/map/apk/route/scan_route.apk") {
                        @Override
                        public void onStart(Progress progress) {
                            KLog.e("progress:" + progress);
                            // The progress dialog is created here, and the later callbacks use
                            // `downFlsDialog`, so they rely on `onStart` having run first.
                            downFlsDialog = new AlertDialog.Builder(mActivity)
                                    .setMessage(mApplication.getString(R.string.get_file_ing))
                                    .setPositiveButton(mApplication.getString(R.string.cancel), (dialog, which) -> {
                                        // Cancel pauses the task; the button closes the dialog.
                                        downTask.pause();
                                    })
                                    .setCancelable(false)
                                    .show();
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // `fraction` runs from 0 to 1 and is multiplied by 100 as a float, so
                            // 0.25 is shown as "25.0 %".
                            downFlsDialog.setMessage(mApplication.getString(R.string.get_file_ing_2) + progress.fraction * 100 + " %");
                        }

                        @Override
                        public void onError(Progress progress) {
                            KLog.e("收到 onError: " + progress.url);
                            downFlsDialog.dismiss();
                            mRootView.showMessage(mApplication.getString(R.string.get_file_error));
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            downFlsDialog.dismiss();
                            // A zero-length file means the scan was too short; otherwise the file
                            // is handed to the view.
                            if (file.length() == 0) {
                                mRootView.showMessage(mApplication.getString(R.string.scan_time_short));
                            } else {
                                mRootView.getFlsSuccess(file);
                            }
                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }
                    });
            downTask.start();
        }
    }

    /**
     * Returns the first single-quoted href value in the reply, or "" if there is none. The match
     * ignores case, can span line breaks and is non-greedy, so "<A HREF='files/a.fls'>" yields
     * "files/a.fls" and the match stops at the first closing quote.
     */
    private String html(String content) {
        String regular = "<a href='(.+?)'";
        Pattern p = Pattern.compile(regular, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher m = p.matcher(content);
        if (m.find()) {
            return m.group(1);
        }
        return "";
    }
}
