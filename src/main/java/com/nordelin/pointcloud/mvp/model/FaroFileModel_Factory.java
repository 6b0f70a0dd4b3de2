/*
 * Supplies FaroFileModel to Dagger. get() reads the three providers, constructs the model with
 * their values, runs the members injector on it and returns it. No model is kept here, so every
 * get() returns a new instance.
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
 * Dagger factory that builds a new FaroFileModel on each get() call and then injects its
 * members.
 */
public final class FaroFileModel_Factory implements Factory<FaroFileModel> {
  /**
   * Fills in injected fields or methods after the model is constructed.
   */
  private final MembersInjector<FaroFileModel> faroFileModelMembersInjector;

  /**
   * The provider is asked for a value on every get().
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FaroFileModel_Factory(
      MembersInjector<FaroFileModel> faroFileModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Active only with assertions enabled; otherwise a null argument is stored and fails later in
    // get().
    assert faroFileModelMembersInjector != null;
    this.faroFileModelMembersInjector = faroFileModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FaroFileModel get() {
    // Providers are read left to right before the constructor runs, and the injector then
    // processes the new object.
    return MembersInjectors.injectMembers(
        faroFileModelMembersInjector,
        new FaroFileModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same four arguments and adding no checks.
   */
  public static Factory<FaroFileModel> create(
      MembersInjector<FaroFileModel> faroFileModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FaroFileModel_Factory(
        faroFileModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
