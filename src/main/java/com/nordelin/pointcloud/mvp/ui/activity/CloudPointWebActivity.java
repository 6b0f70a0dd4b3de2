package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerCloudPointWebComponent;
import com.nordelin.pointcloud.di.module.CloudPointWebModule;
import com.nordelin.pointcloud.mvp.contract.CloudPointWebContract;
import com.nordelin.pointcloud.mvp.presenter.CloudPointWebPresenter;
import com.blankj.utilcode.util.ResourceUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Shows a standing position's point cloud in a web view. The caller passes a "bundle" extra with
 * "projectName" (the title) and "pointCloudUrl", the address of the cloud's cloud.js, which the
 * viewer page in the assets (point_cloud.html) reads and draws.
 */
public class CloudPointWebActivity extends BaseActivity<CloudPointWebPresenter> implements CloudPointWebContract.View {
    private WebView mWebView;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCloudPointWebComponent.builder()
                .appComponent(appComponent)
                .cloudPointWebModule(new CloudPointWebModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_cloud_point_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setTitle(bundle.getString("projectName"));
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The viewer page takes the cloud.js address as its base, so it reads the cloud from there.
        mWebView.loadDataWithBaseURL(bundle.getString("pointCloudUrl"),
                ResourceUtils.readAssets2String("point_cloud.html"), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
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
