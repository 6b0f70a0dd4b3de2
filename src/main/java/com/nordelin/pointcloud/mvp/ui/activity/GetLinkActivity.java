/*
 * Lists a stored project's download links grouped by file extension, and runs a paid "slice model"
 * creation for its source scan files. The project's comma-separated file list is split into
 * per-suffix lists on an IO thread. The selected tab picks which list fills the adapter. The
 * source set is the .ply files, or the .e57 files when there are no .ply files, turned into
 * storage paths. Paying opens two input dialogs; up to 30 sites go straight to creation, while
 * more sites fetch the balance, place an order, show a QR dialog and poll its status. Creation
 * reads each source file's size asynchronously and sends the request once every reply is in.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.custom.MyAlertDialog;
import com.nordelin.pointcloud.di.component.DaggerGetLinkComponent;
import com.nordelin.pointcloud.di.module.GetLinkModule;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.nordelin.pointcloud.listen.OSSObjectInfoCallback;
import com.nordelin.pointcloud.mvp.contract.GetLinkContract;
import com.nordelin.pointcloud.mvp.presenter.GetLinkPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.LinksAdapter;
import com.nordelin.pointcloud.oss.OssService;
import com.nordelin.pointcloud.retrofit.request.PointCloud;
import com.nordelin.pointcloud.retrofit.request.SliceCreateModelReqData;
import com.nordelin.pointcloud.retrofit.response.ManufactureUnifiedOrderBean;
import com.nordelin.pointcloud.retrofit.response.OrderStateBean;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GetLinkActivity extends BaseActivity<GetLinkPresenter> implements GetLinkContract.View,
        LinksAdapter.OnItemClickListener {

    /**
     * SUFFIXES_DISPLAY 与 SUFFIXES 一一对应
     */
    private static final String[] SUFFIXES_DISPLAY = {"PLY", "RCS", "LAS", "PTS", "E57"};
    /**
     * Index i matches tab position i, because the tabs are added from SUFFIXES_DISPLAY in the same
     * order; switchDisplayList indexes this array by tab position.
     */
    private static final String[] SUFFIXES = {".ply", ".rcs", ".las", ".pts", ".e57"};
    /**
     * Order matters: the first suffix that has URLs becomes the source set, so .e57 files are used
     * only when no .ply file exists.
     */
    private static final String[] SRC_SUFFIXES = {".ply",".e57"};
    /**
     * Price per site, that is per source file; for example 12 sites cost 12 × 5 = 60.00.
     */
    private static final float SITE_UNIT_PRICE = 5f;

    @BindView(R.id.tl_suffix) TabLayout tlSuffix;

    @BindView(R.id.tv_copy_all) TextView tvCopyAll;

    @BindView(R.id.tv_cost) TextView tvCost;

    @BindView(R.id.tv_sites_num) TextView tvSitesNum;

    @BindView(R.id.rv_links) RecyclerView rvLinks;

    @BindView(R.id.toolbar) Toolbar mToolbar;


    /**
     * Backing list handed to LinksAdapter; it is refilled in place, not replaced, so the adapter
     * keeps the same instance.
     */
    private final List<String> mDisplayList = new ArrayList();
    /** k:后缀  v:链接列表 */
    private final Map<String, List<String>> mClassifiedUrlsMap = new HashMap<>();
    private LinksAdapter mAdapter;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private ProgressDialog mProgressDialog;
    private Project mProject;
    /**
     * Set by the first dialog; an empty value is sent as null, so the model goes to the current
     * account.
     */
    private String mTargetPhone;
    /**
     * Null when the field is left blank; otherwise a value within [0.01, 0.1].
     */
    private Double mDownSampleDis;
    /**
     * Storage paths of the source files; its size is the site count used for the price, the order
     * and the 30-site threshold.
     */
    List<String> mSrcOssPaths = new ArrayList<>();
    /**
     * Lets the head-object callbacks map the storage path they report back to its CDN URL.
     */
    Map<String, String> mSrcCdnMap = new HashMap<>();//k:ossPaths v:cdnPaths

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerGetLinkComponent
                .builder()
                .appComponent(appComponent)
                .getLinkModule(new GetLinkModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_get_link;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolBar();
        initRecyclerView();
        initTabLayout();

        // If no project is found or its compressed-file list is empty, nothing is parsed and every
        // tab stays empty.
        long id = getIntent().getLongExtra("projectId", -1);
        mProject = DbService.getInstance().getProjectByProjectId(id);
        if (mProject != null && !TextUtils.isEmpty(mProject.getCompressFile())) {
            initData(mProject.getCompressFile());
        }
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void initRecyclerView() {
        mAdapter = new LinksAdapter(mDisplayList);
        mAdapter.setOnItemClickListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvLinks.setLayoutManager(llm);
        rvLinks.setAdapter(mAdapter);
    }

    private void initTabLayout() {
        for (String suffix : SUFFIXES_DISPLAY) {
            tlSuffix.addTab(tlSuffix.newTab().setText(suffix));
        }
        tlSuffix.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a non-negative position is used to index SUFFIXES.
                if (tab.getPosition() >= 0) {
                    switchDisplayList(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //no-op
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //no-op
            }
        });
    }

    /**
     * Parses on an IO thread, then on the main thread shows the site count and total price and
     * loads the first tab.
     */
    private void initData(final String compressFile) {
        mDisposables.add(Observable.just(compressFile)
                .map(s -> {
                    // Example: "a/s1.ply,a/s1.las" gives two URLs, filed under ".ply" and ".las";
                    // a URL ending in none of SUFFIXES is dropped.
                    String[] urls = s.split(",");
                    mClassifiedUrlsMap.clear();
                    for (String u : urls) {
                        for (String suffix : SUFFIXES) {
                            if (u.endsWith(suffix)) {
                                List<String> urlList = mClassifiedUrlsMap.get(suffix);
                                if (urlList == null) {
                                    urlList = new ArrayList<String>();
                                    mClassifiedUrlsMap.put(suffix, urlList);
                                }
                                urlList.add(u);
                            }
                        }
                    }

                    // The break after the first suffix with entries keeps the source set to a
                    // single format.
                    for (String suffix : SRC_SUFFIXES) {
                        List<String> list = mClassifiedUrlsMap.get(suffix);
                        if (list != null && list.size() > 0) {
                            mSrcOssPaths.clear();
                            mSrcCdnMap.clear();

                            int size = list.size();
                            for (int i =0 ;i< size;i++){
                                String u = list.get(i);
                                // The storage path is the URL with its host substring swapped;
                                // both are kept so results can be mapped back to the CDN URL.
                                String path = u.replace("cdn.example", "storage.example");//转为oss路径
                                mSrcOssPaths.add(path);
                                mSrcCdnMap.put(path,u);
                            }
                            break;
                        }
                    }

                    // The returned value is unused; the subscriber reads the fields filled above.
                    return 1;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Example: 7 source files show "7站" and "总价：35.00元".
                    tvSitesNum.setText(String.format(Locale.CHINA, "%d站", mSrcOssPaths.size()));
                    tvCost.setText(String.format(Locale.CHINA, "总价：%.02f元", SITE_UNIT_PRICE * mSrcOssPaths.size()));
                    switchDisplayList(0);
                }, throwable -> {
                    KLog.e(throwable.getMessage());
                    throwable.printStackTrace();
                }));
    }

    private void switchDisplayList(int position) {
        // The tab's links are copied on an IO thread, and the adapter's backing list is refilled
        // on the main thread right before notifyDataSetChanged.
        mDisposables.add(Observable.just(position)
                .map(integer -> {
                    // A suffix with no URLs yields an empty list, which clears the display;
                    // copying keeps the adapter's list apart from the map.
                    List<String> list = mClassifiedUrlsMap.get(SUFFIXES[position]);
                    return list != null ? new ArrayList<>(list) : new ArrayList<String>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(links -> {
                    mDisplayList.clear();
                    mDisplayList.addAll(links);
                    mAdapter.notifyDataSetChanged();
                    tvCopyAll.setText(String.format(Locale.CHINA, "点击此处一键复制全部下载链接(%d)，可拷贝到迅雷客户端下载。", mDisplayList.size()));
                }, throwable -> {
                    KLog.e(throwable.getMessage());
                    throwable.printStackTrace();
                }));
    }

    @OnClick({R.id.tv_copy_all, R.id.btn_pay})
    public void onClick(View view) {
        // Clicks rejected by Util.isInvalidClick are ignored.
        if (Util.isInvalidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_copy_all:
                if (mDisplayList.size() == 0){
                    return;
                }
                // URLs are joined with a carriage return between them; for example [a, b] becomes
                // "a\rb".
                StringBuilder sb = new StringBuilder();
                for (String url : mDisplayList) {
                    if (sb.length() > 0) {
                        sb.append('\r');
                    }
                    sb.append(url);
                }
                Util.copy(this, sb.toString());
                showMessage("复制成功");
                break;
            case R.id.btn_pay:
                // Paying needs at least one source file and a network connection before the dialog
                // chain starts.
                if(mSrcOssPaths.size() == 0){
                    showMessage("未发现满足格式要求的文件(.ply,.e57)");
                } else {
                    if (Util.checkNetwork(this)) {
                        showTargetInputDialog();
                    } else {
                        showMessage("网络连接错误");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * First of two chained dialogs: its positive button stores the trimmed phone, which may be
     * empty, and opens the DownSample_dis dialog.
     */
    private void showTargetInputDialog() {
        new MaterialDialog.Builder(this)
                .content("请输入需要传输到的账号手机号")
                .input("不填则默认传输到本账号", null, true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        //no-op
                    }
                })
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback(){
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EditText editText = dialog.getInputEditText();
                        if (editText != null) {
                            mTargetPhone = editText.getText().toString().trim();
                            showDownSampleDisInputDialog();
                        }
                    }
                })
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * autoDismiss(false) keeps this dialog open on invalid input so the value can be corrected; it
     * is dismissed by hand only after validation.
     */
    private void showDownSampleDisInputDialog() {
        new MaterialDialog.Builder(this)
                .content("请输入DownSample_dis")
                .input("选填", null, true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        //no-op
                    }
                })
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback(){
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        EditText editText = dialog.getInputEditText();
                        // Blank input means no value; non-numeric input, or a value out of range
                        // such as 0.5, shows a toast and returns with the dialog still open.
                        if (editText != null && editText.length() > 0) {
                            try {
                                mDownSampleDis = Double.parseDouble(editText.getText().toString().trim());
                            } catch (Exception e) {
                                mDownSampleDis = null;
                            }
                            if (mDownSampleDis ==null
                                    || mDownSampleDis < 0.01
                                    || mDownSampleDis > 0.1) {
                                Toast.makeText(getApplicationContext(), "请输入有效的数值[0.01,0.1]", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            mDownSampleDis = null;
                        }
                        dialog.dismiss();

                        //30站以内直接创建，超出则先查询余额并支付
                        if (mSrcOssPaths.size() <= 30) {
                            createSliceModel();
                        } else {
                            showLoading();
                            // The balance result arrives in getUserBalanceRet, which places the
                            // order.
                            mPresenter.getUserBalance();
                        }
                    }
                })
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .show();
    }

    private BigDecimal mBalance;
    private MaterialDialog mPaymentDialog;
    /**
     * Builds the payment dialog with the amount, the QR code and the balance, then starts polling
     * the status of out_trade_no once it is shown.
     */
    private void showQrCodeDialog(String money, Bitmap qrcode, String out_trade_no, long siteNum) {
        mPaymentDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_payment, false)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .build();
        View customView = mPaymentDialog.getCustomView();
        if (customView != null) {
            TextView tvMoneyNeededPay = (TextView) customView.findViewById(R.id.tv_money_needed_pay);
            ImageView ivQrCode = (ImageView) customView.findViewById(R.id.iv_qr_code);
            TextView tvBalance = (TextView) customView.findViewById(R.id.tv_balance);
            TextView tvPayByBalance = (TextView) customView.findViewById(R.id.tv_pay_by_balance);

            tvMoneyNeededPay.setText(money);
            ivQrCode.setImageBitmap(qrcode);
            tvBalance.setText(mBalance == null ? "0" : mBalance.toString());
            tvPayByBalance.setOnClickListener(v -> {
                // Paying from the balance is sent only when mPresenter.hasConstant() is true;
                // paySliceRet then closes the dialog and creates the model.
                if (mPresenter.hasConstant()) {
                    showLoading();
                    GetLinkActivity.this.mPresenter.paySlice(mProject.getProjectId(), new BigDecimal(siteNum));
                }
            });
        }
        mPaymentDialog.show();
        Window window = mPaymentDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        // First status query; getOrderStatusRet schedules the next ones.
        mPresenter.getOrderStatus(out_trade_no, new BigDecimal(siteNum));
    }

    /**
     * Sends one async head request per source path; the callback counts replies, successes and
     * failures alike, and builds the request when the count reaches mSrcOssPaths.size().
     */
    private void createSliceModel() {
        showLoading();
        final List<PointCloud> pointClouds = new ArrayList<>();
        OSSObjectInfoCallback callback = new OSSObjectInfoCallback() {
            // Both callbacks are synchronized on the callback object, so the count and the list
            // change one reply at a time.
            private int doneCount = 0;
            @Override
            public synchronized void onSuccess(String ossPath, ObjectMetadata objectMetadata) {
                doneCount ++;
                // The name is the part after the last '/', for example ".../scans/s1.ply" gives
                // "s1.ply"; the size is the object's content length.
                pointClouds.add(new PointCloud(ossPath.substring(ossPath.lastIndexOf("/")+1), mSrcCdnMap.get(ossPath), objectMetadata.getContentLength()));
                checkTotalDoneAndCreate();
            }

            @Override
            public synchronized void onFailure(String ossPath, String error) {
                doneCount ++;
                //获取文件信息失败时大小记为1
                pointClouds.add(new PointCloud(ossPath.substring(ossPath.lastIndexOf("/")+1), mSrcCdnMap.get(ossPath), 1));
                checkTotalDoneAndCreate();
            }

            private void checkTotalDoneAndCreate() {
                if (doneCount == mSrcOssPaths.size()) {

                    SliceCreateModelReqData data = new SliceCreateModelReqData();
                    data.setPointClouds(pointClouds);
                    data.setModelName(mProject.getName());
                    data.setDescription("");

                    // An empty target phone is sent as null.
                    mPresenter.createModel(data,
                            TextUtils.isEmpty(mTargetPhone) ? null : mTargetPhone,
                            mDownSampleDis);
                }
            }
        };

        for (String ossPath : mSrcOssPaths) {
            OssService.getInstance().asyncHeadObject(ossPath, callback);
        }
    }

    private Handler mMainHandler;
    @Override
    public void getUnifiedOrderRet(ManufactureUnifiedOrderBean unifiedOrder) {
        if (unifiedOrder != null && !TextUtils.isEmpty(unifiedOrder.getCode_url())) {
            Bitmap qrCode = CodeCreator.createQRCode(unifiedOrder.getCode_url(), (int) getResources().getDimension(R.dimen.dp_192), (int) getResources().getDimension(R.dimen.dp_192), null);
            if (qrCode != null) {
                // Same amount as tvCost: sites × SITE_UNIT_PRICE.
                String money = String.format(Locale.CHINA, "%.02f", SITE_UNIT_PRICE * mSrcOssPaths.size());
                showQrCodeDialog(money, qrCode, unifiedOrder.getOut_trade_no(), mSrcOssPaths.size());
            } else {
                showMessage("生成二维码失败");
            }
        }
    }

    @Override
    public void getOrderStatusRet(final String out_trade_no, BigDecimal money, OrderStateBean orderStatus) {
        // Polling stops once the payment dialog is closed or was never shown, so dismissing it
        // ends the loop.
        if (mPaymentDialog == null || !mPaymentDialog.isShowing()) {
            return;
        }
        if ("SUCCESS".equals(orderStatus.getTrade_state())) {
            //支付成功
            mPaymentDialog.dismiss();

            createSliceModel();
        } else if ("REFUND".equals(orderStatus.getTrade_state())) {
            //退款
            showMessage(orderStatus.getTrade_state_desc());
        }else {
            // The handler is created on the first pending status; onDestroy removes its queued
            // callbacks.
            if(mMainHandler == null){
                mMainHandler = new Handler();
            }
            //3秒后再次查询订单状态
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getOrderStatus(out_trade_no, money);
                }
            }, 3000);
        }
    }

    @Override
    public void getUserBalanceRet(BigDecimal balance) {
        // Kept for the payment dialog, which shows "0" while it is null.
        mBalance = balance;

        //下单，结果回调中显示支付二维码
        mPresenter.getUnifiedOrder(NordelinLoginManager.getInstance().getPersonalInfo().getUid(), 161633136505603L, 500L, mSrcOssPaths.size());
    }

    @Override
    public void createModelRet() {
        showMessage("创建成功");
    }

    @Override
    public void paySliceRet() {
        showMessage("支付成功");
        if (mPaymentDialog != null && mPaymentDialog.isShowing()) {
            mPaymentDialog.dismiss();
            mPaymentDialog = null;
        }

        //支付完成，可以创建模型了
        createSliceModel();
    }

    //--Adapter 回调------------------
    @Override
    public void onItemClick(View view, int position) {
        // Only tv_copy clicks act; position indexes mDisplayList, the adapter's own list.
        if (Util.isInvalidClick() || position < 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_copy:
                String url = mDisplayList.get(position);
                Util.copy(this, url);
                showMessage("复制成功");
                break;
            default:
                break;
        }
    }
    //--------------------------------


    @Override
    public void showLoading() {
        // Created once and reused; cancelling it asks the presenter to terminate the running task.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            mProgressDialog.setOnCancelListener(dialog -> mPresenter.terminateRunningTask());
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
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

    @Override
    protected void onDestroy() {
        // Disposing stops pending parsing and tab loads; clearing the handler stops any queued
        // status poll after destroy.
        mDisposables.dispose();
        mDisposables = null;
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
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
