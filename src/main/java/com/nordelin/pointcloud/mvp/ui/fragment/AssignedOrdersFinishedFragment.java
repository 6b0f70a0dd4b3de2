/*
 * Shows a paged, pull-to-refresh list of finished shooting orders fetched through
 * AssignedOrdersPresenter. initData wires the refresh layout and RecyclerView, then requests page
 * 1 if the network check passes; otherwise it shows the llWifi banner, whose text view retries.
 * Pull-down, pull-up and an AssignedOrdersUpdateEvent each set currPage and call the presenter.
 * The presenter's reply arrives in setShootingOrders, which reads currPage to decide whether to
 * replace or extend mList, the list given to the adapter. Tapping a row opens the detail screen
 * with that order's id.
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
import com.nordelin.pointcloud.event.AssignedOrdersUpdateEvent;
import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;
import com.nordelin.pointcloud.mvp.presenter.AssignedOrdersPresenter;
import com.nordelin.pointcloud.mvp.ui.activity.OrderDetailAssignedActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.AssignedOrdersAdapter;
import com.nordelin.pointcloud.retrofit.response.ShootingOrderBean;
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
 * 已完成的拍照订单界面
 */

public class AssignedOrdersFinishedFragment extends BaseFragment<AssignedOrdersPresenter> implements AssignedOrdersContract.View, AssignedOrdersAdapter.OnItemClickListener {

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
     * Rows handed to the adapter. setShootingOrders clears and refills it for page 1 and appends
     * to it for later pages, and onItemClick indexes into it by row position.
     */
    private ArrayList<ShootingOrderBean> mList = new ArrayList<>();

    private AssignedOrdersAdapter mAdapter;

    /**
     * Page last requested, starting at 1. Load-more raises it before the request and refresh
     * resets it, so setShootingOrders can tell a first page from a later one.
     */
    private int currPage = 1;
    /**
     * Rows asked for per request; at 16 per page, page 3 begins after 32 rows.
     */
    public static final int PAGE_SIZE = 16;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Passes this fragment to the module as the view and injects it, which fills mPresenter
        // for getOrdersByPage.
        DaggerAssignedOrdersComponent.builder()
                .appComponent(appComponent)
                .assignedOrdersModule(new AssignedOrdersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignedordersfinished, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners and adapter are set up before any request so the reply has a list to fill;
        // offline, only the banner shows and nothing is fetched.
        initRefreshLayout();
        initRecyclerview();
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

    /**
     * Presenter messages are not displayed in this list.
     */
    @Override
    public void showMessage(@NonNull String message) {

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
        // Load-more raises currPage before requesting, so the reply is appended; offline, the
        // footer is closed as failed, a toast is shown and currPage stays put.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (WiFiUtil.isOpenNetwork(getContext())) {
                    currPage = currPage + 1;
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (WiFiUtil.isOpenNetwork(getContext())) {
                    // Clears the no-more-data flag set by a last page, so pulling up loads again,
                    // and resets to page 1 so the reply replaces the list.
                    refreshLayout.setNoMoreData(false);
                    currPage = 1;
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishRefresh(false);
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        // Retry asks for the current page without changing it, so after an offline start it
        // requests page 1.
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WiFiUtil.isOpenNetwork(getContext())) {
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }

    private void getOrdersByPage(int currPage) {
        // The first argument is passed as null; the page number comes from the parameter, which
        // shadows the field.
        mPresenter.getFinishedShootingOrders(null, currPage, PAGE_SIZE);
    }

    private void initRecyclerview() {
        if (mAdapter == null) {
            mAdapter = new AssignedOrdersAdapter(mList, true);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setShootingOrders(List<ShootingOrderBean> list, boolean isLastPage) {
        // A last page blocks further load-more until a refresh or an update event clears the flag.
        if (isLastPage) {
            refreshLayout.setNoMoreData(true);
        }
        // currPage above 1 means a load-more reply, so the footer closes and rows are appended.
        // For example, with 32 rows shown and 16 new ones, startPosition is 32 and positions 32 to
        // 47 are inserted. An empty page only shows a toast.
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
            // Page 1 replaces everything: the empty view shows when the list is null or empty, and
            // the whole adapter is redrawn.
            refreshLayout.finishRefresh();
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            // With rows present, jumps back to the top so a refreshed list does not keep the old
            // scroll position.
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
        // position indexes mList directly, so it must match the adapter's order; the order id is
        // passed under the extra key id.
        startActivity(new Intent(getContext(), OrderDetailAssignedActivity.class).putExtra("id", mList.get(position).getId()));
    }

    /**
     * Runs on the main thread when an AssignedOrdersUpdateEvent is posted. It reloads page 1 like
     * a pull-down but leaves the banner alone, and does nothing offline.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(AssignedOrdersUpdateEvent event) {
        if (WiFiUtil.isOpenNetwork(getContext())) {
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }

}
