/*
 * Shows which WeChat account, if any, is bound for withdrawals, and opens a mini program to bind
 * one. setupActivityComponent builds the Dagger component that supplies mPresenter. initData then
 * shows a cancellable loading indicator and asks the presenter for the user's WeChat info, and the
 * answer comes back through getWxUserInfoRet. A null answer counts as unbound and clears the
 * avatar and name; otherwise Glide loads the avatar and the nickname is shown.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.di.component.DaggerWithdrawalAccountComponent;
import com.nordelin.pointcloud.di.module.WithdrawalAccountModule;
import com.nordelin.pointcloud.mvp.contract.WithdrawalAccountContract;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalAccountPresenter;
import com.nordelin.pointcloud.retrofit.response.WxUserInfoBean;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.Util;
import com.bumptech.glide.Glide;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class WithdrawalAccountActivity extends BaseActivity<WithdrawalAccountPresenter>
        implements WithdrawalAccountContract.View {

    @BindView(R.id.iv_wechat_avatar)
    ImageView ivWechatAvatar;
    @BindView(R.id.tv_wechat_name)
    TextView tvWechatName;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerWithdrawalAccountComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .withdrawalAccountModule(new WithdrawalAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdrawalaccount;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no network the request is skipped and the loading indicator is never shown, so the
        // views keep their layout defaults.
        if (!Util.checkNetwork(this)) {
            return;
        }
        showLoading();
        mPresenter.getWxUserInfo();
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(WithdrawalAccountActivity.this);
    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @OnClick({R.id.btn_back, R.id.ll_wechat})
    public void onClick(View view) {
        // Taps that isInvalidClick rejects are ignored, so a quick double tap cannot open the mini
        // program twice.
        if (ToolUtils.isInvalidClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.ll_wechat:
                bindingWechat();
                break;
        }
    }

    private void bindingWechat() {
        // Opens the given page path inside the mini program; the binding itself takes place there.
        ToolUtils.gotoMiniprogram(this, "YOUR_MINIPROGRAM_ID", "pages/user/incomeForm");
    }

    @Override
    public void getWxUserInfoRet(WxUserInfoBean bean) {
        // Null means no bound account, so the avatar is hidden and the name emptied rather than
        // left showing old content.
        if (bean == null) {
            //未绑定微信
            ivWechatAvatar.setVisibility(View.GONE);
            tvWechatName.setText("");
        } else {
            //已绑定微信
            ivWechatAvatar.setVisibility(View.VISIBLE);
            Glide.with(this).load(bean.getAvatarUrl()).into(ivWechatAvatar);
            tvWechatName.setText(bean.getNickname());
        }
    }
}
