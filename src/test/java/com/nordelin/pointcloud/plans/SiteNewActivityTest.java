package com.nordelin.pointcloud.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.CompositePictureView;
import com.nordelin.pointcloud.custom.DrawingView;
import com.nordelin.pointcloud.greendao.ColorDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.Line;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.main.SignIn;
import com.nordelin.pointcloud.manager.LineManager;
import com.nordelin.pointcloud.mvp.ui.activity.CompositePictureActivity;
import com.nordelin.pointcloud.mvp.ui.activity.DragActivity;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.mvp.ui.activity.StandingPositionDetailActivity;
import com.nordelin.pointcloud.project.ProjectScreen;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * The floor plan screen on a plan picture kept on the phone: a project member adds a standing
 * position in the middle of the plan; it is stored with the plan's id and the background services
 * the main screen binds post it to the backend. A tap on a position's marker opens that position,
 * and in line mode two taps join the two positions by a line. Signed in from the launcher, with the
 * background services the main screen runs: a plan the server holds opens with its positions and a
 * line drawn on it is saved and deleted on the server; a merged plan opens with its pictures on the
 * composite screen, whose save comes back to the project's plan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteNewActivityTest {
    private StubHost host;
    private Backend backend;
    private OssStorage storage;
    private ServiceController<AutoUpPictureService> pictures;
    private ServiceController<AutoUploadService> uploads;
    private ActivityController<SiteNewActivity> screen;
    /** The screens a signed-in user's test opened, in order, and the project and pictures it made on the server. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private long projectId;
    private final List<Long> pictureIds = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        storage = new OssStorage(host, backend);
    }

    /** User 1 (Li), a member of project 31 "Plant", with the project's plan picture 35 kept on the phone. */
    private static void localPlan() throws Exception {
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
        for (int i = opened.size() - 1; i >= 0; i--) { // the main screen last: it unbinds the services
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("robolectric.bindRealServices");
        host.close();
        if (projectId != 0) { // the database outlives the test: later tests' services would send these
            DbService db = DbService.getInstance();
            for (FloorPlanPicture picture : db.getFloorPlanPictureListByProjectId(projectId)) {
                for (PictureMatrix row : db.getPictureMatrixListByFloorPlanPictureId(picture.floorPlanPictureId)) {
                    db.deletePictureMatrixById(row.compositePictureId);
                }
                new StandingsDao().deleteStands(new StandingsDao().getStandingsByPictureId(picture.floorPlanPictureId));
            }
            db.deletePictureListByProjectId(projectId);
            db.deleteLineList(db.getLineByProjectId(projectId));
        }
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
        localPlan();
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
        DrawPicView plan = ((ScaleView) activity.findViewById(R.id.scaleView)).getDrawPicView();
        // The plan arrives from an io thread: a position placed before it is lost when it comes.
        java.lang.reflect.Field loaded = DrawPicView.class.getDeclaredField("pictureMatrixBitmapList");
        loaded.setAccessible(true);
        Wait.until("the plan loaded", () -> !((List<?>) loaded.get(plan)).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the plan is drawn
        menuButton(fab).performClick(); // place a position in the middle of the plan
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
        localPlan();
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

    @Test
    public void serverPlanShowsItsPositionsAndLinesDrawnOnItReachTheServer() throws Exception {
        RecyclerView grid = projectWith("hall.png").findViewById(R.id.recyclerView);
        long pictureId = pictureIds.get(0);
        standingOnServer(pictureId, "sp-a", 60, 50);
        standingOnServer(pictureId, "sp-b", 240, 150);
        ProjectScreen.tile(grid, 0).performClick(); // the plan uploaded from the project screen
        SiteNewActivity activity = open(SiteNewActivity.class, shadowOf((Activity) grid.getContext()).getNextStartedActivity());
        DrawPicView plan = ((ScaleView) activity.findViewById(R.id.scaleView)).getDrawPicView();
        Wait.until("the server's positions drawn", () -> drawsTwoPositions(plan));

        activity.findViewById(R.id.iv_line_mode).performClick();
        tap(activity, plan, "sp-a");
        tap(activity, plan, "sp-b");
        String line = LineManager.getInstance().getTempLineList().get(0).getLineUUID();
        menuButton(activity.findViewById(R.id.fab_menu_line_mode)).performClick(); // saves the lines
        Wait.until("the line saved on the server", () -> backend.floorPlans.line(line) != null);
        assertEquals("sp-a", backend.floorPlans.line(line).get("fromUUID").getAsString());
        assertEquals("sp-b", backend.floorPlans.line(line).get("toUUID").getAsString());
        assertEquals(pictureId, backend.floorPlans.line(line).get("floorPlanPictureId").getAsLong());

        SignIn.tap(activity.findViewById(R.id.refresh_img)); // the plan again from the server, its line with it
        Wait.until("the line back with its server id", () -> LineManager.getInstance().getProjectLineList().size() == 1
                && LineManager.getInstance().getProjectLineList().get(0).getLineId() != null
                && !ShadowDialog.getLatestDialog().isShowing() && drawsTwoPositions(plan)); // the plan redrawn after the lines
        activity.findViewById(R.id.iv_line_mode).performClick(); // the same two taps take the line off
        tap(activity, plan, "sp-a");
        tap(activity, plan, "sp-b");
        menuButton(activity.findViewById(R.id.fab_menu_line_mode)).performClick();
        Wait.until("the line deleted on the server", () -> backend.floorPlans.line(line) == null);
    }

    @Test
    public void mergedPlanOpensWithItsPicturesOnTheCompositeScreenAndComesBackToTheProject() throws Exception {
        RecyclerView grid = projectWith("hall.png", "yard.png").findViewById(R.id.recyclerView);
        ProjectActivity project = (ProjectActivity) grid.getContext();
        ProjectScreen.tile(grid, 0).performLongClick(); // both pictures picked and merged
        ProjectScreen.tile(grid, 1).performClick();
        project.findViewById(R.id.plan_img).performClick();
        DragActivity drag = open(DragActivity.class, shadowOf(project).getNextStartedActivityForResult().intent);
        DrawingView pieces = drag.findViewById(R.id.drawing_view);
        Wait.until("both pictures to merge", () -> pieces.getCustomBitmaps().size() == 2);
        pieces.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); // as the screen shows them
        drag.findViewById(R.id.tv_montage).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Wait.until("the merge sent by the picture service", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            List<FloorPlanPicture> merges = DbService.getInstance().getCompletePictureByProjectId(projectId);
            return merges.size() == 1 && !merges.get(0).isLocal;
        });
        FloorPlanPicture merge = DbService.getInstance().getCompletePictureByProjectId(projectId).get(0);

        // The merge page (on no screen of the app) opens a merged plan so.
        SiteNewActivity activity = open(SiteNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), SiteNewActivity.class)
                .putExtra("projectName", "Plant").putExtra("projectId", projectId)
                .putExtra("floorPlanPictureId", (long) merge.floorPlanPictureId).putExtra("intype", "merge").putExtra("isLocal", false));
        SignIn.tap(activity.findViewById(R.id.plan_img));
        CompositePictureActivity composite = open(CompositePictureActivity.class, shadowOf(activity).getNextStartedActivity());
        CompositePictureView view = composite.findViewById(R.id.compositePictureView);
        Wait.until("both pictures with their bitmaps", () -> view.getPictureMatrixBitmapList().size() == 2
                && view.getPictureMatrixBitmapList().stream().allMatch(picture -> picture.bitmap != null));
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        SignIn.tap(composite.findViewById(R.id.tv_montage));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the merged plan saved", composite::isFinishing);
        Intent back = shadowOf(composite).getNextStartedActivity();
        assertEquals(SiteNewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(projectId, back.getLongExtra("projectId", -1));
    }

    /**
     * Signs in from the launcher as on a phone (the main screen binds the background services, which
     * run), with the project "Plant" holding the pictures other members uploaded, and opens its
     * screen from the main list once the pictures show.
     */
    private ProjectActivity projectWith(String... pictures) throws Exception {
        SignIn.account(backend);
        SignIn.project("Plant", SignIn.USER_ID, "Li", 1000);
        projectId = backend.projects.projects().get(0).get("projectId").getAsLong();
        for (String name : pictures) {
            pictureIds.add(ProjectScreen.uploadedPicture(projectId, name));
            File png = ProjectScreen.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
            storage.put("Plant/" + name, Files.readAllBytes(png.toPath()));
            new File(GetFileImg.PROJECT_PATH + "Plant/album/" + name).delete(); // not on this phone yet
        }
        System.setProperty("robolectric.bindRealServices", "true");
        MainActivity main = open(MainActivity.class, SignIn.toMain());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        Wait.until("the project listed", () -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        SignIn.tap(((ViewGroup) list.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content)).getChildAt(0));
        ProjectActivity project = open(ProjectActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView grid = project.findViewById(R.id.recyclerView);
        Wait.until("the project's pictures shown", () -> grid.getAdapter().getItemCount() == pictures.length);
        for (int i = 0; i < pictures.length; i++) { // the grid fetches them from storage to the phone
            File fetched = new File(GetFileImg.PROJECT_PATH + "Plant/album/" + pictures[i]);
            long size = storage.object("Plant/" + pictures[i]).length;
            ProjectScreen.tile(grid, i);
            Wait.until("the picture fetched whole", () -> fetched.length() == size);
        }
        return project;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A standing position the signed-in user's other phone posted on the picture. */
    private void standingOnServer(long pictureId, String uuid, float x, float y) throws Exception {
        String body = "{\"standingPositionUUID\":\"" + uuid + "\",\"floorPlanPictureId\":" + pictureId + ",\"projectId\":"
                + projectId + ",\"projectName\":\"Plant\",\"pointX\":" + x + ",\"pointY\":" + y + ",\"uploaderId\":"
                + SignIn.USER_ID + ",\"uploaderName\":\"Li\",\"standingPositionCreateTime\":" + System.currentTimeMillis() + "}";
        Request request = new Request.Builder().url("http://127.0.0.1:" + StubHost.port() + Backend.SCAN + "project/addStandingPosition")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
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

    private static boolean drawsTwoPositions(DrawPicView plan) throws Exception {
        plan.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        List<StandingEntity> points = points(plan);
        return points.size() == 2 && !points.get(0).matrixRegion.isEmpty() && !points.get(1).matrixRegion.isEmpty();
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
