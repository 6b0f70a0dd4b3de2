/*
 * Robolectric tests of the greendao DAO helpers on the app's database: DbService for projects,
 * floor plan pictures and lines, StandingsDao for standing positions, UpIdDao for upload ids by
 * MD5 and FaroFileDownDao for scanner files. Each test writes rows through the helpers and asserts
 * what the read methods give back, including filtering, ordering and deletion marks. picture() and
 * line() fill only the fields the assertions depend on.
 */
package com.nordelin.pointcloud.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UpDataId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The storage rules the jobs rest on, through the first commit's DAO helpers on the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private static FloorPlanPicture picture(long id, long projectId, boolean complete, long uploadTime) {
        FloorPlanPicture picture = new FloorPlanPicture();
        picture.setFloorPlanPictureId(id);
        picture.setProjectId(projectId);
        picture.setComplete(complete);
        picture.setUploadTime(uploadTime);
        return picture;
    }

    private static Line line(String uuid, String from, String to, long projectId) {
        Line line = new Line();
        line.setLineUUID(uuid);
        line.setFromUUID(from);
        line.setToUUID(to);
        line.setProjectId(projectId);
        return line;
    }

    /**
     * DbService caches its DAOs from the first application it sees, so its rules are checked in
     * this one test.
     */
    @Test
    public void projectPicturesStandsAndLinesAreStoredAndReadBack() {
        DbService db = DbService.getInstance();
        Project project = new Project();
        project.setProjectId(5L);
        project.setProjectName("Hall");
        project.setCreateTime(100L);
        db.saveOrUpdateProject(project);
        assertEquals("Hall", db.getProjectByProjectId(5).getProjectName());

        // Pictures 2, 1 and 3 of project 5 go in out of id order, with upload times 10, 20 and 30.
        // Picture 4 belongs to project 6 and must not be listed.
        db.saveFloorPlanPictureList(Arrays.asList(picture(2, 5, false, 10), picture(1, 5, true, 20),
                picture(3, 5, false, 30), picture(4, 6, false, 40)));
        List<FloorPlanPicture> all = db.getFloorPlanPictureListByProjectId(5);
        // Expected back as 1, 2, 3, ordered by picture id. Insertion order and upload time would
        // both give 2, 1, 3.
        assertEquals(Arrays.asList(1L, 2L, 3L), Arrays.asList(all.get(0).getFloorPlanPictureId(),
                all.get(1).getFloorPlanPictureId(), all.get(2).getFloorPlanPictureId()));
        // Only picture 1 was saved as complete.
        assertEquals(1, db.getCompletePictureNumsByProjectId(5));
        List<FloorPlanPicture> album = db.getAlbumPicturesByProjectId(5);
        // The album holds two of project 5's three pictures. Picture 3, the one with the latest
        // upload time, comes first.
        assertEquals(2, album.size());
        assertEquals(Long.valueOf(3), album.get(0).getFloorPlanPictureId());

        StandingsDao standings = new StandingsDao();
        StandingEntity later = new StandingEntity();
        later.setFloorPlanPictureId(2L);
        later.setStandingPositionUUID("s2");
        later.setStandingPositionCreateTime(200L);
        StandingEntity earlier = new StandingEntity();
        earlier.setFloorPlanPictureId(2L);
        earlier.setStandingPositionUUID("s1");
        earlier.setStandingPositionCreateTime(100L);
        StandingEntity deleted = new StandingEntity();
        deleted.setFloorPlanPictureId(2L);
        deleted.setStandingPositionUUID("s3");
        deleted.setIsLocaDelete(true);
        // Inserted later-first. The read leaves out s3, which is marked locally deleted, and
        // orders by create time, so s1 (100) comes before s2 (200).
        standings.insertStands(Arrays.asList(later, earlier, deleted));
        List<StandingEntity> stands = standings.getStandingsByPictureId(2);
        assertEquals(2, stands.size());
        assertEquals("s1", stands.get(0).getStandingPositionUUID());

        db.saveOrUpdateLineList(Arrays.asList(line("l1", "s1", "s2", 5), line("l2", "s2", "s9", 5)));
        // s2 ends both lines: it is the to end of l1 and the from end of l2.
        assertEquals(2, db.getNotDeleteLinesByStandingUUID("s2").size());
        assertEquals(2, db.getNotUploadedLines().size());
        // No line needs updating until one is marked deleted.
        assertNull(db.getFirstNeedUpdateLines());

        // Marking by standing position s1 marks l1, which starts at s1, and leaves l2, which does
        // not touch s1.
        db.markDeletedLineByStandingPosition(earlier);
        assertTrue(db.getLineByLineUUID("l1").isDeleted());
        assertEquals(1, db.getNotDeleteLineByProjectId(5).size());
        // The marked line is now the first one reported as needing an update.
        assertEquals("l1", db.getFirstNeedUpdateLines().getLineUUID());

        db.deleteProject(5);
        assertNull(db.getProjectByProjectId(5));
    }

    @Test
    public void uploadIdsAreFoundByMd5AndDeletedByUploadId() {
        UpIdDao upIds = new UpIdDao();
        upIds.saveUpDataId(new UpDataId(null, "up-1", "md5-a"));
        upIds.saveUpDataId(new UpDataId(null, "up-2", "md5-b"));
        assertEquals("up-1", upIds.findUpIdsByTotalM5("md5-a").get(0).getUpDataId());

        // Deleting by upload id up-1 removes only that row; up-2 is still found by its id.
        upIds.deleteUpFaroByUpId("up-1");
        assertTrue(upIds.findUpIdsByTotalM5("md5-a").isEmpty());
        assertEquals(1, upIds.findUpIdsById("up-2").size());
    }

    @Test
    public void faroFileIsSavedOncePerPictureAndUrl() {
        FaroFileDownDao files = new FaroFileDownDao();
        FaroFile file = new FaroFile();
        file.picId = 9;
        file.url = "http://scanner/a.fls";
        files.saveNotSaveData(file);
        FaroFile same = new FaroFile();
        same.picId = 9;
        same.url = "http://scanner/a.fls";
        // This file has the same picId and url as the first, so saveNotSaveData keeps a single
        // row.
        files.saveNotSaveData(same);
        assertEquals(1, files.findAllFiles().size());

        List<FaroFile> pending = files.findNoDownByPicId(9);
        assertEquals(1, pending.size());
        pending.get(0).downFinish = true;
        // Once downFinish is stored, the row still exists but is no longer among picture 9's
        // not-downloaded files.
        files.uploadFile(pending.get(0));
        assertFalse(files.findAllFiles().isEmpty());
        assertTrue(files.findNoDownByPicId(9).isEmpty());
    }
}
