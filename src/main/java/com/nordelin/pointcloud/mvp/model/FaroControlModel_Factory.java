/*
 * Produces FaroControlModel for Dagger. A call to get() reads each provider, passes the values to
 * the constructor, and returns the object after the members injector has processed it. The factory
 * stores no created model, so every call yields a distinct instance.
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
 * Dagger factory that builds a new FaroControlModel on each get() call and then injects its
 * members.
 */
public final class FaroControlModel_Factory implements Factory<FaroControlModel> {
  /**
   * Performs field and method injection on each new model.
   */
  private final MembersInjector<FaroControlModel> faroControlModelMembersInjector;

  /**
   * Read again on every get() rather than once at factory creation.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FaroControlModel_Factory(
      MembersInjector<FaroControlModel> faroControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts do nothing when assertions are off, in which case a null argument is stored
    // and fails later inside get().
    assert faroControlModelMembersInjector != null;
    this.faroControlModelMembersInjector = faroControlModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FaroControlModel get() {
    // The repository manager, Gson and Application are fetched in that order before construction,
    // and injection runs afterwards.
    return MembersInjectors.injectMembers(
        faroControlModelMembersInjector,
        new FaroControlModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Builds a factory from the four arguments exactly as the constructor does.
   */
  public static Factory<FaroControlModel> create(
      MembersInjector<FaroControlModel> faroControlModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FaroControlModel_Factory(
        faroControlModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
