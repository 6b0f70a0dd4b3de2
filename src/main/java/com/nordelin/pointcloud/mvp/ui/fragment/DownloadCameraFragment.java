/*
 * Drives moving camera photo records onto the device from a FlashAir Wi-Fi network and uploading
 * them over an ordinary network, leaving the data work to the injected presenter. The int
 * downState is a state machine shared by the up and down buttons. Clicks move it between start,
 * pause, restart and finish codes and pass the new code to the presenter's upControl or
 * downControl. Presenter callbacks such as fileRight, checkDown and checkUp also change it, as do
 * bus events such as DownUpError. initData reads the arguments written by newInstance, primes the
 * presenter and restores the button labels from DownLoadCameraService's current state.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerDownloadCameraComponent;
import com.nordelin.pointcloud.di.module.DownloadCameraModule;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.DownCameraUiEvent;
import com.nordelin.pointcloud.event.DownUpError;
import com.nordelin.pointcloud.event.UpCameraEvent;
import com.nordelin.pointcloud.event.UpCameraUiEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.contract.DownloadCameraContract;
import com.nordelin.pointcloud.mvp.presenter.DownloadCameraPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.DownCameraAdapter;
import com.nordelin.pointcloud.service.DownLoadCameraService;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 照片上传下载界面
 * <p>
 * Use the {@link DownloadCameraFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DownloadCameraFragment extends BaseFragment<DownloadCameraPresenter> implements DownloadCameraContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private DownCameraAdapter adapter;

    /**
     * Set in onAttach from the host context; the ok button, allFilesSize and the Wi-Fi requests
     * all go through it.
     */
    private DownloadCarmeraListen mCarmeraListen;
    private ProgressDialog mProgressDialog;
    /**
     * Pending two-second delay before the upload network check; it is disposed before a new one is
     * scheduled and again in onDestroy.
     */
    private Disposable mUpTimerDisposable;

    private String CONNECT_WIFI = "CONNECT_WIFI";
    private String CONNECT_OK = "CONNECT_OK";
    private String state;

    private int floorId;
    private String projectName;
    private DbService mDbService;
    @BindView(R.id.down_button)
    Button downBtn;
    @BindView(R.id.up_button)
    Button upBtn;
    @BindView(R.id.ok_button)
    Button okBtn;

    /**
     * initData copies DownLoadCameraService.getServiceState() straight into downState and compares
     * it with these, so they are read as the same codes the service reports.
     */
    private int DOWN_START = 10;
    private int DOWN_PAUSE = 11;
    private int NONE = 12;
    private int DOWN_FINISH = 13;
    private int UP_START = 14;
    private int UP_PAUSE = 15;
    private int UP_FINISH = 16;
    private int DOWN_RESTART = 17;
    private int UP_RESTART = 18;
    /**
     * Starts at NONE, so the first click on either button takes its start branch.
     */
    private int downState = NONE;

    /**
     * The "floorId" and "projectName" keys must match the ones initData reads back; initData calls
     * getArguments() without a null check, so the fragment needs these arguments.
     */
    public static DownloadCameraFragment newInstance(int floorId, String projectName) {
        DownloadCameraFragment fragment = new DownloadCameraFragment();
        Bundle args = new Bundle();
        args.putInt("floorId", floorId);
        args.putString("projectName", projectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDownloadCameraComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .downloadCameraModule(new DownloadCameraModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DownloadCarmeraListen ){
            mCarmeraListen = (DownloadCarmeraListen)context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement DownloadCarmeraListen");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_camera, container, false);
    }

    public void refreshFloorId(long floorPicid){
        // The cast keeps only the low 32 bits, so 4294967301 (2^32 + 5) becomes 5 here, while the
        // presenter still gets the full long.
        int fid = (int) floorPicid;
        floorId = fid;
        mPresenter.refreshFloorPicId(floorPicid);
        mPresenter.getCameraDbData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                KLog.e("onViewAttachedToWindow  " + v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                KLog.e("onViewDetachedFromWindow  " + v);
            }
        });

        // Turns on the swipe spinner; it keeps showing until hideLoading clears it.
        showLoading();
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        floorId = getArguments().getInt("floorId");
        projectName = getArguments().getString("projectName");
        mPresenter.initAdapter();
        mPresenter.setFloorIdName(floorId,projectName);
        mPresenter.getCameraDbData();

        state = CONNECT_WIFI;
        //检验service state
        int serviceState = DownLoadCameraService.getServiceState();
        downState = serviceState;
        KLog.e("serviceState:"+serviceState);
        if (serviceState == DOWN_START || serviceState == DOWN_RESTART){
            downBtn.setText(R.string.pause_str);
        }else if (serviceState == DOWN_PAUSE){
            downBtn.setText(R.string.restart_down);
        }else if (serviceState == UP_START || serviceState == UP_RESTART){
            upBtn.setText(R.string.pause_str);
        }else if (serviceState == UP_PAUSE){
            upBtn.setText(R.string.restart_up);
        }else{
            downBtn.setText(R.string.start_down);
            upBtn.setText(R.string.start_up);
        }

        mDbService = DbService.getInstance();
    }

    @OnClick({R.id.up_button,R.id.down_button,R.id.ok_button})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.up_button:
                // Upload can start only when idle, finished, or while a download is paused. For
                // example, with downState 10 (DOWN_START) no branch of this case matches and the
                // click does nothing.
                if (downState == NONE || downState == UP_FINISH || downState == DOWN_FINISH || downState == DOWN_PAUSE){
                    // While on a Theta or FlashAir network, Wi-Fi is switched off and the network
                    // check waits 2000 ms. The timer runs on a new thread, so checkNetToUp then
                    // runs off the main thread.
                    if (WifiUtils.isTheta(getActivity().getApplicationContext()) || WifiUtils.isFlashAir(getActivity().getApplicationContext())){
                        WifiUtils.toggleWiFi(getActivity().getApplicationContext(), false);
                        // Dropping the earlier timer means repeated clicks leave at most one
                        // pending check.
                        if (mUpTimerDisposable != null) {
                            mUpTimerDisposable.dispose();
                        }
                        mUpTimerDisposable = Flowable.timer( 2000 , TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(Schedulers.newThread())
                                .subscribe(aLong -> {
                                    //上传之前检查网络
                                    checkNetToUp();
                                });
                    }else{
                        checkNetToUp();
                    }

                }else if (downState == UP_START || downState == UP_RESTART){
                    // Pausing and resuming only swap the code and the label; the presenter
                    // receives the new code.
                    downState = UP_PAUSE;
                    KLog.e("暂停上传");
                    upBtn.setText(R.string.restart_up);
                    mPresenter.upControl(downState);
                } else if (downState == UP_PAUSE){
                    downState = UP_RESTART;
                    KLog.e("恢复上传");
                    upBtn.setText(R.string.pause_str);
                    mPresenter.upControl(downState);
                }
                break;
            case R.id.down_button:
                // Download can start when idle or finished, or while an upload is paused, and only
                // on a FlashAir network.
                if (downState == NONE || downState == DOWN_FINISH || downState == UP_FINISH || downState == UP_PAUSE){
                    if (WifiUtils.isFlashAir(getActivity())){
                        // This dialog can be cancelled and is closed by fileRight or dismiss.
                        mProgressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.checking_file),
                                true, true, null);
                        List<CameraEntity> cameraEntities = mPresenter.getUnDownInWifi();
                        if (cameraEntities.size() > 0){
                            mPresenter.checkFileRight(cameraEntities);
                        }else{
                            downState = NONE;
                            showMessage(getString(R.string.no_down_file));
                        }
                    }else {
                        showMessage(getString(R.string.right_wifi));
                    }
                }else if (downState == DOWN_START || downState == DOWN_RESTART){ //downloading
                    downState = DOWN_PAUSE;
                    KLog.e("暂停下载");
                    downBtn.setText(R.string.restart_down);
                    mPresenter.downControl(downState);
                } else if (downState == DOWN_PAUSE){
                    downState = DOWN_RESTART;
                    KLog.e("恢复下载");
                    downBtn.setText(R.string.pause_str);
                    mPresenter.downControl(downState);
                }
                break;
            case R.id.ok_button:
                // Hands the host the presenter's list of networks it still needs to download from,
                // so the host can connect to a camera network.
                mCarmeraListen.connectCameraWifi(true,mPresenter.getUnDownWifi());
                break;

        }
    }

    /**
     * 检测网络,上传
     */
    private void checkNetToUp() {
        NetworkType networkType = WifiUtils.getNetworkType(getActivity().getApplicationContext());
        // A missing or unknown network stops the upload before any state changes.
        if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN ){
            showMessage(getString(R.string.no_net));
        }else{
            //检查是不是theta wifi  flashair wifi
            if (! (WifiUtils.isTheta(getActivity().getApplicationContext()) || WifiUtils.isFlashAir(getActivity().getApplicationContext()))) {
                List<FloorPlanPicture> pics = mDbService.findLocalPlan();
                // Pending local floor-plan pictures are uploaded first by posting
                // AutoUpPicEvent.START. Camera data is not sent on this click and downState stays
                // as it was.
                if (pics.size() > 0){
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    showMessage("正在上传图片，请稍后再上传数据");
                }else{
                    List<CameraEntity> cameraEntities1 = mPresenter.getUnUp();
                    if (cameraEntities1.size() > 0){
                        // The state is set before posting, so UpCameraEvent carries UP_START (14).
                        downState = UP_START;
                        // The label is set through runOnUiThread because this method may be
                        // running on the timer thread.
                        getActivity().runOnUiThread(() -> {
                            upBtn.setText(R.string.pause_str);
                        });

                        // The standing-position ADD event is posted before the camera upload
                        // event.
                        EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
                        EventBus.getDefault().post(new UpCameraEvent(cameraEntities1,downState));
                    }else{
                        downState = NONE;
                        showMessage(getString(R.string.no_up_file));
                    }
                }

            }else{
                showMessage(getString(R.string.this_net_cant_up));
            }
        }
    }


    @Override
    public void fileRight() {
        downState = DOWN_START;
        KLog.e("开始下载");
        downBtn.setText(R.string.pause_str);
        mPresenter.downControl(downState);

        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void allFilesSize(int size) {
        // Forwards the presenter's count to the host activity unchanged.
        mCarmeraListen.cameraSize(size);
    }

    @Override
    public void setAdapter(DownCameraAdapter mAdapter) {
        adapter = mAdapter;
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Runs on the main thread, so the presenter may touch the adapter directly.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownCameraUiEvent event){
        mPresenter.notifyDown(event.mCameraEntity);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownUpError event){
        // Any error returns to NONE so both buttons accept a fresh start. A type other than "down"
        // is treated as an upload error.
        downState = NONE;
        if (event.type.equals("down")){
            showMessage(getString(R.string.down_error));
            downBtn.setText(R.string.start_down);
        }else{
            showMessage(getString(R.string.up_error));
            upBtn.setText(R.string.start_up);
        }

    }

    @Override
    public void checkDown(boolean b) {
        // With false, the state and label stay as they were.
        if (b){
            downState = DOWN_FINISH;
            downBtn.setText(R.string.down_finish);
        }
    }

    @Override
    public void checkUp(boolean b) {
        if (b){
            downState = UP_FINISH;
            upBtn.setText(R.string.up_finish);
        }
    }

    /**
     * Delivered in ASYNC mode, so noyifyUp runs off the main thread, unlike the download update.
     */
    @Subscriber(mode = ThreadMode.ASYNC)
    public void onReceive(UpCameraUiEvent event){
        mPresenter.noyifyUp(event.mCameraEntity);
    }

    @Override
    public void onRefresh() {
       // Pull-to-refresh reloads the list from the database only; it does not touch downState.
       mPresenter.getCameraDbData();
    }

    /**
     * Called after a camera network connects: it resets to NONE so the next down click starts a
     * download, and passes the network name to the presenter.
     */
    public void flashWifiOk(String wifiName) {
        downState = NONE;
        mPresenter.setWifiName(wifiName);
        downBtn.setText(R.string.start_down);
    }

    public void connectErorr(){
        // Only resets the state; the button labels keep their current text.
        downState = NONE;
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before anything is shown.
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

    }

    @Override
    public void onDestroy() {
        // Disposing here stops a pending delayed check from running after the fragment is
        // destroyed.
        if (mUpTimerDisposable != null) {
            mUpTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The host activity must implement this. connectCameraWifi receives the networks still to
     * download from, and cameraSize receives the value passed to allFilesSize.
     */
    public interface DownloadCarmeraListen{
        void connectCameraWifi(boolean b, List<String> unDownWifi);
        void cameraSize(int size);
    }

}
