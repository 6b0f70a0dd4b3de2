/*
 * Loads, edits and saves a composite floor plan built from several album pictures, for a view that
 * draws and combines them. getCompositePicture reads the stored placement matrices on an io thread
 * and turns each into a PictureMatrixBitmap with its bitmap, mapped corner quadrilateral, hit
 * region and standing points, then hands the list to the view on the main thread.
 * getAlbumPictureList builds a cached strip of the project's other pictures with check boxes; the
 * picIndex taken by isPicsHas, getPictureMatrix, removePictureMatrix and the getters is a position
 * in that strip's list, so the strip must be built first. saveLocalPic rewrites the matrix rows,
 * renders the combined bitmap into the merge folder, updates the composite's record and posts an
 * upload event. setActivity must be called before any strip download finishes, and onDestroy
 * cancels the downloads still pending.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.CompositePictureView;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.MatrixValues;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.mvp.contract.CompositePictureContract;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Scoped to one activity, so the strip, its lists and allPics last as long as that activity, and a
 * second getAlbumPictureList call reuses the first strip.
 */
@ActivityScope
public class CompositePiturePresenter extends BasePresenter<CompositePictureContract.Model, CompositePictureContract.View> {

    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    private DbService dbService;
    /**
     * Id of the composite being edited, set by getCompositePicture; it keeps that picture out of
     * the strip and becomes compositePictureId for every matrix row saveLocalPic writes.
     */
    private long floorPlanPictureId;
    /**
     * Overwritten on each matrix row in getMergePictureMatrixList, so it ends up holding the value
     * from the last row's source picture.
     */
    private String pxEachMeter;
    private Activity activity;
    /**
     * Combined bitmap shared by the three stages of saveLocalPic: created on io, measured in
     * doOnNext, recycled on the main thread after success.
     */
    private Bitmap mBitmap;
    private JSONArray jsonArray;
    private ScanApi mScanApi;
    /**
     * albumPictureList and checkBoxListList are filled together, so index i in both refers to the
     * same strip entry.
     */
    private List<FloorPlanPicture> albumPictureList; // 全景图列表
    private List<CheckBox> checkBoxListList; // 全景图对应的勾选框
    private String projectName;

    /**
     * Matrix rows of the current composite, plus placeholder rows for composite pictures found
     * while building the strip; read when deciding which strip boxes start checked.
     */
    private List<PictureMatrix> allPics = new ArrayList<>(); // 合并图
    /**
     * Downloads started by downloadImg, kept so stopGet can cancel them.
     */
    private List<OSSAsyncTask> asyncTaskList = new ArrayList<>();

    private ImageLoader mImageLoader;

    private StandingsDao mStandingsDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;

    private Constant mConstant;

    private Disposable mDisposable;
    /**
     * The composite's own record, loaded on an io thread by getCompositePicture; saveLocalPic
     * reads its original file name and needs it to be loaded.
     */
    private FloorPlanPicture picture;

    /**
     * Strip layout built once by getAlbumPictureList and shown again on later calls.
     */
    private FrameLayout frameLayout;

    @Inject
    public CompositePiturePresenter(CompositePictureContract.Model model, CompositePictureContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, ScanApi mScanApi) {

        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = mScanApi;
        mStandingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        dbService = DbService.getInstance();

        // The user Constant is deserialized from shared preferences; on an IO or class error the
        // exception is only printed and mConstant stays null, while saveLocalPic later reads its
        // userId and userName.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取拼合图图片
     *
     * @param floorPlanPictureId
     */
    public void getCompositePicture(long floorPlanPictureId, String projectName) {
        // An id of -1 means there is no composite to load: no dialog is shown and no query runs.
        if (floorPlanPictureId != -1) {
            this.floorPlanPictureId = floorPlanPictureId;
            this.projectName = projectName;

            mRootView.showDialog("loading...");

            // A single value pushed through the subject runs the record lookup on an io thread
            // tied to the view's lifecycle; it runs alongside the matrix load below, so picture
            // can still be null while that load goes on.
            Subject<Integer> subject = PublishSubject.create();
            subject.observeOn(Schedulers.io())
                    .compose(mRootView.life())
                    .subscribe(o -> picture = dbService.getFloorPlanPictureByFloorId(floorPlanPictureId));
            subject.onNext(1);

            // 获取矩阵列表
            getMergePictureMatrixList(floorPlanPictureId, false);
        }
    }

    /**
     * Builds one PictureMatrixBitmap per stored matrix row of the given composite on an io thread.
     * With merge true, used when a composite from the strip is dropped in, the list is added to
     * the view; otherwise it initializes the view and hides the loading dialog.
     */
    private void getMergePictureMatrixList(long floorPlanPictureId, boolean merge) {

        // 获取矩阵列表
        Observable.create((ObservableOnSubscribe<List<PictureMatrixBitmap>>) e -> {
            List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId);

            // Only the first load records its rows in allPics, which getAlbumPictureList uses to
            // pre-check the boxes of pictures already in this composite.
            if (!merge)
                allPics.addAll(pictureMatrixList);

            List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
            for (int i = 0; i < pictureMatrixList.size(); i++) {
                Gson gson = new Gson();
                // Both arrays are new for each row: getMatrix fills leftTopValues, used below for
                // the standing points, and values is filled by getReverseMatrix and then
                // overwritten with the placement values before the corners are computed.
                float[] values = new float[9];
                float[] leftTopValues = new float[9];
                PictureMatrix pictureMatrix = pictureMatrixList.get(i);
                FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureByFloorId(pictureMatrix.floorPlanPictureId);

                PictureMatrixBitmap matrixBitmap = new PictureMatrixBitmap();
                matrixBitmap.floorPlanPictureId = pictureMatrix.floorPlanPictureId;
                matrixBitmap.saveFileName = pictureMatrix.getSaveFileName();
                KLog.e("matrixBitmap.saveFileName :" + matrixBitmap.saveFileName);
                matrixBitmap.compositePictureId = pictureMatrix.compositePictureId;
                matrixBitmap.pictureMatrix = pictureMatrix;
                matrixBitmap.leftTopMatrix = getMatrix(gson, leftTopValues, pictureMatrix.leftTopMatrix);
                matrixBitmap.reverseMatrix = getReverseMatrix(gson, values, pictureMatrix.leftTopMatrix);
                matrixBitmap.originWidth = floorPlanPicture.width;
                matrixBitmap.originHeight = floorPlanPicture.height;

                pxEachMeter = floorPlanPicture.pxEachMeter;
                // Standing points are stored in the source picture's pixels and are mapped into
                // composite coordinates below.
                List<StandingEntity> dbLists = mStandingsDao.getStandingsByPictureId(pictureMatrix.floorPlanPictureId);
                matrixBitmap.standingPositionList.addAll(dbLists);

                // Applies the affine part of the placement, x' = a·x + b·y + c. Example: scale 2,
                // no skew, translation (100, 50) maps the point (10, 20) to (2·10 + 100, 2·20 +
                // 50) = (120, 90).
                for (StandingEntity standingEntity : matrixBitmap.standingPositionList) {
                    float pointX = standingEntity.getPointX();
                    float pointY = standingEntity.getPointY();
                    float x = leftTopValues[0] * pointX + leftTopValues[1] * pointY + leftTopValues[2];
                    float y = leftTopValues[3] * pointX + leftTopValues[4] * pointY + leftTopValues[5];

                    standingEntity.setTransPointX(x);
                    standingEntity.setTransPointY(y);
                }

                // The folder is created under the row's projectName, but the file path uses the
                // projectName field, so both must name the same project for the cached file to be
                // found.
                GetFileImg.creatFile(pictureMatrix.projectName, "album");

                final File file = new File(GetFileImg.PROJECT_PATH + projectName + "/album/" + pictureMatrix.getSaveFileName());
                KLog.e(file.toString() + "  " + file.exists());

                // A cached file is decoded right away; otherwise the image is fetched from OSS and
                // the bitmap is set in onSuccess, while onFailure leaves it unset.
                if (file.exists()) {
                    matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());

                } else {
                    OssService.getInstance().syncGetImage(pictureMatrix.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                        @Override
                        public void onSuccess(String filePath) {
                            matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                        }

                        @Override
                        public void onFailure(String info) {

                        }
                    });
                }

                // values is reused here, so the reverse values it held are replaced by the
                // placement matrix.
                matrixBitmap.leftTopMatrix.getValues(values);
                matrixBitmap.path.reset();
                // The four image corners (0,0), (w,0), (w,h) and (0,h) are mapped through the
                // placement to give a closed quadrilateral. Example: scale 0.5, translation (100,
                // 50), w 400, h 200 gives corners (100,50), (300,50), (300,150) and (100,150).
                matrixBitmap.path.moveTo(values[2], values[5]); // 使用 MTRANS_X MTRANS_Y 确定矩形区域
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

                // Region.setPath needs a clip region; the path's own bounds, truncated to ints,
                // are used so the region follows the quadrilateral.
                RectF r = new RectF();
                matrixBitmap.region = new Region();
                matrixBitmap.path.computeBounds(r, true);

                matrixBitmap.region.setPath(matrixBitmap.path,
                        new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
                pictureMatrixBitmapList.add(matrixBitmap);
            }
            // The whole list is emitted once, after every row has been built.
            e.onNext(pictureMatrixBitmapList);

        })

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    // Only the initial load hides the loading dialog on success; the error
                    // consumer hides it in both modes.
                    if (merge) {
                        mRootView.addMergePics(o);

                    } else {
                        mRootView.initDrawPicView(o);
                        mRootView.hideLoading();
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    /**
     * Parses the JSON of six string fields into a 3x3 affine matrix whose last row is fixed at 0 0
     * 1, and also fills the caller's array with the same values. A missing or non-numeric field
     * makes Float.parseFloat throw, which reaches the calling observable's error consumer.
     */
    @NonNull
    private Matrix getMatrix(Gson gson, float[] values, String matrixString) {
        Matrix matrix = new Matrix();
        MatrixValues matrixValues = gson.fromJson(matrixString, MatrixValues.class);

        // 9 consists of 123 456 789 ; 0 scale x ; 1 skew x ; 2 trans x ; 3 skew y ; 4 scale y ; 5 trans y ; 678 0 0 1
        values[0] = Float.parseFloat(matrixValues.MSCALE_X);
        values[1] = Float.parseFloat(matrixValues.MSKEW_X);
        values[2] = Float.parseFloat(matrixValues.MTRANS_X);
        values[3] = Float.parseFloat(matrixValues.MSKEW_Y);
        values[4] = Float.parseFloat(matrixValues.MSCALE_Y);
        values[5] = Float.parseFloat(matrixValues.MTRANS_Y);
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;
        matrix.setValues(values);
        return matrix;
    }

    /**
     * Builds a matrix with the same scales, negated skews, and a translation equal to minus the
     * old translation pushed through that modified linear part. Example: scale 1, no skew,
     * translation (100, 50) gives translation (-100, -50).
     */
    private Matrix getReverseMatrix(Gson gson, float[] values, String matrixString) {
        Matrix matrix = new Matrix();
        MatrixValues matrixValues = gson.fromJson(matrixString, MatrixValues.class);

        values[0] = Float.parseFloat(matrixValues.MSCALE_X);
        values[1] = -Float.parseFloat(matrixValues.MSKEW_X);
        values[2] = Float.parseFloat(matrixValues.MTRANS_X);
        values[3] = -Float.parseFloat(matrixValues.MSKEW_Y);
        values[4] = Float.parseFloat(matrixValues.MSCALE_Y);
        values[5] = Float.parseFloat(matrixValues.MTRANS_Y);
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;

        // values[1] and values[3] are already negated at this point, so the skew terms enter these
        // sums with flipped sign.
        values[2] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[0] + Float.parseFloat(matrixValues.MTRANS_Y) * values[1]);
        values[5] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[3] + Float.parseFloat(matrixValues.MTRANS_Y) * values[4]);
        matrix.setValues(values);
        return matrix;
    }

    /**
     * 获取全部的数据
     */
    public void getAlbumPictureList(long projectId, Context context) {
        if (albumPictureList != null) {
            mRootView.showAlbumPictureList(frameLayout);
        } else {
            frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_picture_scroll, null);
            LinearLayout llContainer = frameLayout.findViewById(R.id.ll_container);

            albumPictureList = new ArrayList<>();
            checkBoxListList = new ArrayList<>();
            // 从本地获取
            List<FloorPlanPicture> pictures = dbService.getFloorPlanPictureListByProjectId(projectId);
            for (FloorPlanPicture picture : pictures) {
                KLog.e(picture.getOriginalFileName() + "  " + picture.complete + "  " + picture.pictureMatrixList);

                // Skips the composite being edited, as recorded by getCompositePicture.
                if (picture.floorPlanPictureId != floorPlanPictureId) {

                    FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_picture_check, null);
                    ImageView imageView = view.findViewById(R.id.iv_pic);
                    CheckBox checkBox = view.findViewById(R.id.cb_check);
                    TextView tvPicName = view.findViewById(R.id.tv_pic_name);
                    tvPicName.setText(picture.originalFileName);

                    final File file;

                    // Plain album pictures live in the album folder and composites in the merge
                    // folder; the same choice is repeated in isFileExists and creatPic.
                    if (!picture.complete) {
                        file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/album/" + picture.getSaveFileName());
                        GetFileImg.creatFile(picture.getProjectName(), "album");
                    } else {
                        file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/merge/" + picture.getSaveFileName());
                        GetFileImg.creatFile(picture.getProjectName(), "merge");
                        // Each composite in the strip also gets a placeholder row in allPics, with
                        // both ids set to its own id.
                        PictureMatrix pictureMatrix = new PictureMatrix();
                        pictureMatrix.setFloorPlanPictureId(picture.floorPlanPictureId);
                        pictureMatrix.setCompositePictureId(picture.floorPlanPictureId);
                        allPics.add(pictureMatrix);
                    }

                    // A cached file is shown directly by Glide; otherwise it is downloaded and
                    // shown when the download finishes.
                    if (file.exists()) {
                        // 图片更多点击列表使用
                        Glide.with(context).load(file).into(imageView);
                    } else {
                        // 去OSS下载图片
                        downloadImg(picture, file, imageView);
                    }

                    // Plain pictures already placed in the current composite start checked with a
                    // highlighted border; composites never start checked.
                    if (!picture.complete) { // 非合成图
                        for (PictureMatrix pictureMatrix : allPics) {
                            if (picture.floorPlanPictureId.longValue() == pictureMatrix.floorPlanPictureId.longValue()) {
                                checkBox.setChecked(true);
                                view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_border_selector));
                            }
                        }
                    }

                    // Sizes and margins are raw pixels, not dp.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(250, 250);
                    layoutParams.setMargins(40, 40, 40, 40);

                    // Elevation is only set on API 21 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        imageView.setElevation(25);
                    }

                    imageView.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(300, 300);
                    lp.setMargins(40, 20, 40, 20);
                    view.setLayoutParams(lp);

                    llContainer.setPadding(20, 20, 20, 20);
                    llContainer.addView(view);

                    // Picture and check box are added together to keep their indices aligned.
                    albumPictureList.add(picture);
                    checkBoxListList.add(checkBox);
                }
            }
            mRootView.showAlbumPictureList(frameLayout);
        }
    }

    // 去OSS下载图片
    private void downloadImg(FloorPlanPicture data, File file, ImageView imgV) {
        KLog.e("downloadImg");
        imgV.setTag(R.id.imageloader_uri, data.getSaveFileName());
        OSSAsyncTask ossAsyncTask = OssService.getInstance().asyncGetImage(data.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                if (activity.isDestroyed()) {
                    KLog.e("onSuccess:activity.isDestroyed()1 " + String.valueOf(activity));
                    return;
                }
                activity.runOnUiThread(() -> {
                    // 回调执行在子线程
                    if (activity.isDestroyed()) {
                        KLog.e("onSuccess:activity.isDestroyed()2 " + String.valueOf(activity));
                        return;
                    }

                    KLog.e(data.getSaveFileName() + "  " + imgV.getTag(R.id.imageloader_uri));
                    if (data.getSaveFileName().equals(imgV.getTag(R.id.imageloader_uri))) {
                        Glide.with(activity)
                                .load(file)
                                .into(imgV);
                    }
                });

            }

            @Override
            public void onFailure(String info) {
                KLog.e("onFailure: " + info);
            }
        });
        // Tracked so stopGet can cancel it.
        asyncTaskList.add(ossAsyncTask);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;

        if (mDisposable != null) {
            mDisposable.dispose();
        }

        stopGet();
        System.gc();
    }

    /**
     * Cancels each tracked download, clears the list and sets it to null, ending download tracking
     * for this presenter.
     */
    public void stopGet() {
        for (OSSAsyncTask ossAsyncTask : asyncTaskList) {
            ossAsyncTask.cancel();
        }
        asyncTaskList.clear();
        asyncTaskList = null;
    }

    /**
     * Checks a strip entry before it is added. For a composite, its matrix rows are looked up and
     * the view is asked whether any of them is already present; for a plain picture, the view is
     * asked directly. A duplicate shows a long message and returns false; otherwise the result is
     * whether the picture's file exists locally.
     */
    public boolean isPicsHas(int picIndex) {
            FloorPlanPicture floorPlanPicture = albumPictureList.get(picIndex);
            KLog.e("floorPlanPicture.complete:" + floorPlanPicture.complete);
            if (floorPlanPicture.complete) { //合成图
                //判断已拼合列表中是否有此图:
                List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPicture.floorPlanPictureId);
                boolean b = mRootView.viewHas(pictureMatrixList);
                if (b){
                    mRootView.showLongMsg("存在重复的散图");
                    return false;
                }
            } else {
                //判断已拼合列表中是否有此图:
                boolean b = mRootView.viewHas(floorPlanPicture);
                if (b){
                    mRootView.showLongMsg("存在重复的散图");
                    return false;
                }
            }

            return isFileExists(floorPlanPicture);
    }

    /**
     * Looks in the album folder for plain pictures and the merge folder for composites; a missing
     * file shows a short toast through the application context and returns false.
     */
    public boolean isFileExists(FloorPlanPicture floorPlanPicture) {
        //判断文件是否存在
        File file;
        if (!floorPlanPicture.complete) {
            file = new File(GetFileImg.PROJECT_PATH + floorPlanPicture.getProjectName() + "/album/" + floorPlanPicture.getSaveFileName());
        } else {
            file = new File(GetFileImg.PROJECT_PATH + floorPlanPicture.getProjectName() + "/merge/" + floorPlanPicture.getSaveFileName());
        }
        boolean b = file.exists();
        if (!b) { // 文件不存在
            Toast.makeText(mApplication, R.string.the_photo_no_exists, Toast.LENGTH_SHORT).show();
        }
        return b;
    }

    /**
     * A composite is loaded asynchronously through getMergePictureMatrixList in merge mode; a
     * plain picture is built synchronously on the calling thread, including its database query and
     * disk decode.
     */
    public void getPictureMatrix(int picIndex) {
        FloorPlanPicture floorPlanPicture = albumPictureList.get(picIndex);
        KLog.e("点击加入：" + floorPlanPicture.floorPlanPictureId + "  " + floorPlanPicture.complete);

        if (floorPlanPicture.complete) {
            getMergePictureMatrixList(floorPlanPicture.floorPlanPictureId, true);
        } else {
            mRootView.addPictureMatrixBitmap(creatPic(floorPlanPicture));
        }
    }

    /**
     * Builds an unplaced picture: identity matrices, standing points copied unchanged into their
     * transformed coordinates, and a region equal to the picture rectangle. The bitmap is decoded
     * only if the file is on disk; nothing is downloaded. Example: width 400, height 200 gives
     * corners (0,0), (400,0), (400,200) and (0,200).
     */
    private PictureMatrixBitmap creatPic(FloorPlanPicture floorPlanPicture) {

        PictureMatrixBitmap matrixBitmap = new PictureMatrixBitmap();
        matrixBitmap.floorPlanPictureId = floorPlanPicture.floorPlanPictureId;
        matrixBitmap.originalFileName = floorPlanPicture.originalFileName;
        matrixBitmap.saveFileName = floorPlanPicture.saveFileName;
        matrixBitmap.pictureMatrix = new PictureMatrix();
        matrixBitmap.leftTopMatrix = new Matrix();
        matrixBitmap.reverseMatrix = new Matrix();
        matrixBitmap.originWidth = floorPlanPicture.width;
        matrixBitmap.originHeight = floorPlanPicture.height;

        List<StandingEntity> dbLists = mStandingsDao.getStandingsByPictureId(floorPlanPicture.floorPlanPictureId);
        matrixBitmap.standingPositionList.addAll(dbLists);

        for (StandingEntity standingEntity : matrixBitmap.standingPositionList) {
            float pointX = standingEntity.getPointX();
            float pointY = standingEntity.getPointY();

            standingEntity.setTransPointX(pointX);
            standingEntity.setTransPointY(pointY);
        }

        File file;
        if (!floorPlanPicture.complete) {
            file = new File(GetFileImg.PROJECT_PATH + floorPlanPicture.projectName + "/album/" + floorPlanPicture.getSaveFileName());
        } else {
            file = new File(GetFileImg.PROJECT_PATH + floorPlanPicture.projectName + "/merge/" + floorPlanPicture.getSaveFileName());
        }

        if (file.exists()) {
            matrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
        }

        // 未变换的图片，区域即原图矩形
        matrixBitmap.path.reset();
        matrixBitmap.path.moveTo(0, 0);
        matrixBitmap.path.lineTo(floorPlanPicture.getWidth(), 0);
        matrixBitmap.path.lineTo(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());
        matrixBitmap.path.lineTo(0, floorPlanPicture.getHeight());
        matrixBitmap.path.close();

        matrixBitmap.leftTopPoint = new PointF(0, 0);
        matrixBitmap.rightTopPoint = new PointF(floorPlanPicture.getWidth(), 0);
        matrixBitmap.rightBottomPoint = new PointF(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());
        matrixBitmap.leftBottomPoint = new PointF(0, floorPlanPicture.getHeight());

        RectF r = new RectF();
        matrixBitmap.region = new Region();
        matrixBitmap.path.computeBounds(r, true);

        matrixBitmap.region.setPath(matrixBitmap.path,
                new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return matrixBitmap;
    }

    /**
     * Runs in this order: deletes the composite's old matrix rows, saves new rows built from the
     * view's list, then on io renders and writes the combined PNG, updates and saves the
     * composite's record and posts an upload event, and finally hides loading, recycles the bitmap
     * and reports success on the main thread. The database steps before the observable run on the
     * calling thread.
     */
    public void saveLocalPic(CompositePictureView pictureView, final long projectId, final String projectName, final String pxEachMeter, List<PictureMatrixBitmap> pictureMatrixBitmapList) throws JSONException {

        jsonArray = new JSONArray();
        float[] values = new float[9];

        // 保存到本地
        String originalFileName = picture.getOriginalFileName();
        // Keeps only the text after the last underscore, so "x_hall" becomes "hall"; a trailing
        // underscore leaves an empty name.
        if (originalFileName.contains("_")) {
            int dex = originalFileName.lastIndexOf("_");
            originalFileName = originalFileName.substring(dex + 1, originalFileName.length());
        }

        // The new file name is the timestamp, an underscore, the shortened name and ".png"; the
        // OSS key is that name under the project folder.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long uploadTime = new Date().getTime();
        String saveFileName = format.format(uploadTime) + "_" + originalFileName + ".png";
        final String OSSPath = projectName + "/" + saveFileName;

        // Old rows are removed before the new ones are written, so the saved set is exactly the
        // view's current list.
        dbService.deletePictureMatrixById(floorPlanPictureId);

        /*
         * 更新合成图的矩阵
         * */
        List<PictureMatrix> pictureMatrices = new ArrayList<>();
        // 更新合成图列表
        for (PictureMatrixBitmap matrixBitmap : pictureMatrixBitmapList) {

            PictureMatrix pictureMatrix = new PictureMatrix();
            pictureMatrix.setCompositePictureId(floorPlanPictureId);
            // Each placed picture must have a database record, because its download name is copied
            // from there.
            pictureMatrix.setDownloadName(dbService.getFloorPlanPictureByFloorId(matrixBitmap.floorPlanPictureId).getDownloadName());
            pictureMatrix.setSaveFileName(matrixBitmap.saveFileName);
            pictureMatrix.setProjectName(projectName);
            pictureMatrix.setFloorPlanPictureId(matrixBitmap.floorPlanPictureId);

            // 左上角矩阵matrix
            matrixBitmap.leftTopMatrix.getValues(values);

            // Written with the same six string keys that getMatrix parses, so a save followed by a
            // load restores the placement; the perspective row is not stored and is read back as 0
            // 0 1.
            JSONObject leftTopMatrixObject = new JSONObject();

            leftTopMatrixObject.put("MSCALE_X", values[0] + "");
            leftTopMatrixObject.put("MSKEW_X", values[1] + "");
            leftTopMatrixObject.put("MTRANS_X", values[2] + "");
            leftTopMatrixObject.put("MSKEW_Y", values[3] + "");
            leftTopMatrixObject.put("MSCALE_Y", values[4] + "");
            leftTopMatrixObject.put("MTRANS_Y", values[5] + "");
            pictureMatrix.setLeftTopMatrix(leftTopMatrixObject.toString());

            pictureMatrices.add(pictureMatrix);
        }
        dbService.savePictureMatrixList(pictureMatrices);

        String finalOriginalFileName = originalFileName;
        Observable.create((ObservableOnSubscribe<String>) e -> {

            // combineBitmap is called on an io thread.
            mBitmap = pictureView.combineBitmap();

            GetFileImg.creatFile(projectName, "merge");
            String bitpath = GetFileImg.PROJECT_PATH + projectName + "/merge/" + saveFileName;
            PicUtils.saveBitmapToFile(mBitmap, bitpath);
            e.onNext(bitpath);

        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(path -> {

                    // Assumes the composite row already exists; a null result here would throw on
                    // the io thread and reach the error consumer.
                    FloorPlanPicture floorPlanPicture = dbService.getCompletePictureByFloorPicId(floorPlanPictureId);
                        floorPlanPicture.isLocal = true;
                        // Size and dimensions come from the rendered bitmap and the written file,
                        // not from the source pictures.
                        floorPlanPicture.setHeight(mBitmap.getHeight());
                        floorPlanPicture.setWidth(mBitmap.getWidth());
                        floorPlanPicture.setFileSize(new File(path).length());
                        floorPlanPicture.setFilePath(path);
                        floorPlanPicture.setUploaderId(mConstant.userId);
                        floorPlanPicture.setUploaderName(mConstant.userName);
                        floorPlanPicture.setSaveFileName(saveFileName);
                        floorPlanPicture.setDownloadName(OSSPath);
                        floorPlanPicture.setUploadTime(uploadTime);
                        floorPlanPicture.setProjectId(projectId);
                        floorPlanPicture.setOriginalFileName(finalOriginalFileName);
                        floorPlanPicture.setFloorPlanPictureId(floorPlanPictureId);
                        floorPlanPicture.setPxEachMeter(pxEachMeter);

                    dbService.saveFloorPlanPicture(floorPlanPicture);
                    // Posted only after the record has been saved.
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));

                }).observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(uploadData -> {
                    mRootView.hideLoading();
                    // The combined bitmap is recycled only on the success path.
                    mBitmap.recycle();
                    mRootView.saveLocalSuccess();
                }, throwable -> {
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    /**
     * Counts checked boxes across the whole strip; with none checked it returns false without
     * touching the view, otherwise it asks the view to remove the picture at picIndex, whose own
     * box may or may not be checked.
     */
    public boolean removePictureMatrix(int picIndex) {
        int checkCount = 0;
        for (CheckBox checkBox : checkBoxListList) {
            if (checkBox.isChecked()) {
                checkCount++;
            }
        }
        if (checkCount == 0) {
            return false;
        } else {
            FloorPlanPicture floorPlanPicture = albumPictureList.get(picIndex);
            mRootView.removePictureMatrix(floorPlanPicture, floorPlanPicture.complete);
            return true;
        }
    }

    /**
     * Both getters index albumPictureList, so picIndex must lie within the strip built by
     * getAlbumPictureList.
     */
    public long getPicId(int picIndex) {
            return  albumPictureList.get(picIndex).floorPlanPictureId;
    }

    public  boolean getPicComplete(int picIndex) {
        return  albumPictureList.get(picIndex).complete;
    }

    /**
     * Collects strip indices whose id equals the bitmap's composite id (skipped when that is -1)
     * or its own picture id; an index matching both is added twice. Example: composite id 7,
     * picture id 3 and strip ids [3, 7, 9] give [0, 1].
     */
    public  List<Integer> getPicIndex(PictureMatrixBitmap bit) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < albumPictureList.size(); i++) {
            KLog.e(bit.compositePictureId + "  " + albumPictureList.get(i).getFloorPlanPictureId() + "  " + bit.floorPlanPictureId);
            if (bit.compositePictureId != -1 &&
                    Objects.equals(albumPictureList.get(i).getFloorPlanPictureId(), bit.compositePictureId) ){
                list.add(i);
            }

            if (Objects.equals(albumPictureList.get(i).getFloorPlanPictureId(), bit.floorPlanPictureId) ){
                list.add(i);
            }

        }
        return list;
    }
}
