/*
 * Password-reset screen that sends the phone number, new password and code to the presenter in two
 * steps. Pressing get-code asks the presenter for a code for the typed phone. The returned
 * VerifyCodeBean arrives through getResetPwdVerificationCodeRet and is kept in mVerifyCode.
 * Pressing reset checks the inputs and sends them with that stored answer. Each request opens a
 * progress dialog that cannot be cancelled. resetPasswordRet reports success and closes the screen
 * with RESULT_OK and the phone number.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerResetPasswordComponent;
import com.nordelin.pointcloud.di.module.ResetPasswordModule;
import com.nordelin.pointcloud.mvp.contract.ResetPasswordContract;
import com.nordelin.pointcloud.mvp.presenter.ResetPasswordPresenter;
import com.nordelin.pointcloud.retrofit.response.VerifyCodeBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * Description : 重置密码. A verification code is asked for the phone number first; its expiry and
 * hash go back with the new password.
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements ResetPasswordContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    EditText phoneEdit;
    @BindView(R.id.et_verify_code)
    EditText verifyCodeEdit;
    @BindView(R.id.et_password)
    EditText passwordEdit;

    private ProgressDialog progressDialog;
    /**
     * The answer to the last code request; null until one arrives.
     */
    private VerifyCodeBean mVerifyCode;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module holding this activity as the contract's view; inject
        // then fills mPresenter.
        DaggerResetPasswordComponent
                .builder()
                .appComponent(appComponent)
                .resetPasswordModule(new ResetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        setTitle(R.string.reset_password);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow finishes without setResult, so the caller gets RESULT_CANCELED and no
        // phone extra.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @OnClick({R.id.btn_get_code, R.id.btn_reset})
    public void onClick(View view) {
        // Checked before the switch, so an empty phone blocks both buttons; "  " trims to "" and
        // shows phone_no_null.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.phone_no_null));
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                showLoading();
                mPresenter.getResetPwdVerificationCode(phone);
                break;
            case R.id.btn_reset:
                String code = verifyCodeEdit.getText().toString().trim();
                // Not trimmed: a password of " " passes the empty check and is sent with its
                // spaces.
                String password = passwordEdit.getText().toString();
                // The reset needs a stored answer as well as a typed code; before any
                // getResetPwdVerificationCodeRet, mVerifyCode is null and this message shows.
                if (mVerifyCode == null || TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.verify_code_first));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.password_no_null));
                    return;
                }
                showLoading();
                // The expiry and hash are read from the stored answer, not from the screen, so
                // they belong to whichever code request answered last.
                mPresenter.resetPassword(phone, password, code, mVerifyCode.getExpiredTime(), mVerifyCode.getHash());
                break;
            default:
                break;
        }
    }

    @Override
    public void getResetPwdVerificationCodeRet(VerifyCodeBean verifyCodeBean) {
        // Replaces any earlier answer without comparing it to the old one.
        mVerifyCode = verifyCodeBean;
        showMessage(getString(R.string.verify_code_sent));
    }

    @Override
    public void resetPasswordRet() {
        showMessage(getString(R.string.reset_password_success));
        killMyself();
    }

    @Override
    public void showLoading() {
        // Indeterminate and not cancelable; each call creates a new dialog and the field keeps
        // only the newest.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false, null);
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading has never run.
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

    /**
     * Returns the phone number to the caller, which may fill it in for signing in.
     */
    @Override
    public void killMyself() {
        // The extra is the phone box's trimmed text at the moment of finishing.
        setResult(RESULT_OK, new Intent().putExtra("phone", phoneEdit.getText().toString().trim()));
        finish();
    }
}
