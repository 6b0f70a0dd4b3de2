/*
 * Opens ProjectActivity on a freshly created project in setUp and waits until its first load ends,
 * then drives two of its floating menu buttons. The lidar test confirms the scan dialog and waits
 * until the stub scanner has seen a start and the dialog shows the scanning text. It then stops
 * the scan and follows the started intent into the drawing screen with the downloaded file. The
 * RTAB-Map test only reads the intent the screen starts for a result. Because setUp always builds
 * the screen, tearDown destroys it without a null check.
 */
package com.nordelin.pointcloud.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.introlab.rtabmap.RTABMapActivity;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.DrawXyNewActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.widget.CropPicView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stub.StubHost;
import stub.backend.Backend;
import stub.lidar.LidarScanner;

/**
 * The scans the project screen's menu offers: a lidar scan started and stopped on the scanner
 * (through the host setting), its point cloud downloaded and drawn in the drawing screen; and the
 * RTAB-Map scanning app started for the project.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectScanTest {
    private StubHost host;
    /**
     * A stub lidar scanner on the host; the calls it received and the files it serves are both
     * read back in the assertions.
     */
    private LidarScanner scanner;
    private ActivityController<ProjectActivity> screen;
    private long projectId;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        // The backend is built on the host but kept in no field; these tests check the scanner and
        // the started intents, never backend records.
        new Backend(host);
        scanner = new LidarScanner(host);
        projectId = ProjectScreen.signedInWithProject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class)
                .putExtra("position", 0)
                .putExtra("projectName", "Plant")
                .putExtra("name", "Plant")
                .putExtra("projectId", (Long) projectId);
        screen = Robolectric.buildActivity(ProjectActivity.class, intent).setup();
        SwipeRefreshLayout refresh = screen.get().findViewById(R.id.swipeRefreshLayout);
        // Waiting here means every test starts after the project's first load has finished.
        Wait.until("the project loaded", () -> !refresh.isRefreshing());
    }

    @After
    public void tearDown() {
        host.close();
        screen.pause().stop().destroy();
    }

    @Test
    public void lidarScanIsDownloadedAndOpened() throws Exception {
        ProjectActivity activity = screen.get();
        activity.findViewById(R.id.fab_lad).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the main looper
        // Read after the looper ran, so this is the scanning dialog the confirmation opened, not
        // the confirmation itself.
        AlertDialog scanning = (AlertDialog) ShadowDialog.getLatestDialog();
        Wait.until("the scanner called", () -> scanner.calls().contains("start"));
        // The message is compared with the string resource read through the activity, so the check
        // follows the app's own text rather than a literal.
        Wait.until("the scan started", () -> ((TextView) scanning.findViewById(android.R.id.message)).getText().toString()
                .equals(activity.getString(R.string.lidar_scanning)));
        scanning.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // stop
        shadowOf(Looper.getMainLooper()).idle();

        // peek leaves the intent in the queue, so the getNextStartedActivity call below still
        // returns it.
        Wait.until("the point cloud opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent draw = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawXyNewActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals("ply", draw.getStringExtra("type"));
        assertEquals(projectId, draw.getLongExtra("projectId", 0));
        File file = new File(draw.getStringExtra(DrawXyNewActivity.FILE_URI));
        // The file lands in a folder named lidarFls under the name the scanner serves it by, and
        // must match that served file byte for byte.
        assertEquals("lidarFls", file.getParentFile().getName());
        assertArrayEquals(scanner.file(file.getName()), Files.readAllBytes(file.toPath()));
        // Exactly one start and one stop, in that order; any extra call to the scanner fails here.
        assertEquals(Arrays.asList("start", "stop"), scanner.calls());

        // Builds the drawing screen with the very intent the project screen sent, so the file path
        // and type come straight from it.
        DrawXyNewActivity drawing = Robolectric.buildActivity(DrawXyNewActivity.class, draw).setup().get();
        CropPicView view = drawing.findViewById(R.id.crop_pic_view);
        Wait.until("the point cloud drawn", () -> view.getTestBit() != null);
        // Only the bitmap's shape is checked, width above height; its pixels are not.
        assertTrue(view.getTestBit().getWidth() > view.getTestBit().getHeight());
    }

    @Test
    public void rtabMapIsStartedForTheProject() {
        ProjectActivity activity = screen.get();
        activity.findViewById(R.id.fab_tango).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce clears itself on the main looper
        // The scanning app is started for a result, so its intent is taken from the for-result
        // queue.
        Intent rtabMap = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RTABMapActivity.class.getName(), rtabMap.getComponent().getClassName());
        assertEquals("Plant", rtabMap.getStringExtra("projectName"));
        assertEquals(projectId, rtabMap.getLongExtra("projectId", 0));
    }
}
