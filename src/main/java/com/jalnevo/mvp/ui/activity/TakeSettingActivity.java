/*
 * Shows shooting settings read from a device at the IP passed in the intent: remaining count,
 * battery state and level, and photo size. It also lets the user switch the photo size between two
 * options. initData reads the version, header and IP extras, then getResult starts three
 * GetThetaResultTask queries. getState handles each answer by the type code the task was started
 * with, and that code picks which view to update. Choosing a new size in the dialog starts a
 * SET_IMG_SIZE task, whose callback re-queries the remaining count. Every task started is kept in
 * taskList so onDestroy can cancel those still running.
 */
package com.jalnevo.mvp.ui.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.jess.arms.base.BaseActivity;
import com.nordelin.pointcloud.custom.MyAlertDialog;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.listener.GetStateListener;
import com.jalnevo.model.ImageSize;
import com.jalnevo.task.GetThetaResultTask;

import java.util.ArrayList;
import java.util.List;

public class TakeSettingActivity extends BaseActivity implements GetStateListener {
    /**
     * Battery state prefixes expected before '#' in the ELECTRITY value; any other prefix shows
     * the unknown-battery icon.
     */
    private static final String CHARGING = "charging";
    private static final String DISCONNECT = "disconnect";
    /**
     * Request type codes handed to each GetThetaResultTask and matched in getState to decide how
     * the returned value is cast and shown.
     */
    public static final int IMAGE = 1;
    public static final int ELECTRITY = 2;
    public static final int GET_IMG_SIZE = 3;
    public static final int SET_IMG_SIZE = 4;
    @BindView(R.id.residual_num_text)
    TextView residualText;//剩余
    @BindView(R.id.battery_power_img)
    ImageView batteryPowerImg;//电池
    @BindView(R.id.img_size_text)
    TextView imgSizeText;//照片尺寸
    @BindView(R.id.level)
    TextView levelTv;
    /**
     * Intent extras passed into every task this screen starts; they are set in initData before
     * getResult runs.
     */
    private String thetaVersion;
    private String thetaHeader;
    private GetThetaResultTask mGetThetaResultTask;
    private String thetaIp;
    ImageLoader mImageLoader;
    private AlertDialog itemDialog;
    /**
     * Index of the size treated as current in the dialog, 0 for size_1 and 1 for size_2; the
     * SET_IMG_SIZE branch of getState reads it to pick the label.
     */
    private int pos;
    /**
     * theta_size holds the label of the current size and is compared by equals with size_1 to
     * decide which dialog item starts checked.
     */
    private String size_1, size_2, theta_size;
    /**
     * Dialog entries in the same order as pos and the dialog's which index: 0 is size_1, 1 is
     * size_2.
     */
    private String[] items = new String[2];
    private List<GetThetaResultTask> taskList = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_take_setting_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolTitle(R.string.take_setting);
        thetaVersion = getIntent().getStringExtra("thetaVersion");
        thetaHeader = getIntent().getStringExtra("thetaHeader");
        thetaIp = getIntent().getStringExtra("thetaIp");
        // Starts the three queries; the size labels are filled in right after, and theta_size
        // defaults to size_2 until a GET_IMG_SIZE answer replaces it.
        getResult();
        size_1 = getString(R.string.image_size_2048x1024);
        size_2 = getString(R.string.image_size_5376x2688);
        theta_size = size_2;
        items[0] = size_1;
        items[1] = size_2;
    }

    @OnClick({R.id.img_size_layout})
    void clicks(View view) {
        switch (view.getId()) {
            case R.id.img_size_layout://照片尺寸
                // Works out which item to check from the current label, e.g. theta_size equal to
                // size_1 gives pos 0, anything else gives 1.
                if (theta_size.equals(size_1)) {
                    pos = 0;
                } else {
                    pos = 1;
                }
                itemDialog = MyAlertDialog.itemDialog(this, items, pos, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the item that is already checked sends nothing and only closes
                        // the dialog.
                        if (pos != which) {
                            ImageSize size = null;
                            switch (which) {
                                case 0:
                                    size = ImageSize.IMAGE_SIZE_2048x1024;
                                    // pos and theta_size change right away, but the label on
                                    // screen changes only when the SET_IMG_SIZE callback arrives.
                                    theta_size = size_1;
                                    pos = 0;
                                    break;
                                case 1:
                                    size = ImageSize.IMAGE_SIZE_5376x2688;
                                    pos = 1;
                                    theta_size = size_2;
                                    break;
                            }
                            // The chosen ImageSize is passed as the task's value; the queries in
                            // getResult pass null there instead.
                            mGetThetaResultTask = new GetThetaResultTask(
                                    TakeSettingActivity.this,
                                    SET_IMG_SIZE,
                                    size,
                                    TakeSettingActivity.this,
                                    thetaVersion,
                                    thetaHeader);
                            mGetThetaResultTask.execute(thetaIp);
                            taskList.add(mGetThetaResultTask);
                        }
                        itemDialog.dismiss();
                    }
                });
                itemDialog.show();
                break;
        }
    }

    public void getResult() {
        mGetThetaResultTask = new GetThetaResultTask(
                this,
                IMAGE,
                null,
                this,
                thetaVersion,
                thetaHeader);
        mGetThetaResultTask.execute(thetaIp);
        taskList.add(mGetThetaResultTask);

        mGetThetaResultTask = new GetThetaResultTask(
                this,
                ELECTRITY,
                null,
                this,
                thetaVersion,
                thetaHeader);
        mGetThetaResultTask.execute(thetaIp);
        taskList.add(mGetThetaResultTask);

        mGetThetaResultTask = new GetThetaResultTask(
                this,
                GET_IMG_SIZE,
                null,
                this,
                thetaVersion,
                thetaHeader);
        mGetThetaResultTask.execute(thetaIp);
        taskList.add(mGetThetaResultTask);
    }

    //回调函数
    @Override
    public void getState(Object value, int type) {
        KLog.e(type + "," + value);
        if (type == IMAGE) {
            // IMAGE answers are cast to an int and shown as the remaining count.
            int num = (int) value;
            residualText.setText(String.valueOf(num));
        } else if (type == ELECTRITY) {
            String electity = (String) value;
            if (electity != null) {
                // The value has the form state#fraction, e.g. disconnect#0.5 picks the
                // full-battery icon and shows 50%.
                String type_ele = electity.split("#")[0];
                String level = electity.split("#")[1];
                int res = R.drawable.ic_battery_unknown_black_24dp;
                if (type_ele.equals(CHARGING)) {
                    res = R.drawable.ic_battery_charging_full_black_24dp;
                } else if (type_ele.equals(DISCONNECT)) {
                    res = R.drawable.ic_battery_full_black_24dp;
                }
                batteryPowerImg.setImageResource(res);
                // The fraction is scaled and truncated, not rounded: 0.456 gives 45%.
                levelTv.setText((int) (Float.parseFloat(level) * 100) + "%");
            }
        } else if (type == GET_IMG_SIZE) {
            ImageSize size = (ImageSize) value;
            // Anything other than the smaller size, including null, is shown as size_2.
            if (size == ImageSize.IMAGE_SIZE_2048x1024) {
                theta_size = size_1;
            } else {
                theta_size = size_2;
            }
            imgSizeText.setText(theta_size);
        } else if (type == SET_IMG_SIZE) {
            KLog.e(pos);
            // The label comes from pos as set when the user picked, not from the callback's value.
            if (pos == 0) {
                imgSizeText.setText(size_1);
            } else {
                imgSizeText.setText(size_2);
            }
            // The remaining count is fetched again after every size change, and that task is
            // tracked like the others.
            mGetThetaResultTask = new GetThetaResultTask(
                    this,
                    IMAGE,
                    null,
                    this,
                    thetaVersion,
                    thetaHeader);
            mGetThetaResultTask.execute(thetaIp);
            taskList.add(mGetThetaResultTask);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only tasks still RUNNING are cancelled, with interruption allowed; finished ones are
        // left alone.
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i) != null && taskList.get(i).getStatus() == AsyncTask.Status.RUNNING) {
                taskList.get(i).cancel(true);
            }
        }
    }
}
