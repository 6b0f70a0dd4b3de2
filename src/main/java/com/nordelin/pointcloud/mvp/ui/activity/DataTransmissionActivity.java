/*
 * Shows the download list screen for one project, whose id arrives in a bundle extra named
 * "bundle". The toolbar arrow and the hardware back key both set result code 3 and close the
 * screen, so the caller sees the same outcome either way. The refresh button and the load-from-SD
 * button post FlsEvent requests carrying the project id on EventBus. The SD load first asks for
 * confirmation, warning that it will interrupt the current transfer.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.dialog.NordelinDialogs;
import com.nordelin.pointcloud.event.DataTransmissionStateUpdateEvent;
import com.nordelin.pointcloud.event.FlsEvent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DataTransmissionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private long projectId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_datatransmission;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Bundle.getLong returns 0 when the key is absent.
        projectId = bundle.getLong("projectId");
        initToolBar();
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.down_list));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            setResult(3);
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed here; every other key goes to the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(3);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick({R.id.iv_refresh, R.id.iv_load_fls_from_usb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                FlsEvent downFlsEvent = new FlsEvent(FlsEvent.GET);
                downFlsEvent.downProjectId = projectId;
                // A refresh asks for messages to be shown, while the SD-card read below posts with
                // showMsg false.
                downFlsEvent.showMsg = true;
                EventBus.getDefault().post(downFlsEvent);
                break;
            case R.id.iv_load_fls_from_usb:
                NordelinDialogs.showConfirmDialogSingleton(this, "提示", "从SD卡读取数据将中断当前传输，请确认是否继续", "确认", new NordelinDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirmClick() {
                        // The USB_GET event is posted only from the confirm callback, so it is
                        // sent only after the user confirms.
                        FlsEvent readFlsEven = new FlsEvent(FlsEvent.USB_GET);
                        readFlsEven.downProjectId = projectId;
                        readFlsEven.showMsg = false;
                        EventBus.getDefault().post(readFlsEven);
                    }
                });

                break;
        }
    }


    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DataTransmissionStateUpdateEvent event) {


    }
}
