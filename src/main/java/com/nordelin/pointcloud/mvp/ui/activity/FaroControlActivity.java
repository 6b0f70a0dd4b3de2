/*
 * Lists SMB entries through FaroControlPresenter into a FileAdapter and keeps mFiles as the list
 * on screen, which download() reads. The SMB config has to be set before the first listing request
 * in initData. Every later listing arrives through putFileList, which replaces both mFiles and the
 * adapter's data. The presenter's results from dilaogMsg, downloadOk and error are only shown as
 * toasts.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerFaroControlComponent;
import com.nordelin.pointcloud.di.module.FaroControlModule;
import com.nordelin.pointcloud.mvp.contract.FaroControlContract;
import com.nordelin.pointcloud.mvp.model.entity.SmbFileEntity;
import com.nordelin.pointcloud.mvp.presenter.FaroControlPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.FileAdapter;
import com.nordelin.pointcloud.qpsamba.IConfig;
import com.nordelin.pointcloud.service.DownFaroService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Browses the scanner's shared folders, signed in anonymously at BaseUrl.faroIp. A tap on a folder
 * opens it; the download button hands the folders shown to DownFaroService, which copies and zips
 * each of them.
 */
public class FaroControlActivity extends BaseActivity<FaroControlPresenter> implements FaroControlContract.View {
    private FileAdapter mAdapter;
    /**
     * The entries currently on screen. It starts as the adapter's initial empty list and is
     * swapped for each list the presenter delivers, so download() always works on the folder being
     * viewed.
     */
    private List<SmbFileEntity> mFiles = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerFaroControlComponent.builder()
                .appComponent(appComponent)
                .faroControlModule(new FaroControlModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_faro_control;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.faro_files);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new FileAdapter(mFiles);
        // Taps on files do nothing; only a directory is opened, by passing its path and name to
        // the presenter.
        mAdapter.setOnItemClickListener((view, viewType, data, position) -> {
            SmbFileEntity entity = (SmbFileEntity) data;
            if (entity.isDirectory) {
                mPresenter.getSmsFileList(entity.path, entity.name);
            }
        });
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_download).setOnClickListener(v -> download());
        // The config has to be set before the first listing call below, because that call uses it.
        mPresenter.setSmbConfig(new IConfig(BaseUrl.faroIp, "", ""));
        // The first listing fills the screen through putFileList.
        mPresenter.getSmsFileList();
    }

    /**
     * Starts DownFaroService with the folders of the list shown.
     */
    private void download() {
        // Only directories go to the service, and files shown beside them are left out. For
        // example, a list of three folders and two files sends three entries.
        ArrayList<SmbFileEntity> folders = new ArrayList<>();
        for (SmbFileEntity entity : mFiles) {
            if (entity.isDirectory) {
                folders.add(entity);
            }
        }
        // When no folder is shown, no service is started and a message says there is nothing to
        // download.
        if (folders.isEmpty()) {
            showMessage(getString(R.string.no_down_file));
            return;
        }
        Intent intent = new Intent(this, DownFaroService.class);
        // The folders are sent as a parcelable list under the "list" key.
        intent.putParcelableArrayListExtra("list", folders);
        startService(intent);
    }

    @Override
    public void putFileList(List<SmbFileEntity> lists) {
        // The list object the adapter shows is kept as is, so download() sees exactly the entries
        // on screen.
        mFiles = lists;
        mAdapter.setData(lists);
    }

    @Override
    public void dilaogMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void downloadOk() {
        showMessage(getString(R.string.down_finish));
    }

    @Override
    public void error() {
        showMessage(getString(R.string.down_error));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
