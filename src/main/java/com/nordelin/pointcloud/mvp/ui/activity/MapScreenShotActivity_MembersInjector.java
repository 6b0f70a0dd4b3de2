/*
 * Dagger MembersInjector that fills the presenter field of MapScreenShotActivity. The stored
 * Provider of MapScreenShotPresenter is passed to BaseActivity_MembersInjector.injectMPresenter on
 * each injectMembers call. A null activity throws NullPointerException before injection.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.MapScreenShotPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapScreenShotActivity_MembersInjector implements MembersInjector<MapScreenShotActivity> {
  private final Provider<MapScreenShotPresenter> mPresenterProvider;

  public MapScreenShotActivity_MembersInjector(
      Provider<MapScreenShotPresenter> mPresenterProvider) {
    // This check only runs when JVM assertions are enabled. Otherwise a null provider is kept.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapScreenShotActivity> create(
      Provider<MapScreenShotPresenter> mPresenterProvider) {
    return new MapScreenShotActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapScreenShotActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
