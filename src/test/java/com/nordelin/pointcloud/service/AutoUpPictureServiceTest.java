/*
 * Puts one offline floor plan row with local id -7 and a standing position pointing at it into the
 * database, binds AutoUpPictureService, and polls until the position's plan id changes. Storage
 * must then hold the PNG's exact bytes under the plan's download name, and the project must have
 * one plan carrying the new id. The backend record's width must also match the 40 pixel bitmap.
 * With the shadow connectivity manager reporting no active network, the same row must stay local
 * and storage must stay empty. tearDown ends the bound services before closing the host.
 */
package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * AutoUpPictureService, bound as the main screen binds it, sends a floor plan drawn offline to
 * object storage and its record to the backend, then moves the plan and its standing positions
 * to the id the server gave; without a network it sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUpPictureServiceTest {
    private StubHost host;
    private Backend backend;
    private OssStorage oss;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        oss = new OssStorage(host, backend);
    }

    @After
    public void tearDown() {
        Services.endAll();
        host.close();
    }

    @Test
    public void localFloorPlanReachesStorageAndTakesTheServersId() throws Exception {
        File png = localPlan();
        // Bound after the plan is in the database, so the service finds it already waiting.
        Services.bind(AutoUpPictureService.class);

        StandingsDao stands = new StandingsDao();
        // Services.pass() is evaluated first; the database is read only on polls where it returns
        // true.
        Wait.until("the plan's standing positions moved to the server's id",
                () -> Services.pass() && stands.getStandingsByStandUUIDId("stand-4").get(0).getFloorPlanPictureId() != -7L);
        // No plan row is still flagged local.
        assertTrue(DbService.getInstance().findLocalPlan().isEmpty());
        assertArrayEquals(Files.readAllBytes(png.toPath()), oss.object("Hall/album/20261214_plan1.png"));
        long serverId = stands.getStandingsByStandUUIDId("stand-4").get(0).getFloorPlanPictureId();
        // One row for project 3: the -7 row was replaced by the server's id, not kept beside it.
        assertEquals(1, DbService.getInstance().getFloorPlanPictureListByProjectId(3).size());
        assertEquals(serverId, (long) DbService.getInstance().getFloorPlanPictureListByProjectId(3).get(0).floorPlanPictureId);
        // The "40" on the server comes from the 40 by 30 bitmap that localPlan wrote.
        assertEquals("40", backend.services.picture(serverId).get("width").getAsString());
    }

    @Test
    public void nothingIsSentWithoutNetwork() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the service is bound.
        shadowOf(network).setActiveNetworkInfo(null);
        localPlan();

        Services.bind(AutoUpPictureService.class);
        // Ten turns for the services and then half a second of real time; the checks below only
        // prove that nothing was sent within that window.
        for (int i = 0; i < 10; i++) {
            Services.pass();
        }
        Thread.sleep(500);

        // The plan is still the single local row.
        assertEquals(1, DbService.getInstance().findLocalPlan().size());
        assertTrue(oss.keys().isEmpty());
    }

    /** A floor plan drawn offline (local id -7) with a standing position on it; returns its file. */
    private static File localPlan() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan1.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG at quality 100; these bytes are the reference for the storage comparison.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FloorPlanPicture plan = new FloorPlanPicture();
        plan.floorPlanPictureId = -7L;
        plan.projectId = 3L;
        plan.projectName = "Hall";
        plan.uploaderId = 5L;
        plan.uploaderName = "Li";
        plan.originalFileName = "plan1.png";
        plan.saveFileName = "20261214_plan1.png";
        // The download name is also the object key that storage is checked under.
        plan.downloadName = "Hall/album/20261214_plan1.png";
        plan.filePath = png.getAbsolutePath();
        plan.fileSize = png.length();
        plan.pxEachMeter = "20";
        plan.isLocal = true;
        DbService.getInstance().saveFloorPlanPicture(plan);
        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID("stand-4");
        stand.setFloorPlanPictureId(-7L);
        new StandingsDao().insertStand(stand);

        return png;
    }
}
