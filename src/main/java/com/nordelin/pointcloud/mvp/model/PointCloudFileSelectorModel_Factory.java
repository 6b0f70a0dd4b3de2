/*
 * Supplies PointCloudFileSelectorModel objects to Dagger. A member injector and three providers
 * are fixed when the factory is built. On each get() the providers are asked for a repository
 * manager, a Gson and an Application, the model is constructed from them, and the member injector
 * runs on it before it is returned. The factory caches nothing, so every call yields a different
 * model.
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
 * Dagger factory that builds a new PointCloudFileSelectorModel on each get() call and then injects its
 * members.
 */
public final class PointCloudFileSelectorModel_Factory implements Factory<PointCloudFileSelectorModel> {
  /**
   * Applied inside get() to each new model, after its constructor has run.
   */
  private final MembersInjector<PointCloudFileSelectorModel> pointCloudFileSelectorModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PointCloudFileSelectorModel_Factory(
      MembersInjector<PointCloudFileSelectorModel> pointCloudFileSelectorModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert pointCloudFileSelectorModelMembersInjector != null;
    // Each assignment comes right after its assert, so with assertions on, a null argument stops
    // construction before the fields that follow are set.
    this.pointCloudFileSelectorModelMembersInjector = pointCloudFileSelectorModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The provider calls are evaluated left to right, repository manager first. An exception from
   * any of them means no model is constructed and injection is skipped.
   */
  @Override
  public PointCloudFileSelectorModel get() {
    // Each provider is asked again on every call, so scoping depends on the providers and not on
    // this factory.
    return MembersInjectors.injectMembers(
        pointCloudFileSelectorModelMembersInjector,
        new PointCloudFileSelectorModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Equivalent to the constructor, but returns the Factory interface so callers do not depend on
   * this concrete class.
   */
  public static Factory<PointCloudFileSelectorModel> create(
      MembersInjector<PointCloudFileSelectorModel> pointCloudFileSelectorModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PointCloudFileSelectorModel_Factory(
        pointCloudFileSelectorModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
