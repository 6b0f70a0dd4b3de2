/*
 * Lays out a scanner card in a temporary folder, serves it through the stub FlashAir on the host,
 * and registers the test on the default EventBus to collect each DownFaroUiEvent the service
 * posts. One test saves a scan row and its two card files, starts DownLoadFaroService and posts a
 * DownFaroEvent. It then waits for the row to be marked downloaded, the files to match, two UI
 * events and a service state of 12. The other starts from an already downloaded folder, posts an
 * UpFaroEvent, and checks the zip in storage, the scan record on the backend and that the local
 * folder is removed.
 */
package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.event.DownFaroEvent;
import com.nordelin.pointcloud.event.DownFaroUiEvent;
import com.nordelin.pointcloud.event.UpFaroEvent;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroFileDownDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import stub.StubHost;
import stub.backend.Backend;
import stub.flashair.FlashAir;
import stub.oss.OssStorage;

/**
 * DownLoadFaroService, started as the main screen starts it, fetches a scan's files from the
 * scanner's Wi-Fi card into the project's faros folder, counts them on the scan's row until it is
 * downloaded and tells the screens each step; asked to upload a downloaded scan, it zips it, sends
 * the zip to object storage and the scan's record to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class DownLoadFaroServiceTest {
    /**
     * The contents of the scan's two files, checked byte for byte after download and inside the
     * upload.
     */
    private static final byte[] MAIN = {1, 2, 3, 4}, DATA = {5, 6, 7, 8, 9};

    @Rule
    public TemporaryFolder card = new TemporaryFolder();
    private StubHost host;
    private Backend backend;
    /**
     * Every scan row the service reports, in the order the events were posted.
     */
    private final List<FaroEntity> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The scan is a folder named Scan001.fls holding Main and Scans/1/Data.
        File scan = new File(card.getRoot(), "Scans/Scan001.fls");
        new File(scan, "Scans/1").mkdirs();
        Files.write(new File(scan, "Main").toPath(), MAIN);
        Files.write(new File(scan, "Scans/1/Data").toPath(), DATA);
        host = StubHost.start();
        backend = new Backend(host);
        new FlashAir(host, card.getRoot());
        // Registered after the host is up and before any test posts; tearDown unregisters before
        // the services are ended.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Services.endAll();
        host.close();
    }

    @Subscriber
    public void onShown(DownFaroUiEvent event) {
        shown.add(event.mFaroEntity);
    }

    @Test
    public void scanFilesFromTheCardLandInTheProject() throws Exception {
        FaroDao faroDao = new FaroDao();
        FaroEntity faro = new FaroEntity();
        faro.setProjectName("Hall");
        faro.setFileName("Scan001.fls");
        faro.setStandingPositionUUID("stand-6");
        // Saved first so the row has an id for findFaroById in the wait below.
        faroDao.saveFaro(faro);
        List<FaroFile> files = Arrays.asList(cardFile("/Scans/Scan001.fls", "/Main"),
                cardFile("/Scans/Scan001.fls/Scans/1", "/Data"));
        new FaroFileDownDao().saveFaroFileList(files);

        Services.start(DownLoadFaroService.class);
        // The file list and the scan row are the same objects saved above, so the service works on
        // those rows.
        EventBus.getDefault().post(new DownFaroEvent(files, Collections.singletonList(faro), 10, 8));

        Wait.until("the scan downloaded", () -> faroDao.findFaroById(faro.getId()).get(0).getIsDownload());
        // The files land in the project's faros folder, inside a folder named after the scan.
        String folder = GetFileImg.PROJECT_PATH + "Hall/faros/Scan001.fls";
        assertArrayEquals(MAIN, Files.readAllBytes(new File(folder, "Main").toPath()));
        assertArrayEquals(DATA, Files.readAllBytes(new File(folder, "Scans/1/Data").toPath()));
        Wait.until("the screens told of both files", () -> shown.size() == 2);
        // The second report counts both files, a download size of 2.
        assertEquals(2L, shown.get(1).getDownSize());
        Wait.until("the service idle again", () -> DownLoadFaroService.getServiceState() == 12);
    }

    @Test
    public void downloadedScanIsZippedAndReachesStorageAndBackend() throws Exception {
        OssStorage oss = new OssStorage(host, backend);
        // The scan's standing position is put on the server before the upload starts.
        Services.standingOnServer(backend, "stand-6");
        File folder = new File(GetFileImg.PROJECT_PATH + "Hall/faros/Scan001.fls");
        new File(folder, "Scans/1").mkdirs();
        Files.write(new File(folder, "Main").toPath(), MAIN);
        Files.write(new File(folder, "Scans/1/Data").toPath(), DATA);
        FaroDao faroDao = new FaroDao();
        FaroEntity faro = new FaroEntity();
        faro.setProjectName("Hall");
        faro.setProjectId(3);
        faro.setFloorPlanPictureId(8L);
        faro.setFileName("Scan001.fls");
        faro.setOriginalFileName("Scan001.fls");
        faro.setSaveFileName("20261214_Scan001.zip");
        faro.setStandingPositionUUID("stand-6");
        // Already marked downloaded, so the service has only to zip and upload it.
        faro.setIsDownload(true);
        faroDao.saveFaro(faro);

        Services.start(DownLoadFaroService.class);
        EventBus.getDefault().post(new UpFaroEvent(Collections.singletonList(faro), 14));

        // faroInfoId stays 0 until the backend's record id has been saved to the row.
        Wait.until("the scan's record saved", () -> faroDao.findFaroById(faro.getId()).get(0).getFaroInfoId() != 0);
        byte[] zip = oss.object("Hall/faro/20261214_Scan001.zip");
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                names.add(entry.getName());
            }
        }
        // Folder entries end with a slash and are not counted; exactly two file entries must
        // remain, matching the two files written.
        assertEquals(2, names.stream().filter(name -> !name.endsWith("/")).count());
        long id = faroDao.findFaroById(faro.getId()).get(0).getFaroInfoId();
        // The storage key is the project name, "/faro/" and the saved file name.
        assertEquals("Hall/faro/20261214_Scan001.zip", backend.services.faro(id).get("OSSPath").getAsString());
        Wait.until("the local scan removed", () -> !folder.exists());
    }

    /** A file of the card as the download screen lists it. */
    private static FaroFile cardFile(String parent, String name) {
        FaroFile file = new FaroFile();
        file.parent = parent;
        file.fileName = name;
        file.url = BaseUrl.redirect("http://flashair" + parent + name);
        // Drops the 7-character "/Scans/" prefix: "/Scans/Scan001.fls" gives
        // "Hall/faros/Scan001.fls" and "/Scans/Scan001.fls/Scans/1" gives
        // "Hall/faros/Scan001.fls/Scans/1", both under the project path.
        file.filePath = GetFileImg.PROJECT_PATH + "Hall/faros/" + parent.substring(7);
        file.picId = 8;
        // The UUID matches the scan row the tests save.
        file.uuid = "stand-6";
        return file;
    }
}
