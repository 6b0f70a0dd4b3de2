/*
 * Shows three order lists as swipeable pages under a tab strip. initData builds one fragment per
 * title and gives both lists to a HomeVpAdapter set on the ViewPager. It then styles the strip and
 * binds it to the pager. No presenter is injected, because setupActivityComponent is empty.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.adapter.HomeVpAdapter;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersFinishedFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersUnassignedFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersUnfinishedFragment;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.widget.PagerSlidingTabStrip;
import com.blankj.utilcode.util.ConvertUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

public class AssignedOrdersActivity extends BaseActivity {
    @BindView(R.id.slider_tab_top)
    PagerSlidingTabStrip sliderTabTop;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;
    private HomeVpAdapter mHomeVpAdapter;
    private ArrayList<Fragment> fragmentList=new ArrayList<Fragment>();
  /**
   * The titles match the fragments added in initData by index, so reordering one list requires
   * reordering the other.
   */
  private String[] mTitles = {"可接单","未完成","已完成"};
    /**
     * This is left empty: the screen builds no Dagger component and has no presenter.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_assignedorders;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ToolUtils.statusBarColor(this);
        btnBack.setOnClickListener(view -> onBackPressed());
        // Clearing first keeps the list at exactly three fragments if initData runs again on the
        // same instance.
        fragmentList.clear();
        fragmentList.add(new AssignedOrdersUnassignedFragment());
        fragmentList.add(new AssignedOrdersUnfinishedFragment());
        fragmentList.add(new AssignedOrdersFinishedFragment());
        mHomeVpAdapter=new HomeVpAdapter(getSupportFragmentManager(),fragmentList,mTitles);
        viewPager.setAdapter(mHomeVpAdapter);
        initPagerSlidingTab();
        // Binding comes last, after the pager has its adapter and the strip has been styled.
        sliderTabTop.setViewPager(viewPager);
    }

    private void initPagerSlidingTab() {
        sliderTabTop.setTextColorSelected(Color.parseColor("#333333"));
        sliderTabTop.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        sliderTabTop.setTextColor(Color.parseColor("#9d9d9d"));
        // Selected and unselected text share the same 14sp size, converted to pixels. Size
        // therefore stays fixed when the selection changes, and colour marks the selected tab.
        sliderTabTop.setTextSize(ConvertUtils.sp2px(14));
        sliderTabTop.setTextSizeSelected(ConvertUtils.sp2px(14));
        // The 42dp horizontal padding on each tab is converted to pixels before being applied.
        sliderTabTop.setTabPaddingLeftRight(ConvertUtils.dp2px(42));
        sliderTabTop.setBottomLineResource(R.mipmap.icon_tab_underline);
    }

}
