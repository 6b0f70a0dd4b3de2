/*
 * Signs in through SignIn, seeds two incomes dated today and one dated a month earlier, then opens
 * 我的收益 the way the main screen's menu starts it. The test checks the cumulative and last-month
 * figures, the today tab's per-type sums and which rows are visible. It then checks that tapping a
 * row starts the records screen with that row's income type and today's dateType.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.main.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import stub.StubHost;
import stub.backend.Backend;

/**
 * 我的收益 from the main screen's menu, signed in from the launcher: cumulative figures and the today
 * tab's statistics come from the incomes on the backend, the rows shown are those the account's
 * menus allow; a row opens that category's records for the tab's period.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomesActivityTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        // Signs the account in on the backend before each test; the test relies on it showing the
        // project row and hiding the goods-sale row.
        SignIn.account(backend, 127, 126);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void showsCumulativeAndTodayIncomesAndOpensRecords() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar now = Calendar.getInstance();
        String today = format.format(now.getTime());
        // The calendar is moved back a month only after today has been formatted, so the two
        // strings differ by one month.
        now.add(Calendar.MONTH, -1);
        backend.incomes.addIncome(0, today, "12.50", Collections.emptyMap());
        backend.incomes.addIncome(4, today, "7.25", Collections.emptyMap());
        // Cumulative 12.50 + 7.25 + 100 = 119.75; last month holds only the 100, shown as 100.00.
        backend.incomes.addIncome(0, format.format(now.getTime()), "100", Collections.emptyMap());

        // Uses the intent the more menu starts, not an empty one, so the screen gets what a real
        // launch would pass it.
        Intent incomes = SignIn.more(SignIn.main(), R.id.tv_income);
        IncomesActivity activity = Robolectric.buildActivity(IncomesActivity.class, incomes).setup().get();

        TextView accumulated = activity.findViewById(R.id.tv_accumulated_income);
        Wait.until("cumulative income", () -> "119.75".equals(accumulated.getText().toString()));
        assertEquals("100.00", ((TextView) activity.findViewById(R.id.tv_last_month_income)).getText().toString());

        // The first tab, the first in the pager, is today's.
        View pager = activity.findViewById(R.id.view_pager);
        TextView project = pager.findViewById(R.id.tv_income_project);
        // tv_income_project holds type 0's sum for today (12.50), and tv_income_receipt holds type
        // 4's (7.25); the older 100 is left out.
        Wait.until("today's statistics", () -> "12.50".equals(project.getText().toString()));
        assertEquals("7.25", ((TextView) pager.findViewById(R.id.tv_income_receipt)).getText().toString());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.ll_income_project).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.ll_income_goods_sale).getVisibility());

        // The receipt row should start the records screen for incomeType 4, with dateType 0 for
        // the today tab.
        Tap.on(pager.findViewById(R.id.ll_income_receipt));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeRecordsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("incomeType", -1));
        assertEquals(0, next.getIntExtra("dateType", -1));
    }
}
