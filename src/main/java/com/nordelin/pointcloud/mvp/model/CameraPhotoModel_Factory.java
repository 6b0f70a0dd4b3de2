/*
 * Builds a new CameraPhotoModel on every get(), passing it a repository manager, a Gson and an
 * Application obtained from three providers, then letting a members injector complete it. Both
 * steps happen inside one expression, so the returned object is already fully injected.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CameraPhotoModel_Factory implements Factory<CameraPhotoModel> {
  /**
   * Runs after construction, so any members it sets are unavailable to the CameraPhotoModel
   * constructor.
   */
  private final MembersInjector<CameraPhotoModel> cameraPhotoModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CameraPhotoModel_Factory(
      MembersInjector<CameraPhotoModel> cameraPhotoModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks rely on assertions being enabled; otherwise a null is accepted here and causes
    // a failure only inside get().
    assert cameraPhotoModelMembersInjector != null;
    this.cameraPhotoModelMembersInjector = cameraPhotoModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CameraPhotoModel get() {
    return MembersInjectors.injectMembers(
        cameraPhotoModelMembersInjector,
        new CameraPhotoModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Returns a new factory typed as the Factory interface; behaves the same as the public
   * constructor.
   */
  public static Factory<CameraPhotoModel> create(
      MembersInjector<CameraPhotoModel> cameraPhotoModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CameraPhotoModel_Factory(
        cameraPhotoModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
