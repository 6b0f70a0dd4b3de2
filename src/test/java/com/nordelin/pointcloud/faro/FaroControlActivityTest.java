/*
 * Drives the scanner share browser under Robolectric against a stub SMB share holding two scan
 * folders, then runs the download service it starts. startDownload opens the activity, walks from
 * the share list into Scans, presses download, and builds DownFaroService from the intent the
 * activity started. Each test then waits until the service stops itself. One test checks each
 * zip's entries against the files put on the share; the other blocks one target file and expects
 * no zip for that scan.
 */
package com.nordelin.pointcloud.faro;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.FaroControlActivity;
import com.nordelin.pointcloud.service.DownFaroService;
import com.nordelin.pointcloud.utils.BreakpointDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stub.smb.SmbShare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner's scan folders are browsed on its share and handed to DownFaroService, which copies
 * each folder to the phone and zips it once all its files are in.
 */
@RunWith(RobolectricTestRunner.class)
public class FaroControlActivityTest {
    private SmbShare share;

    @Before
    public void setUp() throws Exception {
        share = SmbShare.start();
        for (String scan : new String[]{"Scan001", "Scan002"}) {
            // Each scan folder gets a Log under Scans/1 that contains the completion marker text,
            // plus a Main file; the zip checks read both back by these paths inside the .fls
            // folder.
            share.put("Scans/" + scan + ".fls/Scans/1/Log", scan + " ScanServer::informScanCompleted");
            share.put("Scans/" + scan + ".fls/Main", scan + " main");
        }
    }

    @After
    public void tearDown() throws Exception {
        share.close();
    }

    @Test
    public void everyScanFolderIsDownloadedAndZipped() throws Exception {
        DownFaroService service = startDownload();
        // isStoppedBySelf becomes true once the service calls stopSelf, which the test treats as
        // the end of its work.
        Wait.until("the zips made", () -> shadowOf(service).isStoppedBySelf());
        for (String scan : new String[]{"Scan001", "Scan002"}) {
            // Each zip is named after its scan and kept under DIR_PATH, and its entry names keep
            // the .fls folder as their root, for example Scan001.fls/Main.
            File zip = new File(BreakpointDownloader.DIR_PATH + scan + ".zip");
            assertEquals(scan + " main", read(zip, scan + ".fls/Main"));
            assertEquals(scan + " ScanServer::informScanCompleted", read(zip, scan + ".fls/Scans/1/Log"));
        }
    }

    @Test
    public void aFileThatCantBeWrittenEndsTheDownload() throws Exception {
        // A directory at the path of Scan001's Main makes writing that file fail, and deleting the
        // old zip first keeps a leftover from passing the final check.
        File main = new File(BreakpointDownloader.DIR_PATH + "Scan001.fls/Main");
        new File(BreakpointDownloader.DIR_PATH + "Scan001.zip").delete(); // the Download folder outlives a test
        main.delete();
        main.mkdirs(); // a folder where the file goes
        DownFaroService service = startDownload();
        Wait.until("the service stopped", () -> shadowOf(service).isStoppedBySelf());
        // The service still stops itself, and no zip exists for Scan001.
        assertEquals(false, new File(BreakpointDownloader.DIR_PATH + "Scan001.zip").exists());
    }

    private DownFaroService startDownload() throws Exception {
        FaroControlActivity activity = Robolectric.buildActivity(FaroControlActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The root list shows share names, including IPC$; the first Scans click enters that
        // share, after which IPC$ is gone, and the second Scans click opens the folder of that
        // name inside it.
        Wait.until("the shares", () -> Rows.named(list, R.id.tv_file_name, "IPC$") != null);
        Rows.named(list, R.id.tv_file_name, "Scans").performClick();
        Wait.until("the share", () -> Rows.named(list, R.id.tv_file_name, "IPC$") == null);
        Rows.named(list, R.id.tv_file_name, "Scans").performClick();
        Wait.until("the scans", () -> Rows.named(list, R.id.tv_file_name, "Scan001.fls") != null);
        new File(BreakpointDownloader.DIR_PATH).mkdirs(); // a phone's Download folder
        activity.findViewById(R.id.btn_download).performClick();

        // The download button only starts the service, so the test builds the service itself from
        // that intent; startCommand(0, 1) delivers it with start id 1.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(DownFaroService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(DownFaroService.class, started).create().startCommand(0, 1).get();
    }

    /**
     * Reads one entry as UTF-8 into a buffer sized from the entry's recorded size; any failure,
     * including a missing entry (getEntry gives null), returns null, so the assertEquals reports a
     * mismatch instead of throwing.
     */
    private static String read(File zip, String name) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry log = zipFile.getEntry(name);
            byte[] content = new byte[(int) log.getSize()];
            new java.io.DataInputStream(zipFile.getInputStream(log)).readFully(content);
            return new String(content, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
