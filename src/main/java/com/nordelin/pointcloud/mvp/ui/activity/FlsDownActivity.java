package com.nordelin.pointcloud.mvp.ui.activity;

/**
 * The Faro file download list opened from a standing position or the location screens: the same
 * screen as DataTransmissionActivity (its FlsDownListFragment, the project in the "bundle" extra,
 * result code 3 on leaving), under the name those callers start.
 */
public class FlsDownActivity extends DataTransmissionActivity {
}
