/*
 * Shows the payment screen for one project and charges for its stations, which are the standings
 * stored under each of the project's floor plan pictures, at a fixed price per station. initData
 * gathers those standings, fills in the price, and asks the presenter for the user's balance and
 * the project's pay state; the presenter answers through the *Ret callbacks. Paying starts with an
 * export-format choice. Up to 30 stations marks the project paid directly. More stations, or any
 * extra-station top-up, request an order whose code URL becomes a QR dialog; the order state is
 * then polled every 3 seconds until it succeeds or the dialog goes away.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.custom.MyAlertDialog;
import com.nordelin.pointcloud.di.component.DaggerPayComponent;
import com.nordelin.pointcloud.di.module.PayModule;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.contract.PayContract;
import com.nordelin.pointcloud.mvp.presenter.PayPresenter;
import com.nordelin.pointcloud.retrofit.response.ManufactureUnifiedOrderBean;
import com.nordelin.pointcloud.retrofit.response.OrderStateBean;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PayActivity extends BaseActivity<PayPresenter> implements PayContract.View {

    /**
     * Recomputed from etExtraSitesNum on every edit and zero while the box is empty; extraPay and
     * the QR dialog read it, so it must hold the value that was typed when the order was placed.
     */
    private int mExtraSitesNum; //追缴的站点数
    private long mProjectId;
    private BigDecimal mBalance;
    /**
     * Filled once in initData from every floor plan picture of the project; its size is the
     * station count that is priced and paid for.
     */
    private List<StandingEntity> mStandings = new ArrayList<>();
    private StandingsDao mStandingsDao;
    /**
     * Non-null and showing only while a QR payment is in progress; the order-status and
     * balance-payment callbacks act only in that state.
     */
    private MaterialDialog mPaymentDialog;
    /**
     * Created lazily on the first poll that has to be retried, and cleared in onDestroy.
     */
    private Handler mMainHandler;
    private ProgressDialog mProgressDialog; //进度条对话框
    /**
     * Every price is station count times this value, so 4 stations cost 20.
     */
    private static final float SITE_UNIT_PRICE = 5;
    /**
     * The chosen entry is lowercased before it is sent, so "E57" becomes "e57".
     */
    private static final String[] FILE_TYPES = {"PLY", "RCS", "LAS", "PTS", "E57"};
    private String mFileType;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPayComponent.builder()
                .appComponent(appComponent)
                .payModule(new PayModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Falls back to -1 when the starting Intent carries no project id.
        mProjectId = getIntent().getLongExtra("projectId", -1);
        initToolBar();
        initEditText();
        mStandingsDao = new StandingsDao();
        // Collects standings picture by picture, so the station count covers every floor plan of
        // the project.
        List<FloorPlanPicture> pictures = DbService.getInstance().getFloorPlanPictureListByProjectId(mProjectId);
        for (FloorPlanPicture picture : pictures) {
            List<StandingEntity> standings = mStandingsDao.getStandingsByPictureId(picture.getFloorPlanPictureId());
            mStandings.addAll(standings);
        }
        // Must follow the collection loop, because it displays the size of mStandings.
        initPayState();
        // Both requests are asynchronous and arrive later in getUserBalanceRet and getPayStateRet.
        mPresenter.getUserBalance();
        mPresenter.getPayState(mProjectId);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.rl_calculate_fee)
    RelativeLayout rlCalculateFee;

    @BindView(R.id.tv_cost)
    TextView tvCost;

    @BindView(R.id.tv_sites_num)
    TextView tvSitesNum;

    @BindView(R.id.et_extra_sites_num)
    EditText etExtraSitesNum;

    @BindView(R.id.tv_extra_cost)
    TextView tvExtraCost;

    @BindView(R.id.ll_paid)
    LinearLayout llPaid;


    private void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initEditText() {
        etExtraSitesNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String numDesc = s.toString().trim();
                // An empty or whitespace-only box counts as zero stations rather than being
                // parsed.
                if (numDesc.isEmpty()) {
                    mExtraSitesNum = 0;
                } else {
                    mExtraSitesNum = Integer.valueOf(numDesc);
                }
                // %f prints six decimals, so 4 stations show "总价：20.000000元".
                tvExtraCost.setText(String.format(Locale.CHINA, "总价：%f元", mExtraSitesNum * SITE_UNIT_PRICE));
            }
        });
    }

    @OnClick({R.id.btn_pay, R.id.btn_extra_pay})
    public void onClick(View view) {
        // Ignores taps that Util.isInvalidClick rejects, so a quick double tap does not open two
        // format dialogs.
        if (Util.isInvalidClick()) return;
        switch (view.getId()) {
            case R.id.btn_extra_pay: {
                // A top-up needs at least one extra station; zero or an empty box only shows a
                // message.
                if (mExtraSitesNum <= 0) {
                    showMessage("站点数需要大于零");
                    break;
                }
                new MaterialDialog.Builder(this)
                        .title("选择导出格式")
                        .items(FILE_TYPES)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                dialog.dismiss();
                                mFileType = FILE_TYPES[which].toLowerCase();
                                extraPay();
                                return true;
                            }
                        })
                        .alwaysCallSingleChoiceCallback()
                        .positiveText("跳过")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The skip button pays without a format, passing a null file type
                                // on to the presenter.
                                mFileType = null;
                                extraPay();
                            }
                        })
                        .cancelable(true)
                        .canceledOnTouchOutside(false)
                        .show();
                break;
            }
            case R.id.btn_pay:
                // A project without any standings cannot be paid for.
                if (mStandings.size() == 0) {
                    showMessage("站点数需要大于零");
                    break;
                }
                new MaterialDialog.Builder(this)
                        .title("选择导出格式")
                        .items(FILE_TYPES)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                dialog.dismiss();
                                mFileType = FILE_TYPES[which].toLowerCase();
                                pay();
                                return true;
                            }
                        })
                        .alwaysCallSingleChoiceCallback()
                        .positiveText("跳过")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mFileType = null;
                                pay();
                            }
                        })
                        .cancelable(true)
                        .canceledOnTouchOutside(false)
                        .show();
                break;
            default:
                break;
        }
    }

    private void pay() {
        if (Util.checkNetwork(this)) {
            // The 30-station limit is inclusive: 30 stations are marked paid without a QR code,
            // while 31 request an order.
            if (mStandings.size() <= 30) {
                //30个以内，直接更新支付状态
                mPresenter.updatePayState(mProjectId, new BigDecimal(mStandings.size()), mFileType);
                Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
            } else {
                showLoading();
                // The two numeric literals are passed exactly as written; false tells
                // getUnifiedOrderRet to price the whole standing list.
                mPresenter.getUnifiedOrder(NordelinLoginManager.getInstance().getPersonalInfo().getUid(),
                        161633136505603L, 500L, mStandings.size(), false);
            }
        } else {
            showMessage("网络连接错误");
        }
    }

    /**
     * An extra-station top-up always goes through a QR order, whatever the count, and true makes
     * the price use mExtraSitesNum.
     */
    private void extraPay() {
        if (Util.checkNetwork(this)) {
            showLoading();
            mPresenter.getUnifiedOrder(NordelinLoginManager.getInstance().getPersonalInfo().getUid(),
                    161633136505603L, 500L, mExtraSitesNum, true);
        }
    }

    @Override
    public void showLoading() {
        // The progress dialog is built once and reused by every later loading call.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            // Backing out of the progress dialog cancels the presenter's running task.
            mProgressDialog.setOnCancelListener(dialogInterface -> mPresenter.terminateRunningTask());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Safe to call when no dialog exists yet or when it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    private void initPayState() {
        // With 12 standings this shows "12站" and "总价：60.000000元".
        tvSitesNum.setText(String.format(Locale.CHINA, "%d站", mStandings.size()));
        tvCost.setText(String.format(Locale.CHINA, "总价：%f元", mStandings.size() * SITE_UNIT_PRICE));
    }


    @Override
    public void getUnifiedOrderRet(ManufactureUnifiedOrderBean manufactureUnifiedOrderBean, boolean isExtra) {
        // A missing order or an empty code URL returns without any message, and no QR dialog
        // opens.
        if (manufactureUnifiedOrderBean == null || TextUtils.isEmpty(manufactureUnifiedOrderBean.getCode_url())) {
            return;
        }
        // Draws a square QR code whose side is the dp_192 dimension converted to pixels.
        Bitmap bitmap = CodeCreator.createQRCode(manufactureUnifiedOrderBean.getCode_url(),
                (int) getResources().getDimension(R.dimen.dp_192),
                (int) getResources().getDimension(R.dimen.dp_192), null);
        if (bitmap != null) {
            String money;
            if (isExtra) {
                // String.valueOf on a float keeps one decimal, so 3 extra stations show "15.0".
                money = String.valueOf(mExtraSitesNum * SITE_UNIT_PRICE);
            } else {
                money = String.valueOf(mStandings.size() * SITE_UNIT_PRICE);
            }
            // The station count goes with the trade number, so polling and balance payment charge
            // the same number of stations as the order.
            showQrCodeDialog(money, bitmap, manufactureUnifiedOrderBean.getOut_trade_no(), isExtra ? mExtraSitesNum : mStandings.size());
        } else {
            showMessage("生成二维码失败");
        }
    }

    @Override
    public void getOrderStatusRet(String out_trade_no, BigDecimal siteNum, OrderStateBean orderStateBean) {
        // Results are acted on only while the QR dialog is showing, so dismissing the dialog stops
        // the polling loop.
        if (mPaymentDialog != null && mPaymentDialog.isShowing()) {
            // A successful trade records the payment with the chosen file type, then closes the
            // dialog and the screen.
            if ("SUCCESS".equals(orderStateBean.getTrade_state())) {
                mPresenter.updatePayState(mProjectId, siteNum, mFileType);
                mPaymentDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            } else if ("REFUND".equals(orderStateBean.getTrade_state())) {
                showMessage(orderStateBean.getTrade_state_desc());
            } else {
                // Any other state queries again after 3000 ms; the handler is tied to the looper
                // of the thread running this callback.
                if (mMainHandler == null) {
                    mMainHandler = new Handler();
                }
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getOrderStatus(out_trade_no, siteNum);
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void getUserBalanceRet(BigDecimal balance) {
        //余额在前，二维码在后，若支付时还没获得余额，将拿不到
        mBalance = balance;
    }

    @Override
    public void payProjectRet() {
        showMessage("支付成功");
        // The dialog is cleared and the screen closed only if the QR dialog is still up; otherwise
        // only the message appears.
        if (mPaymentDialog != null && mPaymentDialog.isShowing()) {
            mPaymentDialog.dismiss();
            mPaymentDialog = null;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void getPayStateRet(String payState) {
        // Any value other than "not_pay", null included, shows the paid panel and hides the fee
        // section.
        if ("not_pay".equals(payState)) {
            llPaid.setVisibility(View.GONE);
            rlCalculateFee.setVisibility(View.VISIBLE);
        } else {
            llPaid.setVisibility(View.VISIBLE);
            rlCalculateFee.setVisibility(View.GONE);
        }
    }

    /**
     * 显示二维码支付界面
     */
    private void showQrCodeDialog(String money, Bitmap bitmap, String out_trade_no, long siteNum) {
        // Each call builds a new dialog and replaces the reference, so the callbacks act on the
        // latest order.
        mPaymentDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_payment, false)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .build();
        View view = mPaymentDialog.getCustomView();
        if (view != null) {
            TextView tvMoneyNeededPay = view.findViewById(R.id.tv_money_needed_pay);
            ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
            TextView tvBalance = view.findViewById(R.id.tv_balance);
            TextView tvPayByBalance = view.findViewById(R.id.tv_pay_by_balance);
            tvMoneyNeededPay.setText(money);
            ivQrCode.setImageBitmap(bitmap);
            // If the balance has not arrived yet, "0" is shown.
            tvBalance.setText(mBalance == null ? "0" : mBalance.toString());
            tvPayByBalance.setOnClickListener(v -> {
                // A tap does nothing unless mPresenter.hasConstant() returns true; otherwise it
                // pays from the balance and the result comes back in payProjectRet.
                if (mPresenter.hasConstant()) {
                    showLoading();
                    mPresenter.payProject(mProjectId, new BigDecimal(siteNum), mFileType);
                }
            });
        }
        mPaymentDialog.show();
        Window window = mPaymentDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        // The first status query starts the polling loop, which getOrderStatusRet then keeps
        // going.
        mPresenter.getOrderStatus(out_trade_no, new BigDecimal(siteNum));
    }

    @Override
    protected void onDestroy() {
        // Removes any pending poll, so the presenter is not called after the activity is gone.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        // Dismisses any dialog still showing before super.onDestroy so it does not outlive its
        // activity.
        if (mPaymentDialog != null && mPaymentDialog.isShowing()) {
            mPaymentDialog.dismiss();
            mPaymentDialog = null;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroy();
    }

}
