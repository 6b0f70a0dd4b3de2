/*
 * Exercises registration and password reset through their Robolectric screens, with a fresh
 * StubHost and Backend for each test. Each flow types a phone number, taps for a code, and waits
 * until backend.accounts records the code sent to that phone and the screen shows its answer
 * snackbar. It then types that code and submits, and the screen finishing is the sign of success.
 * signIn posts straight to the backend's login endpoint with its own OkHttp client, to prove which
 * password the backend now accepts.
 */
package com.nordelin.pointcloud.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.RegisterAccountActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.StubHost;
import stub.backend.Backend;

/**
 * Registering and resetting the password through their screens, against the backend stand-in: a
 * code is asked for, the one sent by SMS is typed in, and the account then signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private StubHost host;
    /**
     * Holds the accounts store whose sent codes and registered accounts the tests read back.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void registerWithTheSentCodeThenSignIn() throws Exception {
        RegisterAccountActivity activity = register("13800000001", "secret1");
        // The screen finishes only after a successful registration, so isFinishing is the success
        // signal, and RESULT_OK confirms it.
        Wait.until("registered", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        // The full name typed by register reached the backend's account record.
        assertEquals("Wang", backend.accounts.account("13800000001").fullName);
        assertTrue(signIn("13800000001", "secret1"));
    }

    @Test
    public void wrongCodeShowsTheServersRefusal() throws Exception {
        ActivityController<RegisterAccountActivity> controller = Robolectric.buildActivity(RegisterAccountActivity.class).setup();
        RegisterAccountActivity activity = controller.get();
        // The imported R belongs to the design library and is used for the snackbar id, so the
        // app's own view ids are written out in full.
        type(activity, com.nordelin.pointcloud.R.id.et_phone, "13800000002");
        activity.findViewById(com.nordelin.pointcloud.R.id.btn_get_code).performClick();
        // The first wait makes sure a code exists to read; the second makes sure the answer
        // snackbar has appeared, so the later refusal check cannot match an earlier message.
        Wait.until("code sent", () -> backend.accounts.sentCode("13800000002") != null);
        Wait.until("code answer", () -> "验证码已发送".equals(snackbar(activity)));
        // Picks a six-digit code that always differs from the one sent: if 000000 was sent, 000001
        // is used, otherwise 000000.
        String wrong = backend.accounts.sentCode("13800000002").equals("000000") ? "000001" : "000000";
        type(activity, com.nordelin.pointcloud.R.id.et_verify_code, wrong);
        type(activity, com.nordelin.pointcloud.R.id.et_password, "pw");
        activity.findViewById(com.nordelin.pointcloud.R.id.btn_register).performClick();
        Wait.until("refusal shown", () -> "验证码错误或已过期".equals(snackbar(activity)));
        // The refused registration stored no account for the phone.
        assertEquals(null, backend.accounts.account("13800000002"));
    }

    @Test
    public void resetPasswordWithTheSentCode() throws Exception {
        // The account is registered with the password old, so the final check can show that this
        // password no longer works.
        Wait.until("registered", register("13800000003", "old")::isFinishing);
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(activity, com.nordelin.pointcloud.R.id.et_phone, "13800000003");
        activity.findViewById(com.nordelin.pointcloud.R.id.btn_get_code).performClick();
        Wait.until("code sent", () -> backend.accounts.sentCode("13800000003") != null);
        Wait.until("code answer", () -> "验证码已发送".equals(snackbar(activity)));
        type(activity, com.nordelin.pointcloud.R.id.et_verify_code, backend.accounts.sentCode("13800000003"));
        type(activity, com.nordelin.pointcloud.R.id.et_password, "new");
        activity.findViewById(com.nordelin.pointcloud.R.id.btn_reset).performClick();
        Wait.until("reset", activity::isFinishing);
        assertTrue(signIn("13800000003", "new"));
        // The old password is refused after the reset, so the password was replaced and not added
        // alongside.
        assertTrue(!signIn("13800000003", "old"));
    }

    /** Fills the registration screen, asks for a code, types the one sent, and registers. */
    private RegisterAccountActivity register(String phone, String password) throws Exception {
        RegisterAccountActivity activity = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
        type(activity, com.nordelin.pointcloud.R.id.et_phone, phone);
        activity.findViewById(com.nordelin.pointcloud.R.id.btn_get_code).performClick();
        // The code is read from backend.accounts, which records what was sent for each phone,
        // because the screen never shows it.
        Wait.until("code sent", () -> backend.accounts.sentCode(phone) != null);
        Wait.until("code answer", () -> "验证码已发送".equals(snackbar(activity)));
        type(activity, com.nordelin.pointcloud.R.id.et_verify_code, backend.accounts.sentCode(phone));
        type(activity, com.nordelin.pointcloud.R.id.et_password, password);
        type(activity, com.nordelin.pointcloud.R.id.et_full_name, "Wang");
        activity.findViewById(com.nordelin.pointcloud.R.id.btn_register).performClick();
        // Returns without waiting, so each caller chooses which outcome to wait for.
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String snackbar(Activity activity) {
        // The snackbar's text view is looked up under the window's decor view; null means no
        // snackbar is showing yet.
        View text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Signs in the way the sign-in screen's API does. */
    private static boolean signIn(String phone, String password) throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + StubHost.port() + Backend.NORDELIN + "c/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).build())
                .build();
        // A new OkHttpClient is used, so the check bypasses the app's own networking.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertNotNull(response.body());
            // A body containing "code":0 counts as signed in; any other answer, including a
            // refusal, gives false.
            return response.body().string().contains("\"code\":0");
        }
    }
}
