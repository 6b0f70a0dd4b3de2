/*
 * Drives a site canvas screen: it pulls a floor-plan picture from the server along with its
 * sub-pictures, placement matrices and standing positions, stores them in local tables, then
 * rebuilds from those tables the PictureMatrixBitmap list that the view draws. Most work runs in
 * RxJava chains that read or write the database on the io scheduler and call back into mRootView
 * on the main thread. It also adds, edits and deletes standing positions, imports FARO scan
 * folders by zipping them and binding them to newly placed stands, and checks uploads and line
 * connectivity before opening payment. setExtraParam must set the picture id, project and picture
 * type before any load runs, because the loading methods read those fields directly.
 */
package com.nordelin.pointcloud.mvp.presenter;

import static android.graphics.Matrix.MPERSP_0;
import static android.graphics.Matrix.MPERSP_1;
import static android.graphics.Matrix.MPERSP_2;
import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MSKEW_X;
import static android.graphics.Matrix.MSKEW_Y;
import static android.graphics.Matrix.MTRANS_X;
import static android.graphics.Matrix.MTRANS_Y;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFileDownDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.MatrixValues;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.manager.LineManager;
import com.nordelin.pointcloud.mvp.contract.SiteNewContract;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.mvp.ui.activity.PayActivity;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.StandingPosition;
import com.nordelin.pointcloud.service.DownloadFlsService;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.ZipControl;
import com.nordelin.pointcloud.widget.DrawPicView;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Activity-scoped, so one instance serves one screen; the current picture id, the bitmap cache and
 * the cached album list view all belong to that screen.
 */
@ActivityScope
public class SiteNewPresenter extends BasePresenter<SiteNewContract.Model, SiteNewContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private final ScanApi scanApi;
    private StandingsDao mStandingsDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private FaroFileDownDao mFaroFileDownDao;
    private FaroFlsDao mFaroFlsDao;
    DbService dbService;
    //shared constant
    private Constant mConstant;
    /**
     * Id of the picture on the canvas. In merge mode it is the composite picture whose
     * PictureMatrix rows place the other pictures; otherwise it is the single album picture shown.
     */
    long floorPlanPictureId;
    /**
     * Decoded bitmaps keyed by save file name, written from io-thread chains and reused across
     * reloads so a hit skips disk and network. A null value reads back as a miss, so that file is
     * tried again on the next load. Emptied in onDestroy.
     */
    Map<String, Bitmap> bitmapLoadedMap = Collections.synchronizedMap(new HashMap<>());
    private long projectId;
    private String projectName;
    /**
     * "merge" selects the composite rebuild and any other value the single-picture rebuild; it is
     * compared with equals, so it must be set before a load or its failure fallback runs.
     */
    private String pictureType;
    private String refreshType;
    private Disposable netDisposable;
    /**
     * Chooses between the sampled and the full-resolution disk decoder when a bitmap is first
     * loaded; bitmaps already in bitmapLoadedMap keep the resolution they were decoded at.
     */
    private boolean isInSample;
    /**
     * Raised by cancelNet so the success handler of getPictureInfo skips the database update;
     * cleared when a new request starts and when a skipped response is consumed.
     */
    private boolean isCancel;
    private boolean isDataUpdate;
    /**
     * Turns true after the first successful build of the album list, after which getAlbumPicList
     * shows the kept frameLayout instead of querying again.
     */
    boolean loadFinish;
    FrameLayout frameLayout;
    private StandingPosition addStanding;


    /**
     * Creates its own DAO instances and publishes scanApi on the application singleton. The user
     * profile is deserialized from shared preferences; if that throws, the trace is printed and
     * mConstant stays null, and every later read of userId or userName goes through it.
     */
    @Inject
    public SiteNewPresenter(SiteNewContract.Model model, SiteNewContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.scanApi = scanApi;
        MyAppclication.getInstance().setScanApi(scanApi);
        mStandingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mFaroFileDownDao = new FaroFileDownDao();
        mFaroFlsDao = new FaroFlsDao();
        dbService = DbService.getInstance();
        //用户信息
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only switches the current picture id; nothing is reloaded here.
     */
    public void refrshFloorId(long floorId) {
        this.floorPlanPictureId = floorId;
    }

    /**
     * Reads the PictureMatrix rows of the current composite picture (the field, not the argument)
     * and reports whether any of them places floorId. Example: composite 10 has rows for pictures
     * 11 and 12, so 12 gives true and 13 gives false.
     */
    public boolean isFloorPicInCom(long floorId) {
        boolean inCom = false;
        List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId);
        for (PictureMatrix pictureMatrix : pictureMatrixList) {
            if (pictureMatrix.floorPlanPictureId == floorId) {
                inCom = true;
                break;
            }
        }

        return inCom;
    }

    /**
     * 判断是否是项目工人
     */
    public boolean isWorker(List<UserColor> userColors) {
        // True when any entry's user id equals the logged-in user's id from mConstant; an empty
        // list gives false.
        boolean isMine = false;
        for (int i = 0; i < userColors.size(); i++) {
            UserColor color = userColors.get(i);
            if (color.getUserId() == mConstant.userId) {
                isMine = true;
                break;
            }
        }
        return isMine;
    }

    /**
     * Affects only bitmaps decoded after this call, since cached ones are reused as they are.
     */
    public void isInSample(boolean newInSample) {
        this.isInSample = newInSample;
    }

    @Override
    public void onDestroy() {
        // Drops references to app-level objects and empties the bitmap cache so the decoded images
        // can be collected once the screen goes away.
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
        bitmapLoadedMap.clear();
    }

    public void getPictureInfo(String intype, boolean isRefreshPic) {
        // intype is only stored in refreshType; the failure fallback below chooses its rebuild by
        // pictureType instead.
        refreshType = intype;
        isCancel = false;
        mRootView.showDialog(mApplication.getString(R.string.site_update));
        // The disposable is kept so cancelNet can stop this request. On success the composite
        // picture is put first in pictureList, followed by its sub-pictures, and the whole list is
        // written locally.
        netDisposable = scanApi.getFloorPlanPicture(floorPlanPictureId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    if (response.code == 0) {
                        List<FloorPlanPicture> pictureList = new ArrayList<>();
                        pictureList.add(response.data);
                        pictureList.addAll(response.data.floorPlanPictureList);
                        // A cancel requested before the response was handled skips the database
                        // update, because cancelNet has already shown local data; the flag is then
                        // cleared for the next request.
                        if (isCancel) {
                            isCancel = false;
                        } else {
                            updatePictureData(pictureList, response.data.pictureMatrixList, isRefreshPic);
                        }
                        //保存线的信息
                        LineManager.getInstance().saveCloudLineList(response.extra, projectId);
                        // Line data is saved above even when the picture update was skipped by a
                        // cancel.
                        isDataUpdate = true;
                    } else {
                        // A non-zero code hides the progress and shows the server message; local
                        // data is not reloaded in this branch.
                        mRootView.hideLoading();
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    throwableStr(mApplication, throwable);
                    KLog.e("onError:" + throwable);
                    mRootView.hideLoading();
                    // On a network error the screen falls back to whatever is stored locally, with
                    // dismiss false and no picture refresh.
                    if (pictureType.equals("merge")) {
                        getMergePictureMatrixList(false, false);
                    } else {
                        getAlbumPictureMatrixList(false, false);
                    }
                });

    }

    /**
     * Stops the server request and shows local data instead, passing dismiss as true and the
     * refresh flag through. Unlike the other loads, it chooses the rebuild by the intype argument
     * rather than by pictureType.
     */
    public void cancelNet(String intype, boolean isRefreshPic) {
        isCancel = true;
        if (netDisposable != null) {
            netDisposable.dispose();
        }
        if (intype.equals("merge")) {
            getMergePictureMatrixList(true, isRefreshPic);
        } else {
            getAlbumPictureMatrixList(true, isRefreshPic);
        }
    }

    /**
     * On an io thread, replaces the stored matrices, pictures, stands, FARO rows and Theta rows
     * with the downloaded ones. Then, on the main thread, it hands the stand list to the view and
     * rebuilds the canvas from the database. Matrix rows are deleted by the current picture id
     * before the new ones are saved, so rows the server dropped are not kept.
     */
    private void updatePictureData(List<FloorPlanPicture> floorPlanPictureList, List<PictureMatrix> pictureMatrixList, boolean isRefreshPic) {
        Vector<StandingPosition> standsUuids = new Vector<>();
        ObservableCreate.create(e -> {
            dbService.deletePictureMatrixById(floorPlanPictureId);
            dbService.savePictureMatrixList(pictureMatrixList);
            dbService.saveFloorPlanPictureList(floorPlanPictureList);
            //save standing positions, delete old data
            for (FloorPlanPicture picture : floorPlanPictureList) {
                // Clears this picture's stored cloud stands before its fresh stands are inserted,
                // so stands are not duplicated on repeated refreshes.
                mStandingsDao.deleteCloudStandingListById(picture.floorPlanPictureId);
                for (StandingPosition standingPosition : picture.standingPositions) {
                    // The Vector is filled on an io thread and read in the subscriber, which runs
                    // on the main thread.
                    standsUuids.add(standingPosition);
                    saveStands(standingPosition, picture.floorPlanPictureId);
                }
                //save faro data for stands ,delete old data
                for (StandingPosition standingPosition : picture.standingPositions) {
                    saveFaroData(standingPosition.faroInfos, picture.floorPlanPictureId, standingPosition.standingPositionUUID);
                    saveThetaData(standingPosition.thetaInfos, standingPosition.standingPositionUUID);
                }
            }
            // One item is enough to trigger the main-thread step; the emitter is never completed.
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // The stands go to the view before the canvas rebuild, which picks the merge
                    // or album path by pictureType.
                    mRootView.setPointViewsToPic(standsUuids);
                    //获得新的数据后重新刷新
                    if (pictureType.equals("merge")) {
                        getMergePictureMatrixList(true, isRefreshPic);
                    } else {
                        getAlbumPictureMatrixList(true, isRefreshPic);
                    }
                }, throwable -> {
                    KLog.e("throwable:" + throwable);
                    throwable.printStackTrace();
                });
    }

    /**
     * Copies a server stand into a new StandingEntity linked to floorId and inserts it. When
     * standingPositionCreateTime is null, the generic createTime is used instead, and
     * getnowStandAddLess sorts on this value.
     */
    private void saveStands(StandingPosition standingPosition, Long floorId) {
        StandingEntity standEn = new StandingEntity();
        standEn.setStandingPositionCreateTime(standingPosition.standingPositionCreateTime == null ? standingPosition.createTime : standingPosition.standingPositionCreateTime);
        standEn.setPointX(standingPosition.pointX);
        standEn.setPointY(standingPosition.pointY);
        standEn.setPicX(standingPosition.picX);
        standEn.setPicY(standingPosition.picY);
        standEn.setStandingPositionId(standingPosition.standingPositionId);
        standEn.setStandingPositionUUID(standingPosition.standingPositionUUID);
        standEn.setFloorPlanPictureId(floorId);
        standEn.setUploaderId(standingPosition.uploaderId);
        standEn.setUploaderName(standingPosition.uploaderName);
        standEn.setProjectName(standingPosition.projectName);
        standEn.setStandAddIdNum(standingPosition.standAddIdNum);
        standEn.setEditTime(standingPosition.editTime);
        standEn.setUserSetViewId(standingPosition.userSetViewId);
        mStandingsDao.insertStand(standEn);
    }

    /**
     * 合成更新画布逻辑
     *
     * @param dismiss      隐藏进度
     * @param isRefreshPic
     */
    public void getMergePictureMatrixList(boolean dismiss, boolean isRefreshPic) {
        KLog.e("getMergePictureMatrixList");
        // Cancels work registered through addDispose before starting, so an earlier rebuild still
        // running does not deliver after this one; any other chain added with addDispose is
        // cancelled as well.
        unDispose();
        // For each PictureMatrix row of the composite picture, builds a PictureMatrixBitmap. It
        // holds the placement matrix and its reverse, the sub-picture size, its stands in canvas
        // coordinates, its bitmap, and an outline path and region for hit-testing. Rows whose
        // picture is missing locally are skipped.
        Disposable disposable = ObservableCreate.create(e -> {
            List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId);
            List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
            Gson gson = new Gson();
            // values is scratch space that getReverseMatrix overwrites and that is refilled from
            // leftTopMatrix later; leftTopValues keeps the forward entries for the stand loop, so
            // the two arrays must stay separate.
            float[] values = new float[9];
            float[] leftTopValues = new float[9];
            for (PictureMatrix pictureMatrix : pictureMatrixList) {
                FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureByFloorId(pictureMatrix.floorPlanPictureId);
                //判断，如果数据错乱，可能为null
                if (floorPlanPicture != null) {
                    PictureMatrixBitmap matrixBitmap = new PictureMatrixBitmap();
                    matrixBitmap.floorPlanPictureId = pictureMatrix.floorPlanPictureId;
                    matrixBitmap.originalFileName = pictureMatrix.saveFileName;
                    matrixBitmap.pictureMatrix = pictureMatrix;
                    //转换成 matrix
                    matrixBitmap.leftTopMatrix = getMatrix(gson, leftTopValues, pictureMatrix.leftTopMatrix);
                    matrixBitmap.originWidth = floorPlanPicture.width;
                    matrixBitmap.originHeight = floorPlanPicture.height;
                    // Overwrites values, which is why values is reloaded from leftTopMatrix before
                    // the outline is built.
                    matrixBitmap.reverseMatrix = getReverseMatrix(gson, values, pictureMatrix.leftTopMatrix);
                    matrixBitmap.uploadId = floorPlanPicture.uploaderId;
                    //获取每个点转换后的坐标
                    List<StandingEntity> dbLists = mStandingsDao.getStandingsByPictureId(pictureMatrix.floorPlanPictureId);
                    matrixBitmap.standingPositionList.addAll(dbLists);
                    for (StandingEntity standingEntity : matrixBitmap.standingPositionList) {
                        float pointX = standingEntity.getPointX();
                        float pointY = standingEntity.getPointY();
                        // Applies the affine part of the placement: entries 0, 1, 2 are scale x,
                        // skew x and translate x, and entries 3, 4, 5 are skew y, scale y and
                        // translate y. Example: scale 2, no skew and translation (10, 20) map
                        // point (5, 5) to (20, 30).
                        float x = leftTopValues[0] * pointX + leftTopValues[1] * pointY + leftTopValues[2];
                        float y = leftTopValues[3] * pointX + leftTopValues[4] * pointY + leftTopValues[5];
                        standingEntity.setTransPointX(x);
                        standingEntity.setTransPointY(y);
                        List<FaroEntity> faroList = mFaroDao.findFaroByUUID(standingEntity.getStandingPositionUUID());
                        // When several FARO rows share the stand UUID, the last one's file name
                        // wins; with none, originalFileName keeps its stored value.
                        for (FaroEntity faroEntity : faroList) {
                            standingEntity.originalFileName = faroEntity.getOriginalFileName();
                        }
                    }
                    Bitmap cacheBitmap = bitmapLoadedMap.get(floorPlanPicture.getSaveFileName());
                    if (cacheBitmap != null) {
                        matrixBitmap.bitmap = cacheBitmap;
                    } else {
                        // Ensures the project's album directory exists before the file path under
                        // it is built or downloaded into.
                        GetFileImg.creatFile(projectName, "album");
                        File file = new File(GetFileImg.PROJECT_PATH + projectName + "/album/" + floorPlanPicture.getSaveFileName());
                        if (file.exists()) {
                            if (isInSample) {
                                matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                            } else {
                                matrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                            }
                        } else {
                            // When the image is not on disk, it is requested from OSS into that
                            // same path. The bitmap is set only in onSuccess; onFailure leaves it
                            // null.
                            OssService.getInstance().syncGetImage(floorPlanPicture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                                @Override
                                public void onSuccess(String filePath) {
                                    if (isInSample) {
                                        matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                                    } else {
                                        matrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                                    }
                                }

                                @Override
                                public void onFailure(String info) {

                                }
                            });
                        }
                        // The entry stores matrixBitmap.bitmap as it is at this point; a null
                        // stored here is read as a miss on the next load.
                        bitmapLoadedMap.put(floorPlanPicture.getSaveFileName(), matrixBitmap.bitmap);
                    }
                    // Corners (0,0), (w,0), (w,h) and (0,h) of the sub-picture go through the same
                    // affine formula to outline where it sits on the canvas. Example: w 100, h 50,
                    // scale 1 and translation (10, 20) give (10,20), (110,20), (110,70) and
                    // (10,70).
                    matrixBitmap.leftTopMatrix.getValues(values);
                    matrixBitmap.path.reset();
                    matrixBitmap.path.moveTo(values[2], values[5]);
                    float x = values[0] * matrixBitmap.originWidth + values[1] * 0 + values[2];
                    float y = values[3] * matrixBitmap.originWidth + values[4] * 0 + values[5];
                    matrixBitmap.path.lineTo(x, y);


                    x = values[0] * matrixBitmap.originWidth + values[1] * matrixBitmap.originHeight + values[2];
                    y = values[3] * matrixBitmap.originWidth + values[4] * matrixBitmap.originHeight + values[5];
                    matrixBitmap.path.lineTo(x, y);

                    x = values[0] * 0 + values[1] * matrixBitmap.originHeight + values[2];
                    y = values[3] * 0 + values[4] * matrixBitmap.originHeight + values[5];
                    matrixBitmap.path.lineTo(x, y);
                    matrixBitmap.path.close();
                    RectF r = new RectF();
                    matrixBitmap.region = new Region();
                    matrixBitmap.path.computeBounds(r, true);
                    // The region is the outline clipped to its bounding box truncated to whole
                    // pixels, so containment tests follow the possibly rotated quadrilateral
                    // rather than its bounds.
                    matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                    pictureMatrixBitmapList.add(matrixBitmap);
                }
            }
            e.onNext(pictureMatrixBitmapList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // getnowStandAddLess starts its own async chain, so the view can be
                    // initialised before getLastAddNum arrives.
                    getnowStandAddLess((List<PictureMatrixBitmap>) o);
                    mRootView.initDrawPicView((List<PictureMatrixBitmap>) o, dismiss, isRefreshPic);
                }, throwable -> {
                    KLog.e(TAG, "accept: " + throwable);
                    throwable.printStackTrace();
                });

        addDispose(disposable);
    }

    public void getAlbumPictureMatrixList(boolean dismiss, boolean isRefreshPic) {
        // Builds the single-picture canvas: one PictureMatrixBitmap for the current picture with
        // identity matrices, stands at their stored coordinates, and an outline equal to the
        // picture rectangle. Unlike the merge rebuild, it neither calls unDispose nor registers
        // with addDispose.
        ObservableCreate.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureByFloorId(floorPlanPictureId);
                List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
                //画布页是自己
                PictureMatrixBitmap matrixBitmap = new PictureMatrixBitmap();
                matrixBitmap.floorPlanPictureId = floorPlanPictureId;
                matrixBitmap.originalFileName = floorPlanPicture.originalFileName;
                matrixBitmap.pictureMatrix = new PictureMatrix();
                //画布的矩阵
                matrixBitmap.leftTopMatrix = new Matrix();
                matrixBitmap.reverseMatrix = new Matrix();
                matrixBitmap.originWidth = floorPlanPicture.width;
                matrixBitmap.originHeight = floorPlanPicture.height;
                matrixBitmap.uploadId = floorPlanPicture.uploaderId;
                //获取每个点转换后的坐标
                List<StandingEntity> dbLists = mStandingsDao.getStandingsByPictureId(floorPlanPictureId);
                matrixBitmap.standingPositionList.addAll(dbLists);
                for (StandingEntity standingEntity : matrixBitmap.standingPositionList) {
                    float pointX = standingEntity.getPointX();
                    float pointY = standingEntity.getPointY();
                    // Canvas and picture coordinates coincide here, so the trans point equals the
                    // stored point.
                    standingEntity.setTransPointX(pointX);
                    standingEntity.setTransPointY(pointY);
                    List<FaroEntity> faroList = mFaroDao.findFaroByUUID(standingEntity.getStandingPositionUUID());
                    for (FaroEntity faroEntity : faroList) {
                        standingEntity.originalFileName = faroEntity.getOriginalFileName();
                    }
                }
                // Same cache lookup and disk or OSS fallback as the merge rebuild, logging which
                // source supplied the bitmap.
                Bitmap cacheBitmap = bitmapLoadedMap.get(floorPlanPicture.getSaveFileName());
                if (cacheBitmap != null) {
                    matrixBitmap.bitmap = cacheBitmap;
                    KLog.e(TAG, "subscribe:cacheBitmap " + floorPlanPicture.getSaveFileName());
                } else {
                    GetFileImg.creatFile(projectName, "album");
                    File file = new File(GetFileImg.PROJECT_PATH + projectName + "/album/" + floorPlanPicture.getSaveFileName());
                    if (file.exists()) {
                        if (isInSample) {
                            matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                        } else {
                            matrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                        }
                    } else {
                        OssService.getInstance().syncGetImage(floorPlanPicture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                            @Override
                            public void onSuccess(String filePath) {
                                if (isInSample) {
                                    matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                                } else {
                                    matrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onFailure(String info) {

                            }
                        });
                    }
                    bitmapLoadedMap.put(floorPlanPicture.getSaveFileName(), matrixBitmap.bitmap);
                    KLog.e(TAG, "subscribe:getDiskBitmap " + floorPlanPicture.getSaveFileName());
                }
                // Outline is the picture rectangle; for example, width 800 and height 600 give
                // corners (0,0), (800,0), (800,600) and (0,600).
                matrixBitmap.path.reset();
                matrixBitmap.path.moveTo(0, 0);
                matrixBitmap.path.lineTo(floorPlanPicture.getWidth(), 0);
                matrixBitmap.path.lineTo(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());
                matrixBitmap.path.lineTo(0, floorPlanPicture.getHeight());
                matrixBitmap.path.close();
                RectF r = new RectF();
                matrixBitmap.region = new Region();
                matrixBitmap.path.computeBounds(r, true);
                matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                pictureMatrixBitmapList.add(matrixBitmap);
                e.onNext(pictureMatrixBitmapList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    getnowStandAddLess((List<PictureMatrixBitmap>) o);
                    mRootView.initDrawPicView((List<PictureMatrixBitmap>) o, dismiss, isRefreshPic);
                }, throwable -> {
                    KLog.e(TAG, "accept: " + throwable);
                    throwable.printStackTrace();
                });
    }

    /**
     * Keeps one FARO row per stand. The first server entry either updates the stored row for uuid
     * or is saved as new, and both are marked as having their file name uploaded. It then
     * reconciles the local FLS queue. If the server already has an OSS path, an unfinished FLS
     * entry with the same original file name removes the stand's FLS rows; without an OSS path, an
     * FLS row is created when the stand has none. An empty list does nothing.
     */
    private void saveFaroData(List<FaroEntity> faros, Long floorId, String uuid) {
        //we only save one faro data ,if there are more than one,get the first item
        if (faros.size() > 0) {
            FaroEntity faro = faros.get(0);
            List<FaroEntity> dbFaros = mFaroDao.findFaroByUUID(uuid);
            if (dbFaros.size() > 0) {
                FaroEntity dbFaro = dbFaros.get(0);
                dbFaro.setIsFileNameUpload(true);
                // Only the file name, upload flag and picture id are copied onto the stored row;
                // its other fields are kept.
                dbFaro.setFileName(faro.getFileDirName());
                dbFaro.setFloorPlanPictureId(floorId);
                mFaroDao.uploadFaro(dbFaro);
                KLog.d("uploadFaro:" + faro.getOriginalFileName());
            } else {
                //set file name upload status true
                faro.setIsFileNameUpload(true);
                faro.setFileName(faro.getFileDirName());
                faro.setFloorPlanPictureId(floorId);
                mFaroDao.saveFaro(faro);
                KLog.d("saveFaro:" + faro.getOriginalFileName() + "  " + mFaroDao.findOneByUUID(uuid));
            }
            if (!TextUtils.isEmpty(faro.getOsspath())) {
                List<FlsEntity> localFlss = mFaroFlsDao.findFlsByStandUUID(faro.getStandingPositionUUID());
                for (FlsEntity entity : localFlss) {
                    if (!entity.getUpDataInfoOk()) {
                        if (entity.getOriginalFileName().equals(faro.getOriginalFileName())) {
                            // deleteFls is keyed by the stand UUID, not by the entry, and the loop
                            // stops after the first match.
                            mFaroFlsDao.deleteFls(faro.getStandingPositionUUID());
                            break;
                        }
                    }
                }
            } else {
                if (mFaroFlsDao.findFlsByStandUUID(faro.getStandingPositionUUID()).size() == 0) {
                    newFlsEntity(faro);
                }
            }
        }
    }

    private void newFlsEntity(FaroEntity faroEntity) {
        // Queues an FLS entry for a FARO row that has a file name. If the matching zip already
        // exists under ScanProject/flsFiles, the entry is marked zipped and not scanning, with its
        // OSS target path; otherwise, or if the check throws, it is marked as scanning. Example:
        // scan01.fls looks for scan01.zip and targets fieldFiles/project/faro/scan01.zip.
        if (!TextUtils.isEmpty(faroEntity.getOriginalFileName())) {
            FlsEntity flsEntity = new FlsEntity();
            flsEntity.originalFileName = faroEntity.getOriginalFileName();
            flsEntity.projectName = faroEntity.getProjectName();
            flsEntity.projectId = faroEntity.getProjectId();
            flsEntity.floorPlanPictureId = faroEntity.getFloorPlanPictureId();
            flsEntity.standingPositionUUID = faroEntity.getStandingPositionUUID();
            flsEntity.faroFileCreateTime = faroEntity.getFaroFileCreateTime();
            flsEntity.createTime = System.currentTimeMillis();
            flsEntity.uploaderName = faroEntity.getUploaderName();
            flsEntity.uploaderId = faroEntity.getUploaderId();
            String zipFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + flsEntity.originalFileName.replaceAll(".fls", ".zip");
            try {
                File file = new File(zipFilePath);
                if (file.exists()) {
                    flsEntity.scanning = false;
                    flsEntity.flsFinished = true;
                    flsEntity.zipFinished = true;
                    flsEntity.downFail = false;
                    flsEntity.startDown = false;
                    flsEntity.zipFilePath = file.getAbsolutePath();
                    flsEntity.OSSPath = "fieldFiles/" + flsEntity.projectName + "/faro/" + file.getName();
                } else {
                    flsEntity.scanning = true;
                }
            } catch (Exception e) {
                flsEntity.scanning = true;
            }
            mFaroFlsDao.addFaroFls(flsEntity);
        }
    }

    /**
     * Marks every received Theta row as uploaded, clears the rows deleteAllUploadedThetaByUUID
     * selects for uuid, then saves the new list.
     */
    private void saveThetaData(List<ImageRow> imgs, String uuid) {
        for (ImageRow row : imgs) {
            row.setUpload(true);
        }
        mThetaDao.deleteAllUploadedThetaByUUID(uuid);
        mThetaDao.saveThetas(imgs);
    }

    /**
     * Upserts camera rows matched by stand UUID and original file name, tying each to the current
     * picture id and marking its file name as uploaded. A row with a non-empty OSS path is also
     * marked uploaded and downloaded, with its total and done sizes all set to 100.
     */
    private void saveCameras(List<CameraEntity> datas, String uuid) {
        for (CameraEntity cameraEntity : datas) {
            List<CameraEntity> dbCamera = mCameraDao.findCameraByUUID(uuid, cameraEntity.getOriginalFileName());
            if (dbCamera.size() > 0) {
                CameraEntity ca = dbCamera.get(0);
                ca.setFileNameUpload(true);
                ca.setFloorPlanOictureId(floorPlanPictureId);
                ca.setOriginalFileName(cameraEntity.getOriginalFileName());
                if (cameraEntity.getOsspath() != null && !cameraEntity.getOsspath().isEmpty()) {
                    ca.setIsDataUpload(true);
                    ca.setIsDownload(true);
                    ca.setOsspath(cameraEntity.getOsspath());
                    ca.setAllDownSize(100L);
                    ca.setDownSize(100L);
                    ca.setUpSize(100L);
                    ca.setAllUpSize(100L);
                }
                mCameraDao.uploadCamera(ca);
            } else {
                if (cameraEntity.getOsspath() != null && !cameraEntity.getOsspath().isEmpty()) {
                    cameraEntity.setIsDataUpload(true);
                    cameraEntity.setIsDownload(true);
                    cameraEntity.setAllDownSize(100L);
                    cameraEntity.setDownSize(100L);
                    cameraEntity.setUpSize(100L);
                    cameraEntity.setAllUpSize(100L);
                }
                cameraEntity.setFileNameUpload(true);
                cameraEntity.setFloorPlanOictureId(floorPlanPictureId);
                mCameraDao.saveCamera(cameraEntity);
            }
        }
    }

    @android.support.annotation.NonNull
    private Matrix getMatrix(Gson gson, float[] values, String matrixString) {
        // Parses the JSON affine values, stored as strings, into a 3x3 Matrix and also writes them
        // into the caller's array, with the perspective row fixed to 0, 0, 1. A missing or
        // malformed entry makes Float.parseFloat throw, which ends the rebuild in its error
        // handler.
        Matrix matrix = new Matrix();
        MatrixValues matrixValues = gson.fromJson(matrixString, MatrixValues.class);
        values[MSCALE_X] = Float.parseFloat(matrixValues.MSCALE_X);
        values[MSKEW_X] = Float.parseFloat(matrixValues.MSKEW_X);
        values[MTRANS_X] = Float.parseFloat(matrixValues.MTRANS_X);
        values[MSKEW_Y] = Float.parseFloat(matrixValues.MSKEW_Y);
        values[MSCALE_Y] = Float.parseFloat(matrixValues.MSCALE_Y);
        values[MTRANS_Y] = Float.parseFloat(matrixValues.MTRANS_Y);
        values[MPERSP_0] = 0;
        values[MPERSP_1] = 0;
        values[MPERSP_2] = 1;
        matrix.setValues(values);
        return matrix;
    }

    private Matrix getReverseMatrix(Gson gson, float[] values, String matrixString) {
        // Keeps both scales, negates both skews, and sets the translation to minus that linear
        // part applied to the original translation. For a pure rotation plus translation, this
        // equals the inverse. Example: scale 1, no skew and translation (10, 20) give translation
        // (-10, -20).
        Matrix matrix = new Matrix();
        MatrixValues matrixValues = gson.fromJson(matrixString, MatrixValues.class);
        values[MSCALE_X] = Float.parseFloat(matrixValues.MSCALE_X);
        values[MSKEW_X] = -Float.parseFloat(matrixValues.MSKEW_X);
        values[MTRANS_X] = Float.parseFloat(matrixValues.MTRANS_X);
        values[MSKEW_Y] = -Float.parseFloat(matrixValues.MSKEW_Y);
        values[MSCALE_Y] = Float.parseFloat(matrixValues.MSCALE_Y);
        values[MTRANS_Y] = Float.parseFloat(matrixValues.MTRANS_Y);
        values[MPERSP_0] = 0;
        values[MPERSP_1] = 0;
        values[MPERSP_2] = 1;
        //逆矩阵
        values[MTRANS_X] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[MSCALE_X] + Float.parseFloat(matrixValues.MTRANS_Y) * values[MSKEW_X]);
        values[MTRANS_Y] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[MSKEW_Y] + Float.parseFloat(matrixValues.MTRANS_Y) * values[MSCALE_Y]);
        matrix.setValues(values);
        return matrix;
    }

    /**
     * 获取现场站点列表里面的最后一项，获取userSetViewId圆圈中的数字，方便添加后排序
     */
    private void getnowStandAddLess(List<PictureMatrixBitmap> pictureMatrixBitmaps) {
        // Collects the stands of every picture on the canvas into one list off the main thread.
        Observable.create(e -> {
            List<StandingEntity> standingEntities = new ArrayList<>();
            for (int i = 0; i < pictureMatrixBitmaps.size(); i++) {
                PictureMatrixBitmap matrixBitmap = pictureMatrixBitmaps.get(i);
                standingEntities.addAll(matrixBitmap.standingPositionList);
            }
            //排序
            Collections.sort(standingEntities, (o1, o2) -> Long.compare(o1.getStandingPositionCreateTime(), o2.getStandingPositionCreateTime()));
            if (standingEntities.size() > 0) {
                e.onNext(standingEntities.get(standingEntities.size() - 1).getUserSetViewId());
            } else {
                e.onNext(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.getLastAddNum((Integer) o);
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }

    /**
     * 判断站点是否正在传输
     */
    public boolean isStandFlsUploading(String standingPositionUUId) {
        // Any FLS entry for the stand whose upload info is not confirmed counts as in transfer; a
        // stand with no entries gives false.
        List<FlsEntity> list = mFaroFlsDao.findFlsByStandUUID(standingPositionUUId);
        for (FlsEntity fls : list) {
            if (!fls.getUpDataInfoOk()) {
                return true;
            }
        }
        return false;
    }

    public void deleteStandingPosition(int viewId, long uploadId, String standingPositionUUId) {
        // Only the first stand with this UUID is used. A local-only stand is removed outright,
        // while any other is flagged isLocaDelete and kept. Attached data is removed either way,
        // then the view drops the marker. With no match, nothing happens.
        List<StandingEntity> list = mStandingsDao.getStandingsByStandUUIDId(standingPositionUUId);
        KLog.e("StandingEntity:" + list.size());
        if (list.size() > 0) {
            if (list.get(0).getIsLocalOnly()) {
                mStandingsDao.deleteStandByUUID(list.get(0).getStandingPositionUUID());
            } else {
                StandingEntity stand = list.get(0);
                stand.setIsLocaDelete(true);
                mStandingsDao.updateStandingEntity(stand);
            }
            //删除对标的数据
            deleteDatas(standingPositionUUId);
            mRootView.showMessage(mApplication.getString(R.string.delete_ok));
            mRootView.hideLoading();
            mRootView.deleteStand(viewId, uploadId);
        }
    }

    /**
     * 删除本地附属数据  theta, fls, faro
     */
    private void deleteDatas(String standUUid) {
        KLog.e("delete:" + standUUid);
        List<ImageRow> rows = mThetaDao.findLocationAllByUUID(standUUid);
        for (ImageRow img : rows) {
            // A Theta image file on disk is deleted only when exactly one row uses that original
            // file name, so files shared with other rows stay.
            if (mThetaDao.getThetasByName(img.getOriginalFileName()).size() == 1) {
                new File(GetFileImg.PROJECT_PATH + projectName + "/thetas/" + img.getFileName()).delete();
            }
            // Deletes by the row's own stand UUID, so the rows for that stand are cleared on the
            // first pass.
            mThetaDao.deleteAllThetaByUUId(img.getStandingPositionUUID());
        }
        mFaroDao.deleteFaroByUUID(standUUid);
        mFaroFileDownDao.deleteFaileByUUid(standUUid);

        //flsService
        synchronized (DownloadFlsService.DELETE_LOCK) {
            List<FlsEntity> flsEntities = mFaroFlsDao.findFlsByStandUUID(standUUid);
            if (flsEntities.size() > 0) {
                for (FlsEntity entity : flsEntities) {
                    // && binds tighter than ||, so an entry qualifies when it is still scanning
                    // and its download has not started, or when its upload info is confirmed;
                    // deleteFls itself is keyed by the stand UUID.
                    if (entity.scanning && !entity.startDown || entity.getUpDataInfoOk()) {
                        mFaroFlsDao.deleteFls(standUUid);
                    }
                }
            }
        }
    }

    /**
     * 添加站点仅上传到本地
     */
    public void addLocalStandingEntity(StandingEntity standingEntity) {
        // A fresh UUID is generated on every call but used only when the stand has none, so a UUID
        // set by the caller is kept.
        String uuid = getUUID();
        //如果uuid存在就保留之前的，不存在就设置成随机的
        if (standingEntity.getStandingPositionUUID() == null) {
            standingEntity.setStandingPositionUUID(uuid);
        }
        standingEntity.setProjectName(projectName);
        standingEntity.setProjectId(projectId);
        standingEntity.setUploaderId(mConstant.userId);
        standingEntity.setUploaderName(mConstant.userName);
        // Creation time is set to now, so this stand sorts last in getnowStandAddLess. isLocalOnly
        // makes deleteStandingPosition remove it outright and checkForPay count it as not
        // uploaded.
        standingEntity.setStandingPositionCreateTime(System.currentTimeMillis());
        standingEntity.setIsLocalOnly(true);
        //保存到本地数据库
        mStandingsDao.insertStand(standingEntity);
        mRootView.addPointView(standingEntity);
        // The start event is posted only after the stand is stored and drawn.
        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
    }

    public String getUUID() {
        // Random UUID with its dashes removed, leaving 32 hex characters.
        String string = UUID.randomUUID().toString();
        return string.replaceAll("-", "");
    }

    public void setExtraParam(long floorPlanPictureId, String projectName, long projectId, String pictureType) {
        // Must run before any load: the picture id, project name and project id feed file paths
        // and queries, and pictureType picks the rebuild.
        this.floorPlanPictureId = floorPlanPictureId;
        this.projectName = projectName;
        this.projectId = projectId;
        this.pictureType = pictureType;
    }

    /**
     * 修改站点现场信息和坐标信息
     */
    public void updateStandingPosition(StandingEntity currentStandingEntity) {
        // localChange marks the stand as edited; changeSetLocal below writes the entity without
        // setting it.
        currentStandingEntity.setLocalChange(true);
        mStandingsDao.updateStandingEntity(currentStandingEntity);
        mRootView.updateStandingPositionSuccess();
    }

    /**
     * 更改数据库
     */
    public void changeSetLocal(StandingEntity standingEntity) {
        mStandingsDao.updateStandingEntity(standingEntity);
        mRootView.updateStandingPositionSuccess();
    }

    /**
     * 获取现场图片列表
     */
    public void getAlbumPicList() {
        // The album list is built once. The first call inflates and fills it on an io thread, and
        // later calls show the kept FrameLayout again.
        if (loadFinish) {
            mRootView.showAlbumPictureList(frameLayout);
        } else {
            GetFileImg.creatFile(projectName, "album");
            Observable.create(e -> {
                frameLayout = (FrameLayout) LayoutInflater.from(mApplication).inflate(R.layout.view_picture_scroll, null);
                LinearLayout llContainer = frameLayout.findViewById(R.id.ll_container);
                List<FloorPlanPicture> pictures = dbService.getAlbumPicturesByProjectId(projectId);
                FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureByFloorId(floorPlanPictureId);
                List<PictureMatrix> pictureMatrixList = new ArrayList<>();
                // Placed sub-pictures are excluded only when the composite is complete; otherwise
                // only the current picture itself is skipped.
                if (floorPlanPicture.complete) {
                    pictureMatrixList.addAll(dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId));
                }
                for (FloorPlanPicture picture : pictures) {
                    KLog.e(picture.getOriginalFileName() + "  " + picture.complete + "  " + picture.pictureMatrixList);
                    //排除自己和已合成进来的图片
                    boolean isContain = false;
                    if (picture.floorPlanPictureId == floorPlanPictureId) {
                        isContain = true;
                    }
                    if (floorPlanPicture.complete) {
                        for (PictureMatrix pictureMatrix : pictureMatrixList) {
                            // Both ids are boxed Long, so they are compared through longValue,
                            // because == would compare references.
                            if (picture.floorPlanPictureId.longValue() == pictureMatrix.floorPlanPictureId.longValue()) {
                                isContain = true;
                            }
                        }
                    }
                    if (!isContain) {
                        FrameLayout view = (FrameLayout) LayoutInflater.from(mApplication).inflate(R.layout.view_picture_check, null);
                        ImageView imageView = view.findViewById(R.id.iv_pic);
                        CheckBox checkBox = view.findViewById(R.id.cb_check);
                        TextView tvPicName = view.findViewById(R.id.tv_pic_name);
                        tvPicName.setText(picture.originalFileName);
                        checkBox.setVisibility(View.GONE);
                        // Fixed pixel sizes: a 250 px image with 40 px margins inside a 300 px
                        // cell.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(250, 250);
                        layoutParams.setMargins(40, 40, 40, 40);
                        if ((Build.VERSION.SDK_INT >= 21)) {
                            imageView.setElevation(25);
                        }
                        imageView.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(300, 300);
                        lp.setMargins(40, 20, 40, 20);
                        view.setLayoutParams(lp);
                        llContainer.setPadding(20, 20, 20, 20);
                        llContainer.addView(view);
                        // The picture is kept as the view's tag so it can be read back from the
                        // view later.
                        view.setTag(picture);
                    }
                }
                e.onNext(frameLayout);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mRootView.life())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object frameLayout) throws Exception {
                            loadFinish = true;
                            mRootView.showAlbumPictureList((FrameLayout) frameLayout);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    public void addStandingFromDir(String path) {
        // Searches path recursively for .fls folders on an io thread, then imports them one at a
        // time through addStandingFromFiles. If none are found, it hides the progress and reports
        // that no point cloud files were found.
        addDispose(Observable.create(e -> {
            try {
                File file = new File(path);
                List<String> dirPaths = new ArrayList<>();
                scanFlsDirs(file, dirPaths);
                e.onNext(dirPaths);
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    List<String> dirs = (List<String>) o;
                    if (dirs.size() > 0) {
                        addStandingFromFiles(dirs, new ArrayList<>());
                    } else {
                        mRootView.hideImportProgress();
                        mRootView.showMessage("未搜索到点云文件");
                    }
                }, throwable -> {
                    mRootView.hideImportProgress();
                    throwable.printStackTrace();
                    mRootView.showMessage(throwable.getMessage());
                }));
    }

    private void scanFlsDirs(File dir, List<String> dirPaths) {
        // Depth-first walk that records each directory whose name contains ".fls" and does not
        // look inside it; plain files are ignored. Example: root/a/s1.fls/ and root/b/s2.fls/ are
        // both recorded, while a plain file s3.fls is not. listFiles returns null for unreadable
        // directories, which are skipped.
        if (dir.isDirectory()) {
            if (dir.getName().contains(".fls")) {
                dirPaths.add(dir.getAbsolutePath());
                Log.e("testFls", dir.getAbsolutePath());
            } else {
                File[] files = dir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        scanFlsDirs(file, dirPaths);
                    }
                }
            }
        }
    }

    public void addStandingFromFiles(List<String> filePaths, List<String> errorPaths) {
        // Imports by recursion: the head of filePaths is handled and removed, then the method
        // calls itself with the rest, collecting failed paths in errorPaths. When the list is
        // empty, it reports the failure count, so filePaths must be a modifiable list.
        if (filePaths.size() == 0) {
            mRootView.hideImportProgress();
            mRootView.showMessage("添加完成，失败站点数：" + errorPaths.size());
            KLog.e("addStandingFromFiles end");
        } else {
            // Progress is updated with how many paths remain.
            mRootView.showLoading(filePaths.size());
            String path = filePaths.get(0);
            if (TextUtils.isEmpty(path)) {
                errorPaths.add(path);
                KLog.e("路径不能为空");
                filePaths.remove(0);
                addStandingFromFiles(filePaths, errorPaths);
            } else {
                // split drops trailing empty strings, so a path such as "/" gives an empty array;
                // otherwise the last segment is the folder name. Example: /sdcard/scans/s1.fls
                // gives s1.fls.
                String[] temp = path.split("/");
                if (temp.length == 0) {
                    errorPaths.add(path);
                    KLog.e("路径解析错误");
                    filePaths.remove(0);
                    addStandingFromFiles(filePaths, errorPaths);
                } else {
                    String fileName = temp[temp.length - 1];
                    // A FARO row with the same project and folder name counts as already imported
                    // and is recorded as a failure.
                    List<FaroEntity> faroEntities = mFaroDao.findFaroByProjectIdAndFaroName(projectId, fileName);
                    if (faroEntities.size() > 0) {
                        //如果faro文件已经存在,则跳过
                        KLog.e("faro记录重复，projectId:" + projectId + ",fileName:" + fileName);
                        errorPaths.add(path);
                        filePaths.remove(0);
                        addStandingFromFiles(filePaths, errorPaths);
                    } else {
                        //调用drawPicView方法添加站点
                        mRootView.addStandingInPicView(new DrawPicView.OnFileStandingAddedListener() {
                            @Override
                            public void onFileStandingAdded(StandingEntity entity) {
                                // The stand is stored first so its UUID exists when the zip is
                                // bound to it; zipping and binding then run on an io thread.
                                addLocalStandingEntity(entity);
                                addDispose(
                                        Observable.create(e -> {
                                            if (!bindingFaroFile(entity, path)) {
                                                errorPaths.add(path);
                                            }
                                            e.onNext(1);
                                        }).subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(o -> {
                                                    filePaths.remove(0);
                                                    addStandingFromFiles(filePaths, errorPaths);
                                                }, throwable -> {
                                                    throwable.printStackTrace();
                                                    errorPaths.add(path);
                                                    filePaths.remove(0);
                                                    addStandingFromFiles(filePaths, errorPaths);
                                                })
                                );
                            }

                            @Override
                            public void onError() {
                                errorPaths.add(path);
                                filePaths.remove(0);
                                addStandingFromFiles(filePaths, errorPaths);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 将文件压缩并绑定到站点
     *
     * @param filePath 文件夹路径
     * @return 是否绑定成功
     */
    public boolean bindingFaroFile(StandingEntity entity, String filePath) {
        // Zips the folder into ScanProject/flsFiles under the folder name plus ".zip". It then
        // makes sure a FARO row exists for the stand and adds an FLS row marked zipped and not
        // scanning, with its OSS target path. Example: folder s1.fls becomes s1.fls.zip, targeting
        // fieldFiles/project/faro/s1.fls.zip. Returns false, writing no rows, when the name cannot
        // be parsed or zipping throws.
        boolean bound = false;
        String[] temp = filePath.split("/");
        if (temp.length == 0) {
            KLog.e("解析文件名出错");
        } else {
            String fileName = temp[temp.length - 1];
            File zipFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScanProject/flsFiles/" + fileName + ".zip");
            try {
                //如果压缩文件已存在则先删除
                if (zipFile.exists()) {
                    zipFile.delete();
                } else {
                    zipFile.getParentFile().mkdirs();
                    zipFile.createNewFile();
                }
                ZipControl.ZipFolder(filePath, zipFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                return bound;
            }
            KLog.e(fileName + "压缩完成");
            //添加faro和fls记录
            FaroEntity existFaro = mFaroDao.findOneByUUID(entity.getStandingPositionUUID());
            // Reuses the stand's FARO row when one exists, updating only its create time and file
            // name.
            if (existFaro == null) {
                FaroEntity faroEntity = new FaroEntity();
                faroEntity.setStandingPositionUUID(entity.getStandingPositionUUID());
                faroEntity.setFloorPlanPictureId(floorPlanPictureId);
                faroEntity.setProjectName(projectName);
                faroEntity.setProjectId(projectId);
                faroEntity.setUploaderName(mConstant.userName);
                faroEntity.setUploaderId(mConstant.userId);
                // The FARO create time is epoch milliseconds as a string, and the FLS row below
                // copies it.
                faroEntity.setFaroFileCreateTime(String.valueOf(System.currentTimeMillis()));
                faroEntity.setOriginalFileName(fileName);
                mFaroDao.saveFaro(faroEntity);
                existFaro = faroEntity;
            } else {
                existFaro.setFaroFileCreateTime(String.valueOf(System.currentTimeMillis()));
                existFaro.setOriginalFileName(fileName);
                mFaroDao.saveFaro(existFaro);
            }
            FlsEntity flsEntity = new FlsEntity();
            flsEntity.originalFileName = fileName;
            flsEntity.projectName = projectName;
            flsEntity.projectId = projectId;
            flsEntity.floorPlanPictureId = floorPlanPictureId;
            flsEntity.standingPositionUUID = entity.getStandingPositionUUID();
            flsEntity.faroFileCreateTime = existFaro.getFaroFileCreateTime();
            flsEntity.createTime = System.currentTimeMillis();
            flsEntity.uploaderName = mConstant.userName;
            flsEntity.uploaderId = mConstant.userId;
            flsEntity.scanning = false;
            flsEntity.flsFinished = true;
            flsEntity.downFail = false;
            flsEntity.zipFinished = true;
            flsEntity.OSSPath = "fieldFiles/" + flsEntity.projectName + "/faro/" + zipFile.getName();
            flsEntity.zipFilePath = zipFile.getAbsolutePath();
            mFaroFlsDao.addFaroFls(flsEntity);
            //通知有新的fls数据
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
            //通知站点数据更新
            EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
            // Reached only after the zip, the FARO row and the FLS row are written and both events
            // have been posted.
            bound = true;
        }
        return bound;
    }

    private void startPay() {
        // Checks on an io thread that the project's stands form one connected, loop-free line
        // network, starting from the first stand, and opens PayActivity with the project id when
        // they do. Example: stands A, B, C with lines A-B and B-C pass; without B-C, C is never
        // reached and the check fails.
        mRootView.showDeteleDialog("正在校验连线");
        addDispose(Observable.create(e -> {
            List<StandingEntity> entities = mStandingsDao.getStandingsByProjectName(projectName);
            if (entities.size() > 0) {
                String scanUUID = entities.get(0).getStandingPositionUUID();
                Set<String> lineStandUUIDs = new HashSet<>();
                lineStandUUIDs.add(scanUUID);
                KLog.e("add:" + scanUUID);
                // scanLineStandings adds every UUID it reaches to lineStandUUIDs; fewer reached
                // UUIDs than stands means some stand is not linked.
                if (scanLineStandings(scanUUID, "", lineStandUUIDs)) {
                    if (lineStandUUIDs.size() < entities.size()) {
                        e.onNext(false);
                        return;
                    }
                } else {
                    e.onNext(false);
                    return;
                }
            } else {
                e.onNext(false);
            }
            e.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Hides the progress opened by showDeteleDialog before reporting the result.
                    mRootView.hideLoading();
                    boolean ok = (boolean) o;
                    if (ok) {
                        mRootView.launchActivity(new Intent((Activity) mRootView, PayActivity.class)
                                .putExtra("projectId", projectId));
                    } else {
                        mRootView.showMessage("连线校验错误，请检查是否只存在一条互通的线");
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    public void checkForPay() {
        // Over the project's stands, counts those still local-only and those with no FARO row, and
        // collects first FARO rows without an OSS path. An empty message leads to startPay;
        // otherwise the counts and file names are shown in a dialog. With no stands, the message
        // says the stand count cannot be zero.
        mRootView.showDeteleDialog("正在校验文件状态");
        addDispose(Observable.create(e -> {
            int notUploadStandingsCount = 0;
            int noFileStandingsCount = 0;
            List<FaroEntity> notUploadFaros = new ArrayList<>();
            List<StandingEntity> standings = mStandingsDao.getStandingsByProjectName(projectName);
            if (standings.size() > 0) {
                for (StandingEntity standing : standings) {
                    if (standing.getIsLocalOnly()) {
                        notUploadStandingsCount = notUploadStandingsCount + 1;
                    }
                    List<FaroEntity> faros = mFaroDao.findFaroByUUID(standing.getStandingPositionUUID());
                    if (faros.size() > 0) {
                        // Only the first FARO row of a stand is checked, matching saveFaroData,
                        // which keeps one row per stand.
                        if (TextUtils.isEmpty(faros.get(0).getOsspath())) {
                            notUploadFaros.add(faros.get(0));
                        }
                    } else {
                        noFileStandingsCount = noFileStandingsCount + 1;
                        Log.e("test", standing.toString());
                    }
                }
                if (notUploadStandingsCount == 0 && noFileStandingsCount == 0 && notUploadFaros.size() == 0) {
                    e.onNext("");
                } else {
                    StringBuilder errMsg = new StringBuilder();
                    if (notUploadStandingsCount > 0) {
                        errMsg.append("未上传站点数：").append(notUploadStandingsCount).append("\n");
                    }
                    if (noFileStandingsCount > 0) {
                        errMsg.append("未绑定文件站点数：").append(noFileStandingsCount).append("\n");
                    }
                    if (notUploadFaros.size() > 0) {
                        for (FaroEntity entity : notUploadFaros) {
                            errMsg.append("[文件]").append(entity.getOriginalFileName()).append("未上传").append("\n");
                        }
                    }
                    e.onNext(errMsg.toString());
                }
            } else {
                e.onNext("站点数量不能为0");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    mRootView.hideLoading();
                    String msg = (String) o;
                    if (TextUtils.isEmpty(msg)) {
                        startPay();
                    } else {
                        // The view is cast to Activity for the dialog, so the view must be an
                        // Activity.
                        new MaterialDialog.Builder((Activity) mRootView)
                                .title("校验失败").content(msg).cancelable(true).canceledOnTouchOutside(true)
                                .show();
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 获取联通的站点UUID
     *
     * @param scanUUID  采集点UUID
     * @param parentUUID 父节点，递归时用作判断
     * @param result    存放联通的站点UUID
     * @return 是否只有一条路径可以环通
     */
    private boolean scanLineStandings(String scanUUID, String parentUUID, Set<String> result) {
        // Depth-first walk over lines that are not deleted. For each line at scanUUID, the far end
        // is a neighbour unless it is scanUUID itself or the parent just left. A neighbour already
        // in result means a second path or a loop, so false returns at once. Neighbours join
        // result before recursing, so siblings count as reached. A stand with no lines ends its
        // branch with true. Example: from A with lines A-B, B-C and C-A, B and C are added, then
        // visiting B finds C present and returns false.
        boolean ok = false;
        List<Line> lines = DbService.getInstance().getNotDeleteLinesByStandingUUID(scanUUID);
        if (lines.size() > 0) {
            Set<String> lineStandUUIDs = new HashSet<>();
            for (Line line : lines) {
                // Both ends of each line are checked, so a line counts whichever way it was drawn.
                if (line.getFromUUID() != null
                        && !line.getFromUUID().equals(scanUUID)
                        && !line.getFromUUID().equals(parentUUID)) {
                    if (result.contains(line.getFromUUID())) {
                        return ok;
                    } else {
                        lineStandUUIDs.add(line.getFromUUID());
                        KLog.e("add:" + line.getFromUUID());
                    }
                }
                if (line.getToUUID() != null
                        && !line.getToUUID().equals(scanUUID)
                        && !line.getToUUID().equals(parentUUID)) {
                    if (result.contains(line.getToUUID())) {
                        return ok;
                    } else {
                        lineStandUUIDs.add(line.getToUUID());
                        KLog.e("add:" + line.getToUUID());
                    }
                }
            }
            if (lineStandUUIDs.size() > 0) {
                result.addAll(lineStandUUIDs);
                for (String uuid : lineStandUUIDs) {
                    // A false from any child stops the scan and passes straight up to startPay.
                    if (!scanLineStandings(uuid, scanUUID, result)) {
                        return ok;
                    }
                }
            }
        }
        return true;
    }
}
