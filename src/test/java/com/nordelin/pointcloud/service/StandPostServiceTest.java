/*
 * Tests that the stand post and auto upload services, working together, send offline work to an
 * in-process stub backend and object storage that share one stub host. setUp writes a logged-in
 * user into shared preferences, a local-only standing position, a panorama file with its theta
 * row, and one unsent scan record for that standing position. Each test binds both services and
 * posts a StandEvent. It then polls the local DAOs until nothing is left unsent, and checks what
 * the stubs received.
 */
package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.utils.SpfManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * StandPostService, bound with AutoUploadService as the main screen binds them: a standing position
 * made offline goes first, then its panorama goes to object storage and its record and the Faro
 * scan's record to the backend. On a camera's Wi-Fi nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StandPostServiceTest {
    /**
     * Written as the panorama file's content and compared byte for byte with the object storage
     * received, so any change made in transit fails the test.
     */
    private static final byte[] PANORAMA = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};

    private StubHost host;
    private Backend backend;
    private OssStorage oss;
    /**
     * The DAOs are read from the test thread while the services write to them; the tests wait on
     * these reads rather than on the services.
     */
    private final ThetaDao thetas = new ThetaDao();
    private final FaroDao faros = new FaroDao();

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        // Storage gets the backend too, so both stubs run on the one host that tearDown closes.
        oss = new OssStorage(host, backend);

        Constant user = new Constant();
        // User id 5 matches the standing position's uploader id, so the standing position belongs
        // to the logged-in user.
        user.userId = 5;
        user.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(user), RuntimeEnvironment.getApplication(), SpfManager.USER);

        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID("stand-2");
        stand.setProjectName("Hall");
        stand.setProjectId(3L);
        stand.setFloorPlanPictureId(8L);
        stand.setUploaderId(5L);
        stand.setUploaderName("Li");
        stand.setStandingPositionCreateTime(System.currentTimeMillis());
        // Marked local-only so it must be posted before any file record that names it; the camera
        // Wi-Fi test checks that it stays in the local list.
        stand.setIsLocalOnly(true);
        new StandingsDao().insertStand(stand);

        // The path is the project folder plus the theta's original file name, which is where the
        // upload reads the bytes from.
        File photo = new File(GetFileImg.PROJECT_PATH + "Hall/thetas/R0010001.JPG");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PANORAMA);
        }
        ImageRow theta = new ImageRow();
        theta.setStandingPositionUUID("stand-2");
        theta.setProjectName("Hall");
        theta.setProjectId(3);
        theta.setFloorPlanPictureId(8);
        theta.setOriginalFileName("R0010001.JPG");
        theta.setCaptureDate("2026:12:14 10:00:00");
        thetas.saveTheta(theta);

        // One scan record for stand-2, with no faroInfoId yet, so the backend assigns one when the
        // record is sent.
        faros.saveFaro(scan("stand-2", "Scan001.fls"));
    }

    /** A scan record of the plan's project, not yet sent. */
    private static FaroEntity scan(String standUuid, String fileName) {
        FaroEntity faro = new FaroEntity();
        faro.setStandingPositionUUID(standUuid);
        faro.setProjectName("Hall");
        faro.setProjectId(3);
        faro.setFloorPlanPictureId(8L);
        faro.setOriginalFileName(fileName);
        return faro;
    }

    @After
    public void tearDown() {
        // Services end before the host closes, so no upload is still calling a host that is gone.
        Services.endAll();
        host.close();
    }

    @Test
    public void panoramaAndScanRecordsReachStorageAndBackend() throws Exception {
        bindServices();
        EventBus.getDefault().post(new StandEvent(9));

        // Waits for the theta row to leave the unsent list before checking storage, because the
        // upload runs on the services' own threads.
        Wait.until("the panorama marked uploaded", () -> Services.pass() && thetas.findNoUpload().isEmpty());
        assertEquals(1, oss.keys().size());
        String key = oss.keys().get(0);
        // The stored key is the project, then theta, then a prefix, an underscore and the original
        // name, for example Hall/theta/…_R0010001.JPG.
        assertTrue(key, key.startsWith("Hall/theta/") && key.endsWith("_R0010001.JPG"));
        assertArrayEquals(PANORAMA, oss.object(key));

        Wait.until("the scan record sent", () -> faros.findNoUpload().isEmpty());
        FaroEntity faro = faros.findOneByUUID("stand-2");
        // The faroInfoId that the send stored locally is the key for finding the backend's copy of
        // the record.
        assertEquals("Scan001.fls", backend.services.faro(faro.getFaroInfoId()).get("originalFileName").getAsString());
    }

    @Test
    public void panoramaAlreadyInStorageIsRecordedUnderItsStoredPath() throws Exception {
        ImageRow theta = thetas.findNoUpload().get(0);
        // With the bytes already marked sent, the expected OSSPath is Hall/theta/ plus this save
        // name, and storage must stay empty.
        theta.setOssUpdate(true); // an earlier try sent the bytes, not the record
        theta.setSaveFileName("20261214_100000_R0010001.JPG");
        thetas.updateTheta(theta);

        bindServices();
        EventBus.getDefault().post(new StandEvent(9));

        Wait.until("the panorama marked uploaded", () -> Services.pass() && thetas.findNoUpload().isEmpty());
        assertEquals("Hall/theta/20261214_100000_R0010001.JPG",
                backend.services.theta("stand-2", "R0010001.JPG").get("OSSPath").getAsString());
        assertTrue(oss.keys().isEmpty());
    }

    @Test
    public void aScanRecordTheBackendRejectsDoesNotHoldUpTheNext() throws Exception {
        // Queued first: a scan whose standing position the backend does not have.
        FaroEntity good = faros.findOneByUUID("stand-2");
        // Deleting the good record and saving it again with a null id puts it after the rejected
        // one, so it is queued second.
        faros.deleteFaro(good);
        // The backend has no standing position stand-gone, so it answers this record with its
        // not-found failure.
        faros.saveFaro(scan("stand-gone", "Scan000.fls"));
        good.setId(null);
        faros.saveFaro(good);

        bindServices();
        EventBus.getDefault().post(new StandEvent(9));

        Wait.until("the panorama and the scan records sent",
                () -> Services.pass() && thetas.findNoUpload().isEmpty() && faros.findNoUpload().isEmpty());
        FaroEntity faro = faros.findOneByUUID("stand-2");
        assertEquals("Scan001.fls", backend.services.faro(faro.getFaroInfoId()).get("originalFileName").getAsString());
    }

    @Test
    public void nothingIsSentOnACameraWifi() throws Exception {
        WifiInfo thetaWifi = ShadowWifiInfo.newInstance();
        shadowOf(thetaWifi).setSSID("THETAYL00100001.OSC");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(thetaWifi);

        bindServices();
        EventBus.getDefault().post(new StandEvent(9));
        // There is no change to wait for, so the test sleeps and then drains the main looper
        // before checking that nothing moved.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new StandingsDao().getAllLocalStandingList().isEmpty());
        assertEquals(1, thetas.findNoUpload().size());
        assertTrue(oss.keys().isEmpty());
    }

    private static void bindServices() {
        Services.bind(AutoUploadService.class);
        Services.bind(StandPostService.class);
    }
}
