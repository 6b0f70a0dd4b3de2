/*
 * Fills DragActivity's injected fields from three providers. The presenter goes through
 * BaseActivity_MembersInjector, while ScanApi and ImageLoader are each taken with one provider
 * get() and assigned directly.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.DragPresenter;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DragActivity_MembersInjector implements MembersInjector<DragActivity> {
  private final Provider<DragPresenter> mPresenterProvider;
  private final Provider<ScanApi> mScanApiProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;

  public DragActivity_MembersInjector(
      Provider<DragPresenter> mPresenterProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    // These asserts only run when assertions are enabled; otherwise null providers are stored
    // without any check.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
    assert mImageLoaderProvider != null;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<DragActivity> create(
      Provider<DragPresenter> mPresenterProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    return new DragActivity_MembersInjector(
        mPresenterProvider, mScanApiProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(DragActivity instance) {
    // A null activity is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mScanApi = mScanApiProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  /**
   * Static helpers each set a single field from one provider get() call.
   */
  public static void injectMScanApi(DragActivity instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMImageLoader(
      DragActivity instance, Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
