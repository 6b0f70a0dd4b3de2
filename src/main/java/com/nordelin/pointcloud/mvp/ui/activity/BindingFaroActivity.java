/*
 * Lets the user view and save the name and MAC of their photographic equipment. On start, when the
 * network is available, it loads a help image and asks the presenter for the saved equipment. That
 * result fills both fields and the local DeviceUtils cache. The acquire button offers MACs from
 * WiFiUtil's hotspot list in a single-choice dialog. The save button checks both fields and sends
 * them to the presenter. A reported save updates the cache, returns RESULT_OK and closes the
 * activity.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerBindingFaroComponent;
import com.nordelin.pointcloud.di.module.BindingFaroModule;
import com.nordelin.pointcloud.mvp.contract.BindingFaroContract;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.nordelin.pointcloud.mvp.presenter.BindingFaroPresenter;
import com.nordelin.pointcloud.retrofit.response.PhotographicEquipmentBean;
import com.nordelin.pointcloud.utils.DeviceUtils;
import com.nordelin.pointcloud.utils.KeyboardUtils;
import com.nordelin.pointcloud.utils.ToolUtils;
import com.nordelin.pointcloud.utils.Util;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

public class BindingFaroActivity extends BaseActivity<BindingFaroPresenter> implements BindingFaroContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mac)
    EditText etMac;

    @BindView(R.id.iv_tips)
    ImageView ivTips;

    /**
     * This image is only requested from initData, and only after the network check passes.
     */
    private static final String TIPS_IMG_URL="https://cdn.example/panoramaApp/tips_find_mac_img.png";

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the module's view and injects mPresenter.
        // initData relies on that field being set.
        DaggerBindingFaroComponent.builder()
                .appComponent(appComponent)
                .bindingFaroModule(new BindingFaroModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bindingfaro;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(v->{
            onBackPressed();
        });
        // Without a network, neither the image nor the saved equipment is requested, and no
        // loading dialog is shown.
        if (Util.checkNetwork(this)) {
            showLoading();
            // The URL goes through BaseUrl.redirect first. DiskCacheStrategy.NONE keeps the image
            // out of Glide's disk cache, so it is fetched again after a memory-cache miss.
            Glide.with(this).load(BaseUrl.redirect(TIPS_IMG_URL)).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivTips);
            mPresenter.getMyPhotographicEquipment();
        }
    }

    @Override
    public void showLoading() {
        ToolUtils.showLoadingCanCancel(this);

    }

    @Override
    public void hideLoading() {
        ToolUtils.hideLoadingCanCancel();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.tv_acquire,R.id.tv_save})
    public void onClick(View v){
        // When ToolUtils.isInvalidClick returns true, the whole switch is skipped and the tap does
        // nothing.
        if (!ToolUtils.isInvalidClick())
            switch (v.getId()){
                case R.id.tv_acquire:
                    scanFaroDeviceInLocal();
                    break;

                case R.id.tv_save:
                    // An empty name or MAC shows a message and returns before any keyboard or
                    // network work. Length is checked before trimming, so input of only spaces
                    // passes this check and is sent as an empty trimmed string.
                    if (etName.length()==0){
                        showMessage("请输入设备名称");
                        return;
                    }
                    if (etMac.length()==0){
                        showMessage("请输入设备MAC");
                        return;
                    }
                    if(KeyboardUtils.isSoftInputVisible(this)){
                        KeyboardUtils.hideSoftInput(this);
                    }
                    // Without a network, the save silently does nothing and no loading is shown.
                    if (Util.checkNetwork(this)) {
                        showLoading();
                        // Only the name and the MAC are sent; the four middle arguments are null.
                        mPresenter.saveMyPhotographicEquipment(etName.getText().toString().trim(),null,null
                                ,null,null,etMac.getText().toString().trim());
                    }
                    break;
            }
    }

    public void scanFaroDeviceInLocal() {
        // An empty list shows a message instead of opening a dialog.
        ArrayList<DeviceInfo> deviceInfoList = WiFiUtil.getHotspotInfoList();
        if (deviceInfoList.isEmpty()) {
            showMessage("未检测到有设备连接");
        } else {
            new MaterialDialog.Builder(this)
                    .title("获取Faro设备")
                    .canceledOnTouchOutside(false)
                    .cancelable(true)
                    .items(deviceInfoList)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {

                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // Hides the soft keyboard from whichever view has focus before the MAC
                            // field is filled.
                            View oldView = getCurrentFocus();
                            if (oldView != null) {
                                InputMethodManager imm = (InputMethodManager)
                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(oldView.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                            // The index which refers to deviceInfoList because the dialog items
                            // were built from that same list. Returning true accepts the choice.
                            etMac.setText(deviceInfoList.get(which).mac);
                            return true;
                        }
                    })
                    .show();
        }
    }

    /**
     * A null equipment leaves both fields and the cache unchanged. Otherwise the server values
     * overwrite the fields and the cached MAC and name.
     */
    @Override
    public void getMyPhotographicEquipmentRet(PhotographicEquipmentBean equipment) {
        if (equipment!=null){
            etName.setText(equipment.equipmentName);
            // The MAC field shows spareEquipmentMac, the same value that saveFaroMac caches.
            etMac.setText(equipment.spareEquipmentMac);
            //更新本地缓存
            DeviceUtils.getInstance().saveFaroMac(equipment.spareEquipmentMac);
            DeviceUtils.getInstance().saveEquipmentName(equipment.equipmentName);
        }
    }

    /**
     * Even for a null equipment the save is reported as successful and the activity finishes with
     * RESULT_OK; only the cache update depends on a non-null result.
     */
    @Override
    public void saveMyPhotographicEquipmentRet(PhotographicEquipmentBean equipment) {
        if (equipment!=null){
            //更新本地缓存
            DeviceUtils.getInstance().saveFaroMac(equipment.spareEquipmentMac);
            DeviceUtils.getInstance().saveEquipmentName(equipment.equipmentName);
        }
        showMessage("保存成功");
        setResult(RESULT_OK);
        finish();
    }
}
