/*
 * Robolectric tests of the merged plan screen over data kept only on the phone. setUp saves user 1
 * and three pictures of project 32: two 200 by 100 pictures, 51 and 52, and the merged plan 60. It
 * also saves matrix rows for plan 60 that place picture 51 at x 0 and picture 52 at x 300. The
 * first test taps and drags the pictures by dispatching touch events at their drawn outlines, then
 * saves and checks the result code, the stored file, the updated matrices and the next screen. The
 * second test empties plan 60 and adds a picture from the popup. tearDown destroys the screen and
 * deletes the project's pictures and plan 60's matrix rows.
 */
package com.nordelin.pointcloud.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.CompositePictureView;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.MatrixValues;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.mvp.ui.activity.CompositePictureActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The merged plan screen as the plan screen opens it: a merged plan of two pictures kept on the
 * phone. A touch inside a picture's outline brings that picture to the top, a drag moves the
 * linked pictures together, and saving writes the merged picture and the pictures' new matrices.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositePictureActivityTest {
    /**
     * Kept for tearDown; it stays null if a test fails before building the screen.
     */
    private ActivityController<CompositePictureActivity> screen;

    @Before
    public void setUp() throws Exception {
        // Stored under the "USER" key as the signed-in user 1, Li.
        Constant constant = new Constant();
        constant.userId = 1;
        constant.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(constant), MyAppclication.getInstance(), "USER");
        DbService db = DbService.getInstance();
        db.saveFloorPlanPicture(picture(51L, "hall.png", false));
        db.saveFloorPlanPicture(picture(52L, "yard.png", false));
        // The merged plan is marked complete, and its name carries the prefix the matrix rows'
        // download name repeats.
        db.saveFloorPlanPicture(picture(60L, "20240101_120000_site.png", true));
        // The two rows differ only in MTRANS_X, 0 for the hall and 300 for the yard.
        db.savePictureMatrixList(Arrays.asList(matrix(51L, "hall.png", 0), matrix(52L, "yard.png", 300)));
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The database outlives the test: later tests' services would send these plans.
        DbService.getInstance().deletePictureListByProjectId(32L);
        DbService.getInstance().deletePictureMatrixById(60L);
    }

    @Test
    public void touchedPictureComesUpAndSavedPlanKeepsTheDrag() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompositePictureActivity.class)
                .putExtra("projectName", "Plant")
                .putExtra("projectId", 32L)
                .putExtra("floorPlanPictureId", 60L)
                .putExtra("isFromNewSite", true)
                .putExtra("intype", "merge");
        screen = Robolectric.buildActivity(CompositePictureActivity.class, intent).setup();
        CompositePictureActivity activity = screen.get();
        CompositePictureView view = activity.findViewById(R.id.compositePictureView);
        // Loading is asynchronous; the view is polled until it holds both pictures.
        Wait.until("the merged plan's pictures", () -> view.getPictureMatrixBitmapList().size() == 2);
        // Drawing once computes each picture's outline path, which screenArea reads; the 1 by 1
        // canvas only gives the draw a target.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); // outlines on screen
        List<PictureMatrixBitmap> pictures = view.getPictureMatrixBitmapList();
        // The list starts in load order, hall then yard, and the top picture is the last element.
        PictureMatrixBitmap hall = pictures.get(0);
        PictureMatrixBitmap yard = pictures.get(1);

        RectF hallArea = screenArea(hall);
        // A down and up 50 ms apart at the hall's centre; the assertion compares against the same
        // list object, so the view reorders the list it handed out.
        touch(view, 1000, MotionEvent.ACTION_DOWN, hallArea.centerX(), hallArea.centerY());
        touch(view, 1050, MotionEvent.ACTION_UP, hallArea.centerX(), hallArea.centerY());
        assertSame("the touched picture is on top", hall, pictures.get(1));
        // The yard's outline is read again after the hall came up, then a tap brings the yard back
        // to the top.
        RectF yardArea = screenArea(yard);
        touch(view, 2000, MotionEvent.ACTION_DOWN, yardArea.centerX(), yardArea.centerY());
        touch(view, 2050, MotionEvent.ACTION_UP, yardArea.centerX(), yardArea.centerY());
        assertSame(yard, pictures.get(1));

        // A drag of 40 screen pixels moves both linked pictures by 40 over the view's scale.
        float scale = (hallArea.width()) / 200f;
        // All three events share the down time 3000, so the view sees one gesture; the earlier
        // taps had down times 1000 and 2000.
        touch(view, 3000, MotionEvent.ACTION_DOWN, yardArea.centerX(), yardArea.centerY());
        touch(view, 3050, MotionEvent.ACTION_MOVE, yardArea.centerX() + 40, yardArea.centerY());
        touch(view, 3100, MotionEvent.ACTION_UP, yardArea.centerX() + 40, yardArea.centerY());

        // Montage saves the plan; the confirm dialog's positive button starts the save.
        activity.findViewById(R.id.tv_montage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving ends by finishing the screen, so isFinishing marks completion.
        Wait.until("the merged plan saved", activity::isFinishing);

        // The screen returns result code 35 after a save.
        assertEquals(35, shadowOf(activity).getResultCode());
        FloorPlanPicture merged = DbService.getInstance().getCompletePictureByFloorPicId(60L);
        assertTrue(merged.isLocal);
        // The merged picture's original name is "site", so the saved file name ends in
        // "_site.png".
        assertTrue(merged.saveFileName.endsWith("_site.png"));
        assertEquals(GetFileImg.PROJECT_PATH + "Plant/merge/" + merged.saveFileName, merged.filePath);
        assertTrue(new File(merged.filePath).length() > 0);
        // The stored size must equal the file's length on disk.
        assertEquals(new File(merged.filePath).length(), (long) merged.fileSize);
        assertEquals("Plant/" + merged.saveFileName, merged.downloadName);
        for (PictureMatrix row : DbService.getInstance().getPictureMatrixListByCompositePictureId(60L)) {
            MatrixValues values = new Gson().fromJson(row.leftTopMatrix, MatrixValues.class);
            // Each picture's x is its start plus the drag converted back to picture pixels; with a
            // drawn width of 100, the scale is 0.5, so 40 / 0.5 = 80, giving 80 for the hall and
            // 380 for the yard, within 0.5.
            float expected = (row.floorPlanPictureId == 51L ? 0 : 300) + 40 / scale;
            assertEquals(expected, Float.parseFloat(values.MTRANS_X), 0.5f);
            // The download names set in setUp on both rows are replaced by each picture's own
            // "Plant/" name.
            assertEquals(row.floorPlanPictureId == 51L ? "Plant/hall.png" : "Plant/yard.png", row.downloadName);
        }
        assertEquals(2, DbService.getInstance().getPictureMatrixListByCompositePictureId(60L).size());
        // After saving, the screen opens the plan screen in merge mode.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("merge", next.getStringExtra("intype"));
    }

    @Test
    public void planWithNoPicturesYetShowsThePictureAddedToIt() throws Exception {
        // Removes plan 60's matrix rows, so the screen opens with no pictures placed.
        DbService.getInstance().deletePictureMatrixById(60L); // nothing placed on the plan yet
        screen = Robolectric.buildActivity(CompositePictureActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CompositePictureActivity.class).putExtra("projectName", "Plant").putExtra("projectId", 32L)
                .putExtra("floorPlanPictureId", 60L).putExtra("intype", "merge")).setup();
        CompositePictureActivity activity = screen.get();
        CompositePictureView view = activity.findViewById(R.id.compositePictureView);
        // At this point the latest dialog is the loading one; it is polled until hidden before the
        // add button is used.
        Dialog loading = ShadowDialog.getLatestDialog();
        Wait.until("the empty plan loaded", () -> !loading.isShowing());

        activity.findViewById(R.id.tv_addPicture).performClick();
        // The add button shows a popup; its first row adds that picture to the plan.
        ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_container);
        rows.getChildAt(0).performClick();
        Wait.until("the picture added", () -> view.getPictureMatrixBitmapList().size() == 1);
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertTrue(screenArea(view.getPictureMatrixBitmapList().get(0)).width() > 100); // 200 px wide, drawn at scale 1
    }

    /** Where the view last drew the picture's outline, in screen pixels. */
    private static RectF screenArea(PictureMatrixBitmap picture) {
        RectF area = new RectF();
        // Exact bounds of the path from the last draw, in view coordinates.
        picture.path.computeBounds(area, true);
        return area;
    }

    private static void touch(CompositePictureView view, long time, int action, float x, float y) {
        // The down time is the event time rounded down to a whole second, so events passed within
        // the same second form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(time - time % 1000, time, action, x, y, 0));
    }

    private static FloorPlanPicture picture(long id, String name, boolean merged) throws Exception {
        FloorPlanPicture picture = new FloorPlanPicture();
        picture.floorPlanPictureId = id;
        picture.projectId = 32L;
        picture.projectName = "Plant";
        picture.uploaderId = 1L;
        picture.uploaderName = "Li";
        // The pixels per metre is stored as text.
        picture.pxEachMeter = "100";
        picture.fileSize = 0L;
        picture.uploadTime = System.currentTimeMillis();
        picture.saveFileName = name;
        // A merged plan is named without extension by the screen that makes it.
        picture.originalFileName = merged ? "site" : name;
        picture.width = 200;
        picture.height = 100;
        picture.isLocal = true;
        picture.complete = merged;
        picture.downloadName = "Plant/" + name;
        // A merged plan's file goes under merge/, a part's under album/, the folders the merged
        // save checks.
        picture.filePath = GetFileImg.PROJECT_PATH + "Plant/" + (merged ? "merge/" : "album/") + name;
        // The view draws a picture five times its pixels over its width and height.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The merged plan and the parts are filled with different greys.
        bitmap.eraseColor(merged ? 0xff888888 : 0xffcccccc);
        // Written to disk because the screen loads each picture from its file path.
        PicUtils.saveBitmapToFile(bitmap, picture.filePath);
        return picture;
    }

    private static PictureMatrix matrix(long pictureId, String name, float x) {
        PictureMatrix matrix = new PictureMatrix();
        matrix.compositePictureId = 60L;
        matrix.floorPlanPictureId = pictureId;
        matrix.saveFileName = name;
        matrix.projectName = "Plant";
        matrix.downloadName = "Plant/20240101_120000_site.png";
        // An identity scale with only a horizontal translation; the float x is concatenated, so
        // 300 is written as "300.0".
        matrix.leftTopMatrix = "{\"MSCALE_X\":\"1.0\",\"MSKEW_X\":\"0.0\",\"MTRANS_X\":\"" + x
                + "\",\"MSKEW_Y\":\"0.0\",\"MSCALE_Y\":\"1.0\",\"MTRANS_Y\":\"0.0\"}";
        return matrix;
    }
}
