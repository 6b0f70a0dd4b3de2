/*
 * Builds a small tree in Robolectric's external storage, opens the file selector on it and walks
 * the list by tapping rows. The first tap enters the folder, the second selects a file, and the
 * confirm button returns the result to the caller. Ordering and filtering are read from the row
 * counts and from which row each tap lands on.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.activity.PointCloudFileSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Browsing the phone's storage: folders and point cloud files only, into a folder, a file picked,
 * and the chosen paths handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class PointCloudFileSelectorActivityTest {

    @Test
    public void browsesIntoAFolderAndReturnsThePickedFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File scans = new File(root, "scans");
        // The assertions stop the test at once if a folder or file can't be made, rather than
        // failing later on a count.
        assertTrue(scans.mkdirs());
        for (String name : new String[]{"b.e57", "a.ply", "notes.txt"}) {
            assertTrue(new File(scans, name).createNewFile());
        }
        assertTrue(new File(root, "c.pts").createNewFile());

        Activity activity = Robolectric.buildActivity(PointCloudFileSelectorActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.erv_data);
        // Folders come before files: by name alone, c.pts would sort ahead of scans.
        assertEquals(2, list.getAdapter().getItemCount()); // the folder, then c.pts

        Taps.clickRow(list, 0);
        // The files were created as b.e57 then a.ply, yet a.ply is row 0, so files are sorted by
        // name.
        assertEquals(2, list.getAdapter().getItemCount()); // a.ply, b.e57; no notes.txt
        Taps.clickRow(list, 0);
        // The confirm label counts the selected files, here one.
        assertEquals("已选择1个点云文件，点击导入", ((TextView) activity.findViewById(R.id.tv_confirm)).getText().toString());

        Taps.click(activity.findViewById(R.id.tv_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra("paths");
        // Only the one selected file comes back, as an absolute path.
        assertEquals(Collections.singletonList(new File(scans, "a.ply").getAbsolutePath()), paths);
        assertTrue(activity.isFinishing());
    }
}
