/*
 * Drives the Theta screens under Robolectric against a ThetaCamera on a StubHost. Each test starts
 * a fresh host and camera and empties the local picture folder. It then clicks through the real
 * activities, building each next activity or service by hand from the intent the previous one
 * started. Because the screens update later rather than at once, it polls with Wait.until. Helpers
 * fake the camera's WiFi connection, write local pictures, force layout passes and pick options
 * from the shooting screen's list.
 */
package com.jalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalnevo.adapter.FragmentAdapter;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.mvp.ui.activity.TakeSettingActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.mvp.ui.fragment.CameraFragment;
import com.jalnevo.mvp.ui.fragment.DeviceFragment;
import com.jalnevo.service.GetThetaService;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.custom.MJpegView;
import com.nordelin.pointcloud.greendao.ThetaDao;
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
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import stub.StubHost;
import stub.backend.Backend;
import stub.theta.ThetaCamera;

/**
 * The Theta screens against the camera stand-in: the two tabs, the device grid, shooting, the
 * camera settings and one panorama from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ThetaScreensTest {
    private StubHost host;
    private ThetaCamera camera;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new host per test, closed in tearDown, so camera state and recorded commands never
        // carry over.
        host = StubHost.start();
        new Backend(host);
        camera = new ThetaCamera(host);
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, since the tests read and write the local picture
        // folder through the screens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears pictures left by earlier tests; the grid counts below assume an empty folder.
        File[] kept = new File(GetFileImg.FILE_PATH).listFiles();
        for (int i = 0; kept != null && i < kept.length; i++) {
            kept[i].delete();
        }
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void cameraTabNeedsTheCameraWifiThenListsItsPictures() throws Exception {
        // One picture is on the camera before the screen opens, so the camera tab has exactly one
        // to list.
        camera.shoot();
        ThetaMActivity activity = Robolectric.buildActivity(ThetaMActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.view_pager);

        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // Without the camera WiFi, a tap on the tab's view (the custom view's parent, which a user
        // touches) leaves the pager on page 0.
        assertEquals(0, pager.getCurrentItem());

        connectCameraWifi();
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The fragment at page 1 is taken from the adapter to read the list it filled.
        CameraFragment cameraTab = (CameraFragment) ((FragmentAdapter) pager.getAdapter()).getItem(1);
        Wait.until("the camera's pictures", () -> cameraTab.imgList.size() == 1);
        assertEquals(camera.fileNames().get(0), cameraTab.imgList.get(0).getFileName());
    }

    @Test
    public void deviceGridLongPressSelectsAndDeleteRemovesTheSelected() throws Exception {
        // Modification times 1000 and 2000 order the two pictures; the checks below show the
        // grid's first row is the newer one.
        File older = localPicture("R0010001.JPG", 1000);
        File newer = localPicture("R0010002.JPG", 2000);
        ThetaMActivity activity = Robolectric.buildActivity(ThetaMActivity.class).setup().get();
        Wait.until("the local pictures", () -> deviceGrid(activity).getAdapter().getItemCount() == 2);

        // A long press on the first row enters selection mode, showing boom_layout with the
        // selected count.
        laidOut(deviceGrid(activity)).getChildAt(0).findViewById(R.id.device_img).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.boom_layout).getVisibility());
        assertEquals("1 selected", ((TextView) activity.findViewById(R.id.file_size_text)).getText().toString());

        activity.findViewById(R.id.delete_img).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the grid without the deleted picture", () -> deviceGrid(activity).getAdapter().getItemCount() == 1);
        // Only the selected, newer file leaves the disk, and selection mode ends.
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.boom_layout).getVisibility());
    }

    @Test
    public void shootSendsTheSettingsAndTakesAPictureThatShowsInTheDeviceList() throws Exception {
        // Connected first so the shooting screen can reach the camera.
        connectCameraWifi();
        ActivityController<ThetaMActivity> main = Robolectric.buildActivity(ThetaMActivity.class).setup();
        main.get().findViewById(R.id.fab).performClick();
        // The FAB starts the shooting screen for a result. Main is paused as it would be behind
        // it, and resumed at the end so it reloads its list.
        Intent take = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        main.pause();
        ActivityController<TakePhotoActivity> shooting = Robolectric.buildActivity(TakePhotoActivity.class, take).setup();
        TakePhotoActivity activity = shooting.get();
        // Robolectric records started services without running them, so GetThetaService is built
        // and created here from the recorded intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GetThetaService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GetThetaService.class, service).create();

        MJpegView live = activity.findViewById(R.id.mjpeg_view);
        // Options are only picked once the live view shows frames.
        Wait.until("live view frames", () -> live.getFrames() > 0);
        pick(activity, R.id.exposure_img, "0.3");
        pick(activity, R.id.self_timer_img, "3");
        // Each pick is sent to the camera; the wait ends when both option values read back.
        Wait.until("the settings on the camera", () -> has(camera.option("exposureCompensation"), 0.3)
                && has(camera.option("exposureDelay"), 3));
        activity.findViewById(R.id.auto_check).performClick(); // manual: the shutter speed shows
        pick(activity, R.id.shutter_speed_img, "8");
        Wait.until("the shutter speed on the camera", () -> has(camera.option("shutterSpeed"), 8));

        activity.findViewById(R.id.take_photo_btn).performClick();
        // The shooting screen finishes once the shot is handed on; it is then taken through to
        // destroy before main resumes.
        Wait.until("the shot handed on", activity::isFinishing);
        shooting.pause().stop().destroy();
        assertTrue(camera.commands().contains("camera.takePicture"));
        String shot = camera.fileNames().get(0);
        // The picture is copied into the local folder under the camera's file name.
        Wait.until("the shot kept on the phone", () -> new File(GetFileImg.FILE_PATH + shot).exists());

        main.resume();
        Wait.until("the shot in the device list", () -> deviceGrid(main.get()).getAdapter().getItemCount() == 1);
    }

    @Test
    public void settingsShowTheCameraStateAndSwitchTheImageSize() throws Exception {
        connectCameraWifi();
        // Built directly with an empty intent; only the settings screen it opens is under test.
        ActivityController<TakePhotoActivity> shooting = Robolectric.buildActivity(TakePhotoActivity.class, new Intent()).setup();
        MJpegView live = shooting.get().findViewById(R.id.mjpeg_view);
        Wait.until("live view frames", () -> live.getFrames() > 0);
        shooting.get().findViewById(R.id.menu_setting).performClick();
        Intent intent = shadowOf(shooting.get()).getNextStartedActivity();
        shooting.pause();
        TakeSettingActivity activity = Robolectric.buildActivity(TakeSettingActivity.class, intent).setup().get();

        // Remaining shots, battery level and image size all come from the camera, so the test
        // waits for all three.
        Wait.until("remaining shots, battery and size", () -> "4000".equals(text(activity, R.id.residual_num_text))
                && "67%".equals(text(activity, R.id.level)) && "5376 x 2688".equals(text(activity, R.id.img_size_text)));

        activity.findViewById(R.id.img_size_layout).performClick();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 of the size dialog is the 2048 x 1024 size, as the checks below show.
        sizes.getListView().performItemClick(null, 0, 0);
        Wait.until("the smaller size on the camera", () -> "16000".equals(text(activity, R.id.residual_num_text)));
        assertEquals("2048 x 1024", text(activity, R.id.img_size_text));
        assertEquals(2048, camera.option("fileFormat").getAsJsonObject().get("width").getAsInt());
    }

    @Test
    public void panoramaFromTheCameraIsSavedThenDeleted() throws Exception {
        Constant user = new Constant();
        // A user is stored under the USER key, and the saved panorama record must carry this
        // user's name as uploader.
        user.userId = 7;
        user.userName = "Li";
        SpfManager.saveObject(SpfManager.serialize(user), app, "USER");
        camera.shoot();
        connectCameraWifi();
        ThetaMActivity main = Robolectric.buildActivity(ThetaMActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        CameraFragment cameraTab = (CameraFragment) ((FragmentAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(1);
        Wait.until("the camera's pictures", () -> cameraTab.imgList.size() == 1);
        // Tapping the picture opens the panorama viewer for a result.
        laidOut((RecyclerView) cameraTab.getView().findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.device_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        GLPhotoActivity activity = Robolectric.buildActivity(GLPhotoActivity.class, intent).setup().get();

        String name = camera.fileNames().get(0);
        ThetaDao dao = new ThetaDao();
        // Opening the viewer saves the panorama as a local file and as a ThetaDao record keyed by
        // the camera's file name.
        Wait.until("the panorama saved", () -> dao.findOneByThetaName(name).size() == 1);
        File saved = new File(dao.findOneByThetaName(name).get(0).getFilePath());
        assertTrue(saved.exists());
        assertEquals("Li", dao.findOneByThetaName(name).get(0).getUploaderName());

        // Retake, once confirmed, removes the picture from the camera, the local file and the
        // database record, then closes the viewer.
        activity.findViewById(R.id.tv_retake).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the panorama deleted", activity::isFinishing);
        assertTrue(camera.fileNames().isEmpty());
        assertFalse(saved.exists());
        assertTrue(dao.findOneByThetaName(name).isEmpty());
    }

    private void connectCameraWifi() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Robolectric's WifiManager shadow then reports this connection, with this SSID, to any
        // code that asks for the connection info.
        WifiInfo info = new WifiInfo.Builder().setSsid("THETAYL00100001.OSC".getBytes(StandardCharsets.UTF_8)).build();
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Writes a tiny four-byte file into the picture folder and sets its modification time, which
     * orders the device grid.
     */
    private static File localPicture(String name, long modified) throws Exception {
        File file = new File(GetFileImg.FILE_PATH + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        file.setLastModified(modified);
        return file;
    }

    private static RecyclerView deviceGrid(ThetaMActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The device page is page 0 of the pager.
        DeviceFragment fragment = (DeviceFragment) ((FragmentAdapter) pager.getAdapter()).getItem(0);
        return fragment.getView().findViewById(R.id.recycler);
    }

    /**
     * Forces a measure and layout at 1080 by 4000 pixels so the list has child rows to click; the
     * tall height lets more rows be laid out at once.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean has(JsonElement option, double value) {
        // False rather than an exception while the camera has no value for the option, so a
        // polling Wait keeps going.
        return option != null && option.getAsDouble() == value;
    }

    /**
     * Opens the option list behind the button and taps the row showing value.
     */
    private static void pick(TakePhotoActivity activity, int button, String value) throws Exception {
        // Runs pending main-thread work first so the screen is ready for the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(button).performClick();
        // The option list is a private field, read by reflection.
        Field field = TakePhotoActivity.class.getDeclaredField("recyclerView");
        field.setAccessible(true);
        RecyclerView list = laidOut((RecyclerView) field.get(activity));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (value.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        // No visible row shows value.
        throw new AssertionError("no row " + value);
    }
}
