/*
 * Loading starts in initData: the id is read, the complete button is hidden and wired, and
 * getOrderDetailAssigned is sent while a loading dialog shows. The presenter answers through
 * getOrderDetailAssignedRet, which fills the texts, rebuilds one text row per cost and shows the
 * button only when isCanEdit is true. completeAddOrderWorksRet ends the screen after posting an
 * AssignedOrdersUpdateEvent. No method here calls hideLoading; the dialog stays until it is called
 * from elsewhere.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerOrderDetailAssignedComponent;
import com.nordelin.pointcloud.di.module.OrderDetailAssignedModule;
import com.nordelin.pointcloud.event.AssignedOrdersUpdateEvent;
import com.nordelin.pointcloud.mvp.contract.OrderDetailAssignedContract;
import com.nordelin.pointcloud.mvp.presenter.OrderDetailAssignedPresenter;
import com.nordelin.pointcloud.retrofit.response.Cost;
import com.nordelin.pointcloud.retrofit.response.OrderDetailAssignedBean;
import com.nordelin.pointcloud.utils.ToolUtils;

import org.simple.eventbus.EventBus;

import java.util.Locale;

/**
 * 已派单详情: a taken shooting order (extra "id", from the unfinished or finished list) with its
 * costs; while the order can still change, the complete button hands in its works.
 */
public class OrderDetailAssignedActivity extends BaseActivity<OrderDetailAssignedPresenter> implements OrderDetailAssignedContract.View {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_demand_situation)
    TextView tvDemandSituation;
    @BindView(R.id.tv_current_status)
    TextView tvCurrentStatus;
    @BindView(R.id.ll_costs)
    LinearLayout llCosts;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Order id from the "id" extra. It is 0 when the extra is missing, and then 0 is what both
     * presenter calls receive.
     */
    private long mId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOrderDetailAssignedComponent
                .builder()
                .appComponent(appComponent)
                .orderDetailAssignedModule(new OrderDetailAssignedModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_orderdetailassigned;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ToolUtils.statusBarColor(this);
        btnBack.setOnClickListener(view -> onBackPressed());
        mId = getIntent().getLongExtra("id", 0);
        // Hidden until the detail says the order can still be completed.
        btnComplete.setVisibility(View.GONE);
        // Uses mId as read above, so completion always targets the order this screen was opened
        // for.
        btnComplete.setOnClickListener(view -> {
            showLoading();
            mPresenter.completeAddOrderWorks(mId);
        });
        showLoading();
        mPresenter.getOrderDetailAssigned(mId);
    }

    @Override
    public void getOrderDetailAssignedRet(OrderDetailAssignedBean orderDetailAssignedBean) {
        tvDemandSituation.setText(orderDetailAssignedBean.getDemandSituation());
        tvCurrentStatus.setText(orderDetailAssignedBean.getCurrentStatus());
        // Clearing first keeps cost rows from piling up when the detail arrives more than once.
        llCosts.removeAllViews();
        // A null cost list leaves the area empty instead of throwing.
        if (orderDetailAssignedBean.getCostList() != null) {
            for (Cost cost : orderDetailAssignedBean.getCostList()) {
                TextView row = new TextView(this);
                // Each row reads "name  price tag", for example "Fee  20.00" from name "Fee" and
                // tag "20.00".
                row.setText(String.format(Locale.CHINA, "%s  %s", cost.getCostName(), cost.getCostTotalPriceTag()));
                llCosts.addView(row);
            }
        }
        // Visibility follows the server flag on every load, so a refreshed detail can hide the
        // button again.
        btnComplete.setVisibility(orderDetailAssignedBean.isCanEdit() ? View.VISIBLE : View.GONE);
    }

    /**
     * The order is finished: the unfinished and finished lists reload.
     */
    @Override
    public void completeAddOrderWorksRet() {
        ToastUtils.showShort(R.string.order_complete_success);
        // Posted before finishing, so subscribers hear of the change even though this screen
        // closes right after.
        EventBus.getDefault().post(new AssignedOrdersUpdateEvent());
        killMyself();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoading(this, true);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
