/*
 * Shows the Theta images of one standing position as a horizontal card gallery, and lets the user
 * start a capture, add Wi-Fi networks to the camera's client list, or list, re-key and delete
 * those networks. initData reads the arguments stored by newInstance, wires the RecyclerView,
 * swipe refresh and floating menu, and then has LocThetaPresenter load stored data for the current
 * card; the presenter answers through the LocThetaContract.View methods here. statePos is the
 * shared card index: scroll idle and move() update it, and the reloads shown here pass it back to
 * the presenter. Event-bus events for the same standing position UUID trigger thumbnail updates or
 * reloads. The hosting activity must implement ThetaListener, which receives refresh and photo
 * requests.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerLocThetaComponent;
import com.nordelin.pointcloud.di.module.LocThetaModule;
import com.nordelin.pointcloud.event.LoadThetaEvent;
import com.nordelin.pointcloud.event.ServerConnectEvent;
import com.nordelin.pointcloud.event.ThetaChangeEvent;
import com.nordelin.pointcloud.mvp.contract.LocThetaContract;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.nordelin.pointcloud.mvp.presenter.LocThetaPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.CardAdapter;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.nordelin.pointcloud.widget.cardgallery.CardScaleHelper;
import com.nordelin.pointcloud.widget.cardgallery.SpeedRecyclerView;
import com.github.clans.fab.FloatingActionMenu;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.model.AccessPoint;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LocThetaFragment extends BaseFragment<LocThetaPresenter> implements LocThetaContract.View, SwipeRefreshLayout.OnRefreshListener {


    @Inject
    ImageLoader mImageLoader;

    /**
     * Progress dialog created by showProgress and dismissed by hideProgress; each showProgress
     * call replaces the reference with a new dialog.
     */
    private MaterialDialog materialDialog;
    @BindView(R.id.fab_menu)
    FloatingActionMenu mFloatingActionMenu;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    SpeedRecyclerView mRecyclerView;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_network_connection_state)
    TextView tvNetworkConnectionState;
    @BindView(R.id.tv_computer_wifi_state)
    TextView tvComputerWifiState;
    public boolean isDataChange;


    private CardScaleHelper mCardScaleHelper;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Index of the card treated as current, starting at 0. The idle scroll callback and move() set
     * it; getDbData, getDbDataNoUpload and refreshData receive it.
     */
    private int statePos;
    /**
     * Set by moveToPosition when the target lies past the last visible item; the next onScrolled
     * call clears it and finishes aligning the target.
     */
    private boolean move = false;
    private LinearLayoutManager mLinearLayoutManager;
    private String ThetaIp;
    String standingPositionUUID;
    long floorPlanPictureId;
    long locationId;
    String projectName;
    long projectId;
    private boolean isLoading;
    private boolean tip;
    private boolean wifiChecked;
    private String wifiNameCheckValue;
    private ThetaListener mThetaListener;


    /**
     * The five argument keys written here must match the keys initData reads back; a missing key
     * gives null for the strings and 0 for the longs.
     */
    public static LocThetaFragment newInstance(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId, long locationId) {
        LocThetaFragment fragment = new LocThetaFragment();
        Bundle args = new Bundle();
        args.putString("standingPositionUUID", standingPositionUUID);
        args.putLong("floorPlanPictureId", floorPlanPictureId);
        args.putString("projectName",projectName);
        args.putLong("projectId",projectId);
        args.putLong("locationId",locationId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setAdapter(CardAdapter mImgPlanAdapter) {
        mRecyclerView.setAdapter(mImgPlanAdapter);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return bindToLifecycle();
    }

    @Override
    public void setThetaFileName(String fileName) {
        // Posting to the view's message queue lets the presenter call this from any thread; the
        // text is set later on the UI thread.
        tvFileName.post(() -> tvFileName.setText(fileName));
    }

    @Override
    public void showClints(AccessPoint accessPoint) {
        // With no client networks only a message is shown. Otherwise a three-step dialog chain
        // runs: pick an SSID, then pick an action (index 0 edits the password, any other index
        // deletes), and for an edit enter the new password.
        List<AccessPoint.ResultsBean.AccessPointsBean> clints = accessPoint.getResults().getAccessPoints();
        if (clints.size()==0){
            showMessage(getString(R.string.no_point));
        }else {
            List<String> clintNames = new ArrayList<>();
            for (int i = 0; i <clints.size() ; i++) {
                clintNames.add(clints.get(i).getSsid());
            }
            String[] times = {getString(R.string.edit_time),getString(R.string.delete)};
            new MaterialDialog.Builder(getActivity())
                    .title(getString(R.string.theta_point))
                    .items(clintNames)
                    .canceledOnTouchOutside(true)
                    .itemsCallback((dialog1, view, which, text) -> {
                        String ssid = clintNames.get(which);
                        new MaterialDialog.Builder(getActivity())
                                .items(times)
                                .itemsCallback((selectDialog, selectView, action, actionText) -> {
                                    if(action==0){
                                        MaterialDialog editDialog = new MaterialDialog.Builder(getActivity())
                                                .title(getString(R.string.edit_point_pass))
                                                .customView(R.layout.two_edit_layout,true)
                                                .positiveText(R.string.define)
                                                .negativeText(R.string.cancel)
                                                .canceledOnTouchOutside(false)
                                                .build();
                                        View customView = editDialog.getCustomView();
                                        // The shared two-field layout is reused with the SSID
                                        // field hidden, because the SSID was already picked from
                                        // the list.
                                        customView.findViewById(R.id.ssid).setVisibility(View.GONE);
                                        EditText passEdit = customView.findViewById(R.id.password);
                                        editDialog.getBuilder()
                                                .onPositive((positiveDialog, positiveWhich) -> {
                                                    String passText = passEdit.getText().toString();
                                                    // An edit only requires a non-empty password, unlike
                                                    // the add dialog in onClick, which also requires at
                                                    // least 8 characters.
                                                    if(passText.isEmpty()){
                                                        showMessage(getString(R.string.pass_no_null));
                                                    }else {
                                                        mPresenter.addThetaClint(ssid,passText);
                                                        mFloatingActionMenu.toggle(false);
                                                    }
                                                }).show();
                                    }else {
                                        mPresenter.deleteClict(ssid);
                                    }
                                }).show();

                    })
                    .show();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks ThetaListener throws at once, so onRefresh and
        // onFragmentOk can call mThetaListener without a null check.
        if (context instanceof ThetaListener) {
            mThetaListener = (ThetaListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ThetaListener");
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(ServerConnectEvent event) {
    }

    public void setWifiName(String ssid) {
        // Skips the update if the view is not bound yet, so the host can call this before the
        // layout exists.
        if (tvComputerWifiState != null) {
            tvComputerWifiState.setText(ssid);
        }
    }

    public void networkIsOk() {
        // Both network-state methods post to the view, so they can be called from a background
        // thread; they differ only in the string and the colour.
        tvNetworkConnectionState.post(new Runnable() {
            @Override
            public void run() {
                tvNetworkConnectionState.setText(getString(R.string.net_ok));
                tvNetworkConnectionState.setTextColor(0xFF42B842);
            }
        });
    }

    public void networkIsBad() {
        tvNetworkConnectionState.post(new Runnable() {
            @Override
            public void run() {
                tvNetworkConnectionState.setText(getString(R.string.no_net_1));
                tvNetworkConnectionState.setTextColor(0xFFDF9637);
            }
        });
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLocThetaComponent.builder()
                .appComponent(appComponent)
                .locThetaModule(new LocThetaModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loc_theta, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the arguments written by newInstance; getArguments is null if the fragment was not
        // created through newInstance.
        Bundle bundle = getArguments();
        standingPositionUUID = bundle.getString("standingPositionUUID");
        locationId = bundle.getLong("locationId");
        floorPlanPictureId = bundle.getLong("floorPlanPictureId");
        projectName=bundle.getString("projectName");
        projectId=bundle.getLong("projectId");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The decoration's 5 matches the grid span count. The decoration stays on the RecyclerView
        // after the grid manager is replaced below.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5, spacingInPixels, false));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        showLoading();
        // This horizontal manager is the one in effect after initData. The scroll listener and
        // moveToPosition cast the layout manager to LinearLayoutManager, and onScrolled reads
        // first-visible positions from this field.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mCardScaleHelper = new CardScaleHelper();
        // The scale helper starts on card 0, which matches the initial statePos of 0.
        mCardScaleHelper.setCurrentItemPos(0);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled scroll updates the current card, so the file name label changes
                // once per fling, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() == null) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                    // findLastCompletelyVisibleItemPosition gives -1 when no card is fully
                    // visible. That value, or a position at or past mPresenter.getList(), leaves
                    // statePos and the label unchanged.
                    if (pos < 0 || pos >= mPresenter.getList()) {
                        return;
                    }
                    statePos = pos;
                    tvFileName.setText(mPresenter.getPositionFileName(pos));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // Finishes a jump that moveToPosition started. For example, with statePos 12
                    // and first visible item 9, n is 3; if child 3 has top 40, the list scrolls by
                    // (0, 40). An n outside the attached children is ignored.
                    int n = statePos - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        };
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mFloatingActionMenu.setClosedOnTouchOutside(true);
        mFloatingActionMenu.setIconAnimated(false);
        // Swaps the menu icon between the close icon while open and the client-settings icon while
        // closed; automatic icon animation is turned off above.
        mFloatingActionMenu.setOnMenuToggleListener(opened -> {
            mFloatingActionMenu.getMenuIconView()
                    .setImageResource(mFloatingActionMenu.isOpened()
                            ? R.drawable.ic_close_white_24dp : R.drawable.theta_clint_set_img);
        });
        // The order matters: the presenter gets the host activity and builds its adapter before it
        // is given the position and project ids, and only then loads stored data for statePos.
        mPresenter.setActivity(getActivity());
        mPresenter.initAdapter();
        mPresenter.setUUid(standingPositionUUID, floorPlanPictureId,projectName,projectId,locationId);
        mPresenter.getDbData(statePos);
    }


    private boolean takeTheta;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload so that getThetaFile runs once per capture, not on
        // every resume.
        if(takeTheta){
            takeTheta = false;
            mPresenter.getThetaFile();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing the listener before adding it keeps a single registration, even though initData
        // has already added the same listener.
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The listener is added in initData, removed here, and added again in onStart.
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
    }


    @Override
    public void setData(Object data) {
        // A null result only stops the refresh spinner. A list goes to the presenter together with
        // the current card index, so the presenter can keep the position.
        if (data == null) {
            hideLoading();
        } else {
            mPresenter.refreshData((List) data, statePos);
        }
    }

    @Override
    public void showLoading() {
        // On a Wi-Fi network that WifiUtils.isSpecialWifi accepts, no spinner is shown;
        // hideLoading still clears it unconditionally.
        if (!WifiUtils.isSpecialWifi(getContext())) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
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
    }

    /**
     * The fragment keeps its own copy because getThetaIp later passes floorPlanPictureId to
     * TakePhotoActivity; the presenter gets the same value.
     */
    public void refreshFloorId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
        mPresenter.refreshFloorId(floorPlanPictureId);
    }

    public void connectWifiOk(String wifiName) {

    }

    public void connectWifiError() {

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(LoadThetaEvent event) {
        // Events for other standing positions are ignored. GET_THUMB and START_DOWN add the
        // event's image row to the adapter, and START_DOWN also shows its original file name.
        // PROGRESS only redraws, and GET_THETA reloads stored data.
        if (event.standUuid.equals(standingPositionUUID)) {
            switch (event.type) {
                case LoadThetaEvent.GET_THUMB:
                    mPresenter.addThumb(event.mImageRow);
                    break;
                case LoadThetaEvent.PROGRESS:
                    mPresenter.notifyDatas();
                    break;
                case LoadThetaEvent.GET_THETA:
                    dbData();
                    break;
                case LoadThetaEvent.START_DOWN:
                    tvFileName.setText(event.mImageRow.getOriginalFileName());
                    mPresenter.addThumb(event.mImageRow);
                    break;
            }
        }
    }



    /**
     * Reloads stored data for the card at statePos; the GET_THETA event and the host both use
     * this.
     */
    public void dbData() {
        mPresenter.getDbData(statePos);
    }

    public void setSettings(ArrayList settings) {
        mPresenter.setSettings(settings);
    }

    @OnClick({R.id.theta_button,R.id.add_clint,R.id.clint_list})
    public void onClick(View view) {
        switch (view.getId()) {
            /**
             * 拍照
             */
            case R.id.theta_button:
                // Devices on the hotspot are listed. A single device is used directly, and with
                // several the user picks one; the stored Theta device's number is passed in both
                // cases.
                ArrayList<DeviceInfo> deviceInfoList = WiFiUtil.getHotspotInfoList();
                // No device on the hotspot shows a message. One device goes straight to
                // getThetaIp. Two or more open a picker, and the chosen device's ip is used with
                // the same stored Theta device number.
                if(deviceInfoList.isEmpty()){
                    showMessage("未检测到有设备连接");
                }else if(deviceInfoList.size()==1){
                    getThetaIp(deviceInfoList.get(0).ip, DeviceUtils.getInstance().getThetaDevice().num);
                }else{
                    new MaterialDialog.Builder(getActivity())
                            .items(deviceInfoList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                                    Log.e(TAG, "onSelection: "+deviceInfo);
                                    getThetaIp(deviceInfo.ip, DeviceUtils.getInstance().getThetaDevice().num);
                                }
                            })
                            .show();
                }

                break;
            case R.id.add_clint:
                MaterialDialog addDialog = new MaterialDialog.Builder(getActivity())
                        .title(getString(R.string.add_theta_wifi))
                        .customView(R.layout.two_edit_layout,true)
                        .positiveText(R.string.define)
                        .negativeText(R.string.cancel)
                        .canceledOnTouchOutside(false)
                        .build();
                View customView = addDialog.getCustomView();
                EditText ssidEdit = customView.findViewById(R.id.ssid);
                EditText passEdit = customView.findViewById(R.id.password);
                addDialog.getBuilder().onPositive((positiveDialog, which) -> {
                    String ssidText = ssidEdit.getText().toString();
                    String passText = passEdit.getText().toString();
                    // Both fields must be non-empty and the password must have at least 8
                    // characters: "abc1234" (7 characters) is rejected, "abc12345" is accepted.
                    // Only a successful add closes the floating menu.
                    if(ssidText.isEmpty() || passText.isEmpty()){
                        showMessage(getString(R.string.ssid_pass_no_null));
                    }else {
                        if(passText.length() < 8) {
                            showMessage(getString(R.string.pass_is_eight));
                        }
                        else {
                            mPresenter.addThetaClint(ssidText, passText);
                            mFloatingActionMenu.toggle(false);
                        }
                    }
                }).show();


                break;
            case R.id.clint_list:
                // The client list is only requested when WiFiUtil.checkWifi returns 10; any other
                // value shows the prompt to connect to the Theta Wi-Fi, and the menu stays open.
                if(WiFiUtil.checkWifi(getContext())==10){
                    mPresenter.getListThetaClint();
                    mFloatingActionMenu.toggle(false);
                }else {
                    showMessage(getString(R.string.connect_theta_wifi));
                }

                break;
        }
    }

    /**
     * Picks a scroll strategy from the visible range. With first 3 and last 6: n = 2 scrolls
     * directly; n = 5 scrolls by the top of child 5 - 3 = 2; n = 9 scrolls to 9 and sets move so
     * onScrolled can finish the alignment.
     */
    private void moveToPosition(int n) {
        LinearLayoutManager manager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        int fir = manager.findFirstVisibleItemPosition();
        int end = manager.findLastVisibleItemPosition();
        /**
         * 目标项是否在最后一项之前
         */
        if (n <= fir) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= end) {
            int top = mRecyclerView.getChildAt(n - fir).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
            move = true;
        }
    }

    @Override
    public void getThetaName(String name) {
        // Unlike setThetaFileName, this sets the text directly, so the caller must already be on
        // the UI thread.
        tvFileName.setText(name);
    }

    @Override
    public void getThetaError(String msg) {
        showMessage(msg);
    }

    @Override
    public void getThetaIp(String ip,String thetaNum) {
        // An empty ip only shows a message. Otherwise the device number is used as the suffix of
        // the "THETAYL" user name and as the password, and both are sent to TakePhotoActivity with
        // the base URL and all five position and project ids.
        if(ip.isEmpty()){
            showMessage(getString(R.string.no_find_ip));
        }else {
            ThetaIp = "http://" + ip + "/";
            String userName = "THETAYL"+ thetaNum;
            KLog.e("找到ip："+ip+" "+thetaNum);
            Intent i = new Intent(getActivity(), TakePhotoActivity.class);
            i.putExtra("standingPositionUUID", standingPositionUUID);
            i.putExtra("locationId", locationId);
            i.putExtra("floorPlanPictureId", floorPlanPictureId);
            i.putExtra("projectName",projectName);
            i.putExtra("projectId",projectId);
            i.putExtra("thetaIp", ThetaIp);
            i.putExtra("userName", userName);
            i.putExtra("password", thetaNum);
            startActivity(i);
        }

    }

    @Override
    public void showProgress(String msg) {
        // The dialog is indeterminate and cancelable; cancelling it, for example with the back
        // key, stops the presenter's discovery.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .content(msg)
                .cancelable(true)
                .progress(true, 0)
                .show();
        materialDialog.setOnCancelListener(dialog -> {
            mPresenter.stopDiscovery();
        });
    }

    @Override
    public void hideProgress() {
        if(materialDialog.isShowing())
            materialDialog.dismiss();
    }

    @Override
    public void move(int end) {
        // statePos is stored before scrolling, so a reload that runs before the scroll settles
        // already uses the new card.
        statePos = end;
        moveToPosition(end);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(ThetaChangeEvent event) {
        // change true reloads through getDbData; false uses getDbDataNoUpload. Both reload for the
        // current card, and the spinner is shown and hidden around the call.
        if (standingPositionUUID.equals(event.standUuid)) {
            if (event.change) {
                showLoading();
                mPresenter.getDbData(statePos);
                hideLoading();
            } else {
                showLoading();
                mPresenter.getDbDataNoUpload(statePos);
                hideLoading();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh does not reload here; it asks the host activity through thetaRefresh.
        showLoading();
        mThetaListener.thetaRefresh();
    }

    /**
     * Callbacks the hosting activity must provide; onAttach enforces this.
     */
    public interface ThetaListener {
        void takePhoto(boolean wifiChecked, String wifiNameCheckValue);

        void thetaRefresh();
    }

    public void onFragmentOk (){
        // Passes the fragment's wifiChecked and wifiNameCheckValue fields to the host's takePhoto.
        mThetaListener.takePhoto(wifiChecked, wifiNameCheckValue);
    }

}
