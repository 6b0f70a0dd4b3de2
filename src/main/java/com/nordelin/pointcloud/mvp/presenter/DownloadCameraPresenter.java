/*
 * Presenter for the camera-image download list of one floor: it loads the floor's cameras from the
 * database into mCameraEntities, which the adapter displays, and answers which entries are still
 * to download or upload. getCameraDbData fills the list on the io scheduler and hands results to
 * the main thread. notifyDown and noyifyUp replace single entries as transfer progress arrives and
 * tell the view when a batch is done. downControl and upControl post EventBus events carrying the
 * pending entries, and checkFileRight asks ScanApi for the newest /DCIM entry to confirm the
 * expected files are there. setFloorIdName and initAdapter must run before getCameraDbData,
 * because it reads floorId and its results go to the adapter.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.event.DownCameraEvent;
import com.nordelin.pointcloud.event.UpCameraEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.contract.DownloadCameraContract;
import com.nordelin.pointcloud.mvp.ui.adapter.DownCameraAdapter;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 相机图片下载列表详情
 */
@ActivityScope
public class DownloadCameraPresenter extends BasePresenter<DownloadCameraContract.Model, DownloadCameraContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;

    private CameraDao mCameraDao;
    /**
     * mCameraDao reads and saves CameraEntity rows; mDbService supplies the picture matrices that
     * link a floor to its floor plan pictures.
     */
    private DbService mDbService;

    //下载界面适配器
    private DownCameraAdapter mAdapter;
    //此处数据为当前楼层所有相机
    private List<CameraEntity> mCameraEntities = new ArrayList<>();
    //当前浮点ID
    private int floorId;
    //项目名
    private String projectName;
    //当前所有楼层ID
    private List<Long> floorsId=new ArrayList<>();
    //当前联接wifi
    private String downCameraWifiName ="";
    /**
     * Last state passed to downControl or upControl, forwarded in the posted event.
     */
    private int downState;

    /**
     * Retrofit service built in the constructor and used by getFileList and getFile.
     */
    private ScanApi stringApi;
    /**
     * Holds the most recent request subscription; each request overwrites it, and every one is
     * also handed to addDispose.
     */
    private Disposable mDisposable;

    /**
     * Called by DownloadCameraPresenter_Factory; builds its own ScanApi from the injected
     * Retrofit.Builder with the given OkHttpClient and Retrofit's scalars converter, and creates a
     * new CameraDao for each presenter.
     */
    @Inject
    public DownloadCameraPresenter(DownloadCameraContract.Model model, DownloadCameraContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, Retrofit.Builder stringBulider, OkHttpClient client) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.stringApi = stringBulider.client(client).addConverterFactory(ScalarsConverterFactory.create()).build().create(ScanApi.class);
        this.mCameraDao=new CameraDao();
        this.mDbService = DbService.getInstance();
    }

    /**
     * 设置当前浮点ID
     *
     * @param floorId */
    public void setFloorIdName(int floorId, String projectName) {
        this.floorId = floorId;
        this.projectName = projectName;
    }

    /**
     * Replaces only the floor id and keeps projectName; the long is narrowed to int, so ids above
     * Integer.MAX_VALUE wrap.
     */
    public void refreshFloorPicId(long floorPicId){
        this.floorId = (int) floorPicId;
    }

    /**
     * A non-empty name set here is used by getUnDownInWifi instead of the connected network's
     * SSID.
     */
    public void setWifiName(String wifiName){
        this.downCameraWifiName =wifiName;
    }

    public void getCameraDbData() {
        // Runs on the io scheduler; the list is rebuilt in a local copy and handed to the main
        // thread, where the adapter's list is replaced, so the first emission makes the adapter
        // show the emptied list before the rebuild.
        Observable.create(e -> {
            // floorsId is rebuilt on each call: first the current floor, then every floor plan
            // picture id linked to it through picture matrices, e.g. floor 7 with matrices for
            // pictures 12 and 15 gives [7, 12, 15].
            floorsId.clear();
            floorsId.add((long) floorId);
            List<PictureMatrix> pictureMatrixList=mDbService.getPictureMatrixListByCompositePictureId(floorId);
            for (PictureMatrix pic : pictureMatrixList) {
                floorsId.add(pic.floorPlanPictureId);
            }
            List<CameraEntity> cameras = new ArrayList<>();
            e.onNext(new ArrayList<CameraEntity>());
            for(Long id:floorsId){
                List<CameraEntity> dbs=mCameraDao.findCameraByFloorId(id);
                // Drops repeats within one floor's rows; repeats across floors are removed by the
                // HashSet below.
                removeDuplicate(dbs);
                cameras.addAll(dbs);
            }
            //去掉重复的数据
            HashSet h = new HashSet(cameras);
            cameras.clear();
            cameras.addAll(h);
            // Orders by the hash code of the wifi name, with null entities or null names first;
            // this groups cameras of the same wifi together, but the order is not alphabetical.
            Collections.sort(cameras, (o1, o2) -> {
                int i = 0;
                if (o1 == null && o2 == null) {
                    return i;
                }
                if (o1 == null || o1.getWifiName() == null) {
                    return (o2 == null || o2.getWifiName() == null) ? 0 : -1;
                }
                if (o2 == null || o2.getWifiName() == null) {
                    return 1;
                }
                if (o1.getWifiName().hashCode() > o2.getWifiName().hashCode()) {
                    i = 1;
                } else if (o2.getWifiName().hashCode() > o1.getWifiName().hashCode()) {
                    i = -1;
                }
                return i;
            });
            // Collections.sort is stable, so this sort by createTime keeps the wifi-hash order
            // among cameras with equal times; an entity with create time 0 is placed before one
            // that has a time.
            Collections.sort(cameras, (o1, o2) -> {
                int i = 0;
                if (o1 == null && o2 == null) {
                    return i;
                }
                if (o1 == null || o1.getCreateTime() == 0) {
                    return -1;
                }
                if (o2 == null || o2.getCreateTime() == 0) {
                    return 1;
                }
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    i = 1;
                } else if (o2.getCreateTime() > o1.getCreateTime()) {
                    i = -1;
                }
                return i;
            });
            e.onNext(cameras);
            // Saves the deduplicated, sorted list through the DAO before the completion signal 1
            // is emitted.
            mCameraDao.uploadCameras(cameras);
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // A list is the new content and the adapter should redraw; 1 means
                    // loading finished.
                    if (o instanceof List) {
                        mCameraEntities.clear();
                        mCameraEntities.addAll((List<CameraEntity>) o);
                        mAdapter.setData(mCameraEntities);
                    } else {
                        mRootView.allFilesSize(mCameraEntities.size());
                        mRootView.hideLoading();
                    }
                }, KLog::e);

    }

    /**
     * Removes later repeats in place by equals, keeping the first occurrence and the original
     * order, e.g. [A, B, A, C] becomes [A, B, C]; time grows with the square of the list size.
     */
    private void removeDuplicate(List list) {
        List newList = new ArrayList<>();
        for (Object element : list) {
            if (!newList.contains(element)) {
                newList.add(element);
            }
        }
        list.clear();
        list.addAll(newList);
    }

    /**
     * Creates the adapter once over mCameraEntities itself, so later changes to that list show
     * after a notify; repeated calls do nothing.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new DownCameraAdapter(mCameraEntities);
            mRootView.setAdapter(mAdapter);
        }
    }

    /**
     * 获取未下载文件列表
     * @return
     */
    public List<CameraEntity> getUnDown() {
        // Returns a new list on each call; its entities are the same objects held in
        // mCameraEntities.
        List<CameraEntity> unDown = new ArrayList<>();
        for (CameraEntity cameraEntity : mCameraEntities) {
            if (!cameraEntity.isDownload()) {
                unDown.add(cameraEntity);
            }
        }
        return unDown;
    }

    private void getConnectWifi(){
        // Android reports the SSID wrapped in double quotes, which are stripped so the name can be
        // compared with stored wifi names.
        downCameraWifiName = WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "");
    }
    /**
     * 获取当前wifi下所有未下载文件
     * @return
     */
    public List<CameraEntity> getUnDownInWifi() {
        //未指定wifi时取当前连接的wifi
        if(downCameraWifiName.isEmpty()){
           // Once filled this way, the name stays until setWifiName replaces it.
           getConnectWifi();
        }
        List<CameraEntity> unDown = new ArrayList<>();
        for(int i=0;i<mCameraEntities.size();i++){
            // A camera without a wifi name never matches.
            if((!mCameraEntities.get(i).isDownload())&&(downCameraWifiName.equals(mCameraEntities.get(i).getWifiName()))){
                unDown.add(mCameraEntities.get(i));
            }
        }
        return unDown;
    }

    /**
     * 获取未上传文件列表
     * @return
     */
    public List<CameraEntity> getUnUp() {
        List<CameraEntity> unPost = new ArrayList<>();
        for (CameraEntity cameraEntity : mCameraEntities) {
            KLog.e(cameraEntity.getOriginalFileName()+"  "+cameraEntity.getIsDataUpload()+"  "+cameraEntity.getFilePath());
            // Only downloaded entries can be pending upload; entries not yet downloaded are
            // skipped whatever their upload flag.
            if (cameraEntity.isDownload()) {
                if(!cameraEntity.isDataUpload()){
                    unPost.add(cameraEntity);
                }
            }
        }
        return unPost;
    }

    /**
     * Returns true when at least one camera is still not downloaded.
     */
    public boolean hasUndownloaded() {
        for(CameraEntity ca:mCameraEntities){
            if (ca.isDownload() == false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the current SSID on every iteration rather than using downCameraWifiName, so a name
     * set through setWifiName plays no part here.
     */
    private boolean unDownInWifi(){
        for(CameraEntity ca:mCameraEntities){
            if (ca.isDownload() == false&&WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "").equals(ca.getWifiName())){
                return true;
            }
        }
        return false;
    }

    /**
     * Distinct wifi names of entries still to download, in list order; a null name is kept as one
     * entry.
     */
    public List<String> getUnDownWifi() {
        List<String> wifiNames = new ArrayList<>();
        for (CameraEntity cameraEntity : mCameraEntities) {
            if(!cameraEntity.isDownload()){
                String wifiName = cameraEntity.getWifiName();
                if(!wifiNames.contains(wifiName)){
                    wifiNames.add(wifiName);
                }
            }
        }
        return wifiNames;
    }

    /**
     * True when some entry is downloaded but not yet uploaded, the same test getUnUp applies.
     */
    private boolean haveUp() {
        for(CameraEntity ca:mCameraEntities){
            if (ca.isDownload() == true){
                if(ca.isDataUpload() == false){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the io scheduler. When the entity's download size equals its total, it first emits
     * whether no entry of the current wifi is left to download, computed before the list entry is
     * replaced. Then every entry with the same original file name is swapped for the given entity,
     * and 1 is emitted so the adapter redraws.
     */
    public void notifyDown(CameraEntity cameraEntity) {
        Observable.create(e -> {
            if (mAdapter != null) {
                mAdapter.setType("down");
            }
            if (cameraEntity.getDownSize() == cameraEntity.getAllDownSize()) {
                e.onNext(!unDownInWifi());
            }
            for(int i=0;i<mCameraEntities.size();i++){
                if(mCameraEntities.get(i).getOriginalFileName().equals(cameraEntity.getOriginalFileName())){
                    mCameraEntities.set(i,cameraEntity);
                }
            }
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // An Integer means redraw; a Boolean is the finished-batch result for the
                    // view.
                    if (o instanceof Integer) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.checkDown((Boolean) o);
                    }
                }, KLog::e);
    }

    /**
     * Upload counterpart of notifyDown: the done check compares upload sizes and uses haveUp, and
     * the result goes to checkUp.
     */
    public void noyifyUp(CameraEntity cameraEntity) {
        Observable.create(e -> {
            if (mAdapter != null) {
                mAdapter.setType("up");
            }
            if (cameraEntity.getUpSize() == cameraEntity.getAllUpSize()) {
                e.onNext(!haveUp());
            }
            for(int i=0;i<mCameraEntities.size();i++){
                if(mCameraEntities.get(i).getOriginalFileName().equals(cameraEntity.getOriginalFileName())){
                    mCameraEntities.set(i,cameraEntity);
                }
            }
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if (o instanceof Integer) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.checkUp((Boolean) o);
                    }
                }, KLog::e);
    }

    /**
     * 通过EventBus发送下载控制指令
     * @param state
     */
    public void downControl(int state) {
        downState = state;
        // The event carries only entries for the set or connected wifi, so cameras on other
        // networks are not part of this batch.
        EventBus.getDefault().post(new DownCameraEvent(getUnDownInWifi(), downState, floorId));
    }

    /**
     * 校验所下载的文件位将名称是否正确
     */
    public void checkFileRight(List<CameraEntity> cameraEntities) {
        // Collects the expected names; the check passes only if every one of them is listed in the
        // newest /DCIM entry.
        List<String> fileNames = new ArrayList<>();
        for (CameraEntity ca:cameraEntities){
            fileNames.add(ca.getOriginalFileName());
        }
        //校验文件是否正确
        getFileList(fileNames,cameraEntities);
    }


    /**
     * 实时获取相机文件夹所有文件
     */
    private void getFileList(List<String> fileNames,List<CameraEntity> cameraEntities){
        // Lists /DCIM, skipping the WLANSD_FILELIST header line and parsing every other line with
        // Util.FlashariData. The entry with the largest createTime is taken as the newest; it
        // replaces a fresh FaroFile, or the current pick, only when its time is strictly greater.
        mDisposable = stringApi.getFlashFile("/DCIM")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String files = response.string();
                    BufferedReader reader = new BufferedReader(new StringReader(files));
                    List<FaroFile> farofiles = new ArrayList<>();
                    try {
                        String line;
                        while((line = reader.readLine()) != null) {
                            if(!line.equals("WLANSD_FILELIST")){
                                FaroFile file = Util.FlashariData(line);
                                farofiles.add(file);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An empty listing ends here without calling the view.
                    if(farofiles.size()==0){
                        return;
                    }
                    if(farofiles.size()==0){
                        return;
                    }
                    FaroFile newFile = new FaroFile();
                    for(FaroFile f:farofiles){
                        if(f.createTime>newFile.createTime){
                            newFile = f;
                        }
                    }

                    getFile(newFile,fileNames,cameraEntities);
                },
                    throwable -> {
                        // A failed listing is shown to the user as a connection timeout, and the
                        // view is dismissed.
                        KLog.e(throwable);
                        mRootView.showMessage(mApplication.getString(R.string.connect_time_out));
                        mRootView.dismiss();;
                    });
        addDispose(mDisposable);
    }

    private void getFile(FaroFile file,List<String> fileNames,List<CameraEntity> cameraEntities){
        // Lists the chosen entry's path (parent plus name) and counts how many listed names appear
        // in fileNames.
        mDisposable = stringApi.getFlashFile(file.parent+"/"+file.fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String files = response.string();
                    BufferedReader reader = new BufferedReader(new StringReader(files));
                    List<FaroFile> cameraFileList = new ArrayList<>();
                    try {
                        String line;
                        while((line = reader.readLine()) != null) {
                            if(!line.equals("WLANSD_FILELIST")){
                                FaroFile file1 = Util.FlashariData(line);
                                cameraFileList.add(file1);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    int addNum=0;
                    for(FaroFile fi:cameraFileList){
                        if(fileNames.contains(fi.fileName)){
                            addNum+=1;
                        }
                    }
                    KLog.e(addNum+"  "+fileNames.size());
                    // All expected names must be found, e.g. 3 expected names with only 2 listed
                    // gives addNum 2 and the wifi error. On success every entity records the
                    // folder name as its parent file and is saved before fileRight is called.
                    if(addNum==fileNames.size()){
                        for(CameraEntity ca:cameraEntities){
                            ca.setParentFile(file.fileName);
                        }
                        mCameraDao.uploadCameras(cameraEntities);
                        mRootView.fileRight();
                    }else{
                        mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                        mRootView.dismiss();
                    }
                },
                        throwable -> {
                            // A failed request shows the same message as a missing file.
                            mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                            mRootView.dismiss();
                        });
        addDispose(mDisposable);
    }


    /**
     * Posts every downloaded but not uploaded entry as an UpCameraEvent, without filtering by wifi
     * or floor.
     */
    public void upControl(int state) {
        downState = state;
        EventBus.getDefault().post(new UpCameraEvent(getUnUp(), downState));
    }


    @Override
    public void onDestroy() {
        // The base presenter is torn down first; the held references are cleared after it.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
