/*
 * Lets a user pick album floor-plan pictures, place them as transformable bitmaps, and merge them
 * into one composite picture stored locally. getAlbumPictureList builds a checklist view of
 * incomplete pictures once and caches it with two parallel lists. getPictureMatrix, getPicIndex,
 * getPicId and removePictureMatrix all index into those lists, so that view must be built first.
 * setBitList must run before that build, because the build reads its list. saveLocal writes a
 * matrix row per placed bitmap, the merged PNG and a composite picture row on an IO thread, then
 * returns to the main thread to update the view.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.MatrixValues;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.contract.DragContract;
import com.nordelin.pointcloud.mvp.model.entity.CustomBitmap;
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
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Activity-scoped presenter; the DAOs and DbService are obtained in the constructor rather than
 * injected, and the album view state lives in the fields below.
 */
@ActivityScope
public class DragPresenter extends BasePresenter<DragContract.Model, DragContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    private StandingsDao mStandingsDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;

    /**
     * Inflated once by getAlbumPictureList and handed back to the view on every later call.
     */
    private FrameLayout frameLayout;
    private Bitmap mBitmap;
    /**
     * Pictures shown in the checklist, in the same order as checkBoxListList, so an index means
     * the same picture in both lists.
     */
    private List<FloorPlanPicture> albumPictureList;
    /**
     * Pictures already placed, set through setBitList; their ids decide which checklist boxes
     * start checked.
     */
    private List<FloorPlanPicture> pictureMatrixList;
    private List<CheckBox> checkBoxListList;
    private JSONArray jsonArray;
    private FloorPlanPicture picture;
    private long floorPlanPictureId;
    /**
     * Holds the px-per-meter string of the picture most recently loaded by getPictureMatrix.
     */
    private String pxEachMeter;

    /**
     * Standing positions that saveNewStands copies onto a new floor-plan picture id.
     */
    private List<StandingEntity> stands = new ArrayList<>();
    private DbService dbService;
    /**
     * User record from shared preferences; it stays null if deserialization fails, and saveLocal
     * then refuses to save.
     */
    private Constant mConstant;

    @Inject
    public DragPresenter(DragContract.Model model, DragContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        mStandingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        dbService = DbService.getInstance();
        // A failed read only prints the trace, so construction still succeeds with mConstant left
        // null.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void saveLocal(final Bitmap bitmap, final String pictureName, final String projectId,
                          final String projectName, final int pxMeter,
                          final List<StandingEntity> stand, List<CustomBitmap> customBitmaps) {
        Observable.create(e -> {
            // Checked before anything is written, so these inputs can't leave partial rows.
            long projectIdValue = Long.valueOf(projectId);
            if (mConstant == null) {
                throw new IllegalStateException("User record unavailable");
            }
            // Only the text after the last underscore is kept, e.g. "a_b_c" becomes "c"; a name
            // without an underscore is kept whole.
            String originalFileName = pictureName;
            if (originalFileName.contains("_")) {
                int dex = originalFileName.lastIndexOf("_");
                originalFileName = originalFileName.substring(dex + 1, originalFileName.length());
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long uploadTime = new Date().getTime();
            // One uploadTime feeds both the file name and the stored upload time, giving names
            // shaped like yyyyMMdd_HHmmss_c.png.
            String saveFileName = format.format(uploadTime) + "_" + originalFileName + ".png";
            // The download name combines the project folder with the timestamped file name. The
            // composite picture takes this value; each PictureMatrix row keeps its own picture's.
            String OSSPath = projectName + "/" + saveFileName;
            // This id is written both as each matrix row's compositePictureId and as the new
            // composite picture's floorPlanPictureId, which links the rows to the picture.
            long comPicId = System.currentTimeMillis();
            List<PictureMatrix> pictureMatrices = new ArrayList<>();
            for (CustomBitmap customBitmap : customBitmaps) {
                PictureMatrix pictureMatrix = new PictureMatrix();
                pictureMatrix.setCompositePictureId(comPicId);

                // A null lookup or any other exception inside create ends the Observable in the
                // error branch below, which only logs the message and hides loading.
                pictureMatrix.setDownloadName(dbService.getFloorPlanPictureByFloorId(customBitmap.floorPicId).getDownloadName());
                pictureMatrix.setSaveFileName(customBitmap.originalFileName);
                pictureMatrix.setProjectName(projectName);
                pictureMatrix.setFloorPlanPictureId(customBitmap.floorPicId);

                // Matrix.getValues fills nine slots; only the six affine ones (0 to 5) are stored,
                // as strings. For example, a pure translation by (100, 50) stores MSCALE_X "1.0",
                // MTRANS_X "100.0" and MTRANS_Y "50.0". getMatrix reads this JSON back and
                // restores the last row as 0, 0, 1.
                float[] values = new float[9];

                customBitmap.leftTopMatrix.getValues(values);
                JSONObject leftTopMatrixObject = new JSONObject();
                leftTopMatrixObject.put("MSCALE_X", values[0] + "");
                leftTopMatrixObject.put("MSKEW_X", values[1] + "");
                leftTopMatrixObject.put("MTRANS_X", values[2] + "");
                leftTopMatrixObject.put("MSKEW_Y", values[3] + "");
                leftTopMatrixObject.put("MSCALE_Y", values[4] + "");
                leftTopMatrixObject.put("MTRANS_Y", values[5] + "");

                pictureMatrix.setLeftTopMatrix(leftTopMatrixObject.toString());
                KLog.e("DragPresenter:" + leftTopMatrixObject.toString());

                pictureMatrices.add(pictureMatrix);
            }
            // All matrix rows are saved in one call, before the PNG and the composite picture row
            // are written.
            dbService.savePictureMatrixList(pictureMatrices);

            //保存图片
            GetFileImg.creatFile(projectName, "merge");
            // The composite PNG goes to PROJECT_PATH/<projectName>/merge/<saveFileName>.
            String bitpath = GetFileImg.PROJECT_PATH + projectName + "/" +
                    "merge" +
                    "/" + saveFileName;
            PicUtils.saveBitmapToFile(bitmap, bitpath);

            //保存 floorPlanPicture
            FloorPlanPicture floorPlanPicture = new FloorPlanPicture();
            // Marking it complete keeps it out of getAlbumPictureList, which lists only incomplete
            // pictures.
            floorPlanPicture.complete = true;
            floorPlanPicture.floorPlanPictureId = comPicId;
            // Measured on disk after the write; File.length returns 0 if no file exists at that
            // path.
            floorPlanPicture.fileSize = new File(bitpath).length();
            KLog.e("fileSize:" + floorPlanPicture.fileSize);

            // projectIdValue was parsed before any write, so a non-numeric id fails the Observable
            // before the matrix rows are saved.
            floorPlanPicture.projectId = projectIdValue;
            floorPlanPicture.projectName = projectName;
            floorPlanPicture.originalFileName = originalFileName;
            // mConstant stays null if deserialization failed in the constructor; that case is
            // rejected before any write above.
            floorPlanPicture.uploaderId = mConstant.userId;
            floorPlanPicture.uploaderName = mConstant.userName;
            floorPlanPicture.uploadTime = uploadTime;
            // Stored with its unit, e.g. a pxMeter of 50 becomes "50px/m".
            floorPlanPicture.pxEachMeter = pxMeter + "px/m";
            floorPlanPicture.width = bitmap.getWidth();
            floorPlanPicture.height = bitmap.getHeight();

            floorPlanPicture.downloadName = OSSPath;
            floorPlanPicture.saveFileName = saveFileName;
            KLog.e("save:" + floorPlanPicture.saveFileName);
            floorPlanPicture.filePath = bitpath;
            floorPlanPicture.isLocal = true;
            floorPlanPicture.firstMerge = true;
            dbService.saveFloorPlanPicture(floorPlanPicture);
            // Reached only after every write above succeeds; an earlier exception skips this
            // event.
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
            // Emits a single item and never completes; the success branch reacts to that item.
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.hideLoading();
                    // The caller's bitmap is recycled only on success, on the main thread, so it
                    // must not be drawn after this. On error it is left alone.
                    bitmap.recycle();

                    mRootView.isMerge("local");
                }, throwable -> {
                    KLog.e("DragPresenter:" + throwable.getMessage());
                    mRootView.hideLoading();
                });
    }

    /**
     * 保存本地数据
     */
    private void saveNewStands(int floorPicId) {

        // Each stand gets a fresh UUID shared by its copied theta rows, copied faro rows and the
        // new stand row, so the copies link to one another while the original rows stay unchanged.
        // The ADD event is posted once after the loop, even if stands is empty.
        for (StandingEntity stand : stands) {
            String uuid = getUUID();
            saveTheta(stand.getStandingPositionUUID(), uuid, floorPicId);
            saveFaro(stand.getStandingPositionUUID(), uuid, floorPicId);
            addLocalStandingPosition(stand, floorPicId, uuid);
        }
        EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
    }

    /**
     * Copies every theta image row stored under oldUuid into a new row that carries newUuid and
     * floorPicId. All other listed fields, including the old standingPositionId, are carried over.
     */
    private void saveTheta(String oldUuid, String newUuid, int floorPicId) {
        List<ImageRow> thetas = mThetaDao.findLocationAllByUUID(oldUuid);
        KLog.e(thetas.size());
        for (ImageRow img : thetas) {
            // The copy is built from an empty obtained Parcel and then filled field by field.
            ImageRow imageRow = new ImageRow(Parcel.obtain());
            imageRow.setStandingPositionUUID(newUuid);

            imageRow.setProjectId(img.getProjectId());
            imageRow.setLocationId(img.getLocationId());
            imageRow.setUpload(img.isUpload());
            imageRow.setDownloadName(img.getDownloadName());

            imageRow.setCaptureDate(img.getCaptureDate());
            imageRow.setCreateTime(img.getCreateTime());
            imageRow.setExposure(img.getExposure());
            imageRow.setFileId(img.getFileId());
            imageRow.setFileName(img.getFileName());
            imageRow.setOriginalFileName(img.getOriginalFileName());
            imageRow.setFilePath(img.getFilePath());

            imageRow.setFloorPlanPictureId(floorPicId);

            imageRow.setHdr(img.isHdr());
            imageRow.setIso(img.getIso());
            imageRow.setShutter(img.getShutter());
            imageRow.setUploaderId(img.getUploaderId());
            imageRow.setUploaderName(img.getUploaderName());
            imageRow.setStandingPositionId(img.getStandingPositionId());
            mThetaDao.saveTheta(imageRow);
        }
    }

    /**
     * Same copy pattern as saveTheta for faro rows: newUuid and floorPicId are replaced, and the
     * listed fields are carried over from the source row.
     */
    private void saveFaro(String oldUuid, String newUuid, int floorPicId) {
        List<FaroEntity> faros = mFaroDao.findFaroByUUID(oldUuid);
        KLog.e(faros.size());
        for (FaroEntity faro : faros) {
            FaroEntity faroEntity = new FaroEntity();
            faroEntity.setStandingPositionUUID(newUuid);
            faroEntity.setFloorPlanPictureId(floorPicId);

            faroEntity.setStandingPositionId(faro.getStandingPositionId());
            faroEntity.setUploaderId(faro.getUploaderId());

            faroEntity.setUploaderName(faro.getUploaderName());
            faroEntity.setFileName(faro.getFileName());
            faroEntity.setFilePath(faro.getFilePath());
            faroEntity.setZipPath(faro.getZipPath());
            faroEntity.setProjectName(faro.getProjectName());

            faroEntity.setFileNameUpload(faro.getIsFileNameUpload());
            faroEntity.setCreateTime(faro.getCreateTime());
            faroEntity.setProjectId(faro.getProjectId());

            mFaroDao.saveFaro(faroEntity);
        }
    }

    /**
     * 数据库添加本地站位点
     */
    public void addLocalStandingPosition(StandingEntity pointEntity, int floorPicId, String uuid) {

        // A null entity is ignored with no insert.
        if (pointEntity == null) {
            return;
        }
        // (-1, -1) acts as "no position" and is replaced by (48, 88). The caller's entity is
        // changed too, not only the copy.
        if (pointEntity.getPointX() == -1 && pointEntity.getPointY() == -1) {
            pointEntity.setPointX(48);
            pointEntity.setPointY(88);
        }
        // Inserted as a new local-only row under the new uuid, with albumUUID keeping the source
        // stand's UUID as a link back to it.
        StandingEntity standEn = new StandingEntity();
        standEn.setStandingPositionCreateTime(pointEntity.getStandingPositionCreateTime());
        standEn.setStandingPositionUUID(uuid);
        standEn.setPointX(pointEntity.getPointX());
        standEn.setPointY(pointEntity.getPointY());
        standEn.setPicX(pointEntity.getPicX());
        standEn.setPicY(pointEntity.getPicY());
        standEn.setFloorPlanPictureId((long) floorPicId);

        standEn.setUploaderId(pointEntity.getUploaderId());
        standEn.setUploaderName(pointEntity.getUploaderName());
        standEn.setProjectName(pointEntity.getProjectName());
        standEn.setProjectId(pointEntity.getProjectId());
        standEn.setIsLocalOnly(true);
        standEn.setAlbumUUID(pointEntity.getStandingPositionUUID());

        mStandingsDao.insertStand(standEn);
    }

    /**
     * @return 获取随机的UUID
     */
    private String getUUID() {
        // A 32-character hex string, because the four hyphens are removed.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Disposed in onDestroy when it is set.
     */
    private Disposable mDisposable;

    @NonNull
    private Matrix getMatrix(Gson gson, float[] values, String matrixString) {
        Matrix matrix = new Matrix();
        MatrixValues matrixValues = gson.fromJson(matrixString, MatrixValues.class);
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
     * Negates both skews and recomputes the translation as the negated transposed rotation applied
     * to (MTRANS_X, MTRANS_Y). The result equals the inverse only when the 2x2 part is a pure
     * rotation, with no scaling. For example, a translation (10, 20) with scale 1 and no skew
     * gives MTRANS_X -(10*1 + 20*0) = -10 and MTRANS_Y -(10*0 + 20*1) = -20.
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

        values[2] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[0] +
                Float.parseFloat(matrixValues.MTRANS_Y) * values[1]);
        values[5] = -(Float.parseFloat(matrixValues.MTRANS_X) * values[3] +
                Float.parseFloat(matrixValues.MTRANS_Y) * values[4]);
        matrix.setValues(values);
        return matrix;
    }

    public void setBitList(List<FloorPlanPicture> bits) {
        // Must be set before the first getAlbumPictureList build, because that loop iterates this
        // list.
        this.pictureMatrixList = bits;
    }

    public void getAlbumPictureList(long projectId, Context mContext) {
        // The first call caches the view; later calls reuse it whatever projectId or context they
        // pass.
        if (albumPictureList != null) {
            mRootView.showAlbumPictureList(frameLayout);
        } else {
            frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_picture_scroll, null);
            LinearLayout llContainer = frameLayout.findViewById(R.id.ll_container);
            albumPictureList = new ArrayList<>();
            checkBoxListList = new ArrayList<>();
            List<FloorPlanPicture> pictureList = dbService.getFloorPlanPictureListByProjectId(projectId);
            for (FloorPlanPicture picture : pictureList) {
                // Only incomplete pictures are listed, which excludes composites saved by
                // saveLocal.
                if (!picture.complete) {
                    FrameLayout view = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_picture_check, null);
                    ImageView imageView = view.findViewById(R.id.iv_pic);
                    CheckBox checkBox = view.findViewById(R.id.cb_check);
                    TextView tvPicName = view.findViewById(R.id.tv_pic_name);
                    tvPicName.setText(picture.originalFileName);
                    Glide.with(mContext).load(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/album/" +
                            picture.getSaveFileName()).into(imageView);

                    // A box starts checked, with the selector border, when its picture id appears
                    // in the placed list.
                    for (FloorPlanPicture pictureMatrix : pictureMatrixList) {
                        if (Objects.equals(picture.floorPlanPictureId, pictureMatrix.getFloorPlanPictureId())) {
                            checkBox.setChecked(true);
                            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_border_selector));
                        }

                    }

                    // These sizes and margins are raw pixels, e.g. a 250x250 image inside a
                    // 300x300 cell.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(250, 250);
                    layoutParams.setMargins(40, 40, 40, 40);
                    // setElevation exists only from API 21, so older devices skip it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        imageView.setElevation(25);
                    }
                    imageView.setLayoutParams(layoutParams);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(300, 300);
                    lp.setMargins(40, 20, 40, 20);
                    view.setLayoutParams(lp);
                    llContainer.setPadding(20, 20, 20, 20);
                    llContainer.addView(view);
                    // Added to both lists in the same step, which keeps album index i paired with
                    // checkbox i.
                    albumPictureList.add(picture);
                    checkBoxListList.add(checkBox);
                }
            }
            mRootView.showAlbumPictureList(frameLayout);
        }
    }

    public boolean removePictureMatrix(int picIndex) {
        // With no box checked it returns false and removes nothing. Otherwise it asks the view to
        // remove the picture at picIndex, whether or not that picture's own box is checked.
        int checkCount = 0;
        for (CheckBox checkBox : checkBoxListList) {
            if (checkBox.isChecked()) {
                checkCount += 1;
            }
        }
        if (checkCount == 0) {
            return false;
        } else {
            FloorPlanPicture floorPlanPicture = albumPictureList.get(picIndex);
            mRootView.removePictureMatrix(floorPlanPicture);
        }
        return true;
    }

    public int getPicIndex(CustomBitmap bit) {
        // Linear search by floorPlanPictureId; it returns -1 when the bitmap's picture is not in
        // the album list.
        for (int i = 0; i < albumPictureList.size(); i++) {
            if (Objects.equals(albumPictureList.get(i).getFloorPlanPictureId(), bit.floorPicId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取图片数据
     */
    private void imgData(final int id, final Bitmap resource, FloorPlanPicture picturesBean) {
        // The corner matrices are offset to the picture's original size, e.g. 800x600 puts the
        // right-top corner at (800, 0), right-bottom at (800, 600) and left-bottom at (0, 600).
        // leftTopMatrix gets no translation. scaleW and scaleH truncate to int.
        final CustomBitmap customBitmap = new CustomBitmap(resource);
        customBitmap.setId(id);
        customBitmap.scaleW = (int) picturesBean.getWidth();
        customBitmap.scaleH = (int) picturesBean.getHeight();

        customBitmap.originWidth = picturesBean.getWidth();
        customBitmap.originHeight = picturesBean.getHeight();

        customBitmap.rightTopMatrix.postTranslate(picturesBean.getWidth(), 0);
        customBitmap.rightBottomMatrix.postTranslate(picturesBean.getWidth(), picturesBean.getHeight());
        customBitmap.leftBottomMatrix.postTranslate(0, picturesBean.getHeight());
        customBitmap.floorPicId = picturesBean.floorPlanPictureId;
        mRootView.addPictureMatrixBitmap(customBitmap);
    }

    public void getPictureMatrix(int picIndex) {
        // Loads the album file for the picture at picIndex from PROJECT_PATH/<project>/album/,
        // records its px-per-meter, and passes the bitmap to imgData.
        FloorPlanPicture picturesBean = albumPictureList.get(picIndex);
        final long id = picturesBean.getFloorPlanPictureId();
        String name = picturesBean.getSaveFileName();
        pxEachMeter = picturesBean.getPxEachMeter();
        String filePath = GetFileImg.PROJECT_PATH + picturesBean.getProjectName() + "/album/" + name;
        Bitmap resource = ImageDispose.getDiskBitmap(filePath);

        imgData((int) id, resource, picturesBean);
    }

    public long getPicId(int picIndex) {
        return (long) albumPictureList.get(picIndex).floorPlanPictureId;
    }


    @Override
    public void onDestroy() {
        // Drops the injected references, disposes any pending subscription, and then requests a
        // garbage collection.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        System.gc();

    }

    public String getPictureName(long projectId) {
        // Suggests the next name from the first complete picture returned. With none, it returns
        // "平面图-1".
        List<FloorPlanPicture> pictures = dbService.getCompletePictureByProjectId(projectId);
        if (pictures.size() == 0) {
            return "平面图-1";
        } else {
            FloorPlanPicture floorPlanPicture = pictures.get(0);
            String originalFileName = floorPlanPicture.originalFileName;
            // "[0-9]*" also matches the empty string, so an empty name reaches parseInt and throws
            // NumberFormatException. An all-digit name such as "12" becomes "13".
            Pattern pattern = Pattern.compile("[0-9]*");
            if (pattern.matcher(originalFileName).matches()){
                return "" + (Integer.parseInt(originalFileName) + 1);
            }else {
                int index;
                // Walks backward past the trailing digits, so index ends at the first digit of the
                // final number, or at the length if the name has none.
                for (index = originalFileName.length(); index > 0; index--) {
                    int chr = originalFileName.charAt(index - 1);
                    if (chr < '0' || chr > '9') {
                        break;
                    }
                }

                String prefix = originalFileName.substring(0, index);
                String number = originalFileName.substring(index);
                KLog.e(TAG, "getPictureName: " + prefix + " " + number);
                if (!prefix.endsWith("-")) {
                    prefix += '-';
                }

                // "Floor3" becomes "Floor-4", and "Lobby", with no trailing digits, becomes
                // "Lobby-1". A trailing number too large for int makes parseInt throw.
                return prefix + (index == originalFileName.length() ? 1 : Integer.parseInt(number) + 1);
            }
        }
    }
}
