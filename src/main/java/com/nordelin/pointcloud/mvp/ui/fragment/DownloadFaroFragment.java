/*
 * Screen for moving FaroEntity records in two directions: download them while on the network that
 * WifiUtils.isFlashAir accepts, and upload them later on another network, with each button
 * toggling between start, pause and resume. Both flows share the single downState field, so
 * onClick uses its value to decide whether a press starts, pauses, resumes or is ignored. A
 * download begins in fileRight after onClick has asked the presenter to checkFileRight, while
 * uploads and their pause or resume are posted as UpFaroEvent on EventBus. Progress comes back as
 * DownFaroUiEvent, UpFaroUiEvent and DownUpError events, and the checkDown and checkUp callbacks
 * mark completion. The host activity supplies the DownloadFaroListen callbacks and can reset the
 * screen through refreshFloorPicId, flashWifiOk or connectErorr.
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
import com.nordelin.pointcloud.di.component.DaggerDownloadFaroComponent;
import com.nordelin.pointcloud.di.module.DownloadFaroModule;
import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.DownFaroUiEvent;
import com.nordelin.pointcloud.event.DownUpError;
import com.nordelin.pointcloud.event.UpFaroEvent;
import com.nordelin.pointcloud.event.UpFaroUiEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.contract.DownloadFaroContract;
import com.nordelin.pointcloud.mvp.presenter.DownloadFaroPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.DownFaroAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DownloadFaroFragment extends BaseFragment<DownloadFaroPresenter> implements DownloadFaroContract.View
        ,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.down_button)
    Button downBtn;
    @BindView(R.id.up_button)
    Button upBtn;
    @BindView(R.id.ok_button)
    Button okBtn;

    private int floorId;
    private String projectName;
    private String CONNECT_WIFI = "CONNECT_WIFI";
    private String CONNECT_OK = "CONNECT_OK";
    private String state;
    /**
     * State codes held in downState. Download and upload share these codes, so starting either one
     * is allowed only from the states that onClick lists for it.
     */
    private int DOWN_START = 10;
    private int DOWN_PAUSE = 11;
    private int NONE = 12;
    private int DOWN_FINISH =13;
    private int UP_START = 14;
    private int UP_PAUSE = 15;
    private int UP_FINISH = 16;
    private int DOWN_RESTART = 17;
    private int UP_RESTART = 18;
    /**
     * Starts as NONE. It returns to NONE after an error, a new wifi, a failed connection, or an
     * empty download or upload list.
     */
    private int downState = NONE;
    /**
     * These counters are only ever reset to 0 and handed to the presenter through setDirNum.
     */
    private int allDir = 0;
    private int addDir = 0;
    /**
     * Created when a download check begins. It is closed by progressDismiss, or right away when
     * there is nothing to download.
     */
    private ProgressDialog mProgressDialog;
    private DownloadFaroListen mListen;
    /**
     * Assigned in initData, so checkNetToUp depends on initData having run first.
     */
    private DbService mDbService;

    public static DownloadFaroFragment newInstance() {
        return new DownloadFaroFragment();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the list from the database through the presenter.
        mPresenter.getFaroDbData();
    }

    @Override
    public void setAdapter(DownFaroAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Callbacks the host activity must provide; onAttach rejects any context that does not
     * implement them.
     */
    public interface DownloadFaroListen{

        void connectFaroWifi(boolean isConnect, List<String> wifis);

        void faroSize(int num);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This cast is checked when the fragment attaches, so a host that does not implement the
        // listener fails at once rather than at the first callback.
        if (context instanceof DownloadFaroListen){
            mListen = (DownloadFaroListen) context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement DownloadFaroListen");
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view, which injects mPresenter
        // before initView and initData use it.
        DaggerDownloadFaroComponent.builder()
                .appComponent(appComponent)
                .downloadFaroModule(new DownloadFaroModule(this))
                .build()
                .inject(this);
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_faro, container, false);
    }
    public void refreshFloorPicId(long floorPicId){
        // The long is narrowed to int for the field, but the presenter receives the full value;
        // for example, 4294967297L would be stored here as 1.
        floorId = (int)floorPicId;
        mPresenter.refreshFloorId(floorPicId);
        mPresenter.getFaroDbData();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary,R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts the refresh spinner for the initial load; hideLoading stops it.
        showLoading();
        UiUtils.configRecycleView(mRecyclerView,new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        // Needs arguments with "floorId" and "projectName". A missing "floorId" reads as 0, and
        // missing arguments would throw here.
        floorId = getArguments().getInt("floorId");
        projectName = getArguments().getString("projectName");
        // The presenter gets its adapter and the floor id and name before the first database query
        // runs.
        mPresenter.initAdapter();
        mPresenter.setFloorIdName(floorId,projectName);
        mPresenter.getFaroDbData();
        state = CONNECT_WIFI;
        mDbService = DbService.getInstance();
    }

    @OnClick({R.id.up_button,R.id.down_button,R.id.ok_button})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.down_button:
                // A download may start only when no transfer is running or the upload is paused.
                // While an upload is running, this branch and the two below it do not match, so
                // the press does nothing.
                if (downState==NONE||downState==DOWN_FINISH||downState==UP_FINISH||downState==UP_PAUSE){
                    if (!WifiUtils.isFlashAir(getActivity())){
                        showMessage(getString(R.string.right_wifi));
                    }else {
                        mProgressDialog  = ProgressDialog.show(getActivity(),"",
                                getString(R.string.checking_file),true,false,null);
                        // Entities still to be downloaded on the current wifi. When the list is
                        // empty, the dialog is closed here, because no file check will follow to
                        // close it.
                        List<FaroEntity> faroEntities = mPresenter.getUnDownInWifi();
                        if (faroEntities.size()>0){
                            mPresenter.checkFileRight(faroEntities);
                        }else {
                            mProgressDialog.dismiss();
                            downState = NONE;
                            showMessage(getString(R.string.no_down_file));
                        }
                    }
                }else if (downState==DOWN_START||downState==DOWN_RESTART){
                    downState = DOWN_PAUSE;
                    KLog.e("暂停下载");
                    downBtn.setText(R.string.restart_down);
                    mPresenter.downControl(downState);
                }else if (downState==DOWN_PAUSE){
                    downState = DOWN_RESTART;
                    KLog.e("恢复下载");
                    downBtn.setText(R.string.pause_str);
                    mPresenter.downControl(downState);
                }
                break;
            case R.id.up_button:
                // An upload may start only when nothing is running or the download is paused.
                // While a download is running, a press on this button is ignored.
                if (downState==NONE||downState==UP_FINISH||downState==DOWN_FINISH||downState==DOWN_PAUSE){
                    // On the camera or card network, wifi is first switched off, and the network
                    // check runs 1500 ms later on a new thread so the phone has time to change
                    // networks.
                    if (WifiUtils.isTheta(getActivity().getApplicationContext())||
                            WifiUtils.isFlashAir(getActivity().getApplicationContext())){
                        WifiUtils.toggleWiFi(getActivity().getApplicationContext(),false);
                        Flowable.timer(1500, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(Schedulers.newThread())
                                .subscribe(aLong -> {
                                    // The fragment may have detached during the delay, and
                                    // checkNetToUp needs an activity.
                                    if (getActivity() != null) {
                                        checkNetToUp();
                                    }
                                }, throwable -> KLog.e(throwable));
                    }else {
                        checkNetToUp();
                    }

                }else if (downState==UP_START||downState==UP_RESTART){
                    downState = UP_PAUSE;
                    KLog.e("暂停上传");
                    upBtn.setText(R.string.restart_up);
                    // Pausing posts a null list with UP_PAUSE. Resuming posts the current
                    // un-uploaded list again with UP_RESTART.
                    EventBus.getDefault().post(new UpFaroEvent(null,downState));
                }else if (downState==UP_PAUSE){
                    downState = UP_RESTART;
                    KLog.e("恢复上传");
                    upBtn.setText(R.string.pause_str);
                    EventBus.getDefault().post(new UpFaroEvent(mPresenter.getUnUp(),downState));
                }
                break;
            case R.id.ok_button:
                // Passes the presenter's wifi list to the host with isConnect set to true.
                mListen.connectFaroWifi(true,mPresenter.getUnDownWifi());
                break;
        }
    }

    /**
     * Runs on the UI thread or on the timer thread from onClick, so button text is set through
     * runOnUiThread. Uploading needs a network other than NETWORK_NO or NETWORK_UNKNOWN, and one
     * that is neither the camera nor the FlashAir network.
     */
    private void checkNetToUp() {
        NetworkType networkType = WifiUtils.getNetworkType(getActivity().getApplicationContext());
        if (networkType!=NetworkType.NETWORK_NO&&networkType!=NetworkType.NETWORK_UNKNOWN){
            /************* 检测网络并当前是否为theta网络 ***************/
            if (!WifiUtils.isTheta(getActivity().getApplicationContext()) &&
                    !WifiUtils.isFlashAir(getActivity().getApplicationContext())) {

                List<FloorPlanPicture> pictures = mDbService.findLocalPlan();
                // Floor plan pictures still stored only on the device take priority: their upload
                // is started, and the data upload is left for a later press.
                if (pictures.size() > 0) {
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    showMessage("正在上传图片，请稍后再上传数据");
                } else {
                    List<FaroEntity> faroEntities1 = mPresenter.getUnUp();
                    if (faroEntities1.size() > 0) {
                        downState = UP_START;
                        getActivity().runOnUiThread(() -> upBtn.setText(R.string.pause_str));
                        // Two events are posted in order: first an UploadStandingPositionEvent
                        // ADD, then the UpFaroEvent that carries the list and UP_START.
                        EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
                        EventBus.getDefault().post(new UpFaroEvent(faroEntities1, downState));
                    } else {
                        downState = NONE;
                        showMessage(getString(R.string.no_up_file));
                    }
                }

            } else {
                showMessage(getString(R.string.this_net_cant_up));
            }
        }else {
            showMessage(getString(R.string.no_net));
        }
    }

    /**
     * ASYNC mode delivers these events off the main thread, and each entity is passed straight to
     * the presenter.
     */
    @Subscriber(mode = ThreadMode.ASYNC)
    public void onReceive(DownFaroUiEvent event){
        mPresenter.notifyDown(event.mFaroEntity);
    }

    @Subscriber(mode = ThreadMode.ASYNC)
    public void onReceive(UpFaroUiEvent event){
        mPresenter.noyifyUp(event.mFaroEntity);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownUpError event){
        // Any error, whether from a download or an upload, returns the shared state to NONE, so
        // both buttons can start again.
        downState = NONE;
        // The type string picks which button is reset: "down" resets the download button, and any
        // other value resets the upload button.
        if (event.type.equals("down")){
            showMessage(getString(R.string.down_error));
            // This sets button text from the main thread.
            downBtn.setText(R.string.start_down);
        }else {
            showMessage(getString(R.string.up_error));
            upBtn.setText(R.string.start_up);
        }

    }
    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void progressDismiss() {
        if (mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any snackbar is shown.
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
    public <T> LifecycleTransformer<T> life() {
        // Ties the presenter's Rx streams to this fragment's lifecycle through RxLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void checkDown(boolean isFinish) {
        // A false value changes nothing, so a running download keeps its state and its button
        // text.
        if (isFinish){
            downState = DOWN_FINISH;
            downBtn.setText(R.string.down_finish);
        }
    }

    @Override
    public void checkUp(boolean isFinish) {
        if (isFinish){
            downState = UP_FINISH;
            upBtn.setText(R.string.up_finish);
        }
    }

    @Override
    public void fileRight() {
        // Starts the download with a fresh query for un-downloaded entities, not the list that
        // onClick checked.
        downState = DOWN_START;
        KLog.e("开始下载");
        downBtn.setText(R.string.pause_str);
        mPresenter.startDown(mPresenter.getUnDownInWifi(),downState);
    }

    @Override
    public void allFilesSize(int size) {
        // Forwards the size count to the host activity unchanged.
        mListen.faroSize(size);
    }

    /**
     * Called when a new card wifi is ready. It clears the state and both counters, gives the
     * presenter the wifi name, and resets the download button text.
     */
    public void flashWifiOk(String name){
        downState = NONE;
        addDir = 0;
        allDir = 0;
        mPresenter.setWifiName(name);
        mPresenter.setDirNum(allDir,addDir);
        downBtn.setText(R.string.start_down);
    }
    /**
     * Same reset as flashWifiOk, but it does not change the wifi name or the button text.
     */
    public void connectErorr() {
        downState = NONE;
        addDir = 0 ;
        allDir = 0;
        mPresenter.setDirNum(allDir,addDir);
    }
}
