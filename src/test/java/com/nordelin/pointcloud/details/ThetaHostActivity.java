package com.nordelin.pointcloud.details;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nordelin.pointcloud.mvp.ui.fragment.LocThetaFragment;

/**
 * Holds LocThetaFragment for the tests the way the location screen does (that screen is not in
 * the build yet): the standing position's extras go to LocThetaFragment.newInstance.
 */
public class ThetaHostActivity extends AppCompatActivity implements LocThetaFragment.ThetaListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.custom, LocThetaFragment.newInstance(getIntent().getStringExtra("standingPositionUUID"),
                        getIntent().getLongExtra("floorPlanPictureId", 0), getIntent().getStringExtra("projectName"),
                        getIntent().getLongExtra("projectId", 0), getIntent().getLongExtra("locationId", 0)))
                .commitNow();
    }

    @Override
    public void takePhoto(boolean wifiChecked, String wifiNameCheckValue) {
    }

    @Override
    public void thetaRefresh() {
    }
}
