/*
 * Forwards calls between DownloadFaroFragment and DownloadPresenter. The fragment reaches the
 * presenter through the DownloadFaroListen callbacks connectFaroWifi and faroSize, and presenter
 * results such as flashWifiOk and connectErorr are passed back to mFragment. Two separate
 * ProgressDialogs are kept: mDialog, for waiting on a network, can be cancelled and is tied to
 * cancelConnecting; mProgressDialog, for transfers, cannot be cancelled by the user. The fragment
 * is created in initData, so presenter callbacks that reach it must come after that.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerDownloadComponent;
import com.nordelin.pointcloud.di.module.DownloadModule;
import com.nordelin.pointcloud.mvp.contract.DownloadContract;
import com.nordelin.pointcloud.mvp.presenter.DownloadPresenter;
import com.nordelin.pointcloud.mvp.ui.fragment.DownloadFaroFragment;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the scanner card's Wi-Fi and holds DownloadFaroFragment, which downloads the card's scans
 * of a floor and uploads them. The caller passes the floor as "floorId" (int) and its project as
 * "projectName".
 */
public class DownloadActivity extends BaseActivity<DownloadPresenter> implements DownloadContract.View
        , DownloadFaroFragment.DownloadFaroListen {
    /**
     * Set once in initData; flashWifiOk and connectErorr forward to it.
     */
    private DownloadFaroFragment mFragment;
    private ProgressDialog mDialog;
    private ProgressDialog mProgressDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDownloadComponent.builder()
                .appComponent(appComponent)
                .downloadModule(new DownloadModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_download;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.faro_download);
        // The presenter is given this activity before the fragment exists and before anything can
        // ask it to search for a network.
        mPresenter.setActivity(this);
        mFragment = DownloadFaroFragment.newInstance();
        Bundle args = new Bundle();
        // A missing floorId arrives as 0 and a missing projectName as null; both are passed to the
        // fragment unchanged.
        args.putInt("floorId", getIntent().getIntExtra("floorId", 0));
        args.putString("projectName", getIntent().getStringExtra("projectName"));
        mFragment.setArguments(args);
        // replace keeps a single fragment in fl_content rather than stacking one on top of
        // another.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mFragment).commit();
    }

    @Override
    public void connectFaroWifi(boolean isConnect, List<String> wifis) {
        // The fixed name "FARO" is passed together with the fragment's list and isConnect, all
        // handed to the presenter as given.
        mPresenter.searchFlashAirWifi(isConnect, "FARO", wifis);
    }

    @Override
    public void faroSize(int num) {
        // For example, num = 12 gives the faro_download text followed by " (12)".
        setTitle(getString(R.string.faro_download) + " (" + num + ")");
    }

    @Override
    public void flashWifiOk(String theta_name) {
        mFragment.flashWifiOk(theta_name);
    }

    @Override
    public void connectErorr() {
        mFragment.connectErorr();
    }

    /**
     * Lets the user pick one of several card networks found.
     */
    @Override
    public void showChooseWifiDialog(List<ScanResult> wifiList) {
        // Rows follow the order of wifiList, so the picked index `which` selects the same
        // ScanResult again; the SSID is only used for display.
        List<String> names = new ArrayList<>();
        for (ScanResult scanResult : wifiList) {
            names.add(scanResult.SSID);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.choose_wifi)
                .items(names)
                .itemsCallback((dialog, itemView, which, text) -> mPresenter.connectDevice(wifiList.get(which)))
                .show();
    }

    @Override
    public void showDialog(String msg) {
        // Any wait dialog still showing is closed first, so only one exists at a time.
        dismissDialog();
        // Cancelling stops waiting for the network that was asked for.
        mDialog = ProgressDialog.show(this, "", msg, true, true, dialog -> mPresenter.cancelConnecting());
    }

    @Override
    public void dismissDialog() {
        // mDialog is not cleared after dismissing, so the isShowing check is what keeps a closed
        // dialog from being dismissed again.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog(String msg, boolean isFileSize) {
        dismissProgressDialog();
        // Indeterminate and not cancelable: the final false blocks the back key, so only
        // dismissProgressDialog closes it.
        mProgressDialog = ProgressDialog.show(this, "", msg, true, false);
    }

    @Override
    public void dismissProgressDialog() {
        // Same guard as dismissDialog: the field keeps its old dialog, and isShowing stops a
        // repeated dismiss.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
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
