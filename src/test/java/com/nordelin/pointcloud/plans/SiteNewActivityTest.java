package com.nordelin.pointcloud.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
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
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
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
 * the main screen binds post it to the backend.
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
        pictures = Robolectric.buildService(AutoUpPictureService.class,
                new Intent(RuntimeEnvironment.getApplication(), AutoUpPictureService.class)).create().bind();
        uploads = Robolectric.buildService(AutoUploadService.class,
                new Intent(RuntimeEnvironment.getApplication(), AutoUploadService.class)).create().bind();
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
        menuButton(fab).performClick(); // confirm it

        StandingsDao dao = new StandingsDao();
        List<StandingEntity> stored = dao.getStandingsByPictureId(35L);
        assertEquals(1, stored.size());
        String uuid = stored.get(0).getStandingPositionUUID();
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
