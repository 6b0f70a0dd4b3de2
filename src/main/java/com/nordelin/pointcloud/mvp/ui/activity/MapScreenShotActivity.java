/*
 * The flow turns on the shared field mPoiItem: the search dialog's listener sets it, and
 * saveScreenShot refuses to run until it is set. Confirm clicks must first pass
 * Util.isInvalidClick, so a fast repeat does not write a second file. The presenter is injected
 * but none of its methods are called here. The loading callbacks are empty, and messages go to a
 * snackbar.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerMapScreenShotComponent;
import com.nordelin.pointcloud.di.module.MapScreenShotModule;
import com.nordelin.pointcloud.mvp.contract.MapScreenShotContract;
import com.nordelin.pointcloud.mvp.presenter.MapScreenShotPresenter;
import com.nordelin.pointcloud.mvp.ui.fragment.PoiSearchFragment;
import com.nordelin.pointcloud.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Map capture for the project creation screen: the place is picked with PoiSearchFragment and
 * shown in the map area; confirming saves the map area as a PNG and returns its path as the "path"
 * extra with RESULT_OK.
 */
public class MapScreenShotActivity extends BaseActivity<MapScreenShotPresenter> implements MapScreenShotContract.View {
    /**
     * Extra key under which the caller reads the absolute PNG path from the result Intent.
     */
    public static final String RESULT_DATA_KEY = "path";

    private View mMapView;
    private TextView tvLocation;
    /**
     * Place last picked in the search dialog. It stays null until the first pick, which is what
     * blocks confirm.
     */
    private PoiItem mPoiItem;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMapScreenShotComponent
                .builder()
                .appComponent(appComponent)
                .mapScreenShotModule(new MapScreenShotModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_map_screen_shot;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mMapView = findViewById(R.id.fl_map);
        tvLocation = findViewById(R.id.tv_location);
        findViewById(R.id.tv_search).setOnClickListener(v -> showPoiSearch());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (!Util.isInvalidClick()) {
                saveScreenShot();
            }
        });
    }

    private void showPoiSearch() {
        PoiSearchFragment fragment = PoiSearchFragment.newInstance();
        fragment.setOnPoiSearchResultListener(item -> {
            mPoiItem = item;
            // Example: a place at 31.2, 121.5 shows the title, the snippet and then "31.200000,
            // 121.500000" on three lines. Locale.CHINA keeps a dot as the decimal separator.
            tvLocation.setText(String.format(Locale.CHINA, "%s\n%s\n%.6f, %.6f", item.getTitle(), item.getSnippet(),
                    item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
        });
        // Shown as a dialog in the support fragment manager under PoiSearchFragment.TAG; its
        // result arrives only through the listener set above.
        fragment.show(getSupportFragmentManager(), PoiSearchFragment.TAG);
    }

    /**
     * Draws the map area into a bitmap and writes it to the app's cache folder.
     */
    private void saveScreenShot() {
        if (mPoiItem == null) {
            showMessage(getString(R.string.map_pick_place_first));
            return;
        }
        // The bitmap matches the view's current laid-out size, and draw paints the view tree into
        // it as it appears on screen.
        Bitmap bitmap = Bitmap.createBitmap(mMapView.getWidth(), mMapView.getHeight(), Bitmap.Config.ARGB_8888);
        mMapView.draw(new Canvas(bitmap));
        // A millisecond timestamp in the name gives each capture its own file, so captures do not
        // overwrite one another.
        File file = new File(getExternalCacheDir(), "map_screenshot_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both success and failure. The quality value 100
        // has no effect for lossless PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            showMessage(getString(R.string.map_screenshot_failed));
            return;
        } finally {
            // Runs whether or not writing worked. The file already holds the pixels, so the bitmap
            // is not needed afterwards.
            bitmap.recycle();
        }
        // Reached only after a successful write. On failure the activity stays open, so the user
        // can confirm again.
        setResult(RESULT_OK, new Intent().putExtra(RESULT_DATA_KEY, file.getAbsolutePath()));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
}
