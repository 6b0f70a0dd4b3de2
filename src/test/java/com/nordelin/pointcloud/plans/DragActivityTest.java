/*
 * Passes two picked pictures to DragActivity as a parcelable list extra; each picture is saved to
 * the database and written as a 40 by 20 file. The pictures are then dragged on the screen's
 * DrawingView with synthetic touches. The first test moves the top picture right by 150 and the
 * other down by 30, saves under the default name, and checks the merged record's size and each
 * matrix row's offsets. The second test keeps the files only in stub object storage and checks
 * that both pictures still reach the view. tearDown deletes the merges and pictures of project 41.
 */
package com.nordelin.pointcloud.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.DrawingView;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.MatrixValues;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.ui.activity.DragActivity;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Merging plan pictures as the project screen starts it with the pictures picked there: two
 * pictures start one on the other; a touch picks the top one inside its outline and a drag moves
 * it alone, then a touch where only the other lies picks that one. The merged picture, named by
 * the screen, is kept on the phone with each picture's matrix.
 */
@RunWith(RobolectricTestRunner.class)
public class DragActivityTest {
    /**
     * Kept so tearDown can destroy the activity; it is null when the test fails before the
     * activity is built.
     */
    private ActivityController<DragActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The database outlives the test: later tests' services would send these plans.
        for (FloorPlanPicture merge : DbService.getInstance().getCompletePictureByProjectId(41L)) {
            DbService.getInstance().deletePictureMatrixById(merge.floorPlanPictureId);
        }
        DbService.getInstance().deletePictureListByProjectId(41L);
    }

    @Test
    public void touchedPicturesMoveAndTheMergeIsKept() throws Exception {
        // User 1 is stored here, matching uploaderId 1 on the picked pictures.
        Constant constant = new Constant();
        constant.userId = 1;
        constant.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(constant), MyAppclication.getInstance(), "USER");
        ArrayList<FloorPlanPicture> picked = new ArrayList<>();
        // picture() saves each record and writes its file before the screen opens.
        picked.add(picture(71L, "hall.png"));
        picked.add(picture(72L, "yard.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragActivity.class)
                .putExtra("projectName", "Dock")
                .putExtra("projectId", 41L)
                .putParcelableArrayListExtra("bitmaps", picked);
        screen = Robolectric.buildActivity(DragActivity.class, intent).setup();
        DragActivity activity = screen.get();
        DrawingView view = activity.findViewById(R.id.drawing_view);
        // The view's own list, read again after the drags; index 1 is the picture drawn on top.
        List<?> pictures = view.getCustomBitmaps();
        assertEquals(2, pictures.size());
        // Kept to check by identity that dragging the top picture leaves it on top.
        Object yard = pictures.get(1);

        // Both pictures start at 0, 0 and span 200 by 100, so the point 100, 50 lies on both.
        drag(view, 1000, 100, 50, 250, 50); // on both: the top one, the yard, goes right by 150
        // Dragging did not restack the pictures.
        assertTrue(pictures.get(1) == yard);
        // After the first drag the yard covers x 150 to 350, so x 50 lies only on the hall.
        drag(view, 3000, 50, 50, 50, 80); // where only the hall lies: it goes down by 30

        activity.findViewById(R.id.tv_montage).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog offers a default name; it becomes the merge's originalFileName.
        assertEquals("平面图-1", dialog.getInputEditText().getText().toString());
        // The positive action starts the save, which ends with the activity finishing.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Wait.until("the merge kept", activity::isFinishing);

        // The same result code CompositePictureActivityTest expects after a save.
        assertEquals(35, shadowOf(activity).getResultCode());
        List<FloorPlanPicture> merges = DbService.getInstance().getCompletePictureByProjectId(41L);
        // Exactly one merge exists, so one save makes one complete record.
        assertEquals(1, merges.size());
        FloorPlanPicture merge = merges.get(0);
        assertEquals("平面图-1", merge.originalFileName);
        assertTrue(merge.isLocal);
        // The merged file goes in the project's merge folder under the name the screen chose.
        assertEquals(GetFileImg.PROJECT_PATH + "Dock/merge/" + merge.saveFileName, merge.filePath);
        assertTrue(new File(merge.filePath).length() > 0);
        assertEquals(350, (int) merge.width);  // the yard ends at 150 + 200
        assertEquals(130, (int) merge.height); // the hall ends at 30 + 100
        // Rows are keyed by the merge's id, one row for each picture.
        List<PictureMatrix> rows = DbService.getInstance().getPictureMatrixListByCompositePictureId(merge.floorPlanPictureId);
        assertEquals(2, rows.size());
        for (PictureMatrix row : rows) {
            MatrixValues values = new Gson().fromJson(row.leftTopMatrix, MatrixValues.class);
            boolean hall = row.floorPlanPictureId == 71L;
            // The hall is expected at 0, 30 and the yard at 150, 0, the two drags in plan units.
            assertEquals(hall ? 0f : 150f, Float.parseFloat(values.MTRANS_X), 0.01f);
            assertEquals(hall ? 30f : 0f, Float.parseFloat(values.MTRANS_Y), 0.01f);
            assertEquals(hall ? "hall.png" : "yard.png", row.saveFileName);
            // Each row keeps its own picture's file name and key.
            assertEquals(hall ? "Dock/hall.png" : "Dock/yard.png", row.downloadName);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy shadows decode a missing file too
    public void picturesNotOnThePhoneAreAllFetchedFromStorage() throws Exception {
        // This test starts its own host, because the class has no setUp to start one.
        StubHost host = StubHost.start();
        try {
            OssStorage storage = new OssStorage(host, new Backend(host));
            ArrayList<FloorPlanPicture> picked = new ArrayList<>();
            for (String name : new String[]{"hall.png", "yard.png"}) {
                // Ids 71 and 72 match the first test's, so tearDown's project-wide delete removes
                // them.
                FloorPlanPicture picture = picture(name.equals("hall.png") ? 71L : 72L, name);
                // The file's bytes are stored under the picture's downloadName and the file is
                // then deleted. The screen can only get the picture from storage.
                storage.put(picture.downloadName, java.nio.file.Files.readAllBytes(new File(picture.filePath).toPath()));
                new File(picture.filePath).delete();
                picked.add(picture);
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DragActivity.class)
                    .putExtra("projectName", "Dock")
                    .putExtra("projectId", 41L)
                    .putParcelableArrayListExtra("bitmaps", picked);
            screen = Robolectric.buildActivity(DragActivity.class, intent).setup();
            DrawingView view = screen.get().findViewById(R.id.drawing_view);
            // The pictures are fetched in the background, so the list fills only after setup
            // returns.
            Wait.until("both pictures fetched", () -> view.getCustomBitmaps().size() == 2);

            // Both pictures span y 0 to 100, so y 300 lies on neither, and the touch moves
            // nothing.
            drag(view, 1000, 300, 300, 300, 300); // beside both pictures: nothing is picked
            List<?> pictures = view.getCustomBitmaps();
            assertEquals(2, pictures.size());
            // Both entries are present and non-null after the fetch.
            assertTrue(pictures.get(0) != null && pictures.get(1) != null);
        } finally {
            // The host is closed even when an assert fails.
            host.close();
        }
    }

    /** One finger down, moved and lifted; the view is drawn before, as the screen draws it. */
    private static void drag(DrawingView view, long time, float x0, float y0, float x1, float y1) {
        // Drawing before the touch places each outline at the picture's current position, so the
        // touch finds the right picture.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // All three events share the down time, so they form one gesture; the move and the lift
        // come 50 and 100 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        // Drawing after the lift leaves the outlines at the moved positions.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Builds a record for project 41, writes a 40 by 20 file to its album path, and saves the
     * record.
     */
    private static FloorPlanPicture picture(long id, String name) {
        FloorPlanPicture picture = new FloorPlanPicture();
        picture.floorPlanPictureId = id;
        picture.projectId = 41L;
        picture.projectName = "Dock";
        picture.uploaderId = 1L;
        picture.uploaderName = "Li";
        picture.pxEachMeter = "100px/m";
        picture.fileSize = 0L;
        picture.uploadTime = System.currentTimeMillis();
        picture.saveFileName = name;
        picture.originalFileName = name;
        picture.downloadName = "Dock/" + name;
        picture.width = 200;
        picture.height = 100;
        picture.isLocal = true;
        picture.filePath = GetFileImg.PROJECT_PATH + "Dock/album/" + name;
        // The view draws a picture five times its pixels over its width and height.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcccccc);
        PicUtils.saveBitmapToFile(bitmap, picture.filePath);
        // Saved under project 41, so tearDown's delete by project removes it.
        DbService.getInstance().saveFloorPlanPicture(picture);
        return picture;
    }
}
