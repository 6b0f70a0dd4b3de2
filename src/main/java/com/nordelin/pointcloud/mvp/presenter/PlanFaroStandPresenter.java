/*
 * Loads ply point-cloud scans for Faro stand positions onto a floor plan view and saves where the
 * user places them. getFaroDataList runs on an io thread and sorts each floor's Faro entries into
 * three groups: stored pngs still on disk, local ply files, and ply files still to download. It
 * then emits 1, and getNetPlyPicInfo later emits 2 and 3 through the same emitter once every
 * floor's server png records have arrived. Emissions 1 and 2 become view items through
 * getFaroMatrixList; emission 3 renders local plys and starts downloads, and each ply is drawn
 * into a png by startRead, drawpoint and drawP. frameBitList, the pop adapter's data and the load
 * counters are shared across these callbacks, and setInitData, setView and initPop must run before
 * getFaroDataList.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.FaroStandPictureView;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroPlyDao;
import com.nordelin.pointcloud.greendao.FaroPlyPicDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroPlyEntity;
import com.nordelin.pointcloud.greendao.entity.FaroPlyPicEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.listen.OSSUploadCallback;
import com.nordelin.pointcloud.mvp.contract.PlanFaroStandContract;
import com.nordelin.pointcloud.mvp.model.entity.PlyMatrixBitmap;
import com.nordelin.pointcloud.mvp.ui.adapter.PlyPlanPopAdapter;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.PlyLib;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在图纸上放置 Faro 站点的 ply 点云图片
 */
@ActivityScope
public class PlanFaroStandPresenter extends BasePresenter<PlanFaroStandContract.Model, PlanFaroStandContract.View>
        implements PlyPlanPopAdapter.PlyPopClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;

    private DbService dbService;
    private FaroDao mFaroDao;
    private FaroPlyPicDao mFaroPlyPicDao;
    private FaroPlyDao mFaroPlyDao;
    /**
     * Created by initPop around frameBitList; its data list is read and changed in place by
     * startRead, readFileLines and the click handlers, so row indices there refer to this list.
     */
    private PlyPlanPopAdapter mPopAdapter;
    /**
     * Set by setView; receives the items shown on the plan, and toPostData reads back the items
     * still placed on it.
     */
    private FaroStandPictureView mCompositePictureView;
    private String projectName;
    private long projectId;
    private long floorPlanPictureId;
    /**
     * "merge" makes getFaroDataList treat floorPlanPictureId as a composite picture with several
     * floors; any other value treats it as a single floor picture.
     */
    private String intype;
    /**
     * Folder for downloaded ply files, set in startDownPly and used by downPly; the local filePath
     * variables in getNetPlyPicInfo and drawpoint point at the plyPic folder instead.
     */
    private String filePath;
    /**
     * Local ply count plus download count, fixed at emission 3; the loading state ends when
     * addPicNum plus errorNum reaches it.
     */
    private int allPlyDownNum;
    /**
     * Size of the toPostData batch; uploadInfo compares uploadNum against it to end the loading
     * state and close the screen.
     */
    private int allUpNum;
    /**
     * Advanced once for each server reply or error in uploadInfo, and reset to 0 at the start of
     * toPostData.
     */
    private int uploadNum;
    /**
     * User record read from preferences in the constructor; uploadInfo sends its userId and
     * userName with every save. It stays null if reading or deserialising fails.
     */
    private Constant mConstant;
    /**
     * Divisor of the factor 100 that turns point coordinates into pixels in drawpoint and drawP;
     * with pxM = 1 a coordinate range of 3.5 becomes 350 pixels.
     */
    private float pxM = 1;  // 1：100
    /**
     * Stroke width, in pixels, of each drawn point.
     */
    private int paintSize = 2;
    /**
     * pxI and mI are used only in drawP's bounds tests as coordinate / mI * pxI; with pxI = 100
     * and mI = 1 this equals the drawing scale coordinate * 100 / pxM.
     */
    private float pxI = 100f;
    private float mI = 1;
    /**
     * Stored png records whose files exist and whose Faro entry is still on the floor; emission 1
     * draws them, and later lists replace their items in frameBitList by stand uuid.
     */
    private List<FaroPlyPicEntity> dbFaroPics = new ArrayList<>();
    /**
     * Local ply records whose files exist; getNetPlyPicInfo drops those whose stand uuid already
     * has a server png before they are rendered.
     */
    private List<FaroPlyEntity> dbFaroPlys = new ArrayList<>();
    /**
     * Kept so onDestroy can pause and remove every download and cancel every OSS upload started
     * here.
     */
    private List<DownloadTask> mDownloadTasks = new ArrayList<>();
    private List<OSSAsyncTask> ossAsyncTasks = new ArrayList<>();
    /**
     * Server png records gathered across all floors; emission 2 draws them, and both ply lists are
     * pruned against their stand uuids.
     */
    private List<FaroPlyPicEntity> netPlyPics = new ArrayList<>();
    /**
     * Faro entries with neither a png nor a local ply file; startDownPly fetches them at emission
     * 3.
     */
    private List<FaroEntity> needDownFaroDatas = new ArrayList<>();
    /* 手机数据库或网络请求获得 */
    private Vector<PlyMatrixBitmap> frameBitList = new Vector<>();
    /**
     * addPicNum counts every finished startRead, including unreadable files, and, with errorNum,
     * is compared against allPlyDownNum to hide the loading state.
     */
    private int addPicNum;
    /**
     * Failed downloads in the current batch; reset to 0 by startDownPly.
     */
    private int errorNum;
    /**
     * Set at emission 2 to whether any server png came back; getFaroMatrixList only ends the
     * loading state when it is true, so emission 1, which runs before it is set, never does.
     */
    private boolean netGet;
    /**
     * getPly endpoint built in startDownPly from BaseUrl.wifiIp on port 8080 and passed through
     * BaseUrl.redirect.
     */
    private String url;
    private List<FaroEntity> downPlyList;

    /**
     * Dependencies come from injection, but the three DAOs are created here and the database
     * service comes from its singleton.
     */
    @Inject
    public PlanFaroStandPresenter(PlanFaroStandContract.Model model, PlanFaroStandContract.View rootView,
                                  RxErrorHandler handler, Application application, ImageLoader imageLoader,
                                  AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;
        mScanApi = scanApi;
        mFaroDao = new FaroDao();
        mFaroPlyPicDao = new FaroPlyPicDao();
        mFaroPlyDao = new FaroPlyDao();
        dbService = DbService.getInstance();
        // If the stored user cannot be read or deserialised, the exception is only printed and
        // mConstant stays null.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the identifiers read by every later stage; intype is dereferenced in getFaroDataList,
     * so it must be set first.
     */
    public void setInitData(String projectName, long projectId, long floorPlanPictureId, String intype) {
        this.projectName = projectName;
        this.projectId = projectId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.intype = intype;
    }

    /**
     * The view must be set before toPostData and the click handlers, which call it directly.
     */
    public void setView(FaroStandPictureView compositePictureView) {
        this.mCompositePictureView = compositePictureView;
    }

    /* 查询数据库中已有的png数据，看是否下载加载完成 */
    public void getFaroDataList() {
        // The create block runs on an io thread, and its values reach the consumer below on the
        // main thread. It emits 1 itself, then getNetPlyPicInfo emits 2 and 3 later from its
        // network callbacks, so the three stages always arrive in the order 1, 2, 3.
        Observable.create(e -> {
            List<FloorPlanPicture> picList = new ArrayList<>();
            // For a composite picture, each PictureMatrix linked to it names one floor picture,
            // and each of those floors is processed.
            if (intype.equals("merge")) {
                /* 总图 */
                List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId);
                for (PictureMatrix pictureMatrix : pictureMatrixList) {
                    FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureByFloorId(pictureMatrix.floorPlanPictureId);
                    picList.add(floorPlanPicture);
                }
            } else {
                /* 分图 */
                FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureByFloorId(floorPlanPictureId);
                picList.add(floorPlanPicture);
            }
            for (FloorPlanPicture entity : picList) {
                /* 当前 floor里 所有待加载的fls faroList*/
                List<FaroEntity> faroEntities = mFaroDao.findFaroByFloorId(entity.floorPlanPictureId);
                List<FaroPlyPicEntity> plyPngs = mFaroPlyPicDao.findDataByFloorPicId(entity.floorPlanPictureId);
                /* 查找这些 fls已加载过 的 png */
                /* 1.查找这些 已加载过 png，源文件不存在的从列表中移除 */
                for (int i = 0; i < plyPngs.size(); i++) {
                    // Removing an entry shifts the next one into index i, so --i makes the loop
                    // test that index again. For example, with three records and the second
                    // missing, the third moves to index 1 and is checked next.
                    if (!new File(plyPngs.get(i).getFilePath()).exists()) {
                        plyPngs.remove(plyPngs.get(i));
                        --i;
                    }
                }
                /* 2.查找这些 已加载过 png 及 fls 两者都有的 */
                //数据库png原文件名，和该图纸 flsList 取交集
                List<FaroPlyPicEntity> faroPlyHads = new ArrayList<>();
                // Probe entities carry only floor id and Faro name, so retainAll keeps the png
                // records that FaroPlyPicEntity.equals finds equal to some probe.
                for (FaroEntity faroEntity : faroEntities) {
                    FaroPlyPicEntity faroPly = new FaroPlyPicEntity();
                    faroPly.setFloorPlanPicId(faroEntity.getFloorPlanPictureId());
                    faroPly.setFaroName(faroEntity.getOriginalFileName());
                    faroPlyHads.add(faroPly);
                }
                // From here on, plyPngs holds only pngs that exist on disk and belong to a Faro
                // entry still on this floor.
                plyPngs.retainAll(faroPlyHads);
                dbFaroPics.addAll(plyPngs);
                KLog.e("已有png：" + plyPngs.size());
                /* （都有的faroEntities） 在这些 已加载过 的png 中排除 【待加载的】 fls faroList */
                for (int m = 0; m < faroEntities.size(); m++) {
                    // Each Faro entry already covered by a png is dropped; break stops after the
                    // first match, and --m re-examines the entry shifted into its slot.
                    for (int j = 0; j < plyPngs.size(); j++) {
                        if (plyPngs.get(j).getFaroName().equals(faroEntities.get(m).getOriginalFileName())) {
                            faroEntities.remove(faroEntities.get(m));
                            --m;
                            break;
                        }
                    }
                }
                /* 在（剩下的）这些未加载的ply 中查找 已有的ply （本地ply，sdcard -> ply路径存在）  */
                List<FaroPlyEntity> faroPlys = new ArrayList<>();
                // A remaining entry counts as local only if the first ply record for its stand
                // uuid points at an existing file; otherwise the entry stays in faroEntities and
                // is downloaded later.
                for (int i = 0; i < faroEntities.size(); i++) {
                    List<FaroPlyEntity> dbList =
                            mFaroPlyDao.findDatasByStandUuid(faroEntities.get(i).getStandingPositionUUID());
                    //判断 已加载 的ply本地是否存在
                    if (dbList.size() > 0) {
                        // When several ply records share a stand uuid, only the first one returned
                        // is checked.
                        FaroPlyEntity db = dbList.get(0);
                        if (new File(db.getPlyPath()).exists()) {
                            faroPlys.add(dbList.get(0));
                            faroEntities.remove(faroEntities.get(i));
                            --i;
                        }
                    }
                }
                KLog.e("暂时 本地加载ply文件：" + faroPlys.size());
                dbFaroPlys.addAll(faroPlys);
                KLog.e("暂时 需要下载ply：" + faroEntities.size());
                needDownFaroDatas.addAll(faroEntities);
            }
            // Stage 1 is emitted before any network request, so stored pngs appear without waiting
            // for the server; getNetPlyPicInfo only schedules requests and returns at once.
            e.onNext(1);
            getNetPlyPicInfo(picList, e);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    KLog.e("doNext o:" + o);
                    // The emitted integer selects the stage: 1 for stored pngs, 2 for server pngs
                    // and 3 to render and download plys.
                    if ((int) o == 1) {
                        // Stored records carry their centres only inside the picMoveInfo JSON, so
                        // they are parsed here before conversion into view items.
                        for (int i = 0; i < dbFaroPics.size(); i++) {
                            // The picMoveInfo values are read with getDouble, so a value stored
                            // as an integer type in the JSON is accepted as well.
                            JSONObject jsonObject1 =
                                    (JSONObject) new JSONObject(dbFaroPics.get(i).getPicMoveInfo()).get("picMoveInfo");
                            double intoCenterX = jsonObject1.getDouble("intoCenterX");
                            double intoCenterY = jsonObject1.getDouble("intoCenterY");
                            double endCenterX = jsonObject1.getDouble("endCenterX");
                            double endCenterY = jsonObject1.getDouble("endCenterY");
                            dbFaroPics.get(i).setIntoCenterXy(new PointF((float) intoCenterX, (float) intoCenterY));
                            dbFaroPics.get(i).setEndCenterXy(new PointF((float) endCenterX, (float) endCenterY));
                        }
                        getFaroMatrixList(dbFaroPics);
                    } else if ((int) o == 2) {
                        // netGet records whether the server had any png, which decides whether
                        // getFaroMatrixList may end the loading state.
                        if (netPlyPics.size() == 0) {
                            netGet = false;
                        } else {
                            netGet = true;
                        }
                        getFaroMatrixList(netPlyPics);
                    } else if ((int) o == 3) {
                        // The count is taken after getNetPlyPicInfo has pruned both lists, so it
                        // matches the number of startRead results and download errors that will
                        // arrive.
                        allPlyDownNum = dbFaroPlys.size() + needDownFaroDatas.size();
                        KLog.e("网络png加载完成 list:" + frameBitList.size());
                        // Placeholders must be in the adapter before reads start, because
                        // startRead's result finds its row by stand uuid. This handler runs on the
                        // main thread, where startRead delivers its results, so startDownPly
                        // resets the counters before any read can increment them.
                        initDbPly(dbFaroPlys);
                        getPngByDbPly();
                        startDownPly(needDownFaroDatas);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }

    /* 取出需加载的png */
    private void getNetPlyPicInfo(List<FloorPlanPicture> picList, ObservableEmitter e) {
        // A one-element array lets the lambdas change the count. It grows for every reply,
        // whatever its code, but not for a request that ends in an error, so stages 2 and 3 come
        // only after every floor has replied.
        int[] getNetNum = {0};
        // Shadows the field of the same name; it points at the plyPic folder, which creatFile
        // makes sure exists.
        String filePath = GetFileImg.PROJECT_PATH + projectName + "/plyPic/";
        GetFileImg.creatFile(projectName, "plyPic");
        for (FloorPlanPicture picture : picList) {
            // Each floor gets its own subject, subscribed before it receives one value, so every
            // floor's API call starts on an io thread with no further trigger.
            PublishSubject<Integer> subject = PublishSubject.create();
            subject.observeOn(Schedulers.io())
                    .compose(mRootView.life())
                    .subscribe(o -> mScanApi.getFaroPlyPicInfo(projectId, picture.getFloorPlanPictureId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .compose(mRootView.life())
                            .subscribe(listNetResponse -> {
                                getNetNum[0]++;
                                // Only a reply with code 0 replaces the floor's stored records;
                                // other replies still count toward getNetNum.
                                if (listNetResponse.code == 0) {
                                    List<FaroPlyPicEntity> list = (List<FaroPlyPicEntity>) listNetResponse.data;
                                    // For each server record, the file path is taken from a stored
                                    // record with the same stand uuid if that file exists;
                                    // otherwise the png is downloaded into plyPic, but only when
                                    // its name resolves inside that folder.
                                    for (FaroPlyPicEntity entity : list) {
                                        /* 1.查找数据库里 当前uuid 有没有数据 */
                                        List<FaroPlyPicEntity> dbData = mFaroPlyPicDao.findDataByStandUuid(entity.getStandUuid());
                                        /* 2.查找数据库里 当前uuid 是否存在文件，没有下载 */
                                        if (dbData.size() > 0 && new File(dbData.get(0).getFilePath()).exists()) {
                                            entity.setFilePath(dbData.get(0).getFilePath());
                                        } else if (isInsideFolder(new File(filePath),
                                                new File(filePath + entity.getOriginalFileName()))) {
                                            // The download callback sets the path. If it fails,
                                            // the entity is saved with the target path, so the
                                            // png is fetched again later.
                                            OssService.getInstance().syncGetImage(entity.getOssPath(), filePath
                                                    + entity.getOriginalFileName(), new OSSDownloadCallback() {
                                                @Override
                                                public void onSuccess(String filePath) {
                                                    entity.setFilePath(filePath);
                                                }

                                                @Override
                                                public void onFailure(String info) {
                                                    entity.setFilePath(filePath + entity.getOriginalFileName());
                                                }
                                            });
                                        } else {
                                            KLog.e("文件名不在目录内：" + entity.getOriginalFileName());
                                        }
                                        // Fills centres and moves from picMoveInfo before the
                                        // record is stored and drawn.
                                        getDataJsonInfo(entity);
                                    }
                                    // The floor's stored records are replaced as a whole by the
                                    // server list, so records the server no longer returns
                                    // disappear locally.
                                    mFaroPlyPicDao.deleteDataByFloorPicId(picture.getFloorPlanPictureId());
                                    mFaroPlyPicDao.saveDatas(list);
                                    netPlyPics.addAll(list);
                                }
                                // Runs once, in the reply that brings the count up to the number
                                // of floors.
                                if (getNetNum[0] == picList.size()) {
                                    KLog.e("网络数据加载完成 " + getNetNum[0]);
                                    e.onNext(2);
                                    /* 在 本地的ply 中排除网络 已加载过 的ply */
                                    for (int i = 0; i < dbFaroPlys.size(); i++) {
                                        // A local ply whose stand uuid already has a server png is
                                        // redundant, so its database row and file are deleted and
                                        // it is dropped from the list; --i and break keep the scan
                                        // aligned after each removal.
                                        for (int j = 0; j < netPlyPics.size(); j++) {
                                            if (dbFaroPlys.get(i).getStandUuid().equals(netPlyPics.get(j).getStandUuid())) {
                                                mFaroPlyDao.deleteOneData(dbFaroPlys.get(i));
                                                new File(dbFaroPlys.get(i).getPlyPath()).delete();
                                                dbFaroPlys.remove(i);
                                                --i;
                                                break;
                                            }
                                        }
                                    }
                                    KLog.e("再次排除本地的ply，还剩:" + dbFaroPlys.size());
                                    /* 在 需下载的ply 中排除网络 已加载过 的ply */
                                    for (int i = 0; i < needDownFaroDatas.size(); i++) {
                                        // Entries the server already has a png for are removed
                                        // from the download list in the same way, so nothing is
                                        // downloaded for them.
                                        for (int j = 0; j < netPlyPics.size(); j++) {
                                            if (needDownFaroDatas.get(i).getStandingPositionUUID().equals(netPlyPics.get(j).getStandUuid())) {
                                                needDownFaroDatas.remove(i);
                                                --i;
                                                break;
                                            }
                                        }
                                    }
                                    KLog.e("再次排除需下载的ply，还剩:" + needDownFaroDatas.size());
                                    // Stage 3 always comes after stage 2 in this same reply, so
                                    // both lists are final when rendering starts.
                                    e.onNext(3);
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                throwableStr(mApplication, throwable);
                                KLog.e(throwable);
                            }));
            subject.onNext(1);
        }
    }

    /* 判断文件是否位于指定目录内 */
    private static boolean isInsideFolder(File folder, File file) {
        // Canonical paths resolve ".." and links before comparing. The trailing separator stops a
        // sibling such as ".../plyPic2/x" from matching ".../plyPic", and any IOException counts
        // as outside.
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /* 解析json数据 */
    private void getDataJsonInfo(FaroPlyPicEntity faroPlyPicEntity) {
        // Every key is read before any setter runs, so a missing or malformed key leaves all six
        // fields unchanged and only logs the error.
        String json = faroPlyPicEntity.getPicMoveInfo();
        try {
            JSONObject jsonObject1 = (JSONObject) new JSONObject(json).get("picMoveInfo");
            float moveX = (float) jsonObject1.getDouble("moveX");
            float moveY = (float) jsonObject1.getDouble("moveY");
            float intoCenterX = (float) jsonObject1.getDouble("intoCenterX");
            float intoCenterY = (float) jsonObject1.getDouble("intoCenterY");
            float endCenterX = (float) jsonObject1.getDouble("endCenterX");
            float endCenterY = (float) jsonObject1.getDouble("endCenterY");
            faroPlyPicEntity.setIntoCenterXy(new PointF(intoCenterX, intoCenterY));
            faroPlyPicEntity.setEndCenterXy(new PointF(endCenterX, endCenterY));
            faroPlyPicEntity.setMoveX(moveX);
            faroPlyPicEntity.setMoveY(moveY);
        } catch (JSONException e) {
            e.printStackTrace();
            KLog.e(e);
        }
    }

    /*
     * 将查询到的数据 转对象 传到 自定义view里去执行方法
     * @param faroPics 数据
     * */
    private void getFaroMatrixList(List<FaroPlyPicEntity> faroPics) {
        // On an io thread, each record becomes a PlyMatrixBitmap placed by its stored
        // leftTopMatrix, with its four corners, outline path and region computed. The finished
        // list is handed to the view on the main thread.
        Observable.create(e -> {
            List<PlyMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
            // leftTopValues is filled by getMatrix and reused for every record; values receives
            // the matrix entries read back for the corner maths.
            float[] values = new float[9];
            float[] leftTopValues = new float[9];
            for (FaroPlyPicEntity faroPlyPicEntity : faroPics) {
                PlyMatrixBitmap matrixBitmap = new PlyMatrixBitmap();
                matrixBitmap.floorPlanPictureId = faroPlyPicEntity.getFloorPlanPicId();
                matrixBitmap.leftTopMatrix = getMatrix(leftTopValues, faroPlyPicEntity.getLeftTopMatrix());
                matrixBitmap.originWidth = faroPlyPicEntity.getWidth();
                matrixBitmap.originHeight = faroPlyPicEntity.getHeight();
                matrixBitmap.moveXy = new PointF(faroPlyPicEntity.getMoveX(), faroPlyPicEntity.getMoveY());
                matrixBitmap.faroName = faroPlyPicEntity.getFaroName();
                matrixBitmap.originalFileName = faroPlyPicEntity.getOriginalFileName();
                matrixBitmap.filePath = faroPlyPicEntity.getFilePath();
                matrixBitmap.projectId = faroPlyPicEntity.getProjectId();
                matrixBitmap.projectName = faroPlyPicEntity.getProjectName();
                matrixBitmap.standUuid = faroPlyPicEntity.getStandUuid();
                matrixBitmap.ossPath = faroPlyPicEntity.getOssPath();
                matrixBitmap.intoCenter = faroPlyPicEntity.getIntoCenterXy();
                matrixBitmap.endCenter = faroPlyPicEntity.getEndCenterXy();
                matrixBitmap.faroPlyPicId = faroPlyPicEntity.getFaroPlyPicId();
                matrixBitmap.atView = true;
                File file = new File(matrixBitmap.filePath);
                if (file.exists()) {
                    matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                } else {
                    // A missing file is fetched from OSS, and the callback sets the bitmap later;
                    // the item is still added at once without one.
                    OssService.getInstance().syncGetImage(faroPlyPicEntity.getOssPath(), file.getAbsolutePath(),
                            new OSSDownloadCallback() {
                                @Override
                                public void onSuccess(String filePath) {
                                    matrixBitmap.bitmap = ImageDispose.getDiskBitmap(filePath);
                                }

                                @Override
                                public void onFailure(String info) {
                                }
                            });
                }
                // A Matrix stores [scaleX, skewX, transX, skewY, scaleY, transY, ...], so a point
                // (px, py) maps to (v0*px + v1*py + v2, v3*px + v4*py + v5). For example, a pure
                // translation (10, 20) on a 300x200 image gives corners (10,20), (310,20),
                // (310,220) and (10,220).
                matrixBitmap.leftTopMatrix.getValues(values);
                matrixBitmap.path.reset();
                matrixBitmap.path.moveTo(values[2], values[5]);
                matrixBitmap.leftTopPoint = new PointF(values[2], values[5]);
                float x, y;
                x = values[0] * matrixBitmap.originWidth + values[1] * 0 + values[2];
                y = values[3] * matrixBitmap.originWidth + values[4] * 0 + values[5];
                matrixBitmap.path.lineTo(x, y);
                matrixBitmap.rightTopPoint = new PointF(x, y);

                x = values[0] * matrixBitmap.originWidth + values[1] * matrixBitmap.originHeight + values[2];
                y = values[3] * matrixBitmap.originWidth + values[4] * matrixBitmap.originHeight + values[5];
                matrixBitmap.path.lineTo(x, y);
                matrixBitmap.rightBottomPoint = new PointF(x, y);
                x = values[0] * 0 + values[1] * matrixBitmap.originHeight + values[2];
                y = values[3] * 0 + values[4] * matrixBitmap.originHeight + values[5];
                matrixBitmap.path.lineTo(x, y);
                matrixBitmap.leftBottomPoint = new PointF(x, y);
                matrixBitmap.path.close();
                // The region is the outline clipped to its bounds cast to int, so the quad becomes
                // a pixel region.
                RectF r = new RectF();
                matrixBitmap.region = new Region();
                matrixBitmap.path.computeBounds(r, true);
                matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) r.left,
                        (int) r.top, (int) r.right, (int) r.bottom));
                pictureMatrixBitmapList.add(matrixBitmap);
            }
            e.onNext(pictureMatrixBitmapList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // An empty list changes nothing, not even the loading state.
                    List<PlyMatrixBitmap> list = (List<PlyMatrixBitmap>) o;
                    if (list.size() > 0) {
                        mCompositePictureView.addPictureMatrixBitmapList((List<PlyMatrixBitmap>) o);
                        // Items from stored pngs are replaced, so emission 2 overwrites the items
                        // from emission 1 while ply items stay.
                        for (int i = frameBitList.size() - 1; i >= 0; i--) {
                            for (FaroPlyPicEntity pic : dbFaroPics) {
                                if (Objects.equals(frameBitList.get(i).standUuid, pic.getStandUuid())) {
                                    frameBitList.remove(i);
                                    break;
                                }
                            }
                        }
                        frameBitList.addAll((List<PlyMatrixBitmap>) o);
                        /* pop添加本地已加载的ply png */
                        mPopAdapter.setData(frameBitList);
                        // setData is given the same frameBitList object each time, so the adapter
                        // and the presenter keep sharing one list.
                        mPopAdapter.notifyDataSetChanged();
                        // The loading state ends here only after a server png list was non-empty;
                        // ply loading ends it separately in startRead or on download errors.
                        if (netGet) mRootView.hideLoading();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    /* 本地已响应ply && 未响应ply*/
    private void initDbPly(List<FaroPlyEntity> plys) {
        // Keeps items already shown and appends one placeholder per local ply, marked as loading
        // and not on the view, for startRead to replace.
        List<PlyMatrixBitmap> list = new ArrayList<>();
        list.addAll(frameBitList);
        for (FaroPlyEntity ply : plys) {
            PlyMatrixBitmap bit = new PlyMatrixBitmap();
            bit.isDowning = true;
            bit.atView = false;
            bit.standUuid = ply.getStandUuid();
            bit.faroName = ply.getFaroName();
            list.add(bit);
        }
        frameBitList = new Vector<>(list);
        // frameBitList becomes the adapter's data, so later additions to it reach the adapter's
        // list.
        mPopAdapter.setData(frameBitList);
        mPopAdapter.notifyDataSetChanged();
    }

    /* 获取已加载的ply 进行绘制集合 index pop 显示图标 */
    private void getPngByDbPly() {
        // The bit built here is a separate object from initDbPly's placeholder; startRead's result
        // then takes the placeholder's row by matching stand uuid.
        for (FaroPlyEntity faroply : dbFaroPlys) {
            PlyMatrixBitmap bit = new PlyMatrixBitmap();
            bit.isDowning = true;
            bit.atView = false;
            bit.standUuid = faroply.getStandUuid();
            bit.faroName = faroply.getFaroName();
            Progress progress = new Progress();
            // The tag copies the download tag layout "name#floorId#uuid" because drawpoint splits
            // it with "#" to read those three parts.
            progress.tag = faroply.getFaroName() + "#" + faroply.getFloorId() + "#" + faroply.getStandUuid();
            startRead(bit, faroply.getPlyPath(), progress);
        }
    }

    /* 下载文件 */
    private void startDownPly(List<FaroEntity> list) {
        // Downloads go to the project's faroPly folder, which readFileLines also uses when
        // deleting a file that is not a ply.
        filePath = GetFileImg.PROJECT_PATH + projectName + "/faroPly/";
        String ipAddress = BaseUrl.wifiIp;
        url = BaseUrl.redirect("http://" + ipAddress + ":8080/server/file/getPly");
        // Resetting here sets up the comparison with allPlyDownNum made at emission 3.
        errorNum = 0;
        addPicNum = 0;
        downPlyList = list;
        downPly(list);
    }

    /**
     * Each Faro entry gets one download task keyed by "originalName#floorPicId#uuid#projectId".
     * onFinish and drawpoint read the first three parts back from that key.
     */
    private void downPly(List<FaroEntity> faros) {
        for (FaroEntity faro : faros) {
            // The server picks the ply by standingPositionUUID. The saved name replaces every
            // "fls" with "ply", so "Scan001.fls" is saved as "Scan001.ply".
            DownloadTask downTask = OkDownload.request(faro.getOriginalFileName()
                            + "#" + faro.getFloorPlanPictureId()
                            + "#" + faro.getStandingPositionUUID()
                            + "#" + faro.getProjectId(),
                    OkGo.get(url)
                            .params("standingPositionUUID", faro.getStandingPositionUUID())
            )
                    .priority(100)
                    .folder(filePath)
                    .fileName(faro.getOriginalFileName().replace("fls", "ply"))
                    .save()
                    .register(new DownloadListener(url) {
                        @Override
                        public void onStart(Progress progress) {
                        }

                        @Override
                        public void onProgress(Progress progress) {
                        }

                        @Override
                        public void onError(Progress progress) {
                            // Counts toward the load total alongside addPicNum, because a failed
                            // download never reaches startRead.
                            KLog.e("收到 onError: " + progress.tag);
                            errorNum++;
                            // The loading state is hidden here when every download in this batch
                            // has failed or this failure was the last item still outstanding.
                            if (errorNum == faros.size() || addPicNum + errorNum == allPlyDownNum) {
                                mRootView.showMessage("网络获取Ply失败个数：" + errorNum);
                                mRootView.hideLoading();
                            }
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            // On success a placeholder row is added to the shared list, the ply is
                            // read and drawn, and a FaroPlyEntity is stored so the next
                            // getFaroDataList finds it as a local ply.
                            KLog.e("收到 onFinish: " + file.toString() + "  " + progress.tag);
                            PlyMatrixBitmap bit = new PlyMatrixBitmap();
                            bit.isDowning = true;
                            bit.atView = false;
                            bit.faroName = faro.getOriginalFileName();
                            bit.standUuid = faro.getStandingPositionUUID();
                            // frameBitList is the adapter's data list after initDbPly, so this add
                            // shows a new loading row.
                            frameBitList.add(bit);
                            mPopAdapter.notifyDataSetChanged();
                            startRead(bit, file.getPath(), progress);
                            FaroPlyEntity faroPlyEntity = new FaroPlyEntity();
                            // The tag's parts are originalName, floorPicId, uuid and projectId, in
                            // that order; a non-numeric floor id would make parseLong throw.
                            String[] tags = progress.tag.split("#");
                            String faroName = tags[0];
                            long floorPicId = Long.parseLong(tags[1]);
                            String standUuid = tags[2];
                            faroPlyEntity.setStandUuid(standUuid);
                            faroPlyEntity.setFloorId(floorPicId);
                            faroPlyEntity.setFaroName(faroName);
                            faroPlyEntity.setPlyFileName(faroName.replace("fls", "ply"));
                            faroPlyEntity.setPlyPath(file.getPath());
                            KLog.e("file.getPath():" + file.getPath());
                            // Deleting by stand uuid first leaves at most one ply record per
                            // stand, which is the one getFaroDataList reads.
                            mFaroPlyDao.deleteByStandUuid(standUuid);
                            mFaroPlyDao.saveData(faroPlyEntity);
                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }
                    });
            // Tasks are kept so onDestroy can stop them.
            downTask.start();
            mDownloadTasks.add(downTask);
        }
    }

    /**
     * Reads the six affine entries, stored as strings under "leftTopMatrix", in the same format
     * getMatrixStr writes. If parsing fails partway, the entries not yet written keep the array's
     * earlier contents, which for getFaroMatrixList are the previous record's values.
     */
    private Matrix getMatrix(float values[], String matrixString) {
        Matrix matrix = new Matrix();
        try {
            JSONObject jsonObject1 = (JSONObject) new JSONObject(matrixString).get("leftTopMatrix");
            values[0] = Float.parseFloat(jsonObject1.getString("MSCALE_X"));
            values[1] = Float.parseFloat(jsonObject1.getString("MSKEW_X"));
            values[2] = Float.parseFloat(jsonObject1.getString("MTRANS_X"));
            values[3] = Float.parseFloat(jsonObject1.getString("MSKEW_Y"));
            values[4] = Float.parseFloat(jsonObject1.getString("MSCALE_Y"));
            values[5] = Float.parseFloat(jsonObject1.getString("MTRANS_Y"));
            // The fixed last row 0, 0, 1 keeps the matrix affine.
            values[6] = 0;
            values[7] = 0;
            values[8] = 1;
            float MSCALE_X = Float.parseFloat(jsonObject1.getString("MSCALE_X"));
            float MSKEW_X = Float.parseFloat(jsonObject1.getString("MSKEW_X"));
            float MTRANS_X = Float.parseFloat(jsonObject1.getString("MTRANS_X"));
            float MSKEW_Y = Float.parseFloat(jsonObject1.getString("MSKEW_Y"));
            float MSCALE_Y = Float.parseFloat(jsonObject1.getString("MSCALE_Y"));
            float MTRANS_Y = Float.parseFloat(jsonObject1.getString("MTRANS_Y"));
            jsonObject1.put("MSKEW_X", "" + MSKEW_X);
            jsonObject1.put("MTRANS_X", "" + MTRANS_X);
            jsonObject1.put("MSKEW_Y", "" + MSKEW_Y);
            jsonObject1.put("MSCALE_Y", "" + MSCALE_Y);
            jsonObject1.put("MTRANS_Y", "" + MTRANS_Y);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        matrix.setValues(values);
        return matrix;
    }

    /* 异步处理ply */
    private void startRead(PlyMatrixBitmap bit, String uri, Progress progress) {
        // On an io thread this counts the ply's vertices, reads their coordinates and colours, and
        // draws them into a png item. It emits that item, or 1 when nothing was drawn, so every
        // finished read produces exactly one result.
        Observable.create(e -> {
            long start = System.currentTimeMillis();
            // readFileLines also removes a non-ply file's row and deletes the file before
            // returning -1.
            int num = readFileLines(uri, bit);
            PlyMatrixBitmap bitmap = null;
            // A return of -1 means the file is not a ply or its header could not be read. Zero
            // points still go on to be drawn.
            if (num != -1) {
                // The arrays are sized from the header count for PlyLib.readPly to fill: x and y
                // get one float per point, and color gets three ints (r, g, b) per point.
                float x[] = new float[num];
                float y[] = new float[num];
                int[] color = new int[num * 3];
                KLog.e("list:" + frameBitList.size());
                // Locking on PlyLib.class means only one ply is parsed and drawn at a time across
                // all io threads.
                synchronized (PlyLib.class) {
                    // The returned array holds the bounds in the order maxX, minX, maxY, minY.
                    float[] floats = PlyLib.readPly(uri, x, y, color);
                    float maxX = floats[0];
                    float minX = floats[1];
                    float maxY = floats[2];
                    float minY = floats[3];
                    long end = System.currentTimeMillis();
                    KLog.e("用时：" + (end - start) + " ms "
                            + maxX + "  " + minX + "  " + maxY + "  " + minY + "  " + x + " " + y);
                    bitmap = drawpoint(bit, progress, maxX, maxY, minX, minY, x, y, color);
                }
            }
            // A null bitmap, from an unreadable header, still emits a value so addPicNum advances.
            if (bitmap != null) {
                e.onNext(bitmap);
            } else {
                e.onNext(1);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    addPicNum++;
                    KLog.e(addPicNum + "  " + allPlyDownNum);
                    // The finished item replaces the row whose stand uuid matches, whether it came
                    // from initDbPly or onFinish; only the first match is replaced and only that
                    // row is redrawn.
                    if (o instanceof PlyMatrixBitmap) {
                        PlyMatrixBitmap plyBit = (PlyMatrixBitmap) o;
                        plyBit.isDowning = false;
                        List<PlyMatrixBitmap> list = mPopAdapter.getData();
                        KLog.e("list:" + list.size());
                        for (int i = 0; i < list.size(); i++) {
                            if (Objects.equals(list.get(i).standUuid, plyBit.standUuid)) {
                                list.set(i, plyBit);
                                mPopAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    // Reached once when every expected local read and download has either finished
                    // reading or failed.
                    if (addPicNum + errorNum == allPlyDownNum) {
                        mRootView.hideLoading();
                        mRootView.showMessage("完成加载已有的ply");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }

    //根据ply 文件头的点数 判断是否需要读取，非ply文件返回 -1
    private int readFileLines(String uri, PlyMatrixBitmap bit) {
        // Reads four header lines. The first must be exactly "ply", and the fourth is split on
        // spaces and its third token is taken as the vertex count, so "element vertex 12345" gives
        // 12345.
        InputStream is = null;
        int ply = -1;
        try {
            is = new FileInputStream(uri);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String msg = null;
            String[] parts;
            // Any exception, such as a file with fewer than four lines or a non-numeric count, is
            // caught and leaves ply at -1.
            for (int i = 0; i < 4; i++) {
                msg = reader.readLine();
                // A file that is not a ply has its placeholder removed from both lists, its file
                // deleted from faroPly and its database row removed, so it is neither shown nor
                // read again.
                if (i == 0 && !msg.equals("ply")) {
                    frameBitList.remove(bit);
                    List<PlyMatrixBitmap> bits = mPopAdapter.getData();
                    for (int j = 0; j < bits.size(); j++) {
                        if (bits.get(j).standUuid.equals(bit.standUuid)) {
                            bits.remove(j);
                        }
                    }
                    KLog.e("该文件不需要读取 " + uri);
                    /* 空ply处理方法：1、不在地图上显示 加载图标；2、删除空ply sdcard文件 */
                    String path = GetFileImg.PROJECT_PATH + this.projectName + "/faroPly/"
                            + bit.faroName.replace("fls", "ply");
                    // The path is rebuilt from faroName with "fls" replaced by "ply", which
                    // matches the name downPly saves under.
                    KLog.e("删除空ply：" + path);
                    new File(path).delete();
                    mFaroPlyDao.deleteByStandUuid(bit.standUuid);
                    return -1;
                }
            }
            // msg holds the fourth line when the loop ends.
            parts = msg.split(" ");
            ply = Integer.parseInt(parts[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the raw stream in finally releases the file on every path, including the
            // early return.
            IOUtils.safeClose(is);
        }
        return ply;
    }

    //p_x,p_y是点坐标， p_rgb是每个点对应的 r,g,b 颜色
    private PlyMatrixBitmap drawpoint(PlyMatrixBitmap bitmap, Progress progress, float maxX, float maxY, float minX,
                                      float minY, float[] p_x, float[] p_y, int[] p_rgb) {
        //计算位图尺寸
        float db_w = (float) (maxX - minX);
        // The bitmap covers the point range at 100 pixels per unit over pxM. For example, maxX 4.2
        // and minX -1.3 give a width of 550 pixels, and the cast to int truncates any fraction.
        float db_h = (float) (maxY - minY);
        db_w = db_w * 100 / pxM;
        db_h = db_h * 100 / pxM;
        // ARGB_4444 uses two bytes per pixel.
        Bitmap map_temp = Bitmap.createBitmap((int) db_w, (int) db_h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(map_temp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        paint.setStrokeWidth(paintSize);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Both origin offsets are 0, so the translate leaves the canvas unchanged and drawP gets x
        // = y = 0.
        int x = 0;
        int y = 0;
        canvas.translate(x, y);
        PointF moveXy = drawP(canvas, x, y, db_w, db_h, paint, maxX, maxY, minX, minY, p_x, p_y, p_rgb);
        // Floor id and stand uuid come from the tag, which downPly or getPngByDbPly built as
        // "name#floorId#uuid".
        String[] tags = progress.tag.split("#");
        String faroName = tags[0];
        long floorPicId = Long.parseLong(tags[1]);
        String standUuid = tags[2];
        // The png is named after the Faro file with "fls" replaced by "png" and saved in the
        // project's plyPic folder.
        String bitFileName = faroName.replace("fls", "png");
        String filePath = GetFileImg.PROJECT_PATH + this.projectName + "/plyPic/" + bitFileName;
        GetFileImg.creatFile(projectName, "plyPic");
        // The png is written before creatPic, because creatPic loads the bitmap back from this
        // path.
        GetFileImg.saveBitmapToSD(map_temp, filePath);
        PicUtils.refreshSystemPhotos(mApplication, new File(filePath), bitFileName);
        return creatPic(bitmap, floorPicId, moveXy, db_w, db_h, filePath, faroName, standUuid, projectId,
                projectName, bitFileName);
    }

    /* 绘制 */
    private PointF drawP(Canvas canvas, int x, int y, float w, float h,
                         Paint paint, float maxX, float maxY, float minX, float minY,
                         float[] p_x, float[] p_y, int[] p_rgb) {
        // Computes the shift that moves the lowest coordinate to pixel 0. For example, minX -1.3
        // gives xP 130, so a point at -1.3 lands at -130 + 130 = 0.
        float xP = 0f;
        float yP = 0f;
        // With the default scale, both tests and both results use coordinate * 100, so the bounds
        // test and the shift agree.
        if ((minX / mI) * pxI + x < 0) {
            xP = Math.abs((minX / mI) * 100 / pxM + x);
        }
        if ((minY / mI) * pxI + y < 0) {
            yP = (minY / mI) * 100 / pxM + y;
        }
        // Triggers only when minX is positive. For example, minX 1 and maxX 4 give w 300 and a
        // scaled max of 400, so xP is -100 and x = 1 lands at 0. When minX is negative this test
        // cannot pass.
        if ((maxX / mI) * pxI + x > w) {
            xP = w - ((maxX / mI) * 100 / pxM + x);
        }
        if ((maxY / mI) * pxI + y > h) {
            yP = (maxY / mI) * 100 / pxM + y - h;
        }
        // Colours are packed three ints per point, so index runs at three times i.
        int index = 0;
        for (int i = 0; i < p_x.length; i++) {
            paint.setColor(Color.rgb(p_rgb[index], p_rgb[index + 1], p_rgb[index + 2]));
            canvas.drawPoint((p_x[i] / mI) * 100 / pxM + x + xP, (p_y[i] / mI) * 100 / pxM + y - yP, paint);
            index += 3;
        }
        return new PointF(xP, yP);
    }

    /* 根据绘制好的png 填充 PlyMatrixBitmap */
    private PlyMatrixBitmap creatPic(PlyMatrixBitmap matrixBitmap, long floorId, PointF moveXy,
                                     float width, float height, String filePath, String faroName,
                                     String standUuid, long projectId, String projectName, String originalName) {
        // Fills the item from the freshly drawn png with identity matrices and an untransformed
        // width x height rectangle, so the view shows it at the plan origin until it is moved.
        matrixBitmap.floorPlanPictureId = floorId;
        matrixBitmap.pictureMatrix = new PictureMatrix();
        // leftTopMatrix is new and holds the identity, which getMatrixStr later serialises as
        // scale 1, skew 0 and translation 0 unless the view changes it.
        matrixBitmap.leftTopMatrix = new Matrix();
        matrixBitmap.reverseMatrix = new Matrix();
        matrixBitmap.originWidth = width;
        matrixBitmap.originHeight = height;
        matrixBitmap.faroName = faroName;
        matrixBitmap.moveXy = moveXy;
        matrixBitmap.filePath = filePath;
        matrixBitmap.standUuid = standUuid;
        matrixBitmap.projectId = projectId;
        matrixBitmap.projectName = projectName;
        matrixBitmap.originalFileName = originalName;
        matrixBitmap.bitmap = ImageDispose.getDiskBitmap(filePath);
        matrixBitmap.path.reset();
        matrixBitmap.path.moveTo(0, 0);
        matrixBitmap.path.lineTo(width, 0);
        matrixBitmap.path.lineTo(width, height);
        matrixBitmap.path.lineTo(0, height);
        matrixBitmap.path.close();
        matrixBitmap.leftTopPoint = new PointF(0, 0);
        matrixBitmap.rightTopPoint = new PointF(width, 0);
        matrixBitmap.rightBottomPoint = new PointF(width, height);
        matrixBitmap.leftBottomPoint = new PointF(0, height);
        // intoCenter starts at the image centre; endCenter is not set here.
        matrixBitmap.intoCenter = new PointF(width / 2, height / 2);
        RectF r = new RectF();
        matrixBitmap.region = new Region();
        matrixBitmap.path.computeBounds(r, true);
        matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) r.left,
                (int) r.top, (int) r.right, (int) r.bottom));
        return matrixBitmap;
    }

    /* 1，png上传oss */
    public void toPostData() {
        // Only items currently on the view are saved; rows shown as not on the view are left out.
        List<PlyMatrixBitmap> viewPics = mCompositePictureView.getPictureMatrixBitmapList();
        List<FaroPlyPicEntity> faroPlyPicEntities = new ArrayList<>();
        for (PlyMatrixBitmap pic : viewPics) {
            KLog.e("into:" + pic.intoCenter + "  end:" + pic.endCenter);
            FaroPlyPicEntity faroPlyPicEntity = new FaroPlyPicEntity();
            faroPlyPicEntity.setMoveX(pic.moveXy.x);
            faroPlyPicEntity.setMoveY(pic.moveXy.y);
            faroPlyPicEntity.setFaroPlyPicId(pic.faroPlyPicId);
            faroPlyPicEntity.setStandUuid(pic.standUuid);
            faroPlyPicEntity.setFaroName(pic.faroName);
            faroPlyPicEntity.setFloorPlanPicId(pic.floorPlanPictureId);
            faroPlyPicEntity.setFilePath(pic.filePath);
            faroPlyPicEntity.setOriginalFileName(pic.originalFileName);
            faroPlyPicEntity.setHeight(pic.originHeight);
            faroPlyPicEntity.setWidth(pic.originWidth);
            faroPlyPicEntity.setLeftTopMatrix(getMatrixStr(pic.leftTopMatrix));
            faroPlyPicEntity.setIntoCenterXy(pic.intoCenter);
            faroPlyPicEntity.setEndCenterXy(pic.endCenter);
            faroPlyPicEntity.setOssPath(pic.ossPath);
            faroPlyPicEntities.add(faroPlyPicEntity);
        }
        KLog.e("需要上传的 faroPlyPicEntities 数据：" + faroPlyPicEntities.size());
        // With no items on the view, allUpNum is 0, nothing is uploaded and the loading state is
        // not changed here.
        allUpNum = faroPlyPicEntities.size();
        uploadNum = 0;
        for (int i = 0; i < faroPlyPicEntities.size(); i++) {
            upPicsToOss(faroPlyPicEntities.get(i));
        }
    }

    /* 获取矩阵字符串 */
    private String getMatrixStr(Matrix leftTopMatrix) {
        // Writes the six affine entries as strings under "leftTopMatrix", the format getMatrix
        // reads back.
        JSONObject jsonObject = new JSONObject();
        float values[] = new float[9];
        try {
            leftTopMatrix.getValues(values);
            JSONObject leftTopMatrixObject = new JSONObject();
            leftTopMatrixObject.put("MSCALE_X", "" + (values[0]));
            leftTopMatrixObject.put("MSKEW_X", "" + (values[1]));
            leftTopMatrixObject.put("MTRANS_X", "" + (values[2]));
            leftTopMatrixObject.put("MSKEW_Y", "" + (values[3]));
            leftTopMatrixObject.put("MSCALE_Y", "" + (values[4]));
            leftTopMatrixObject.put("MTRANS_Y", "" + (values[5]));
            jsonObject.put("leftTopMatrix", leftTopMatrixObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builds the stored file name from a timestamp and the part of the original name after its
     * last underscore, so "A_B_C.png" keeps "C.png". The png is then sent to OSS if it is new and
     * to the server in either case.
     */
    private void upPicsToOss(FaroPlyPicEntity faroPlyPicEntity) {
        String originalFileName = faroPlyPicEntity.getOriginalFileName();
        if (originalFileName.contains("_")) {
            int dex = originalFileName.lastIndexOf("_");
            originalFileName = originalFileName.substring(dex + 1, originalFileName.length());
        }
        // The stored name is "yyyyMMdd_HHmmss" + "_" + the trimmed name, taken from the same
        // uploadTime that uploadInfo sends.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long uploadTime = System.currentTimeMillis();
        String saveFileName = format.format(uploadTime) + "_" + originalFileName;
        /* faroPlyPicId为空 为新增，先传oss再保存服务器*/
        if (faroPlyPicEntity.getFaroPlyPicId() == null) {
            // A record without a server id is new, so the png is put at projectName/saveFileName
            // on OSS and its placement is posted only after that upload succeeds.
            String OSSPath = this.projectName + "/" + saveFileName;
            KLog.e("ossPath:" + OSSPath);
            String finalOriginalFileName = originalFileName;
            OSSAsyncTask ossAsyncTask =
                    OssService.getInstance().asyncPutImageByFile(OSSPath, faroPlyPicEntity.getFilePath(), new OSSUploadCallback() {
                        @Override
                        public void onStart() {
                            // Shows the position of the next reply in the batch, uploadNum + 1 of
                            // allUpNum.
                            mRootView.showDialog("上传 " + (uploadNum + 1) + "/" + allUpNum + " 中...");
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize, int progress) {
                        }

                        @Override
                        public void onSuccess() {
                            KLog.e("oss上传成功：" + faroPlyPicEntity.getOriginalFileName());
                            // Exceptions thrown while building or sending the request are caught
                            // here and only logged.
                            try {
                                /* 成功后保存服务器 */
                                uploadInfo(faroPlyPicEntity, OSSPath, saveFileName, finalOriginalFileName, uploadTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                                KLog.e(e);
                            }
                        }

                        @Override
                        public void onFailure(String info) {
                            // A failed OSS upload ends the loading state and does not call
                            // uploadInfo.
                            mRootView.hideLoading();
                            mRootView.showMessage("上传到oss失败");
                        }
                    });
            // Kept so onDestroy can cancel uploads still running.
            ossAsyncTasks.add(ossAsyncTask);
        } else {
            // A record with a server id is already on OSS, so its stored path is reused and only
            // the placement is posted.
            String OSSPath = faroPlyPicEntity.getOssPath();
            uploadInfo(faroPlyPicEntity, OSSPath, saveFileName, originalFileName, uploadTime);
        }
    }

    /* 2，oss后传服务器 */
    private void uploadInfo(FaroPlyPicEntity faroPlyPicEntity, String OSSPath, String saveFileName,
                            String originalFileName, long uploadTime) {
        // Every field is sent as a text/plain part; numbers are turned into strings first.
        RequestBody floorPlanPictureIdParam = RequestBody.create(MediaType.parse("text/plain"), floorPlanPictureId + "");
        RequestBody projectIdParam = RequestBody.create(MediaType.parse("text/plain"), projectId + "");
        RequestBody standUuid = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getStandUuid());
        RequestBody originalFileNameParam = RequestBody.create(MediaType.parse("text/plain"), originalFileName);
        RequestBody saveFileNameParam = RequestBody.create(MediaType.parse("text/plain"), saveFileName);
        // Uploader id and name come from the user record read in the constructor.
        RequestBody uploaderIdParam = RequestBody.create(MediaType.parse("text/plain"), mConstant.userId + "");
        RequestBody uploaderNameParam = RequestBody.create(MediaType.parse("text/plain"), mConstant.userName);
        RequestBody uploadTimeParam = RequestBody.create(MediaType.parse("text/plain"), uploadTime + "");
        RequestBody OSSPathParam = RequestBody.create(MediaType.parse("text/plain"), OSSPath);
        RequestBody leftTopMatrix = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getLeftTopMatrix());
        RequestBody faroName = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getFaroName());
        RequestBody width = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getWidth() + "");
        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getHeight() + "");
        // picMoveInfo uses the same keys that getDataJsonInfo and getFaroDataList parse back
        // later.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("moveX", faroPlyPicEntity.getMoveX());
            jsonObject1.put("moveY", faroPlyPicEntity.getMoveY());
            jsonObject1.put("intoCenterX", faroPlyPicEntity.getIntoCenterXy().x);
            jsonObject1.put("intoCenterY", faroPlyPicEntity.getIntoCenterXy().y);
            jsonObject1.put("endCenterX", faroPlyPicEntity.getEndCenterXy().x);
            jsonObject1.put("endCenterY", faroPlyPicEntity.getEndCenterXy().y);
            jsonObject.put("picMoveInfo", jsonObject1);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestBody picMoveMatrix = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
        mScanApi.upFaroPlyPic(floorPlanPictureIdParam, projectIdParam, originalFileNameParam, saveFileNameParam,
                uploaderIdParam, uploaderNameParam, uploadTimeParam, OSSPathParam, standUuid, leftTopMatrix,
                picMoveMatrix, faroName, width, height)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    // Counted before the code check, so a rejected save still moves the batch
                    // toward completion.
                    uploadNum++;
                    if (response.code == 0) {
                        // The server's record is kept but width, height, local id, file path, move
                        // and Faro name are taken from the local entity. The stored row for the
                        // stand uuid is replaced by it.
                        FaroPlyPicEntity netEntity = response.data;
                        netEntity.setWidth(faroPlyPicEntity.getWidth());
                        netEntity.setHeight(faroPlyPicEntity.getHeight());
                        netEntity.setId(faroPlyPicEntity.getId());
                        netEntity.setFilePath(faroPlyPicEntity.getFilePath());
                        netEntity.setMoveX(faroPlyPicEntity.getMoveX());
                        netEntity.setMoveY(faroPlyPicEntity.getMoveY());
                        netEntity.setFaroName(faroPlyPicEntity.getFaroName());
                        mFaroPlyPicDao.deleteDataByUUid(netEntity.getStandUuid());
                        mFaroPlyPicDao.saveOneData(netEntity);
                        KLog.e("保存pic成功：" + netEntity.toString());
                    }
                    // When the last reply arrives, the loading state ends, a message is shown and
                    // the screen closes 500 ms later.
                    if (uploadNum == allUpNum) {
                        mRootView.hideLoading();
                        mRootView.showMessage("保存图片成功");
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> mRootView.killMyself());
                    }
                }, throwable -> {
                    // Errors count too, so the batch can still finish; the loading state is ended
                    // but the screen stays open.
                    uploadNum++;
                    if (uploadNum == allUpNum) {
                        mRootView.hideLoading();
                    }
                    throwableStr(mApplication, throwable);
                    KLog.e(throwable);
                });
    }

    /* 下拉 */
    public void initPop() {
        // The adapter wraps the current frameBitList, and the presenter becomes its click
        // listener; getFaroDataList's stages dereference mPopAdapter, so this must run first.
        mPopAdapter = new PlyPlanPopAdapter(frameBitList);
        mPopAdapter.setContext(mApplication);
        mPopAdapter.setListener(this);
        mRootView.setAdapter(mPopAdapter);
    }

    /* 显示选择测试 */
    public void getPicIndex(PlyMatrixBitmap bit) {
        // Clears the back choice for the given item and redraws every row.
        bit.backChoose = false;
        mPopAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles a row on or off the plan. Taking a row off is refused while it is the only one on
     * the view, and then only a message is shown.
     */
    @Override
    public void checkBoxClick(int position) {
        // position indexes the adapter's data list, which is frameBitList.
        PlyMatrixBitmap matrixBitmap = mPopAdapter.getData().get(position);
        if (matrixBitmap.atView) {
            boolean success = removePictureMatrix(position);
            if (success) {
                matrixBitmap.atView = false;
                matrixBitmap.backChoose = false;
            } else {
                mRootView.showMessage(mApplication.getString(R.string.select_picture_tip));
            }
        } else {
            // Adding a row also makes it the back choice, before the view receives it.
            matrixBitmap.atView = true;
            matrixBitmap.backChoose = true;
            getPictureMatrix(position);
        }
        mPopAdapter.notifyDataSetChanged();
        mRootView.dissMissPop();
    }

    //当某张图片退出后 如果除自身外无图片 该图片不能退出
    private boolean removePictureMatrix(int index) {
        // Counts every row marked on the view; when exactly one is, removal is refused, so the
        // plan always keeps at least one image.
        boolean success = true;
        int checkCount = 0;
        List<PlyMatrixBitmap> matrixBitmaps = mPopAdapter.getData();
        for (PlyMatrixBitmap bit : matrixBitmaps) {
            if (bit.atView) {
                checkCount++;
            }
        }
        if (checkCount == 1) {
            success = false;
        } else {
            PlyMatrixBitmap bitmap = matrixBitmaps.get(index);
            // The view removes the image by stand uuid and also receives the row's complete flag.
            mCompositePictureView.removePictureMatrixBitmap(bitmap.standUuid, bitmap.complete);
        }
        return success;
    }

    /* 将已选图片添加到自定义view */
    private void getPictureMatrix(int picIndex) {
        // Hands the row's item to the view by reference, so later flag changes on the row are seen
        // by the view too.
        PlyMatrixBitmap matrixBitmap = mPopAdapter.getData().get(picIndex);
        KLog.e(picIndex + " 点击加入：" + matrixBitmap.standUuid);
        mCompositePictureView.addPictureMatrixBitmap(matrixBitmap);
    }

    /**
     * Makes the clicked row the only back choice. A row on the view that was not yet chosen has
     * its link removed by stand uuid, and a row not on the view is added first.
     */
    @Override
    public void backClick(int position) {
        List<PlyMatrixBitmap> matrixBitmaps = mPopAdapter.getData();
        PlyMatrixBitmap matrixBitmap = matrixBitmaps.get(position);
        // Clears the back choice on every other row, leaving at most one chosen row.
        for (PlyMatrixBitmap bit : matrixBitmaps) {
            if (matrixBitmap != bit) {
                bit.backChoose = false;
            }
        }
        // Clicking a row that is already on the view and already chosen only clears the other
        // rows.
        if (matrixBitmap.atView) {
            if (!matrixBitmap.backChoose) {
                matrixBitmap.atView = true;
                matrixBitmap.backChoose = true;
                mCompositePictureView.removeLinkBit(getPicId(position));
            }
        } else {
            getPictureMatrix(position);
            matrixBitmap.atView = true;
            matrixBitmap.backChoose = true;
        }
        mPopAdapter.notifyDataSetChanged();
        mRootView.dissMissPop();
    }

    /**
     * Returns the stand uuid, which the view uses as the image key.
     */
    private String getPicId(int picIndex) {
        PlyMatrixBitmap matrixBitmap = mPopAdapter.getData().get(picIndex);
        return matrixBitmap.standUuid;
    }

    /**
     * Stops transfers started by this presenter, then drops references to application-scoped
     * objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // pause and remove are called on every download task this presenter started, including
        // finished ones.
        for (DownloadTask task : mDownloadTasks) {
            task.pause();
            task.remove();
        }
        // Cancels every OSS upload started by upPicsToOss.
        for (OSSAsyncTask task : ossAsyncTasks) {
            task.cancel();
        }
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
