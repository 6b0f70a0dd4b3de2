/*
 * Seeds a 400 by 300 plan, one scan for stand "sp-7", and that stand's 200 by 100 picture, whose
 * matrix is the identity and whose centre is at 100, 50. The picture file is written to the phone.
 * A stub host serves the backend, object storage and, in one test, the scanner computer. open()
 * starts PlanFaroStandActivity with its arguments packed in a Bundle under "bundle". The tests
 * drag and save the picture, load a record whose centres are whole numbers, and download, write
 * and render a PLY for a stand that has no picture. tearDown closes the host, destroys the screen,
 * and deletes every seeded and created row.
 */
package com.nordelin.pointcloud.plans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.FaroStandPictureView;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.FaroPlyDao;
import com.nordelin.pointcloud.greendao.FaroPlyPicDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroPlyPicEntity;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.model.entity.PlyMatrixBitmap;
import com.nordelin.pointcloud.mvp.ui.activity.PlanFaroStandActivity;
import com.nordelin.pointcloud.mvp.ui.adapter.PlyPlanPopAdapter;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;
import stub.winserver.WinServer;

/**
 * Placing a scanner stand's point-cloud picture on a plan, as the plan screen opens it: the picture
 * drawn earlier from the stand's scan is on the phone; it is dragged on the plan, and saving sends
 * it to object storage and its place to the backend, and keeps the server's record on the phone.
 * A stand with no picture yet has its PLY downloaded from the scanner computer and drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanFaroStandActivityTest {
    private StubHost host;
    private Backend backend;
    private OssStorage storage;
    /**
     * Kept for tearDown; the third test replaces it when it opens the screen again.
     */
    private ActivityController<PlanFaroStandActivity> screen;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        storage = new OssStorage(host, backend);
        Constant constant = new Constant();
        constant.userId = 1;
        constant.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(constant), MyAppclication.getInstance(), "USER");
        FloorPlanPicture plan = new FloorPlanPicture();
        // Plan 36 in project 31 links the scan, the stand picture and the screen's extras.
        plan.floorPlanPictureId = 36L;
        plan.projectId = 31L;
        plan.projectName = "Plant";
        plan.uploaderId = 1L;
        plan.saveFileName = "site.png";
        plan.originalFileName = "site.png";
        plan.width = 400;
        plan.height = 300;
        DbService.getInstance().saveFloorPlanPicture(plan);
        FaroEntity scan = new FaroEntity();
        // The stand uuid "sp-7" links the scan to its picture row and to what the backend
        // receives.
        scan.setStandingPositionUUID("sp-7");
        scan.setFloorPlanPictureId(36L);
        scan.setProjectId(31L);
        scan.setOriginalFileName("Scan_007.fls");
        new FaroDao().saveFaro(scan);
        FaroPlyPicEntity picture = new FaroPlyPicEntity();
        picture.setStandUuid("sp-7");
        picture.setFloorPlanPicId(36L);
        picture.setFaroName("Scan_007.fls");
        picture.setOriginalFileName("Scan_007.png");
        // The picture's file lies in the project's plyPic folder and is written at the end of
        // setUp.
        picture.setFilePath(GetFileImg.PROJECT_PATH + "Plant/plyPic/Scan_007.png");
        picture.setWidth(200);
        picture.setHeight(100);
        // The matrix is wrapped in an outer object under the key "leftTopMatrix", with string
        // values; the same shape is read back from what is posted.
        picture.setLeftTopMatrix("{\"leftTopMatrix\":{\"MSCALE_X\":\"1.0\",\"MSKEW_X\":\"0.0\",\"MTRANS_X\":\"0.0\","
                + "\"MSKEW_Y\":\"0.0\",\"MSCALE_Y\":\"1.0\",\"MTRANS_Y\":\"0.0\"}}");
        // The centre 100, 50 is the middle of the 200 by 100 picture; nothing has moved yet.
        picture.setPicMoveInfo("{\"picMoveInfo\":{\"moveX\":0.0,\"moveY\":0.0,\"intoCenterX\":100.0,"
                + "\"intoCenterY\":50.0,\"endCenterX\":100.0,\"endCenterY\":50.0}}");
        new FaroPlyPicDao().saveOneData(picture);
        // The file matches the stored 200 by 100, so the posted bytes can be compared with it.
        Bitmap png = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        png.eraseColor(0xff3366cc);
        PicUtils.saveBitmapToFile(png, picture.getFilePath());
    }

    @After
    public void tearDown() {
        host.close();
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The database outlives the test: later tests' services would send the scan.
        new FaroDao().deleteFaroByUUID("sp-7");
        // "sp-8" is saved only by the third test; it is deleted here too, so a failed run leaves
        // no row behind.
        new FaroDao().deleteFaroByUUID("sp-8");
        // This also removes the PLY row the third test's download creates for plan 36.
        new FaroPlyDao().deleteDatasByFloorId(36L);
        new FaroPlyPicDao().deleteDataByUUid("sp-7");
        DbService.getInstance().deletePictureListByFloorId(36L);
    }

    /**
     * Opens the screen as the plan screen does, with all extras in one Bundle, and keeps the
     * controller for tearDown.
     */
    private PlanFaroStandActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("projectName", "Plant");
        bundle.putLong("projectId", 31L);
        bundle.putLong("floorPlanPictureId", 36L);
        bundle.putString("intype", "album");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanFaroStandActivity.class)
                .putExtra("bundle", bundle);
        screen = Robolectric.buildActivity(PlanFaroStandActivity.class, intent).setup();
        return screen.get();
    }

    @Test
    public void draggedStandPictureIsStoredAndPosted() throws Exception {
        PlanFaroStandActivity activity = open();
        FaroStandPictureView view = activity.findViewById(R.id.compositePictureView);
        // The stand's picture reaches the view after setup returns.
        Wait.until("the stand's picture on the plan", () -> view.getPictureMatrixBitmapList().size() == 1);
        // Drawing fills the picture's path, whose bounds give the touch point and the scale.
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); // outline on screen
        PlyMatrixBitmap placed = view.getPictureMatrixBitmapList().get(0);
        RectF area = new RectF();
        placed.path.computeBounds(area, true);
        // Screen pixels per picture unit; an outline 400 pixels wide gives 2.
        float scale = area.width() / 200f;
        // One gesture, with the shared down time of 1000, drags the picture 30 pixels right and 15
        // down.
        view.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, area.centerX(), area.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(1000, 1050, MotionEvent.ACTION_MOVE, area.centerX() + 30, area.centerY() + 15, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(1000, 1100, MotionEvent.ACTION_UP, area.centerX() + 30, area.centerY() + 15, 0));

        // Save asks for confirmation in an AlertDialog; its positive button starts the upload.
        activity.findViewById(R.id.tv_montage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The backend receives the post first and the screen closes after it, so each is waited
        // for in turn.
        Wait.until("the picture posted", () -> backend.plyPictures.picture("sp-7") != null);
        Wait.until("the screen closed", activity::isFinishing);

        JsonObject posted = backend.plyPictures.picture("sp-7");
        // The plan id arrives as a string.
        assertEquals("36", posted.get("floorPlanPictureId").getAsString());
        assertEquals("Scan_007.fls", posted.get("faroName").getAsString());
        assertEquals("007.png", posted.get("originalFileName").getAsString());
        // leftTopMatrix is posted as a JSON string that holds the wrapped object, so it is parsed
        // and then unwrapped.
        JsonObject matrix = new JsonParser().parse(posted.get("leftTopMatrix").getAsString())
                .getAsJsonObject().getAsJsonObject("leftTopMatrix");
        // The drag in plan units; with scale 2 the picture moves 15 and 7.5, within 0.5.
        assertEquals(30 / scale, matrix.get("MTRANS_X").getAsFloat(), 0.5f);
        assertEquals(15 / scale, matrix.get("MTRANS_Y").getAsFloat(), 0.5f);
        JsonObject move = new JsonParser().parse(posted.get("picMoveInfo").getAsString())
                .getAsJsonObject().getAsJsonObject("picMoveInfo");
        // The end centre starts at 100 and moves by the same 30 / scale.
        assertEquals(100 + 30 / scale, move.get("endCenterX").getAsFloat(), 0.5f);
        // OSSPath is the storage key and is sent back to the backend as part of the post.
        String ossPath = posted.get("OSSPath").getAsString();
        assertTrue(ossPath, ossPath.startsWith("Plant/") && ossPath.endsWith("_007.png"));
        // Storage must hold exactly the bytes of the file on the phone.
        assertArrayEquals(Files.readAllBytes(new File(GetFileImg.PROJECT_PATH + "Plant/plyPic/Scan_007.png").toPath()),
                storage.object(ossPath));
        // The kept row takes the server's id and the storage key, and keeps its path on the phone.
        FaroPlyPicEntity kept = new FaroPlyPicDao().findDataByStandUuid("sp-7").get(0);
        assertEquals(posted.get("faroPlyPicId").getAsLong(), (long) kept.getFaroPlyPicId());
        assertEquals(ossPath, kept.getOssPath());
        assertEquals(GetFileImg.PROJECT_PATH + "Plant/plyPic/Scan_007.png", kept.getFilePath());
    }

    @Test
    public void pictureKeptWithWholeNumberCentresIsShown() throws Exception {
        // Saving writes the centres through org.json, which writes whole numbers without ".0".
        FaroPlyPicEntity picture = new FaroPlyPicDao().findDataByStandUuid("sp-7").get(0);
        // The same centres as in setUp, written without fractions.
        picture.setPicMoveInfo("{\"picMoveInfo\":{\"moveX\":0,\"moveY\":0,\"intoCenterX\":100,"
                + "\"intoCenterY\":50,\"endCenterX\":100,\"endCenterY\":50}}");
        // Rewrites the seeded row in place, so the screen loads this form.
        new FaroPlyPicDao().uploadOneData(picture);

        FaroStandPictureView view = open().findViewById(R.id.compositePictureView);
        // Passing needs only that the picture appears on the plan.
        Wait.until("the stand's picture on the plan", () -> view.getPictureMatrixBitmapList().size() == 1);
    }

    @Test
    public void standWithoutPictureIsDrawnFromTheScannersPly() throws Exception {
        // A second scan, "sp-8", with no picture row, so the screen must build one.
        FaroEntity scan = new FaroEntity();
        scan.setStandingPositionUUID("sp-8");
        scan.setFloorPlanPictureId(36L);
        scan.setProjectId(31L);
        scan.setOriginalFileName("Scan_008.fls");
        new FaroDao().saveFaro(scan);
        // The job gives the scanner computer this stand's uuid and file name, matching the scan
        // record above.
        Map<String, Object> job = new HashMap<>();
        job.put("standingPositionUUID", "sp-8");
        job.put("originalFileName", "Scan_008.fls");
        // The scan's point cloud on the computer: a 5 m x 2 m room's corners and the stand in red.
        job.put("points", new float[][]{{-2.5f, -1, 0, 128, 128, 128}, {2.5f, -1, 0, 128, 128, 128},
                {2.5f, 1, 0, 128, 128, 128}, {-2.5f, 1, 0, 128, 128, 128}, {0, 0, 0, 255, 0, 0}});
        // The scanner computer's stub runs on the same host as the backend and storage.
        new WinServer(host).add(job);

        open();
        // Taken right after open, so it is the loading dialog shown while the stands load.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog hides once loading ends, and only then are the PLY and the picture on the
        // phone.
        Wait.until("the stands loaded", () -> !loading.isShowing());
        File ply = new File(GetFileImg.PROJECT_PATH + "Plant/faroPly/Scan_008.ply");
        // The file begins with an ascii PLY header whose comment line holds the stand uuid.
        assertTrue(new String(Files.readAllBytes(ply.toPath()), StandardCharsets.UTF_8)
                .startsWith("ply\nformat ascii 1.0\ncomment sp-8\n"));
        // The PLY row records where the file was written.
        assertEquals(ply.getPath(), new FaroPlyDao().findDatasByStandUuid("sp-8").get(0).getPlyPath());
        String png = GetFileImg.PROJECT_PATH + "Plant/plyPic/Scan_008.png";
        Bitmap drawn = BitmapFactory.decodeFile(png);
        assertEquals(500, drawn.getWidth()); // the job's 5 m x 2 m room at 100 px a metre
        assertEquals(200, drawn.getHeight());

        // Opened again, the screen draws the stand from the PLY kept on the phone into its strip.
        screen.pause().stop().destroy();
        // A fresh activity reads the PLY kept on the phone; the strip's adapter lists one entry
        // for each stand.
        PlyPlanPopAdapter strip = (PlyPlanPopAdapter) ((RecyclerView) open().findViewById(R.id.recycler)).getAdapter();
        // The sp-8 entry appears first while it is still being made, so the test waits until its
        // isDowning flag clears.
        Wait.until("the stand's picture in the strip", () -> strip.getData().stream()
                .anyMatch(bit -> "sp-8".equals(bit.standUuid) && !bit.isDowning));
        PlyMatrixBitmap item = strip.getData().stream().filter(bit -> "sp-8".equals(bit.standUuid)).findFirst().get();
        // The strip uses the same png file the first opening wrote.
        assertEquals(png, item.filePath);
        assertEquals(500f, item.originWidth, 0f);
        // The entry holds a loaded bitmap and has atView still false.
        assertTrue(item.bitmap != null && !item.atView);
    }
}
