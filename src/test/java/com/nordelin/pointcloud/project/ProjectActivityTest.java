/*
 * Drives ProjectActivity under Robolectric against a stub host that acts as both the backend and
 * object storage. Before each test, a shared helper saves a signed-in user and creates a project
 * on that backend. Each test opens the screen through open(), which keeps the controller so
 * tearDown can pause, stop and destroy it; tearDown checks for null because a test may fail before
 * the screen is built. One test feeds a picked image back as an activity result, follows it to the
 * database, storage, the backend and the album folder, then taps its tile. The other walks the
 * long-press selection menu through to a confirmed delete.
 */
package com.nordelin.pointcloud.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * The project screen as the main screen opens it: the album of the project's floor plans in a grid,
 * a picture added through the picker (stored on the phone, in storage and on the server), a plan
 * opened, and the selection menu with its delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectActivityTest {
    /**
     * The stub host and its two services are made fresh for each test and the host is closed after
     * it, so no records carry from one test to the next.
     */
    private StubHost host;
    private Backend backend;
    private OssStorage storage;
    private ActivityController<ProjectActivity> screen;
    /**
     * The id the backend gave the project in setUp; the screen, the stored pictures and the
     * checked intents all key on it.
     */
    private long projectId;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        storage = new OssStorage(host, backend);
        projectId = ProjectScreen.signedInWithProject();
    }

    @After
    public void tearDown() {
        host.close();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private ProjectActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectActivity.class)
                .putExtra("position", 0)
                .putExtra("projectName", "Plant")
                .putExtra("name", "Plant")
                .putExtra("projectId", (Long) projectId);
        // setup() takes the activity through create, start and resume, so its views exist when
        // this returns.
        screen = Robolectric.buildActivity(ProjectActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void pickedPictureIsUploadedAndOpensItsPlan() throws Exception {
        // Granted on the application before the activity is built, so the screen sees the
        // permission for the whole test.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProjectActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        // The project's pictures load when the screen starts; waiting for the refresh indicator to
        // stop keeps that load from landing after the picked picture and changing the grid count.
        Wait.until("the project loaded", () -> !refresh.isRefreshing());
        activity.findViewById(R.id.fab_pic).performClick();
        // Runs the work the click posted to the main looper, after which the picker request has
        // been recorded as started for a result.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = ProjectScreen.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "hall.png"));
        // Hands the activity a successful result for that same request, carrying a file Uri to a
        // 300 by 200 PNG in the cache folder.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Wait.until("the picture uploaded", () -> grid.getAdapter().getItemCount() == 1);
        List<FloorPlanPicture> stored = DbService.getInstance().getFloorPlanPictureListByProjectId(projectId);
        assertEquals(1, stored.size());
        FloorPlanPicture picture = stored.get(0);
        // The record is no longer flagged local, and its key in storage is the project name, a
        // slash and the saved name; the storage check below uses exactly that key.
        assertFalse(picture.isLocal);
        assertEquals("hall.png", picture.getOriginalFileName());
        assertEquals("Plant/" + picture.getSaveFileName(), picture.getDownloadName());
        assertTrue(storage.keys().contains(picture.getDownloadName()));
        // The backend's copy of the picture must name this project, which ties the server record
        // to the right project and not only the local row.
        assertEquals(String.valueOf(projectId), backend.services.picture(picture.getFloorPlanPictureId()).get("projectId").getAsString());
        assertTrue(new File(GetFileImg.PROJECT_PATH + "Plant/album/" + picture.getSaveFileName()).exists());

        // tile lays the grid out first; without a layout there are no view holders to click.
        ProjectScreen.tile(grid, 0).performClick();
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteNewActivity.class.getName(), plan.getComponent().getClassName());
        // The id is boxed, so it is unboxed for the comparison; 0 is returned only if the extra is
        // missing.
        assertEquals((long) picture.getFloorPlanPictureId(), plan.getLongExtra("floorPlanPictureId", 0));
        assertEquals("album", plan.getStringExtra("intype"));
        assertEquals(projectId, plan.getLongExtra("projectId", 0));
    }

    @Test
    public void selectionMenuDeletesThePicture() throws Exception {
        // The picture goes to the server directly with uploader 2, not the signed-in user 1, so
        // the grid has to show pictures from other members when it loads.
        long id = ProjectScreen.uploadedPicture(projectId, "20240101_120000_hall.png");
        ProjectActivity activity = open();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        Wait.until("the server's picture shown", () -> grid.getAdapter().getItemCount() == 1);
        View delete = activity.findViewById(R.id.delete_img);
        View fab = activity.findViewById(R.id.fab_menu);
        // Before any long press the delete button is hidden.
        assertEquals(View.GONE, delete.getVisibility());

        ProjectScreen.tile(grid, 0).performLongClick(); // the selection menu
        assertEquals(View.VISIBLE, delete.getVisibility());
        // A long press swaps the floating menu button for the delete and plan buttons.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.plan_img).getVisibility());
        assertEquals(View.GONE, fab.getVisibility());
        navigation(activity.findViewById(R.id.toolbar)).performClick(); // the close icon
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, fab.getVisibility());

        // Opening the menu again after closing it shows the long press still works.
        ProjectScreen.tile(grid, 0).performLongClick();
        delete.performClick();
        // The delete click only asks for confirmation; the record stays until the positive button
        // of the latest dialog is clicked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the picture deleted", () -> grid.getAdapter().getItemCount() == 0);
        // The picture is gone from the backend while its project remains, so the delete reaches
        // only the picture.
        assertNull(backend.services.picture(id));
        assertNotNull(backend.projects.project(projectId));
    }

    /** The toolbar's navigation icon, its one image button. */
    private static View navigation(Toolbar toolbar) {
        // Only direct children are searched and the first image button wins; with none at all the
        // test fails with an AssertionError.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation icon");
    }
}
