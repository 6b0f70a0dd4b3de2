/*
 * Shows a screen where floor plan pictures are laid out on a CompositePictureView, nudged into
 * place and combined into one image through the presenter. initData reads the gesture preference
 * and the intent extras, then asks the presenter for the starting pictures, which come back
 * through the contract View methods that forward them to mCPView. The add-picture popup lets the
 * user tick album pictures; each toggle goes through the presenter and recolours the row.
 * Confirming the montage opens a progress dialog and calls saveLocalPic, and saveLocalSuccess or
 * uploadSuccess then may open SiteNewActivity, sets a result code and finishes.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.custom.CompositePictureView;
import com.nordelin.pointcloud.di.component.DaggerCompositePictureComponent;
import com.nordelin.pointcloud.di.module.CompositePictureModule;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.contract.CompositePictureContract;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.mvp.presenter.CompositePiturePresenter;
import com.nordelin.pointcloud.retrofit.response.AtlasResponse;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Registers itself as mCPView's listener in initData, so the custom view can call back into this
 * activity as well as the presenter.
 */
public class CompositePictureActivity extends BaseActivity<CompositePiturePresenter> implements CompositePictureContract.View, CompositePictureView.PictureListener {
    @BindView(R.id.compositePictureView)
    CompositePictureView mCPView;
    @BindView(R.id.title_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_canvas)
    TextView canvasTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private StandingsDao mStandingsDao;
    /**
     * The order is fixed: 0 up, 1 left, 2 right, 3 down, and buttonListen depends on these
     * indices.
     */
    @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
    Button[] mButtons;
    /**
     * The interval that is running while a direction button is held. It is replaced on each press
     * and disposed on release and in onDestroy.
     */
    private Disposable mDisposable;
    private ScaleGestureDetector mScaleGestureDetector;
    PopupWindow popupWindow;
    private String projectName;
    /**
     * Stays 0 when the intent carries no projectId; it is used for the album list, the save call
     * and SiteNewActivity.
     */
    private long projectId;

    /**
     * Set to -1 when the intent has no such extra. It is passed to getCompositePicture and
     * forwarded to SiteNewActivity.
     */
    private long floorPlanPictureId;

    /**
     * Holds the rows of the most recently shown album popup. addRemoveLinkBit indexes into it by
     * the positions the presenter returns.
     */
    private LinearLayout llContainer;
    Matrix scaleMatrixMatrix;
    Bitmap mergeBitmap;
    /**
     * A fixed scale passed as a string to saveLocalPic; it is not changed anywhere in this class.
     */
    String pxEachMeter = "100";

    /**
     * The dialog from the last showDialog call; changeMsg and hideLoading act on whichever one
     * this field holds.
     */
    private ProgressDialog progressDialog;
    private List<AtlasResponse.DataBean.FloorPlanPicturesBean> mBitmaps;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this view and injects mPresenter, which
        // initData relies on.
        DaggerCompositePictureComponent
                .builder()
                .appComponent(appComponent)
                .compositePictureModule(new CompositePictureModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_composite_picture; //视图布局文件
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        getGestureSettings();
        // initToolBar must run before the presenter calls, because it copies projectName,
        // projectId and floorPlanPictureId from the intent and getCompositePicture reads them.
        initToolBar();
        mPresenter.setActivity(this);
        mPresenter.getCompositePicture(floorPlanPictureId, projectName);
        buttonListen();
        mCPView.setListener(this);
    }

    /**
     * The preference is stored as a string, and "3" is used when it is unset. "1" and any unknown
     * value give DEFAULT and leave the canvas toggle visible. "2" and "3" hide tv_canvas; for
     * example, an unset preference gives THREE with no canvas button.
     */
    private void getGestureSettings() {
        String gesture_STR = PreferenceManager.getDefaultSharedPreferences(this).getString("gesture_list_preference", "3");
        GESTURE_MODE gestureMode = GESTURE_MODE.DEFAULT;
        switch (gesture_STR) {
            case "1":
                gestureMode = GESTURE_MODE.DEFAULT;
                break;
            case "2":
                gestureMode = GESTURE_MODE.TWO;
                canvasTv.setVisibility(View.GONE);
                break;
            case "3":
                gestureMode = GESTURE_MODE.THREE;
                canvasTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        mCPView.setGestureMode(gestureMode);
        KLog.e(TAG, "getGestureSettings: " + gesture_STR);
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        // Reads into locals that shadow the fields, then copies them over; the booleans default to
        // false and the ids to 0 and -1.
        String projectName = intent.getStringExtra("projectName");
        long projectId = intent.getLongExtra("projectId", 0);
        floorPlanPictureId = intent.getLongExtra("floorPlanPictureId", -1L);
        isFromNewSite = intent.getBooleanExtra("isFromNewSite", false);
        this.projectName = projectName;
        this.projectId = projectId;
        setTitle(R.string.synthetic_floor_plan);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The toolbar arrow goes through onBackPressed, so it also shows the leave-confirmation
        // dialog.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initDrawPicView(List<PictureMatrixBitmap> pictureMatrixBitmapList) {
        mCPView.addPictureMatrixBitmapList(pictureMatrixBitmapList);
    }

    @Override
    public void addMergePics(List<PictureMatrixBitmap> pictureMatrixBitmapList) {
        mCPView.addMergePics(pictureMatrixBitmapList);
    }

    @Override
    public void addPictureMatrixBitmap(PictureMatrixBitmap matrixBitmap) {
        mCPView.addPictureMatrixBitmap(matrixBitmap);
    }

    @Override
    public void uploadSuccess() {
        // Any SiteNewActivity launch comes first, then setResult runs before finish so the caller
        // receives MERGE_OK.
        goToNewSiteActivity();
        setResult(ProjectActivity.MERGE_OK);
        killMyself();
    }

    @Override
    public void onBackPressed() {
        // Leaves only through the positive button, which calls the superclass behaviour. Cancel
        // keeps the screen and its unsaved layout.
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.not_upload_is_out)
                .setPositiveButton(R.string.define, (dialog, which) -> CompositePictureActivity.super.onBackPressed())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Read from the intent in initToolBar; it decides whether goToNewSiteActivity starts anything.
     */
    boolean isFromNewSite;

    private void goToNewSiteActivity() {
        KLog.e("goToNewSiteActivity " + isFromNewSite);
        if (isFromNewSite) {
            // Hands the same project and picture ids onward, tagged with intype "merge" and
            // isLocal true.
            Intent intent = new Intent(this, SiteNewActivity.class);
            intent.putExtra("projectName", projectName);
            intent.putExtra("projectId", projectId);
            intent.putExtra("floorPlanPictureId", floorPlanPictureId);

            intent.putExtra("intype", "merge");
            intent.putExtra("isLocal", true);
            startActivity(intent);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Ties the presenter's streams to this activity's lifecycle so they stop when the activity
        // ends.
        return this.bindToLifecycle();
    }

    @OnClick({R.id.tv_montage, R.id.tv_canvas, R.id.tv_addPicture})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.tv_montage:
                showConfirmDialog();
                break;
            case R.id.tv_canvas:
                // Toggles scale mode on mCPView. The label turns accent-coloured while scale mode
                // is on and white while it is off.
                if (mCPView.isScale()) {
                    mCPView.setScale(false);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                } else {
                    mCPView.setScale(true);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                }
                break;
            case R.id.tv_addPicture:
                // Asks the presenter for this project's album pictures.
                mPresenter.getAlbumPictureList(projectId, this);
                break;
            default:
                break;
        }
    }

    private void buttonListen() {
        // Each direction button starts repeated offsets on press and stops them on release or
        // cancel. Returning true keeps the rest of the gesture coming to this listener instead of
        // ordinary click handling.
        mButtons[0].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(CompositePictureView.TYPE.UP);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Relies on the DOWN event having set mDisposable. ACTION_CANCEL is handled like
                // ACTION_UP, so a cancelled touch also stops the interval.
                mDisposable.dispose();

            }
            return true;
        });
        mButtons[1].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(CompositePictureView.TYPE.LEFT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[2].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(CompositePictureView.TYPE.RIGHT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[3].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(CompositePictureView.TYPE.DOWN);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
    }

    private void move(CompositePictureView.TYPE type) {
        // First step after 100 ms, then every 50 ms; for example, a 1 s hold gives about 19
        // offsets. Each call disposes the previous interval before replacing mDisposable.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = Flowable.interval(100, 50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        mCPView.setOffset(type);
                    }
                });

    }

    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.is_upload_pics)
                .setPositiveButton(R.string.define, (dialog, which) -> {
                    // The progress dialog opens before saveLocalPic. If a JSONException is thrown,
                    // the dialog is closed and the error text appears in a snackbar.
                    showDialog(getString(R.string.being_synthesized));
                    //不上传，直接保存生成图片到本地
                    try {
                        mPresenter.saveLocalPic(mCPView, projectId, projectName, pxEachMeter, mCPView.getPictureMatrixBitmapList());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        KLog.e(e);
                        hideLoading();
                        showMessage(e.toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Stops a move interval that may still be running, so mCPView.setOffset is not called
        // after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    private void changeDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before anything is shown.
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

    /**
     * Gesture modes selected by the preference values "1", "2" and "3" in getGestureSettings.
     */
    public enum GESTURE_MODE {DEFAULT, TWO, THREE}

    @Override
    public void showDialog(String msg) {
        // Indeterminate and not cancelable, so only hideLoading or finishing removes it. The
        // reference is kept for changeMsg and hideLoading.
        progressDialog = ProgressDialog.show(this, "", msg, true, false, null);
    }

    @Override
    public void removePictureMatrix(FloorPlanPicture floorPlanPicture, boolean merge) {
        // Removes by the picture's floorPlanPictureId and passes the merge flag on unchanged.
        mCPView.removePictureMatrixBitmap(floorPlanPicture.floorPlanPictureId, merge);
    }

    @Override
    public void showAlbumPictureList(FrameLayout frameLayout) {
        // Full width, 380 pixels tall and focusable, shown just below the app bar.
        popupWindow = new PopupWindow(
                frameLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                380, true);

        //点击外部
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xffeeeeee);
        popupWindow.setBackgroundDrawable(dw);
        //监听窗口消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // setElevation is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(50);
        }

        popupWindow.showAsDropDown(mAppBarLayout);

        // Each child row of ll_container holds a cb_check checkbox, and both get handlers that are
        // keyed by the row's position.
        llContainer = frameLayout.findViewById(R.id.ll_container);
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            // A per-iteration copy, so each lambda captures its own row position.
            int picIndex = i;
            CheckBox checkBox = llContainer.getChildAt(picIndex).findViewById(R.id.cb_check);
            // The click fires after the box has toggled. Unticking asks the presenter to remove
            // the picture; if it refuses, the box is ticked again and select_picture_tip is shown.
            // Ticking loads the matrix only when the presenter has the picture, and otherwise
            // unticks the box and returns with the popup still open.
            checkBox.setOnClickListener(view -> {
                KLog.e("check Listener:" + checkBox.isChecked());
                if (!checkBox.isChecked()) {
                    boolean success = mPresenter.removePictureMatrix(picIndex);
                    if (success) {
                        llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                    } else {
                        checkBox.setChecked(true);
                        showMessage(getString(R.string.select_picture_tip));
                    }
                } else {
                    if (!mPresenter.isPicsHas(picIndex)) {
                        checkBox.setChecked(false);
                        return;
                    }
                    mPresenter.getPictureMatrix(picIndex);
                    llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                }

                // Closes the popup 300 ms after the change, on the main thread, so the new row
                // state is visible briefly.
                Flowable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            popupWindow.dismiss();
                        });
            });
            // Tapping a row selects it. If already checked with a non-bg_border background, it
            // restores bg_border and calls removeLinkBit.
            llContainer.getChildAt(i).setOnClickListener(view -> {
                if (checkBox.isChecked()) {
                    //有Background属性
                    if (!llContainer.getChildAt(picIndex).getBackground().getConstantState().equals(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border).getConstantState())) {
                        llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                        mCPView.removeLinkBit(mPresenter.getPicId(picIndex), mPresenter.getPicComplete(picIndex));
                    }
                } else {
                    // On an unticked row this works like ticking the checkbox. If the presenter
                    // lacks the picture, the row stays unticked and the popup stays open.
                    if (!mPresenter.isPicsHas(picIndex)) {
                        return;
                    }
                    mPresenter.getPictureMatrix(picIndex);
                    checkBox.setChecked(true);
                    llContainer.getChildAt(picIndex).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border));
                }
                Flowable.timer(300, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            popupWindow.dismiss();
                        });
            });
        }
    }

    @Override
    public boolean viewHas(FloorPlanPicture floorPlanPicture) {
        // Both overloads ask mCPView whether the picture, or the matrix list, is already on the
        // canvas.
        return mCPView.isHaveView(floorPlanPicture);
    }

    @Override
    public boolean viewHas(List<PictureMatrix> pictureMatrixList) {
        return mCPView.isHaveView(pictureMatrixList);
    }

    @Override
    public void changeMsg(String msg) {
        // Updates the text of the dialog opened by showDialog; unlike hideLoading, it does not
        // check for null.
        progressDialog.setMessage(msg);
    }

    @Override
    public void hideLoading() {
        // Guarded because hideLoading can run before any dialog has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLongMsg(String str) {
        Preconditions.checkNotNull(str);
        UiUtils.snackbarTextWithLong(str);
    }

    @Override
    public void saveLocalSuccess() {
        KLog.e("saveLocalSuccess");
        goToNewSiteActivity();
        // Same sequence as uploadSuccess, but it reports MERGE_LOCAL_OK to the caller.
        setResult(ProjectActivity.MERGE_LOCAL_OK);
        killMyself();
    }

    @Override
    public void addRemoveLinkBit(PictureMatrixBitmap bitmap) {
        // The presenter returns the popup row positions that match this bitmap. With one match,
        // that row gets bg_border_selector. With several, only the first row still on bg_border
        // changes; for example, given [2, 5] where row 2 already has the selector, row 5 changes.
        // An empty list changes nothing.
        List<Integer> index = mPresenter.getPicIndex(bitmap);
        KLog.e("index:" + index.toString());
        if (index.size() == 1) {
            llContainer.getChildAt(index.get(0)).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
            return;
        } else if (index.size() > 1) {
            for (int i = 0; i < index.size(); i++) {
                if (llContainer.getChildAt(index.get(i)).getBackground().getConstantState().equals(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border).getConstantState())) {
                    llContainer.getChildAt(index.get(i)).setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_border_selector));
                    return;
                }
            }
            return;
        }
    }

}
