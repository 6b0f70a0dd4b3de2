/*
 * Lets the user browse storage for point-cloud files and returns the chosen paths to the caller.
 * It starts at the external storage root and lists entries through FilePickerUtils with a
 * suffix-based filter. The adapter shares mSelectedPaths with this activity, so the selections it
 * records are the list that is returned. Directory clicks, the return button and the USB button
 * all go through enterDir, which replaces the adapter data and records the current path. Confirm
 * sends the selections back under RESULT_DATA_KEY and finishes.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerPointCloudFileSelectorComponent;
import com.nordelin.pointcloud.di.module.PointCloudFileSelectorModule;
import com.nordelin.pointcloud.mvp.contract.PointCloudFileSelectorContract;
import com.nordelin.pointcloud.mvp.presenter.PointCloudFileSelectorPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.PathsAdapter;
import com.nordelin.pointcloud.utils.FilePickerUtils;
import com.nordelin.pointcloud.utils.Util;
import com.nordelin.pointcloud.widget.EmptyRecyclerView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PointCloudFileSelectorActivity extends BaseActivity<PointCloudFileSelectorPresenter> implements PointCloudFileSelectorContract.View, PathsAdapter.OnItemClickListener {
    /**
     * The caller reads the selected paths, as an ArrayList of String, from the result intent under
     * this key.
     */
    public static final String RESULT_DATA_KEY = "paths";

    @BindView(R.id.erv_data)
    EmptyRecyclerView ervData;
    @BindView(R.id.empty_view)
    View vEmptyView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.tv_switch_root)
    TextView tvSwitchRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private PathsAdapter mAdapter;
    private FileFilter mFileFilter;
    /**
     * The same list object is given to the adapter and returned on confirm, and its size sets the
     * confirm label.
     */
    private ArrayList<String> mSelectedPaths = new ArrayList<>();
    /**
     * The list position of the directory most recently entered by a click; the return button
     * scrolls to it after moving up.
     */
    private int mParentPosition;
    /**
     * The directory now listed; only init and enterDir change it.
     */
    private String mPath;

    /**
     * Suffixes passed to the file filter that decides which files are listed.
     */
    private static final String[] FILE_SUFFIXES = {".ptx", ".pts", ".e57", ".las", ".laz", ".ply", ".zfs", "rdbx"};
    /**
     * Read once when the class loads; it is both the start directory and the level above which
     * return does nothing.
     */
    private static final String PHONE_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerPointCloudFileSelectorComponent
                .builder()
                .appComponent(appComponent)
                .pointCloudFileSelectorModule(new PointCloudFileSelectorModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_point_cloud_file_selector;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar();
        init();
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbar.setTitle(" ");
    }

    private void init() {
        mFileFilter = new FilePickerUtils.PointCloudFileFilter(FILE_SUFFIXES);
        mPath = PHONE_ROOT_PATH;
        // The first listing is the storage root.
        mAdapter = new PathsAdapter(FilePickerUtils.getFileListByDirPath(mPath, mFileFilter), mSelectedPaths);
        mAdapter.setOnItemClickListener(this);
        ervData.setLayoutManager(new LinearLayoutManager(this));
        ervData.setAdapter(mAdapter);
        ervData.setEmptyView(vEmptyView);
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
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_return, R.id.tv_confirm, R.id.tv_switch_root})
    public void onClick(@NonNull View view) {
        // Clicks that Util.isInvalidClick rejects are dropped before any action runs.
        if(Util.isInvalidClick())
            return;
        switch (view.getId()) {
            case R.id.tv_return:
                // At the root the return button does nothing. Elsewhere it moves to the parent
                // even if the parent is empty, since blockEmptyDir is false, and getParent
                // returning null also stops it.
                if (!PHONE_ROOT_PATH.equals(mPath)) {
                    String tempPath = new File(mPath).getParent();
                    if (null != tempPath) {
                        enterDir(tempPath, mParentPosition, false);
                    }
                }
                break;
            case R.id.tv_confirm:
                // The ArrayList goes in through the Serializable overload of putExtra.
                setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA_KEY, mSelectedPaths));
                finish();
                break;
            case R.id.tv_switch_root:
                // checkUsbPath shows its own message and returns null when no usable volume is
                // found, so nothing changes then.
                String usbPath = checkUsbPath();
                if(null != usbPath) {
                    enterDir(usbPath, 0, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进入指定文件夹
     *
     * @param path           文件夹路径
     * @param focusPosition  目标位置
     * @param blockEmptyDir  为空是否不进入
     * @return               是否能进入
     */
    private boolean enterDir(@NonNull String path, int focusPosition, boolean blockEmptyDir) {
        // The directory is listed before mPath changes, so a refused empty directory leaves the
        // current listing and path as they were.
        List<File> files = FilePickerUtils.getFileListByDirPath(path, mFileFilter);
        if (blockEmptyDir && files.size() == 0) {
            showMessage("空文件夹");
            return false;
        }
        mPath = path;
        mAdapter.setDatas(files);
        mAdapter.notifyDataSetChanged();
        ((LinearLayoutManager)ervData.getLayoutManager()).scrollToPositionWithOffset(focusPosition, 0);
        return true;
    }

    @Override
    public void onDirectoryClick(int position) {
        // mParentPosition changes only when the directory is entered; for example, clicking an
        // empty folder at position 4 shows a message and keeps the old value.
        File file = (File) mAdapter.getDatas().get(position);
        if (enterDir(file.getAbsolutePath(), 0, true))
            mParentPosition = position;
    }

    @Override
    public void onSelectedPathsUpdated() {
        tvConfirm.setText(String.format(Locale.CHINA, "已选择%d个点云文件，点击导入", mSelectedPaths.size()));
    }

    private String checkUsbPath() {
        String path = null;
        StorageManager manager = (StorageManager) getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        if (null == manager) {
            return null;
        }

        try {
            // The volume paths and their states are read through reflection calls on
            // StorageManager.
            String[] paths = (String[]) manager.getClass().getMethod("getVolumePaths").invoke(manager);
            for (String tmpPath : paths) {
                KLog.i("path:" + tmpPath);
                String state = (String) manager.getClass().getMethod("getVolumeState", String.class).invoke(manager,
                        tmpPath);
                // Volumes whose path contains "emulated" are skipped, and only mounted ones count.
                // If several match, the last one in the array wins.
                if (!tmpPath.contains("emulated") && Environment.MEDIA_MOUNTED.equals(state)) {
                    KLog.i("usb disk has found! path :" + tmpPath);
                    path = tmpPath;
                }
            }
            if (null == path) {
                showMessage("未找到U盘，请插入U盘或稍后重试");
                return null;
            }
            File file = new File(path);
            // The chosen volume must exist as a directory; its absolute path is what gets
            // returned.
            if (file.exists() && file.isDirectory()) {
                path = file.getAbsolutePath();
            } else {
                showMessage("U盘根文件夹不存在");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message shown is the exception text, or the exception itself when there is no
            // text; for example, reflection errors are wrapped in an exception that can carry none.
            showMessage(null != e.getMessage() ? e.getMessage() : e.toString());
            return null;
        }

        return path;
    }
}
