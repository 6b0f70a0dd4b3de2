/*
 * Shows one project's floor-plan pictures in a three-column grid, with a MergePresenter doing the
 * data work and this view forwarding events to the host activity. The project name and id arrive
 * as arguments from newInstance and reach the presenter in initData, before the presenter builds
 * the adapter. The host must implement ProjectListener: swipe-to-refresh, refresh() and mergeMenu
 * all report to it. The host may push a new list before injection has run, so setMergeList retries
 * on a timer until the presenter exists. Selection state lives in the presenter, and the getters
 * here only delegate to it.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerMergeComponent;
import com.nordelin.pointcloud.di.module.MergeModule;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.listen.ProjectListener;
import com.nordelin.pointcloud.mvp.contract.MergeContract;
import com.nordelin.pointcloud.mvp.presenter.MergePresenter;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.AtlasAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MergeFragment extends BaseFragment<MergePresenter> implements MergeContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so one list is shared by every MergeFragment instance and outlives any single
     * fragment.
     */
    public static List<Integer> picIds = new ArrayList<>();
    /**
     * Stores the project under the "projectName" and "projectId" keys that initData reads back.
     */
    public static MergeFragment newInstance(String projectName, long projectId) {
        MergeFragment oneFragment = new MergeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectName", projectName);
        bundle.putLong("projectId", projectId);
        oneFragment.setArguments(bundle);
        return oneFragment;
    }
    private ProjectListener mMergeListener;
    private ProgressDialog progressDialog;
    private String projectName;
    private long projectId;

    /**
     * Fills mPresenter through the Dagger component. Until this has run mPresenter is null, which
     * is why setMergeList and hideCheckView check it.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMergeComponent.builder()
                .appComponent(appComponent)
                .mergeModule(new MergeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merge, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the spinner before the presenter has loaded anything. hideLoading stops it later.
        showLoading();
        if (getArguments() != null) {
            projectName = getArguments().getString("projectName");
            projectId = getArguments().getLong("projectId");
            // With no arguments, projectId stays 0 and the presenter is never given project info.
            mPresenter.setProjectInfo(projectName, projectId);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The decoration is built for the same 3 spans as the grid, so a column-count change must
        // update both.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3,spacingInPixels,false) );
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter.setContext(getActivity());
        mPresenter.initAdapter();
    }


    /**
     * Fails fast when the host does not implement ProjectListener, because refresh, onRefresh and
     * mergeMenu call mMergeListener without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProjectListener) {
            mMergeListener = (ProjectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ProjectListener");
        }
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * 获取Pic_id
     */
    public List<Long> getPicIds() {
        return mPresenter.getPicIds();
    }

    public List<Long> getLocalPicIds() {
        return mPresenter.getLocalPicIds();
    }

    /**
     * 刷新数据库本地版本
     */
    public void refreshLocal() {
        mPresenter.getDBList();
    }


    /**
     * 处理当前切换到合图页面需要操作的UI内容
     *
     * @param list 数据库同步的平面图列表
     */
    public void setMergeList(List<FloorPlanPicture> list) {
        if (mPresenter != null) {
            mPresenter.notifyData(list);
            hideCheckView();
        } else {
            getDelay(list);
        }

    }

    /**
     * Polls every 500 ms on the main thread until the presenter exists, then applies the list. For
     * example, if injection finishes 1.2 s after the first call, the attempts at 0.5 s and 1.0 s
     * reschedule and the 1.5 s one succeeds. The life() binding ends the chain when the fragment's
     * lifecycle ends.
     */
    private void getDelay(List<FloorPlanPicture> list) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>life())
                .subscribe(aLong -> {
                    if (mPresenter != null) {
                        mPresenter.notifyData(list);
                        hideCheckView();
                    } else {
                        getDelay(list);
                    }
                });
    }

    @Override
    public void showLoading() {
        // The spinner is only touched when WifiUtils.isSpecialWifi returns false, so in that case
        // neither showLoading nor hideLoading changes it.
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext())) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext())) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Also closes the blocking dialog opened by showDialog, so one hideLoading ends both kinds
        // of progress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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

    @Override
    public void showFileChooseDialog() {
        // The cast fails with ClassCastException if the fragment is hosted by any activity other
        // than ProjectActivity.
        new FileChooserDialog.Builder((ProjectActivity) getActivity())
                .initialPath(GetFileImg.PROJECT_PATH)  // changes initial path, defaults to external storage directory
                .mimeType("*/*") // Optional MIME type filter
                .tag("optional-identifier")
                .show(getActivity());
    }

    @Override
    public void showDialog(String msg) {
        // Each call replaces the stored reference, so hideLoading only dismisses the most recent
        // dialog. The back key can still cancel it, because cancelable is true, but a touch
        // outside cannot.
        progressDialog = ProgressDialog.show(getActivity(), "", msg, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reloads the local list and also tells the host. A swipe (onRefresh) only tells the host.
     */
    @Override
    public void refresh() {
        mPresenter.getDBList();
        mMergeListener.FragmentRefresh("merge");
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        return this.bindToLifecycle();
    }

    @Override
    public void onRefresh() {
        mMergeListener.FragmentRefresh("merge");
    }

    @Override
    public void setAdapter(AtlasAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Swipe-to-refresh stays disabled while the host shows the merge menu. hideCheckView turns it
     * back on.
     */
    @Override
    public void mergeMenu(String type) {
        mMergeListener.ChangeMenu(type);
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Does nothing before injection, so the swipe gesture stays disabled until the presenter
     * exists.
     */
    public void hideCheckView() {
        if (mPresenter != null) {
            mPresenter.hintCheck();
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    public List<String> getSelectFilePaths() {
        return mPresenter.getSelectFilePaths();
    }


}
