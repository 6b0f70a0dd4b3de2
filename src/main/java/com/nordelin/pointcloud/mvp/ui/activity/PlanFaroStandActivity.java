/*
 * Hosts a screen where stand pictures are placed over a floor-plan view and then uploaded. On
 * start it reads the project values from the intent, sets up the toolbar, gesture mode, arrow
 * buttons and a horizontal picture strip. It then gives those values and the picture view to the
 * presenter and asks it for the data list while a progress dialog is shown. From then on the
 * presenter drives the screen through the contract methods: it sets the strip adapter, changes or
 * hides the dialog, removes pictures and hides the strip. Holding an arrow button repeats a
 * picture offset through one shared Disposable, and confirming an upload may first turn Wi-Fi off
 * before calling the presenter.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.FaroStandPictureView;
import com.nordelin.pointcloud.custom.RLoopRecyclerView;
import com.nordelin.pointcloud.di.component.DaggerPlanFaroStandComponent;
import com.nordelin.pointcloud.di.module.PlanFaroStandModule;
import com.nordelin.pointcloud.mvp.contract.PlanFaroStandContract;
import com.nordelin.pointcloud.mvp.model.entity.PlyMatrixBitmap;
import com.nordelin.pointcloud.mvp.presenter.PlanFaroStandPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PlanFaroStandActivity extends BaseActivity<PlanFaroStandPresenter> implements PlanFaroStandContract.View, FaroStandPictureView.PictureListener {

    @BindView(R.id.compositePictureView)
    FaroStandPictureView mCPView;
    @BindView(R.id.tv_canvas)
    TextView canvasTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler)
    RLoopRecyclerView mLoopRecyclerView;
    /**
     * Index order is up, left, right, down, and buttonListen relies on it: index 0 moves UP, 1
     * LEFT, 2 RIGHT and 3 DOWN.
     */
    @BindViews({R.id.up_button, R.id.left_button, R.id.right_button, R.id.down_button})
    Button[] mButtons;

    private boolean isRecyclerShow;
    /**
     * Created once by showDialog and reused after that; hideLoading only dismisses it and keeps
     * the reference.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by initData() from the intent and passed once to the presenter through setInitData.
     */
    private long projectId;
    private long floorPlanPictureId;
    private String projectName;
    private String intype;
    /**
     * The running repeat-move timer; move disposes any earlier one first, so at most one is active
     * and a release stops the current press.
     */
    private Disposable mDisposable;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component and injects mPresenter, which initData dereferences several times.
        DaggerPlanFaroStandComponent
                .builder()
                .appComponent(appComponent)
                .planFaroStandModule(new PlanFaroStandModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_plan_faro_stand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because setInitData below passes the fields this call fills.
        initData();
        initToolBar();
        getGestureSettings();
        buttonListen();
        initRecycler();
        mCPView.setListener(this);

        // The presenter gets its values and the picture view before initPop and the data request,
        // which may use them.
        mPresenter.setInitData(projectName, projectId, floorPlanPictureId, intype);
        mPresenter.setView(mCPView);
        mPresenter.initPop();

        // The dialog exists before the request starts, so the presenter can update it through
        // changeMsg and close it through hideLoading.
        showDialog("加载数据中");
        mPresenter.getFaroDataList();
    }
    private void initData(){
        // The launching intent must carry a Bundle extra named "bundle", since the lines below
        // dereference it directly.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        projectName = bundle.getString("projectName");
        projectId = bundle.getLong("projectId", 0);
        // A missing floor plan id reads as -1 and a missing project id as 0.
        floorPlanPictureId = bundle.getLong("floorPlanPictureId", -1);
        intype = bundle.getString("intype");
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        setTitle(R.string.plan_faro);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(PlanFaroStandActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mLoopRecyclerView.addItemDecoration(new DividerItemDecoration(PlanFaroStandActivity.this, DividerItemDecoration.HORIZONTAL));
        mLoopRecyclerView.setLayoutManager(manager);
        mLoopRecyclerView.setHasFixedSize(true);
    }

    private void getGestureSettings() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PlanFaroStandActivity.this);
        // An unset preference reads as "3". Values "2" and "3" hide the canvas toggle; "1" and any
        // unmatched value keep DEFAULT and leave it visible.
        String gestureType = sharedPreferences.getString("gesture_list_preference", "3");
        CompositePictureActivity.GESTURE_MODE mode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
        switch (gestureType) {
            case "1":
                mode = CompositePictureActivity.GESTURE_MODE.DEFAULT;
                break;
            case "2":
                mode = CompositePictureActivity.GESTURE_MODE.TWO;
                canvasTv.setVisibility(View.GONE);
                break;
            case "3":
                mode = CompositePictureActivity.GESTURE_MODE.THREE;
                canvasTv.setVisibility(View.GONE);
                break;
        }
        mCPView.setGestureMode(mode);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void buttonListen() {
        // Holding a button keeps moving the picture until the finger is lifted. Returning true
        // consumes the touch so the UP event arrives. ACTION_CANCEL ends an interrupted press
        // the same way as ACTION_UP.
        mButtons[0].setOnTouchListener((v, event) -> {
            // Each press starts a repeating move in its own direction, and release or cancel
            // disposes it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.UP);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[1].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.LEFT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[2].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.RIGHT);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
        mButtons[3].setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                move(FaroStandPictureView.TYPE.DOWN);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                mDisposable.dispose();
            }
            return true;
        });
    }
    @Override
    public void showDialog(String msg) {
        // The first call creates and shows a cancelable, indeterminate dialog. Later calls only
        // replace its text while it is still showing, so a dismissed dialog is not shown again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(PlanFaroStandActivity.this, "", msg, true, true,null);
        }else if(progressDialog.isShowing())
            changeDialog(msg);
    }

    private void move(FaroStandPictureView.TYPE type) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The first step comes after 100 ms, then one every 50 ms; for example, a 320 ms hold
        // gives five steps at 100, 150, 200, 250 and 300 ms. Ticks are moved to the main thread
        // because setOffset changes the view, and the timer also stops if the activity is
        // destroyed mid-press.
        mDisposable = Flowable.interval(100, 50, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mCPView.setOffset(type));
    }
    private void changeDialog(String msg){
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.setMessage(msg);
    }

    @Override
    public void changeMsg(String msg) {
       // Expects showDialog to have created progressDialog already, which initData does before any
       // request.
       progressDialog.setMessage(msg);
    }
    @Override
    public <T> LifecycleTransformer<T> life() {
        // Given to the presenter so its streams end with this activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void showFrameBitList(FrameLayout frameLayout) {
    }

    @Override
    public void removePictureMatrix(PlyMatrixBitmap plyBitmap, boolean isReset) {
        // Pictures are removed by their standUuid; isReset is passed on unchanged.
        mCPView.removePictureMatrixBitmap(plyBitmap.standUuid, isReset);
    }

    @Override
    public void dissMissPop() {
        // After 300 ms, hides the strip and clears the picture view's show flag on the main
        // thread, as the hide branch of tv_addPicture does.
        Flowable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mLoopRecyclerView.setVisibility(View.GONE);
                    mCPView.setShow(false);
                });
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mLoopRecyclerView.setAdapter(adapter);
    }


    @OnClick({R.id.tv_montage, R.id.tv_canvas, R.id.tv_addPicture})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_montage:
                showConfirmDialog();
                break;
            case R.id.tv_canvas:
                // Toggles scale mode, and the text color shows the state: accent while scaling is
                // on, white while it is off.
                if(mCPView.isScale()){
                    mCPView.setScale(false);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                }else{
                    mCPView.setScale(true);
                    canvasTv.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.colorAccent));
                }
                break;
            case R.id.tv_addPicture:
                // The strip's visibility and the picture view's show flag always change together.
                if(mLoopRecyclerView.getVisibility() == View.VISIBLE){
                    mLoopRecyclerView.setVisibility(View.GONE);
                    mCPView.setShow(false);
                } else{
                    mCPView.setShow(true);
                    mLoopRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }


    private void showConfirmDialog(){
        new AlertDialog.Builder(PlanFaroStandActivity.this)
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_plan_faro_up)
                .setPositiveButton(R.string.define, (dialog, which) -> {
                    // Reuses or creates the progress dialog to show the network-check message.
                    showDialog(getString(R.string.check_net));
                    Flowable.fromCallable(() -> {
                        // On a background thread, turns Wi-Fi off when WifiUtils reports the
                        // special network and waits 1.5 s before the upload starts.
                        if(WifiUtils.isSpecialWifi(getApplicationContext())) {
                            WifiUtils.toggleWiFi(getApplicationContext(), false);
                            SystemClock.sleep(1500);

                        }
                        // The emitted value is ignored; it only makes the chain emit once when the
                        // network step is done.
                        return "";
                    })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(Schedulers.newThread())
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(val->{
                                // Back on the main thread, relabels the dialog and starts the
                                // upload through the presenter.
                                changeDialog("正在上传中");
                                mPresenter.toPostData();
                            });


                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed but kept, so a later showDialog will not show it again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
    public void addRemoveLinkBit(PlyMatrixBitmap plyMatrixBitmap) {
        // A null bitmap is ignored; otherwise the presenter looks up its picture index.
        if(plyMatrixBitmap!=null)
            mPresenter.getPicIndex(plyMatrixBitmap);
    }

    @Override
    public void dismissRcycler() {
        mLoopRecyclerView.setVisibility(View.GONE);
    }

}
