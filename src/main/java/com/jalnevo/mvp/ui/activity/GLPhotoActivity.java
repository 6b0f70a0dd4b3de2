/*
 * Displays a photo as a texture in mGLPhotoView, taken either from a local file path (type
 * DEVICE_INTO) or from an ImageRow thumbnail while LoadPhotoTask fetches the full image. Callers
 * launch it through the static startActivityForResult, which packs every argument into intent
 * extras and stores isResult in a static field; initData reads them back. When loading ends,
 * loadFinish swaps in the loaded texture and, while isResult is true, saves the ImageRow with
 * project, position and capture settings through mThetaDao on an io thread. The retake button
 * confirms, then runs DeleteObjectTask on the file id, and deleteFinish removes the local file and
 * database row before finishing.
 */
package com.jalnevo.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.GLPhotoView;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.model.Photo;
import com.jalnevo.model.RotateInertia;
import com.jalnevo.task.DeleteObjectTask;
import com.jalnevo.task.LoadPhotoTask;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GLPhotoActivity extends BaseActivity implements LoadPhotoTask.LoadPhotoListener, DeleteObjectTask.DeleteListener {
    @BindView(R.id.photo_image)
    GLPhotoView mGLPhotoView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_retake)
    TextView reTake;
    private static final String FILE_PATH_ = "FILE_PATH";

    /**
     * Starts as the texture built from the disk bitmap or the thumbnail and is replaced by the
     * loaded Photo in loadFinish; onResume re-applies it and onDestroy recycles its bitmap.
     */
    private Photo mTexture = null;
    private LoadPhotoTask mLoadPhotoTask = null;
    private RotateInertia mRotateInertia = RotateInertia.INERTIA_0;
    private DeleteObjectTask deleteTask;
    /**
     * Static so that the value set by startActivityForResult before the activity exists reaches
     * the new instance; it is shared by every instance, so each launch overwrites it. It decides
     * the result code on back and whether a loaded photo is saved.
     */
    private static boolean isResult;
    private static final String MENU = "MENU", DOWNLOAD = "DOWNLOAD", OBJECT_ID = "OBJECT_ID";
    private static final String OBJECT_IMG = "OBJECT_IMG", THETA_VERSION = "THETA_VERSION";
    /**
     * Local path of the full image: set in initData from the project folder and idStr, then
     * overwritten with the path LoadPhotoTask reports; saveImgDatas stores it and deleteFinish
     * deletes it.
     */
    private String file;
    private Bitmap bitmap;
    private boolean menuShow;
    private String thetaVersion;
    private ProgressDialog mProgressDialog;
    /**
     * The caller receives REQUEST_REFRESH_LIST when isResult was true and REQUEST_NOT_REFRESH_LIST
     * otherwise.
     */
    public static final int REQUEST_REFRESH_LIST = 100;
    public static final int REQUEST_NOT_REFRESH_LIST = 101;
    public static final String IMG_DATA = "IMG_DATA";
    private String projectName;
    private long projectId;
    private String thetaHeader;
    private String standingPositionUUID;
    private long floorPlanPictureId;
    private long locationId;
    private ImageRow imageRow;
    private ThetaDao mThetaDao;
    private Constant mConstant;
    private boolean isDown;

    /**
     * Capture settings read by index in saveImgDatas as iso, shutter, exposure and mode, so when
     * not null it must hold at least four entries.
     */
    private ArrayList<String> setList;
    /**
     * File name used for the title, the local file path and the saved row; stays empty in the
     * DEVICE_INTO branch.
     */
    private String idStr = "";
    private FaroDao mFaroDao;
    private String faroName = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_glphoto;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (BaseUrl.APP_STATUS != 1) BaseUrl.changeNet(this);
        initData();
        mThetaDao = new ThetaDao();
        // On failure mConstant stays null, and saveImgDatas then fails inside the Observable,
        // where the error handler only logs it.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initData() {

        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        isDown = intent.getBooleanExtra(DOWNLOAD, false);
        menuShow = intent.getBooleanExtra(MENU, false);
        String path = intent.getStringExtra(FILE_PATH_);
        thetaVersion = intent.getStringExtra(THETA_VERSION);
        // Any type other than DEVICE_INTO, including the default 0 and CAMERA_INTO, takes the
        // ImageRow branch, which requires the "bundle" extra with a non-null ImageRow.
        int type = intent.getIntExtra("type", 0);
        thetaHeader = intent.getStringExtra("thetaHeader");
        standingPositionUUID = intent.getStringExtra("standingPositionUUID");
        locationId = intent.getLongExtra("locationId", 0);
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", 0);
        projectName = intent.getStringExtra("projectName");
        projectId = intent.getLongExtra("projectId", 0);
        setList = intent.getStringArrayListExtra("setList");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        String imgId;
        if (type == DEVICE_INTO) {
            imgId = intent.getStringExtra(OBJECT_ID);
            setTitle(getString(R.string.standing_camera) + "\n\n\n" + imgId);
            // Loads the image from the passed file path; no task is started for this branch, so
            // this bitmap stays on screen.
            bitmap = ImageDispose.getDiskBitmap(path, true);
        } else {
            mFaroDao = new FaroDao();
            // Only the first matching entity is used; with none, faroName stays empty and the name
            // is derived from the file id instead.
            List<FaroEntity> faros = mFaroDao.findFaroByUUID(standingPositionUUID);
            if (faros.size() > 0)
                faroName = faros.get(0).getOriginalFileName();

            Bundle mBundle = intent.getBundleExtra("bundle");
            imageRow = mBundle.getParcelable(OBJECT_IMG);
            imgId = imageRow.getFileId();

            if (!faroName.isEmpty()) {
                // The original name keeps its stem and gets JPG in place of fls, so scan01.fls
                // yields a name ending in scan01.JPG.
                idStr = "THETA_" + faroName.replace("fls", "JPG");
            } else {
                // Ids longer than 21 characters keep only the part after the last slash, e.g.
                // dir/subdir/IMG_0001.JPG (23 characters) becomes IMG_0001.JPG; shorter ids only
                // drop the literal folder prefix.
                if (imgId.length() > 21) {
                    idStr = imgId.substring(imgId.lastIndexOf("/") + 1, imgId.length()); //THETA_160919_0090.JPG  ,  100RICOH/R0019432.JPG
                } else {
                    idStr = imgId.replace("100RICOH/", "");
                }
            }

            setTitle(getString(R.string.connection_camera) + "\n\n\n" + idStr);
            // The stored thumbnail is shown until LoadPhotoTask delivers the full photo to
            // loadFinish.
            bitmap = ImageDispose.byteToBitmap(imageRow.getThumbnail());
        }


        mTexture = new Photo(bitmap);
        mGLPhotoView.setTexture(mTexture);
        mGLPhotoView.setmRotateInertia(mRotateInertia);
        ProgressBar mProgressBar = findViewById(R.id.loading_photo_progress_bar);
        // Only the ImageRow branch fetches the full image; the task reports back through
        // loadFinish with this activity as listener.
        if (type != DEVICE_INTO) {
            file = GetFileImg.PROJECT_PATH + projectName + "/thetas/" + idStr;

            mLoadPhotoTask = new LoadPhotoTask(imgId, this, thetaVersion, projectName, idStr, thetaHeader);
            mLoadPhotoTask.execute();
        }
        // The retake button stays hidden unless the caller passed showMenu as true.
        if (menuShow) reTake.setVisibility(View.VISIBLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_DATA is sent only when the caller asked for a refreshed list; otherwise
                // finish leaves the default result.
                if (isResult) setResult(RESULT_DATA);
                finish();
            }
        });
    }

    /**
     * Completes imageRow with project, position, uploader, capture time and settings, then saves
     * it through mThetaDao on an io thread; the toast with the saved path runs on the main thread,
     * and bindToLifecycle ends the subscription with the activity.
     */
    private void saveImgDatas() {
        Observable.create(e -> {
            imageRow.setProjectId(projectId);
            imageRow.setStandingPositionUUID(standingPositionUUID);
            // The cast keeps only the low 32 bits, so a locationId above Integer.MAX_VALUE is
            // stored here as a different int.
            imageRow.setStandingPositionId((int) locationId);
            imageRow.setLocationId(locationId);
            imageRow.setFloorPlanPictureId(floorPlanPictureId);
            imageRow.setUpload(false);
            imageRow.setUploaderName(mConstant.userName);
            imageRow.setUploaderId(mConstant.userId);
            imageRow.setProjectName(projectName);
            // A 14-digit year-to-second string, while createTime holds epoch milliseconds.
            String time = CustomUtils.getNowTime("yyyyMMddHHmmss");
            imageRow.setCaptureDate(time);
            imageRow.setCreateTime(System.currentTimeMillis());
            KLog.e(setList);
            if (setList != null) {
                imageRow.setIso(setList.get(0));
                imageRow.setShutter(setList.get(1));
                imageRow.setExposure(setList.get(2));
                // HDR is set only when the fourth entry equals "hdr" exactly; a null or any other
                // value clears it.
                if (setList.get(3) != null && setList.get(3).equals("hdr"))
                    imageRow.setHdr(true);
                else
                    imageRow.setHdr(false);
            } else {
                // Without a settings list the three values default to "0" and HDR is set.
                imageRow.setIso("0");
                imageRow.setShutter("0");
                imageRow.setExposure("0");
                imageRow.setHdr(true);
            }//iso  shutter   exposure   mode
            // file is the path from loadFinish at this point, since this method is only called
            // from there.
            imageRow.setFilePath(file);
            imageRow.setFileName(idStr);
            imageRow.setSaveFileName(idStr);
            imageRow.setOriginalFileName(idStr);
            mThetaDao.saveTheta(imageRow);
            e.onNext(1);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(uploadData -> {
                    Toast.makeText(getApplicationContext(), getString(R.string.save_ok) + file, Toast.LENGTH_SHORT).show();
                }, throwable -> KLog.e(throwable));
    }


    /**
     * Releases bitmaps and cancels tasks still running; a task cancelled with AsyncTask.cancel
     * does not deliver its result, so no callback reaches the finished activity.
     */
    @Override
    protected void onDestroy() {
        if (null != mTexture) {
            if (null != mTexture.getPhoto()) {
                mTexture.getPhoto().recycle();
            }
        }
        if (null != mLoadPhotoTask) {
            if (AsyncTask.Status.RUNNING == mLoadPhotoTask.getStatus()) {
                mLoadPhotoTask.cancel(true);
            }
        }
        if (null != deleteTask) {
            if (AsyncTask.Status.RUNNING == deleteTask.getStatus()) {
                deleteTask.cancel(true);
            }
        }
        mGLPhotoView.destroyDrawingCache();
        // Checked with isRecycled so a bitmap already released is not recycled twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_retake)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_retake:
                // The dialog is not cancelable, so the user must pick yes or no; yes starts
                // DeleteObjectTask on the image's file id and the outcome arrives in deleteFinish.
                new android.support.v7.app.AlertDialog.Builder(this).setNegativeButton(R.string.no, null).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTask = new DeleteObjectTask(GLPhotoActivity.this, GLPhotoActivity.this, GLPhotoActivity.this, thetaVersion, thetaHeader);
                        deleteTask.execute(imageRow.getFileId());
                    }
                }).setMessage(R.string.remake_theta).setTitle(R.string.do_you_remake).setCancelable(false).show();
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GL view is resumed with the activity, then the current texture is set again on it.
        mGLPhotoView.onResume();
        KLog.e(mTexture + "  " + mGLPhotoView);
        if (mTexture != null && mGLPhotoView != null)
            mGLPhotoView.setTexture(mTexture);
    }

    @Override
    protected void onPause() {
        // The GL view is paused before the activity itself.
        mGLPhotoView.onPause();
        super.onPause();
    }

    /**
     * Packs all arguments into the intent extras that initData reads back; list may be null, in
     * which case saveImgDatas uses default settings.
     */
    public static void startActivityForResult(Activity activity, int type, ImageRow imageRow, String modelId,
                                              boolean downImg, boolean isResult, boolean showMenu, String filePath,
                                              String standingPositionUUID, long floorPlanPictureId, long locationId, String projectName, long projectId,
                                              String thetaVersion, String thetaHeader, ArrayList<String> list) {
        // Set before the intent is sent, so the new instance sees it as soon as it starts.
        GLPhotoActivity.isResult = isResult;
        int RequestCode;
        if (isResult) {
            RequestCode = REQUEST_REFRESH_LIST;
        } else {
            RequestCode = REQUEST_NOT_REFRESH_LIST;
        }
        Intent intent = new Intent(activity, GLPhotoActivity.class);
        Bundle mBundle = new Bundle();
        // 添加要一起传递的数据
        mBundle.putParcelable(OBJECT_IMG, imageRow);
        intent.putExtra("bundle", mBundle);
        intent.putExtra("type", type);
        intent.putExtra(OBJECT_ID, modelId);
        intent.putExtra(DOWNLOAD, downImg);
        intent.putExtra(MENU, showMenu);
        intent.putExtra(FILE_PATH_, filePath);
        intent.putExtra(THETA_VERSION, thetaVersion);
        intent.putExtra("thetaHeader", thetaHeader);
        intent.putExtra("standingPositionUUID", standingPositionUUID);
        intent.putExtra("floorPlanPictureId", floorPlanPictureId);
        intent.putExtra("locationId", locationId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectId", projectId);
        intent.putStringArrayListExtra("setList", list);
        activity.startActivityForResult(intent, RequestCode);
    }

    /**
     * DEVICE_INTO and RESULT_DATA share the value 20 but are used separately, one as the type
     * extra and one as a result code.
     */
    public static final int CAMERA_INTO = 10;
    public static final int DEVICE_INTO = 20;
    public static final int RESULT_DATA = 20;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isResult true, back returns RESULT_DATA; otherwise the default back handling
        // applies and no result is set here.
        if (keyCode == KeyEvent.KEYCODE_BACK && isResult) {
            setResult(RESULT_DATA);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Replaces the thumbnail texture with the loaded photo and records its path; the save happens
     * only while isResult is true, which deleteFinish clears.
     */
    @Override
    public void loadFinish(Photo photo) {
        mTexture = photo;
        file = photo.getPhotoPath();
        if (mGLPhotoView != null) {
            mGLPhotoView.setTexture(mTexture);
            //数据库删除后不该保存
            if (isResult) saveImgDatas();
        }
    }

    @Override
    public void uploadProgress(int progress) {

    }

    /**
     * Runs after DeleteObjectTask succeeds: removes the local file and the database row, then ends
     * with result code 11, which differs from RESULT_DATA (20); the return value of delete is
     * ignored.
     */
    @Override
    public void deleteFinish() {
        File file1 = new File(file);
        file1.delete();
        mThetaDao.deleteTheta(imageRow);
        isResult = false; //不在此页刷新
        UiUtils.snackbarText(getString(R.string.delete_ok));
        setResult(11);
        finish();
    }
}
