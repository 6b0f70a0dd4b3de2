/*
 * Hosts SettingsFragment in the content area and acts as its listener. The fragment's change
 * report becomes this activity's result code, and its rebuild request becomes recreate.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.fragment.SettingsFragment;

/**
 * ================================================
 * 设置界面: shows SettingsFragment (server, language, size points, version and update check).
 * A changed setting is reported to the caller as MainActivity.SETTING_CHANGE; a language change
 * rebuilds the screen in the new language.
 * ================================================
 */
public class SettingsActivity extends AppCompatActivity implements SettingsFragment.SetFragListen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings_title);
        // After a rebuild the fragment manager has already re-added the fragment, so it is fetched
        // by container id and only re-pointed at this new activity through setListen; replacing it
        // again would swap out the restored instance.
        SettingsFragment fragment = savedInstanceState == null ? new SettingsFragment()
                : (SettingsFragment) getFragmentManager().findFragmentById(android.R.id.content);
        fragment.setListen(this);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void isChange(boolean isChange) {
        // Each call overwrites the result, so the caller gets whatever the last call before
        // finishing set.
        setResult(isChange ? MainActivity.SETTING_CHANGE : RESULT_CANCELED);
    }

    @Override
    public void reCreate() {
        // Rebuilds with saved state, so onCreate takes the restore branch and keeps the existing
        // fragment.
        recreate();
    }
}
