/*
 * Supplies LocThetaModel objects to Dagger. A members injector and three providers are fixed at
 * construction, either directly or via create(). Each get() asks those providers for values,
 * builds a new model from them and passes it through the injector, without keeping anything
 * between calls.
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
 * Dagger factory that builds a new LocThetaModel on each get() call and then injects its
 * members.
 */
public final class LocThetaModel_Factory implements Factory<LocThetaModel> {
  /**
   * This runs on each model this factory makes, and the model itself is what comes back.
   */
  private final MembersInjector<LocThetaModel> locThetaModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocThetaModel_Factory(
      MembersInjector<LocThetaModel> locThetaModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts are checked only with assertions on. Otherwise a null provider is first
    // noticed when get() calls it and throws NullPointerException.
    assert locThetaModelMembersInjector != null;
    this.locThetaModelMembersInjector = locThetaModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Construction comes first and member injection second, so fields filled by injection are still
   * unset while the LocThetaModel constructor runs. The providers are called repository manager
   * first, and any exception from one aborts get().
   */
  @Override
  public LocThetaModel get() {
    return MembersInjectors.injectMembers(
        locThetaModelMembersInjector,
        new LocThetaModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This does nothing but call the constructor, and exposes the result as a Factory.
   */
  public static Factory<LocThetaModel> create(
      MembersInjector<LocThetaModel> locThetaModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocThetaModel_Factory(
        locThetaModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
