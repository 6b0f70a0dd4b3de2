/*
 * Drives creating a project and attaching its first floor plan image. The constructor loads the
 * saved login data and seeds the worker list with the creator, coloured red. getLocation turns a
 * device fix into an address through a reverse-geocode call on ScanApi and stores it in mAddress,
 * which createProject puts into the request. up() posts the project, stores the returned Project
 * locally and keeps it in mProject. savePlanToLocal or savePlanToOSS then read mProject, copy the
 * chosen image (or a blank drawable) into the project album and open SiteNewActivity; the OSS path
 * first uploads the file, registers it with the server and moves local records from the temporary
 * picture id to the server id.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.greendao.ColorDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.UserListDao;
import com.nordelin.pointcloud.greendao.WorkerDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.listen.OSSUploadCallback;
import com.nordelin.pointcloud.mvp.contract.CreateProjectV2Contract;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.AllProjectResponse;
import com.nordelin.pointcloud.retrofit.response.BaiduLocationResult;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

@ActivityScope
public class CreateProjectV2Presenter extends BasePresenter<CreateProjectV2Contract.Model, CreateProjectV2Contract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    /**
     * Holds the formatted address from the latest reverse-geocode, or the location error text; it
     * stays null until one of those is set, and createProject sends whatever it holds at that
     * moment.
     */
    private String mAddress;
    private LocationManager locationManager;
    /**
     * Provider chosen by getLocation; the same value is used for getLastKnownLocation and
     * requestLocationUpdates.
     */
    private String provider;
    private final UserListDao mUserDao;
    private final ColorDao mColorDao;
    private final WorkerDao mWorkerDao;
    private final DbService dbService;
    private final ThetaDao mThetaDao;
    private final StandingsDao mStandDao;
    private final FaroDao mFaroDao;
    private final FaroFlsDao mFaroFlsDao;
    /**
     * Subscription of the most recent reverse-geocode request; each new request overwrites it, and
     * onComplete and onDestroy dispose it.
     */
    Disposable mDisposable;
    /**
     * Login data deserialized from shared preferences in the constructor; supplies the company id,
     * user id and user name used by every request built here.
     */
    private Constant mConstant;
    /**
     * Project returned by a successful createProject call; savePlanToLocal, savePlanToOSS and
     * uploadPicToAppServer read its name and id, so they need a successful creation first.
     */
    private Project mProject;
    private User mUser;
    /**
     * Workers sent with a new project; within this class only the constructor adds to it, with the
     * creator when the local user table has a matching name.
     */
    private final List<User> addUsers = new ArrayList<>();

    /**
     * DAOs are created directly rather than injected, and the login data is read before the
     * creator lookup, because that lookup uses mConstant.userName.
     */
    @Inject
    public CreateProjectV2Presenter(CreateProjectV2Contract.Model model, CreateProjectV2Contract.View rootView, RxErrorHandler mErrorHandler, Application mApplication, ImageLoader mImageLoader, AppManager mAppManager,
                                    ScanApi mScanApi) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mImageLoader = mImageLoader;
        this.mAppManager = mAppManager;
        this.mScanApi = mScanApi;
        mUserDao = new UserListDao();
        mColorDao = new ColorDao();
        mWorkerDao = new WorkerDao();
        dbService = DbService.getInstance();
        mThetaDao = new ThetaDao();
        mStandDao = new StandingsDao();
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();
        // SpfManager.getObject returns the stored serialized form, and deSerialization rebuilds
        // the Constant from it; a failure is only printed.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(this.mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        //添加创建者到列表中
        List<User> users = mUserDao.findUserByName(mConstant.userName);
        // If no local user matches the login name, addUsers stays empty and the project is created
        // with an empty worker list.
        if (users.size() > 0) {
            mUser = users.get(0);
            // 0xffff0000 is opaque red in ARGB; it becomes the creator's colour in the worker list
            // sent with the project.
            mUser.color = 0xffff0000;
            addUsers.add(mUser);
        }
    }

    /**
     * Forwarded unchanged as the "preloadFiles" extra to SiteNewActivity by both plan paths; it is
     * null unless a caller sets it.
     */
    private ArrayList<String> preloadFileList;

    public ArrayList<String> getPreloadFileList() {
        return preloadFileList;
    }

    public void setPreloadFileList(ArrayList<String> preloadFileList) {
        this.preloadFileList = preloadFileList;
    }

    /**
     * 加载位置信息
     */
    public void getLocation() {
        //1、获取位置管理器
        locationManager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        // Either location permission lets the lookup go on; network is tried first with no further
        // check, while GPS and passive are only picked when fine permission is granted. With
        // neither permission the method returns silently and mAddress keeps its value.
        if (ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //2.获取位置提供器，NetWork、GPS或Passive
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Network is checked first, so with both network and GPS enabled the network
                // provider is used.
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
                    && ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                provider = LocationManager.PASSIVE_PROVIDER;
            } else {
                // No usable provider: the error text becomes the address sent with the project,
                // and no updates are registered.
                mAddress = mApplication.getString(R.string.get_location_err);
                return;
            }
            // A cached fix gives an address right away instead of waiting for the first update; it
            // may be null when the provider has no fix yet.
            Location location = locationManager.getLastKnownLocation(provider);
            // After this, updates are requested at most every 8000 ms and after 2 m of movement,
            // each triggering a fresh geocode through locationListener.
            if (location != null) {
                getBaiduLocation(location);
            }
            //监视地理位置变化
            locationManager.requestLocationUpdates(provider, 8000, 2, locationListener);
        }
    }

    /**
     * Each new fix starts another reverse-geocode request, so mAddress follows the latest
     * position; onDestroy unregisters this listener before nulling it.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            getBaiduLocation(location);
            Log.e(TAG, "onLocationChanged: " + location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Sends the fix as "latitude,longitude" with coordinate type "wgs84ll", for example 31.2 and
     * 121.5 become "31.2,121.5". The response is handled on the main thread, and
     * compose(mRootView.life()) ties the request to the view's lifecycle.
     */
    private void getBaiduLocation(Location location) {
        mScanApi.getBaiduLocation("wgs84ll", location.getLatitude() + "," + location.getLongitude(), "json", "1", "YOUR_BAIDU_MAP_AK")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(new Observer<BaiduLocationResult>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Overwriting keeps only the latest request reachable, so onDestroy can
                        // only dispose the newest one.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaiduLocationResult baiduLocationResult) {
                        Log.e(TAG, "onNext: " + baiduLocationResult.getResult());
                        // A status of 0 takes the formatted address; any other status stores the
                        // location error text instead.
                        mAddress = baiduLocationResult.getStatus() == 0 ?
                                baiduLocationResult.getResult().getFormatted_address() :
                                mApplication.getString(R.string.get_location_err);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure mAddress keeps whatever value it held before this request.
                        e.printStackTrace();
                        throwableStr(mApplication, e);
                    }

                    @Override
                    public void onComplete() {
                        // Disposes this request's subscription once the single response has
                        // arrived.
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                    }
                });
    }


    /**
     * 获取公司成员
     */
    public void getCompanyWorkers() {
        // Both subscribe and observe run on the io scheduler, so initUsers writes the fetched
        // company members to the local user table off the main thread; this is the table the
        // constructor searches for the creator.
        addDispose(mScanApi.getWorkers(mConstant.companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(listNetResponse -> {
                    mUserDao.initUsers(listNetResponse.data);
                }, throwable -> {
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 创建项目
     */
    public void createProject(String projectName) {
        // An empty or null name only shows a message; no request is built.
        if (TextUtils.isEmpty(projectName)) {
            mRootView.showMessage(mApplication.getString(R.string.project_name_no_null));
        } else {
            // The project bean is built on the io thread; the current user is both creator and
            // leader, the project is public with an empty remark, and the scan location is
            // whatever mAddress holds now.
            addDispose(Observable.create((ObservableOnSubscribe<AllProjectResponse.DataBean>) e -> {
                AllProjectResponse.DataBean dataBean = new AllProjectResponse.DataBean();
                dataBean.setName(projectName);
                dataBean.setCompanyName(mConstant.companyName);
                dataBean.setScanLocation(mAddress);
                dataBean.setCreateTime(System.currentTimeMillis());
                dataBean.setCreateUserId(mConstant.userId);
                dataBean.setCreateUserName(mConstant.userName);
                dataBean.setProjectLeaderId(mConstant.userId);
                dataBean.setProjectLeaderName(mConstant.userName);
                dataBean.setAllowPublic(true);
                dataBean.setRemark("");
                List<AllProjectResponse.DataBean.WorkersBean> workersBeanList = new ArrayList<>();
                // Each worker in addUsers is copied with its colour, so the creator goes out with
                // the red set in the constructor.
                for (int i = 0; i < addUsers.size(); i++) {
                    User user = addUsers.get(i);
                    AllProjectResponse.DataBean.WorkersBean workersBean = new AllProjectResponse.DataBean.WorkersBean();
                    workersBean.setName(user.name);
                    workersBean.setUserId(user.userId);
                    workersBean.setCompanyName(user.companyName);
                    workersBean.setTelephone(user.telephone);
                    workersBean.setColor(user.color);
                    workersBeanList.add(workersBean);
                }
                dataBean.setWorkers(workersBeanList);
                // Emits the single bean; the subscriber then calls up() on the main thread.
                e.onNext(dataBean);
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(mRootView.life())
                    .subscribe(dataBean -> up(dataBean, projectName)));
        }
    }

    /**
     * Shows the loading state, posts the bean, and on the main thread shows the server message and
     * hides loading whether or not the call succeeded.
     */
    private void up(AllProjectResponse.DataBean dataBean, String projectName) {
        mRootView.showLoading();
        addDispose(mScanApi.createProject(dataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(baseResponse -> {
                    mRootView.showMessage(baseResponse.getMsg());
                    mRootView.hideLoading();
                    // Code 0 is success; the project folder is created by name even when no
                    // project data came back.
                    if (baseResponse.code == 0) {
                        GetFileImg.creatFile(projectName, "");
                        //将工程信息保存到数据库
                        if (baseResponse.data != null) {
                            saveProjectToDb(baseResponse.data);
                            getProjectWorkersColor(baseResponse.data.getProjectId());
                        }
                        //通知界面项目已创建
                        mRootView.createProjectRet(baseResponse.data);
                        // Stored so the floor plan methods can build paths and records for this
                        // project.
                        mProject = baseResponse.data;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    throwableStr(mApplication, throwable);
                    mRootView.hideLoading();
                }));
    }

    /**
     * 保存project到数据库
     *
     * @param project
     */
    private void saveProjectToDb(Project project) {
        // Observable.just(1) with observeOn(io) moves the database writes off the main thread. The
        // project is saved first, then each returned worker is copied into a ProjectWorker tagged
        // with the project id and name and saved as a batch. Colours are not copied here;
        // getProjectWorkersColor stores them separately.
        addDispose(Observable.just(1)
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(integer -> {
                    dbService.saveOrUpdateProject(project);
                    //保存工程人员至数据库
                    List<ProjectWorker> workers = new ArrayList<>();
                    List<User> users = project.getWorkers();
                    for (int j = 0; j < users.size(); j++) {
                        User user = users.get(j);
                        ProjectWorker projectWorker = new ProjectWorker();
                        projectWorker.setName(user.name);
                        projectWorker.setCompanyId(user.companyId);
                        projectWorker.setTelephone(user.telephone);
                        projectWorker.setUserId(user.userId);
                        projectWorker.setCompanyName(user.companyName);
                        projectWorker.setProjectId(project.getProjectId());
                        projectWorker.setProjectName(project.getProjectName());
                        workers.add(projectWorker);
                    }
                    mWorkerDao.saveWorkers(workers);
                }));
    }

    /**
     * 获取项目成员颜色
     * @param projectId
     */
    public void getProjectWorkersColor(long projectId){
        // On code 0 the stored colours for this project are cleared and the fetched ones added, so
        // the local set is replaced rather than merged. A non-zero code changes nothing, and
        // errors are reported and logged.
        addDispose(mScanApi.getProjectWorkersColor(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(listNetResponse -> {
                    if (listNetResponse.code == 0){
                        List<UserColor> mUserColors = listNetResponse.data;
                        mColorDao.clearColors(projectId);
                        mColorDao.addUserColors(mUserColors);
                    }
                }, throwable -> {
                    throwableStr(mApplication,throwable);
                    KLog.e(throwable);
                }));
    }

    /**
     * A null file means no image was chosen, and the bundled blank drawable is used as the floor
     * plan instead.
     */
    public void savePlanToLocal(File file) {
        //检查文件类型
        if (file != null) {
            // The name is lower-cased before the check, so "Plan.JPG" passes; any other extension
            // shows a message and the method returns before showing the loading state.
            String filename = file.getName().toLowerCase();
            if (!filename.endsWith(".png") && !filename.endsWith(".jpg") && !filename.endsWith(".bmp") && !filename.endsWith(".jpeg")) {
                mRootView.showMessage("请导入图片");
                return;
            }
        }
        mRootView.showLoading();
        // The copy, scan and database write run on the computation scheduler; results come back on
        // the main thread.
        addDispose(Observable.create((ObservableOnSubscribe<FloorPlanPicture>) e -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long uploadTime = System.currentTimeMillis();

            //创建工程文件夹
            GetFileImg.creatFile(mProject.getProjectName(), "album");

            String originalFileName;
            originalFileName = (file == null)? "blank.png" : file.getName();
            // Drops everything up to and including the last underscore. Because saved names look
            // like yyyyMMdd_HHmmss_plan.png, importing a saved file gives back "plan.png" instead
            // of stacking a second timestamp.
            if (originalFileName.contains("_")) {
                //去掉最后一个下划线及之前的前缀
                int dex = originalFileName.lastIndexOf("_");
                originalFileName = originalFileName.substring(dex + 1, originalFileName.length());
            }
            // The yyyyMMdd_HHmmss prefix from uploadTime makes the name unique to the second,
            // giving e.g. "<timestamp>_plan.png".
            String saveFileName = sdf.format(uploadTime) + "_" + originalFileName;
            // OSSPath is the object key "projectName/saveFileName"; bitpath is the local copy
            // under the project's album folder with the same file name.
            String OSSPath = mProject.getProjectName() + "/" + saveFileName;
            String bitpath = GetFileImg.PROJECT_PATH + mProject.getProjectName() + "/album/" + saveFileName;

            // With no file, the blank drawable is decoded and written to bitpath so later steps
            // always find a file there.
            if (file == null){
                Bitmap bitmap = BitmapFactory.decodeResource(mApplication.getResources(), R.drawable.blank_img);
                PicUtils.saveBitmapToFile(bitmap, bitpath);
            } else {
                //保存到应用文件夹
                Util.copyFile(file.getAbsolutePath(), bitpath);
            }
            File newFile = new File(bitpath);

            //刷新到系统相册
            PicUtils.refreshSystemPhotos(mApplication, newFile, saveFileName);

            FloorPlanPicture floorPlanPicture = new FloorPlanPicture();
            floorPlanPicture.complete = false;
            // The current time in milliseconds serves as a temporary local id; isLocal true marks
            // that the server has not yet assigned one.
            floorPlanPicture.floorPlanPictureId = System.currentTimeMillis();
            floorPlanPicture.fileSize = newFile.length();
            KLog.e("fileSize:" + floorPlanPicture.fileSize);
            floorPlanPicture.projectId = mProject.getProjectId();
            floorPlanPicture.projectName = mProject.getProjectName();
            floorPlanPicture.originalFileName = originalFileName;
            floorPlanPicture.uploaderId = mConstant.userId;
            floorPlanPicture.uploaderName = mConstant.userName;
            floorPlanPicture.uploadTime = uploadTime;
            // "100" pixels per metre is the default scale stored with a new plan.
            floorPlanPicture.pxEachMeter = "100";
            // Size is read from the saved copy, so the blank image path records the drawable's
            // size.
            int[] wh = Util.getImageWidthHeight(newFile.getAbsolutePath());
            floorPlanPicture.width = wh[0];
            floorPlanPicture.height = wh[1];
            floorPlanPicture.downloadName = OSSPath;
            floorPlanPicture.saveFileName = saveFileName;
            KLog.e("save:" + floorPlanPicture.saveFileName);
            floorPlanPicture.filePath = bitpath;
            floorPlanPicture.isLocal = true;

            //本地保存floorpicture
            dbService.saveFloorPlanPicture(floorPlanPicture);
            e.onNext(floorPlanPicture);
        }).observeOn(AndroidSchedulers.mainThread())//回到主线程
                .subscribeOn(Schedulers.computation())//子线程执行
                .subscribe(o -> {
                    // Opens the site screen with the plan's names and ids, posts
                    // AutoUpPicEvent.START to begin the automatic picture upload, then sets
                    // CREATE_OK as this activity's result and finishes it; the casts require the
                    // view to be an Activity.
                    mRootView.hideLoading();
                    FloorPlanPicture picture = (FloorPlanPicture) o;
                    Intent intent = new Intent((Activity) mRootView, SiteNewActivity.class);
                    intent.putExtra("projectName", mProject.getProjectName());
                    intent.putExtra("projectId", mProject.getProjectId());
                    intent.putExtra("downloadName", picture.getDownloadName());
                    intent.putExtra("saveFileName", picture.getSaveFileName());
                    intent.putExtra("floorPlanPictureId", picture.getFloorPlanPictureId());
                    intent.putExtra("intype", "album");
                    intent.putExtra("isLocal", picture.isLocal);
                    intent.putExtra("preloadFiles", preloadFileList);
                    mRootView.launchActivity(intent);
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));//自动上传图片

                    ((Activity) mRootView).setResult(MainActivity.CREATE_OK);
                    // The result is set before finishing so it reaches the activity that started
                    // this one.
                    mRootView.killMyself();
                }, throwable -> {
                    mRootView.hideLoading();
                    mRootView.showMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }));
    }

    //*********************************异 步 上 传 OSS***********************
    public void savePlanToOSS(File file) {
        //检查文件类型
        if (file != null) {
            // Same extension and null handling as savePlanToLocal.
            String filename = file.getName().toLowerCase();
            if (!filename.endsWith(".png") && !filename.endsWith(".jpg") && !filename.endsWith(".bmp") && !filename.endsWith(".jpeg")) {
                mRootView.showMessage("请导入图片");
                return;
            }
        }
        mRootView.showLoading();
        // Prepares the file and record exactly as savePlanToLocal does, but stores nothing in the
        // database; the record is only saved after the server assigns its id.
        addDispose(Observable.create((ObservableOnSubscribe<FloorPlanPicture>) e -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long uploadTime = System.currentTimeMillis();

            //创建工程文件夹
            GetFileImg.creatFile(mProject.getProjectName(), "album");

            String originalFileName;
            originalFileName = (file == null)? "blank.png" : file.getName();
            if (originalFileName.contains("_")) {
                //去掉最后一个下划线及之前的前缀
                int dex = originalFileName.lastIndexOf("_");
                originalFileName = originalFileName.substring(dex + 1, originalFileName.length());
            }
            String saveFileName = sdf.format(uploadTime) + "_" + originalFileName;
            String OSSPath = mProject.getProjectName() + "/" + saveFileName;
            String bitpath = GetFileImg.PROJECT_PATH + mProject.getProjectName() + "/album/" + saveFileName;

            if (file == null){
                Bitmap bitmap = BitmapFactory.decodeResource(mApplication.getResources(), R.drawable.blank_img);
                PicUtils.saveBitmapToFile(bitmap, bitpath);
            } else {
                //保存到应用文件夹
                Util.copyFile(file.getAbsolutePath(), bitpath);
            }
            File newFile = new File(bitpath);

            //刷新到系统相册
            PicUtils.refreshSystemPhotos(mApplication, newFile, saveFileName);

            // The temporary id is replaced by the server's id in uploadPicToAppServer once
            // registration succeeds.
            FloorPlanPicture floorPlanPicture = new FloorPlanPicture();
            floorPlanPicture.complete = false;
            floorPlanPicture.floorPlanPictureId = System.currentTimeMillis();
            floorPlanPicture.fileSize = newFile.length();
            KLog.e("fileSize:" + floorPlanPicture.fileSize);
            floorPlanPicture.projectId = mProject.getProjectId();
            floorPlanPicture.projectName = mProject.getProjectName();
            floorPlanPicture.originalFileName = originalFileName;
            floorPlanPicture.uploaderId = mConstant.userId;
            floorPlanPicture.uploaderName = mConstant.userName;
            floorPlanPicture.uploadTime = uploadTime;
            floorPlanPicture.pxEachMeter = "100";
            int[] wh = Util.getImageWidthHeight(newFile.getAbsolutePath());
            floorPlanPicture.width = wh[0];
            floorPlanPicture.height = wh[1];
            floorPlanPicture.downloadName = OSSPath;
            floorPlanPicture.saveFileName = saveFileName;
            KLog.e("save:" + floorPlanPicture.saveFileName);
            floorPlanPicture.filePath = bitpath;
            floorPlanPicture.isLocal = true;

            //本地不保存floorpicture

            e.onNext(floorPlanPicture);
        }).observeOn(AndroidSchedulers.mainThread())//回到主线程
                .subscribeOn(Schedulers.computation())//子线程执行
                .subscribe(o -> uploadPicToOss((FloorPlanPicture) o), throwable -> {
                    mRootView.hideLoading();
                    mRootView.showMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }));
    }

    /**
     * Kept so onDestroy can cancel an upload still in progress.
     */
    private OSSAsyncTask ossAsyncTask;
    /**
     * Uploads the local copy at filePath under the key downloadName; success continues to the
     * server registration, failure ends the flow with a message.
     */
    private void uploadPicToOss(final FloorPlanPicture floorPlanPicture) {
        ossAsyncTask = OssService.getInstance().asyncPutImageByFile(floorPlanPicture.getDownloadName(), floorPlanPicture.getFilePath(), new OSSUploadCallback() {

            @Override
            public void onStart() {
                KLog.e("开始OSS上传");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
                //可选择更新进度条
            }

            @Override
            public void onSuccess() {
                KLog.e("OSS上传完成");

                //通知后台上传图纸信息完成
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding with inJustDecodeBounds reads only the image size without allocating
                // pixels; these dimensions, not the ones stored earlier, are what the server
                // receives.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(floorPlanPicture.getFilePath(), options);

                // Every field goes as a text/plain part, with numbers turned into their decimal
                // strings.
                RequestBody req_projectId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getProjectId() + "");
                RequestBody req_originalFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getOriginalFileName());
                RequestBody req_saveFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getSaveFileName());
                RequestBody req_fileSize = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getFileSize() + "");
                RequestBody req_pxEachMeter = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.pxEachMeter);
                RequestBody req_uploaderId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploaderId() + "");
                RequestBody req_uploaderName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploaderName());
                RequestBody req_uploadTime = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploadTime() + "");
                RequestBody req_OSSPath = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getDownloadName());
                RequestBody req_width = RequestBody.create(MediaType.parse("text/plain"), options.outWidth + "");
                RequestBody req_height = RequestBody.create(MediaType.parse("text/plain"), options.outHeight + "");

                // The map keys become the multipart field names the server reads.
                Map<String, RequestBody> map = new HashMap<String, RequestBody>();
                map.put("projectId",              req_projectId);
                map.put("originalFileName",       req_originalFileName);
                map.put("saveFileName",           req_saveFileName);
                map.put("fileSize",               req_fileSize);
                map.put("pxEachMeter",            req_pxEachMeter);
                map.put("uploaderId",             req_uploaderId);
                map.put("uploaderName",           req_uploaderName);
                map.put("uploadTime",             req_uploadTime);
                map.put("OSSPath",                req_OSSPath);
                map.put("width",                  req_width);
                map.put("height",                 req_height);

                // Registration runs only after the file is in OSS, so the server record always
                // points to an uploaded object.
                uploadPicToAppServer(map, floorPlanPicture);
            }

            @Override
            public void onFailure(String info) {
                Log.e(TAG, "onFailure: " + info);
                mRootView.hideLoading();
                mRootView.showMessage("平面图上传失败:" + floorPlanPicture.getDownloadName());
            }
        });
    }

    /**
     * Registers the uploaded plan with the server. On the io scheduler, a success swaps the
     * temporary id for the server id in the picture and in every local table that refers to it,
     * then the main thread opens the site screen; a failed code returns the server message
     * instead.
     */
    private void uploadPicToAppServer(Map<String, RequestBody> map, final FloorPlanPicture floorPlanPicture) {
        addDispose(mScanApi.uploadFloorPlanPictureToOSS(false, false, map)
                .map(response -> {
                    // The map step returns either the picture or the error message, and the
                    // subscriber tells them apart with instanceof.
                    Object o = floorPlanPicture;
                    if (response.code == 0) {
                        // The old id must be captured before it is overwritten, because the
                        // lookups below search by it.
                        long oldFloorPicId = floorPlanPicture.floorPlanPictureId;
                        long newFloorPicId = response.data.floorPlanPictureId;

                        KLog.e("oldFloorPicId:" + oldFloorPicId + " newFloorPicId:" + newFloorPicId);
                        floorPlanPicture.floorPlanPictureId = newFloorPicId;
                        floorPlanPicture.isLocal = false;
                        // Saved with the server id and isLocal false, since this path stored
                        // nothing locally before.
                        dbService.saveFloorPlanPicture(floorPlanPicture); //保存floorpicture

                        //更新PictureMatrix
                        List<PictureMatrix> pictureMatrices = dbService.getPictureMatrixListByFloorPlanPictureId(oldFloorPicId);
                        KLog.e("找到 pictureMatrices：" + pictureMatrices.size());
                        for (PictureMatrix pictureMatrix : pictureMatrices) {
                            pictureMatrix.floorPlanPictureId = newFloorPicId;
                        }
                        dbService.savePictureMatrixList(pictureMatrices);
                        //更新站点数据表
                        List<StandingEntity> stands = mStandDao.getStandingsByPictureId(oldFloorPicId);
                        for (int i = 0; i < stands.size(); i++) {
                            // Logs each standing's picture id and UUID before and after the swap.
                            KLog.e("替换站点PicId 前 picId:" + stands.get(i).getFloorPlanPictureId() + " uuid:" + stands.get(i).getStandingPositionUUID());
                        }
                        for (StandingEntity stand : stands) {
                            stand.setFloorPlanPictureId(newFloorPicId);
                        }
                        mStandDao.insertStands(stands);
                        for (int i = 0; i < stands.size(); i++) {
                            KLog.e("替换站点PicId 后 picId:" + stands.get(i).getFloorPlanPictureId() + " uuid:" + stands.get(i).getStandingPositionUUID());
                        }
                        //更新Theta数据库
                        List<ImageRow> thetas = mThetaDao.findDataByFloorPicId(oldFloorPicId);
                        for (ImageRow theta : thetas) {
                            theta.setFloorPlanPictureId(newFloorPicId);
                        }
                        mThetaDao.saveThetas(thetas);
                        //更新Faro数据库
                        List<FaroEntity> faros = mFaroDao.findFaroByFloorId(oldFloorPicId);
                        for (FaroEntity faro : faros) {
                            faro.setFloorPlanPictureId(newFloorPicId);
                        }
                        mFaroDao.insertDatas(faros);

                        //更新FLS数据库
                        List<FlsEntity> flss = mFaroFlsDao.findFlsByFloorId(oldFloorPicId);
                        for (FlsEntity fls : flss) {
                            fls.setFloorPlanPictureId(newFloorPicId);
                        }
                        mFaroFlsDao.updateFlss(flss);
                    } else {
                        // A non-zero code keeps the temporary id and passes the server message on
                        // for display.
                        o = response.getMsg();
                    }
                    return o;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    mRootView.hideLoading();
                    // Same launch as the local path, except isLocal is false and no automatic
                    // upload event is posted.
                    if (ret instanceof FloorPlanPicture) {
                        FloorPlanPicture picture1 = (FloorPlanPicture) ret;
                        Intent intent = new Intent((Activity) mRootView, SiteNewActivity.class);
                        intent.putExtra("projectName", mProject.getProjectName());
                        intent.putExtra("projectId", mProject.getProjectId());
                        intent.putExtra("downloadName", picture1.getDownloadName());
                        intent.putExtra("saveFileName", picture1.getSaveFileName());
                        intent.putExtra("floorPlanPictureId", picture1.getFloorPlanPictureId());
                        intent.putExtra("intype", "album");
                        intent.putExtra("isLocal", picture1.isLocal);
                        intent.putExtra("preloadFiles", preloadFileList);
                        mRootView.launchActivity(intent);

                        ((Activity) mRootView).setResult(MainActivity.CREATE_OK);
                        mRootView.killMyself();
                    } else {
                        mRootView.showMessage((String) ret);
                    }
                }, throwable -> {
                    // Any exception from the request or the database updates ends up here and is
                    // shown as a message.
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    mRootView.showMessage(throwable.getMessage());
                }));
    }


    @Override
    public void onDestroy() {
        // Location updates are removed before locationListener is nulled, since removeUpdates
        // needs the same listener instance that was registered.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Disposes the latest geocode request so its callback cannot write into the presenter
        // after destruction.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        locationListener = null;
        locationManager = null;
        // Cancels an OSS upload still running, so its callbacks do not reach a destroyed view.
        if (ossAsyncTask != null){
            ossAsyncTask.cancel();
        }
    }
}
