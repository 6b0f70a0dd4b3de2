/*
 * initData reads the id, disables the grab button, wires it, and requests the detail while a
 * loading dialog shows. getOrderDetailUnassignedRet fills the demand and status texts and enables
 * grabbing only when isCanGrab is true. grabShootingOrderRet shows a toast, posts an
 * UnassignedOrdersUpdateEvent and closes the screen. The button is disabled rather than hidden, so
 * it stays visible while it cannot be used.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerOrderDetailUnassignedComponent;
import com.nordelin.pointcloud.di.module.OrderDetailUnassignedModule;
import com.nordelin.pointcloud.event.UnassignedOrdersUpdateEvent;
import com.nordelin.pointcloud.mvp.contract.OrderDetailUnassignedContract;
import com.nordelin.pointcloud.mvp.presenter.OrderDetailUnassignedPresenter;
import com.nordelin.pointcloud.retrofit.response.OrderDetailUnassignedBean;
import com.nordelin.pointcloud.utils.ToolUtils;

import org.simple.eventbus.EventBus;

/**
 * 未派单详情: the shooting order whose id the unassigned list passes as extra "id"; the grab
 * button takes it while the server says it can be taken.
 */
public class OrderDetailUnassignedActivity extends BaseActivity<OrderDetailUnassignedPresenter> implements OrderDetailUnassignedContract.View {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_demand_situation)
    TextView tvDemandSituation;
    @BindView(R.id.tv_current_status)
    TextView tvCurrentStatus;
    @BindView(R.id.btn_grab)
    Button btnGrab;

    /**
     * Order id from the "id" extra, 0 when absent; used for both the detail request and the grab.
     */
    private long mId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOrderDetailUnassignedComponent
                .builder()
                .appComponent(appComponent)
                .orderDetailUnassignedModule(new OrderDetailUnassignedModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_orderdetailunassigned;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ToolUtils.statusBarColor(this);
        btnBack.setOnClickListener(view -> onBackPressed());
        mId = getIntent().getLongExtra("id", 0);
        // Stays off until the detail says the order can be taken.
        btnGrab.setEnabled(false);
        // The listener is set while the button is still disabled. A disabled Button delivers no
        // clicks, so grabbing waits for the detail.
        btnGrab.setOnClickListener(view -> {
            showLoading();
            mPresenter.grabShootingOrder(mId);
        });
        showLoading();
        mPresenter.getOrderDetailUnassigned(mId);
    }

    @Override
    public void getOrderDetailUnassignedRet(OrderDetailUnassignedBean orderDetailUnassignedBean) {
        tvDemandSituation.setText(orderDetailUnassignedBean.getDemandSituation());
        tvCurrentStatus.setText(orderDetailUnassignedBean.getCurrentStatus());
        // Set again on every detail load, so a later answer can switch the button off.
        btnGrab.setEnabled(orderDetailUnassignedBean.isCanGrab());
    }

    /**
     * The order now belongs to this user: the unassigned and unfinished lists reload.
     */
    @Override
    public void grabShootingOrderRet() {
        ToastUtils.showShort(R.string.order_grab_success);
        // Posted before finishing, so subscribers learn of the change even though this screen goes
        // away right after.
        EventBus.getDefault().post(new UnassignedOrdersUpdateEvent());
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
