/*
 * Opens a WebView on the address given in the launch intent and sets the activity title from the
 * same extras. initData reads the extras, enables JavaScript, keeps navigation inside the view and
 * loads the page. onDestroy destroys the WebView before the base class is torn down, so it relies
 * on initData having assigned mWebView.
 */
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
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Shows a standing position's point cloud in a web view. The caller passes a "bundle" extra with
 * "projectName" (the title) and "pointCloudUrl", the address of the cloud's cloud.js.
 */
public class CloudPointWebActivity extends BaseActivity<CloudPointWebPresenter> implements CloudPointWebContract.View {
    /**
     * Set in initData and released in onDestroy; it is null until initData runs.
     */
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
        // getBundleExtra returns null when the extra is absent, and the next line then throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setTitle(bundle.getString("projectName"));
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages that links open inside this view instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(bundle.getString("pointCloudUrl"));
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources while the activity still exists, ahead of the base
        // teardown.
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
