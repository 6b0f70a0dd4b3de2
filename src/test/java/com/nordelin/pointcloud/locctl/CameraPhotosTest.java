/*
 * Robolectric tests that drive the camera start-time panel and the card download and upload panel
 * against stubs on a local host: a Wi-Fi SD card served from a temporary folder, a backend and an
 * object storage. setUp writes two photos on the card an hour apart and turns Wi-Fi on. Each test
 * points the shadow Wi-Fi at an SSID with connect, builds the activity from intent extras, clicks
 * through it and polls with Wait.until for list sizes, database rows or files. Each test registers
 * the activities and services it starts in stops. tearDown runs those stops before closing the
 * host, then drops OssService's cached client.
 */
package com.nordelin.pointcloud.locctl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.greendao.CameraDao;
import com.nordelin.pointcloud.greendao.TimeDao;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.CameraTime;
import com.nordelin.pointcloud.main.SignIn;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.service.DownLoadCameraService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stub.StubHost;
import stub.backend.Backend;
import stub.flashair.FlashAir;
import stub.oss.OssStorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera panel of a standing position: on the Wi-Fi SD card it lists the photos taken since
 * the start time; the download panel fetches the recorded photos from the card and uploads them,
 * through the service the main screen starts after the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPhotosTest {
    /**
     * The SSID the shadow Wi-Fi reports while on the card, and the wifi name each listed photo row
     * must carry.
     */
    private static final String CARD = "flashair_cam";
    /**
     * Only IMG_0002.JPG is written with these bytes and the other photo gets three bytes, so
     * comparing the downloaded file against them proves the right photo was fetched.
     */
    private static final byte[] PHOTO = "jpeg bytes of the new photo".getBytes(StandardCharsets.UTF_8);
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started fresh in each setUp and closed in tearDown; the backend, the card and the storage
     * all serve from it.
     */
    private StubHost host;
    private Backend backend;
    private WifiManager wifi;
    /** What each test starts, stopped after it: they listen on the process-wide event bus. */
    private final List<Runnable> stops = new ArrayList<>();

    /**
     * The photos get modification times one hour apart: IMG_0001 at now minus 3,600,000 ms and
     * IMG_0002 at now.
     */
    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        File card = folder.newFolder("card");
        long now = System.currentTimeMillis();
        photo(card, "DCIM/100CANON/IMG_0001.JPG", now - 3_600_000L);
        photo(card, "DCIM/100CANON/IMG_0002.JPG", now);
        // Serves the card folder on the host; the folder must already hold the photos.
        new FlashAir(host, card);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on so the connection info set by connect is reported.
        wifi.setWifiEnabled(true);
    }

    @After
    public void tearDown() throws Exception {
        // Activities and the service are destroyed before the host closes, so none of them is
        // still listening when the stubs go away.
        for (Runnable stop : stops) {
            stop.run();
        }
        host.close();
        // Runs after every test, so a cached client never carries over to the next test's storage.
        forgetOssClient();
    }

    /**
     * OssService keeps its client, with the credentials of the storage it first asked, for the
     * process: each test's client asks that test's storage.
     */
    private static void forgetOssClient() throws Exception {
        // The static field is cleared by reflection; set(null, null) works because the field is
        // static.
        Field oss = OssService.class.getDeclaredField("sInstance");
        oss.setAccessible(true);
        oss.set(null, null);
    }

    @Test
    public void cardPhotosSinceTheStartTimeAreListed() throws Exception {
        // The start time is 1,800,000 ms, half an hour, before now: IMG_0001 at minus one hour
        // falls before it and IMG_0002 at now after it, so exactly one photo should be listed.
        CameraTime start = new CameraTime();
        start.setStandUuid("uuid-1");
        // The time is stored as text in this pattern with the default locale.
        start.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(System.currentTimeMillis() - 1_800_000L));
        new TimeDao().saveTime(start);
        // Connected before the activity is built, so the name shown after the ok click is the
        // card's SSID.
        connect(CARD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraHostActivity.class);
        intent.putExtra("standingPositionUUID", "uuid-1");
        intent.putExtra("projectName", "Site A");
        intent.putExtra("projectId", 9L);
        intent.putExtra("floorPlanPictureId", 5L);
        ActivityController<CameraHostActivity> controller = Robolectric.buildActivity(CameraHostActivity.class, intent).setup();
        stops.add(controller::destroy);
        CameraHostActivity activity = controller.get();

        activity.findViewById(R.id.ok_button).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_layout).getVisibility());
        assertEquals(CARD, ((TextView) activity.findViewById(R.id.wifi_name)).getText().toString());
        // Runs the work the ok click posted to the main looper before the file button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.get_file).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills asynchronously, so it is polled until it holds the single photo newer
        // than the start time.
        Wait.until("the new photo listed", () -> list.getAdapter().getItemCount() == 1);
        List<CameraEntity> saved = new CameraDao().findCameraByUUID("uuid-1");
        assertEquals(1, saved.size());
        assertEquals("IMG_0002.JPG", saved.get(0).getOriginalFileName());
        // The parent file is the folder under DCIM that holds the photo, not the full path.
        assertEquals("100CANON", saved.get(0).getParentFile());
        assertEquals(CARD, saved.get(0).getWifiName());
        // The 5 comes from the floorPlanPictureId extra.
        assertEquals(5L, saved.get(0).getFloorPlanOictureId());
        assertTrue(activity.camera.isDataChange);
    }

    @Test
    public void editedStartTimeIsStored() throws Exception {
        CameraTime start = new CameraTime();
        start.setStandUuid("uuid-7");
        start.setTime("2024-05-01 10:00:00");
        new TimeDao().saveTime(start);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraHostActivity.class);
        intent.putExtra("standingPositionUUID", "uuid-7");
        ActivityController<CameraHostActivity> controller = Robolectric.buildActivity(CameraHostActivity.class, intent).setup();
        stops.add(controller::destroy);
        Spinner times = controller.get().findViewById(R.id.time_spinner);

        // Row 0 of the spinner's adapter is inflated directly, so its edit button can be clicked
        // without opening the spinner.
        times.getAdapter().getView(0, null, times).findViewById(R.id.edit_time).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("2024-05-01 09:30:00");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        MyAppclication.getInstance().getDaoSession().clear(); // read back from the database, as after a restart
        assertEquals("2024-05-01 09:30:00", new TimeDao().getTimes("uuid-7").get(0).getTime());
    }

    @Test
    public void recordedPhotoIsDownloadedFromTheCardAndUploaded() throws Exception {
        // Cleared before the storage stub is made, so the client built later in this test asks
        // this storage.
        forgetOssClient();
        new OssStorage(host, backend);
        // Registers uuid-1 on the backend, the same position the saved photo row names.
        addStanding("uuid-1");
        CameraEntity photo = new CameraEntity();
        photo.setOriginalFileName("IMG_0002.JPG");
        photo.setParentFile("100CANON");
        photo.setWifiName(CARD);
        photo.setStandingPositionUUID("uuid-1");
        photo.setProjectName("Site A");
        photo.setProjectId(9L);
        photo.setFloorPlanOictureId(5L);
        photo.setCreateTime(System.currentTimeMillis());
        new CameraDao().saveCamera(photo);
        // Signed in from the launcher, the main screen starts the service that does the transfers.
        SignIn.account(backend);
        SignIn.main();
        // The started service is destroyed with the others in tearDown.
        stops.add(SignIn.started(DownLoadCameraService.class)::destroy);
        // The card's SSID must be current before the download screen opens.
        connect(CARD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadCameraHostActivity.class);
        // The floor id 5 matches the floor plan picture id saved on the photo row.
        intent.putExtra("floorId", 5);
        intent.putExtra("projectName", "Site A");
        ActivityController<DownloadCameraHostActivity> controller = Robolectric.buildActivity(DownloadCameraHostActivity.class, intent).setup();
        stops.add(controller::destroy);
        DownloadCameraHostActivity activity = controller.get();
        Wait.until("the photo listed", () -> activity.size == 1);

        Button down = activity.findViewById(R.id.down_button);
        down.performClick();
        // The download is done once the button's text becomes the down_finish string.
        Wait.until("the download", () -> activity.getString(R.string.down_finish).equals(down.getText().toString()));
        File local = new File(GetFileImg.PROJECT_PATH + "Site A/cameras/IMG_0002.JPG");
        assertArrayEquals(PHOTO, Files.readAllBytes(local.toPath()));

        // Switching to another SSID leaves the card's network before the upload.
        connect("office");
        Button up = activity.findViewById(R.id.up_button);
        up.performClick();
        Wait.until("the upload", () -> activity.getString(R.string.up_finish).equals(up.getText().toString()));
        // The row's camera id stays 0 until the server's record comes back, so it is polled before
        // the row is read.
        Wait.until("the server's record", () -> new CameraDao().findCameraByUUID("uuid-1").get(0).getCameraId() != 0);
        CameraEntity uploaded = new CameraDao().findCameraByUUID("uuid-1").get(0);
        assertTrue(uploaded.isDataUpload());
        assertNotNull(uploaded.getOsspath());
        // The local copy is removed once the upload has finished.
        assertFalse(local.exists());
    }

    private void addStanding(String uuid) throws Exception {
        // The JSON body is built by string concatenation, so the uuid must not contain quotes; the
        // call asserts an HTTP 200.
        HttpURLConnection post = (HttpURLConnection) new URL(BaseUrl.URL + "project/addStandingPosition").openConnection();
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"standingPositionUUID\":\"" + uuid + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    private void connect(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports SSIDs wrapped in double quotes, so the name is quoted here to match.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
    }

    private static void photo(File card, String path, long time) throws Exception {
        File file = new File(card, path);
        // Creates DCIM/100CANON before the first write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.endsWith("IMG_0002.JPG") ? PHOTO : new byte[]{1, 2, 3});
        // The modification time is set after the write, because writing the file would reset it.
        file.setLastModified(time);
    }
}
