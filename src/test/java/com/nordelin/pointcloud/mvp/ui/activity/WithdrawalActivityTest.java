/*
 * Every test begins with an account signed in and two incomes dated now: 30.00 of type 0 and 20.50
 * of type 4, so 50.50 is withdrawable. The helpers follow a user's path: open goes through 我的收益 to
 * 余额提现, withdraw taps the withdraw button and returns the apply screen's intent, and commit enters
 * an amount and taps submit. The apply screen is built from that intent, and its result is passed
 * back to the withdrawal screen with receiveResult.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import stub.StubHost;
import stub.backend.Backend;

/**
 * 余额提现, opened from 我的收益 after signing in from the launcher: the rows the account's menus
 * allow, the totals, an application (WeChat or bank) that lowers the withdrawable total and
 * shows in the records, and a refused one that shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {
    private StubHost host;
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        backend = new Backend(host);
        // Unlike the incomes test, only 127 is passed; the test expects the project row to be
        // shown and the receipt row hidden.
        SignIn.account(backend, 127);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        backend.incomes.addIncome(0, now, "30.00", Collections.emptyMap());
        backend.incomes.addIncome(4, now, "20.50", Collections.emptyMap());
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Signs in and opens 余额提现 from 我的收益, as a user reaches it. */
    private static WithdrawalActivity open() throws Exception {
        Intent incomes = SignIn.more(SignIn.main(), R.id.tv_income);
        IncomesActivity activity = Robolectric.buildActivity(IncomesActivity.class, incomes).setup().get();
        // The withdraw screen is built from the intent that this tap on 我的收益 starts.
        Tap.on(activity.findViewById(R.id.tv_withdrawal));
        Intent withdrawal = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(WithdrawalActivity.class, withdrawal).setup().get();
    }

    /** The apply screen's intent, as the withdraw button starts it. */
    private static Intent withdraw(WithdrawalActivity withdrawal) {
        Tap.on(withdrawal.findViewById(R.id.tv_withdraw));
        // Started for a result, so the intent is read from the shadow's started-for-result entry;
        // the same intent is later handed back to receiveResult.
        Intent apply = shadowOf(withdrawal).getNextStartedActivityForResult().intent;
        assertEquals(WithdrawalApplyActivity.class.getName(), apply.getComponent().getClassName());
        return apply;
    }

    /**
     * Sets the amount before tapping submit, and Tap waits out the click guard, so two commits on
     * one screen both go through.
     */
    private static void commit(WithdrawalApplyActivity apply, String amount) {
        ((EditText) apply.findViewById(R.id.et_amount)).setText(amount);
        Tap.on(apply.findViewById(R.id.tv_commit));
    }

    @Test
    public void wechatWithdrawalLowersTheTotalAndShowsInRecords() throws Exception {
        // Binds an account without an avatar, which gives the apply screen a WeChat name to show.
        backend.incomes.bindWechat("Lin", null);
        WithdrawalActivity withdrawal = open();
        TextView withdrawable = withdrawal.findViewById(R.id.tv_withdrawable_income);
        // 30.00 + 20.50 = 50.50 withdrawable; the project row shows the type 0 part alone.
        Wait.until("withdrawable total", () -> "50.50".equals(withdrawable.getText().toString()));
        assertEquals("30.00", ((TextView) withdrawal.findViewById(R.id.tv_income_project)).getText().toString());
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.ll_income_project).getVisibility());
        assertEquals(View.GONE, withdrawal.findViewById(R.id.ll_income_receipt).getVisibility());

        Intent applyIntent = withdraw(withdrawal);
        WithdrawalApplyActivity apply = Robolectric.buildActivity(WithdrawalApplyActivity.class, applyIntent).setup().get();
        TextView wechat = apply.findViewById(R.id.tv_wechat_name);
        Wait.until("bound WeChat account", () -> "Lin".equals(wechat.getText().toString()));
        // 40 is within 50.50, so the server grants it and the screen finishes with RESULT_OK.
        commit(apply, "40");
        Wait.until("application granted", apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // Passes the result back by hand to make the withdrawal screen reload: 50.50 - 40 = 10.50
        // is left and 40.00 has been withdrawn.
        shadowOf(withdrawal).receiveResult(applyIntent, Activity.RESULT_OK, null);
        Wait.until("lowered total", () -> "10.50".equals(withdrawable.getText().toString()));
        assertEquals("40.00", ((TextView) withdrawal.findViewById(R.id.tv_total_withdrawal)).getText().toString());

        Tap.on(withdrawal.findViewById(R.id.tv_withdrawal_records));
        Intent recordsIntent = shadowOf(withdrawal).getNextStartedActivity();
        WithdrawalRecordsActivity records = Robolectric.buildActivity(WithdrawalRecordsActivity.class, recordsIntent).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        Wait.until("withdrawal record", () -> list.getAdapter().getItemCount() == 1);
        // Lets the list lay out its rows so that getChildAt(0) is bound before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView amount = list.getChildAt(0).findViewById(R.id.tv_withdrawal_amount);
        assertEquals("40.00元", amount.getText().toString());
        // The record also carries the project income figure of 30.00 next to the 40.00 withdrawn.
        assertEquals("30.00元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_income_project)).getText().toString());
        assertEquals("微信", ((TextView) list.getChildAt(0).findViewById(R.id.tv_withdrawal_way)).getText().toString());
    }

    @Test
    public void refusedBankWithdrawalShowsTheServersMessage() throws Exception {
        WithdrawalActivity withdrawal = open();
        TextView withdrawable = withdrawal.findViewById(R.id.tv_withdrawable_income);
        Wait.until("withdrawable total", () -> "50.50".equals(withdrawable.getText().toString()));

        WithdrawalApplyActivity apply = Robolectric.buildActivity(WithdrawalApplyActivity.class, withdraw(withdrawal)).setup().get();
        // Choosing the bank option goes through Tap, so the radio button's click passes the guard
        // before the bank fields are filled.
        Tap.on(apply.findViewById(R.id.rb_bank));
        ((EditText) apply.findViewById(R.id.et_account_name)).setText("Lin");
        ((EditText) apply.findViewById(R.id.et_bank_name)).setText("Bank");
        ((EditText) apply.findViewById(R.id.et_bank_card)).setText("6222000011112222");
        // 80 is more than the 50.50 available, so the server refuses with its message and the
        // screen stays open.
        commit(apply, "80");
        Wait.until("refusal", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());

        // Exactly the full 50.50 is accepted, and the same screen can submit again after a
        // refusal.
        commit(apply, "50.50");
        Wait.until("application granted", apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }
}
