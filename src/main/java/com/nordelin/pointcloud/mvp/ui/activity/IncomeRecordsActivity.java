/*
 * Shows one category of income records, picked by the "incomeType" intent extra, for a day or a
 * month, and pages through them from the presenter into a list. initData turns the "dateType"
 * extra into start and end timestamps, then sets up the list and the date popup and asks for page
 * 1. Three things reach getIncomesByPage, which sends the shared range and page to the presenter
 * method for the current type: the first load, load-more, and a date picked in the popup. The
 * presenter answers through setIncomeRecords, which uses currPage to decide whether to replace or
 * append to mList, the list the adapter shows.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerIncomeRecordsComponent;
import com.nordelin.pointcloud.di.module.IncomeRecordsModule;
import com.nordelin.pointcloud.dialog.timedialog.TimePopWindow3;
import com.nordelin.pointcloud.mvp.contract.IncomeRecordsContract;
import com.nordelin.pointcloud.mvp.presenter.IncomeRecordsPresenter;
import com.nordelin.pointcloud.mvp.ui.adapter.IncomeRecordsAdapter;
import com.nordelin.pointcloud.retrofit.response.IncomeRecBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecordBean;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class IncomeRecordsActivity extends BaseActivity<IncomeRecordsPresenter> implements IncomeRecordsContract.View, IncomeRecordsAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.view_boundary)
    View vBoundary;

    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;

    /**
     * Built only once, around mList, so a change made to mList and then notified shows up without
     * setting a new adapter.
     */
    private IncomeRecordsAdapter mAdapter;
    /**
     * Category index from 0 to 11. It picks the title, the presenter call and which detail screen
     * opens. Other values leave the title unset and send no request.
     */
    private int mIncomeType; //收入类型
    /**
     * Start and end of the searched range in mFormatter's pattern. Every page request sends both,
     * so load-more stays inside the range that was last chosen.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * True for a single-day range and false for a whole month. It sets the date label's format and
     * the popup's mode.
     */
    private boolean mIsShowDay;
    /**
     * The month here counts from 1, not from Calendar's 0.
     */
    private int mInitYear, mInitMonth, mInitDay;

    private ArrayList<IncomeRecBean> mList = new ArrayList<>(); //列表数据

    /**
     * Page of the latest request, counting from 1. setIncomeRecords reads it to tell a first page,
     * which replaces the list, from a later page, which appends.
     */
    private int currPage = 1; //当前页数
    /**
     * Page size sent with every request.
     */
    public static final int PAGE_SIZE = 16; //每页显示数据数
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private TimePopWindow3 mTimeSelector;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a module that holds this view, then injects it, which fills
        // mPresenter.
        DaggerIncomeRecordsComponent
                .builder()
                .appComponent(appComponent)
                .incomeRecordsModule(new IncomeRecordsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_incomerecords;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra falls back to type 0.
        mIncomeType = getIntent().getIntExtra("incomeType", 0);
        switch (mIncomeType) {
            case 0:
                tvTitle.setText("拍摄设计出售收入");
                break;
            case 1:
                tvTitle.setText("客户定制项目收入");
                break;
            case 2:
                tvTitle.setText("客户租赁空间收入");
                break;
            case 3:
                tvTitle.setText("平台下单拍摄奖励");
                break;
            case 4:
                tvTitle.setText("平台接单拍摄收入");
                break;
            case 5:
                tvTitle.setText("我的广告位置收入");
                break;
            case 6:
                tvTitle.setText("任务推广接单收入");
                break;
            case 7:
                tvTitle.setText("我的商品销售收入");
                break;
            case 8:
                tvTitle.setText("客户商品销售奖励");
                break;
            case 9:
                tvTitle.setText("客户注册购买收入");
                break;
            case 10:
                tvTitle.setText("联盟商品推广收入");
                break;
            case 11:
                tvTitle.setText("企业项目营销收入");
                break;
        }

        // Values 0 to 3 mean today, yesterday, this month and last month. initTimeParam must run
        // before initTimeSelector, which reads mIsShowDay and the mInit fields.
        int dateType = getIntent().getIntExtra("dateType", 0);
        initTimeParam(dateType);

        initRefreshLayout();
        initRecyclerview();
        initTimeSelector();

        // With no network, no request is sent. A banner is shown instead, and its retry text loads
        // currPage later.
        if (WiFiUtil.isOpenNetwork(this)){
            getIncomesByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String msg) {
        // Uses the application context, so the toast does not depend on this activity's window.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * 时间参数
     */
    private void initTimeParam(int dateType) {
        // Works from the current time. Each case moves to the start of its range and saves that as
        // mStartTime. The shared code after the switch then sets the same day to 23:59:59 as
        // mEndTime.
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case 0: //今日
                mIsShowDay = true;
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                // Calendar months count from 0, so one is added here for the label and the popup.
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                break;

            case 1: //昨日
                mIsShowDay = true;
                calendar.add(Calendar.DATE, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                break;

            case 2: //本月
                mIsShowDay = false;
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                // roll changes only the day and wraps inside the same month. From day 1, rolling
                // back gives the month's last day, such as day 30 for month 4, and leaves the
                // month as it is. add would move into the previous month.
                calendar.roll(Calendar.DAY_OF_MONTH, -1);
                break;

            case 3: //上月
                mIsShowDay = false;
                // Going back a month first, then setting day 1, gives the first day of last month
                // even across a year boundary.
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                calendar.roll(Calendar.DAY_OF_MONTH, -1);
                break;
        }

        // The day or month cases left the calendar on the last day of the range. This sets its
        // final second, so the range includes that whole day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        mEndTime = mFormatter.format(calendar.getTime());

        if (mIsShowDay) {
            // The label shows year, month and day for a day range, or only year and month for a
            // month range.
            tvTime.setText(String.format(Locale.CHINA, "%s年%s月%s日", mInitYear, mInitMonth, mInitDay));
        } else {
            tvTime.setText(String.format(Locale.CHINA, "%s年%s月", mInitYear, mInitMonth));
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Pull-down refresh is off and only load-more works. It also stays off while the list does
        // not fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (WiFiUtil.isOpenNetwork(IncomeRecordsActivity.this)){
                    // Moves currPage to the next page before the request, so the reply is handled
                    // as an append.
                    getIncomesByPage(++currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    // Stops the footer's loading state as failed. currPage does not change, so the
                    // next try asks for the same page.
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showShort("网络连接超时");
                }

            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WiFiUtil.isOpenNetwork(IncomeRecordsActivity.this)){
                    // Retries the page that currPage currently holds, which is page 1 after a
                    // first load failed.
                    getIncomesByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimeSelector() {
        // Whether the popup picks a day or a month is fixed here by mIsShowDay. It opens on the
        // date from initTimeParam.
        mTimeSelector = new TimePopWindow3(this, mIsShowDay);
        mTimeSelector.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTimeSelector.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mTimeSelector.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTimeSelector.setDate(mInitYear, mInitMonth, mInitDay);
        mTimeSelector.setFocusable(false);
        mTimeSelector.setOutsideTouchable(false);
        mTimeSelector.setBirthdayListener(new TimePopWindow3.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String date) {
                Calendar calendar = Calendar.getInstance();
                if (mIsShowDay) {
                    // The popup gives month counting from 1, so one is taken away for Calendar.
                    // For a day, the range runs from 00:00:00 to 23:59:59 of the same date.
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date), 0, 0, 0);
                    mStartTime = mFormatter.format(calendar.getTime());
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(date), 23, 59, 59);
                    mEndTime = mFormatter.format(calendar.getTime());
                    tvTime.setText(String.format(Locale.CHINA, "%s年%s月%s日", year, month, date));
                } else {
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1, 0, 0, 0);
                    mStartTime = mFormatter.format(calendar.getTime());
                    // Starting from day 1 at 23:59:59, rolling the day back one wraps to the
                    // month's last day. So mEndTime is the end of the chosen month.
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1, 23, 59, 59);
                    calendar.roll(Calendar.DAY_OF_MONTH, -1);
                    mEndTime = mFormatter.format(calendar.getTime());
                    tvTime.setText(String.format(Locale.CHINA, "%s年%s月", year, month));
                }
                // Runs a fresh search from page 1 with the new range.
                doSearch(mStartTime, mEndTime);
            }

            @Override
            public void onCancel() {
                mTimeSelector.dismiss();
            }
        });
        mTimeSelector.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the highlight that onClick set when the popup opened, whichever way the
                // popup was closed.
                tvTime.setSelected(false);
                ivTime.setSelected(false);
            }
        });
    }

    /**
     * 检索
     */
    private void doSearch(String startTime, String endTime) {
        if (WiFiUtil.isOpenNetwork(this)){
            mStartTime = startTime;
            mEndTime = endTime;

            // A last page from an earlier range turned load-more off. This turns it back on.
            refreshLayout.setNoMoreData(false);
            // Setting the page back to 1 makes setIncomeRecords replace the list rather than
            // append to it.
            currPage = 1; //默认页数为1
            getIncomesByPage(currPage);

            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取收入记录
     */
    private void getIncomesByPage(int currPage) {
        // The currPage parameter hides the field of the same name. Every caller passes the page
        // the field already holds.
        switch (mIncomeType) {
            case 0:
                mPresenter.getProjectIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 1:
                mPresenter.getProjectPromotionIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 2:
                mPresenter.getFlowPromotionIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 3:
                mPresenter.getMiddleSaleIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 4:
                mPresenter.getReceiptSaleIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 5:
                mPresenter.getAdTotalIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 6:
                mPresenter.getAdPromotionTaskIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 7:
                mPresenter.getGoodsSaleIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 8:
                mPresenter.getMerchantPromotionIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 9:
                mPresenter.getGoodsPromotionIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 10:
                mPresenter.getUnionGoodsPromotionIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
            case 11:
                mPresenter.getEnterpriseProjectIncomes(mStartTime, mEndTime, currPage, PAGE_SIZE);
                break;
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerview() {
        // Adds the item-click callback once; the same adapter stays in use after that.
        if (mAdapter == null) {
            mAdapter = new IncomeRecordsAdapter(mList, mIncomeType);
            mAdapter.setOnItemClickListener(this);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Sets a vertical layout manager, which setIncomeRecords later casts back to scroll the
        // list to the top.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setIncomeRecords(List<? extends IncomeRecBean> list, boolean isLastPage) {
        // After a last page, load-more is turned off until doSearch turns it back on.
        if (isLastPage) { //是最后一页
            refreshLayout.setNoMoreData(true);
        }

        // A page above 1 is a load-more. The footer is closed as a success even when the page is
        // empty.
        if (currPage > 1) { //加载下一页
            refreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                ToastUtils.showShort("没有数据啦");
            } else {
                // Only the new rows are notified. For example, 16 rows shown plus a page of 5
                // gives an insert at position 16 with a count of 5.
                int startPosition = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(startPosition, list.size());
            }
        } else { //第一页
            // A first page replaces everything. An empty or null result shows the empty view.
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            // Goes back to the top, so a new search does not open at the scroll position of the
            // last one.
            if (mList.size() > 0) {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (manager != null) {
                    manager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores clicks that ToolUtils.isInvalidClick rejects and negative positions.
        if (ToolUtils.isInvalidClick() || position < 0) return;
        if (view.getId() == R.id.item) {
            // Only types 0 to 5 and 7 open a detail screen, with the record passed as the "bean"
            // extra. Other types do nothing on a row click.
            switch (mIncomeType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    startActivity(new Intent(this, IncomeDetailActivity.class)
                            .putExtra("type", mIncomeType)
                            .putExtra("bean", mList.get(position)));
                    break;
                case 5:
                    startActivity(new Intent(this, IncomeDetailAdActivity.class)
                            .putExtra("type", mIncomeType)
                            .putExtra("bean", mList.get(position)));
                    break;
                case 7:
                    startActivity(new Intent(this, IncomeDetailGoodsSaleActivity.class)
                            .putExtra("type", mIncomeType)
                            .putExtra("bean", mList.get(position)));
                    break;
            }
        } else if (view.getId() == R.id.tv_order_num_copy) {
            // Only IncomeRecordBean rows carry a trade number to copy. Other row types ignore the
            // copy button.
            if (mList.get(position) instanceof IncomeRecordBean) {
                IncomeRecordBean recordBean = (IncomeRecordBean) mList.get(position);
                ToolUtils.copy(this, recordBean.getOutTradeNo());
                showMessage("复制成功");
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_time})
    public void onClick(View view) {
        if (ToolUtils.isInvalidClick()) return;
        switch (view.getId()) {
            case R.id.btn_back: //返回
                onBackPressed();
                break;
            case R.id.tv_time: //时间选择器
                // The same view opens or closes the popup. It opens below vBoundary and marks the
                // time views selected until the dismiss listener clears them.
                if (mTimeSelector.isShowing()) {
                    mTimeSelector.dismiss();
                } else {
                    ToolUtils.showAsDropDown(mTimeSelector, vBoundary, 0, 0);
                    tvTime.setSelected(true);
                    ivTime.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the popup before the activity's window is torn down, then drops the reference.
        if (mTimeSelector != null) {
            if (mTimeSelector.isShowing()) {
                mTimeSelector.dismiss();
            }
            mTimeSelector = null;
        }
        super.onDestroy();
    }
}
