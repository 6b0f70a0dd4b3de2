package com.nordelin.pointcloud.mvp.ui.activity;

/**
 * The FLS download list under the name the plan, detail and location screens start it by: the
 * same screen as DataTransmissionActivity (the "bundle" extra with projectId, result 3 on leaving).
 */
public class FlsDownActivity extends DataTransmissionActivity {
}
