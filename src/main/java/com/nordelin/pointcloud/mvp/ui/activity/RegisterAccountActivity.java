/*
 * Registration screen that takes phone, code, password, full name and an optional invitation code
 * and sends them to the presenter in two steps. Pressing get-code asks the presenter for a code
 * for the typed phone. The presenter's answer arrives in getRegisterVerificationCodeRet and is
 * kept in mVerifyCode. Pressing register checks the inputs and passes everything on, including
 * that stored answer. Both requests open a progress dialog that cannot be cancelled. Success comes
 * back through registerToNordelinRet, which closes the screen with RESULT_OK.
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
import com.nordelin.pointcloud.di.component.DaggerRegisterAccountComponent;
import com.nordelin.pointcloud.di.module.RegisterAccountModule;
import com.nordelin.pointcloud.mvp.contract.RegisterAccountContract;
import com.nordelin.pointcloud.mvp.presenter.RegisterAccountPresenter;
import com.nordelin.pointcloud.retrofit.response.VerifyCodeBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

/**
 * Description : 注册帐号. A verification code is asked for the phone number first; its expiry and
 * hash go back with the registration.
 */
public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter> implements RegisterAccountContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_phone)
    EditText phoneEdit;
    @BindView(R.id.et_verify_code)
    EditText verifyCodeEdit;
    @BindView(R.id.et_password)
    EditText passwordEdit;
    @BindView(R.id.et_full_name)
    EditText fullNameEdit;
    @BindView(R.id.et_invited_code)
    EditText invitedCodeEdit;

    private ProgressDialog progressDialog;
    /**
     * The answer to the last code request; null until one arrives.
     */
    private VerifyCodeBean mVerifyCode;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module that holds this activity as the contract's view, then
        // injects it, which is what sets mPresenter.
        DaggerRegisterAccountComponent
                .builder()
                .appComponent(appComponent)
                .registerAccountModule(new RegisterAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_register_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        setTitle(R.string.register_account);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow finishes without setResult, so the caller receives RESULT_CANCELED and no
        // phone extra.
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @OnClick({R.id.btn_get_code, R.id.btn_register})
    public void onClick(View view) {
        // The phone check runs before the switch, so an empty number blocks both buttons; a value
        // of "   " trims to "" and shows phone_no_null.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.phone_no_null));
            return;
        }
        switch (view.getId()) {
            case R.id.btn_get_code:
                showLoading();
                mPresenter.getRegisterVerificationCode(phone);
                break;
            case R.id.btn_register:
                String code = verifyCodeEdit.getText().toString().trim();
                // The password is not trimmed: " " passes the empty check below and is sent
                // exactly as typed, spaces included.
                String password = passwordEdit.getText().toString();
                // Registering needs both a stored answer and a typed code; until
                // getRegisterVerificationCodeRet has run, mVerifyCode is null and this message
                // shows even if a code was typed.
                if (mVerifyCode == null || TextUtils.isEmpty(code)) {
                    showMessage(getString(R.string.verify_code_first));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showMessage(getString(R.string.password_no_null));
                    return;
                }
                showLoading();
                // The invitation code and full name are sent trimmed and may be empty; only phone,
                // code and password are checked above.
                mPresenter.registerToNordelin(phone, password, invitedCodeEdit.getText().toString().trim(), code,
                        mVerifyCode.getExpiredTime(), mVerifyCode.getHash(), fullNameEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void getRegisterVerificationCodeRet(VerifyCodeBean verifyCodeBean) {
        // Each answer replaces the previous one, so registration uses the expiry and hash of the
        // most recent code request.
        mVerifyCode = verifyCodeBean;
        showMessage(getString(R.string.verify_code_sent));
    }

    @Override
    public void registerToNordelinRet() {
        showMessage(getString(R.string.register_success));
        killMyself();
    }

    @Override
    public void showLoading() {
        // Indeterminate and not cancelable, so the back key cannot dismiss it; each call creates a
        // new dialog and the field keeps only the newest one.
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
     * Returns the registered phone number to the caller, which may fill it in for signing in.
     */
    @Override
    public void killMyself() {
        // The phone box is read at finishing time, so the extra is its trimmed text at that
        // moment.
        setResult(RESULT_OK, new Intent().putExtra("phone", phoneEdit.getText().toString().trim()));
        finish();
    }
}
