/*
 * Shows the detail of one advertising income record: initData reads an IncomeRecordBean from the
 * "bean" Intent extra and copies seven of its values into the bound views. Unlike
 * IncomeDetailActivity there is no type switch, and the income line comes from getReturnAmountDesc
 * as ready text instead of a formatted number.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.IncomeRecordBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * @describe 广告收益详情
 */

public class IncomeDetailAdActivity extends BaseActivity{
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_launch_time)
    TextView tvLaunchTime;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    /**
     * Empty: nothing is injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_incomedetailad;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        btnBack.setOnClickListener(v -> onBackPressed());
        IncomeRecordBean bean = getIntent().getParcelableExtra("bean");

        // A missing bean leaves every text at the layout's defaults; only the back button is
        // wired.
        if (bean != null){
            tvIncome.setText(bean.getReturnAmountDesc());
            tvName.setText(bean.getWorksName());
            tvPosition.setText(bean.getAdvertisingRegion());
            tvLaunchTime.setText(bean.getAdvertisingTime());
            tvDetail.setText(bean.getReturnDesc());
            tvTradeNo.setText(bean.getOutTradeNo());
            tvTime.setText(bean.getTradeTime());
        }
    }

}
