/*
 * List screen for failed uploads that reuses DeviceConnectPresenter and its view contract, and
 * implements only the error-list parts of that contract. initData sets up the adapter and loads
 * the list, and a pull-to-refresh reloads it through getErrorList. Tapping a row retries that
 * item, and a long press asks for confirmation before deleting it. showDialog and dismissDialog
 * share the materialDialog field.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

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
import com.nordelin.pointcloud.mvp.ui.adapter.FaroErrorAdapter;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.List;

public class FaroErrorFragment extends BaseFragment<DeviceConnectPresenter> implements DeviceConnectContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private FaroErrorAdapter mAdapter;
    /**
     * Holds the latest progress dialog so dismissDialog can close it. Each showDialog call
     * replaces the previous reference.
     */
    MaterialDialog materialDialog;
    /**
     * Starts false, so the first showMessage call is dropped and every later one is shown.
     */
    boolean firstTime;

    public static FaroErrorFragment newInstance() {
        return new FaroErrorFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDeviceConnectComponent
                .builder()
                .appComponent(appComponent)
                .deviceConnectModule(new DeviceConnectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faro_error, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter.getErrorList();
    }

    private void initAdapter() {
        mAdapter = new FaroErrorAdapter();
        mAdapter.setOnItemClickListener(new FaroErrorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition, FaroInfoListRespone.DataBean item) {
                // A tap sends the clicked row's item to the presenter for a retry, with no
                // confirmation.
                mPresenter.reTry(item);
            }

            @Override
            public void onItemLongClick(View view, int layoutPosition, FaroInfoListRespone.DataBean item) {
                // A long press deletes only if the user confirms with the positive button. Cancel
                // leaves the item as it is.
                new MaterialDialog.Builder(getActivity())
                        .title("删除记录:" + item.getOriginalFileName())
                        .content("删除后再也无法上传该faro文件，不会影响云端已有信息")
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.deleteFaroInfo(item);
                            }
                        })
                        .show();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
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

        // The first message after the fragment is created only sets the flag, so it is never shown
        // as a toast.
        if (firstTime) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        firstTime = true;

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
    public void showWifiList(List<WifiBean> wifiList) {

    }

    @Override
    public void showRunningList(List<FaroInfoListRespone.DataBean> dataList) {

    }

    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> dataList) {

    }

    @Override
    public void showErrorList(List<FaroInfoListRespone.DataBean> dataList) {
        // Error results replace the whole adapter list. The running, history and wifi list
        // callbacks above do nothing on this screen.
        mAdapter.setDataList(dataList);
    }

    @Override
    public void showDialog(String message) {
        materialDialog = new MaterialDialog.Builder(getActivity())
                .content(message)
                .progressIndeterminateStyle(true)
                .show();
    }

    @Override
    public void dismissDialog() {
        // Safe to call before any dialog exists; without a dialog it does nothing.
        if (materialDialog != null) materialDialog.dismiss();
    }

    @Override
    public void onRefresh() {
        mPresenter.getErrorList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down together with the view.
        mPresenter.onDestroy();
    }
}
