package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerLoginComponent;
import com.nordelin.pointcloud.di.module.LoginModule;
import com.nordelin.pointcloud.mvp.contract.LoginContract;
import com.nordelin.pointcloud.mvp.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * Description : 登录, the app's launcher. The last signed-in user is filled in; signing in asks the
 * account server first and then the scan server with its token, and opens the main screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    private static final int REQUEST_REGISTER = 1;

    @BindView(R.id.et_phone)
    EditText phoneEdit;
    @BindView(R.id.et_password)
    EditText passwordEdit;

    private ProgressDialog progressDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.setActivity(this);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showMessage(getString(R.string.phone_no_null));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.password_no_null));
                    return;
                }
                showLoading();
                mPresenter.loginNordelin(phone, password);
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, RegisterAccountActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registered phone number comes back to be signed in with.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
            setLoginData(data.getStringExtra("phone"), "");
        }
    }

    @Override
    public void setLoginData(String account, String pwd) {
        phoneEdit.setText(account);
        passwordEdit.setText(pwd);
    }

    @Override
    public void showLoading() {
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false, null);
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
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
}
