/*
 * Tests MergeFragment inside MergeHostActivity on two merged plans, which are saved to the
 * database and written as files in the project's merge folder. A long press on the first tile must
 * report the merge menu to the host, and a tap on the second adds it. The fragment's chosen ids,
 * file paths and local ids are then checked against the seeded records.
 */
package com.nordelin.pointcloud.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

/**
 * The merge page: the project's merged floor plans kept on the phone in a grid; a long press starts
 * choosing (the host is told the merge menu), a tap adds another picture, and the choice gives the
 * pictures' ids and their files.
 */
@RunWith(RobolectricTestRunner.class)
public class MergeFragmentTest {
    /**
     * Destroyed after each test so the fragment does not outlive it.
     */
    private ActivityController<MergeHostActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void picturesAreChosenToMerge() throws Exception {
        // Ids 51 and 52 are seeded in that order, and the chosen id list must keep that order.
        merged(51L, "20240101_120000_east.png");
        merged(52L, "20240101_120500_west.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergeHostActivity.class)
                .putExtra("projectName", "Works").putExtra("projectId", 41L);
        screen = Robolectric.buildActivity(MergeHostActivity.class, intent).setup();
        MergeHostActivity host = screen.get();
        RecyclerView grid = host.findViewById(R.id.recyclerView);
        Wait.until("the merged pictures shown", () -> grid.getAdapter().getItemCount() == 2);

        ProjectScreen.tile(grid, 0).performLongClick();
        // The host stores whatever ChangeMenu received, so this shows the long press reported the
        // merge menu.
        assertEquals(ProjectActivity.MERGE_MENU, host.menu);
        ProjectScreen.tile(grid, 1).performClick();

        assertEquals(Arrays.asList(51L, 52L), host.merge.getPicIds());
        // Paths are PROJECT_PATH, the project name, the merge folder and saveFileName.
        String folder = GetFileImg.PROJECT_PATH + "Works/merge/";
        assertEquals(Arrays.asList(folder + "20240101_120000_east.png", folder + "20240101_120500_west.png"),
                host.merge.getSelectFilePaths());
        // merged never sets isLocal, so neither picture counts as local.
        assertTrue(host.merge.getLocalPicIds().isEmpty());
    }

    /** A merged floor plan of the project "Works" on the phone, as the plan screen leaves it. */
    private static void merged(long id, String saveFileName) {
        FloorPlanPicture picture = new FloorPlanPicture();
        picture.floorPlanPictureId = id;
        picture.projectId = 41L;
        picture.projectName = "Works";
        picture.uploaderId = 1L;
        picture.uploaderName = "Li";
        picture.uploadTime = System.currentTimeMillis();
        picture.pxEachMeter = "100";
        picture.fileSize = 0L;
        picture.saveFileName = saveFileName;
        picture.originalFileName = saveFileName;
        picture.downloadName = "Works/" + saveFileName;
        // complete marks the record as a merged plan.
        picture.complete = true;
        picture.width = 300;
        picture.height = 200;
        DbService.getInstance().saveFloorPlanPicture(picture);
        // The Works merge folder is created before the png is written into it.
        GetFileImg.creatFile("Works", "merge");
        ProjectScreen.png(new File(GetFileImg.PROJECT_PATH + "Works/merge/" + saveFileName));
    }
}
