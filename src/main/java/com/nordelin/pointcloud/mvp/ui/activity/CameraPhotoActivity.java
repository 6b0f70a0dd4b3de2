/*
 * Shows a swipeable gallery of camera photos passed in through the launching intent and loads each
 * photo from local storage. initData reads the photo list, the start index and the "out" flag,
 * then sets the "n/total" counter and calls initPager. initPager builds an adapter that creates
 * one zoomable PhotoView per page, and a page listener that keeps the toolbar title and counter in
 * step with the selected page. mImageLoader comes from setupActivityComponent and must be set
 * before any page is created, because every page loads its file through it.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.custom.ImageViewPager;
import com.nordelin.pointcloud.di.component.DaggerCameraPhotoComponent;
import com.nordelin.pointcloud.di.module.CameraPhotoModule;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;
import com.nordelin.pointcloud.mvp.presenter.CameraPhotoPresenter;
import com.github.chrisbanes.photoview.PhotoView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.util.List;

public class CameraPhotoActivity extends BaseActivity<CameraPhotoPresenter> implements CameraPhotoContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_pager)
    ImageViewPager mViewPager;
    @BindView(R.id.photo_num)
    TextView mPhotoNum;

    /**
     * Image loader taken from the app component; each page passes it a Glide config naming the
     * file and the target view.
     */
    private ImageLoader mImageLoader;

    private List<CameraEntity> mCameras;
    /**
     * Start position from the bundle; -1 means none was given, so the first item's title and
     * counter are used.
     */
    private int index;

    /**
     * Lets only the first created page set the initial toolbar title, so creating later pages does
     * not overwrite it.
     */
    private boolean isFirst = true;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCameraPhotoComponent
                .builder()
                .appComponent(appComponent)
                .cameraPhotoModule(new CameraPhotoModule(this))
                .build()
                .inject(this);
        mImageLoader = appComponent.imageLoader();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_camera_photo;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);  //设置导航栏图标
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
            System.gc();  //主动回收内存
        });

        // The launching intent must carry a "bundle" extra holding a parcelable "list" and an
        // "index"; nothing here handles either one being absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mCameras = bundle.getParcelableArrayList("list");
        index = bundle.getInt("index");
        // When the flag is false or absent, a snackbar with the out_no_local_photo text is shown,
        // and the pager is still built.
        boolean out = bundle.getBoolean("out", false);
        if (!out) {
            showMessage(getString(R.string.out_no_local_photo));
        }
        // The counter is 1-based: index 2 of 5 photos shows "3/5", and index -1 shows "1/5".
        if (index != -1) {
            mPhotoNum.setText(index + 1 + "/" + mCameras.size());
        } else {
            mPhotoNum.setText("1/" + mCameras.size());
        }
        // Sets a 5dp gap between pages in pixels: a density of 2.0 gives 10, and the cast drops
        // any fraction.
        mViewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 5));

        initPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // Each page's view is also its key object, so isViewFromObject is an identity check and
        // destroyItem removes that same view.
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mCameras.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {    //销毁Item
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {    //实例化Item
                if (isFirst) {
                    isFirst = false;
                    if (index != -1) {
                        mToolbar.setTitle(mCameras.get(index).getOriginalFileName());
                    } else {
                        mToolbar.setTitle(mCameras.get(0).getOriginalFileName());
                    }
                }
                PhotoView view = new PhotoView(CameraPhotoActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Path is PROJECT_PATH/<projectName>/cameras/<originalFileName>; whether the file
                // exists is not checked here.
                File file = new File(GetFileImg.PROJECT_PATH + "/" + mCameras.get(position).getProjectName() + "/cameras/" + mCameras.get(position).getOriginalFileName());
                // A PagerAdapter must add the page view to the container itself before returning
                // it.
                container.addView(view);
                mImageLoader.loadImage(CameraPhotoActivity.this.getApplicationContext(),
                        GlideImageConfig.builder()
                                .file(file)
                                .imageView(view)
                                .build());
                return view;
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title and counter in step with the selected page: position 0 of 4
                // photos shows "1/4".
                mToolbar.setTitle(mCameras.get(position).getOriginalFileName());
                mPhotoNum.setText(position + 1 + "/" + mCameras.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set first so that setCurrentItem has pages to move to.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any snackbar is shown.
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
