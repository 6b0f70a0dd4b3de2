/*
 * Seeds a bound WeChat account on the backend and opens 提现账户, then checks the nickname and avatar
 * the server returns. It then taps the account row and checks that the tap starts no activity
 * inside the app.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import stub.StubHost;
import stub.backend.Backend;

/**
 * 提现账户, opened from 我的收益: shows the WeChat account bound in the mini program; binding
 * another opens the mini program, which WeChat (not installed here) would handle.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalAccountActivityTest {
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
    public void showsTheBoundWechatAccount() throws Exception {
        // The avatar URL points at the StubHost's own port, so the image request goes to the local
        // server.
        backend.incomes.bindWechat("Lin", "http://127.0.0.1:" + StubHost.port() + "/avatar.png");
        WithdrawalAccountActivity activity = Robolectric.buildActivity(WithdrawalAccountActivity.class, new Intent()).setup().get();

        TextView name = activity.findViewById(R.id.tv_wechat_name);
        Wait.until("WeChat nickname", () -> "Lin".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_wechat_avatar).getVisibility());

        Tap.on(activity.findViewById(R.id.ll_wechat));
        // Null shows that the tap recorded no started activity on the shadow.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
