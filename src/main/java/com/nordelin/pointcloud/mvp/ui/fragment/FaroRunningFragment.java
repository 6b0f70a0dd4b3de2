/*
 * Shows the running list of Faro records in a pull-to-refresh list and lets a long press delete
 * one after confirmation. Injection supplies the DeviceConnectPresenter. initData only sets up the
 * adapter and the refresh listener, and a pull gesture asks the presenter for
 * getAllProcessingFile. Rows change only when the presenter calls showRunningList, every message
 * is toasted, and the presenter's onDestroy runs when the fragment's view is destroyed.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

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
import com.nordelin.pointcloud.mvp.ui.adapter.FaroRunningAdapter;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.List;

public class FaroRunningFragment extends BaseFragment<DeviceConnectPresenter> implements DeviceConnectContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in initData, so showRunningList must not be reached before initData has run.
     */
    private FaroRunningAdapter mAdapter;

    public static FaroRunningFragment newInstance() {
        return new FaroRunningFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Same component as the history fragment, with this fragment as the module's view;
        // mPresenter is set once inject returns.
        DaggerDeviceConnectComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceConnectModule(new DeviceConnectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faro_running, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // No request is made here, so the list stays empty until a refresh gesture or a
        // showRunningList call fills it.
        initAdapter();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initAdapter() {
        mAdapter = new FaroRunningAdapter();
        mAdapter.setOnItemClickListener(new FaroRunningAdapter.OnItemClickListener() {
            // Taps are deliberately ignored in this list; only long presses act.
            @Override
            public void onItemClick(View view, int layoutPosition, FaroInfoListRespone.DataBean dataBean) {

            }

            @Override
            public void onItemLongClick(View view, int layoutPosition, FaroInfoListRespone.DataBean dataBean) {
                // Deletion goes through the same presenter call as in the history list and runs
                // only from the positive button.
                new MaterialDialog.Builder(getActivity())
                        .title("删除记录:" + dataBean.getOriginalFileName())
                        .content("删除后再也无法上传该faro文件，不会影响云端已有信息")
                        .positiveText("删除")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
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

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        // Presenter loading states drive the same spinner the user sees when pulling to refresh.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Unlike the history list, every message is toasted, including the first.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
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
        // Replaces the adapter's rows with the presenter's list.
        mAdapter.setDataList(dataList);
    }

    @Override
    public void showWifiList(List<WifiBean> wifiList) {

    }

    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> dataList) {

    }

    @Override
    public void onRefresh() {
        // Asks the presenter for getAllProcessingFile, the only request this fragment makes.
        mPresenter.getAllProcessingFile();
    }

    /**
     * Lets the base class tear the view down first, then releases the presenter along with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }
}
