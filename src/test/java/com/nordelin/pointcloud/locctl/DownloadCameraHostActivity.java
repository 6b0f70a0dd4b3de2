/*
 * A bare activity that puts DownloadCameraFragment into a frame layout it creates. The transaction
 * is committed at once, so the fragment's views exist after setup. The activity records the photo
 * count the fragment reports.
 */
package com.nordelin.pointcloud.locctl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nordelin.pointcloud.mvp.ui.fragment.DownloadCameraFragment;

import java.util.List;

/**
 * Holds DownloadCameraFragment for the tests (no screen of the app holds it yet): the floor and
 * project extras go to DownloadCameraFragment.newInstance; it keeps the photo count it is told.
 */
public class DownloadCameraHostActivity extends AppCompatActivity implements DownloadCameraFragment.DownloadCarmeraListen {
    /**
     * Stays -1 until the fragment reports, so it is distinct from an empty list's 0. It is
     * volatile so the test's wait sees a write from any thread.
     */
    volatile int size = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.custom,
                DownloadCameraFragment.newInstance(getIntent().getIntExtra("floorId", 0),
                        getIntent().getStringExtra("projectName"))).commitNow();
    }

    @Override
    public void connectCameraWifi(boolean b, List<String> unDownWifi) {
    }

    @Override
    public void cameraSize(int size) {
        this.size = size;
    }
}
