/*
 * Shows the user's withdrawable income, the total already withdrawn and a breakdown by income
 * type, and starts a withdrawal. initData first reveals only the breakdown rows whose menu id is
 * in the logged-in user's menu list. Then, if the device is online, it asks the presenter for the
 * statistics, which come back through getWithdrawalStatisticRet and are kept in
 * mWithdrawalStatisticBean. The withdraw button uses that stored bean to choose between a tip
 * dialog and opening WithdrawalApplyActivity for a result. A RESULT_OK from that screen triggers a
 * fresh fetch so the amounts update.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.di.component.DaggerWithdrawalComponent;
import com.nordelin.pointcloud.di.module.WithdrawalModule;
import com.nordelin.pointcloud.dialog.NordelinDialogs;
import com.nordelin.pointcloud.mvp.contract.WithdrawalContract;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalPresenter;
import com.nordelin.pointcloud.retrofit.response.WithdrawalStatisticBean;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalContract.View {

    @BindView(R.id.tv_total_withdrawal)
    TextView tvTotalWithdrawal;
    //项目收益
    @BindView(R.id.ll_income_project)
    LinearLayout llIncomeProject;
    @BindView(R.id.tv_income_project)
    TextView tvIncomeProject;
    //回执单收益
    @BindView(R.id.ll_income_receipt)
    LinearLayout llIncomeReceipt;
    @BindView(R.id.tv_income_receipt)
    TextView tvIncomeReceipt;
    //项目推广收益
    @BindView(R.id.ll_income_project_promotion)
    LinearLayout llIncomeProjectPromotion;
    @BindView(R.id.tv_income_project_promotion)
    TextView tvIncomeProjectPromotion;
    //流量推广收益
    @BindView(R.id.ll_income_flow_promotion)
    LinearLayout llIncomeFlowPromotion;
    @BindView(R.id.tv_income_flow_promotion)
    TextView tvIncomeFlowPromotion;
    //回执单中间销售收益
    @BindView(R.id.ll_income_middle_sale)
    LinearLayout llIncomeMiddleSale;
    @BindView(R.id.tv_income_middle_sale)
    TextView tvIncomeMiddleSale;
    //广告推广
    @BindView(R.id.ll_income_ad_promotion)
    LinearLayout llIncomeAdPromotion;
    @BindView(R.id.tv_income_ad_promotion)
    TextView tvIncomeAdPromotion;
    //扫码任务收益
    @BindView(R.id.ll_income_ad_promotion_task)
    LinearLayout llIncomeAdPromotionTask;
    @BindView(R.id.tv_income_ad_promotion_task)
    TextView tvIncomeAdPromotionTask;
    //销售收益
    @BindView(R.id.ll_income_goods_sale)
    LinearLayout llIncomeGoodsSale;
    @BindView(R.id.tv_income_goods_sale)
    TextView tvIncomeGoodsSale;
    //上游商家推广收益
    @BindView(R.id.ll_income_merchant_promotion)
    LinearLayout llIncomeMerchantPromotion;
    @BindView(R.id.tv_income_merchant_promotion)
    TextView tvIncomeMerchantPromotion;
    //同业商家推广收益
    @BindView(R.id.ll_income_goods_promotion)
    LinearLayout llIncomeGoodsPromotion;
    @BindView(R.id.tv_income_goods_promotion)
    TextView tvIncomeGoodsPromotion;
    //同盟店商品推广收益
    @BindView(R.id.ll_income_allied_goods_promotion)
    LinearLayout llIncomeUnionGoodsPromotion;
    @BindView(R.id.tv_income_allied_goods_promotion)
    TextView tvIncomeUnionGoodsPromotion;
    //企业项目收益
    @BindView(R.id.ll_income_enterprise_project)
    LinearLayout llIncomeEnterpriseProject;
    @BindView(R.id.tv_income_enterprise_project)
    TextView tvIncomeEnterpriseProject;

    /**
     * Null until the first statistics response arrives. While it is null the withdraw button does
     * nothing, and once set the whole bean is passed on as the "bean" extra.
     */
    private WithdrawalStatisticBean mWithdrawalStatisticBean;

    /**
     * onActivityResult matches this code to pick out results that come from the apply screen.
     */
    private static final int REQUEST_CODE_WITHDRAWAL_APPLY = 0x33;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .withdrawalModule(new WithdrawalModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Rows are only ever made visible here, never hidden, so a row whose menu id is missing
        // keeps whatever visibility the layout gives it. getPersonalInfo() is called again for
        // every check, so it and its menu list must be non-null when this screen opens.
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(127)) {
            llIncomeProject.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(126)) {
            llIncomeReceipt.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(128)) {
            llIncomeProjectPromotion.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(129)) {
            llIncomeFlowPromotion.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(130)) {
            llIncomeMiddleSale.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(291)) {
            llIncomeAdPromotion.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(134)) {
            llIncomeAdPromotionTask.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(309)) {
            llIncomeGoodsSale.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(311)) {
            llIncomeMerchantPromotion.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(312)) {
            llIncomeGoodsPromotion.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(397)) {
            llIncomeUnionGoodsPromotion.setVisibility(View.VISIBLE);
        }
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(404)) {
            llIncomeEnterpriseProject.setVisibility(View.VISIBLE);
        }
        // With no network no request is sent and mWithdrawalStatisticBean stays null, so the
        // withdraw button does nothing.
        if (Util.checkNetwork(this)) {
            mPresenter.getWithdrawalStatistic();
        }
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(WithdrawalActivity.this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void getWithdrawalStatisticRet(WithdrawalStatisticBean bean) {
        // The bean is stored before any text is set, so the withdraw button checks the same data
        // that is on screen. Every row's text is set, including rows the menu checks left hidden.
        mWithdrawalStatisticBean = bean;
        // The withdrawable figure is the accumulated revenue, the same value the withdraw button
        // compares against 1.
        tvWithdrawableIncome.setText(bean.getAccumulatedRevenue());
        tvTotalWithdrawal.setText(bean.getHasWithdrawalAccumulatedRevenue());

        tvIncomeProject.setText(bean.getProjectRevenue());
        tvIncomeProjectPromotion.setText(bean.getProjectPromotionRevenue());
        tvIncomeFlowPromotion.setText(bean.getFlowPromotionRevenue());
        tvIncomeReceipt.setText(bean.getReceiptSaleRevenue());
        tvIncomeMiddleSale.setText(bean.getMiddleSaleRevenue());
        tvIncomeAdPromotion.setText(bean.getAdTotalRevenue());
        tvIncomeAdPromotionTask.setText(bean.getScanTgRevenue());
        tvIncomeGoodsSale.setText(bean.getBusinessmanTotalRevenue());
        tvIncomeMerchantPromotion.setText(bean.getBusinessmanSuperiorTotalRevenue());
        tvIncomeGoodsPromotion.setText(bean.getConsumerSuperiorTotalRevenue());
        tvIncomeUnionGoodsPromotion.setText(bean.getUnionConsumerSuperiorTotalRevenue());
        tvIncomeEnterpriseProject.setText(bean.getEnterpriseProjectTotalRevenue());
    }

    /**
     * Declared below the methods but bound by ButterKnife like the fields above;
     * getWithdrawalStatisticRet writes the withdrawable amount into it.
     */
    @BindView(R.id.tv_withdrawable_income)
    TextView tvWithdrawableIncome;

    @OnClick({R.id.btn_back, R.id.tv_withdraw, R.id.tv_withdrawal_records})
    public void onClick(View view) {
        // Taps that isInvalidClick rejects are dropped before any branch runs, the back button
        // included.
        if (ToolUtils.isInvalidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_withdraw:
                // Before the statistics have loaded there is nothing to check or pass on, so the
                // tap is ignored.
                if (mWithdrawalStatisticBean == null) {
                    return;
                }
                // A null amount skips this check and opens the apply screen. For example, "0.85"
                // parses to 0.85, which is below 1, so the tip dialog appears saying income under
                // 1 yuan cannot be withdrawn; "1.00" or "12.5" goes on to WithdrawalApplyActivity.
                if (mWithdrawalStatisticBean.getAccumulatedRevenue() != null && Float.parseFloat(mWithdrawalStatisticBean.getAccumulatedRevenue()) < 1) {
                    NordelinDialogs.showTipDialog(this, "提现说明", "可提现收入低于1元无法提现，请累计至1元以上再申请提现", "我知道了");
                } else {
                    // The apply screen gets the full statistics bean as the "bean" extra and is
                    // started for a result under REQUEST_CODE_WITHDRAWAL_APPLY.
                    startActivityForResult(new Intent(this, WithdrawalApplyActivity.class).putExtra("bean", mWithdrawalStatisticBean), REQUEST_CODE_WITHDRAWAL_APPLY);
                }
                break;
            case R.id.tv_withdrawal_records:
                // Records open with plain startActivity, so coming back from them does not reload
                // the statistics.
                startActivity(new Intent(this, WithdrawalRecordsActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful apply reloads; a cancel or any other request code leaves the figures
        // as they are. Unlike initData, this path shows the loading indicator itself before asking
        // again.
        if (requestCode == REQUEST_CODE_WITHDRAWAL_APPLY && resultCode == RESULT_OK) {
            showLoading();
            mPresenter.getWithdrawalStatistic();
        }
    }
}
