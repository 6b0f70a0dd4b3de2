/*
 * Creates MapScreenShotModel objects for Dagger. The constructor, or create() which forwards to
 * it, stores a members injector and three providers. Each get() passes the providers' current
 * values to a new MapScreenShotModel and then runs member injection on it. The model is fully
 * constructed before injection, so fields filled by the injector are still unset inside the
 * MapScreenShotModel constructor.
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
 * Dagger factory that builds a new MapScreenShotModel on each get() call and then injects its
 * members.
 */
public final class MapScreenShotModel_Factory implements Factory<MapScreenShotModel> {
  /**
   * This is applied to every model the factory builds, and MembersInjectors.injectMembers hands
   * back the same model.
   */
  private final MembersInjector<MapScreenShotModel> mapScreenShotModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MapScreenShotModel_Factory(
      MembersInjector<MapScreenShotModel> mapScreenShotModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert mapScreenShotModelMembersInjector != null;
    this.mapScreenShotModelMembersInjector = mapScreenShotModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the repository manager provider runs first. An
   * exception from any provider escapes get() before a model exists.
   */
  @Override
  public MapScreenShotModel get() {
    // Each provider is asked again on every call, so scoping depends on the providers and not on
    // this factory.
    return MembersInjectors.injectMembers(
        mapScreenShotModelMembersInjector,
        new MapScreenShotModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This is a static wrapper that does nothing beyond calling the constructor, typed as Factory so
   * callers are not tied to this class.
   */
  public static Factory<MapScreenShotModel> create(
      MembersInjector<MapScreenShotModel> mapScreenShotModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MapScreenShotModel_Factory(
        mapScreenShotModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
