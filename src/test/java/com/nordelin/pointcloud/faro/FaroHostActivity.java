/*
 * Test host activity that puts LocFaroFragment, built from the intent's four extras, into a plain
 * FrameLayout and commits it at once. The fragment listener callbacks do nothing, so tests observe
 * the fragment only through its views and the activities it starts.
 */
package com.nordelin.pointcloud.faro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nordelin.pointcloud.mvp.ui.fragment.LocFaroFragment;

/**
 * Holds LocFaroFragment for the tests the way the standing position screen does (that screen is
 * not in the build yet): the standing position's extras go to LocFaroFragment.newInstance.
 */
public class FaroHostActivity extends AppCompatActivity implements LocFaroFragment.FaroFragmentListen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        // commitNow, rather than commit, makes the fragment's views exist when onCreate returns,
        // so a test can find them right after setup(). A missing extra gives null for the strings
        // and 0 for the ids.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.custom, LocFaroFragment.newInstance(getIntent().getStringExtra("standingPositionUUID"),
                        getIntent().getLongExtra("floorPlanPictureId", 0), getIntent().getStringExtra("projectName"),
                        getIntent().getLongExtra("projectId", 0)))
                .commitNow();
    }

    @Override
    public void faroFinish() {
    }

    @Override
    public void faroRefresh() {
    }

    @Override
    public void connectFalashWifi(boolean haveFaro, boolean isEnableWifi, String wifiName) {
    }
}
