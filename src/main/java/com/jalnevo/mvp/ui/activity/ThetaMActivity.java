/*
 * Main screen with two tabs in a view pager, DeviceFragment first and CameraFragment second, each
 * with a custom tab view. A tab click switches to tab 1 only when Wi-Fi is on and
 * WifiUtils.isTheta holds; otherwise it falls back to tab 0 and shows a snackbar. The floating
 * button applies the same check before starting TakePhotoActivity for a result, and the returned
 * ImageRow goes to the top of CameraFragment's list. DeviceFragment drives a selection mode
 * through changeTool and fileNum, which shows a bottom bar and swaps the toolbar icon. The back
 * key or toolbar button leaves that mode through hintBoom.
 */
package com.jalnevo.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.jess.arms.base.BaseActivity;
import com.nordelin.pointcloud.custom.CustomViewPager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jalnevo.adapter.FragmentAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.di.component.DaggerThetaMComponent;
import com.jalnevo.di.module.ThetaMModule;
import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.presenter.ThetaMPresenter;
import com.jalnevo.mvp.ui.fragment.CameraFragment;
import com.jalnevo.mvp.ui.fragment.DeviceFragment;
import com.jalnevo.retrofit.ThetaApi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ThetaMActivity extends BaseActivity<ThetaMPresenter> implements ThetaMContract.View,
        CameraFragment.CameraFragmentListener,
        DeviceFragment.DeviceFragmentListener {
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.fab)
    FloatingActionButton fabutton;
    @BindView(R.id.boom_layout)
    FrameLayout boomLayout;
    @BindView(R.id.file_size_text)
    TextView fileNumText;
    @Inject
    ThetaApi mThetaApi;

    /**
     * Request code for TakePhotoActivity; onActivityResult acts only on this code together with
     * result code 20.
     */
    public static int START_TAKE = 100;
    public static boolean photoChange_theta;
    public static boolean photoChange_loca;
    public static byte[] photoBytes;
    /**
     * fragments and titles are parallel lists: index i holds the page and the tab label for tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CameraFragment cameraFragment;
    private DeviceFragment deviceFragment;
    private List<String> titles = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this view in ThetaMModule, then injects the presenter
        // and mThetaApi into this activity.
        DaggerThetaMComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .thetaMModule(new ThetaMModule(this))
            .build()
            .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.theta_main_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolTitle(R.string.app_name_theta);
        initDate();
    }

    private void initDate() {
        deviceFragment = DeviceFragment.newInstance("DeviceFragment", "");
        cameraFragment = CameraFragment.newInstance("CameraFragment", "");
        //添加图片显示的fragment对象
        fragments.add(deviceFragment);
        fragments.add(cameraFragment);
        titles.add(getResources().getString(R.string.connection_advice));
        titles.add(getResources().getString(R.string.connection_camera));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);//viewPage关联适配器

        // Builds one custom tab per adapter page. The parent of each custom view gets the page
        // index as its tag and mTabOnClickListener, so tab clicks go through the Wi-Fi check
        // instead of selecting directly.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.customview);
            if (tab.getCustomView() != null) {
                View tabView = (View) tab.getCustomView().getParent();
                tabView.setTag(i);
                tabView.setOnClickListener(mTabOnClickListener);
            }
            TextView textView = tab.getCustomView().findViewById(R.id.custom_text);
            textView.setText(titles.get(i));
            ImageView imageView = tab.getCustomView().findViewById(R.id.custom_image);
            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_launcher));
            tabLayout.addTab(tab, i);
        }
        // Highlights tab 0 at start; selector only recolours tab views and does not move the
        // pager.
        selector(0);
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the tab index set in initDate.
            int currentTag = (Integer) v.getTag();
            TabLayout.Tab tab = tabLayout.getTabAt(currentTag);
            // Tab 0 always passes. Tab 1 passes only when Wi-Fi is on and isTheta is true. For
            // example, tag 1 with Wi-Fi off resets to tab 0 and shows the snackbar.
            if (currentTag != 0 && !(currentTag == 1 & WifiUtils.isWiFiOpen(getApplicationContext()) & WifiUtils.isTheta(getApplicationContext()))) {
                selector(0);
                viewPager.setCurrentItem(0);
                Snackbar.make(fabutton, R.string.connection_wifi_first, Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            } else {
                if (tab != null) {
                    tab.select();//选中
                    selector(currentTag);
                    viewPager.setCurrentItem(currentTag);
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set in onStart, so it is set again each time the activity starts.
        fabutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WifiUtils.isWiFiOpen(getApplicationContext()) & WifiUtils.isTheta(getApplicationContext())) {
                    Intent intent = new Intent(ThetaMActivity.this, TakePhotoActivity.class);
                    startActivityForResult(intent, START_TAKE);
                } else {
                    Snackbar.make(view, R.string.connection_wifi_first, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 20 adds a photo; the new ImageRow is inserted at index 0 so the newest
        // shows first, then the adapter is refreshed.
        if (requestCode == START_TAKE && resultCode == 20) {
            ImageRow imageRow = data.getParcelableExtra("IMG_DATA");
            cameraFragment.imgList.add(0, imageRow);
            cameraFragment.imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * tab selector
     *
     * @param selectedLayout
     */
    private void selector(int selectedLayout) {
        // The selected tab gets a black_2 background with white text, and every other tab gets the
        // reverse.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout linearLayout = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.custom_layout);
            TextView text = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.custom_text);
            if (selectedLayout == i) {
                linearLayout.setBackground(ContextCompat.getDrawable(this, R.color.black_2));
                text.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                linearLayout.setBackground(ContextCompat.getDrawable(this, R.color.white));
                text.setTextColor(ContextCompat.getColor(this, R.color.black_2));
            }
        }
    }

    @OnClick({R.id.delete_img, R.id.all_choose_img})
    void clicks(View view) {
        switch (view.getId()) {
            // Bottom-bar actions are forwarded to DeviceFragment, which owns the selection.
            case R.id.delete_img:
                deviceFragment.deleteImages();
                break;
            case R.id.all_choose_img:
                deviceFragment.chooseAll();
                break;
        }
    }

    @Override
    public void cameraListen(Uri uri) {

    }

    @Override
    public void changeTool(boolean status) {
        // While the bottom bar is visible, the toolbar button leaves selection mode; otherwise it
        // closes the screen.
        setToolbarFinish(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boomLayout.getVisibility() == View.VISIBLE) {
                    hintBoom();
                } else {
                    finish();
                }
            }
        });
        // status true shows the bottom bar, hides the floating button and shows the close icon;
        // false reverses all three.
        boomLayout.setVisibility(status ? View.VISIBLE : View.GONE);
        fabutton.setVisibility(status ? View.GONE : View.VISIBLE);
        setToolbar(status ? R.drawable.ic_close_white_24dp : R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public void fileNum(int num) {
        // Fills the already_choose_num format string with the count as text, e.g. 3 becomes "3" in
        // that string.
        fileNumText.setText(this.getString(R.string.already_choose_num, String.valueOf(num)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In selection mode the back key only leaves that mode, and returning true consumes the
        // event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) & deviceFragment.isLongClick)
        {
            hintBoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns to normal mode; resetting isLongClick makes the next back key fall through to the
     * default handling, and hintCheck clears DeviceFragment's check state.
     */
    private void hintBoom() {
        boomLayout.setVisibility(View.GONE);
        setToolbar(R.drawable.ic_arrow_back_black_24dp);
        fabutton.setVisibility(View.VISIBLE);
        deviceFragment.isLongClick = false;
        deviceFragment.hintCheck();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws through Preconditions before reaching UiUtils; launchActivity
        // checks its intent the same way.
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
