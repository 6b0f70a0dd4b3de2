/*
 * Drives the main screen end to end, always reached through a real sign-in from the launcher,
 * against a local StubHost and Backend. Each test seeds projects, equipment or a published APK on
 * the server, opens MainActivity from the intent the sign-in started, and then checks the list,
 * the started intents, dialogs or files. Projects are made over HTTP with SignIn.project, so the
 * list shows only what the server returns. The helpers rows, scrollToEnd and count read the
 * RecyclerView after forcing layout or idling the main looper, because Robolectric runs no frames
 * by itself.
 */
package com.nordelin.pointcloud.main;

import static com.nordelin.pointcloud.main.SignIn.more;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.jalnevo.utils.GetFileImg;
import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.event.DownApkEvent;
import com.nordelin.pointcloud.mvp.ui.activity.AssignedOrdersActivity;
import com.nordelin.pointcloud.mvp.ui.activity.BindingFaroActivity;
import com.nordelin.pointcloud.mvp.ui.activity.CreateProjectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.CreateProjectV2Activity;
import com.nordelin.pointcloud.mvp.ui.activity.FeedbackActivity;
import com.nordelin.pointcloud.mvp.ui.activity.GetLinkActivity;
import com.nordelin.pointcloud.mvp.ui.activity.IncomesActivity;
import com.nordelin.pointcloud.mvp.ui.activity.LoginActivity;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SettingsActivity;
import com.nordelin.pointcloud.service.DownLoadCameraService;
import com.nordelin.pointcloud.service.DownLoadFaroService;
import com.nordelin.pointcloud.service.WinServerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.StubHost;
import stub.backend.Backend;

/**
 * The main screen, reached from the launcher through signing in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void start() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        SignIn.account(backend);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void listsAllProjectsThenMine() throws Exception {
        // Bridge belongs to the other worker and Tunnel to the signed-in user (USER_ID), so only
        // Tunnel survives the "mine" filter.
        SignIn.project("Bridge", SignIn.OTHER_ID, "Zhao", 1000);
        SignIn.project("Tunnel", SignIn.USER_ID, "Li", 2000);
        MainActivity main = SignIn.main();
        Wait.until("all projects", () -> rows(main).size() == 2);
        SignIn.tap(main.findViewById(R.id.tv_all_project));
        // The filter options live in a popup; popup() fetches the latest one the application
        // shadow recorded.
        SignIn.tap(popup().getContentView().findViewById(R.id.tv_option_my));
        Wait.until("my projects", () -> rows(main).equals(list("Tunnel")));
        // The header label switches to the chosen filter's text.
        assertEquals("我的项目", ((TextView) main.findViewById(R.id.tv_all_project)).getText().toString());
    }

    @Test
    public void loadsMorePagesAndRefreshesFromTheFirst() throws Exception {
        // Twenty-five projects: the first load shows 20, so the rest needs a second page.
        for (int i = 0; i < 25; i++) {
            SignIn.project("P" + i, SignIn.OTHER_ID, "Zhao", 1000 + i);
        }
        MainActivity main = SignIn.main();
        Wait.until("first page", () -> count(main) == 20);
        scrollToEnd(main);
        Wait.until("second page", () -> count(main) == 25);
        // A project added after both pages loaded; a refresh must begin again at 20 rows, and
        // paging then reaches 26 with it included.
        SignIn.project("P25", SignIn.OTHER_ID, "Zhao", 3000);
        main.onRefresh();
        Wait.until("first page again", () -> count(main) == 20);
        scrollToEnd(main);
        Wait.until("with the new project", () -> count(main) == 26);
    }

    @Test
    public void searchesByProjectAndCreatorName() throws Exception {
        // Tower is the newest by creation time, then Tunnel, then Bridge, which sets the expected
        // order of every result below.
        SignIn.project("Bridge", SignIn.OTHER_ID, "Zhao", 1000);
        SignIn.project("Tunnel", SignIn.USER_ID, "Li", 2000);
        SignIn.project("Tower", SignIn.OTHER_ID, "Zhao", 3000);
        MainActivity main = SignIn.main();
        Wait.until("projects", () -> rows(main).size() == 3);
        EditText search = main.findViewById(R.id.et_search);
        // "T" matches Tower and Tunnel by project name; Bridge has no capital T.
        search.setText("T");
        Wait.until("names with T", () -> rows(main).equals(list("Tower", "Tunnel")));
        // "Zhao" matches no project name, only the creator name, so Tower and Bridge come back,
        // newest first.
        search.setText("Zhao");
        Wait.until("Zhao's projects", () -> rows(main).equals(list("Tower", "Bridge")));
        // Clearing the text must bring back the full list.
        search.setText("");
        Wait.until("all again", () -> rows(main).size() == 3);
    }

    @Test
    public void swipeMenuDeletesAProjectAndRowButtonsOpenItsOptions() throws Exception {
        SignIn.project("Bridge", SignIn.OTHER_ID, "Zhao", 1000);
        SignIn.project("Tunnel", SignIn.USER_ID, "Li", 2000);
        MainActivity main = SignIn.main();
        Wait.until("projects", () -> rows(main).size() == 2);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Tunnel was created second, so it is index 1 on the server; its row index is looked up
        // separately because the list orders by time.
        long tunnelId = backend.projects.projects().get(1).get("projectId").getAsLong();
        int tunnel = rows(main).indexOf("Tunnel");

        // The settings icon opens CreateProjectActivity in edit mode, with the id inside the
        // "bundle" extra.
        SignIn.tap(list.getChildAt(tunnel).findViewById(R.id.iv_project_setting));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateProjectActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getBundleExtra("bundle").getString("type"));
        assertEquals(tunnelId, edit.getBundleExtra("bundle").getLong("projectId"));
        // The link icon passes the id as a plain long extra, not inside a bundle.
        SignIn.tap(list.getChildAt(tunnel).findViewById(R.id.iv_project_link));
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(GetLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(tunnelId, link.getLongExtra("projectId", 0));

        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) list).smoothOpenRightMenu(tunnel);
        // A second of idle lets the smooth menu slide run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(tunnel).computeScroll(); // the frame that ends the menu's slide
        View menu = list.getChildAt(tunnel).findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right);
        // The first child of the right swipe menu is the delete action.
        SignIn.tap(((android.view.ViewGroup) menu).getChildAt(0));
        Wait.until("asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The confirmation names the project being deleted.
        assertEquals("确定删除项目Tunnel吗？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        SignIn.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Both the list and the server must drop to Bridge alone.
        Wait.until("deleted", () -> rows(main).equals(list("Bridge")));
        assertEquals(1, backend.projects.projects().size());
    }

    @Test
    public void addButtonCreatesAProjectAndTheListShowsIt() throws Exception {
        MainActivity main = SignIn.main();
        SignIn.tap(main.findViewById(R.id.add_fab));
        // The create screen is started for a result, so the list reloads only when that result
        // arrives.
        Intent create = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CreateProjectV2Activity.class.getName(), create.getComponent().getClassName());
        assertEquals("create", create.getBundleExtra("bundle").getString("type"));
        // The project is made on the server here, in place of the create screen, before CREATE_OK
        // is delivered back to main.
        SignIn.project("Tunnel", SignIn.USER_ID, "Li", 2000);
        shadowOf(main).receiveResult(create, MainActivity.CREATE_OK, null);
        Wait.until("created project listed", () -> rows(main).equals(list("Tunnel")));
    }

    @Test
    public void showsTheBoundScannerAndOpensItsBinding() throws Exception {
        // Signs in first for the token that the equipment save needs in its header.
        Intent toMain = SignIn.toMain();
        Request save = new Request.Builder()
                .url("http://127.0.0.1:" + StubHost.port() + Backend.NORDELIN + "c/photographicEquipment/save")
                .header(NordelinLoginManager.NORDELIN_TOKEN_HEADER, NordelinLoginManager.getInstance().getToken())
                .post(new FormBody.Builder().add("equipmentName", "FARO-7").add("spareEquipmentMac", "AA:BB").build())
                .build();
        try (Response response = new OkHttpClient().newCall(save).execute()) {
            assertEquals(200, response.code());
        }
        // Built only after the equipment is saved, from the same sign-in intent that SignIn.main
        // would use.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        TextView device = main.findViewById(R.id.tv_device);
        Wait.until("device shown", () -> "您的法如设备号：FARO-7".equals(device.getText().toString()));
        // Tapping the device line opens the binding screen for a result.
        SignIn.tap(device);
        assertEquals(BindingFaroActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void moreMenuOpensIncomesOrdersFeedbackAndSignsOut() throws Exception {
        MainActivity main = SignIn.main();
        // Each more() call reopens the popup menu, since a tap on a row dismisses it.
        assertEquals(IncomesActivity.class.getName(), more(main, R.id.tv_income).getComponent().getClassName());
        assertEquals(AssignedOrdersActivity.class.getName(), more(main, R.id.tv_assigned_orders).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), more(main, R.id.tv_feedback).getComponent().getClassName());
        // Signing out returns to the sign-in screen and finishes main.
        assertEquals(LoginActivity.class.getName(), more(main, R.id.tv_logout).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackIsSentThroughTheChosenApp() throws Exception {
        MainActivity main = SignIn.main();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, more(main, R.id.tv_feedback)).setup().get();
        // The first tap with an empty field only shows a prompt and sends nothing.
        SignIn.tap(feedback.findViewById(R.id.btn_send_feedback));
        Wait.until("asked for text", () -> "请输入反馈内容".equals(SignIn.snackbar(feedback)));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("The list is slow");
        SignIn.tap(feedback.findViewById(R.id.btn_send_feedback));
        // The message goes out as an ACTION_SEND wrapped in a chooser, read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("The list is slow", send.getStringExtra(Intent.EXTRA_TEXT));
        // The subject starts with the app's name and version; the rest is not checked.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("PointCloud 意见反馈 1.0 (1) "));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void offersANewerVersionAndInstallsTheDownloadedApk() throws Exception {
        byte[] apk = "PK-apk-9.9.9".getBytes("UTF-8");
        // Version code 999999 is far above the app's own (1, as the feedback subject shows), so
        // the update dialog is offered.
        backend.main.publish(999999, "9.9.9", apk);
        Application app = RuntimeEnvironment.getApplication();
        // Allowing package installs and mounting external storage are set before the screen opens,
        // so the download and install path can run.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = SignIn.main();
        Wait.until("update offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SignIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        File file = new File(Environment.getExternalStorageDirectory(), "NordelinFactory/Apk/pointcloud.apk");
        Wait.until("installer opened", () -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file written under external storage must hold exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void settingsUpdateDownloadsTheRouteApkButInstallsNoForeignOne() throws Exception {
        byte[] apk = "PK-route".getBytes("UTF-8");
        // Version 0 offers no update on opening; the download here is started only by posting
        // DownApkEvent.
        backend.main.publish(0, "0", apk);
        MainActivity main = SignIn.main();
        EventBus.getDefault().post(new DownApkEvent());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Wait.until("download ended", () -> {
            // Notification 102 ends with flags exactly FLAG_AUTO_CANCEL, which marks the end of
            // the download.
            Notification shown = shadowOf(notifications).getNotification(102);
            return shown != null && shown.flags == Notification.FLAG_AUTO_CANCEL;
        });
        assertArrayEquals(apk, Files.readAllBytes(new File(GetFileImg.PROJECT_PATH + "apk/scan_route.apk").toPath()));
        Intent next;
        // Drains every started activity: none may be an install (ACTION_VIEW) of the downloaded
        // file.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertTrue(!Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    @Test
    public void startsAndBindsItsServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.main();
        List<String> started = new ArrayList<>();
        // Drains the started services in the order the screen started them.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertEquals(list(DownLoadFaroService.class.getName(), DownLoadCameraService.class.getName(),
                WinServerService.class.getName()), started.subList(0, 3)); // the bound ones follow
        // Five service connections are bound in total.
        assertEquals(5, shadowOf(app).getBoundServiceConnections().size());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The project names the list shows, top to bottom. */
    private static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_project_name);
            // Children without a project-name view, such as a footer, are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Flings the list from its top to its last row, as a finger does. */
    private static void scrollToEnd(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.smoothScrollToPosition(count(main) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Counts the adapter's items, not the laid-out children, so rows beyond the screen are
     * included.
     */
    private static int count(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * A mutable list for equals against the result of rows().
     */
    private static List<String> list(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }
}
