package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.event.DownCameraEvent;
import com.nordelin.pointcloud.event.DownCameraUiEvent;
import com.nordelin.pointcloud.event.UpCameraEvent;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.StubHost;
import stub.backend.Backend;
import stub.flashair.FlashAir;
import stub.oss.OssStorage;

/**
 * DownLoadCameraService, started as the camera screen starts it, fetches a picture from the camera's
 * Wi-Fi card into the project's cameras folder, marks its row downloaded and tells the screens;
 * asked to upload a downloaded picture, it sends it to object storage and its record to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadCameraServiceTest {
    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7, (byte) 0xFF, (byte) 0xD9};

    @Rule
    public TemporaryFolder card = new TemporaryFolder();
    private StubHost host;
    private Backend backend;
    private final List<CameraEntity> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File picture = new File(card.getRoot(), "DCIM/100NCD/DSC0001.JPG");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), PICTURE);
        host = StubHost.start();
        backend = new Backend(host);
        new FlashAir(host, card.getRoot());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Services.endAll();
        host.close();
    }

    @Subscriber
    public void onShown(DownCameraUiEvent event) {
        shown.add(event.mCameraEntity);
    }

    @Test
    public void pictureFromTheCardLandsInTheProject() throws Exception {
        CameraDao dao = new CameraDao();
        CameraEntity camera = new CameraEntity();
        camera.setProjectName("Hall");
        camera.setStandingPositionUUID("stand-5");
        camera.setParentFile("100NCD");
        camera.setOriginalFileName("DSC0001.JPG");
        dao.saveCamera(camera);

        Services.start(DownLoadCameraService.class);
        EventBus.getDefault().post(new DownCameraEvent(Collections.singletonList(camera), 10, 8));

        Wait.until("the picture downloaded", () -> dao.findCameraById(camera.getId()).get(0).isDownload());
        File local = new File(GetFileImg.PROJECT_PATH + "Hall/cameras/DSC0001.JPG");
        assertArrayEquals(PICTURE, Files.readAllBytes(local.toPath()));
        assertEquals(local.getPath(), dao.findCameraById(camera.getId()).get(0).getFilePath());
        Wait.until("the screens told", () -> !shown.isEmpty());
        assertTrue(shown.get(shown.size() - 1).isDownload());
        Wait.until("the service idle again", () -> DownLoadCameraService.getServiceState() == 12);
    }

    @Test
    public void downloadedPictureReachesStorageAndBackend() throws Exception {
        OssStorage oss = new OssStorage(host, backend);
        Services.standingOnServer(backend, "stand-5");

        File local = new File(card.getRoot(), "DSC0002.JPG");
        Files.write(local.toPath(), PICTURE);
        CameraDao dao = new CameraDao();
        CameraEntity camera = new CameraEntity();
        camera.setProjectName("Hall");
        camera.setProjectId(3);
        camera.setStandingPositionUUID("stand-5");
        camera.setOriginalFileName("DSC0002.JPG");
        camera.setFilePath(local.getAbsolutePath());
        camera.setDownload(true);
        dao.saveCamera(camera);

        Services.start(DownLoadCameraService.class);
        EventBus.getDefault().post(new UpCameraEvent(Collections.singletonList(camera), 14));

        Wait.until("the picture's record saved", () -> dao.findCameraById(camera.getId()).get(0).getCameraId() != 0);
        CameraEntity sent = dao.findCameraById(camera.getId()).get(0);
        String key = backend.services.camera(sent.getCameraId()).get("OSSPath").getAsString();
        assertTrue(key, key.startsWith("Hall/camera/") && key.endsWith("_DSC0002.JPG"));
        assertArrayEquals(PICTURE, oss.object(key));
        Wait.until("the local copy removed", () -> !local.exists());
    }
}
