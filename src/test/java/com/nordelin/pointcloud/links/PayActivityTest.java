/*
 * Robolectric test of PayActivity for project 8, whose one floor plan picture holds 31 standing
 * positions, against a StubHost backend with a balance of 100. The activity counts the sites and
 * shows the fee area. On pay it asks for a format, and the backend then receives unified order T1,
 * whose dialog offers balance payment. After the balance payment is refused, the activity keeps
 * polling while the order is unpaid. Once the backend marks T1 paid, the activity finishes with
 * RESULT_OK.
 */
package com.nordelin.pointcloud.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.ui.activity.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.StubHost;
import stub.backend.Backend;

/**
 * Paying for a project of more than 30 sites: balance (too small for the sites' price), a unified
 * order shown as a QR code, its state polled (unpaid until the billing service is paid) and the project's pay state updated.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        LinkPayTestData.signIn();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void paysByOrderOnceTheOrderIsPaid() throws Exception {
        backend.linkPay.setBalance(LinkPayTestData.USER_ID, new BigDecimal(100));
        FloorPlanPicture picture = new FloorPlanPicture();
        picture.setFloorPlanPictureId(80L);
        picture.setProjectId(8L);
        DbService.getInstance().saveFloorPlanPicture(picture);
        List<StandingEntity> standings = new ArrayList<>();
        // 31 standing positions on picture 80, one more than 30, each with its own UUID and create
        // time.
        for (int i = 0; i < 31; i++) {
            StandingEntity standing = new StandingEntity();
            standing.setFloorPlanPictureId(80L);
            standing.setStandingPositionUUID("s" + i);
            standing.setStandingPositionCreateTime((long) i);
            standings.add(standing);
        }
        new StandingsDao().insertStands(standings);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("projectId", 8L);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("31站", ((TextView) activity.findViewById(R.id.tv_sites_num)).getText().toString());
        // Advances the main looper one second, after which the fee area must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_calculate_fee).getVisibility());

        Taps.click(activity.findViewById(R.id.btn_pay));
        RecyclerView formats = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        Taps.clickRow(formats, 4); // E57
        Wait.until("the unified order", () -> backend.linkPay.orders().size() == 1);
        // The order is read back under T1, the key the backend's first order has here.
        Map<String, Object> order = backend.linkPay.orders().get("T1");
        // 500 per site for 31 sites is 15500, which the dialog shows as 155.0.
        assertEquals(500.0 * 31, ((Number) order.get("total_fee")).doubleValue(), 0);

        Wait.until("the QR code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_money_needed_pay) != null);
        View payment = ShadowDialog.getLatestDialog().findViewById(R.id.tv_money_needed_pay).getRootView();
        assertEquals("155.0", ((TextView) payment.findViewById(R.id.tv_money_needed_pay)).getText().toString());
        Wait.until("the balance", () -> "100".equals(((TextView) payment.findViewById(R.id.tv_balance)).getText().toString()));

        // The balance pays 31 sites at 5 each, more than the 100 it holds: refused.
        Taps.click(payment.findViewById(R.id.tv_pay_by_balance));
        Wait.until("the refusal", () -> {
            View text = activity.findViewById(android.support.design.R.id.snackbar_text);
            return text != null && "余额不足".equals(((TextView) text).getText().toString());
        });
        // The refused payment leaves the balance at 100.
        assertEquals(new BigDecimal(100), backend.linkPay.balance(LinkPayTestData.USER_ID));

        // The billing service answers unpaid: the screen keeps polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Two 4-second advances give the poll time to run while the order is unpaid; the activity
        // stays open and the project stays not_pay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(activity.isFinishing());
        assertEquals("not_pay", backend.linkPay.payState(8));

        backend.linkPay.pay("T1");
        // Each check advances the main looper one second, so the next poll runs and can see the
        // paid order.
        Wait.until("the paid order", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After payment, the project's pay state moves to not_download.
        Wait.until("the project's pay state", () -> "not_download".equals(backend.linkPay.payState(8)));
    }
}
