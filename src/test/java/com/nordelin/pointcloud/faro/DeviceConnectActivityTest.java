package com.nordelin.pointcloud.faro;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.main.SignIn;
import com.nordelin.pointcloud.mvp.ui.activity.DeviceConnectActivity;
import com.nordelin.pointcloud.service.WinServerService;
import com.nordelin.pointcloud.utils.WiFiUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stub.StubHost;
import stub.backend.Backend;
import stub.winserver.WinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner computer's jobs screen, opened from the notification of WinServerService, which the
 * main screen starts after the sign-in: the finished jobs are listed, edited and deleted, and a
 * failed upload is started again, all on the computer's service; its menu has the computer join a
 * network the phone finds, shut down or restart.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {
    private StubHost host;
    private Backend backend;
    private WinServer computer;
    private ServiceController<WinServerService> service;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        computer = new WinServer(host);
        computer.add(job("uuid-1", "Scan001.fls", 0));
        computer.add(job("uuid-2", "Scan002.fls", 2));
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        host.close();
    }

    @Test
    public void computerJoinsTheNetworkPickedFromTheScan() throws Exception {
        // WiFiUtil keeps the WifiManager of the application it first met: this test's one is set.
        Field wifiUtil = WiFiUtil.class.getDeclaredField("sInstance");
        wifiUtil.setAccessible(true);
        wifiUtil.set(null, null);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("office", "00:11:22:33:44:01", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("site-5g", "00:11:22:33:44:02", "[WPA2-PSK]", -40, 5180)));
        shadowOf(open()).clickMenuItem(R.id.server_wifi);
        Wait.until("the networks offered", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null);
        MaterialDialog networks = (MaterialDialog) ShadowDialog.getLatestDialog();
        Rows.named(networks.getRecyclerView(), com.afollestad.materialdialogs.R.id.md_title, "site-5g").performClick();

        MaterialDialog password = (MaterialDialog) ShadowDialog.getLatestDialog();
        password.getInputEditText().setText("key-5");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        Wait.until("the computer joined", () -> "site-5g".equals(computer.network()));
        assertEquals("key-5", computer.networkPassword());
    }

    @Test
    public void computerShutsDownOnceConfirmed() throws Exception {
        shadowOf(open()).clickMenuItem(R.id.shutdown_machine);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Wait.until("the computer off", () -> "shutdown".equals(computer.power()));
        Wait.until("its answer shown", () -> "正在关机".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void computerRestartsOnceConfirmed() throws Exception {
        shadowOf(open()).clickMenuItem(R.id.reboot_machine);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Wait.until("the computer restarting", () -> "restarting".equals(computer.power()));
    }

    @Test
    public void deletedJobLeavesTheHistory() throws Exception {
        RecyclerView history = list(1);
        Wait.until("the history", () -> history.getAdapter().getItemCount() == 2);

        Rows.at(history, 0).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Wait.until("the deletion", () -> computer.job("uuid-1") == null);

        ((SwipeRefreshLayout.OnRefreshListener) fragment(1)).onRefresh();
        Wait.until("the history without it", () -> history.getAdapter().getItemCount() == 1);
        assertEquals("Scan002.fls", ((TextView) Rows.at(history, 0).findViewById(R.id.tv_original_name)).getText().toString());
    }

    @Test
    public void editedJobIsSavedOnTheComputer() throws Exception {
        RecyclerView history = list(1);
        Wait.until("the history", () -> history.getAdapter().getItemCount() == 2);

        Rows.at(history, 0).findViewById(R.id.btn_operate).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.getCustomView().findViewById(R.id.cb_upload_error)).setChecked(true);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Wait.until("the edit", () -> computer.job("uuid-1").get("errorCode") instanceof Number
                && ((Number) computer.job("uuid-1").get("errorCode")).intValue() == 2);
    }

    @Test
    public void failedUploadIsRetried() throws Exception {
        RecyclerView failed = list(2);
        Wait.until("the failed job", () -> failed.getAdapter().getItemCount() == 1);

        Rows.at(failed, 0).findViewById(R.id.btn_reoperate).performClick();
        Wait.until("the retry", () -> failed.getAdapter().getItemCount() == 0);
        assertEquals(0, ((Number) computer.job("uuid-2").get("commonErrorCode")).intValue());

        RecyclerView running = list(0);
        ((SwipeRefreshLayout.OnRefreshListener) fragment(0)).onRefresh();
        Wait.until("the job running again", () -> running.getAdapter().getItemCount() == 1);
        assertNull(computer.job("uuid-2").get("commonErrorMsg"));
    }

    private DeviceConnectActivity activity;

    /** The tab's fragment: 0 running, 1 finished, 2 failed. */
    private Fragment fragment(int tab) throws Exception {
        if (activity == null) {
            activity = open();
        }
        return activity.getSupportFragmentManager().getFragments().get(tab);
    }

    /**
     * Signed in from the launcher, the main screen starts WinServerService; a tap on its
     * notification opens the screen.
     */
    private DeviceConnectActivity open() throws Exception {
        SignIn.account(backend);
        SignIn.main();
        service = SignIn.started(WinServerService.class);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
            if (DeviceConnectActivity.class.getName().equals(tapped.getComponent().getClassName())) {
                return Robolectric.buildActivity(DeviceConnectActivity.class, tapped).setup().get();
            }
        }
        throw new AssertionError("no notification opens the jobs screen");
    }

    private RecyclerView list(int tab) throws Exception {
        return fragment(tab).getView().findViewById(R.id.recyclerView);
    }

    private static Map<String, Object> job(String uuid, String fileName, int commonErrorCode) {
        Map<String, Object> job = new HashMap<>();
        job.put("standingPositionUUID", uuid);
        job.put("originalFileName", fileName);
        job.put("commonErrorCode", commonErrorCode);
        if (commonErrorCode != 0) {
            job.put("commonErrorMsg", "上传至OSS失败");
        }
        return job;
    }
}
