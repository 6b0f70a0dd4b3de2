/*
 * Produces DownloadCameraModel instances for Dagger. A call to get() reads the three providers,
 * constructs the model with their values, runs members injection on it and returns the same
 * object. The factory keeps no created model, so each call yields a new one.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new DownloadCameraModel on each get() call and then injects its
 * members.
 */
public final class DownloadCameraModel_Factory implements Factory<DownloadCameraModel> {
  private final MembersInjector<DownloadCameraModel> downloadCameraModelMembersInjector;

  /**
   * These providers are consulted on each get(), never once at factory creation.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DownloadCameraModel_Factory(
      MembersInjector<DownloadCameraModel> downloadCameraModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The asserts only take effect with assertions enabled. Without them, a null provider or
    // injector is stored and surfaces as an exception in get().
    assert downloadCameraModelMembersInjector != null;
    this.downloadCameraModelMembersInjector = downloadCameraModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadCameraModel get() {
    // The arguments are evaluated in declaration order: repository manager, Gson, Application.
    // Members injection runs only after the constructor returns.
    return MembersInjectors.injectMembers(
        downloadCameraModelMembersInjector,
        new DownloadCameraModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static equivalent of the constructor that wraps the four arguments in a new factory without
   * further checks.
   */
  public static Factory<DownloadCameraModel> create(
      MembersInjector<DownloadCameraModel> downloadCameraModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DownloadCameraModel_Factory(
        downloadCameraModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
