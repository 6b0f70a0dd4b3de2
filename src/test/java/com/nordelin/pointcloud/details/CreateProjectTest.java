package com.nordelin.pointcloud.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.UserListDao;
import com.nordelin.pointcloud.greendao.WorkerDao;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.mvp.ui.activity.CreateProjectActivity;
import com.nordelin.pointcloud.utils.SpfManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stub.StubHost;
import stub.backend.Backend;

/**
 * Creating a project with its members and their colours, and editing it, through the project
 * screen against the backend stand-in; the signed-in user is the one sign-in stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CreateProjectTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void start() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        backend.projects.addWorker(7, "Acme", 1, "Li", "13800000001");
        backend.projects.addWorker(7, "Acme", 2, "Wang", "13800000002");
        Constant constant = new Constant();
        constant.userId = 1;
        constant.userName = "Li";
        constant.companyId = 7;
        constant.companyName = "Acme";
        SpfManager.saveObject(SpfManager.serialize(constant), MyAppclication.getInstance(), "USER");
        new UserListDao().initUsers(Arrays.asList(user(1, "Li"), user(2, "Wang")));
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void createsProjectWithItsMembers() throws Exception {
        CreateProjectActivity activity = open(bundle("create"));
        ((EditText) activity.findViewById(R.id.et_project_name)).setText("Hall\nA");
        activity.findViewById(R.id.ok_button).performClick();
        Wait.until("created", activity::isFinishing);
        assertEquals(30, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        JsonObject project = backend.projects.projects().get(0);
        assertEquals("HallA", project.get("projectName").getAsString());
        assertEquals("Acme", project.get("companyName").getAsString());
        JsonObject creator = project.getAsJsonArray("workers").get(0).getAsJsonObject();
        assertEquals("Li", creator.get("name").getAsString());
        assertEquals(1, creator.get("userId").getAsLong());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        CreateProjectActivity activity = open(bundle("create"));
        activity.findViewById(R.id.ok_button).performClick();
        Wait.until("refusal", () -> "项目名称不能为空".equals(snackbar(activity)));
        assertTrue(backend.projects.projects().isEmpty());
    }

    @Test
    public void editRecoloursMemberAndRenames() throws Exception {
        CreateProjectActivity create = open(bundle("create"));
        ((EditText) create.findViewById(R.id.et_project_name)).setText("Hall");
        create.findViewById(R.id.ok_button).performClick();
        Wait.until("created", create::isFinishing);
        long id = backend.projects.projects().get(0).get("projectId").getAsLong();
        ProjectWorker worker = new ProjectWorker();
        worker.setUserId(1);
        worker.setName("Li");
        worker.setProjectId(id);
        worker.setColor(0xFFFF0000);
        new WorkerDao().saveWorker(worker);

        Bundle edit = bundle("edit");
        edit.putString("projectName", "Hall");
        edit.putString("companyName", "Acme");
        edit.putLong("projectId", id);
        edit.putLong("createUserId", 1);
        edit.putString("createUserName", "Li");
        CreateProjectActivity activity = open(edit);
        RecyclerView members = activity.findViewById(R.id.member_recycler);
        Wait.until("members", () -> frame() && members.getChildCount() == 1);
        members.getChildAt(0).findViewById(R.id.layout).performClick();
        RecyclerView colors = activity.findViewById(R.id.loop_recycler);
        Wait.until("colours shown", () -> frame() && colors.getVisibility() == View.VISIBLE && colors.getChildCount() > 0);
        int picked = ((android.graphics.drawable.ColorDrawable) colors.getChildAt(0).getBackground()).getColor();
        colors.getChildAt(0).performClick();
        Wait.until("colour saved", () -> backend.projects.project(id).getAsJsonArray("workers").get(0)
                .getAsJsonObject().get("color").getAsInt() == picked);
        ((EditText) activity.findViewById(R.id.et_project_name)).setText("Hall B");
        activity.findViewById(R.id.ok_button).performClick();
        Wait.until("saved", activity::isFinishing);
        assertEquals("Hall B", backend.projects.project(id).get("projectName").getAsString());
    }

    private static CreateProjectActivity open(Bundle bundle) {
        return Robolectric.buildActivity(CreateProjectActivity.class,
                new Intent(MyAppclication.getInstance(), CreateProjectActivity.class).putExtra("bundle", bundle)).setup().get();
    }

    /** Lets a frame pass, so that lists lay out their rows. */
    private static boolean frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return true;
    }

    private static Bundle bundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }

    private static User user(long id, String name) {
        User user = new User();
        user.setUserId(id);
        user.setName(name);
        user.setCompanyId(7);
        user.setCompanyName("Acme");
        return user;
    }

    private static String snackbar(android.app.Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
