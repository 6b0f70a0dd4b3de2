/*
 * Keeps the Theta image rows of one standing position in step with the database, the disk and the
 * CardAdapter. thetaImgs is the shared state: loads, uploaded-row refreshes and imports change it
 * and then notify the adapter. Database and file work runs on the io scheduler and view updates on
 * the main thread. setActivity, setUUid and initAdapter must run before any load, because they
 * supply the ids, project name and adapter the rest uses. It also looks up the Theta host through
 * network service discovery and runs access-point tasks whose results return through listener
 * callbacks.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.net.nsd.NsdServiceInfo;
import android.os.AsyncTask;
import android.os.Parcel;
import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.mvp.contract.LocThetaContract;
import com.nordelin.pointcloud.mvp.ui.adapter.CardAdapter;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.NsdHelper;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.adapter.ImageAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.AccessPointListener;
import com.jalnevo.listener.GetStateListener;
import com.jalnevo.model.AccessPoint;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.task.AccessPointsTask;
import com.jalnevo.task.GetThetaResultTask;
import com.jalnevo.task.LoadObjectListTask;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Implements six listener interfaces so that tasks, adapters and the NSD helper can call back into
 * it; the overridden methods below are those callbacks.
 */
@ActivityScope
public class LocThetaPresenter extends BasePresenter<LocThetaContract.Model, LocThetaContract.View>
        implements LoadObjectListTask.LoadImgListener, ImageAdapter.ImgListener, CardAdapter.ImgListener,
        GetStateListener, AccessPointListener, NsdHelper.NsdFoundListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    private Retrofit mRetrofit;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private LoadObjectListTask loadImgTask = null;
    private Activity mActivity;
    /**
     * Set by setUUid. The UUID keys every ThetaDao and FaroDao query in this class, and
     * projectName is part of every image path.
     */
    private String standingPositionUUID, projectName;
    private long floorPlanPictureId, projectId, locationId;// 当前地图ID
    /**
     * Handed to the CardAdapter in initAdapter. Each change to this list here is followed by an
     * adapter notify call.
     */
    private List<ImageRow> thetaImgs = new ArrayList<>();
    private ArrayList<String> settings;
    private CardAdapter mImgPlanAdapter;
    private List<GetThetaResultTask> taskList = new ArrayList<>();//缩略图Task
    /**
     * Each access-point task started here is added so onDestroy can cancel those still running.
     */
    private List<AccessPointsTask> mAccessPointsTasks = new ArrayList<>();//theta热点的Task
    private NsdHelper mNsdHelper;
    private NsdServiceInfo mNsdServiceInfo;// 扫描theta成功的信息
    /**
     * Logged-in user data read in the constructor; it stays null if deserialization throws.
     */
    private Constant mConstant;

    @Inject
    public LocThetaPresenter(LocThetaContract.Model model, LocThetaContract.View rootView, RxErrorHandler
            handler, Application application, ImageLoader imageLoader, AppManager appManager, ScanApi scanApi, Retrofit retrofit) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        this.mRetrofit = retrofit;
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        // Registers this presenter as the discovery listener, so results arrive in
        // foundServiceInfo or foundServiceInfoError.
        mNsdHelper = new NsdHelper(mApplication, this);
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Call before initAdapter, which hands mActivity to the adapter, and before imgItemClick,
     * which launches an activity from it.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Needs setUUid first because projectName goes to the adapter. Must also precede every load,
     * refresh and import method, since they all call notify on mImgPlanAdapter.
     */
    public void initAdapter() {
        mImgPlanAdapter = new CardAdapter(mApplication, thetaImgs, mImageLoader, projectName, this);
        mImgPlanAdapter.setActivity(mActivity);
        mRootView.setAdapter(mImgPlanAdapter);
    }

    /**
     * Scopes every later DAO query, file path and new image row to this standing position and
     * project.
     */
    public void setUUid(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId, long locationId) {
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.projectName = projectName;
        this.projectId = projectId;
        this.locationId = locationId;
    }

    public void setSettings(ArrayList<String> settings) {
        this.settings = settings;
    }

    /**
     * Only later imports and image opens use the new id; rows already in thetaImgs keep the floor
     * id they were created with.
     */
    public void refreshFloorId(long floorPicId) {
        this.floorPlanPictureId = floorPicId;
    }

    /**
     * Rows flagged uploaded are dropped, each incoming row is flagged uploaded, and the incoming
     * rows are appended after the local rows that remain. Example: 3 rows of which 2 are uploaded,
     * plus 4 incoming, gives 1 local row followed by 4 uploaded rows.
     */
    public void refreshData(List<ImageRow> imgs, int statePos) {
        // The list is changed on the main thread, where the adapter reads it.
        Observable.create(e -> {
            // A single item used only to move between threads: the doOnNext below runs on the main
            // thread, then observeOn(io) moves the subscriber's database work off it.
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(mRootView.life()).doOnNext(o -> {
            Iterator<ImageRow> iterator = thetaImgs.iterator();
            while (iterator.hasNext()) {
                ImageRow temp = iterator.next();
                if (temp.isUpload()) {
                    iterator.remove();
                }
            }
            for (ImageRow img : imgs) {
                img.setUpload(true);
            }
            thetaImgs.addAll(imgs);
            mImgPlanAdapter.notifyDataSetChanged();
            mRootView.hideLoading();
        }).observeOn(Schedulers.io()).subscribe(o -> {
            if (thetaImgs.size() > 0) {
                // statePos must index the merged list. An out-of-range value throws here before
                // the database writes, so those writes are skipped and the error reaches the
                // logging handler below.
                mRootView.setThetaFileName(thetaImgs.get(statePos).getOriginalFileName());
                // Uploaded rows for this UUID are deleted first, then the whole merged list, local
                // rows included, is saved.
                mThetaDao.deleteAllUploadedThetaByUUID(standingPositionUUID);
                mThetaDao.saveThetas(thetaImgs);
            }
        }, throwable -> {
            KLog.e(throwable);
            throwable.printStackTrace();
        });
    }

    /**
     * Reloads the rows for the current UUID, then posts an AutoUpPicEvent START on the default
     * EventBus once the view is updated.
     */
    public void getDbData(int statePos) {
        Observable.create(e -> {
            List<ImageRow> list = mThetaDao.findLocationAllByUUID(standingPositionUUID);
            e.onNext(list);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(mRootView.life()).subscribe(o -> {
            // Clearing and refilling keeps the same list object the adapter was given, instead of
            // replacing it.
            thetaImgs.clear();
            thetaImgs.addAll((List<ImageRow>) o);
            if (thetaImgs.size() > 0) {
                mRootView.setThetaFileName(thetaImgs.get(statePos).getOriginalFileName());
            }
            mRootView.hideLoading();
            mImgPlanAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
        }, throwable -> {
            KLog.e(throwable);
            throwable.printStackTrace();
        });
    }

    /**
     * Same reload as getDbData, without the EventBus post.
     */
    public void getDbDataNoUpload(int statePos) {
        Observable.create(e -> {
            List<ImageRow> list = mThetaDao.findLocationAllByUUID(standingPositionUUID);
            e.onNext(list);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(mRootView.life()).subscribe(o -> {
            thetaImgs.clear();
            thetaImgs.addAll((List<ImageRow>) o);
            if (thetaImgs.size() > 0) {
                mRootView.setThetaFileName(thetaImgs.get(statePos).getOriginalFileName());
            }
            mRootView.hideLoading();
            mImgPlanAdapter.notifyDataSetChanged();
        }, throwable -> {
            KLog.e(throwable);
            throwable.printStackTrace();
        });
    }

    /**
     * The progress shown here is hidden by foundServiceInfo or foundServiceInfoError.
     */
    public void getThetaIp() {
        mRootView.showProgress(mApplication.getString(R.string.get_theta_info));
        mNsdHelper.discoverServices();
    }

    public int getList() {
        return thetaImgs.size();
    }

    /**
     * position must lie in 0 to getList() - 1.
     */
    public String getPositionFileName(int position) {
        return thetaImgs.get(position).getOriginalFileName();
    }

    /**
     * Appends one row, refreshes the adapter and scrolls the view to the new last index.
     */
    public void addThumb(ImageRow imageRow) {
        thetaImgs.add(imageRow);
        mImgPlanAdapter.notifyDataSetChanged();
        mRootView.move(thetaImgs.size() - 1);
    }

    public void notifyDatas() {
        // Rebinds only the last row with a payload, so the adapter can do a partial update; the
        // list must not be empty.
        mImgPlanAdapter.notifyItemChanged(thetaImgs.size() - 1, "payload");
    }

    @Override
    public void onDestroy() {
        // After the base teardown, this stops the adapter and cancels running tasks and discovery,
        // then drops its references to app-level objects.
        super.onDestroy();
        if (mImgPlanAdapter != null) {
            mImgPlanAdapter.stopGet();
        }
        if (loadImgTask != null)
            loadImgTask.cancel(true);
        for (int i = 0; i < taskList.size(); i++) {
            // Only tasks in the RUNNING state are cancelled; pending or finished ones are left as
            // they are.
            if (taskList.get(i) != null && taskList.get(i).getStatus() == AsyncTask.Status.RUNNING) {
                taskList.get(i).cancel(true);
            }
        }
        for (int i = 0; i < mAccessPointsTasks.size(); i++) {
            if (mAccessPointsTasks.get(i) != null && mAccessPointsTasks.get(i).getStatus() == AsyncTask.Status.RUNNING) {
                mAccessPointsTasks.get(i).cancel(true);
                // Cancelled access-point tasks are also nulled in their list, which the null check
                // above allows for.
                mAccessPointsTasks.set(i, null);
            }
        }
        if (mNsdHelper != null)
            mNsdHelper.stopDiscovery();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void stopDiscovery() {
        if (mNsdHelper != null)
            mNsdHelper.stopDiscovery();
    }

    @Override
    public void loadFinish(List<ImageRow> imageRows) {
        // The rows themselves are not used here; only the loading indicator and the adapter are
        // refreshed.
        mRootView.hideLoading();
        mImgPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void imgItemClick(ImageRow img, View view, int position) {
        // Uses the same project thetas path that getThetaFile copies into. The activity is started
        // with request code 20 and the current position, floor, location and project ids.
        String fileStr = GetFileImg.PROJECT_PATH + projectName + "/thetas/" + img.getOriginalFileName();
        GLPhotoActivity.startActivityForResult(mActivity, 20, null, img.getOriginalFileName(), false, false, false, fileStr, standingPositionUUID, floorPlanPictureId, locationId, projectName, projectId, "", "", settings);
    }

    @Override
    public void imgItemLongClick(ImageRow img, int position) {

    }

    //region theta热点处理
    public void addThetaClint(String ssid, String pw) {
        // Mode "set" with the given SSID and password. accessPointInfo tells results apart by the
        // same "set" and "get" strings and treats any other id as a delete.
        AccessPointsTask addTask = new AccessPointsTask(this, "set", "", "");
        addTask.setAccessInfo(ssid, pw);
        addTask.execute();
        mAccessPointsTasks.add(addTask);
    }

    public void getListThetaClint() {
        // Fetches the stored access points; a non-null result reaches the view through showClints.
        AccessPointsTask getTask = new AccessPointsTask(this, "get", "", "");
        getTask.execute();
        mAccessPointsTasks.add(getTask);
    }

    public void deleteClict(String ssid) {
        // Unlike the other two tasks, this one is given an explicit base URL through
        // BaseUrl.redirect.
        AccessPointsTask addTask = new AccessPointsTask(this, "delete", "", "");
        addTask.setDeleteSsid(ssid);
        addTask.execute(BaseUrl.redirect("http://192.168.43.11/"));
        mAccessPointsTasks.add(addTask);
    }
    //endregion theta热点处理

    public void getThetaFile() {
        // Imports the most recently modified file in FILE_PATH. Emits
        // the new row on success; if no file is found it emits the no-image message as a String;
        // on a duplicate it emits nothing.
        Observable.create(e -> {
            File f = new File(GetFileImg.FILE_PATH);
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                // A linear scan for the latest lastModified; on a tie the entry earlier in
                // listFiles order is kept.
                File newestFile = files[0];
                for (int i = 1; i < files.length; i++) {
                    if (files[i].lastModified() > newestFile.lastModified()) {
                        newestFile = files[i];
                    }
                }
                String idStr;
                //判断扫描仪名
                List<FaroEntity> faros = mFaroDao.findFaroByUUID(standingPositionUUID);
                String faroName = "";
                if (faros.size() > 0) {
                    faroName = faros.get(0).getOriginalFileName();
                }
                String fileId = newestFile.getName();
                KLog.e(fileId + "  " + newestFile.getAbsolutePath());
                if (!faroName.isEmpty()) {
                    // Example: a scanner file named Scan01.fls gives THETA_Scan01.JPG. replace
                    // changes every occurrence of fls, not only the extension.
                    idStr = "THETA_" + faroName.replace("fls", "JPG");
                } else if (fileId.length() > 21) {
                    idStr = fileId.substring(fileId.lastIndexOf("/") + 1, fileId.length());
                } else {
                    idStr = fileId.replace("100RICOH/", "");
                }
                // The duplicate check uses only the derived name.
                List<ImageRow> thetas = mThetaDao.findOneByThetaName(idStr);
                if (thetas.size() > 0) {
                    mRootView.showMessage(mApplication.getString(R.string.file_repeat));
                } else {
                    // Starts from an empty Parcel and is filled field by field. It is flagged not
                    // uploaded, so refreshData keeps it.
                    ImageRow imageRow = new ImageRow(Parcel.obtain());
                    imageRow.setStandingPositionUUID(standingPositionUUID);
                    imageRow.setProjectId(projectId);
                    imageRow.setProjectName(projectName);
                    imageRow.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                    imageRow.setCreateTime(System.currentTimeMillis());
                    imageRow.setFloorPlanPictureId(floorPlanPictureId);
                    imageRow.setUpload(false);
                    // Reads mConstant, so the user data from the constructor must have loaded.
                    imageRow.setUploaderName(mConstant.userName);
                    imageRow.setUploaderId(mConstant.userId);
                    imageRow.setFileName(idStr);
                    imageRow.setSaveFileName(idStr);
                    imageRow.setOriginalFileName(idStr);
                    String newPath = GetFileImg.PROJECT_PATH + projectName + "/thetas/" + idStr;
                    // Creates the thetas folder before the copy, and the system photo refresh runs
                    // only once the copy exists.
                    GetFileImg.creatFile(projectName, "thetas");
                    Util.copyFile(newestFile.getAbsolutePath(), newPath);
                    PicUtils.refreshSystemPhotos(mApplication, new File(newPath), idStr);
                    imageRow.setFilePath(newPath);
                    mThetaDao.saveTheta(imageRow);
                    // Added on the io thread, before the subscriber's notify runs on the main
                    // thread.
                    thetaImgs.add(imageRow);
                    e.onNext(imageRow);
                }
            } else {
                e.onNext(mApplication.getString(R.string.no_image));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .compose(mRootView.life()).subscribe(o -> {
            if (o instanceof ImageRow) {
                ImageRow imageRow = (ImageRow) o;
                // When the new row is the only one in the list, the view is also given its name.
                if (thetaImgs.size() == 1) {
                    mRootView.getThetaName(imageRow.getOriginalFileName());
                }
                mImgPlanAdapter.notifyDataSetChanged();
            } else {
                mRootView.getThetaError((String) o);
            }
        }, throwable -> {
            KLog.e(throwable);
            throwable.printStackTrace();
        });
    }

    @Override
    public void getState(Object o, int i) {
        String out = (String) o;
        if (out != null) {
            String state = out.split("#")[0];
            String batteryLevel = out.split("#")[1];
            int battery = (int) (Float.parseFloat(batteryLevel) * 100);
        }
    }

    //region theta
    @Override
    public void accessPointInfo(String id, Object result) {
        // Set and delete results count as success only when they equal "done"; a get result is
        // either null or an AccessPoint.
        if (id.equals("set")) {
            if (!result.equals("done")) {
                mRootView.showMessage(mApplication.getString(R.string.set_error));
            } else {
                mRootView.showMessage(mApplication.getString(R.string.set_ok));
            }
        } else if (id.equals("get")) {
            if (result == null) {
                mRootView.showMessage(mApplication.getString(R.string.get_error));
            } else {
                AccessPoint accessPoint = (AccessPoint) result;
                mRootView.showClints(accessPoint);
            }
        } else {
            if (!result.equals("done")) {
                mRootView.showMessage(mApplication.getString(R.string.delete_error));
            } else {
                mRootView.showMessage(mApplication.getString(R.string.delete_ok));
            }
        }
    }

    @Override
    public void foundServiceInfo(NsdServiceInfo mService) {
        // Discovery is stopped before the found service is used.
        mNsdHelper.stopDiscovery();
        mNsdServiceInfo = mService;
        String thetaNum = CustomUtils.strNum(mNsdServiceInfo.getServiceName());
        // InetAddress.toString() has the form hostname/address, so removing the slash leaves only
        // the address when no host name is attached.
        String thetaIp = mNsdServiceInfo.getHost().toString().replace("/", "");
        mRootView.hideProgress();
        mRootView.getThetaIp(thetaIp, thetaNum);
    }

    @Override
    public void foundServiceInfoError(NsdServiceInfo mService) {
        mRootView.hideProgress();
        mRootView.showMessage(mApplication.getString(R.string.get_theta_error));
    }
    //endregion
}
