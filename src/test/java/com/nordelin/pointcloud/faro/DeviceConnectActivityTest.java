package com.nordelin.pointcloud.faro;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.DeviceConnectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stub.StubHost;
import stub.winserver.WinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The scanner computer's jobs screen: the finished jobs are listed, edited and deleted, and a
 * failed upload is started again, all on the computer's service.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectActivityTest {
    private StubHost host;
    private WinServer computer;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        computer = new WinServer(host);
        computer.add(job("uuid-1", "Scan001.fls", 0));
        computer.add(job("uuid-2", "Scan002.fls", 2));
    }

    @After
    public void tearDown() {
        host.close();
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
    private Fragment fragment(int tab) {
        if (activity == null) {
            activity = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
        }
        return activity.getSupportFragmentManager().getFragments().get(tab);
    }

    private RecyclerView list(int tab) {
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
