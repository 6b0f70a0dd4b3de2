/*
 * Shows the user's income. initData builds four IncomesSubFragment pages, each given its period
 * key, puts them in a ViewPager linked to the TabLayout, and asks the presenter for cumulative
 * totals only when the network is available. Those totals return through getIncomeCumulationRet,
 * which fills the three header figures. Clicks on back, withdrawal, withdrawal account and
 * agreement go through one handler, which goes back or opens the matching screen.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerIncomesComponent;
import com.nordelin.pointcloud.di.module.IncomesModule;
import com.nordelin.pointcloud.mvp.contract.IncomesContract;
import com.nordelin.pointcloud.mvp.presenter.IncomesPresenter;
import com.nordelin.pointcloud.mvp.ui.fragment.IncomesSubFragment;
import com.nordelin.pointcloud.retrofit.response.IncomeCumulationBean;
import com.nordelin.pointcloud.retrofit.response.IncomeStatisticBean;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的收益: cumulative income on top, and one IncomesSubFragment tab per period (today,
 * yesterday, this month, last month) with that period's figures; leads on to withdrawal, the
 * withdrawal account and the agreement.
 */
public class IncomesActivity extends BaseActivity<IncomesPresenter> implements IncomesContract.View {

    /**
     * Header figures for cumulative, current-month and last-month income; only
     * getIncomeCumulationRet writes them.
     */
    @BindView(R.id.tv_accumulated_income)
    TextView tvAccumulatedIncome;
    @BindView(R.id.tv_current_month_income)
    TextView tvCurrentMonthIncome;
    @BindView(R.id.tv_last_month_income)
    TextView tvLastMonthIncome;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Builds this screen's component from the app-wide one, with a module holding this activity as
     * the view, and injects mPresenter, which initData later calls.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerIncomesComponent
                .builder()
                .appComponent(appComponent)
                .incomesModule(new IncomesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incomes;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title array passed to the adapter lists the tabs in the same order as these keys;
        // for example, the first tab 今日 gets DATE_TODAY and the fourth tab 上月 gets
        // DATE_LAST_MONTH. To add a period, add an entry to both arrays.
        String[] dates = {IncomesSubFragment.DATE_TODAY, IncomesSubFragment.DATE_YESTERDAY,
                IncomesSubFragment.DATE_CURRENT_MONTH, IncomesSubFragment.DATE_LAST_MONTH};
        List<Fragment> fragments = new ArrayList<>();
        for (String date : dates) {
            IncomesSubFragment fragment = new IncomesSubFragment();
            fragment.setDate(date);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments,
                new String[]{"今日", "昨日", "本月", "上月"}));
        // setupWithViewPager takes the tab labels from the adapter's page titles and keeps the
        // selected tab and the visible page in step.
        tabLayout.setupWithViewPager(viewPager);

        // With no network, no request is made and the header keeps the text the layout gives it.
        if (Util.checkNetwork(this)) {
            mPresenter.getIncomeCumulation();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Uses the application context so the toast does not keep a reference to this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void getIncomeCumulationRet(IncomeCumulationBean bean) {
        // Each total is shown with two decimals, so 1234.5 becomes "1234.50"; Locale.CHINA keeps a
        // period as the decimal separator whatever the device locale.
        tvAccumulatedIncome.setText(String.format(Locale.CHINA, "%.2f", bean.getAccumulatedRevenue()));
        tvCurrentMonthIncome.setText(String.format(Locale.CHINA, "%.2f", bean.getCurrentMonthRevenue()));
        tvLastMonthIncome.setText(String.format(Locale.CHINA, "%.2f", bean.getLastMonthRevenue()));
    }

    /**
     * Each period tab asks for and shows its own statistics.
     */
    @Override
    public void getIncomeStatisticRet(IncomeStatisticBean incomeStatisticBean) {
    }

    @OnClick({R.id.btn_back, R.id.tv_withdrawal, R.id.tv_withdrawal_account, R.id.tv_agreement})
    public void onClick(View view) {
        // Clicks that ToolUtils.isInvalidClick rejects are dropped before any branch runs.
        if (ToolUtils.isInvalidClick()) {
            return;
        }
        // Any other id does nothing; an id must also appear in the @OnClick list above to reach
        // this method at all.
        switch (view.getId()) {
            case R.id.btn_back:
                // Going back through onBackPressed rather than finish keeps the normal back
                // handling.
                onBackPressed();
                break;
            case R.id.tv_withdrawal:
                startActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.tv_withdrawal_account:
                startActivity(new Intent(this, WithdrawalAccountActivity.class));
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }
    }
}
