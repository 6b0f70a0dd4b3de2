/*
 * Drives IncomeRecordsActivity under Robolectric against a Backend served by a StubHost that is
 * started before each test and closed after it, so seeded records never carry over. Each test
 * seeds incomes through backend.incomes and opens the screen with incomeType and dateType extras.
 * It then waits for the list to fill from the server, acts through taps, touches and the time
 * picker, and checks the rows or the detail screen that a tapped row starts.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.dialog.timedialog.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import stub.StubHost;
import stub.backend.Backend;

/**
 * One income category's records for a day or month, as a row of 我的收益 opens them: paged, with
 * the time picker, and each record opening the detail screen of its type.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeRecordsActivityTest {
    /**
     * Formatted once when the class loads, in the same pattern as the tradeTime strings, so the
     * detail screen's time text can be compared with it exactly.
     */
    private static final String NOW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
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

    /**
     * setup() takes the activity through create, start and resume; these tests pass dateType 0 for
     * today's records and 2 for the current month's.
     */
    private static IncomeRecordsActivity open(int incomeType, int dateType) {
        Intent intent = new Intent().putExtra("dateType", dateType).putExtra("incomeType", incomeType);
        return Robolectric.buildActivity(IncomeRecordsActivity.class, intent).setup().get();
    }

    /**
     * Holds one type-specific field plus tradeTime; the key decides which text the row or detail
     * screen shows, such as goodsName, outTradeNo or worksName below.
     */
    private static Map<String, Object> record(String key, Object value, String tradeTime) {
        Map<String, Object> record = new HashMap<>();
        record.put(key, value);
        record.put("tradeTime", tradeTime);
        return record;
    }

    /** A finger pulling the list up past its end. */
    private static void pullUp(View layout) {
        // Every event shares downTime t, and event times rise as the finger moves up: y 280 is
        // sent at t+230, y -400 at t+400, and UP follows at t+500.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // Eighteen moves of 40 pixels each, from 280 to -400, carry the finger far past the
        // layout's top.
        for (int y = 280; y >= -400; y -= 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y / 4, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, -400, 0));
    }

    @Test
    public void pagesTodaysRecordsAndOpensOnesDetail() throws Exception {
        // Twenty records are more than one page, so a second request is needed to reach them all.
        for (int i = 0; i < 20; i++) {
            backend.incomes.addIncome(0, NOW, "1.50", record("goodsName", "works " + i, NOW));
        }
        IncomeRecordsActivity activity = open(0, 0);
        assertEquals("拍摄设计出售收入", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for the first page to arrive from the server, because asserting straight after
        // setup would race the request.
        Wait.until("first page", () -> list.getAdapter().getItemCount() == IncomeRecordsActivity.PAGE_SIZE);

        // The pull only asks for more when the list sits at its last row, so the test scrolls
        // there and lets the main looper lay it out first.
        list.scrollToPosition(IncomeRecordsActivity.PAGE_SIZE - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(activity.findViewById(R.id.refreshLayout));
        Wait.until("second page", () -> list.getAdapter().getItemCount() == 20);

        // The test expects the top row to be the last record added, works 19.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Tap.on(list.getChildAt(0));
        // Tap clicks synchronously, so the started intent is already recorded on the activity's
        // shadow.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        IncomeDetailActivity screen = Robolectric.buildActivity(IncomeDetailActivity.class, detail).setup().get();
        assertEquals("works 19", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(NOW, ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void timePickerShowsAnotherMonth() throws Exception {
        // One record is dated now and one in an earlier month, so the month view at first shows
        // only the current one.
        backend.incomes.addIncome(3, NOW, "2", record("outTradeNo", "this month", NOW));
        backend.incomes.addIncome(3, "2025-01-15 10:00:00", "3", record("outTradeNo", "January", "2025-01-15 10:00:00"));
        // Income type 3 with dateType 2, the month view.
        IncomeRecordsActivity activity = open(3, 2);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Wait.until("this month's record", () -> list.getAdapter().getItemCount() == 1);

        Tap.on(activity.findViewById(R.id.tv_time));
        // The picker is a PopupWindow rather than an activity, so it is found on the application's
        // shadow as the latest popup shown. The year wheel is set by offset from 2015, so item 10
        // selects the year of the second record, and month item 0 selects its month.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.wv_year)).setCurrentItem(2025 - 2015);
        ((WheelView) picker.getContentView().findViewById(R.id.wv_month)).setCurrentItem(0);
        // Confirming updates the label at once, while the rows for the chosen month wait on the
        // server.
        Tap.on(picker.getContentView().findViewById(R.id.tv_confirm));

        assertEquals("2025年1月", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // The order number text is checked as well, since a count of 1 would also match the old
        // month's list.
        Wait.until("January's record", () -> list.getChildCount() == 1
                && "January".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_order_num)).getText().toString()));
    }

    @Test
    public void adAndGoodsSaleRecordsOpenTheirOwnDetail() throws Exception {
        // Type 5 records carry worksName, and type 7 records carry title and order_id, each read
        // by a different detail screen.
        backend.incomes.addIncome(5, NOW, "4", record("worksName", "shop front", NOW));
        Map<String, Object> sale = new HashMap<>();
        sale.put("title", "tea set");
        // Stored as a number; the goods detail screen is expected to show it as the text "77".
        sale.put("order_id", 77);
        backend.incomes.addIncome(7, NOW, "5", sale);

        // Each screen is its own instance, so each started intent is read from that screen's
        // shadow.
        IncomeRecordsActivity ad = open(5, 0);
        RecyclerView adList = ad.findViewById(R.id.recyclerview);
        Wait.until("ad record", () -> adList.getChildCount() == 1);
        Tap.on(adList.getChildAt(0));
        IncomeDetailAdActivity adDetail = Robolectric.buildActivity(IncomeDetailAdActivity.class,
                shadowOf(ad).getNextStartedActivity()).setup().get();
        assertEquals("shop front", ((TextView) adDetail.findViewById(R.id.tv_name)).getText().toString());

        IncomeRecordsActivity goods = open(7, 0);
        RecyclerView goodsList = goods.findViewById(R.id.recyclerview);
        Wait.until("goods sale record", () -> goodsList.getChildCount() == 1);
        Tap.on(goodsList.getChildAt(0));
        IncomeDetailGoodsSaleActivity goodsDetail = Robolectric.buildActivity(IncomeDetailGoodsSaleActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        assertEquals("tea set", ((TextView) goodsDetail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("77", ((TextView) goodsDetail.findViewById(R.id.tv_order_no)).getText().toString());
    }
}
