/*
 * Opens CrossPictureActivity for floor plan 5 of project 1 and checks the whole pick. The plan PNG
 * is put in OssStorage, the plan row is saved locally through DbService, and the backend is given
 * the plan with one standing position at plan point (120, 60). The test waits until the screen has
 * stored that position through StandingsDao and drawn its pin. It maps the plan point to view
 * coordinates with the view's own matrix and taps there. It then expects result code 40 carrying
 * the position's UUID, and the PNG downloaded into the project's album folder. Private fields of
 * CrossPicDrawPicView are read by reflection, so renaming them breaks this test.
 */
package com.nordelin.pointcloud.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.ui.activity.CrossPictureActivity;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.widget.CrossPicDrawPicView;
import com.nordelin.pointcloud.widget.CrossPicScaleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * Picking a standing position on a floor plan: the plan picture comes from object storage, its
 * standing positions from the backend, and the picked position's UUID goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossPictureTest {
    private StubHost host;
    private Backend backend;
    /**
     * OssStorage is built on the same host and backend, so the same StubHost answers the picture
     * download.
     */
    private OssStorage storage;

    @Before
    public void start() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        storage = new OssStorage(host, backend);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void pickedStandingPositionIsReturned() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The object key Hall/plan.png is the plan's downloadName set below.
        storage.put("Hall/plan.png", png.toByteArray());
        FloorPlanPicture plan = new FloorPlanPicture();
        plan.floorPlanPictureId = 5L;
        plan.projectId = 1L;
        plan.projectName = "Hall";
        plan.originalFileName = "plan";
        plan.saveFileName = "plan.png";
        plan.downloadName = "Hall/plan.png";
        // The width and height match the 200x100 bitmap, so the point (120, 60) lies inside the
        // plan.
        plan.width = 200;
        plan.height = 100;
        plan.uploaderId = 1L;
        DbService.getInstance().saveFloorPlanPicture(plan);
        JsonObject served = new JsonObject();
        served.addProperty("floorPlanPictureId", 5);
        served.addProperty("projectId", 1);
        served.addProperty("originalFileName", "plan");
        JsonObject stand = new JsonObject();
        stand.addProperty("standingPositionId", 11);
        stand.addProperty("standingPositionUUID", "sp-1");
        stand.addProperty("createTime", 1000);
        stand.addProperty("uploaderId", 1);
        stand.addProperty("projectName", "Hall");
        stand.addProperty("pointX", 120f);
        stand.addProperty("pointY", 60f);
        JsonArray stands = new JsonArray();
        stands.add(stand);
        served.add("standingPositions", stands);
        backend.floorPlans.addFloorPlan(served, new JsonArray());
        // Members' colours of the project, as the project screens keep them; a pin shows in its
        // uploader's colour.
        com.nordelin.pointcloud.greendao.entity.UserColor color = new com.nordelin.pointcloud.greendao.entity.UserColor();
        color.setProjectId(1);
        color.setUserId(1);
        color.setColor(0xFFFF0000);
        new com.nordelin.pointcloud.greendao.ColorDao().addUserColors(java.util.Collections.singletonList(color));
        Constant user = new Constant();
        user.userId = 1;
        user.userName = "Li";
        // The signed-in user is user 1, the same id as the standing position's uploader and the
        // colour row.
        SpfManager.saveObject(SpfManager.serialize(user), MyAppclication.getInstance(), "USER");
        // The plan screens hand the application their ScanApi before they open this one.
        AppComponent component = MyAppclication.getInstance().getAppComponent();
        MyAppclication.getInstance().setScanApi(ScanModule_ProvideThetaFactory.create(new ScanModule(),
                component::retrofit, component::okHttpClient, component::gson).get());

        Intent intent = new Intent(MyAppclication.getInstance(), CrossPictureActivity.class)
                .putExtra("projectName", "Hall")
                .putExtra("floorPlanPictureId", 5L)
                .putExtra("projectId", 1L);
        CrossPictureActivity activity = Robolectric.buildActivity(CrossPictureActivity.class, intent).setup().get();
        // The screen stores the backend's standing positions locally for picture 5; one row means
        // the fetch and save have finished.
        Wait.until("standing position stored", () -> new StandingsDao().getStandingsByPictureId(5).size() == 1);
        CrossPicDrawPicView view = ((CrossPicScaleView) activity.findViewById(R.id.scaleView)).getDrawPicView();
        Wait.until("plan drawn with its point", () -> {
            // Drawing onto a throwaway 1x1 bitmap runs the view's drawing code, which sets each
            // pin's region; until a draw happens pinArea has nothing to report.
            view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            return pinArea(view) != null && !pinArea(view).isEmpty();
        });

        // The pin sits at plan point (120, 60); mapPoints rewrites this array in place with where
        // the current scale and translation put that point in the view, which is where the tap
        // must land.
        float[] point = {120f, 60f};
        Field field = CrossPicDrawPicView.class.getDeclaredField("scaleTransMatrix");
        field.setAccessible(true);
        ((Matrix) field.get(view)).mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        // The pin bounces before the pick is reported: let the animation's frames pass.
        Wait.until("picked", () -> {
            // Each pass advances the looper clock by 50 ms, so the animation's frames and its end
            // callback get to run.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return activity.isFinishing();
        });
        assertEquals(40, Shadows.shadowOf(activity).getResultCode());
        assertEquals("sp-1", Shadows.shadowOf(activity).getResultIntent().getStringExtra("standingPositionUUID"));
        // The downloaded file has exactly the PNG's size, which shows the plan picture was fetched
        // from storage into the album folder.
        assertEquals(png.size(), new java.io.File(com.jalnevo.utils.GetFileImg.PROJECT_PATH + "Hall/album/plan.png").length());
    }

    /** Where the view last drew the one pin, in plan coordinates; null before it has the pin. */
    private static android.graphics.Region pinArea(CrossPicDrawPicView view) throws Exception {
        // pointList holds the pins the view shows; exactly one is expected once the position has
        // loaded.
        Field field = CrossPicDrawPicView.class.getDeclaredField("pointList");
        field.setAccessible(true);
        java.util.List<?> points = (java.util.List<?>) field.get(view);
        // The caller also requires the region to be non-empty, because a region that has not yet
        // been drawn is empty.
        return points.size() == 1 ? ((com.nordelin.pointcloud.greendao.entity.StandingEntity) points.get(0)).matrixRegion : null;
    }
}
