/*
 * Shows unfinished shooting orders as a paged list. Requests go through the presenter's
 * getUnfinishedShootingOrders, and the presenter answers through setShootingOrders. The shared
 * field currPage ties the two together: pull-to-refresh, the Wi-Fi retry text and the two update
 * events set or reuse it before requesting, and load-more increments it. setShootingOrders then
 * reads it to choose between appending a page and replacing the whole list. mList is the same list
 * the adapter displays, so every change to it is followed by an adapter notify call.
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
import com.nordelin.pointcloud.event.UnassignedOrdersUpdateEvent;
import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;
import com.nordelin.pointcloud.mvp.presenter.AssignedOrdersPresenter;
import com.nordelin.pointcloud.mvp.ui.activity.OrderDetailAssignedActivity;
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

public class AssignedOrdersUnfinishedFragment extends BaseFragment<AssignedOrdersPresenter> implements AssignedOrdersContract.View,
        AssignedOrdersAdapter.OnItemClickListener {

    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;

    /**
     * Handed to the adapter once and never reassigned, so it must be changed in place and followed
     * by a notify call.
     */
    private ArrayList<ShootingOrderBean> mList = new ArrayList<>();
    private AssignedOrdersAdapter mAdapter;
    /**
     * Page number of the latest request, starting at 1; setShootingOrders reads it to tell a first
     * page from a further page.
     */
    private int currPage = 1;
    public static final int PAGE_SIZE = 16;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // inject fills mPresenter, which every call to getOrdersByPage relies on.
        DaggerAssignedOrdersComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .assignedOrdersModule(new AssignedOrdersModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignedordersunfinished, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listeners and adapter are set up before the first request so that the response has
        // an adapter to notify.
        initRefreshLayout();
        initRecyclerview();
        // With no network, no request is made; the Wi-Fi bar stays visible and its tvWifi click
        // retries.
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

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        // Load-more cannot start while the loaded items do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (Util.checkNetwork(getContext())) {
                    // Pre-increment requests the next page. For example, after page 1 this asks
                    // for page 2, and setShootingOrders then sees currPage 2 and appends.
                    getOrdersByPage(++currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    // Ends the load-more spinner as failed without making a request.
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Util.checkNetwork(getContext())) {
                    // Clears the no-more-data flag a last page may have set, so load-more works
                    // again after the reload.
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
                if (Util.checkNetwork(getContext())) {
                    // Retries whatever page currPage holds; at 1 this replaces the list.
                    getOrdersByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The parameter shadows the field; the first argument to the presenter is always null here.
     */
    private void getOrdersByPage(int currPage) {
        mPresenter.getUnfinishedShootingOrders(null, currPage, PAGE_SIZE);
    }

    private void initRecyclerview() {
        // The adapter is created only once, so calling this again reuses the same adapter and
        // list.
        if (mAdapter == null) {
            mAdapter = new AssignedOrdersAdapter(mList, false);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setShootingOrders(List<ShootingOrderBean> list, boolean isLastPage) {
        // A last page blocks further load-more until a refresh or an update event calls
        // setNoMoreData(false).
        if (isLastPage) {
            refreshLayout.setNoMoreData(true);
        }
        if (currPage > 1) { //加载更多
            refreshLayout.finishLoadMore(true);
            // An empty or null further page leaves the list unchanged and only shows a toast.
            if (list != null && list.size() != 0) {
                // Insert notification covers just the new rows, e.g. 16 existing plus 16 new gives
                // notifyItemRangeInserted(16, 16).
                int startPosition = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(startPosition, list.size());
            } else {
                ToastUtils.showShort("没有数据啦");
            }
        } else {
            // The page-1 path serves the first load, refresh, the Wi-Fi retry and event reloads,
            // and replaces everything shown.
            refreshLayout.finishRefresh();
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
            } else {
                // The empty placeholder appears when page 1 is null or has no items.
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            // Scrolls back to the top so a replaced list is shown from its first item.
            if (mList.size() > 0) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (null != manager) {
                    manager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes mList directly; the order's id is passed under the extra key "id".
        startActivity(new Intent(getContext(), OrderDetailAssignedActivity.class)
                .putExtra("id", mList.get(position).getId()));
    }

    /**
     * Runs on the main thread; if the network is available, it clears the no-more-data flag and
     * reloads from page 1, and it does nothing otherwise.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(AssignedOrdersUpdateEvent event) {
        if (Util.checkNetwork(getContext())) {
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }

    /**
     * Same reload as the other handler; only the event type that triggers it differs.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UnassignedOrdersUpdateEvent event) {
        if (Util.checkNetwork(getContext())) {
            refreshLayout.setNoMoreData(false);
            currPage = 1;
            getOrdersByPage(currPage);
        }
    }

}
