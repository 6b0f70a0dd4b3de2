/*
 * Holds the user's way into the app for these tests: seeding the account and projects on the
 * Backend, launching whatever activity the launcher resolves, signing in and opening MainActivity
 * from the intent the sign-in starts. account must run before any sign-in, and project may run
 * before or after the screen opens because the screen reads the server. tap and snackbar are the
 * shared ways to act on a view and read its feedback, and started turns a service the screen
 * started into a running ServiceController.
 */
package com.nordelin.pointcloud.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.LoginActivity;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.utils.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.StubHost;
import stub.backend.Backend;

/**
 * The way a user meets the app: the launcher's screen, signing in, and the main screen it opens.
 */
public final class SignIn {
    /**
     * The credentials the account is created with and typed at sign-in.
     */
    public static final String PHONE = "13900000001", PASSWORD = "pw-1";
    static final String COMPANY = "Nordelin Scan";
    /**
     * USER_ID is the signed-in user's worker id and OTHER_ID the colleague's; projects choose
     * their creator from these two.
     */
    public static final long USER_ID = 501, OTHER_ID = 502;

    private SignIn() {
    }

    /** An account for the user, allowed the menus with these ids, who works in COMPANY beside another worker. */
    public static void account(Backend backend, Integer... menus) {
        backend.accounts.add(PHONE, PASSWORD, "Li", menus);
        // Both workers sit in company 7, the same id that project() gives each project's worker.
        backend.projects.addWorker(7, COMPANY, USER_ID, "Li", PHONE);
        backend.projects.addWorker(7, COMPANY, OTHER_ID, "Zhao", "13900000002");
    }

    /** Starts the activity the launcher names. */
    static LoginActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Fails here if the manifest ever names another activity as the launcher.
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    /** Types phone and password and taps the sign-in button. */
    static void type(LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(com.nordelin.pointcloud.R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(com.nordelin.pointcloud.R.id.et_password)).setText(password);
        tap(login.findViewById(com.nordelin.pointcloud.R.id.btn_login));
    }

    /** Signs in from the launcher and returns the intent that opens the main screen. */
    public static Intent toMain() throws Exception {
        LoginActivity login = launch();
        type(login, PHONE, PASSWORD);
        // The sign-in screen finishes once it accepts the account; only then is the main screen
        // intent available.
        Wait.until("signed in", login::isFinishing);
        // MainActivity is built from exactly this intent, so whatever the sign-in puts on it
        // reaches the main screen.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Signs in from the launcher and opens the main screen the way the sign-in starts it. */
    public static MainActivity main() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, toMain()).setup().get();
    }

    /** Opens the main screen's more-menu, taps a row and returns the screen it starts. */
    public static Intent more(MainActivity main, int row) throws Exception {
        tap(main.findViewById(com.nordelin.pointcloud.R.id.iv_more));
        // The menu rows live in the latest popup the application recorded, not in main's own
        // views.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * A service the main screen started, created from the intent it started it with, as the system
     * does; the test destroys it.
     */
    public static <T extends Service> ServiceController<T> started(Class<T> type) {
        Intent started;
        // Every service started before the match is consumed and lost to later callers.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (type.getName().equals(started.getComponent().getClassName())) {
                // Created and then started with flags 0 and start id 1.
                return Robolectric.buildService(type, started).create().startCommand(0, 1);
            }
        }
        // Reached when the queue empties without a service of that class.
        throw new AssertionError(type.getName() + " was not started");
    }

    /** Creates a project on the scan server, as the create screen (CreateProjectActivity) sends it. */
    public static void project(String name, long creatorId, String creatorName, long createTime) throws Exception {
        // The creator is also the project's only worker, in company 7 under COMPANY.
        String body = "{\"projectName\":\"" + name + "\",\"companyName\":\"" + COMPANY
                + "\",\"createUserId\":" + creatorId + ",\"createUserName\":\"" + creatorName
                + "\",\"createTime\":" + createTime + ",\"scanLocation\":\"Hangzhou\",\"workers\":[{\"userId\":"
                + creatorId + ",\"name\":\"" + creatorName + "\",\"companyId\":7,\"companyName\":\"" + COMPANY + "\"}]}";
        // Sent to the scan server without a token header.
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + StubHost.port() + Backend.SCAN + "project/createProject")
                .post(RequestBody.create(MediaType.parse("application/json"), body))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /**
     * A tap as a finger gives it: past the app's click debounce (Util.isInvalidClick, whose static
     * last-click time outlives the test clock) and ButterKnife's, which the looper re-enables.
     */
    public static void tap(View view) throws Exception {
        Field lastClickTime = Util.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        // Zeroing the static last-click time means the app's check sees the last click as long
        // past.
        lastClickTime.setLong(null, 0);
        // One idle second passes ButterKnife's debounce, which the looper re-enables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs the work the click posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown on activity, null when none shows. */
    static String snackbar(Activity activity) {
        // The id comes from the support design library's R, imported here in place of the app's
        // own.
        View text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
