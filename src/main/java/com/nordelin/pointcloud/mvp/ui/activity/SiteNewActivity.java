/*
 * Runs the screen where a worker places, moves, deletes and inspects standing positions on a
 * zoomable floor-plan picture, draws lines between them, and imports stations from point-cloud
 * files. initData must run first. It reads the intent extras, builds the DAOs, loads worker colors
 * and the stored user, and then asks SiteNewPresenter for the picture list. The presenter answers
 * through the SiteNewContract.View callbacks, mainly initDrawPicView, setPointViewsToPic,
 * addPointView and deleteStand, which refill mStandingEntities and the per-type UUID lists behind
 * the FARO/THETA/CAMERA filters. Three pieces of state decide what clicks and Back do:
 * isSelectPointMode, isChangeStandingPositionMode and the selected state of mIvLineMode.
 * LineManager is a shared singleton that holds the lines for projectId.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.di.component.DaggerSiteNewComponent;
import com.nordelin.pointcloud.di.module.SiteNewModule;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.RefreshPicDataEvent;
import com.nordelin.pointcloud.event.RefreshStandEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.ColorDao;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.manager.LineManager;
import com.nordelin.pointcloud.mvp.contract.SiteNewContract;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.mvp.presenter.SiteNewPresenter;
import com.nordelin.pointcloud.retrofit.response.StandingPosition;
import com.nordelin.pointcloud.utils.DensityUtil;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.Util;
import com.nordelin.pointcloud.widget.DrawPicView;
import com.nordelin.pointcloud.widget.ScaleView;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SiteNewActivity extends BaseActivity<SiteNewPresenter> implements SiteNewContract.View, DrawPicView.OnPointViewListener {
    /**
     * Result codes returned by StandingPositionDetailActivity, which is started with request code
     * 10; onActivityResult uses them to choose between a picture reload, a filter reset, or both.
     */
    public static final int LOCATION_CODE = 10;
    public static final int ID_CHANGE_CODE = 20;
    public static final int ID_AND_DATA_CHANGE_CODE = 30;
    /**
     * Used as both the request code and the expected result code for CrossPictureActivity.
     */
    public static final int CROSS_PICTURE_CODE = 40;
    /**
     * Request code for PointCloudFileSelectorActivity; its result carries the file paths handed to
     * addStandingFromFiles.
     */
    private static final int REQUEST_CODE_ADD_STANDING_FROM_FILE = 5;
    @BindView(R.id.scaleView)
    ScaleView mScaleView;
    @BindView(R.id.test_text)
    TextView testTv;
    @BindView(R.id.all_standing_tv)
    TextView allStandingTv;
    @BindView(R.id.fab_menu_)
    FloatingActionMenu fabMenu;
    @BindView(R.id.plan_img)
    ImageView planImg;
    @BindView(R.id.refresh_img)
    ImageView refreshImg;
    @BindView(R.id.delete_fab)
    FloatingActionButton deleteFab;
    @BindView(R.id.title_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.fab_menu_line_mode)
    FloatingActionMenu mFabMenuLineMode;
    // 连线模式
    @BindView(R.id.iv_line_mode)
    ImageView mIvLineMode;
    /**
     * The index order is fixed: 0 is FARO, 1 is THETA and 2 is CAMERA. Every checkClick call
     * passes its indices and type keys in this order.
     */
    @BindViews({R.id.faro_check, R.id.theta_check, R.id.camera_check})
    CheckedTextView mCheckedTextViews[];
    /**
     * Replaced wholesale by setPointViewsToPic and read only by initCheckData.
     */
    private List<StandingPosition> standingPositions = new ArrayList<>();
    ProgressDialog progressDialog;
    ProgressDialog importProgressDialog;
    ProgressDialog deleteDialog;
    @BindView(R.id.toolbar_id)
    Toolbar mToolbar;
    PopupWindow popupWindow;
    long floorPlanPictureId;
    String projectName;
    String downloadName;
    @Inject
    ImageLoader mImageLoader;
    private ThetaDao mThetaDao;
    private CameraDao mCameraDao;
    private FaroDao mFaroDao;
    private FaroFlsDao mFaroFlsDao;
    private String saveFileName;
    private long projectId;
    private boolean isLocal;
    private int viewId;
    /**
     * Holds the station picked by the last long press, so that delete_fab can confirm and remove
     * that same station.
     */
    private StandingEntity deleteStand;
    /**
     * Original pixel size of the first picture in the list passed to initDrawPicView.
     */
    private int picX;
    private int picY;
    /**
     * Color entries for this project's workers; isWorker is derived from them, and the draw view
     * uses them to color stations.
     */
    private List<UserColor> workerColors;
    private Constant mConstant;
    private boolean isWorker;
    /**
     * Stations from all pictures in the current matrix list, without duplicates. Its size is the
     * total shown in allStandingTv when no filter is checked.
     */
    private List<StandingEntity> mStandingEntities = new ArrayList<>();
    /**
     * The three lists hold station UUIDs that have FARO, THETA or camera data. haveMap stores
     * references to these same list objects, so clearing a list also empties the entry the map
     * returns.
     */
    private List<String> haveFaros = new ArrayList<>();
    private List<String> haveThetas = new ArrayList<>();
    private List<String> haveCameras = new ArrayList<>();
    private Map<String, List<String>> haveMap = new ArrayMap<>();
    /**
     * Keys into haveMap; checkClick receives them in the same order as the checkbox indices.
     */
    private String FARO = "FARO";
    private String THETA = "THETA";
    private String CAMERA = "CAMERA";

    /**
     * 是否自动连线模式，true: 默认自动连线。false: 手动选择连线模式
     */
    private boolean mAutoLine = true;

    /**
     * LineManager is a singleton that can report lines for any project. Only a list for this
     * screen's projectId is pushed into the draw view.
     */
    private LineManager.OnLineListChangeListener mOnLineListChangeListener = new LineManager.OnLineListChangeListener() {
        @Override
        public void onLineListChange(long projectId, List<Line> list) {
            if (projectId == SiteNewActivity.this.projectId) {
                mScaleView.getDrawPicView().setLineList(list);
            }
        }
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the SiteNewModule view and injects the
        // @Inject fields, including mPresenter and mImageLoader.
        DaggerSiteNewComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .siteNewModule(new SiteNewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returning a layout id lets BaseActivity call setContentView, so the ButterKnife views
        // are bound before initData runs.
        return R.layout.activity_site_new; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    /**
     * Preference value "set_size_type", which defaults to "2". Only the value "1" switches the
     * presenter and the scale view into in-sample mode.
     */
    private String sizeTypeStr;

    @Override
    public void initData(Bundle savedInstanceState) {
        // check services bases url for application environment
        if (BaseUrl.APP_STATUS != 1) BaseUrl.changeNet(this);
        // Must come first: it sets intype, projectId, floorPlanPictureId and isLocal, and every
        // later step here reads them.
        getExtra();
        initToolBar();
        mThetaDao = new ThetaDao();
        mCameraDao = new CameraDao();
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();

        ColorDao colorDao = new ColorDao();
        // Worker colors must be loaded before isWorker is computed and before initPicture hands
        // them to the draw view.
        workerColors = colorDao.findUserByProjectId(projectId);
        KLog.e("workerColors:" + workerColors.toString());

        // The stored user object is deserialized from SpfManager. If reading fails, the stack
        // trace is printed and mConstant stays null when initPicture passes it to setUser.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplicationContext(), SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        isWorker = mPresenter.isWorker(workerColors);

        // For example, a stored "1" makes both isInSample calls receive true; the default "2"
        // makes them receive false.
        sizeTypeStr = PreferenceManager.getDefaultSharedPreferences(this).getString("set_size_type","2");
        mPresenter.isInSample(sizeTypeStr.equals("1"));
        mScaleView.isInSampleSize(sizeTypeStr.equals("1"));

        // Sets the click listener and the worker and user data on the draw view, then starts the
        // presenter's picture load.
        initPicture();
        initFab();
        initFabLineMode();
        mScaleView.getDrawPicView().setShowGridlines(true);

        // projectId
        mScaleView.getDrawPicView().setProjectId(projectId);
        mScaleView.getDrawPicView().setFloorPlanPictureId(floorPlanPictureId);
        // 初始化连线管理
        LineManager.getInstance().setProjectId(projectId);
        LineManager.getInstance().setFloorPlanPictureId(floorPlanPictureId);
        // The listener must be registered before loadLineList, so the first loaded list reaches
        // the draw view through onLineListChange.
        LineManager.getInstance().setOnLineListChangeListener(mOnLineListChangeListener);
        LineManager.getInstance().loadLineList(projectId);
        // 连线模式按钮
        initLineModeButton();
        // 更多功能Popup
        initMorePopup();
    }

    /**
     * 连线模式按钮
     */
    private void initLineModeButton() {
        // The selected state of mIvLineMode is the line-mode flag; onPointViewClick,
        // onPointViewLongClick and onBackPressed all branch on it.
        mIvLineMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving line mode asks for confirmation first. Confirming drops the temporary
                // line, the pending lines and the pending deletions, then reloads the saved lines
                // so the view shows only committed ones.
                if (mIvLineMode.isSelected()) {
                    // 提示终止
                    new AlertDialog.Builder(SiteNewActivity.this)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.cancel_line_operate)
                            .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mFabMenuLineMode.setVisibility(View.GONE);
                                    fabMenu.setVisibility(View.VISIBLE);
                                    mIvLineMode.setSelected(false);
                                    // 清除临时数据
                                    LineManager.getInstance().clearTempLine();
                                    LineManager.getInstance().clearTempLineList();
                                    LineManager.getInstance().clearDeleteLineList();
                                    // 重新加载一遍
                                    LineManager.getInstance().loadLineList(projectId);
                                    mScaleView.getDrawPicView().invalidate();
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                } else {
                    // Entering line mode swaps the normal station menu for the line-mode menu, so
                    // only one of them is visible at a time.
                    mIvLineMode.setSelected(true);
                    mFabMenuLineMode.setVisibility(View.VISIBLE);
                    fabMenu.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initFabLineMode() {
        // In line mode, the menu button means save. finishEditLine commits the pending edits, the
        // menus swap back, and loadLineList refreshes the view from the saved data.
        mFabMenuLineMode.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFabMenuLineMode.setVisibility(View.GONE);
                mFabMenuLineMode.hideMenu(false);
                fabMenu.setVisibility(View.VISIBLE);
                mIvLineMode.setSelected(false);

                LineManager.getInstance().finishEditLine();

                // 重新加载一遍
                LineManager.getInstance().loadLineList(projectId);
                Toast.makeText(SiteNewActivity.this, "保存连线", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getExtra() {
        // Both id extras default to -1 when missing, and -1 elsewhere means no floor-plan picture.
        // intype and preloadFiles have no defaults; a missing preloadFiles leaves preloadFileList
        // null, and preloadData checks for that.
        Intent intent = getIntent();
        projectName = intent.getStringExtra("projectName");
        downloadName = intent.getStringExtra("downloadName");
        saveFileName = intent.getStringExtra("saveFileName");
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", -1);
        projectId = intent.getLongExtra("projectId", -1);
        intype = intent.getStringExtra("intype");
        isLocal = intent.getBooleanExtra("isLocal", false);
        preloadFileList = intent.getStringArrayListExtra("preloadFiles");
        Log.e(TAG, "getExtra:isLocal " + isLocal);
        // The presenter keeps its own copy of these parameters, so later changes here, such as the
        // new id taken in RefreshPicDataEvent, are also sent through refrshFloorId.
        mPresenter.setExtraParam(floorPlanPictureId, projectName, projectId, intype);
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        setTitle("");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Gives the draw view the lifecycle transformer, so its Rx work is tied to this activity's
        // lifecycle.
        mScaleView.getDrawPicView().setLife(life());
    }

    private String intype;

    /**
     * "merge" loads the merged picture matrix and shows plan_img; any other intype loads the album
     * list and hides it. Pictures that are not local also get getPictureInfo("auto", true) from
     * the presenter.
     */
    public void initPicture() {
        mScaleView.getDrawPicView().setWorkers(workerColors);
        mScaleView.getDrawPicView().setUser(mConstant);
        mScaleView.getDrawPicView().setOnPointViewClickListener(this);

        if (intype.equals("merge")) {
            planImg.setVisibility(View.VISIBLE);
            mPresenter.getMergePictureMatrixList(false, true);
        } else {
            planImg.setVisibility(View.GONE);
            mPresenter.getAlbumPictureMatrixList(false, true);
        }

        if (!isLocal) {
            mPresenter.getPictureInfo("auto", true);
        }
    }

    private void initFab() {
        fabMenu.setIconAnimated(false);

        // Only workers may edit; others get the no_worker message. isOpened is read after
        // toggle(false). When it reports open, the pending move or add is committed; otherwise a
        // new add starts.
        fabMenu.setOnMenuButtonClickListener(v -> {
            if (isWorker) {
                fabMenu.toggle(false);
                if (fabMenu.isOpened()) {
                    // In move mode, the moved station is written through updateStandingPosition
                    // for remote pictures, or through changeSetLocal for local ones.
                    if (isChangeStandingPositionMode) {  // 点位置换
                        deleteFab.setVisibility(View.GONE);
                        if (!isLocal) {
                            mPresenter.updateStandingPosition(mScaleView.getDrawPicView().getCurrentStandingEntity());
                        } else {
                            mPresenter.changeSetLocal(mScaleView.getDrawPicView().getCurrentStandingEntity());
                        }
                    } else {
                        StandingEntity lastStandingEntity = mScaleView.getDrawPicView().getLastStandingEntity();
                        // A floor-plan id of -1 means the new point has not been placed on a
                        // picture, so nothing is saved and the user is told to place it first.
                        if (lastStandingEntity.getFloorPlanPictureId() == -1) {
                            Toast.makeText(SiteNewActivity.this, getString(R.string.put_pic_in), Toast.LENGTH_SHORT).show();
                        } else {
                            // Saves the new station, leaves select mode, re-enables the three
                            // filters, and opens the detail screen with new=true. Its result
                            // returns under request code 10.
                            mPresenter.addLocalStandingEntity(lastStandingEntity);
                            isSelectPointMode = false;
                            hideImgs();
                            mCheckedTextViews[0].setEnabled(true);
                            mCheckedTextViews[1].setEnabled(true);
                            mCheckedTextViews[2].setEnabled(true);
                            mScaleView.setSelectPointMode(false);


                            Intent intent = new Intent(SiteNewActivity.this, StandingPositionDetailActivity.class);
                            intent.putExtra("id", lastStandingEntity.viewId);
                            intent.putExtra("projectId", projectId);
                            intent.putExtra("floorPlanPictureId", lastStandingEntity.getFloorPlanPictureId());
                            intent.putExtra("standingPositionUUID", lastStandingEntity.getStandingPositionUUID());
                            intent.putExtra("standId", lastStandingEntity.getStandingPositionId());
                            intent.putExtra("projectName", projectName);
                            intent.putExtra("uploadName", lastStandingEntity.getUploaderName());
                            // The creation time in milliseconds is formatted as "MM-dd HH:mm:ss"
                            // for the detail screen.
                            intent.putExtra("time", DateTimeUtil.getTimeFromMillisecond(lastStandingEntity.getStandingPositionCreateTime(), "MM-dd HH:mm:ss"));
                            intent.putExtra("new", true);
                            startActivityForResult(intent, 10);
                            // A fresh StandingEntity replaces the one just saved, so the next add
                            // does not edit it.
                            mScaleView.getDrawPicView().setCurrentStandingEntity(new StandingEntity());

                            // Commits any line drawn automatically to the new station, then
                            // reloads the saved lines.
                            LineManager.getInstance().finishEditLine();
                            // 重新加载连线
                            LineManager.getInstance().loadLineList(projectId);
                        }
                    }
                } else {
                    deleteFab.setVisibility(View.GONE);
                    addStandingEntity();
                }
            } else {
                showMessage(getString(R.string.no_worker));
            }
        });
        // The menu icon becomes a check mark while the menu is open and the location icon while it
        // is closed.
        fabMenu.setOnMenuToggleListener(opened -> fabMenu.getMenuIconView().setImageResource(fabMenu.isOpened() ? R.drawable.ic_check_white_24dp : R.drawable.ic_location_img));
    }

    private void addStandingEntity() {
        // The auto-line flag is handed to the draw view before addStandingEntity, so the new point
        // is created under the mode currently chosen in the More popup.
        isSelectPointMode = true;
        mScaleView.setSelectPointMode(true);
        mScaleView.getDrawPicView().setAutoMode(mAutoLine);
        mScaleView.getDrawPicView().addStandingEntity();
        hideImgs();
    }

    /**
     * 导入文件添加测站
     * @param onFileStandingAddedListener 监听回调
     */
    @Override
    public void addStandingInPicView(DrawPicView.OnFileStandingAddedListener onFileStandingAddedListener) {
        // 改变视角
        mScaleView.getDrawPicView().translateLeft();
        // 创建添加数据到 DrawPicView
        mScaleView.getDrawPicView().addStandingEntityFromFile(onFileStandingAddedListener);
    }

    @Override
    public void showLoading(int size) {
        // The dialog is reused while it is showing, so repeated calls only update the remaining
        // count. hideImportProgress clears the field, so the next import opens a new dialog.
        if (importProgressDialog == null || !importProgressDialog.isShowing()) {
            // The dialog can't be cancelled by the user; only hideImportProgress closes it.
            importProgressDialog = ProgressDialog.show(this, "正在导入站点，请勿切换或关闭屏幕", String.format(Locale.CHINA, "待处理站点：%d", size), true, false, null);
            // Keeps the screen on while the import dialog is up, so a long import is not
            // interrupted when the display times out.
            Window dialogWindow = importProgressDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
        // Runs on every call, including the first one. For example, showLoading(3) followed by
        // showLoading(2) leaves a single dialog reading 2.
        importProgressDialog.setMessage(String.format(Locale.CHINA, "待处理站点：%d", size));
    }

    /**
     * In either edit mode, the plan and refresh buttons are hidden. Outside edit mode, only
     * plan_img is shown again, and only for "merge"; refresh_img is not shown here.
     */
    private void hideImgs() {
        if (isSelectPointMode) {
            planImg.setVisibility(View.GONE);
            refreshImg.setVisibility(View.GONE);
        } else if (isChangeStandingPositionMode) {
            planImg.setVisibility(View.GONE);
            refreshImg.setVisibility(View.GONE);
        } else {
            if (intype.equals("merge")) {
                planImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True while a new station is being placed; it makes Back cancel the pending point instead of
     * leaving the screen.
     */
    public boolean isSelectPointMode; // 是否选点模式
    /**
     * True while an existing station is being dragged to a new spot; it is set by
     * onPointViewLongClick and cleared on save, delete or cancel.
     */
    private boolean isChangeStandingPositionMode; // 是否更改位置模式


    /**
     * Reloads the pictures when the changed station's picture is this one, or when the presenter's
     * isFloorPicInCom reports that picture id. Any other event is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshStandEvent event) {
        long floorPicId = event.floorPicId;
        if (floorPlanPictureId == floorPicId) {
            if (intype.equals("merge")) {
                mPresenter.getMergePictureMatrixList(false, false);
            } else {
                mPresenter.getAlbumPictureMatrixList(false, false);
            }
        } else {
            if (mPresenter.isFloorPicInCom(floorPicId)) {
                if (intype.equals("merge")) {
                    mPresenter.getMergePictureMatrixList(false, false);
                } else {
                    mPresenter.getAlbumPictureMatrixList(false, false);
                }
            }
        }
    }

    /**
     * Handles a picture whose id has been replaced. If the old id is this screen's picture, or the
     * presenter's isFloorPicInCom accepts it, the screen adopts the new id and informs the
     * presenter. It also marks the picture as not local, so the refresh button later uses the
     * network path.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshPicDataEvent event) {
        switch (event.type) {
            case RefreshPicDataEvent.REFRESH:
                long oldFloorId = event.oldFloorPicId;
                long newFloorId = event.newFloorPicId;
                if (floorPlanPictureId == oldFloorId) {
                    floorPlanPictureId = newFloorId;
                    mPresenter.refrshFloorId(newFloorId);
                    isLocal = false;
                    if (intype.equals("merge")) {
                        mPresenter.getMergePictureMatrixList(false, false);
                    } else {
                        mPresenter.getAlbumPictureMatrixList(false, false);
                    }
                } else {
                    if (mPresenter.isFloorPicInCom(oldFloorId)) {
                        isLocal = false;
                        floorPlanPictureId = newFloorId;
                        mPresenter.refrshFloorId(newFloorId);
                        if (intype.equals("merge")) {
                            mPresenter.getMergePictureMatrixList(false, false);
                        } else {
                            mPresenter.getAlbumPictureMatrixList(false, false);
                        }
                    }
                }
                break;

        }
    }

    /**
     * One handler serves the toolbar buttons, the three filter checkboxes and the floating
     * buttons. It dispatches on the clicked view id.
     */
    @OnClick({R.id.plan_img, R.id.into_faro_text, R.id.faro_check, R.id.theta_check, R.id.camera_check,
            R.id.delete_fab, R.id.iv_more, R.id.refresh_img, R.id.cancel_fab, R.id.fab_cross_picture,
            R.id.iv_get_link})
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.plan_img:
                // Opens the composite picture screen for this picture and finishes this activity,
                // so Back from there does not return here.
                Intent intent = new Intent(this, CompositePictureActivity.class);
                intent.putExtra("projectName", projectName);
                intent.putExtra("projectId", projectId);
                intent.putExtra("floorPlanPictureId", floorPlanPictureId);
                intent.putExtra("isFromNewSite", true);
                intent.putExtra("intype", intype);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_more:
                // pwMore is built in initMorePopup during initData and drops down from the
                // toolbar's end edge.
                if (pwMore != null) {
                    pwMore.showAsDropDown(mToolbar, 0, 0, Gravity.END);
                }
                break;
            // A remote picture is refreshed with getPictureInfo("manual", true). A local one just
            // reloads its matrix list.
            case R.id.refresh_img:
                if (!isLocal) {
                    mPresenter.getPictureInfo("manual", true);
                } else {
                    if (intype.equals("merge")) {
                        mPresenter.getMergePictureMatrixList(false, false);
                    } else {
                        mPresenter.getAlbumPictureMatrixList(false, false);
                    }
                }
                break;
            case R.id.into_faro_text:
                Intent intent1 = new Intent(this, PlanFaroStandActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("projectName", projectName);
                bundle.putLong("projectId", projectId);
                bundle.putLong("floorPlanPictureId", floorPlanPictureId);
                bundle.putString("intype", intype);
                intent1.putExtra("bundle", bundle);
                startActivity(intent1);
                break;
            case R.id.faro_check:
                // Each call names the clicked index and its key first, then the other two, and
                // passes true so the clicked box is toggled before filtering.
                checkClick(0, 1, 2, FARO, THETA, CAMERA, true);
                break;
            case R.id.theta_check:
                checkClick(1, 0, 2, THETA, FARO, CAMERA, true);
                break;
            case R.id.camera_check:
                checkClick(2, 0, 1, CAMERA, FARO, THETA, true);
                break;
            case R.id.delete_fab:
                // deleteStand was set by the long press that revealed delete_fab.
                showConfirmDialog(deleteStand);
                break;
            case R.id.cancel_fab:
                onBackPressed();
                break;
            case R.id.fab_cross_picture:
                mPresenter.getAlbumPicList();
                break;
            case R.id.iv_get_link:
                mPresenter.checkForPay();
                break;
        }
    }

    /**
     * 显示删除点位置确认对话框
     *
     * @param standingEntity
     */
    private void showConfirmDialog(final StandingEntity standingEntity) {
        // On confirm, LineManager first removes the station's lines. Then the presenter deletes
        // the station by viewId, uploader id and UUID. The on-screen removal is done in
        // deleteStand.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(getString(R.string.sure_delete_stand, String.valueOf(standingEntity.viewId)))
                .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 删除临时连线
                        LineManager.getInstance().deleteStandingPosition(standingEntity);
                        mPresenter.deleteStandingPosition(standingEntity.viewId, standingEntity.getUploaderId(), standingEntity.getStandingPositionUUID());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Shows only stations whose UUID appears in the list of every checked type. For example, with
     * FARO and THETA checked and CAMERA not checked, li is a copy of the FARO list trimmed to the
     * THETA UUIDs. Whichever index is passed, the result is the same intersection. isChecked=false
     * recomputes the filter without toggling the box.
     */
    private void checkClick(int position, int pos1, int pos2, String
            typePos, String typePos1, String typePos2, boolean isChecked) {
        List<String> li = null;
        if (isChecked) mCheckedTextViews[position].toggle();
            if (mCheckedTextViews[position].isChecked()) {
                // Copying before retainAll keeps the lists in haveMap intact, since they are
                // reused for the next filter change.
                li = new ArrayList<>(haveMap.get(typePos));
                if (mCheckedTextViews[pos1].isChecked() && mCheckedTextViews[pos2].isChecked()) {
                    li.retainAll(haveMap.get(typePos1));
                    li.retainAll(haveMap.get(typePos2));
                } else if (mCheckedTextViews[pos1].isChecked() && !mCheckedTextViews[pos2].isChecked()) {
                    li.retainAll(haveMap.get(typePos1));
                } else if (!mCheckedTextViews[pos1].isChecked() && mCheckedTextViews[pos2].isChecked()) {
                    li.retainAll(haveMap.get(typePos2));
                }
            } else {
                if (mCheckedTextViews[pos1].isChecked() && mCheckedTextViews[pos2].isChecked()) {
                    li = new ArrayList<>(haveMap.get(typePos1));
                    li.retainAll(haveMap.get(typePos2));
                } else if (mCheckedTextViews[pos1].isChecked() && !mCheckedTextViews[pos2].isChecked()) {
                    li = new ArrayList<>(haveMap.get(typePos1));
                } else if (!mCheckedTextViews[pos1].isChecked() && mCheckedTextViews[pos2].isChecked()) {
                    li = new ArrayList<>(haveMap.get(typePos2));
                }
            }
        // A null li means no type is checked, so all stations are shown and the count falls back
        // to the full entity list.
        if (li != null) {
            mScaleView.getDrawPicView().setStandsVisible(li);
            size = li.size();
        } else {
            mScaleView.getDrawPicView().setStandAllVisible();
            size = mStandingEntities.size();
        }
        allStandingTv.setText(getString(R.string.piece, String.valueOf(size)));
    }

    /**
     * The last count written to allStandingTv, whether it is the filtered size or the full total.
     */
    private int size;


    Disposable checkDisposable;

    /**
     * Only dismisses the progress and delete dialogs through hideLoading. The per-type lists
     * cleared before it are refilled by initCheckData when setPointViewsToPic runs.
     */
    private void addCheckData(boolean isHide) {
        hideLoading();
    }

    /**
     * For each station, runs three DAO lookups by UUID and adds the UUID once per type that has at
     * least one record. It then puts the lists into haveMap and emits 0. DAO exceptions propagate
     * out of the emitter body.
     */
    private void collectCheckData(ObservableEmitter e) throws Exception {
        for (int i = 0; i < mStandingEntities.size(); i++) {
            List<ImageRow> theta = mThetaDao.findLocationAllByUUID(mStandingEntities.get(i).getStandingPositionUUID());
            if (theta.size() > 0) {
                if (!haveThetas.contains(mStandingEntities.get(i).getStandingPositionUUID()))
                    haveThetas.add(mStandingEntities.get(i).getStandingPositionUUID());
            }
            List<FaroEntity> faro = mFaroDao.findFaroByUUID(mStandingEntities.get(i).getStandingPositionUUID());
            if (faro.size() > 0) {
                if (!haveFaros.contains(mStandingEntities.get(i).getStandingPositionUUID()))
                    haveFaros.add(mStandingEntities.get(i).getStandingPositionUUID());
            }
            List<CameraEntity> camera = mCameraDao.findCameraByUUID(mStandingEntities.get(i).getStandingPositionUUID());
            if (camera.size() > 0) {
                if (!haveCameras.contains(mStandingEntities.get(i).getStandingPositionUUID()))
                    haveCameras.add(mStandingEntities.get(i).getStandingPositionUUID());
            }
        }
        haveMap.put(THETA, haveThetas);
        haveMap.put(FARO, haveFaros);
        haveMap.put(CAMERA, haveCameras);
        e.onNext(0);
    }

    /**
     * Resets the total, then re-applies the current filter state once per index without toggling
     * any box. Dialogs are dismissed when isHide is set or WifiUtils.isSpecialWifi holds. Any
     * exception is logged and swallowed, which leaves the filters disabled.
     */
    private void onCheckDataCollected(boolean isHide, Object o) throws Exception {
        try {
            size = mStandingEntities.size();
            allStandingTv.setText(getString(R.string.piece, String.valueOf(size)));
            checkClick(0, 1, 2, FARO, THETA, CAMERA, false);
            checkClick(1, 0, 2, THETA, FARO, CAMERA, false);
            checkClick(2, 0, 1, CAMERA, FARO, THETA, false);
            if (isHide || WifiUtils.isSpecialWifi(getApplicationContext())) {
                hideLoading();
            }
            mCheckedTextViews[0].setEnabled(true);
            mCheckedTextViews[1].setEnabled(true);
            mCheckedTextViews[2].setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e(e);
            return;
        }
    }

    /**
     * Logs the failure and dismisses the dialogs, so a failed collection does not leave a spinner
     * on screen.
     */
    private void onCheckDataError(Throwable e) throws Exception {
        e.printStackTrace();
        KLog.e(e);
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the detail screen. With ID_AND_DATA_CHANGE_CODE, the pictures are
        // reloaded and the filter lists are emptied. LOCATION_CODE only empties the lists, and
        // ID_CHANGE_CODE only reloads.
        if (requestCode == 10 && resultCode == ID_AND_DATA_CHANGE_CODE) {
            if (intype.equals("merge")) {
                mPresenter.getMergePictureMatrixList(false, false);
            } else {
                mPresenter.getAlbumPictureMatrixList(false, false);
            }
            haveFaros.clear();
            haveThetas.clear();
            haveCameras.clear();
            addCheckData(true);
        } else if (requestCode == 10 && resultCode == LOCATION_CODE) {
            haveFaros.clear();
            haveThetas.clear();
            haveCameras.clear();
            addCheckData(true);
        } else if (requestCode == 10 && resultCode == ID_CHANGE_CODE) {
            if (intype.equals("merge")) {
                mPresenter.getMergePictureMatrixList(false, false);
            } else {
                mPresenter.getAlbumPictureMatrixList(false, false);
            }
        } else if (requestCode == CROSS_PICTURE_CODE && resultCode == CROSS_PICTURE_CODE) {
            // The cross-picture screen reports the UUID it handled. Here the screen is redrawn and
            // the line-mode menu is closed.
            String standingPositionUUID = data.getStringExtra("standingPositionUUID");
            mScaleView.getDrawPicView().invalidate();
            mFabMenuLineMode.close(false);
            KLog.d("standingPositionUUID:" + standingPositionUUID);
        } else if (requestCode == REQUEST_CODE_ADD_STANDING_FROM_FILE && resultCode == RESULT_OK && data != null) {
            //文件选择返回
            List<String> paths = data.getStringArrayListExtra(PointCloudFileSelectorActivity.RESULT_DATA_KEY);
            // An empty or missing path list starts no import. Otherwise the presenter imports the
            // files with an empty second list.
            if (paths != null && paths.size() > 0) {
                //导入测站
                mPresenter.addStandingFromFiles(paths, new ArrayList<>());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is checked in priority order: station move, then line mode, then placing a new
        // point, then leaving the screen. Each case asks for confirmation.
        if (isChangeStandingPositionMode) {
            new AlertDialog.Builder(SiteNewActivity.this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.change_this_stand)
                    .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fabMenu.toggle(false);
                            // The reset is posted to the view's queue, so it runs after this click
                            // handler and the menu toggle have returned.
                            mScaleView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mScaleView.setSelectPointMode(false);
                                    // Puts the dragged station back where it was, undoing the move
                                    // that started in onPointViewLongClick.
                                    mScaleView.getDrawPicView().cancelChangeStandingPosition();
                                    isSelectPointMode = false;
                                    isChangeStandingPositionMode = false;
                                    deleteFab.setVisibility(View.GONE);
                                    hideImgs();
                                    mCheckedTextViews[0].setEnabled(true);
                                    mCheckedTextViews[1].setEnabled(true);
                                    mCheckedTextViews[2].setEnabled(true);
                                }
                            });
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
        // 连线模式
        else if (mIvLineMode.isSelected()) {
            new AlertDialog.Builder(SiteNewActivity.this)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.cancel_line_operate)
                    .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mFabMenuLineMode.setVisibility(View.GONE);
                            fabMenu.setVisibility(View.VISIBLE);
                            mIvLineMode.setSelected(false);
                            // 清除临时数据
                            LineManager.getInstance().clearTempLine();
                            LineManager.getInstance().clearTempLineList();
                            LineManager.getInstance().clearDeleteLineList();
                            // 重新加载一遍
                            LineManager.getInstance().loadLineList(projectId);
                            mScaleView.getDrawPicView().invalidate();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }else {
            if (!isSelectPointMode) {
                new AlertDialog.Builder(SiteNewActivity.this)
                        .setTitle(R.string.tip)
                        .setMessage(R.string.sure_out)
                        .setPositiveButton(R.string.define, (dialog, which) -> finish())
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                new AlertDialog.Builder(SiteNewActivity.this)
                        .setTitle(R.string.tip)
                        .setMessage(R.string.cancel_this_stand)
                        .setPositiveButton(R.string.define, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 清理连线临时数据
                                LineManager.getInstance().cancelLastLine();
                                fabMenu.toggle(false);
                                mScaleView.getDrawPicView().removeLastStandingEntity();
                                mScaleView.getDrawPicView().setStandAddLessNum(viewId);
                                mScaleView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        isSelectPointMode = false;
                                        mScaleView.setSelectPointMode(false);
                                        hideImgs();
                                        mCheckedTextViews[0].setEnabled(true);
                                        mCheckedTextViews[1].setEnabled(true);
                                        mCheckedTextViews[2].setEnabled(true);
                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }

        }
    }

    /**
     * Nothing to do. Progress is shown through showDialog, showDeteleDialog and showLoading(int).
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the general and delete dialogs but leaves the fields set. The import dialog is
        // closed only by hideImportProgress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void hideImportProgress() {
        if (importProgressDialog != null) {
            importProgressDialog.dismiss();
            importProgressDialog = null;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails checkNotNull before any snackbar is shown.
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
    public void setPointViewsToPic(Vector<StandingPosition> standingPositions) {
        // Clears the per-type lists before rebuilding them. Because haveMap holds these same
        // objects, the filters see the new contents without another put.
        haveFaros.clear();
        haveThetas.clear();
        haveCameras.clear();
        this.standingPositions = standingPositions;
        initCheckData();
    }

    /**
     * A station counts for a type when its info list for that type is non-null and non-empty.
     * Unlike collectCheckData, no contains check is made before adding.
     */
    private void initCheckData() {
        for (int i = 0; i < standingPositions.size(); i++) {
            if (standingPositions.get(i).faroInfos != null && standingPositions.get(i).faroInfos.size() > 0) {
                haveFaros.add(standingPositions.get(i).standingPositionUUID);
            }
            if (standingPositions.get(i).thetaInfos != null && standingPositions.get(i).thetaInfos.size() > 0) {
                haveThetas.add(standingPositions.get(i).standingPositionUUID);
            }
            if (standingPositions.get(i).cameraInfos != null && standingPositions.get(i).cameraInfos.size() > 0) {
                haveCameras.add(standingPositions.get(i).standingPositionUUID);
            }
        }
        haveMap.put(THETA, haveThetas);
        haveMap.put(FARO, haveFaros);
        haveMap.put(CAMERA, haveCameras);
    }

    @Override
    public void showDialog(String msg) {
        // A cancellable spinner. Cancelling asks the presenter to stop the network work for this
        // intype and hides the title progress bar. Each call replaces the field with a new dialog.
        progressDialog = ProgressDialog.show(this, "", msg, true, true, null);
        progressDialog.setOnCancelListener(dialog -> {
            mPresenter.cancelNet(intype,false);
            mProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void showDeteleDialog(String msg) {
        // Not cancellable by the user; hideLoading dismisses it, for example from deleteStand.
        deleteDialog = ProgressDialog.show(this, "", msg, true, false, null);
    }

    @Override
    public void addPointView(StandingEntity standingPosition) {
        // Appends without the duplicate check that initDrawPicView applies, then refreshes the
        // total.
        mStandingEntities.add(standingPosition);
        size = mStandingEntities.size();
        allStandingTv.setText(getString(R.string.piece, String.valueOf(size)));
    }

    @Override
    public void addEoor() {
        // Removes the point that failed to save. Leaving select mode is posted so it runs after
        // the current message has been handled.
        mScaleView.removeLastPoint();
        mScaleView.post(() -> {
            isSelectPointMode = false;
            mScaleView.setSelectPointMode(false);
        });
    }

    @Override
    public void deleteStand(int viewId, long uploaderId) {
        // Leaves both edit modes, removes the station from the draw view, and removes it from
        // mStandingEntities.
        deleteFab.setVisibility(View.GONE);
        fabMenu.toggle(false);
        mScaleView.getDrawPicView().removeStandingEntity(viewId, uploaderId);
        isChangeStandingPositionMode = false;
        mScaleView.getDrawPicView().setChange(false);
        mScaleView.setSelectPointMode(false);
        isSelectPointMode = false;
        for (StandingEntity e : mStandingEntities) {
            KLog.e("viewId:" + e.viewId + " " + viewId + " ; uploadId" + e.getUploaderId() + " " + uploaderId);
            // A match needs both viewId and uploader id. The loop breaks right after remove, since
            // continuing a for-each over a list just modified would throw
            // ConcurrentModificationException.
            if (e.viewId == viewId && e.getUploaderId() == uploaderId) {
                mStandingEntities.remove(e);
                break;
            }
        }

        hideImgs();
        haveFaros.clear();
        haveThetas.clear();
        haveCameras.clear();
        addCheckData(true);
        // Unless WifiUtils.isSpecialWifi holds, posts AutoUpPicEvent.START on the EventBus.
        if(!WifiUtils.isSpecialWifi(getApplicationContext()))
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Composed into Rx chains in this screen so that their subscriptions end with the
        // activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void updateStandingPositionSuccess() {
        // Clears both edit modes, lets the draw view finish the move, and re-enables the filters
        // that onPointViewLongClick disabled. AutoUpPicEvent.START is posted here with no wifi
        // check, unlike deleteStand.
        isSelectPointMode = false;
        isChangeStandingPositionMode = false;
        mScaleView.setSelectPointMode(false);
        mScaleView.getDrawPicView().updateStandingPositionSuccess();
        hideImgs();
        mCheckedTextViews[0].setEnabled(true);
        mCheckedTextViews[1].setEnabled(true);
        mCheckedTextViews[2].setEnabled(true);
        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
    }

    @Override
    public void updateStandingPositionFail() {

    }

    /**
     * The list must hold at least one item, because get(0) gives the picture size. An empty list
     * throws inside the consumer, so RxJava routes it to the error consumer, which logs it and
     * redraws nothing.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initDrawPicView(List<PictureMatrixBitmap> list, boolean isHide, boolean isInit) {
        KLog.e("initDrawPicView pictureMatrixBitmapList：" + list.size());
        // The emitter body runs on the main thread because of subscribeOn(mainThread), leaving
        // select mode before the list is rebuilt; observeOn(mainThread) then keeps the rebuild
        // below on the main thread.
        Observable.create(e -> {
            isSelectPointMode = false;
            mScaleView.setSelectPointMode(false);
            hideImgs();
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(life())
                .subscribe(o -> {
                    picX = (int) list.get(0).originWidth;
                    picY = (int) list.get(0).originHeight;
                    mStandingEntities.clear();
                    for (PictureMatrixBitmap pics : list) {
                        for (StandingEntity s : pics.standingPositionList) {
                            // Deduplicates with contains, which relies on StandingEntity's equals,
                            // because one station may appear in several pictures of a merged plan.
                            if (!mStandingEntities.contains(s)) {
                                mStandingEntities.add(s);
                            }
                        }
                    }

                    mScaleView.getDrawPicView().addPictureMatrixBitmapList(list, isInit);
                    // Passes isHide through to addCheckData, which dismisses the dialogs through
                    // hideLoading.
                    addCheckData(isHide);
                    // 延迟导入启动时传入的文件，只执行一次
                    if (!hasPreload && preloadFileList != null) {
                        hasPreload = true;
                        Observable.just(1)
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(life())
                                .subscribe(integer -> preloadData());
                    }

                }, throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
    }

    /**
     * The number kept here is used by Back to restore the draw view's counter when a pending point
     * is cancelled.
     */
    @Override
    public void getLastAddNum(int num) {
        viewId = num;
        mScaleView.getDrawPicView().setStandAddLessNum(num);
    }

    @Override
    protected void onDestroy() {
        // Closes the import dialog before the window goes away.
        hideImportProgress();
        // LineManager outlives this activity, so the listener is detached and the project's
        // temporary and cached line data are cleared before the view is recycled.
        LineManager.getInstance().setOnLineListChangeListener(null);
        // 清理临时数据
        LineManager.getInstance().clearTempLine();
        LineManager.getInstance().clearTempLineList();
        LineManager.getInstance().clearDeleteLineList();
        // 清理整个项目数据
        LineManager.getInstance().clearProjectLinesAndPoints();

        // The scale view is recycled and the field nulled before super.onDestroy.
        mScaleView.recycle();
        mScaleView = null;
        super.onDestroy();
    }

    @Override
    public void onPointViewClick(StandingEntity standingEntity) {
        KLog.e("onPointViewClick: " + standingEntity);
        // Stations without a project id get this screen's id, since LineManager.addLine receives
        // the entity below.
        if (standingEntity.getProjectId() == null) {
            standingEntity.setProjectId(projectId);
        }
        // 连线模式
        if (mIvLineMode.isSelected()) {
            // In line mode, a tap adds the station as an end of the temporary line. The line menu
            // opens while the line has a start but no end, and closes once both ends are set or
            // the line is reset.
            LineManager.getInstance().addLine(standingEntity);
            mScaleView.getDrawPicView().invalidate();
            Line tempLine = LineManager.getInstance().getTempLine();
            mFabMenuLineMode.setIconAnimated(false);
            if (tempLine.getFromUUID() != null && tempLine.getToUUID() == null) {
                mFabMenuLineMode.open(false);
            } else {
                mFabMenuLineMode.close(false);
            }
        } else {
            // 詳細
            if (!isSelectPointMode) {
                Intent intent = new Intent(this, StandingPositionDetailActivity.class);
                intent.putExtra("id", standingEntity.viewId);
                intent.putExtra("projectId", projectId);
                intent.putExtra("floorPlanPictureId", standingEntity.getFloorPlanPictureId());
                intent.putExtra("standingPositionUUID", standingEntity.getStandingPositionUUID());
                intent.putExtra("standId", standingEntity.getStandingPositionId());
                intent.putExtra("projectName", projectName);
                intent.putExtra("uploadName", standingEntity.getUploaderName());
                intent.putExtra("time", DateTimeUtil.getTimeFromMillisecond(standingEntity.getStandingPositionCreateTime(), "MM-dd HH:mm:ss"));
                intent.putExtra("new", false);
                startActivityForResult(intent, 10);
            }
        }
    }

    @Override
    public void onPointViewLongClick(StandingEntity standingEntity) {
        // Ignored in line mode. Workers enter move mode for the pressed station, and others get
        // the no_worker message.
        if (!mIvLineMode.isSelected()) {
            if (isWorker) {
                this.deleteStand = standingEntity;
                deleteFab.setVisibility(View.VISIBLE);
                fabMenu.toggle(false);
                mScaleView.setSelectPointMode(true);
                // changeStandingPosition returns false when the station cannot be moved. The
                // stand_error toast is shown and the method returns before move mode is set.
                boolean isSf = mScaleView.getDrawPicView().changeStandingPosition(this.deleteStand);
                if (!isSf) {
                    Toast.makeText(this, getString(R.string.stand_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                isChangeStandingPositionMode = true;
                hideImgs();
                // All stations are shown, and every filter is unchecked and disabled during the
                // move, so no filter can hide the station being dragged. Leaving move mode
                // re-enables the filters.
                mScaleView.getDrawPicView().setStandAllVisible();
                for (CheckedTextView ct : mCheckedTextViews) {
                    ct.setChecked(false);
                    ct.setEnabled(false);
                }
            } else showMessage(getString(R.string.no_worker));
        }
    }

    @Override
    public void viewFinishDraw() {
        // Hides the title progress bar once the draw view has finished drawing.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelRefresh() {
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlbumPictureList(FrameLayout contentView) {
        LinearLayout llContainer = contentView.findViewById(R.id.ll_container);
        // An empty container means there is no other floor plan to choose, so a message is shown
        // and no popup opens.
        if (llContainer.getChildCount() == 0) {
            showMessage("没有可选的平面图");
        } else {
            // A focusable popup at full width and 380 pixels high that closes on an outside touch;
            // the elevation shadow needs API 21 or later.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 380, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xffeeeeee));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popupWindow.setElevation(50);//显示阴影
            }
            popupWindow.showAsDropDown(mToolbar);
            for (int i = 0; i < llContainer.getChildCount(); i++) {
                View item = llContainer.getChildAt(i);
                ImageView imageView = item.findViewById(R.id.iv_pic);
                // Each item carries its FloorPlanPicture as the view tag. The click handler reads
                // it again from the tag to start CrossPictureActivity under CROSS_PICTURE_CODE.
                final FloorPlanPicture picture = (FloorPlanPicture) item.getTag();
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FloorPlanPicture picture = (FloorPlanPicture) v.getTag();
                        Intent intent = new Intent(SiteNewActivity.this, CrossPictureActivity.class);
                        intent.putExtra("projectName", projectName);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("floorPlanPictureId", picture.getFloorPlanPictureId().longValue());
                        startActivityForResult(intent, CROSS_PICTURE_CODE);
                        popupWindow.dismiss();
                    }
                });
                // The thumbnail comes from the project's local album folder when the saved file
                // exists. Otherwise it is loaded from a remote address built from the picture's
                // download name.
                File file = new File(GetFileImg.PROJECT_PATH + picture.getProjectName() + "/album/" + picture.getSaveFileName());
                if (file.exists()) {
                    Glide.with(this).load(file).into(imageView);
                } else {
                    String picUrl = "http://pictures.example/" + picture.getDownloadName();
                    Glide.with(this).load(picUrl).into(imageView);
                }
                Log.e(TAG, "showAlbumPictureList:file " + file.exists() + " " + picture.getDownloadName());
            }
        }
    }

    //-------------------------------------------外部文件导入相关功能-----------------------------------------//

    /**
     * 更多菜单
     */
    private PopupWindow pwMore;

    /**
     * 初始化更多功能Popup
     */
    private void initMorePopup() {
        // A popup 240dp wide with four rows that share one listener. Clicks rejected by
        // Util.isInvalidClick are ignored, and each accepted click dismisses the popup before
        // acting.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_site_new_more, null, false);
        pwMore = new PopupWindow(contentView, DensityUtil.dip2px(this, 240), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout llAutoLine = contentView.findViewById(R.id.ll_auto_line);
        TextView tvAutoLine = contentView.findViewById(R.id.tv_auto_line);
        LinearLayout llSuffix = contentView.findViewById(R.id.ll_suffix);
        TextView tvSuffix = contentView.findViewById(R.id.tv_suffix);
        LinearLayout llDataTransmit = contentView.findViewById(R.id.ll_data_transmit);
        LinearLayout llImportData = contentView.findViewById(R.id.ll_import_data);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isInvalidClick()) return;
                pwMore.dismiss();
                switch (v.getId()) {
                    case R.id.ll_auto_line:
                        // Flips auto-line mode for the next added station. The label then shows
                        // the opposite action, in red while the mode is on and in green while it
                        // is off.
                        mAutoLine = !mAutoLine;
                        if (mAutoLine) {
                            tvAutoLine.setText("关闭");
                            tvAutoLine.setTextColor(Color.parseColor("#FF3B30"));
                        } else {
                            tvAutoLine.setText("开启");
                            tvAutoLine.setTextColor(Color.parseColor("#34C759"));
                        }
                        Toast.makeText(SiteNewActivity.this, mAutoLine ? "自动连线模式已开启" : "自动连线模式已关闭", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.ll_suffix:
                        // Toggles file-name labels on the draw view, then sets the label from the
                        // view's new state, not from a local flag.
                        mScaleView.getDrawPicView().toggleShowFileName();
                        if (mScaleView.getDrawPicView().isShowFileName()) {
                            tvSuffix.setText("关闭");
                            tvSuffix.setTextColor(Color.parseColor("#FF3B30"));
                        } else {
                            tvSuffix.setText("开启");
                            tvSuffix.setTextColor(Color.parseColor("#34C759"));
                        }
                        break;
                    case R.id.ll_data_transmit:
                        // Opens the data transfer screen with only projectId, wrapped in a Bundle
                        // under the key "bundle".
                        Intent intent = new Intent(SiteNewActivity.this, FlsDownActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putLong("projectId", projectId);
                        intent.putExtra("bundle", bundle1);
                        startActivity(intent);
                        break;
                    case R.id.ll_import_data:
                        // The import needs a worker, a picture placed on the plan (id not -1), no
                        // station edit in progress, and a closed station menu. Only then does the
                        // file selector open under REQUEST_CODE_ADD_STANDING_FROM_FILE.
                        if (!isWorker) {
                            showMessage(getString(R.string.no_worker));
                            return;
                        }
                        if (mScaleView.getDrawPicView().getCurrFloorPlanPictureId() == -1) {
                            showMessage(getString(R.string.put_pic_in));
                            return;
                        }
                        if (isChangeStandingPositionMode || isSelectPointMode) {
                            showMessage("请先推出站点编辑状态");
                            return;
                        }
                        if (!fabMenu.isOpened()) {
                            startActivityForResult(new Intent(SiteNewActivity.this,PointCloudFileSelectorActivity.class), REQUEST_CODE_ADD_STANDING_FROM_FILE);
                        }
                        break;
                }
            }
        };
        llAutoLine.setOnClickListener(listener);
        llSuffix.setOnClickListener(listener);
        llDataTransmit.setOnClickListener(listener);
        llImportData.setOnClickListener(listener);

    }

    //--------------------------------3D数据预加载----------------//
    private boolean hasPreload;

    /**
     * Runs once, after the first picture load, through the delayed call in initDrawPicView. It
     * applies the same worker check as the manual import, then passes a copy of the launch-time
     * path list to the presenter.
     */
    private void preloadData() {
        if (!isWorker) {
            showMessage(getString(R.string.no_worker));
            return;
        }
        if (preloadFileList != null) {
            mPresenter.addStandingFromFiles(new ArrayList<>(preloadFileList),new ArrayList<>());
        }
    }
    /**
     * File paths from the "preloadFiles" extra. It stays null when the extra is absent, and then
     * nothing is imported.
     */
    private ArrayList<String> preloadFileList;

}
