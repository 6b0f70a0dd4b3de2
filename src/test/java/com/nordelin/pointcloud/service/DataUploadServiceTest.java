/*
 * Creates a local-only standing position and a finished scan row whose zip file sits in the cache
 * folder. It then binds AutoUploadService and DataUploadService and polls until no scan row is
 * waiting for upload. Storage must then hold the zip's exact bytes under the row's OSSPath, and
 * the local zip must be deleted. The row must be marked uploaded with a faroInfoId whose backend
 * record carries the same path.
 */
package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * DataUploadService, bound with AutoUploadService as the main screen binds them, sends a zipped
 * scan waiting in the upload queue to object storage in parts once its standing position is on
 * the server, reports it to the backend and marks its row done.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUploadServiceTest {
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
    public void queuedScanReachesStorageAndItsRowIsDone() throws Exception {
        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID("stand-3");
        stand.setProjectName("Hall");
        stand.setProjectId(3L);
        stand.setFloorPlanPictureId(8L);
        stand.setUploaderId(5L);
        stand.setUploaderName("Li");
        stand.setStandingPositionCreateTime(System.currentTimeMillis());
        // Left local-only; AutoUploadService is bound as well, so this position can reach the
        // server before the scan does.
        stand.setIsLocalOnly(true);
        new StandingsDao().insertStand(stand);

        // 2.5 million random bytes from the fixed seed 9, so the data is the same every run and
        // the byte comparison checks the stored object end to end.
        byte[] zip = new byte[2_500_000];
        new Random(9).nextBytes(zip);
        File zipFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Scan002.zip");
        try (FileOutputStream out = new FileOutputStream(zipFile)) {
            out.write(zip);
        }
        FlsEntity fls = new FlsEntity();
        fls.standingPositionUUID = "stand-3";
        fls.projectName = "Hall";
        fls.projectId = 3;
        fls.floorPlanPictureId = 8;
        fls.uploaderId = 5;
        fls.uploaderName = "Li";
        fls.originalFileName = "Scan002.fls";
        // Both the scan and zip steps are marked finished, so the row waits only on upload.
        fls.flsFinished = true;
        fls.zipFinished = true;
        fls.zipFilePath = zipFile.getAbsolutePath();
        fls.OSSPath = "fieldFiles/Hall/faro/Scan002.zip";
        FaroFlsDao flsDao = new FaroFlsDao();
        flsDao.addFaroFls(fls);

        Services.bind(AutoUploadService.class);
        // Bound after AutoUploadService, the same order the main screen uses.
        Services.bind(DataUploadService.class);

        // Services.pass() runs first; the queue is read only on polls where it returns true.
        Wait.until("the scan's row done", () -> Services.pass() && flsDao.getFaroFlssNoUp().isEmpty());
        assertArrayEquals(zip, oss.object("fieldFiles/Hall/faro/Scan002.zip"));
        // The local zip is removed once it has been sent.
        assertFalse(zipFile.exists());
        FlsEntity done = flsDao.findFlsByStandUUID("stand-3").get(0);
        assertTrue(done.getUpOssOk());
        assertEquals("fieldFiles/Hall/faro/Scan002.zip",
                backend.services.faro(done.faroInfoId).get("osspath").getAsString());
    }
}
