/*
 * Shows one project's floor plan pictures in a three-column grid with pull-to-refresh. The
 * presenter loads the pictures, keeps the selection state and builds the adapter, which it hands
 * back through setAdapter. The host activity must implement ProjectListener: it is told of
 * refreshes with the tag "album" and of menu changes. The project name and id come in through
 * newInstance, go to the presenter, and are forwarded when RTAB-Map is launched. Pictures can
 * arrive before the presenter is injected, so setAlbumList defers them and retries on a
 * lifecycle-bound timer until the presenter exists.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerProjectComponent;
import com.nordelin.pointcloud.di.module.ProjectModule;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.listen.ProjectListener;
import com.nordelin.pointcloud.mvp.contract.ProjectContract;
import com.nordelin.pointcloud.mvp.presenter.ProjectPresenter;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.AtlasAdapter;
import com.introlab.rtabmap.RTABMapActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlbumFragment extends BaseFragment<ProjectPresenter> implements ProjectContract.View, SwipeRefreshLayout.OnRefreshListener,  FileChooserDialog.FileCallback {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    ProgressDialog progressDialog;
    private ImageLoader mImageLoader;
    private ProjectListener mAlbumListener;
    private String projectName;
    private long projectId;
    private ProgressDialog intentPro;

    /**
     * The argument keys are read back in initData, and the same names are reused as intent extras
     * in intoRtabmap.
     */
    public static AlbumFragment newInstance(String projectName, long id) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putString("projectName", projectName);
        args.putLong("projectId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast on attach, because onRefresh, albumMenu and refresh use mAlbumListener
        // without a null check.
        if (context instanceof ProjectListener) {
            mAlbumListener = (ProjectListener) context;
        }else {
            throw new RuntimeException(context.toString()
                    + " must implement ProjectListener");
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection fills mPresenter, so every presenter call in this class depends on this having
        // run first.
        DaggerProjectComponent
                .builder()
                .appComponent(appComponent)
                .projectModule(new ProjectModule(this))
                .build()
                .inject(this);
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The spinner starts before loading begins; hideLoading is the matching call that stops
        // it.
        showLoading();
        if (getArguments() != null) {
            projectName = getArguments().getString("projectName");
            projectId = getArguments().getLong("projectId");
            // Without arguments the presenter gets no project info, and projectName stays null and
            // projectId 0 for intoRtabmap.
            mPresenter.setProjectInfo(projectName, projectId);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The first argument matches the grid's span count of 3; changing the span in one place
        // without the other misaligns the spacing.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(3, space, false);
        mRecyclerView.addItemDecoration(spaceItemDecoration);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The context is set before initAdapter, so the presenter has it when it builds the
        // adapter.
        mPresenter.setContext(getActivity());

        mPresenter.initAdapter();
    }

    public void intoRtabmap() {
        this.showProgressDialog();
        Intent intent = new Intent(getActivity(), RTABMapActivity.class);
        intent.putExtra("projectName", projectName);
        intent.putExtra("projectId", projectId);
        // Started from the activity, not the fragment, so the result goes to the activity's
        // onActivityResult under OPEN_REQUEST.
        getActivity().startActivityForResult(intent, ProjectActivity.OPEN_REQUEST);

    }

    @Override
    public void setData(Object data) {

    }

    public void refreshLocal() {
        mPresenter.getDBList();
    }

    /**
     * Callers may reach this before injection; in that case the list goes to getDelay instead of
     * being dropped.
     */
    public void setAlbumList(List<FloorPlanPicture> list) {
        if (mPresenter != null) {
            mPresenter.notifyData(list);
            hideCheckView();
        } else {
            getDelay(list);
        }
    }

    public int getAlbumSize() {
        return mPresenter.getAblumSize();
    }

    // Retries until the presenter has been injected
    private void getDelay(List<FloorPlanPicture> list) {
        KLog.e("getDelay");
        // Each attempt is a one-shot 500 ms timer observed on the main thread; a presenter
        // injected at 1.2 s is picked up on the third tick, at 1.5 s. compose(life()) ends the
        // chain with the fragment's lifecycle.
        Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(life())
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
        // The null check covers calls made before views are bound; the spinner is skipped entirely
        // when WifiUtils.isSpecialWifi returns true.
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext()))
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (mSwipeRefreshLayout != null && !WifiUtils.isSpecialWifi(getContext()))
            mSwipeRefreshLayout.setRefreshing(false);
        // Also dismisses any dialog opened by showDialog, so one call ends both kinds of loading
        // indicator.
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
    public void onRefresh() {
        mPresenter.getDBList();
        // Reloads the local list and tells the host, tagged "album", so it can refresh alongside.
        mAlbumListener.FragmentRefresh("album");

    }

    @Override
    public void setAdapter(AtlasAdapter mAdapter) {
        mRecyclerView.setAdapter(mAdapter);
    }

    public List<FloorPlanPicture> getLongClicks() {
        // Returns the presenter's own list rather than a copy, so changes made by the caller show
        // up in the presenter.
        return mPresenter.mBitmaps;
    }

    @Override
    public void bottomShow(boolean isShow) {
        bottomLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Pull-to-refresh is off while the bottom bar is shown, so a swipe cannot reload the list
        // under it.
        mSwipeRefreshLayout.setEnabled(!isShow);
    }

    public void hideCheckView() {
        if (mPresenter != null) {
            mPresenter.hintCheck();
            // Swipe is re-enabled only when a presenter exists to clear the checks.
            mSwipeRefreshLayout.setEnabled(true);
        }
    }


    @Override
    public void albumMenu(boolean isShow) {
        // isShow is ignored: the host always gets "ALBUM_MENU" and swipe is disabled until
        // hideCheckView or bottomShow(false).
        mAlbumListener.ChangeMenu("ALBUM_MENU");
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void setList(List<FloorPlanPicture> list) {

    }

    @Override
    public void showFileChooseDialog() {
        ((ProjectActivity)getActivity()).showFileChooseDialog();
    }

    @Override
    public void intentPhoto() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Picks a single image in portrait using Glide, with the result delivered to the activity
        // under the same OPEN_REQUEST code as intoRtabmap; permission errors are only logged.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> Matisse.from(getActivity())
                                .choose(MimeType.ofImage())
                                .theme(R.style.photo_dialog_style)
                                .countable(false)
                                .maxSelectable(1)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(new GlideEngine())
                        .forResult(ProjectActivity.OPEN_REQUEST),
                        KLog::e);
    }

    @Override
    public void getFlsSuccess(File file) {

    }

    @Override
    public void showDialog(String msg) {
        // Indeterminate and closable with back but not by touching outside; the reference is kept
        // so hideLoading can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "", msg, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void refresh() {
        // Only notifies the host; unlike onRefresh, the local list is not reloaded here.
        mAlbumListener.FragmentRefresh("album");
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Ties the Rx chains that use it, such as getDelay's timer, to this fragment's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void deleteLocalSuccess(String key, boolean b) {

    }

    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
        // The chosen file goes straight to the presenter; dismissing the chooser without a choice
        // does nothing.
        mPresenter.setFile(file);
    }

    @Override
    public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {

    }
}
