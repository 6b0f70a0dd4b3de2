/*
 * Shows income totals by category for one period, and opens a records screen when a category row
 * is tapped. setDate must supply one of the four period strings before the fragment's data setup
 * runs. initData makes visible each row whose menu ID is in the logged-in user's menu list, then
 * asks the presenter for statistics for that period. The presenter's answer arrives in
 * getIncomeStatisticRet, which writes each amount with two decimals. onClick turns the tapped row
 * into an income type code and the period into a date type code, and passes both to the records
 * activity.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.di.component.DaggerIncomesComponent;
import com.nordelin.pointcloud.di.module.IncomesModule;
import com.nordelin.pointcloud.mvp.contract.IncomesContract;
import com.nordelin.pointcloud.mvp.presenter.IncomesPresenter;
import com.nordelin.pointcloud.mvp.ui.activity.IncomeRecordsActivity;
import com.nordelin.pointcloud.retrofit.response.IncomeCumulationBean;
import com.nordelin.pointcloud.retrofit.response.IncomeStatisticBean;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.Locale;

public class IncomesSubFragment extends BaseFragment<IncomesPresenter> implements IncomesContract.View {
    /**
     * The four period strings that getDateType recognises; callers pass one of them to setDate.
     */
    public static final String DATE_TODAY = "today";
    public static final String DATE_YESTERDAY = "yesterday";
    public static final String DATE_CURRENT_MONTH = "current_month";
    public static final String DATE_LAST_MONTH = "last_month";

    /**
     * Views are bound in pairs: the text view shows a category amount, and the surrounding layout
     * is the row that is made visible and handles taps.
     */
    @BindView(R.id.tv_income_project)
    TextView tvIncomeProject;
    @BindView(R.id.ll_income_project)
    LinearLayout llIncomeProject;
    @BindView(R.id.tv_income_project_promotion)
    TextView tvIncomeProjectPromotion;
    @BindView(R.id.ll_income_project_promotion)
    LinearLayout llIncomeProjectPromotion;
    @BindView(R.id.tv_income_flow_promotion)
    TextView tvIncomeFlowPromotion;
    @BindView(R.id.ll_income_flow_promotion)
    LinearLayout llIncomeFlowPromotion;
    @BindView(R.id.tv_income_middle_sale)
    TextView tvIncomeMiddleSale;
    @BindView(R.id.ll_income_middle_sale)
    LinearLayout llIncomeMiddleSale;
    @BindView(R.id.tv_income_ad_promotion)
    TextView tvIncomeAdPromotion;
    @BindView(R.id.ll_income_ad_promotion)
    LinearLayout llIncomeAdPromotion;
    @BindView(R.id.tv_income_ad_promotion_task)
    TextView tvIncomeAdPromotionTask;
    @BindView(R.id.ll_income_ad_promotion_task)
    LinearLayout llIncomeAdPromotionTask;
    @BindView(R.id.tv_income_goods_sale)
    TextView tvIncomeGoodsSale;
    @BindView(R.id.ll_income_goods_sale)
    LinearLayout llIncomeGoodsSale;
    @BindView(R.id.ll_income_merchant_promotion)
    LinearLayout llIncomeMerchantPromotion;
    @BindView(R.id.tv_income_merchant_promotion)
    TextView tvIncomeMerchantPromotion;
    @BindView(R.id.tv_income_goods_promotion)
    TextView tvIncomeGoodsPromotion;
    @BindView(R.id.ll_income_goods_promotion)
    LinearLayout llIncomeGoodsPromotion;
    @BindView(R.id.tv_income_allied_goods_promotion)
    TextView tvIncomeUnionGoodsPromotion;
    @BindView(R.id.ll_income_allied_goods_promotion)
    LinearLayout llIncomeUnionGoodsPromotion;
    @BindView(R.id.tv_income_enterprise_project)
    TextView tvIncomeEnterpriseProject;
    @BindView(R.id.ll_income_enterprise_project)
    LinearLayout llIncomeEnterpriseProject;
    @BindView(R.id.tv_income_receipt)
    TextView tvIncomeReceipt;
    @BindView(R.id.ll_income_receipt)
    LinearLayout llIncomeReceipt;


    /**
     * Holds the period string. It is sent to the presenter as is and mapped to a number by
     * getDateType when a row is tapped.
     */
    private String mDate;

    /**
     * Only stores the value; call it before initData runs, since initData sends the period to the
     * presenter without checking it.
     */
    public void setDate(String date) {
        mDate = date;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the module's view and injects the presenter
        // that initData uses.
        DaggerIncomesComponent.builder()
                .appComponent(appComponent)
                .incomesModule(new IncomesModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_incomessub, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each check makes one row visible only if the user's menu list contains the given number;
        // rows not matched keep the visibility their layout gives them. The same twelve rows
        // appear again in getIncomeStatisticRet and onClick.
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(127))
            llIncomeProject.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(126))
            llIncomeReceipt.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(128))
            llIncomeProjectPromotion.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(129))
            llIncomeFlowPromotion.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(130))
            llIncomeMiddleSale.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(291))
            llIncomeAdPromotion.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(134))
            llIncomeAdPromotionTask.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(309))
            llIncomeGoodsSale.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(311))
            llIncomeMerchantPromotion.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(312))
            llIncomeGoodsPromotion.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(397))
            llIncomeUnionGoodsPromotion.setVisibility(View.VISIBLE);
        if (NordelinLoginManager.getInstance().getPersonalInfo().getMenus().contains(404))
            llIncomeEnterpriseProject.setVisibility(View.VISIBLE);
        // Asynchronous request; the statistics come back through getIncomeStatisticRet.
        mPresenter.getIncomeStatistic(mDate);
    }

    /**
     * The view contract requires the methods below; apart from getIncomeStatisticRet, their bodies
     * are empty, so loading states, messages and cumulation results from the presenter change
     * nothing here.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void getIncomeCumulationRet(IncomeCumulationBean incomeCumulationBean) {

    }

    @Override
    public void getIncomeStatisticRet(IncomeStatisticBean incomeStatisticBean) {
        // Every row's text is set, hidden rows included; "%.2f" rounds to two decimals, so 1234.5
        // shows as "1234.50" and 0.005 as "0.01".
        tvIncomeProject.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getProjectRevenue()));
        tvIncomeProjectPromotion.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getProjectPromotionRevenue()));
        tvIncomeFlowPromotion.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getFlowPromotionRevenue()));
        tvIncomeReceipt.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getReceiptSaleRevenue()));
        tvIncomeMiddleSale.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getMiddleSaleRevenue()));
        // The ad promotion row and the ad promotion task row read two separate bean values, so
        // each shows its own total.
        tvIncomeAdPromotion.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getAdTotalRevenue()));
        tvIncomeAdPromotionTask.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getScanTgRevenue()));
        tvIncomeGoodsSale.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getBusinessmanTotalRevenue()));
        tvIncomeMerchantPromotion.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getBusinessmanSuperiorTotalRevenue()));
        tvIncomeGoodsPromotion.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getConsumerSuperiorTotalRevenue()));
        tvIncomeUnionGoodsPromotion.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getUnionConsumerSuperiorTotalRevenue()));
        tvIncomeEnterpriseProject.setText(String.format(Locale.CHINA, "%.2f", incomeStatisticBean.getEnterpriseProjectSalesmanSuperiorTotalRevenue()));
    }

    /**
     * Every id listed here needs a matching case below; a listed id without a case would get the
     * tap but do nothing.
     */
    @OnClick({R.id.ll_income_project, R.id.ll_income_receipt, R.id.ll_income_project_promotion, R.id.ll_income_flow_promotion
            , R.id.ll_income_middle_sale, R.id.ll_income_ad_promotion, R.id.ll_income_ad_promotion_task, R.id.ll_income_goods_sale,
            R.id.ll_income_merchant_promotion, R.id.ll_income_goods_promotion, R.id.ll_income_allied_goods_promotion,R.id.ll_income_enterprise_project})
    public void onClick(View view) {
        // Every case builds the same intent with "dateType" taken from mDate and only "incomeType"
        // differs: project 0, project promotion 1, flow promotion 2, middle sale 3, receipt 4, ad
        // promotion 5, ad promotion task 6, goods sale 7, merchant promotion 8, goods promotion 9,
        // allied goods 10, enterprise project 11.
        switch (view.getId()) {
            case R.id.ll_income_project:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 0));
                break;
            case R.id.ll_income_receipt:
                // The receipt row sends income type 4, although it is listed second among the
                // click ids.
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 4));
                break;
            case R.id.ll_income_project_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 1));
                break;
            case R.id.ll_income_flow_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 2));
                break;
            case R.id.ll_income_middle_sale:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 3));
                break;
            case R.id.ll_income_ad_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 5));
                break;
            case R.id.ll_income_ad_promotion_task:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 6));
                break;
            case R.id.ll_income_goods_sale:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 7));
                break;
            case R.id.ll_income_merchant_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 8));
                break;
            case R.id.ll_income_goods_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 9));
                break;
            case R.id.ll_income_allied_goods_promotion:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 10));
                break;
            case R.id.ll_income_enterprise_project:
                startActivity(new Intent(getContext(), IncomeRecordsActivity.class)
                        .putExtra("dateType", getDateType(mDate))
                        .putExtra("incomeType", 11));
                break;

        }
    }

    /**
     * Maps a period string to a number: "today" gives 0, "yesterday" 1, "current_month" 2 and
     * "last_month" 3.
     */
    private int getDateType(String date) {
        int dateType = 0;
        // A switch on a String calls hashCode, so a null mDate throws NullPointerException here;
        // mDate must be set before a row is tapped.
        switch (date) {
            case DATE_TODAY:
                dateType = 0;
                break;
            case DATE_YESTERDAY:
                dateType = 1;
                break;
            case DATE_CURRENT_MONTH:
                dateType = 2;
                break;
            case DATE_LAST_MONTH:
                dateType = 3;
                break;
        }

        // Any string not listed keeps the initial 0, so it is treated the same as "today".
        return dateType;
    }
}
