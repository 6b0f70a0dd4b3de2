/*
 * Tests the launcher's sign-in screen against a local StubHost whose Backend holds one account.
 * Every test gets a fresh host and account from start, and stop closes the host so the next test's
 * StubHost.start begins empty. The two tests cover a successful sign-in and a refused one.
 */
package com.nordelin.pointcloud.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubHost;
import stub.backend.Backend;

/**
 * The launcher's sign-in screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void start() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        // Registers the PHONE/PASSWORD account and its company's two workers, which every sign-in
        // in these tests relies on.
        SignIn.account(backend);
    }

    @After
    public void stop() {
        host.close();
    }

    @Test
    public void signInOpensTheMainScreenAndIsFilledInNextTime() throws Exception {
        SignIn.toMain();
        // A second launch after a full sign-in; the fields must come back filled with the
        // credentials just used.
        LoginActivity again = SignIn.launch();
        assertEquals(SignIn.PHONE, ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(SignIn.PASSWORD, ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = SignIn.launch();
        SignIn.type(login, SignIn.PHONE, "wrong");
        // The snackbar must carry the server's refusal text, and the screen stays open with
        // nothing started.
        Wait.until("refusal shown", () -> "手机号或密码错误".equals(SignIn.snackbar(login)));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
