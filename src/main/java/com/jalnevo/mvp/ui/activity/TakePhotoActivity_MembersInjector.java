/*
 * Fills the injected members of TakePhotoActivity: injectMembers sets the presenter through
 * BaseActivity_MembersInjector and assigns mImageLoader from its provider, calling get() each
 * time. The constructor and create only hold the two providers, and the asserts check them for
 * null only when Java assertions are enabled.
 */
package com.jalnevo.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotoActivity_MembersInjector implements MembersInjector<TakePhotoActivity> {
  private final Provider<IPresenter> mPresenterProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public TakePhotoActivity_MembersInjector(
      Provider<IPresenter> mPresenterProvider, Provider<ImageLoader> mImageLoaderProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mImageLoaderProvider != null;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<TakePhotoActivity> create(
      Provider<IPresenter> mPresenterProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new TakePhotoActivity_MembersInjector(mPresenterProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(TakePhotoActivity instance) {
    // A null instance fails here with a clear message rather than deeper inside injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  /**
   * Sets only the image loader, leaving the presenter untouched.
   */
  public static void injectMImageLoader(TakePhotoActivity instance,
      Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
