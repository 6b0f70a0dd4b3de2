/*
 * Shows one floor plan picture with its standing positions and the project's lines so the user can
 * pick a position, then returns the picked position's UUID to the caller. Startup reads the intent
 * extras, builds the DAOs and the view, then draws from the local database at once while asking
 * the server for fresh data. The server reply replaces each picture's cloud standings in the
 * database on an IO thread, and the local load then runs again and redraws. Decoded bitmaps are
 * shared between these loads through a synchronized map keyed by save file name.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.ColorDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.manager.LineManager;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.StandingPosition;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.widget.CrossPicDrawPicView;
import com.nordelin.pointcloud.widget.CrossPicScaleView;
import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrossPictureActivity extends RxAppCompatActivity implements CrossPicDrawPicView.OnPointViewListener {
    private static final String TAG = CrossPictureActivity.class.getSimpleName();
    CrossPicDrawPicView mDrawPicView;
    CrossPicScaleView mScaleView;
    /**
     * Filled from the IO-thread loader across repeated getLocalData runs, hence synchronized; a
     * later run for the same file reuses the decoded bitmap instead of reading the disk or
     * downloading again.
     */
    Map<String, Bitmap> mBitmapLoadedMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Replaced on the main thread by each local load, just before the picture list is handed to
     * the draw view.
     */
    List<Line> crossPicLineList;
    private Toolbar mToolbar;
    private String projectName;
    private long floorPlanPictureId;
    private StandingsDao mStandingsDao;
    private List<UserColor> workerColors;
    private long projectId;
    private ProgressDialog mProgressDialog;
    private Disposable netDisposable;
    private Constant mConstant;
    ScanApi scanApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross_picture);
        // The order matters: initDao needs projectId from getExtra, and initView passes the user
        // and worker colours that initDao loaded to the draw view. Local data is drawn first so
        // the screen is not empty while the cloud request runs.
        getExtra();
        initDao();
        initView();
        getLocalData();
        getCloudData();
    }


    /**
     * Fetches the floor plan picture from the server and, on success, hands it and its linked
     * pictures to updatePictureData, which later closes the dialog. This method closes the dialog
     * itself only on an error code or a failed request. With no API client it shows a toast and
     * returns before any dialog opens.
     */
    private void getCloudData() {
        scanApi = MyAppclication.getInstance().getScanApi();
        if (scanApi == null) {
            Toast.makeText(this, "scanApi is null", Toast.LENGTH_SHORT).show();
            return;
        }
        showDialog(getString(R.string.site_update));
        netDisposable = scanApi.getFloorPlanPicture(floorPlanPictureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> {
                    KLog.d(response);
                    if (response.code == 0) {
                        // The requested picture comes first, followed by each picture in its
                        // floorPlanPictureList, so a main plan with two linked plans gives a list
                        // of three entries.
                        List<FloorPlanPicture> pictureList = new ArrayList<>();
                        pictureList.add(response.data);
                        pictureList.addAll(response.data.floorPlanPictureList);
                        updatePictureData(pictureList, response.data.pictureMatrixList);
                    } else {
                        showMessage(response.getMsg());
                        hideLoading();
                    }
                }, throwable -> {
                    KLog.e("onError:" + throwable);
                    hideLoading();
                });
    }

    /**
     * Rewrites the database on an IO thread. For each picture, the cloud standings stored under
     * its id are deleted before the reply's positions are inserted, so a repeated refresh does not
     * duplicate rows. One item is emitted once all pictures are done, and that item triggers a
     * fresh local load and closes the dialog.
     */
    private void updatePictureData(List<FloorPlanPicture> floorPlanPictureList, List<PictureMatrix> pictureMatrixList) {
        Observable.create(e -> {
            for (FloorPlanPicture picture : floorPlanPictureList) {
                mStandingsDao.deleteCloudStandingListById(picture.floorPlanPictureId);
                for (StandingPosition standingPosition : picture.standingPositions) {
                    saveStands(standingPosition, picture.floorPlanPictureId);
                }
            }
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    getLocalData();
                    hideLoading();
                }, throwable -> {
                    KLog.e("throwable:" + throwable);
                    throwable.printStackTrace();
                    hideLoading();
                });

    }

    /**
     * Copies one server standing position into a new database row tied to floorId. The create time
     * falls back to createTime when standingPositionCreateTime is null.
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

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the worker colours for projectId, so it must run after getExtra. The logged-in user is
     * deserialized from shared preferences; if the read fails or the class cannot be found, the
     * stack trace is printed and mConstant stays null.
     */
    private void initDao() {
        mStandingsDao = new StandingsDao();
        ColorDao colorDao = new ColorDao();
        workerColors = colorDao.findUserByProjectId(projectId);
        KLog.e("workerColors:" + workerColors.toString());
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplicationContext(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getExtra() {
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        // Either id defaults to -1 when the extra is absent.
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", -1);
        projectId = intent.getLongExtra("projectId", -1);
    }

    private void initView() {
        initToolBar();
        mScaleView = findViewById(R.id.scaleView);
        mScaleView.getDrawPicView().setLife(bindToLifecycle());
        mDrawPicView = mScaleView.getDrawPicView();
        mDrawPicView.setProjectId(projectId);
        mDrawPicView.setOnPointViewClickListener(this);
        mDrawPicView.setUser(mConstant);
        mDrawPicView.setWorkers(workerColors);
    }

    private void initToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        setTitle("跨图");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Builds the single drawable picture on an IO thread from the database and the line manager,
     * then passes it to the draw view on the main thread. All of the building runs inside the
     * emitter, so any exception thrown there reaches the error consumer and nothing is drawn for
     * that run.
     */
    private void getLocalData() {
        final List<Line> lineList = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                FloorPlanPicture floorPlanPicture = DbService.getInstance().getFloorPlanPictureByFloorId(floorPlanPictureId);
                List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
                PictureMatrixBitmap matrixBitmap = new PictureMatrixBitmap();
                matrixBitmap.floorPlanPictureId = floorPlanPictureId;
                matrixBitmap.originalFileName = floorPlanPicture.originalFileName;
                matrixBitmap.pictureMatrix = new PictureMatrix();
                // Both matrices start as identity, so the picture is drawn with no offset or
                // transform.
                matrixBitmap.leftTopMatrix = new Matrix();
                matrixBitmap.reverseMatrix = new Matrix();
                matrixBitmap.originWidth = floorPlanPicture.width;
                matrixBitmap.originHeight = floorPlanPicture.height;
                matrixBitmap.uploadId = floorPlanPicture.uploaderId;
                List<StandingEntity> dbLists = mStandingsDao.getStandingsByPictureId(floorPlanPictureId);
                matrixBitmap.standingPositionList.addAll(dbLists);
                // With identity matrices the transformed point equals the stored point; for
                // example, (120.5, 340.0) stays (120.5, 340.0).
                for (StandingEntity standingEntity : matrixBitmap.standingPositionList) {
                    float pointX = standingEntity.getPointX();
                    float pointY = standingEntity.getPointY();
                    standingEntity.setTransPointX(pointX);
                    standingEntity.setTransPointY(pointY);
                }
                // A cache hit skips both the disk read and the network.
                Bitmap cacheBitmap = mBitmapLoadedMap.get(floorPlanPicture.getSaveFileName());
                if (cacheBitmap != null) {
                    matrixBitmap.bitmap = cacheBitmap;
                    KLog.e(TAG, "subscribe:cacheBitmap " + floorPlanPicture.getSaveFileName());
                } else {
                    // On a miss, the project's album folder is created if needed and the local
                    // file is decoded if it exists. Otherwise the file is downloaded from OSS into
                    // that path and decoded in the success callback, and a failed download assigns
                    // no bitmap.
                    GetFileImg.creatFile(projectName, "album");
                    final File file = new File(GetFileImg.PROJECT_PATH + projectName + "/album/" + floorPlanPicture.getSaveFileName());
                    if (file.exists()) {
                        matrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                    } else {
                        OssService.getInstance().syncGetImage(floorPlanPicture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                            @Override
                            public void onSuccess(String filePath) {
                                matrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                            }

                            @Override
                            public void onFailure(String info) {

                            }
                        });
                    }
                    // A null value stored here reads back as null, so the next run treats it as a
                    // miss and tries the disk and the download again.
                    mBitmapLoadedMap.put(floorPlanPicture.getSaveFileName(), matrixBitmap.bitmap);
                    KLog.e(TAG, "subscribe:getDiskBitmap " + floorPlanPicture.getSaveFileName());
                }
                // Outlines the picture as a rectangle from (0,0) to its width and height and turns
                // that outline into a region clipped to the path's bounds; for an 800 by 600 plan
                // the bounds are (0,0,800,600).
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
                // Each project line is copied rather than changed in place, and its endpoints are
                // resolved by UUID against this picture's standings.
                List<Line> projectLineList = LineManager.getInstance().getProjectLineList();
                for (Line line : projectLineList) {
                    Line newLine = new Line();
                    newLine.setFromUUID(line.getFromUUID());
                    newLine.setToUUID(line.getToUUID());
                    newLine.setProjectId(line.getProjectId());
                    newLine.setFloorPlanPictureId(line.getFloorPlanPictureId());
                    newLine.setLineUUID(line.getLineUUID());
                    newLine.setLineId(line.getLineId());
                    for (StandingEntity standingEntity : matrixBitmap.standingPositionList) {
                        String fromUUID = newLine.getFromUUID();
                        String toUUID = newLine.getToUUID();
                        if (fromUUID.equals(standingEntity.getStandingPositionUUID())) {
                            newLine.setFromStandingEntity(standingEntity);
                        }
                        if (toUUID.equals(standingEntity.getStandingPositionUUID())) {
                            newLine.setToStandingEntity(standingEntity);
                        }
                    }
                    // A line is kept when at least one endpoint is on this picture and dropped
                    // when neither is.
                    if (newLine.getFromStandingEntity() == null && newLine.getToStandingEntity() == null) {
                    } else {
                        lineList.add(newLine);
                    }
                }
                e.onNext(pictureMatrixBitmapList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    crossPicLineList = lineList;
                    initDrawPicView((List<PictureMatrixBitmap>) o);
                }, throwable -> {
                    KLog.e(TAG, "accept: " + throwable);
                    throwable.printStackTrace();
                });
    }


    private void initDrawPicView(List<PictureMatrixBitmap> pictureMatrixBitmapList) {
        mDrawPicView.addPictureMatrixBitmapList(pictureMatrixBitmapList, true, crossPicLineList);
    }

    @Override
    public void onPointViewClick(StandingEntity standingEntity) {
        Line tempLine = LineManager.getInstance().getTempLine();
        if (tempLine.getFromStandingEntity() != null && tempLine.getToStandingEntity() == null) {
            LineManager.getInstance().addLine(standingEntity, true);
        }
        Intent intent = new Intent();
        intent.putExtra("standingPositionUUID", standingEntity.getStandingPositionUUID());
        setResult(40, intent);
        mScaleView.getDrawPicView().invalidate();
        finish();
    }

    @Override
    public void onPointViewLongClick(StandingEntity standingEntity) {

    }

    @Override
    public void viewFinishDraw() {

    }

    /**
     * The dialog can be cancelled, and cancelling it disposes the pending server request, so the
     * database update that would follow the response never starts.
     */
    public void showDialog(String msg) {
        mProgressDialog = ProgressDialog.show(this, "", msg, true, true, null);
        mProgressDialog.setOnCancelListener(dialog -> {
            if (netDisposable != null) {
                netDisposable.dispose();
            }
        });
    }

    public void hideLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request is also bound to the lifecycle; this explicit dispose stops it if it is
        // still running.
        if ((netDisposable != null) && (!netDisposable.isDisposed())) {
            netDisposable.dispose();
        }
    }

}
