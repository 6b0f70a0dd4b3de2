package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerDeviceConnectComponent;
import com.nordelin.pointcloud.di.module.DeviceConnectModule;
import com.nordelin.pointcloud.greendao.entity.WifiBean;
import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;
import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroErrorFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroHistoryFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroRunningFragment;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner computer's jobs in three tabs: running, finished and failed. Each tab asks the
 * computer's service for its own list.
 */
public class DeviceConnectActivity extends BaseActivity<DeviceConnectPresenter> implements DeviceConnectContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceConnectComponent.builder()
                .appComponent(appComponent)
                .deviceConnectModule(new DeviceConnectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_device_connect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.faro_jobs);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FaroRunningFragment.newInstance());
        fragments.add(FaroHistoryFragment.newInstance());
        fragments.add(FaroErrorFragment.newInstance());
        String[] titles = getResources().getStringArray(R.array.faro_job_tabs);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // All three lists stay loaded while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new AdapterViewPager(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showWifiList(List<WifiBean> wifiBeanl) {

    }

    @Override
    public void showErrorList(List<FaroInfoListRespone.DataBean> dataBeans) {

    }

    @Override
    public void showRunningList(List<FaroInfoListRespone.DataBean> dataBeans) {

    }

    @Override
    public void showHistoryList(List<FaroInfoListRespone.DataBean> dataBeans) {

    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
