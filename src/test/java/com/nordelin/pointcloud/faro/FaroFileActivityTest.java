/*
 * Drives the file browser against a local SMB share holding one text file. The activity lists the
 * shares. A click on the "Scans" share, then on the first choice in the dialog it opens, lists
 * that share's files. A click on "notes.txt" downloads the file into
 * BreakpointDownloader.DIR_PATH. The share is started before each test and closed after it, so
 * every test sees only the file put in setUp.
 */
package com.nordelin.pointcloud.faro;

import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.FaroFileActivity;
import com.nordelin.pointcloud.utils.BreakpointDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.smb.SmbShare;

import static org.junit.Assert.assertEquals;

/**
 * The scanner's shared folders are browsed and a file on the share is downloaded to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class FaroFileActivityTest {
    private SmbShare share;

    @Before
    public void setUp() throws Exception {
        share = SmbShare.start();
        share.put("notes.txt", "scanned on site 3");
    }

    @After
    public void tearDown() throws Exception {
        share.close();
    }

    @Test
    public void fileOnTheShareIsListedAndDownloaded() throws Exception {
        FaroFileActivity activity = Robolectric.buildActivity(FaroFileActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows.named lays the list out again on each check, so rows that are bound only after the
        // listing arrives are still found.
        Wait.until("the shares", () -> Rows.named(list, R.id.tv_file_name, "Scans") != null);

        Rows.named(list, R.id.tv_file_name, "Scans").performClick();
        MaterialDialog open = (MaterialDialog) ShadowDialog.getLatestDialog();
        Rows.at(open.getRecyclerView(), 0).performClick();
        Wait.until("the share's files", () -> Rows.named(list, R.id.tv_file_name, "notes.txt") != null);

        Rows.named(list, R.id.tv_file_name, "notes.txt").performClick();
        File saved = new File(BreakpointDownloader.DIR_PATH + "notes.txt");
        // 17 is the byte length of "scanned on site 3" in UTF-8. The wait therefore ends only once
        // the whole text is on disk, before the content is compared.
        Wait.until("the download", () -> saved.length() == 17);
        assertEquals("scanned on site 3", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
