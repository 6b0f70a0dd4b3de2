/*
 * Hosts the scanner card in FaroHostActivity under Robolectric, with a stub host started before
 * and closed after each test. The first test stores a cloud.js object in the stub OSS storage and
 * a FaroEntity for uuid-1. It then follows the open button to CloudPointWebActivity, checks the
 * web view's base URL, page and title, and fetches that URL to compare the bytes. The second test
 * presses auto scan with no scanner and searches the whole window for the message.
 */
package com.nordelin.pointcloud.faro;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.mvp.ui.activity.CloudPointWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standing position's scanner card: the scan taken there and its point cloud page, the
 * scanner's link state, and the auto-scan button without a scanner on the hotspot.
 */
@RunWith(RobolectricTestRunner.class)
public class LocFaroFragmentTest {

    private StubHost stubs;

    @Before
    public void setUp() throws Exception {
        stubs = StubHost.start();
    }

    @After
    public void tearDown() {
        stubs.close();
    }

    @Test
    public void pointCloudPageOpensOnTheScansCloud() throws Exception {
        // Minimal cloud.js content; the test only compares its bytes with what the viewer's base
        // URL returns.
        byte[] cloud = "{\"version\":\"1.7\",\"octreeDir\":\"data\"}".getBytes(StandardCharsets.UTF_8);
        // The key is the entity's point cloud path set below plus "/cloud.js".
        new OssStorage(stubs, new Backend(stubs)).put("pointcloud/uuid-1/cloud.js", cloud);
        FaroEntity scan = new FaroEntity();
        scan.setStandingPositionUUID("uuid-1");
        scan.setFloorPlanPictureId(5L);
        scan.setOriginalFileName("Scan001.fls");
        scan.setPointCloudOssPath("pointcloud/uuid-1");
        // The card is expected to show this saved scan, because its UUID and plan id 5 match the
        // extras that start() passes.
        new FaroDao().saveFaro(scan);
        FaroHostActivity host = start();

        assertEquals("Scan001.fls", ((TextView) host.findViewById(R.id.tv_file_name)).getText().toString());
        // No scanner is linked in the test, so the link state label is expected to show the
        // not-connected text.
        assertEquals("未连接", ((TextView) host.findViewById(R.id.tv_computer_wifi_state)).getText().toString());
        View open = host.findViewById(R.id.iv_open_point_cloud);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();

        // The click only records the started intent, so the test builds the web activity from it,
        // and the bundle the page reads comes from the card.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(CloudPointWebActivity.class.getName(), page.getComponent().getClassName());
        CloudPointWebActivity web = Robolectric.buildActivity(CloudPointWebActivity.class, page).setup().get();
        ShadowWebView.LoadDataWithBaseURL viewer = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        String url = viewer.baseUrl;
        // The base URL is OSS_POINT followed by the stored key, so it names the same object put
        // into storage above.
        assertEquals(BaseUrl.OSS_POINT + "pointcloud/uuid-1/cloud.js", url);
        // The viewer page reads the cloud from its base address.
        assertTrue(viewer.data.contains("fetch(document.baseURI)"));
        // The title comes from the projectName carried in the bundle, the value start() passes.
        assertEquals("Site A", web.getTitle().toString());
        // The page's address, fetched as the web view does (no signature), gives the stored cloud.js.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Comparing the whole byte array shows the stub serves exactly the stored object at
            // that URL.
            assertArrayEquals(cloud, answer.body().bytes());
        }
    }

    @Test
    public void autoScanWithoutScannerOnTheHotspotSaysSo() throws Exception {
        FaroHostActivity host = start();
        // No scanner is on the hotspot in this test, so the button is expected to report that.
        host.findViewById(R.id.auto_scan_button).performClick();
        // The message shows in a snackbar at the bottom of the screen.
        Wait.until("the message", () -> shows(host.getWindow().getDecorView(), "设备未连接热点"));
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text; returns
     * true at the first match and false when none matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static FaroHostActivity start() {
        // The UUID and plan id 5 match the saved FaroEntity, and the project name becomes the web
        // page title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaroHostActivity.class);
        intent.putExtra("standingPositionUUID", "uuid-1");
        intent.putExtra("floorPlanPictureId", 5L);
        intent.putExtra("projectName", "Site A");
        intent.putExtra("projectId", 9L);
        return Robolectric.buildActivity(FaroHostActivity.class, intent).setup().get();
    }
}
