package com.nordelin.pointcloud.faro;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.mvp.ui.activity.BindingFaroActivity;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import stub.StubHost;
import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The equipment screen saves the name and MAC typed in to the account, and shows them again when
 * opened later.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingFaroActivityTest {
    private StubHost host;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        new Backend(host);
        // The double-tap guard keeps the last click's time across tests, while each test's clock
        // starts again: forget a click of an earlier test.
        Field lastClick = Util.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void savedEquipmentIsReadBack() throws Exception {
        ActivityController<BindingFaroActivity> controller = Robolectric.buildActivity(BindingFaroActivity.class).setup();
        BindingFaroActivity activity = controller.get();
        EditText name = activity.findViewById(R.id.et_name);
        EditText mac = activity.findViewById(R.id.et_mac);
        name.setText("Focus S70");
        mac.setText("00:11:22:33:44:55");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.tv_save).performClick();
        Wait.until("the save", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("00:11:22:33:44:55", DeviceUtils.getInstance().getFaroMac());
        controller.destroy();

        BindingFaroActivity again = Robolectric.buildActivity(BindingFaroActivity.class).setup().get();
        EditText shownName = again.findViewById(R.id.et_name);
        Wait.until("the saved equipment", () -> "Focus S70".equals(shownName.getText().toString()));
        assertEquals("00:11:22:33:44:55", ((EditText) again.findViewById(R.id.et_mac)).getText().toString());
    }
}
