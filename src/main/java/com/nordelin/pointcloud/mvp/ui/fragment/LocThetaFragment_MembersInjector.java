/*
 * Injects a LocThetaFragment from two providers. injectMembers first sets the presenter through
 * BaseFragment_MembersInjector.injectMPresenter, then assigns a fresh ImageLoader from its
 * provider to the fragment's package-visible mImageLoader field. create only wraps the two
 * providers in a new injector.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.LocThetaPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocThetaFragment_MembersInjector implements MembersInjector<LocThetaFragment> {
  private final Provider<LocThetaPresenter> mPresenterProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  public LocThetaFragment_MembersInjector(
      Provider<LocThetaPresenter> mPresenterProvider, Provider<ImageLoader> mImageLoaderProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mImageLoaderProvider != null;
    this.mImageLoaderProvider = mImageLoaderProvider;
  }

  public static MembersInjector<LocThetaFragment> create(
      Provider<LocThetaPresenter> mPresenterProvider, Provider<ImageLoader> mImageLoaderProvider) {
    return new LocThetaFragment_MembersInjector(mPresenterProvider, mImageLoaderProvider);
  }

  @Override
  public void injectMembers(LocThetaFragment instance) {
    // A null instance throws before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    // Each injection calls get on the provider, so the provider's own scoping decides whether
    // fragments share one loader.
    instance.mImageLoader = mImageLoaderProvider.get();
  }

  /**
   * Sets only the image loader and leaves the presenter alone, for callers that inject that field
   * on its own.
   */
  public static void injectMImageLoader(
      LocThetaFragment instance, Provider<ImageLoader> mImageLoaderProvider) {
    instance.mImageLoader = mImageLoaderProvider.get();
  }
}
