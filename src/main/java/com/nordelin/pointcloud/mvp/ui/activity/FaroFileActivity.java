/*
 * Drives FaroFilePresenter from the list and the back key and shows what it reports. The presenter
 * tracks the current folder through isTopFolder and returnToParent, while the activity only
 * displays the path in mDirPath and the entries in the adapter. Pull-to-refresh reloads through
 * getSmsFileList, and showLoading and hideLoading drive the refresh spinner. showMessage posts to
 * the UI thread so that code on other threads can report.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerFaroFileComponent;
import com.nordelin.pointcloud.di.module.FaroFileModule;
import com.nordelin.pointcloud.mvp.contract.FaroFileContract;
import com.nordelin.pointcloud.mvp.model.entity.SmbFileEntity;
import com.nordelin.pointcloud.mvp.presenter.FaroFilePresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.FileAdapter;
import com.nordelin.pointcloud.qpsamba.IConfig;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Browses the scanner's shared folders at BaseUrl.faroIp and downloads from them into the phone's
 * download folder. A tap on a file downloads it; a tap on a folder offers to open or download it;
 * back goes up one folder until the top.
 */
public class FaroFileActivity extends BaseActivity<FaroFilePresenter> implements FaroFileContract.View {
    private FileAdapter mAdapter;
    private TextView mDirPath;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFaroFileComponent.builder()
                .appComponent(appComponent)
                .faroFileModule(new FaroFileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_faro_file;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.faro_files);
        mDirPath = findViewById(R.id.tv_dir_path);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull re-runs the listing with no arguments; the spinner is switched off again through
        // hideLoading.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getSmsFileList());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new FileAdapter(new ArrayList<>());
        mAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            SmbFileEntity entity = (SmbFileEntity) data;
            // Index 0 of faro_folder_actions has to be the open entry, because every other index
            // starts a download of the whole folder.
            if (entity.isDirectory) {
                new MaterialDialog.Builder(this)
                        .title(entity.name)
                        .items(R.array.faro_folder_actions)
                        .itemsCallback((dialog, itemView, which, text) -> {
                            if (which == 0) {
                                // The path label is updated before the listing request, so it
                                // already shows the new folder while the list loads.
                                showDirPath(entity.path);
                                mPresenter.getSmsFileList(entity.path, entity.name);
                            } else {
                                mPresenter.multiThreadDownloadDir(entity);
                            }
                        })
                        .show();
            } else {
                mPresenter.downloadFile(entity);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mPresenter.setSmbConfig(new IConfig(BaseUrl.faroIp, "", ""));
        mPresenter.getSmsFileList();
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen at the top folder; below it, back asks the presenter to list
        // the parent folder instead.
        if (mPresenter.isTopFolder()) {
            super.onBackPressed();
        } else {
            mPresenter.returnToParent();
        }
    }

    @Override
    public void showDirPath(String dir) {
        mDirPath.setText(dir);
    }

    @Override
    public void setData(List<SmbFileEntity> dirProjectFile) {
        // A null list is shown as an empty one instead of being passed to the adapter.
        mAdapter.setData(dirProjectFile == null ? new ArrayList<>() : dirProjectFile);
    }

    @Override
    public void showLoading() {
        // The swipe spinner is the loading indicator for every presenter request, not only for
        // pulls.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * May be called from the download thread.
     */
    @Override
    public void showMessage(String message) {
        // runOnUiThread runs the toast at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
