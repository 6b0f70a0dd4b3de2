/*
 * A bare activity that creates a frame layout as its only content and puts CameraFragment in it
 * from its start intent. It answers the fragment's callbacks: only the card Wi-Fi request does
 * anything, and the finish and refresh callbacks are ignored.
 */
package com.nordelin.pointcloud.locctl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.jess.arms.utils.WifiUtils;
import com.nordelin.pointcloud.mvp.ui.fragment.CameraFragment;

/**
 * Holds CameraFragment for the tests the way the standing position screen does (that screen waits
 * for its Theta panel, LocThetaFragment): the standing position's extras go to CameraFragment.newInstance,
 * and asking for the card's Wi-Fi answers with the network the phone is on, a card's or not.
 */
public class CameraHostActivity extends AppCompatActivity implements CameraFragment.CameraFragmentListener {
    /**
     * Kept so tests can read the fragment's state, as CameraPhotosTest does with isDataChange.
     */
    CameraFragment camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The container needs an id for the fragment transaction to target.
        content.setId(android.R.id.custom);
        setContentView(content);
        // Long extras that are missing read as 0.
        camera = CameraFragment.newInstance(getIntent().getStringExtra("standingPositionUUID"),
                getIntent().getStringExtra("projectName"), getIntent().getLongExtra("projectId", 0),
                getIntent().getLongExtra("floorPlanPictureId", 0));
        // commitNow runs the transaction before onCreate returns, so the fragment's views exist
        // once the activity is set up.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.custom, camera).commitNow();
    }

    @Override
    public void connectCameraFalashWifi(boolean isLogin, boolean isWifiCheck, String wifiName) {
        // The arguments are ignored; only the phone's current network decides. A match passes its
        // SSID to the fragment, and anything else reports an error with an empty message.
        if (WifiUtils.isFlashAir(this)) {
            camera.flashWifiOk(WifiUtils.getConnectWifiSsid(this));
        } else {
            camera.connectErorr("");
        }
    }

    @Override
    public void cameraFinish() {
    }

    @Override
    public void cameraRfresh() {
    }
}
