package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.FaroFlsDao;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;
import com.nordelin.pointcloud.utils.DeviceStateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stub.StubHost;
import stub.backend.Backend;
import stub.smb.SmbShare;

/**
 * DownloadFlsService, bound as the main screen binds it, copies a finished scan from the scanner's
 * share, checks it against the scanner's SHA-256 sums, zips it for upload and records where it
 * goes in object storage.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlsServiceTest {
    private StubHost host;
    private SmbShare share;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        new Backend(host);
        share = SmbShare.start();
        String main = "main scan data", data = "scan points 1";
        String sums = sha(main) + " *Main\n" + sha(data) + " *Scans/1/Data\n";
        share.put("Scans/Scan003.fls/Main", main);
        share.put("Scans/Scan003.fls/Scans/1/Data", data);
        share.put("Scans/Scan003.fls/SHA256SUM", sums);
        share.put("Scans/Scan003.fls/SHA256SUM.sha", sha(sums) + "\n");
    }

    @After
    public void tearDown() throws Exception {
        Services.endAll();
        DeviceStateManager.getInstance().isFaroConnected = false;
        share.close();
        host.close();
    }

    @Test
    public void finishedScanIsCopiedCheckedAndZipped() throws Exception {
        FlsEntity fls = new FlsEntity();
        fls.standingPositionUUID = "stand-8";
        fls.projectName = "Hall";
        fls.originalFileName = "Scan003.fls";
        FaroFlsDao dao = new FaroFlsDao();
        dao.addFaroFls(fls);
        DeviceStateManager.getInstance().isFaroConnected = true;

        Services.bind(DownloadFlsService.class);

        Wait.until("the scan zipped", () -> dao.findFlsByStandUUID("stand-8").get(0).zipFinished);
        FlsEntity done = dao.findFlsByStandUUID("stand-8").get(0);
        assertFalse(done.downFail);
        assertEquals("fieldFiles/Hall/faro/Scan003.zip", done.OSSPath);
        File zip = new File(Environment.getExternalStorageDirectory(), "ScanProject/flsFiles/Scan003.zip");
        assertEquals(zip.getAbsolutePath(), done.zipFilePath);
        List<String> names = new ArrayList<>();
        try (ZipFile archive = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(archive.entries())) {
                names.add(entry.getName());
            }
        }
        assertEquals(4, names.stream().filter(name -> !name.endsWith("/")).count());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ScanProject/flsFiles/Scan003.fls").exists());
    }

    /** SHA-256 as the scanner writes it: 64 upper-case hex digits. */
    private static String sha(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%64s", new BigInteger(1, hash).toString(16)).replace(' ', '0').toUpperCase();
    }
}
