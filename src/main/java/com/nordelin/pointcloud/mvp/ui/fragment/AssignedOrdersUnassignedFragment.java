/*
 * Shows a paged, pull-to-refresh list of unassigned shooting orders fetched through
 * AssignedOrdersPresenter. initData checks the network with WiFiUtil, while the gestures, the
 * retry and the UnassignedOrdersUpdateEvent handler check it with Util.checkNetwork. Each of these
 * sets currPage and calls the presenter, whose reply arrives in setShootingOrders; that method
 * replaces mList for page 1 and appends for later pages. Offline gestures fail silently, and
 * presenter messages appear as toasts. Tapping a row opens the unassigned order detail screen with
 * that order's id.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerAssignedOrdersComponent;
import com.nordelin.pointcloud.di.module.AssignedOrdersModule;
import com.nordelin.pointcloud.event.UnassignedOrdersUpdateEvent;
import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;
import com.nordelin.pointcloud.mvp.presenter.AssignedOrdersPresenter;
import com.nordelin.pointcloud.mvp.ui.activity.OrderDetailUnassignedActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.AssignedOrdersAdapter;
import com.nordelin.pointcloud.retrofit.response.ShootingOrderBean;
import com.nordelin.pointcloud.utils.Util;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 未分配的拍照订单界面
 */

public class AssignedOrdersUnassignedFragment extends BaseFragment<AssignedOrdersPresenter> implements AssignedOrdersContract.View, AssignedOrdersAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;

    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;

    @BindView(R.id.tv_wifi)
    TextView tvWifi;

    /**
     * Rows handed to the adapter; rebuilt on page 1, extended on later pages, and indexed by
     * onItemClick.
     */
    private ArrayList<ShootingOrderBean> mList = new ArrayList<>();

    private AssignedOrdersAdapter mAdapter;

    /**
     * Page last requested, starting at 1. setShootingOrders reads it to choose between replacing
     * and appending, so it must be set before each request.
     */
    private int currPage = 1;
    /**
     * Rows per request; page 2 with 16 rows starts at position 16.
     */
    public static final int PAGE_SIZE = 16;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Passes this fragment to the module as the view and injects it, which fills mPresenter
        // used by getOrdersByPage.
        DaggerAssignedOrdersComponent.builder()
                .appComponent(appComponent)
                .assignedOrdersModule(new AssignedOrdersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignedordersunassigned, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerview();
        // Offline at start, the banner is shown and no request is made until a retry or gesture
        // succeeds.
        if (WiFiUtil.isOpenNetwork(getContext())) {
            getOrdersByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Presenter messages are shown as short toasts.
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more raises currPage before requesting so the reply is appended; offline,
                // only the footer is closed as failed, with no toast.
                if (Util.checkNetwork(getContext())) {
                    currPage = currPage + 1;
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Util.checkNetwork(getContext())) {
                    // Clearing the no-more-data flag lets pulling up work again after a last page;
                    // resetting to page 1 makes the reply replace the list.
                    refreshLayout.setNoMoreData(false);
                    currPage = 1;
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the current page and does nothing visible when offline.
                if (Util.checkNetwork(getContext())) {
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getOrdersByPage(int currPage) {
        // Requests unassigned orders with a null first argument; the parameter shadows the
        // currPage field.
        mPresenter.getUnassignedShootingOrders(null, currPage, PAGE_SIZE);
    }

    private void initRecyclerview() {
        if (mAdapter == null) {
            // The false flag is what distinguishes this list's adapter from the finished list's,
            // which passes true.
            mAdapter = new AssignedOrdersAdapter(mList, false);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setShootingOrders(List<ShootingOrderBean> list, boolean isLastPage) {
        // Sets the no-more-data flag, which stays on until a refresh or update event clears it.
        if (isLastPage) {
            refreshLayout.setNoMoreData(true);
        }
        // A load-more reply closes the footer and appends. For example, with 16 rows shown and 16
        // new ones, startPosition is 16 and positions 16 to 31 are inserted. An empty page only
        // shows a toast.
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                ToastUtils.showShort("没有数据啦");
            } else {
                int startPosition = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(startPosition, list.size());
            }
        } else {
            // A page 1 reply clears the list, toggles the empty view on whether any rows came
            // back, redraws the adapter and scrolls to the top if rows exist.
            refreshLayout.finishRefresh();
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            if (mList.size() > 0) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (manager != null) {
                    manager.scrollToPositionWithOffset(0, 0);
                }
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        // position must match mList's order; the order id is passed under the extra key id.
        startActivity(new Intent(getContext(), OrderDetailUnassignedActivity.class).putExtra("id", mList.get(position).getId()));
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UnassignedOrdersUpdateEvent event) {
        // Runs on the main thread for each UnassignedOrdersUpdateEvent and reloads from page 1
        // when the network check passes.
        if (Util.checkNetwork(getContext())) {
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }

}
