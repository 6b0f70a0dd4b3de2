/*
 * Hands out CameraModel objects: each get() builds one from a repository manager, a Gson and an
 * Application drawn from its providers, then runs the members injector on it before returning. The
 * factory caches nothing, and its fields never change after construction.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CameraModel_Factory implements Factory<CameraModel> {
  private final MembersInjector<CameraModel> cameraModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CameraModel_Factory(
      MembersInjector<CameraModel> cameraModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // When assertions are disabled these lines check nothing, and a null argument goes unnoticed
    // until get() uses it.
    assert cameraModelMembersInjector != null;
    this.cameraModelMembersInjector = cameraModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CameraModel get() {
    // Constructor arguments are fetched left to right, and members are injected only after the
    // CameraModel constructor finishes.
    return MembersInjectors.injectMembers(
        cameraModelMembersInjector,
        new CameraModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static factory method mirroring the constructor's four parameters.
   */
  public static Factory<CameraModel> create(
      MembersInjector<CameraModel> cameraModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CameraModel_Factory(
        cameraModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
