/*
 * Shows the history list of Faro records as a pull-to-refresh list and lets the user inspect, edit
 * or delete each record. setupFragmentComponent injects the DeviceConnectPresenter first. initData
 * then wires the adapter, registers the refresh listener and asks the presenter for the history
 * list. The presenter answers through the DeviceConnectContract.View callbacks: showHistoryList
 * replaces the adapter rows, and showLoading and hideLoading drive the refresh spinner. A tap
 * opens a detail dialog whose checkbox states go back through editFaroInfo, and a long press
 * confirms before deleteFaroInfo. The running-list, error-list, Wi-Fi and dialog callbacks are
 * left empty.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerDeviceConnectComponent;
import com.nordelin.pointcloud.di.module.DeviceConnectModule;
import com.nordelin.pointcloud.greendao.entity.WifiBean;
import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;
import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.FaroHistoryAdapter;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.List;

/**
 * Acts both as the contract view for the presenter and as its own refresh listener, so a pull
 * gesture lands in onRefresh.
 */
public class FaroHistoryFragment extends BaseFragment<DeviceConnectPresenter> implements DeviceConnectContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays null until initAdapter runs inside initData, so showHistoryList must not be reached
     * before initData.
     */
    FaroHistoryAdapter mAdapter;

    /**
     * Takes no arguments and sets no Bundle, so the fragment holds no saved state of its own; all
     * rows come from the presenter.
     */
    public static FaroHistoryFragment newInstance() {
        return new FaroHistoryFragment();
    }

    /**
     * Builds the DeviceConnect component with this fragment passed to the module as the view, then
     * injects mPresenter. initData dereferences mPresenter, so this injection must already have
     * happened.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceConnectComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceConnectModule(new DeviceConnectModule(this))
                .build()
                .inject(this);
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faro_history, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapter is created before the first request, so a history result arriving in
        // showHistoryList always finds mAdapter set.
        initAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter.getHistoryList();
    }

    /**
     * Creates the adapter and hooks the tap and long-press handlers to it, then attaches it to a
     * vertical list with divider lines.
     */
    private void initAdapter() {
        mAdapter = new FaroHistoryAdapter();
        mAdapter.setOnItemClickListener(new FaroHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition, FaroInfoListRespone.DataBean dataBean) {
                // A tap opens the editable detail dialog for that row's record.
                showFaroDetail(dataBean);
            }

            @Override
            public void onItemLongClick(View view, int layoutPosition, FaroInfoListRespone.DataBean dataBean) {
                // A long press only asks for confirmation. The presenter is called from the
                // positive button alone, and the negative button just closes the dialog.
                new MaterialDialog.Builder(getActivity())
                        .title("删除记录:" + dataBean.getOriginalFileName())
                        .content("删除后电脑棒里没有该faro信息，不会影响云端已有信息")
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Passes the same bean the adapter handed to the click handler, so
                                // the presenter sees the row's own record.
                                mPresenter.deleteFaroInfo(dataBean);
                            }
                        })
                        .show();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Holds the most recently built detail dialog, and each call to showFaroDetail replaces the
     * reference.
     */
    private MaterialDialog mMaterialDialog;

    /**
     * Inflates a fresh detail view for every call, with no parent, so the dialog's custom view
     * decides its layout. The method fills the view from faroInfo, and on the positive button it
     * sends the edited flags to the presenter as a new bean.
     */
    @SuppressLint("SetTextI18n")
    private void showFaroDetail(FaroInfoListRespone.DataBean faroInfo) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_faro_detail_layout,
                null);
        CheckBox cbScan = view.findViewById(R.id.cb_scan);
        CheckBox cbZipping = view.findViewById(R.id.cb_zipping);
        CheckBox cbUploading = view.findViewById(R.id.cb_uploading);
        CheckBox cbUploadToOSS = view.findViewById(R.id.cb_upload_to_oss);
        CheckBox cbUploadToAliServer = view.findViewById(R.id.cb_upload_to_ali_server);
        CheckBox cbRetryZipping = view.findViewById(R.id.cb_retry_zipping);
        CheckBox cbRetryUpload = view.findViewById(R.id.cb_retry_upload);
        CheckBox cbUpdatePointCloud = view.findViewById(R.id.cb_update_point_cloud);
        CheckBox cbPlyError = view.findViewById(R.id.cb_ply_error);
        CheckBox cbPointCloudError = view.findViewById(R.id.cb_point_cloud_error);
        CheckBox cbZippingError = view.findViewById(R.id.cb_zipping_error);
        CheckBox cbUploadError = view.findViewById(R.id.cb_upload_error);
        EditText etPlyFilePath = view.findViewById(R.id.et_ply_file_path);
        EditText etPointCloudOssPath = view.findViewById(R.id.et_point_cloud_oss_path);
        TextView tvZippingErrorMsg = view.findViewById(R.id.tv_zipping_error_msg);
        TextView tvUploadErrorMsg = view.findViewById(R.id.tv_upload_error_msg);
        TextView tvOssPath = view.findViewById(R.id.tv_oss_path);
        TextView tvSaveFileName = view.findViewById(R.id.tv_save_file_name);

        tvOssPath.setText(faroInfo.getOsspath());
        tvSaveFileName.setText(faroInfo.getSaveFileName());

        // error code 1: zipping error, 2: upload error
        if (faroInfo.getErrorCode() == 1) {
            cbZippingError.setChecked(true);
            tvZippingErrorMsg.setVisibility(View.VISIBLE);
            tvZippingErrorMsg.setText(faroInfo.getErrorMsg());
        } else if (faroInfo.getErrorCode() == 2) {
            tvUploadErrorMsg.setText(faroInfo.getErrorMsg());
            tvUploadErrorMsg.setVisibility(View.VISIBLE);
            cbUploadError.setChecked(true);
        }
        // Concatenating with an empty string turns the value into text, so a null path shows as
        // the word null instead of throwing.
        etPlyFilePath.setText("" + faroInfo.getPlyFilePath());
        etPointCloudOssPath.setText("" + faroInfo.getPointCloudOssPath());
        // Each remaining checkbox mirrors one boolean flag of the record, so the dialog opens
        // showing the record's current state.
        cbScan.setChecked(faroInfo.isScanning());
        cbZipping.setChecked(faroInfo.isZipping());
        cbUploading.setChecked(faroInfo.isUploading());
        cbUploadToOSS.setChecked(faroInfo.isUploadToOSS());
        cbUploadToAliServer.setChecked(faroInfo.isUploadToAliServer());
        cbUpdatePointCloud.setChecked(faroInfo.isUpdatePointCloud());
        cbPlyError.setChecked(faroInfo.isPlyError());
        cbPointCloudError.setChecked(faroInfo.isPointCloudError());
        cbRetryZipping.setChecked(faroInfo.isRetryZipping());
        cbRetryUpload.setChecked(faroInfo.isRetryUpload());

        // The positive button commits the edit, and the negative button closes the dialog without
        // calling the presenter.
        mMaterialDialog = new MaterialDialog.Builder(getActivity())
                .title("" + faroInfo.getOriginalFileName())
                .customView(view, true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The edited record is a new bean that carries only the standing position
                        // UUID, faro info id and id from the original plus the checkbox states.
                        // Fields not set here keep the bean's defaults.
                        FaroInfoListRespone.DataBean newFaroInfo = new FaroInfoListRespone.DataBean();
                        newFaroInfo.setStandingPositionUUID(faroInfo.getStandingPositionUUID());
                        newFaroInfo.setFaroInfoId(faroInfo.getFaroInfoId());
                        newFaroInfo.setId(faroInfo.getId());
                        newFaroInfo.setScanning(cbScan.isChecked());
                        newFaroInfo.setZipping(cbZipping.isChecked());
                        newFaroInfo.setUploading(cbUploading.isChecked());
                        newFaroInfo.setUploadToOSS(cbUploadToOSS.isChecked());
                        newFaroInfo.setUploadToAliServer(cbUploadToAliServer.isChecked());
                        newFaroInfo.setUpdatePointCloud(cbUpdatePointCloud.isChecked());
                        newFaroInfo.setPlyError(cbPlyError.isChecked());
                        newFaroInfo.setPointCloudError(cbPointCloudError.isChecked());
                        newFaroInfo.setRetryZipping(cbRetryZipping.isChecked());
                        newFaroInfo.setRetryUpload(cbRetryUpload.isChecked());

                        // The code is reset to 0 and then overridden. The zipping-error box wins
                        // when both error boxes are ticked: both ticked gives 1, only the upload
                        // box gives 2, and neither gives 0.
                        newFaroInfo.setErrorCode(0);
                        if (cbZippingError.isChecked()) {
                            newFaroInfo.setErrorCode(1);
                        } else if (cbUploadError.isChecked()) {
                            newFaroInfo.setErrorCode(2);
                        }

                        // The dialog closes on its positive button, and the list is not touched
                        // here; any change shows only after a later showHistoryList.
                        mPresenter.editFaroInfo(newFaroInfo);
                    }
                })
                .positiveText("修改")
                .negativeText("取消")
                .build();
        mMaterialDialog.show();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // Reuses the pull-to-refresh spinner as the loading indicator, so presenter requests show
        // the same spinner as a manual pull.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Starts false by field default and becomes true after the first showMessage call; it is never
     * reset.
     */
    boolean firstTime;

    // the first message is not shown
    @Override
    public void showMessage(@NonNull String message) {
        // With the flag false on the first call no toast appears, then the flag is set. For
        // example, of the messages "a" then "b", only "b" is toasted.
        if (firstTime) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        firstTime = true;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before anything is started.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showErrorList(List<FaroInfoListRespone.DataBean> data) {

    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showRunningList(List<FaroInfoListRespone.DataBean> dataList) {

    }

    @Override
    public void showWifiList(List<WifiBean> wifiList) {

    }

    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> dataList) {
        // Replaces the adapter's rows with the presenter's list.
        mAdapter.setDataList(dataList);
    }

    @Override
    public void onRefresh() {
        // A pull gesture repeats the same request that initData makes on first load.
        mPresenter.getHistoryList();
    }
}
