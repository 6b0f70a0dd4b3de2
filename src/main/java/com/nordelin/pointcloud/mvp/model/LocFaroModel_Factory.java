/*
 * Builds LocFaroModel objects for Dagger. The stored members injector and three providers are set
 * once through the constructor or create(). Each get() asks the providers for new values,
 * constructs a model and runs the injector over it before returning it.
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
 * Dagger factory that builds a new LocFaroModel on each get() call and then injects its
 * members.
 */
public final class LocFaroModel_Factory implements Factory<LocFaroModel> {
  /**
   * This is applied to every model built here, and its result is the same model.
   */
  private final MembersInjector<LocFaroModel> locFaroModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocFaroModel_Factory(
      MembersInjector<LocFaroModel> locFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These null checks fire only when assertions are enabled. Without them, a null provider
    // surfaces as a NullPointerException on the first get().
    assert locFaroModelMembersInjector != null;
    this.locFaroModelMembersInjector = locFaroModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The model is constructed before member injection runs, so nothing injected into fields is
   * available inside the LocFaroModel constructor. The provider calls happen in argument order,
   * and an exception from any of them means no model is returned.
   */
  @Override
  public LocFaroModel get() {
    return MembersInjectors.injectMembers(
        locFaroModelMembersInjector,
        new LocFaroModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This only forwards to the constructor and returns the result typed as Factory.
   */
  public static Factory<LocFaroModel> create(
      MembersInjector<LocFaroModel> locFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocFaroModel_Factory(
        locFaroModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
