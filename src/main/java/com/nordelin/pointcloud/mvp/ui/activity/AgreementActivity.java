/*
 * Displays the agreement layout and reacts to two taps: back leaves the screen and the join text
 * opens JoinAgreementActivity. The presenter comes from the Dagger wiring in
 * setupActivityComponent. The other View methods either do nothing or forward to the platform.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerAgreementComponent;
import com.nordelin.pointcloud.di.module.AgreementModule;
import com.nordelin.pointcloud.mvp.contract.AgreementContract;
import com.nordelin.pointcloud.mvp.presenter.AgreementPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 加盟协议: the agreement's text, with the way on to signing it (JoinAgreementActivity).
 */
public class AgreementActivity extends BaseActivity<AgreementPresenter> implements AgreementContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds a component from the app component and a module that wraps this activity as the
        // view, then injects this activity's dependencies.
        DaggerAgreementComponent
                .builder()
                .appComponent(appComponent)
                .agreementModule(new AgreementModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.btn_back, R.id.tv_join})
    public void onClick(View view) {
        // Both ids come from the @OnClick list; any other id matches no case and is ignored.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_join:
                // This activity is not finished, so returning from the join screen lands back
                // here.
                startActivity(new Intent(this, JoinAgreementActivity.class));
                break;
        }
    }
}
