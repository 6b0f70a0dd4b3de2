/*
 * Injects a SiteNewActivity. injectMembers sets its presenter through the shared BaseActivity
 * injector and then fills mImageLoader from a second provider. Both providers are fixed at
 * construction and are asked again on every call, so whether the same instances come back depends
 * on how they are scoped.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.SiteNewPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SiteNewActivity_MembersInjector implements MembersInjector<SiteNewActivity> {
  private final Provider<SiteNewPresenter> mPresenterProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public SiteNewActivity_MembersInjector(Provider<SiteNewPresenter> mPresenterProvider,
      Provider<ImageLoader> mImageLoaderProvider) {
    // Asserts run only when the JVM enables them, so otherwise a null provider passes here and
    // fails later on get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mImageLoaderProvider != null;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<SiteNewActivity> create(
      Provider<SiteNewPresenter> mPresenterProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new SiteNewActivity_MembersInjector(mPresenterProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(SiteNewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  /**
   * Sets only the image loader and leaves the presenter alone, for callers that inject fields one
   * at a time.
   */
  public static void injectMImageLoader(SiteNewActivity instance,
      Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
