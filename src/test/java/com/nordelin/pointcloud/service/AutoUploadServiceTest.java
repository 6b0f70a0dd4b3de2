/*
 * Saves one local-only standing position, binds AutoUploadService, posts an
 * UploadStandingPositionEvent on the default EventBus and waits until no local-only position is
 * left. The row must then have its local flag cleared. It must also carry the standingPositionId
 * the backend recorded for the same UUID.
 */
package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import stub.StubHost;
import stub.backend.Backend;

/**
 * AutoUploadService, bound as the main screen binds it, sends a standing position made offline to
 * the backend when asked to, and marks it uploaded with the server's id.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadServiceTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
    }

    @After
    public void tearDown() {
        Services.endAll();
        host.close();
    }

    @Test
    public void localStandingPositionReachesTheBackend() throws Exception {
        StandingsDao dao = new StandingsDao();
        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID("stand-1");
        stand.setProjectName("Hall");
        stand.setProjectId(3L);
        stand.setFloorPlanPictureId(8L);
        stand.setUploaderId(5L);
        stand.setUploaderName("Li");
        stand.setPointX(12.5f);
        stand.setStandingPositionCreateTime(System.currentTimeMillis());
        // Flagged local-only, so the position appears in getAllLocalStandingList until it has been
        // uploaded.
        stand.setIsLocalOnly(true);
        dao.insertStand(stand);

        Services.bind(AutoUploadService.class);
        // Posted only after the bind, so the event is not sent before the service exists.
        EventBus.getDefault().post(new UploadStandingPositionEvent(0));

        Wait.until("the position marked uploaded", () -> dao.getAllLocalStandingList().isEmpty());
        StandingEntity saved = dao.getStandingsByStandUUIDId("stand-1").get(0);
        assertFalse(saved.getIsLocalOnly());
        assertEquals(backend.services.standing("stand-1").get("standingPositionId").getAsLong(),
                (long) saved.getStandingPositionId());
        // 12.5 is exact in a float, so the comparison uses a zero tolerance.
        assertEquals(12.5f, backend.services.standing("stand-1").get("pointX").getAsFloat(), 0f);
    }
}
