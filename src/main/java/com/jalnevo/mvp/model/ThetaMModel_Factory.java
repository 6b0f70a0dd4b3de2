/*
 * Builds ThetaMModel instances for Dagger. get() pulls a repository manager, a Gson and an
 * Application from their providers, passes them to the model constructor, and then runs the
 * members injector on the new object before returning it. Each get() call creates a new
 * ThetaMModel. create() is a static entry point that wraps the same constructor.
 */
package com.jalnevo.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThetaMModel_Factory implements Factory<ThetaMModel> {
  private final MembersInjector<ThetaMModel> thetaMModelMembersInjector;
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public ThetaMModel_Factory(
      MembersInjector<ThetaMModel> thetaMModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in get().
    assert thetaMModelMembersInjector != null;
    this.thetaMModelMembersInjector = thetaMModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThetaMModel get() {
    // Constructor injection comes first and member injection second, so injected fields are not
    // yet set while the ThetaMModel constructor runs.
    return MembersInjectors.injectMembers(
        thetaMModelMembersInjector,
        new ThetaMModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<ThetaMModel> create(
      MembersInjector<ThetaMModel> thetaMModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ThetaMModel_Factory(
        thetaMModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
