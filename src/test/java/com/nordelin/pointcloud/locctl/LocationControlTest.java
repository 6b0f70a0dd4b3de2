/*
 * Opens the standing position screen with the extras the plan screen sends and drives it against a
 * backend stub on a local host. The first test renumbers the position through the toolbar dialog
 * and reads the new numbers back from the backend. The second test gives the backend a scan
 * record, checks the scan panel, and walks the camera panel through joining the card's network
 * with a faked connection broadcast. tearDown destroys the activity, closes the host, resets
 * WiFiUtil and deletes the local standing row.
 */
package com.nordelin.pointcloud.locctl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.ui.activity.LocationControlActivity;
import com.nordelin.pointcloud.mvp.ui.fragment.CameraFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.LocFaroFragment;
import com.nordelin.pointcloud.utils.SpfManager;
import com.nordelin.pointcloud.utils.WiFiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stub.StubHost;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standing position's control screen: its FARO panel shows the scan the server holds for the
 * position, and its camera panel switches the phone's Wi-Fi to the camera's card.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationControlTest {
    /**
     * The card's network name, used both in the scan results and in the broadcast.
     */
    private static final String CARD = "flashair_cam";
    private StubHost host;
    private Backend backend;
    private WifiManager wifi;
    private ActivityController<LocationControlActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Also reset before each test, since an earlier test may have left a manager from another
        // application instance.
        forgetWiFiUtil();
        host = StubHost.start();
        backend = new Backend(host);
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Destroyed only if the test got as far as building it.
            controller.destroy();
        }
        host.close();
        forgetWiFiUtil();
        // The local row for uuid-5 is removed so neither test sees the other's.
        new StandingsDao().deleteStandByUUID("uuid-5");
    }

    /**
     * WiFiUtil keeps the WifiManager of the application it first met for the process: each test's
     * own one is Robolectric's shadow that the test sets.
     */
    private static void forgetWiFiUtil() throws Exception {
        Field instance = WiFiUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void uploaderRenumbersThePositionOnTheServer() throws Exception {
        Constant user = new Constant();
        user.userName = "Li";
        // The stored user is Li, the same name the standing's uploader holds.
        SpfManager.saveObject(SpfManager.serialize(user), RuntimeEnvironment.getApplication(), "USER");
        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID("uuid-5");
        stand.setFloorPlanPictureId(5L);
        stand.setUploaderName("Li");
        stand.setStandingPositionCreateTime(System.currentTimeMillis());
        stand.setEditTime(System.currentTimeMillis());
        // This is the local record the screen reads for uuid-5, with the same uploader.
        new StandingsDao().insertStand(stand);
        // The backend stub holds the position too, and its fields are read back at the end.
        post("project/addStandingPosition", "{\"standingPositionUUID\":\"uuid-5\"}");
        controller = Robolectric.buildActivity(LocationControlActivity.class, standingPosition()).setup();
        LocationControlActivity activity = controller.get();

        // A tap on the toolbar asks for a new number; the wait covers a dialog that appears only
        // after posted work.
        activity.findViewById(R.id.toolbar).performClick();
        Wait.until("the number asked for", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.id_edit)).setText("10");
        // Confirms the typed 10.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The title starts with the new number and a line break, just as the intent's 12 did.
        Wait.until("the new number shown", () -> activity.getTitle().toString().startsWith("ID:10\n"));
        // Position 12 shown as 10: the offset is -2.
        assertEquals(-2, backend.services.standing("uuid-5").get("standAddIdNum").getAsInt());
        // userSetViewId keeps the number as typed, while standAddIdNum keeps 10 − 12.
        assertEquals(10, backend.services.standing("uuid-5").get("userSetViewId").getAsInt());
    }

    @Test
    public void faroPanelShowsTheServersScanAndCameraPanelJoinsTheCard() throws Exception {
        post("project/addStandingPosition", "{\"standingPositionUUID\":\"uuid-5\"}");
        // A scan file record for the position, whose name the scan panel must show.
        post("file/uploadFaroFileInfo", "{\"standingPositionUUID\":\"uuid-5\",\"projectName\":\"Site A\","
                + "\"originalFileName\":\"Scan005.fls\"}");
        // Unlike CameraPhotosTest, this connect sets the SSID without quotes.
        connect("office");
        // Both the office network and the card are in range, so the screen can find the card in a
        // scan.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("office", "00:11:22:33:44:01", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance(CARD, "00:11:22:33:44:55", "[WPA2-PSK]", -40, 2412)));
        controller = Robolectric.buildActivity(LocationControlActivity.class, standingPosition()).setup();
        LocationControlActivity activity = controller.get();
        // The title joins the id, the uploader and the time extras, separated by three line breaks
        // each.
        assertEquals("ID:12\n\n\nLi\n\n\n05-01 10:00:00", activity.getTitle().toString());

        // The first load may answer before the pager has made the panels; a pull on the FARO
        // panel loads the position again.
        LocFaroFragment faroPanel = panel(activity, LocFaroFragment.class);
        faroPanel.onRefresh();
        View faro = faroPanel.getView();
        Wait.until("the server's scan on the FARO panel",
                () -> "Scan005.fls".equals(((TextView) faro.findViewById(R.id.tv_file_name)).getText().toString()));

        View camera = panel(activity, CameraFragment.class).getView();
        // ok_button on the camera panel starts the switch to the card's network.
        camera.findViewById(R.id.ok_button).performClick();
        // Passes once a configured network for the card holds the key, in the quoted form
        // WifiConfiguration uses for passphrases; it stays false until then.
        Wait.until("the card's network asked for", () -> {
            for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
                if (config.SSID.equals("\"" + CARD + "\"")) {
                    return "\"12345678\"".equals(config.preSharedKey);
                }
            }
            return false;
        });
        // The connection itself is faked by broadcasting the state change by hand: a connected
        // Wi-Fi network whose info names the card.
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        connected.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // connect also makes the card the current connection, so WifiManager reports the same
        // network the broadcast names.
        connected.putExtra(WifiManager.EXTRA_WIFI_INFO, connect(CARD));
        activity.sendBroadcast(connected);

        // Once the broadcast arrives, the camera panel opens its file area and names the card.
        Wait.until("the card's files offered", () -> camera.findViewById(R.id.file_layout).getVisibility() == View.VISIBLE);
        assertEquals(CARD, ((TextView) camera.findViewById(R.id.wifi_name)).getText().toString());
    }

    /** The extras the plan screen gives a standing position's screen. */
    private static Intent standingPosition() {
        // These are the values the title and the renumbering test rely on: id 12 as an int,
        // uploader Li and time 05-01 10:00:00.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationControlActivity.class);
        intent.putExtra("id", 12);
        intent.putExtra("projectId", 9L);
        intent.putExtra("floorPlanPictureId", 5L);
        intent.putExtra("standingPositionUUID", "uuid-5");
        intent.putExtra("standId", 3L);
        intent.putExtra("projectName", "Site A");
        intent.putExtra("uploadName", "Li");
        intent.putExtra("time", "05-01 10:00:00");
        intent.putExtra("new", false);
        return intent;
    }

    /**
     * Returns the first fragment of the given type among those the manager holds; if none is
     * there, the test fails with the type's name.
     */
    private static <T extends Fragment> T panel(LocationControlActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns the info so the broadcast can carry the same object that WifiManager now reports.
     */
    private WifiInfo connect(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
        return info;
    }

    private static void post(String path, String json) throws Exception {
        // Posts the JSON body to BaseUrl.URL plus the path, outside the app's own client, and
        // requires a 200.
        HttpURLConnection post = (HttpURLConnection) new URL(BaseUrl.URL + path).openConnection();
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }
}
