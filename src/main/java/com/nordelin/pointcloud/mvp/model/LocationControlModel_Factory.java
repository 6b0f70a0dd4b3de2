/*
 * Creates LocationControlModel objects for Dagger. It records a members injector and three
 * providers once, through the constructor or create(). On every get() it pulls new values from the
 * providers, builds a model and runs the injector over it. No model is cached here, so sharing one
 * per activity relies on whatever wraps this factory.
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
 * Dagger factory that builds a new LocationControlModel on each get() call and then injects its
 * members.
 */
public final class LocationControlModel_Factory implements Factory<LocationControlModel> {
  /**
   * This injector is applied to each newly built model, and the same model is returned.
   */
  private final MembersInjector<LocationControlModel> locationControlModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LocationControlModel_Factory(
      MembersInjector<LocationControlModel> locationControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider shows
    // up as a NullPointerException inside get().
    assert locationControlModelMembersInjector != null;
    this.locationControlModelMembersInjector = locationControlModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The model exists before member injection runs, so injected fields are not set during its
   * constructor. The provider arguments are evaluated in order, repository manager first, and any
   * exception from one leaves nothing built.
   */
  @Override
  public LocationControlModel get() {
    return MembersInjectors.injectMembers(
        locationControlModelMembersInjector,
        new LocationControlModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This only calls the constructor, returning it behind the Factory interface.
   */
  public static Factory<LocationControlModel> create(
      MembersInjector<LocationControlModel> locationControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new LocationControlModel_Factory(
        locationControlModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
