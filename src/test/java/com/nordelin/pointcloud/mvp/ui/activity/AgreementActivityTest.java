/*
 * Tests the agreement flow from the agreement screen to the join screen, which loads retained
 * parameters from the Backend, takes a drawn signature and saves it. The join screen is built from
 * the intent the agreement screen started, as the app would open it. Each test gets a fresh
 * StubHost, closed afterwards.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stub.StubHost;
import stub.backend.Backend;

/**
 * 加盟协议: from the agreement's text on to signing it; the join loads the retained parameters,
 * saves the signature to the server and then shows the signed agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void signsAndSavesTheJoin() throws Exception {
        // Two retained parameters, so the join screen must load exactly two.
        backend.incomes.addRetainedParam(Collections.singletonMap("reason", "time"));
        backend.incomes.addRetainedParam(Collections.singletonMap("reason", "place"));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, new Intent()).setup().get();
        Tap.on(agreement.findViewById(R.id.tv_join));
        Intent joinIntent = shadowOf(agreement).getNextStartedActivity();

        JoinAgreementActivity join = Robolectric.buildActivity(JoinAgreementActivity.class, joinIntent).setup().get();
        // Reads the screen's retained-parameter field directly, which stays null until the load
        // returns.
        Wait.until("retained parameters", () -> join.mRetainedParams != null);
        assertEquals(2, join.mRetainedParams.size());
        Wait.until("unsigned agreement", () -> join.findViewById(R.id.ll_sign).getVisibility() == View.VISIBLE);

        View pad = join.findViewById(R.id.signature_pad);
        // One stroke: down, two moves and up at increasing times, so the pad holds a signature
        // before save is tapped.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 140, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 140, 40, 0));
        Tap.on(join.findViewById(R.id.tv_save));

        Wait.until("signed agreement", () -> join.findViewById(R.id.ll_signed).getVisibility() == View.VISIBLE);
        // After saving, the signing area is gone and only the signed view remains.
        assertEquals(View.GONE, join.findViewById(R.id.ll_sign).getVisibility());
        TextView signTime = join.findViewById(R.id.tv_sign_time);
        // Only the length of the sign time text is checked, 19 characters, so the exact time does
        // not matter.
        assertEquals(19, signTime.getText().length());
    }
}
