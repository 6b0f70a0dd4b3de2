/*
 * Wires a DeviceConnectPresenter in through Dagger, hosts three job-list fragments in a tabbed
 * pager, and turns menu picks into presenter calls. Every command that waits on the computer goes
 * through showLoading, which reuses the single progress dialog held in mProgressDialog. showDialog
 * always dismisses the previous dialog first, so at most one is on screen. Joining Wi-Fi takes two
 * steps: startScan reports back through showWifiList, which stops the scan and chains a list
 * dialog into a password dialog before serverConnectToWifi is called. onDestroy stops the scan and
 * closes the dialog before the base class tears down.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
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
 * computer's service for its own list; the menu sends the computer's own commands.
 */
public class DeviceConnectActivity extends BaseActivity<DeviceConnectPresenter> implements DeviceConnectContract.View {
    /**
     * The one progress dialog on screen, or null when none is open; only showDialog sets it and
     * only dismissDialog clears it.
     */
    private MaterialDialog mProgressDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view of DeviceConnectModule; the
        // injection fills mPresenter, which every presenter call in this class relies on.
        DaggerDeviceConnectComponent.builder()
                .appComponent(appComponent)
                .deviceConnectModule(new DeviceConnectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // This layout must hold the viewPager and tabLayout ids that initData looks up.
        return R.layout.activity_device_connect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.faro_jobs);
        // Fragment order fixes tab order: running first, history second, errors third. The titles
        // from faro_job_tabs are handed over alongside them, so both must stay in the same order.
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
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.device_connect, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * The computer's commands: joining a network the phone's scan finds, shutting down and
     * restarting, each of the last two after a confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.server_wifi:
                // The scanning dialog goes up before the scan starts, because cancelling that
                // dialog is how the user stops the scan; the results arrive later in showWifiList.
                showDialog(getString(R.string.scaning_wifi));
                mPresenter.startScan(0);
                return true;
            case R.id.shutdown_machine:
                confirm(R.string.shutdown_machine_ask, () -> mPresenter.shutdownMachine());
                return true;
            case R.id.reboot_machine:
                confirm(R.string.reboot_machine_ask, () -> mPresenter.rebootMachine());
                return true;
            default:
                // Any id not handled above falls through to the base class.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows the question with confirm and cancel buttons. Only the positive button runs the
     * command, and it calls showLoading first, so the wait dialog is already up when the request
     * goes out. Cancelling runs nothing.
     */
    private void confirm(int question, Runnable command) {
        new MaterialDialog.Builder(this)
                .content(question)
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    showLoading();
                    command.run();
                })
                .show();
    }

    /**
     * The first scan that finds networks ends the scan and offers them; the one picked is asked
     * for its password and joined by the computer.
     */
    @Override
    public void showWifiList(List<WifiBean> wifiBeanl) {
        // An empty result leaves the scan running and the scanning dialog open, so the screen
        // keeps waiting for a later round of results.
        if (wifiBeanl.isEmpty()) {
            return;
        }
        // The scan is stopped explicitly because dismissing a dialog does not fire its cancel
        // listener, so dismissDialog alone would leave the scan repeating.
        mPresenter.cancelScan();
        dismissDialog();
        // The names are listed in the order of wifiBeanl, so the text the user picks is the
        // network name itself and is passed on to askPassword.
        List<String> names = new ArrayList<>();
        for (WifiBean wifi : wifiBeanl) {
            names.add(wifi.wifiName);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.server_wifi)
                .items(names)
                .itemsCallback((dialog, itemView, position, text) -> askPassword(text.toString()))
                .show();
    }

    /**
     * Asks for the password of wifiName in a masked text field. The input callback fires on the
     * positive button; it shows the wait dialog and then sends the name and the typed password to
     * the computer.
     */
    private void askPassword(String wifiName) {
        new MaterialDialog.Builder(this)
                .title(wifiName)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .input(getString(R.string.wifi_password), "", (dialog, input) -> {
                    showLoading();
                    mPresenter.serverConnectToWifi(wifiName, input.toString());
                })
                .positiveText(R.string.define)
                .negativeText(R.string.cancel)
                .show();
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

    /**
     * One progress dialog at a time; cancelling it also ends a Wi-Fi scan under way.
     */
    @Override
    public void showDialog(String msg) {
        // Closing any earlier dialog first keeps a single dialog on screen and keeps
        // mProgressDialog pointing at the visible one.
        dismissDialog();
        // progress(true, 0) gives an indeterminate spinner. The cancel listener is attached to
        // every dialog opened here, including the wait dialog that showLoading opens for commands.
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(msg)
                .progress(true, 0)
                .cancelListener(dialog -> mPresenter.cancelScan())
                .show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog is open, so it can be called any number of times; clearing
        // the field keeps a later call from dismissing a dialog that is already gone.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void showLoading() {
        // All waits on the computer share the one dialog, so a new wait replaces whatever was
        // showing, including the scanning dialog.
        showDialog(getString(R.string.waiting_computer));
    }

    @Override
    public void hideLoading() {
        dismissDialog();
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

    @Override
    protected void onDestroy() {
        // The scan repeats until it is cancelled and must not report to a closed screen.
        mPresenter.cancelScan();
        // The dialog is closed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissDialog();
        super.onDestroy();
    }
}
