/*
 * Shows a pull-to-refresh list of the entities that a DAO returns for one project ID, and keeps
 * that list current as events arrive. refreshData reads from the DAO on a background thread. It
 * then refills the list handed to the adapter and rebuilds an id-to-row map, on the main thread.
 * onReceive reloads the whole list on a REFRESH event, and on a ONE event it looks up the changed
 * entity's row in that map and redraws only that row. The isRefreshing flag lets one load run at a
 * time, and onDestroy drops any load still pending.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseFragment;
import com.nordelin.pointcloud.event.FlsListEvent;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.mvp.ui.adapter.FlsDownAdapter;
import com.nordelin.pointcloud.widget.MyLinearLayoutManager;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FlsDownListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private FlsDownAdapter mFlsDownAdapter;
    /**
     * Passed to the adapter once and never reassigned; each load clears and refills this same
     * object, and the adapter is then told its data changed.
     */
    private List<FlsEntity> mFlsEntities = new ArrayList<>();
    /**
     * Maps entity id to row index in mFlsEntities and is rebuilt on every load; for loaded ids [7,
     * 3] it holds 7→0 and 3→1. If an id repeats, the later index overwrites the earlier one.
     */
    private LongSparseArray<Integer> mPositionMap = new LongSparseArray<>();
    /**
     * Collects each load subscription so that onDestroy can dispose any that have not yet
     * delivered.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private FaroFlsDao mFaroFlsDao;
    private long projectId;
    /**
     * True from the moment a load is started until its result or error arrives, so a second load
     * is refused and single-row updates are skipped in between.
     */
    private volatile boolean isRefreshing;

    /**
     * Packs the project ID and the entry type into the fragment arguments under "projectId" and
     * "intoType".
     */
    public static FlsDownListFragment newInstance(long projectId,int into_type) {
        FlsDownListFragment fragment = new FlsDownListFragment();
        Bundle args = new Bundle();
        args.putLong("projectId", projectId);
        args.putInt("intoType", into_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fls_down_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity's intent must carry a Bundle extra named "bundle"; if it is absent,
        // getBundleExtra returns null and this chain throws NullPointerException.
        projectId = getActivity().getIntent().getBundleExtra("bundle").getLong("projectId");
        // Must be created before refreshData below, because the background task calls it.
        mFaroFlsDao = new FaroFlsDao();

        //初始化列表
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        UiUtils.configRecycleView(mRecyclerView, new MyLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mFlsDownAdapter = new FlsDownAdapter(getActivity().getApplicationContext(), mFlsEntities);
        mRecyclerView.setAdapter(mFlsDownAdapter);

        // Only schedules the first load; the list fills in later, when the result reaches the main
        // thread.
        refreshData(false);

        // Runs straight after the load is scheduled, not after it finishes, so the spinner
        // switched on above is cleared at once.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Passes true so that the spinner shown by the pull gesture is turned off when this load
        // ends.
        refreshData(true);
    }

    /**
     * 更新列表信息
     *
     * @param showRefreshing 是否显示刷新提示
     */
    private void refreshData(boolean showRefreshing) {
        // A call made while a load is pending is dropped, not queued; a REFRESH event arriving
        // mid-load is lost.
        if (!isRefreshing) {
            isRefreshing = true;
            if (showRefreshing) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            // The DAO read runs on the io thread; the clear and refill of mFlsEntities and
            // mPositionMap and the adapter notification happen afterwards, on the main thread.
            mDisposables.add(Observable.<List<FlsEntity>>create(e -> {
                List<FlsEntity> flsEntities = mFaroFlsDao.getFaroFlssByProjectId(projectId);
                // Only one value is emitted and the stream never completes; the value is the
                // freshly read list.
                e.onNext(flsEntities);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        // The flag is cleared before the list is touched, and the error branch
                        // clears it too, so a later refresh is never locked out.
                        isRefreshing = false;
                        if (showRefreshing) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        mFlsEntities.clear();
                        mFlsEntities.addAll(o);
                        // The map is rebuilt from the same list o, so every index in it matches a
                        // row in mFlsEntities.
                        mPositionMap.clear();
                        for (int i = 0; i < o.size(); i++) {
                            mPositionMap.put(o.get(i).id, i);
                        }
                        mFlsDownAdapter.notifyDataSetChanged();
                    }, throwable -> {
                        // On failure the old list and map stay as they were; only the flag and the
                        // spinner are reset.
                        isRefreshing = false;
                        if (showRefreshing) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        KLog.e(throwable.getMessage());
                        throwable.printStackTrace();
                    }));
        }
    }

    // 关注缓存列表数据变化,刷新列表
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(FlsListEvent event) {
        switch (event.type) {
            case FlsListEvent.ONE:  // 状态更新
                // Single-row updates are ignored during a load, because the map may be replaced
                // when that load delivers.
                if (!isRefreshing) {
                    FlsEntity target = event.mFlsEntity;
                    // Returns -1 when the entity's id is not in the current list; for example, an
                    // id not loaded yet causes no redraw.
                    int position = mPositionMap.get(target.id, -1);
                    if (position >= 0) {
                        mFlsDownAdapter.notifyItemChanged(position);
                    }
                }
                break;
            case FlsListEvent.REFRESH:  // 刷新列表
                // Reloads without showing the spinner, and is dropped if a load is already
                // running.
                refreshData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes every pending load so no callback touches views after destruction, and it
        // leaves the container usable.
        mDisposables.clear();
        super.onDestroy();
    }
}
