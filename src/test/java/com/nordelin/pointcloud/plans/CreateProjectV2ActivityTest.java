/*
 * Starts a local stub host serving a stub backend and object storage, and registers one worker as
 * user 1 in company 7. The same user is stored in the user settings and in the user list before
 * each test. The test drives CreateProjectV2Activity only through its views: it enters a name,
 * taps create, opens the guide, and confirms. It then checks the project the backend holds, the
 * help page intent, the result code, the plan screen intent, and the key the plan picture was
 * stored under. tearDown closes the host.
 */
package com.nordelin.pointcloud.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.UserListDao;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.mvp.ui.activity.CreateProjectV2Activity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.mvp.ui.activity.WebViewActivity;
import com.nordelin.pointcloud.utils.SpfManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import stub.StubHost;
import stub.backend.Backend;
import stub.oss.OssStorage;

/**
 * Creating a project on the second creation screen: the name makes the project on the backend, the
 * guide opens its web page, then confirming with the blank plan stores the plan picture in object
 * storage, records it on the backend and opens the plan screen on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateProjectV2ActivityTest {
    /**
     * Each test starts its own host; the backend and storage both run on it.
     */
    private StubHost host;
    private Backend backend;
    private OssStorage storage;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        storage = new OssStorage(host, backend);
        // Company 7 and user 1 here match the ids in the Constant and User set below.
        backend.projects.addWorker(7, "Acme", 1, "Li", "13800000001");
        Constant constant = new Constant();
        constant.userId = 1;
        constant.userName = "Li";
        constant.companyId = 7;
        constant.companyName = "Acme";
        SpfManager.saveObject(SpfManager.serialize(constant), MyAppclication.getInstance(), "USER");
        User li = new User();
        li.userId = 1;
        li.name = "Li";
        li.companyId = 7;
        li.companyName = "Acme";
        // The user list holds only this one user.
        new UserListDao().initUsers(Collections.singletonList(li));
    }

    @After
    public void tearDown() {
        // Closes the host started in setUp, so the next test starts a new one.
        host.close();
    }

    @Test
    public void createsProjectAndItsBlankPlan() throws Exception {
        // An empty intent gives the screen no extras, so it starts on a new project.
        CreateProjectV2Activity activity = Robolectric.buildActivity(CreateProjectV2Activity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.et_project_name)).setText("Hall");
        activity.findViewById(R.id.iv_create).performClick();
        // tv_confirm becoming visible is the sign that the create call has returned.
        Wait.until("project created", () -> activity.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE);
        // Only one project is ever created, so it is at index 0.
        JsonObject project = backend.projects.projects().get(0);
        assertEquals("Hall", project.get("projectName").getAsString());

        // Moves the main looper's clock two seconds ahead and runs what falls due, so the next tap
        // comes two seconds after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a pause between two taps
        activity.findViewById(R.id.iv_tips_scanner).performClick();
        // The guide opens in WebViewActivity, reached through its url extra.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("/doc/scanner-guide"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.tv_confirm).performClick();
        // Finishing happens only after the plan picture has been uploaded and recorded.
        Wait.until("plan uploaded", activity::isFinishing);
        // The screen returns 30.
        assertEquals(30, shadowOf(activity).getResultCode());
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteNewActivity.class.getName(), site.getComponent().getClassName());
        // The plan screen gets the id the backend assigned; the default of -1 would fail the
        // check.
        assertEquals(project.get("projectId").getAsLong(), site.getLongExtra("projectId", -1));
        String key = site.getStringExtra("downloadName");
        // The key is the project name, a slash, and a name ending in "_blank.png"; the key itself
        // is the failure message.
        assertTrue(key, key.startsWith("Hall/") && key.endsWith("_blank.png"));
        // The same key must already be in object storage when the plan screen opens.
        assertTrue(storage.keys().contains(key));
    }
}
