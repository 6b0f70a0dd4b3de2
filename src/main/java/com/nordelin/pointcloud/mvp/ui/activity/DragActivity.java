/*
 * Arranges several floor-plan pictures on a DrawingView and merges them into one saved image.
 * initData reads the gesture preference, takes the picture list from the Intent, and hands that
 * list to the presenter. For each picture it loads the bitmap from the local album folder, or
 * downloads it through OssService, then wraps it in a CustomBitmap with a rectangular outline and
 * adds it to the view. Toolbar actions toggle canvas scaling, nudge pictures with arrow buttons
 * that repeat while held, and open a popup to show or hide pictures. Merging runs combineBitmap on
 * an io thread and then passes the result to the presenter, which reports back through isMerge or
 * uploadError.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.custom.DrawingView;
import com.nordelin.pointcloud.di.component.DaggerDragComponent;
import com.nordelin.pointcloud.di.module.DragModule;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.listen.OSSDownloadCallback;
import com.nordelin.pointcloud.mvp.contract.DragContract;
import com.nordelin.pointcloud.mvp.model.entity.CustomBitmap;
import com.nordelin.pointcloud.mvp.presenter.DragPresenter;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * @Description 合成图
 */

public class DragActivity extends BaseActivity<DragPresenter> implements DragContract.View, DrawingView.PictureListener {

    /**
     * Only ever cleared, through Glide.clear in onDestroy, when it is non-null.
     */
    private SimpleTarget mTarget;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.drawing_view)
    DrawingView mDrawingView;

    @BindView(R.id.tv_canvas)
    TextView canvasTv;

    @Inject
    ScanApi mScanApi;
    @Inject
    ImageLoader mImageLoader;

    /**
     * A new dialog is created on every showDialog call, so this holds only the latest one; it
     * stays null until the first call, which is why hideLoading checks it.
     */
    private ProgressDialog progressDialog;
    private StandingsDao mStandingsDao;
    /**
     * Parcelable list from the "bitmaps" Intent extra. It is passed to the presenter with
     * setBitList and returned by getBitmaps, so popup row indexes and presenter indexes refer to
     * this list's order.
     */
    private List<FloorPlanPicture> mBitmaps; // 图片数据
    /**
     * The repeat subscription of the arrow button currently held. down() disposes the previous one
     * before replacing it, and onDestroy disposes whatever is left.
     */
    private Disposable mDisposable;

    /**
     * Created by showAlbumPictureList and dismissed 300 ms after a checkbox or row in it is
     * tapped.
     */
    PopupWindow popupWindow;

    @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
    Button[] mButtons;
    /**
     * Row container inside the album popup; child i stands for presenter picture index i. It is
     * only assigned once showAlbumPictureList has run.
     */
    private LinearLayout llContainer;
    private String projectName;
    private long projectId;

    int startLeft;
    int startTop;
    int startX;
    int startY;

    /**
     * Starts at 100 and is only ever lowered by initBitmaps to the smallest pixels-per-meter among
     * the pictures. Example: values 80px/m and 120px/m give 80, while pictures that are all above
     * 100 leave it at 100.
     */
    int pxEachMeter = 100; //默认像素

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a DragModule tied to this view, then fills the presenter,
        // mScanApi and mImageLoader fields.
        DaggerDragComponent.builder()
                .appComponent(appComponent)
                .dragModule(new DragModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_draw_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        getGestureSettings();
        // initToolBar must run before initBitmaps because it fills mBitmaps from the Intent, and
        // initBitmaps iterates over that list.
        initToolBar();
        mStandingsDao = new StandingsDao();
        initBitmaps();
        buttonListen();
        mDrawingView.setListener(this);
    }

    private void getGestureSettings() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "3" when the preference is unset. Both "2" and "3" hide the canvas toggle,
        // and any other string keeps DEFAULT mode. Example: "2" selects mode TWO and hides
        // canvasTv.
        String tag = sp.getString("gesture_list_preference", "3");
        CompositePictureActivity.GESTURE_MODE gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
        switch (tag) {
            case "1":
                gestureMode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
                break;
            case "2":
                gestureMode = CompositePictureActivity.GESTURE_MODE.TWO;
                canvasTv.setVisibility(View.GONE);
                break;
            case "3":
                gestureMode = CompositePictureActivity.GESTURE_MODE.THREE;
                canvasTv.setVisibility(View.GONE);
                break;
        }
        mDrawingView.setGestureMode(gestureMode);
        KLog.e(TAG, "getGestureSettings: " + tag);
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        Intent it = getIntent();
        projectName = it.getStringExtra("projectName");
        // Defaults to 0 when the extra is absent. It is later sent as a string to saveLocal and
        // used to fetch the album list and the default picture name.
        projectId = it.getLongExtra("projectId", 0);
        mBitmaps = it.getParcelableArrayListExtra("bitmaps");
        mPresenter.setBitList(mBitmaps);
        setTitle(R.string.synthetic_floor_plan);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 创建Bitmap数据
     */
    public void initBitmaps() {
        showLoading();
        // 获取最小的像素
        for (int i = 0; i < mBitmaps.size(); i++) {
            FloorPlanPicture picturesBean = mBitmaps.get(i);
            // Entries with a null or empty value are skipped. Example: " 75.9px/m " is trimmed,
            // the suffix is removed, and it parses to 75.9, which the int cast truncates to 75.
            // Any other text makes Float.valueOf throw NumberFormatException.
            if (null != picturesBean.getPxEachMeter() && !picturesBean.getPxEachMeter().isEmpty()) {
                String pxText = picturesBean.getPxEachMeter().trim().replace("px/m", "");
                float pxm = Float.valueOf(pxText);
                if (pxm < pxEachMeter) {
                    pxEachMeter = (int) pxm;
                }
            }
        }

        KLog.e("pxEachMeter:" + pxEachMeter);

        // Set before any bitmap is added, so the view already knows the common scale when pictures
        // arrive.
        mDrawingView.setPxEachMeter(pxEachMeter);
        // 初始化图片数据
        for (int i = 0; i < mBitmaps.size(); i++) {
            final FloorPlanPicture picturesBean = mBitmaps.get(i);
            final long id = picturesBean.getFloorPlanPictureId();
            String name = picturesBean.getSaveFileName();
            final String px = picturesBean.getPxEachMeter();
            // Local path: PROJECT_PATH + project name + "/album/" + saved file name. creatFile is
            // called for that project and "album" before the read.
            String filePath = GetFileImg.PROJECT_PATH + picturesBean.getProjectName()
                    + "/album/" + name;
            GetFileImg.creatFile(picturesBean.getProjectName(), "album");
            Bitmap resource = ImageDispose.getDiskBitmap(filePath);
            // A null decode counts as missing: any file left at the path is deleted and the
            // download starts into the same path. Because of continue, downloaded pictures are
            // added later and asynchronously, so their order in the view can differ from mBitmaps.
            if (resource == null) {
                new File(filePath).delete();
                final String bitFileName = name;
                String downName = picturesBean.getDownloadName();
                glideGet(id, downName, picturesBean, filePath, bitFileName, px);
                continue;
            }
            imgData(id, resource, picturesBean, name, px);
        }
        // Set after the loop, which means it can happen before pending downloads have added their
        // pictures.
        mDrawingView.setDao(mStandingsDao);
    }

    private void glideGet(final long id, String downName, final FloorPlanPicture picturesBean, String filePath, final String bitFileName, final String px) {
        // The downloaded file is decoded on the callback's thread, and imgData is then posted to
        // the UI thread because it changes mDrawingView.
        OssService.getInstance().asyncGetImage(downName, filePath, new OSSDownloadCallback() {
            @Override
            public void onSuccess(String fileLocalPatch) {
                final Bitmap resource = ImageDispose.getDiskBitmap(fileLocalPatch);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgData(id, resource, picturesBean, bitFileName, px);

                    }
                });
            }

            @Override
            public void onFailure(String info) {
                // On failure the picture is never added to the view; only a message and a log
                // entry are produced.
                showMessage(getString(R.string.get_err_out));
                Log.e(TAG, "onFailure: " + info);
            }
        });
    }

    /**
     * 封装Bitmap数据
     *
     * @param resource
     * @param picturesBean
     * @param bitFileName
     */
    private void imgData(long id, final Bitmap resource, FloorPlanPicture picturesBean,
                         String bitFileName, String px) {
        // Wraps the bitmap at its stored width and height rather than its pixel size. The three
        // corner matrices are moved to their corners, and the outline path runs
        // (0,0)→(w,0)→(w,h)→(0,h). Example: w=400 and h=300 put the right-bottom corner at
        // (400,300), and scaleW/scaleH are int truncations of those values.
        CustomBitmap customBitmap = new CustomBitmap(resource);
        customBitmap.setId(id);
        customBitmap.originalFileName = bitFileName;
        customBitmap.scaleW = (int) picturesBean.getWidth();
        customBitmap.scaleH = (int) picturesBean.getHeight();

        customBitmap.rightTopMatrix.postTranslate(picturesBean.getWidth(), 0);
        customBitmap.rightBottomMatrix.postTranslate(picturesBean.getWidth(), picturesBean.getHeight());
        customBitmap.leftBottomMatrix.postTranslate(0, picturesBean.getHeight());

        // 创建路径
        customBitmap.path.reset();
        customBitmap.path.moveTo(0, 0);
        customBitmap.leftTopPoint = new PointF(0, 0);
        customBitmap.path.lineTo(picturesBean.getWidth(), 0);
        customBitmap.rightTopPoint = new PointF(picturesBean.getWidth(), 0);
        customBitmap.path.lineTo(picturesBean.getWidth(), picturesBean.getHeight());
        customBitmap.rightBottomPoint = new PointF(picturesBean.getWidth(), picturesBean.getHeight());
        customBitmap.path.lineTo(0, picturesBean.getHeight());
        customBitmap.leftBottomPoint = new PointF(0, picturesBean.getHeight());
        customBitmap.path.close();
        customBitmap.originWidth = picturesBean.getWidth();
        customBitmap.originHeight = picturesBean.getHeight();
        customBitmap.floorPicId = picturesBean.getFloorPlanPictureId();
        customBitmap.px = px;

        mDrawingView.addBitmap(customBitmap);
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar back arrow and the system back key reach this. The screen only closes
        // on the positive button, and Cancel has no listener, so it just closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(DragActivity.this)
                .setTitle(R.string.tip).setMessage(R.string.not_upload_is_out)
                .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DragActivity.super.onBackPressed();
                    }
                }).setNegativeButton(R.string.cancel,null).show();
    }

    @Override
    public void addRemoveLinkBit(CustomBitmap bitmap) {
        // 获取图片对应的索引
        int index = mPresenter.getPicIndex(bitmap);
        KLog.e("index:" + index);
        if (index != -1) {
            llContainer.getChildAt(index).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
        } else {
            KLog.e("index=-1");
        }
    }


    @OnClick({R.id.tv_montage, R.id.tv_canvas, R.id.tv_addPicture,
            R.id.up_button, R.id.right_button, R.id.left_button, R.id.down_button})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.tv_montage:
                showConfirmDialog();
                break;
            case R.id.tv_canvas:

                // Toggles scale mode on the view. The label turns accent-coloured while scaling is
                // on and white while it is off.
                if (mDrawingView.isScale()) {
                    mDrawingView.setScale(false);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    mDrawingView.setScale(true);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                }
                break;
            case R.id.tv_addPicture:
                // The presenter builds the popup content and calls back showAlbumPictureList.
                mPresenter.getAlbumPictureList(projectId,DragActivity.this);
                break;
            case R.id.up_button:
                mDrawingView.setOffset(DrawingView.TYPE.UP);
                break;
            case R.id.right_button:
                mDrawingView.setOffset(DrawingView.TYPE.RIGHT);
                break;
            case R.id.left_button:
                mDrawingView.setOffset(DrawingView.TYPE.LEFT);
                break;
            case R.id.down_button:
                mDrawingView.setOffset(DrawingView.TYPE.DOWN);
                break;
        }
    }

    private void buttonListen() {
        mButtons[0].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Holding a button repeats the nudge: after 100 ms, then every 50 ms until
                // release. mDisposable is always set by down() before ACTION_UP can arrive, and
                // ACTION_CANCEL stops the repeat like ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.UP);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });
        mButtons[1].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.LEFT);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });
        mButtons[2].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.RIGHT);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });
        mButtons[3].setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down(DrawingView.TYPE.DOWN);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mDisposable.dispose();
                }
                return true;
            }
        });
    }

    /**
     * Disposing first ensures only one repeat stream runs at a time. The interval fires first at
     * 100 ms and then every 50 ms, so holding for 300 ms gives ticks at 100, 150, 200, 250 and
     * 300, which is five nudges. Ticks are observed on the main thread because setOffset changes
     * the view, and bindToLifecycle ends the stream with the activity.
     */
    private void down(final DrawingView.TYPE type) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = Flowable.interval(100, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        mDrawingView.setOffset(type);
                    }
                });
    }

    private void showConfirmDialog() {
        // The input is prefilled with the presenter's suggested name, and the false argument
        // disallows empty input, so the positive button needs a name.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.picture_name)
                .input(getString(R.string.picture_name_input), mPresenter.getPictureName(projectId), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive((dialog1, which) -> {
                    // combineBitmap runs on an io thread and stores its result in mergeBitmap; the
                    // subscriber then reads it on the main thread. Only the error path hides the
                    // progress dialog here, while the success path leaves it open during
                    // saveLocal.
                    showDialog(getString(R.string.being_synthesized));
                    Observable.create(e -> {
                        mergeBitmap = mDrawingView.combineBitmap();
                        e.onNext(1);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(o -> {
                                String pictureName = dialog1.getInputEditText().getText() + "";
                                mPresenter.saveLocal(mergeBitmap, pictureName, projectId + "", projectName, pxEachMeter, mDrawingView.getDrawStands(), mDrawingView.getCustomBitmaps());
                            }, throwable -> {
                                throwable.printStackTrace();
                                KLog.e(throwable);
                                hideLoading();
                            });
                })
                .show();
        // Keeps the soft keyboard hidden when the name dialog first appears.
        materialDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void changeMsg(String msg) {
        // Updates the progress text of the dialog opened by showDialog while a save is running.
        progressDialog.setMessage(msg);
    }

    @Override
    public List<FloorPlanPicture> getBitmaps() {
        return mBitmaps;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (mTarget != null) {
            Glide.clear(mTarget);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void isMerge(String isMerge) {
        // The string "merge" returns MERGE_OK and any other value returns MERGE_LOCAL_OK to the
        // caller; the screen then finishes either way.
        if (isMerge.equals("merge")) {
            setResult(ProjectActivity.MERGE_OK);
        } else {
            setResult(ProjectActivity.MERGE_LOCAL_OK);
        }
        killMyself();
    }

    @Override
    public void uploadError() {
        // Frees the merged image's pixels and clears the field, but keeps the screen open so the
        // user can retry.
        if (mergeBitmap != null) {
            mergeBitmap.recycle();
        }
        mergeBitmap = null;
    }

    /**
     * Written on an io thread in showConfirmDialog and read afterwards on the main thread when the
     * save begins.
     */
    Bitmap mergeBitmap;

    @Override
    public void showDialog(String msg) {
        // The dialog is indeterminate and not cancelable by the user, so only hideLoading or
        // isMerge ends it.
        progressDialog = ProgressDialog.show(this, "", msg, true, false, null);
    }

    private void changeDialog(String msg) {
        // Only updates the text while a dialog exists and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        }
    }


    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter tie its streams to this activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void showAlbumPictureList(FrameLayout frameLayout) {
        // Popup 380 px tall with focus, shown under the toolbar; its rows are looked up only after
        // it is shown.
        popupWindow = new PopupWindow(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, 380, true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffeeeeee));    //   设置背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(50);   //    设置阴影
        }

        popupWindow.showAsDropDown(mToolbar);
        llContainer = frameLayout.findViewById(R.id.ll_container);

        for (int i = 0; i < llContainer.getChildCount(); i++) {
            final int picIndex = i;
            CheckBox checkBox = llContainer.getChildAt(i).findViewById(R.id.cb_check);
            final CheckBox finalCheckBox = checkBox;
            // Unchecking asks the presenter to remove the picture. When removal is refused, the
            // box is re-checked and a tip is shown. Checking adds the picture back and marks the
            // row selected.
            checkBox.setOnClickListener(v1 -> {
                KLog.e("check Listener:" + finalCheckBox.isChecked());
                if (!finalCheckBox.isChecked()) {
                    boolean success = mPresenter.removePictureMatrix(picIndex);
                    if (success) {
                        llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                    } else {
                        finalCheckBox.setChecked(true);
                        showMessage(getString(R.string.select_picture_tip));
                    }

                } else {
                    mPresenter.getPictureMatrix(picIndex);
                    //恢复显示
                    llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                }

                Flowable.timer(300,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> popupWindow.dismiss());
            });

            // Tapping a row that is already checked selects it for linking, unless it already has
            // the selected border. That means resetting the other rows and calling removeLinkBit
            // with its id. Tapping an unchecked row first adds the picture and checks its box.
            llContainer.getChildAt(i).setOnClickListener(view -> {
                if (finalCheckBox.isChecked()) {
                    // Drawables are compared through their ConstantState, which tells whether the
                    // row already shows the bg_border resource.
                    if (!llContainer.getChildAt(picIndex).getBackground().getConstantState()
                            .equals(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border).getConstantState())) {
                        llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                        // 设置连接状态
                        mDrawingView.removeLinkBit(mPresenter.getPicId(picIndex));
                        for (int m = 0; m < llContainer.getChildCount(); m++) {
                            if (m != picIndex) {
                                llContainer.getChildAt(m).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                            }
                        }
                    }
                } else {
                    mPresenter.getPictureMatrix(picIndex);
                    finalCheckBox.setChecked(true);
                    // 选中状态效果
                    llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                    for (int m = 0; m < llContainer.getChildCount(); m++) {
                        if (m != picIndex) {
                            llContainer.getChildAt(m).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                        }
                    }

                }
                // 300 毫秒后关闭弹窗
                Flowable.timer(300,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> popupWindow.dismiss());
            });

        }
    }

    @Override
    public void removePictureMatrix(FloorPlanPicture floorPlanPicture) {
        // Removes the picture from the view by its floorPlanPictureId.
        mDrawingView.removePictureMatrixBitmap(floorPlanPicture.floorPlanPictureId);
    }

    @Override
    public void addPictureMatrixBitmap(CustomBitmap matrixBitmap) {
        // Adds a picture that the presenter rebuilt after it was re-checked in the popup.
        mDrawingView.addBitmapNew(matrixBitmap);
    }

    @Override
    public void initDrawPicView(List<CustomBitmap> pictureMatrixBitmapList) {
    }

    /**
     * Scales the whole view relative to the gesture start: scale = startScale - beginFactor/2 +
     * factor/2, clamped to 0.1..6.0. Example: starting scale 1.0 with a begin factor of 1.0 gives
     * 0.5, and a factor of 1.4 then gives 0.5 + 0.7 = 1.2. Returning false from onScale makes the
     * detector keep measuring the factor from the start of the gesture.
     */
    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private float scale = 1;
        private float scaleFactor;
        private float scaleX;
        private float scaleBegin;
        private float scaleDuration;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale = scaleDuration + (detector.getScaleFactor() / 2);
            scaleFactor = detector.getScaleFactor();
            if (scale < 0.1f) {
                scale = 0.1f;
            } else if (scale > 6.0f) {
                scale = 6.0f;
            }
            mDrawingView.setScaleX(scale);
            mDrawingView.setScaleY(scale);
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleX = mDrawingView.getScaleX();
            scaleBegin = detector.getScaleFactor() / 2;
            scaleDuration = scaleX - scaleBegin;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }


}
