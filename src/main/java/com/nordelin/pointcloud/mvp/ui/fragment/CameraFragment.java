/*
 * Runs the camera screen for one standing position: the camera file list (its adapter comes from
 * the presenter), the camera Wi-Fi connection state and a saved list of start times shown in a
 * spinner. The hosting activity must implement CameraFragmentListener. Connecting and refreshing
 * go out through it, and the activity reports back through flashWifiOk or connectErorr. The
 * fragment keeps the chosen start time in startDate and passes it to the presenter's getFileList.
 * Start times are stored through TimeDao, and the remembered Wi-Fi name and checkbox are stored
 * through SpfManager.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerCameraComponent;
import com.nordelin.pointcloud.di.module.CameraModule;
import com.nordelin.pointcloud.event.CameraChangeEvent;
import com.nordelin.pointcloud.greendao.TimeDao;
import com.nordelin.pointcloud.greendao.entity.CameraTime;
import com.nordelin.pointcloud.mvp.contract.CameraContract;
import com.nordelin.pointcloud.mvp.presenter.CameraPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.CameraAdapter;
import com.nordelin.pointcloud.mvp.ui.adapter.CameraTimeAdapter;
import com.nordelin.pointcloud.service.DownLoadCameraService;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as its own pull-to-refresh listener and as the edit-click listener
 * for the start-time spinner's adapter.
 */
public class CameraFragment extends BaseFragment<CameraPresenter> implements CameraContract.View, SwipeRefreshLayout.OnRefreshListener, CameraTimeAdapter.EditTimeListener {
    @Inject
    Application mApplication;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.wifi_name)
    TextView wifiNameTv;
    @BindView(R.id.ok_button)
    Button okBtn;
    @BindView(R.id.file_layout)
    RelativeLayout fileLayout;
    @BindView(R.id.connect_wifi_layout)
    RelativeLayout wifiLayout;
    @BindView(R.id.state_text)
    TextView stateTv;

    @BindView(R.id.wifi_check)
    CheckedTextView wifiCheck;
    @BindView(R.id.clear_file)
    Button clearBtn;

    @BindView(R.id.time_spinner)
    Spinner timeSpinner;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_button)
    Button timeBtn;
    /**
     * These four are read back from the arguments bundle in initData, under the same keys that
     * newInstance writes.
     */
    private String projectName;
    private long projectId;
    private long floorPlanPictureId;
    private String standingPositionUUID;

    /**
     * state holds one of these values and is compared with equals in onClick: initData and
     * connectErorr set CONNECT_WIFI, and flashWifiOk sets CONNECT_OK.
     */
    private String CONNECT_WIFI = "CONNECT_WIFI";
    private String CONNECT_OK = "CONNECT_OK";
    private String GET_OK = "GET_OK";
    private String state;
    private CameraFragmentListener mListen;
    /**
     * Stays false until the user confirms the current time in the time_button dialog; while false,
     * get_file asks for confirmation before fetching.
     */
    private boolean isTimeRight;
    private boolean wifiChecked;
    /**
     * Loaded from SpfManager in getSpf; flashWifiOk replaces it in memory with the connected
     * network name.
     */
    private String wifiNameCheckValue;
    /**
     * The same list object is handed to timeAdapter, so appends and edits show up in the spinner
     * after notifyDataSetChanged; spinner positions index into it.
     */
    private List<CameraTime> cameraTimes = new ArrayList<>();
    private TimeDao mTimeDao;
    private CameraTimeAdapter timeAdapter;
    /**
     * The start time passed to getFileList. It is set by spinner selection, the edit dialog, the
     * time button and flashWifiOk, or lazily when get_file is clicked.
     */
    private String startDate;
    /**
     * Set to true by dataChange and never reset in this class.
     */
    public boolean isDataChange;

    /**
     * Packs the four identifiers into the arguments bundle so that initData can read them back
     * under the same keys.
     */
    public static CameraFragment newInstance(String standingPositionUUID, String projectName, long projectId, long floorId) {
        CameraFragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putString("standingPositionUUID", standingPositionUUID);
        args.putString("projectName", projectName);
        args.putLong("projectId", projectId);
        args.putLong("floorPlanPictureId", floorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh shows the spinner and hands the reload to the host activity, not to
        // the presenter.
        showLoading();
        mListen.cameraRfresh();
    }

    public void refreshFloorId(long id) {
        floorPlanPictureId = id;
        // Passes the new floor id on to the presenter as well as keeping it here.
        mPresenter.refreshFloorId(floorPlanPictureId);
    }

    @Override
    public void setAdapter(CameraAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter bind its Rx streams to this fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void setViewVisible() {
        fileLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataChange() {
        isDataChange = true;
    }

    /**
     * The host activity must implement these callbacks; onAttach checks this.
     * connectCameraFalashWifi gets isLogin false while still in CONNECT_WIFI and true once
     * connected.
     */
    public interface CameraFragmentListener {
        void connectCameraFalashWifi(boolean isLogin, boolean isWifiCheck, String wifiName);

        void cameraFinish();

        void cameraRfresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than with a null mListen later in onRefresh, onClick or
        // onReceive.
        if (!(context instanceof CameraFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement CameraFragment");
        }
        mListen = (CameraFragmentListener) context;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Passes this fragment as the view into CameraModule; inject fills mPresenter and
        // mApplication through CameraFragment_MembersInjector.
        DaggerCameraComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .cameraModule(new CameraModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments returns null unless the fragment was built through newInstance, so these
        // reads need that path.
        standingPositionUUID = getArguments().getString("standingPositionUUID");
        projectName = getArguments().getString("projectName");
        projectId = getArguments().getLong("projectId");
        floorPlanPictureId = getArguments().getLong("floorPlanPictureId");
        mTimeDao = new TimeDao();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The loading spinner stays on until setData(null) or a later hideLoading call stops it.
        showLoading();
        UiUtils.configRecycleView(mRecyclerView, new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        state = CONNECT_WIFI;
        okBtn.setText(R.string.connect_wifi);
        stateTv.setText(R.string.click_btn_camera);
        // Calls the presenter in this order: create the adapter, hand over the identifiers and the
        // activity, then request the database load.
        mPresenter.initAdapter();
        mPresenter.setUUid(standingPositionUUID, projectName, projectId, floorPlanPictureId);
        mPresenter.setActivity(getActivity());
        mPresenter.getDbData();
        // Replaces the initial empty list with the times saved for this standing position.
        cameraTimes = mTimeDao.getTimes(standingPositionUUID);
        timeAdapter = new CameraTimeAdapter(this, cameraTimes, getContext());
        timeSpinner.setAdapter(timeAdapter);
        // Preselects the newest entry, the last one in the list; an empty list leaves the spinner
        // without a selection.
        if (cameraTimes.size() > 0)
            timeSpinner.setSelection(cameraTimes.size() - 1);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KLog.e(position + "  " + id);
                // position indexes cameraTimes, the list the adapter displays, so the chosen row
                // becomes startDate.
                startDate = cameraTimes.get(position).getTime();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        getSpf();
    }

    /**
     * Restores the remembered Wi-Fi name and checkbox. The views change only when a saved name is
     * non-empty; otherwise they keep their layout defaults.
     */
    private void getSpf() {
        wifiNameCheckValue = SpfManager.getWifiName(getContext(), SpfManager.WIFI_NAME, SpfManager.CAMERA_WIFI_CHECK_VALUE);
        wifiChecked = SpfManager.getWifiCheck(getContext(), SpfManager.WIFI_NAME, SpfManager.CAMERA_WIFI_CHECK);
        if (!wifiNameCheckValue.isEmpty()) {
            wifiCheck.setChecked(wifiChecked);
            wifiNameTv.setText(wifiNameCheckValue);
            wifiNameTv.setVisibility(View.VISIBLE);
            wifiNameTv.setTextColor(getResources().getColor(R.color.black_1));
        }
    }


    @Override
    public void editClick(int position) {
        new MaterialDialog.Builder(getActivity())
                .title("修改时间")
                .inputType(InputType.TYPE_CLASS_DATETIME)
                .input("输入正确时间", cameraTimes.get(position).getTime(), false, (dialog, input) -> {
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive((dialog, which) -> {
                    // The text is read from the dialog's edit field on confirm, because the input
                    // callback does nothing.
                    String time = dialog.getInputEditText().getText().toString();
                    if (!time.isEmpty()) {
                        cameraTimes.get(position).setTime(time);
                        mTimeDao.saveTime(cameraTimes.get(position));
                        timeAdapter.notifyDataSetChanged();
                        startDate = time;
                    }
                })
                .show();
    }

    @Override
    public void setData(Object data) {
        if (data == null) {
            this.hideLoading();
        } else {
            mPresenter.refreshData((List) data);
        }
    }

    /**
     * Called when connecting to the camera Wi-Fi fails. It returns to CONNECT_WIFI and shows msg,
     * and does nothing while the bound views are null.
     */
    public void connectErorr(String msg) {
        if (wifiLayout != null) {
            state = CONNECT_WIFI;
            // A remembered network keeps its name visible in the normal color; otherwise the name
            // is hidden.
            if (wifiChecked) {
                wifiNameTv.setTextColor(getResources().getColor(R.color.black_1));
            } else {
                wifiNameTv.setVisibility(View.GONE);
            }
            okBtn.setText(R.string.connect_wifi);
            stateTv.setText(msg);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(CameraChangeEvent cameraChangeEvent) {
        if (cameraChangeEvent.isUploadOk) {//只要上传成功刷新列表
            showLoading();
            mListen.cameraRfresh();
        }
    }

    @Override
    public void showLoading() {
        // No spinner is shown while WifiUtils.isSpecialWifi reports true for the current
        // connection.
        if (!WifiUtils.isSpecialWifi(getContext())) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        // Guarded because this can run after the bound views are gone.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.ok_button, R.id.get_file, R.id.clear_file, R.id.time_button, R.id.wifi_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wifi_check:
                // Toggles the checkbox only when a Wi-Fi name is known. Unchecking saves an empty
                // name and checking saves the current one; the in-memory name is kept either way,
                // so checking again restores it.
                if (!wifiNameCheckValue.isEmpty()) {
                    wifiChecked = !wifiCheck.isChecked();
                    wifiCheck.setChecked(wifiChecked);
                    SpfManager.saveWifiCheck(wifiChecked, getContext(), SpfManager.WIFI_NAME, SpfManager.CAMERA_WIFI_CHECK);
                    if (!wifiChecked)
                        SpfManager.saveWifiName("", getContext(), SpfManager.WIFI_NAME, SpfManager.CAMERA_WIFI_CHECK_VALUE);
                    else
                        SpfManager.saveWifiName(wifiNameCheckValue, getContext(), SpfManager.WIFI_NAME, SpfManager.CAMERA_WIFI_CHECK_VALUE);
                }
                break;
            case R.id.ok_button: //第一次登录相机的wifi
                // CONNECT_WIFI starts a fresh connection with isLogin false and GET_OK reconnects
                // with isLogin true. In any other state, such as CONNECT_OK, it reconnects only
                // while the file list is visible.
                if (state.equals(CONNECT_WIFI)) {//去连接相机wifi
                    mListen.connectCameraFalashWifi(false, wifiChecked, wifiNameCheckValue);
                } else if (state.equals(GET_OK)) {//连接成功
                    mListen.connectCameraFalashWifi(true, wifiChecked, wifiNameCheckValue);
                } else {
                    if (mRecyclerView.getVisibility() == View.VISIBLE) {
                        mListen.connectCameraFalashWifi(true, wifiChecked, wifiNameCheckValue);
                    }
                }

                break;

            case R.id.get_file: //获取文件列表
                // With no start time chosen, the newest saved time is used. If none exist, the
                // current time in yyyy-MM-dd HH:mm:ss form is saved as a new entry and used; the
                // spinner adapter is not notified on this path.
                if (startDate == null || startDate.isEmpty()) {
                    if (cameraTimes.size() == 0) {
                        startDate = DateTimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
                        CameraTime cameraTime = new CameraTime();
                        cameraTime.setTime(startDate);
                        cameraTime.setStandUuid(standingPositionUUID);
                        mTimeDao.saveTime(cameraTime);
                        cameraTimes.add(cameraTime);
                    } else
                        startDate = cameraTimes.get(cameraTimes.size() - 1).getTime();
                }
                // Until the time has been confirmed, shows startDate in a dialog and fetches only
                // on confirm; cancelling fetches nothing.
                if (!isTimeRight) {
                    new AlertDialog.Builder(getActivity()).setCancelable(true).setTitle(R.string.define_time).setMessage(getString(R.string.time_is_right, startDate)).setPositiveButton(R.string.define, (dialog, which) -> {
                        mPresenter.getFileList(startDate);
                    }).setNegativeButton(R.string.cancel, null).show();
                } else
                    mPresenter.getFileList(startDate);
                break;
            case R.id.clear_file:

                // After confirmation, the camera is cleared only when
                // DownLoadCameraService.getServiceState() returns 12; any other value shows a
                // message instead.
                new AlertDialog.Builder(getActivity()).setTitle(R.string.tip).setMessage(R.string.claer_camera_msg).setPositiveButton(R.string.define, (dialog, which) -> {
                    if (DownLoadCameraService.getServiceState() == 12) {
                        mPresenter.clearCamera();
                    } else
                        showMessage(getString(R.string.after_file_down_up));
                }).setNegativeButton(R.string.cancel, null).show();
                break;
            case R.id.time_button:
                // On confirm, records the current time as a new saved entry, selects it as the
                // last spinner row and sets isTimeRight, so later get_file clicks skip the
                // confirmation dialog.
                new AlertDialog.Builder(getActivity()).setTitle(R.string.tip).setMessage(R.string.get_time_msg).setPositiveButton(R.string.define, (dialog, which) -> {
                    startDate = DateTimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
                    CameraTime cameraTime = new CameraTime();
                    cameraTime.setTime(startDate);
                    cameraTime.setStandUuid(standingPositionUUID);
                    mTimeDao.saveTime(cameraTime);
                    cameraTimes.add(cameraTime);
                    timeAdapter.notifyDataSetChanged();
                    timeTv.setVisibility(View.VISIBLE);
                    timeSpinner.setVisibility(View.VISIBLE);
                    timeSpinner.setSelection(cameraTimes.size() - 1);
                    showMessage(getString(R.string.save_time, startDate));
                    stateTv.setText(R.string.click_get_file);
                    if (!isTimeRight)
                        isTimeRight = true;
                }).setNegativeButton(R.string.cancel, null).show();
                break;
        }
    }

    /**
     * Called after the camera Wi-Fi connects. It moves to CONNECT_OK, shows the file and time
     * controls and makes sure at least one start time exists, which it then selects. Like
     * connectErorr, it does nothing while the views are null.
     */
    public void flashWifiOk(String wifiName) {
        if (wifiLayout != null) {
            state = CONNECT_OK;
            // Removes double quotes from the network name, so "\"Cam01\"" becomes Cam01. The
            // result is kept in memory only and is not saved here.
            String s = wifiName.replace("\"", "");
            fileLayout.setVisibility(View.VISIBLE);
            wifiNameTv.setVisibility(View.VISIBLE);
            timeTv.setVisibility(View.VISIBLE);
            timeBtn.setVisibility(View.VISIBLE);
            wifiNameCheckValue = s;
            wifiNameTv.setText(s);
            wifiNameTv.setTextColor(getResources().getColor(R.color.black));
            okBtn.setText(R.string.change_wifi);
            if (isTimeRight)
                stateTv.setText(R.string.click_get_file);
            else
                stateTv.setText(R.string.click_get_time);
            showMessage(getString(R.string.start_take));
            // With no saved times, the current time becomes a new entry; otherwise the newest
            // saved time becomes startDate. The spinner then selects the last row in both cases.
            if (cameraTimes.size() == 0) {
                startDate = DateTimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
                CameraTime cameraTime = new CameraTime();
                cameraTime.setTime(startDate);
                cameraTime.setStandUuid(standingPositionUUID);
                mTimeDao.saveTime(cameraTime);
                cameraTimes.add(cameraTime);
                timeAdapter.notifyDataSetChanged();
            } else
                startDate = cameraTimes.get(cameraTimes.size() - 1).getTime();
            timeSpinner.setVisibility(View.VISIBLE);
            timeSpinner.setSelection(cameraTimes.size() - 1);
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        // Throws on null even though the parameter is annotated NonNull.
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
}
