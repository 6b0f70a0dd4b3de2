/* Stand-in for RTABMapActivity of the RTAB-Map scanning app (an outside app that cannot be had here).
 * It is NOT a scanner: it only lets the project's code start it, says that scanning is unavailable
 * and returns RESULT_CANCELED at once. */
package com.introlab.rtabmap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in scanning screen. Callers start it for a result with the extras "projectName" and
 * "projectId"; it reports that RTAB-Map is not available and finishes with RESULT_CANCELED.
 */
public class RTABMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String projectName = getIntent().getStringExtra("projectName");
        Toast.makeText(this, "RTAB-Map 扫描不可用" + (projectName != null ? "：" + projectName : ""),
                Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
