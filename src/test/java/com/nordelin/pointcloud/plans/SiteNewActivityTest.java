package com.nordelin.pointcloud.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.ColorDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.manager.LineManager;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.mvp.ui.activity.StandingPositionDetailActivity;
import com.nordelin.pointcloud.service.AutoUpPictureService;
import com.nordelin.pointcloud.service.AutoUploadService;
import com.nordelin.pointcloud.utils.PicUtils;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.widget.DrawPicView;
import com.nordelin.pointcloud.widget.ScaleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * The floor plan screen on a plan picture kept on the phone: a project member adds a standing
 * position in the middle of the plan; it is stored with the plan's id and the background services
 * the main screen binds post it to the backend. A tap on a position's marker opens that position,
 * and in line mode two taps join the two positions by a line.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteNewActivityTest {
    private StubHost host;
    private Backend backend;
    private OssStorage storage;
    private ServiceController<AutoUpPictureService> pictures;
    private ServiceController<AutoUploadService> uploads;
    private ActivityController<SiteNewActivity> screen;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        storage = new OssStorage(host, backend);
        Constant constant = new Constant();
        constant.userId = 1;
        constant.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(constant), MyAppclication.getInstance(), "USER");
        new ColorDao().addUserColors(Collections.singletonList(new UserColor(null, 31, 1, 0xffff0000)));
        FloorPlanPicture picture = new FloorPlanPicture();
        picture.floorPlanPictureId = 35L;
        picture.projectId = 31L;
        picture.projectName = "Plant";
        picture.uploaderId = 1L;
        picture.uploaderName = "Li";
        picture.pxEachMeter = "100";
        picture.fileSize = 0L;
        picture.uploadTime = System.currentTimeMillis();
        picture.saveFileName = "site.png";
        picture.originalFileName = "site.png";
        picture.width = 400;
        picture.height = 300;
        picture.isLocal = true;
        picture.downloadName = "Plant/site.png";
        picture.filePath = GetFileImg.PROJECT_PATH + "Plant/album/site.png";
        DbService.getInstance().saveFloorPlanPicture(picture);
        Bitmap plan = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        plan.eraseColor(0xffcccccc);
        PicUtils.saveBitmapToFile(plan, picture.filePath);
    }

    @After
    public void tearDown() {
        host.close();
        // The services and the screen leave the event bus, which later tests share.
        if (pictures != null) {
            pictures.unbind().destroy();
        }
        if (uploads != null) {
            uploads.unbind().destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void addedStandingPositionIsStoredAndPosted() throws Exception {
        // The click debounce remembers an earlier test's clock, which starts over in this one.
        java.lang.reflect.Field lastClick = com.nordelin.pointcloud.utils.Util.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteNewActivity.class)
                .putExtra("projectName", "Plant")
                .putExtra("projectId", 31L)
                .putExtra("floorPlanPictureId", 35L)
                .putExtra("intype", "album")
                .putExtra("isLocal", true);
        screen = Robolectric.buildActivity(SiteNewActivity.class, intent).setup();
        SiteNewActivity activity = screen.get();
        FloatingActionMenu fab = activity.findViewById(R.id.fab_menu_);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the plan is drawn
        menuButton(fab).performClick(); // place a position in the middle of the plan
        DrawPicView plan = ((ScaleView) activity.findViewById(R.id.scaleView)).getDrawPicView();
        Wait.until("the position placed", () -> plan.getCurrentStandingEntity().getStandingPositionUUID() != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String uuid = plan.getCurrentStandingEntity().getStandingPositionUUID();
        menuButton(fab).performClick(); // confirm it
        // The background services start after: a plan they send while a position is being placed
        // reloads the screen under the plan's server id, and the unconfirmed position with it.
        pictures = Robolectric.buildService(AutoUpPictureService.class,
                new Intent(RuntimeEnvironment.getApplication(), AutoUpPictureService.class)).create().bind();
        uploads = Robolectric.buildService(AutoUploadService.class,
                new Intent(RuntimeEnvironment.getApplication(), AutoUploadService.class)).create().bind();

        // Looked up by its UUID: the picture service may already have moved it to the plan's server id.
        StandingsDao dao = new StandingsDao();
        assertEquals(1, dao.getStandingsByStandUUIDId(uuid).size());
        // The plan kept on the phone goes first, then the position with the plan's server id.
        Wait.until("the position posted", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the services' own delays
            return !dao.getStandingsByStandUUIDId(uuid).get(0).getIsLocalOnly();
        });
        assertTrue(storage.keys().contains("Plant/site.png"));
        StandingEntity saved = dao.getStandingsByStandUUIDId(uuid).get(0);
        JsonObject posted = backend.services.standing(uuid);
        assertEquals((long) saved.getFloorPlanPictureId(), posted.get("floorPlanPictureId").getAsLong());
        assertEquals(31L, posted.get("projectId").getAsLong());
        assertEquals(saved.getPointX(), posted.get("pointX").getAsFloat(), 0.01f);
        assertTrue(saved.getPointX() > 0 && saved.getPointX() < 400);
    }

    @Test
    public void tapPicksThePositionUnderItAndLineModeJoinsTwo() throws Exception {
        StandingsDao dao = new StandingsDao();
        dao.insertStand(stand("sp-a", 100, 100, 1000));
        dao.insertStand(stand("sp-b", 300, 200, 2000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteNewActivity.class)
                .putExtra("projectName", "Plant")
                .putExtra("projectId", 31L)
                .putExtra("floorPlanPictureId", 35L)
                .putExtra("intype", "album")
                .putExtra("isLocal", true);
        screen = Robolectric.buildActivity(SiteNewActivity.class, intent).setup();
        SiteNewActivity activity = screen.get();
        DrawPicView plan = ((ScaleView) activity.findViewById(R.id.scaleView)).getDrawPicView();
        Wait.until("both positions drawn", () -> {
            plan.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            List<StandingEntity> points = points(plan);
            return points.size() == 2 && !points.get(0).matrixRegion.isEmpty() && !points.get(1).matrixRegion.isEmpty();
        });

        tap(activity, plan, "sp-b"); // opens the tapped position's details
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(StandingPositionDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("sp-b", details.getStringExtra("standingPositionUUID"));

        activity.findViewById(R.id.iv_line_mode).performClick();
        try {
            tap(activity, plan, "sp-a");
            tap(activity, plan, "sp-b");
            List<Line> lines = LineManager.getInstance().getTempLineList();
            assertEquals(1, lines.size());
            // The line is drawn between its two ends' points.
            assertEquals("sp-a", lines.get(0).getFromStandingEntity().getStandingPositionUUID());
            assertEquals("sp-b", lines.get(0).getToStandingEntity().getStandingPositionUUID());
            assertEquals(100f, lines.get(0).getFromStandingEntity().getTransPointX(), 0.01f);
            assertEquals(200f, lines.get(0).getToStandingEntity().getTransPointY(), 0.01f);
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally { // the line editor and the database outlive the test
            LineManager.getInstance().clearTempLine();
            LineManager.getInstance().clearTempLineList();
            dao.deleteStandByUUID("sp-a");
            dao.deleteStandByUUID("sp-b");
        }
    }

    /** A tap on the middle of the position's marker, as the screen shows it, until the marker's bounce ends. */
    private static void tap(SiteNewActivity activity, DrawPicView plan, String uuid) throws Exception {
        StandingEntity target = null;
        for (StandingEntity point : points(plan)) {
            if (uuid.equals(point.getStandingPositionUUID())) {
                target = point;
            }
        }
        float[] at = {target.matrixRegion.getBounds().exactCenterX(), target.matrixRegion.getBounds().exactCenterY()};
        java.lang.reflect.Field field = DrawPicView.class.getDeclaredField("scaleTransMatrix");
        field.setAccessible(true);
        ((Matrix) field.get(plan)).mapPoints(at);
        long now = SystemClock.uptimeMillis();
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        plan.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bounce, and past a double tap
        plan.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    @SuppressWarnings("unchecked")
    private static List<StandingEntity> points(DrawPicView plan) throws Exception {
        java.lang.reflect.Field field = DrawPicView.class.getDeclaredField("pointList");
        field.setAccessible(true);
        return (List<StandingEntity>) field.get(plan);
    }

    private static StandingEntity stand(String uuid, float x, float y, long time) {
        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID(uuid);
        stand.setStandingPositionCreateTime(time);
        stand.setPointX(x);
        stand.setPointY(y);
        stand.setFloorPlanPictureId(35L);
        stand.setProjectId(31L);
        stand.setProjectName("Plant");
        stand.setUploaderId(1L);
        stand.setUploaderName("Li");
        return stand;
    }

    /** The menu's own round button: the one child button without an id. */
    private static View menuButton(FloatingActionMenu menu) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) {
                return child;
            }
        }
        throw new AssertionError("no menu button");
    }
}
