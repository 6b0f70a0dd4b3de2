/*
 * Supplies RegisterAccountModel objects to Dagger. A member injector and three providers are fixed
 * at construction. Each get() asks the providers for a repository manager, a Gson and an
 * Application, constructs a new model from them, and passes it through the member injector before
 * returning it. Since no model is cached, every get() returns a separate instance.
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
 * Dagger factory that builds a new RegisterAccountModel on each get() call and then injects its
 * members.
 */
public final class RegisterAccountModel_Factory implements Factory<RegisterAccountModel> {
  /**
   * Applied in get() to each new model, after its constructor has finished.
   */
  private final MembersInjector<RegisterAccountModel> registerAccountModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RegisterAccountModel_Factory(
      MembersInjector<RegisterAccountModel> registerAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert registerAccountModelMembersInjector != null;
    // Each field is stored right after its assert, so with assertions on, a null stops
    // construction before any later field is set.
    this.registerAccountModelMembersInjector = registerAccountModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Provider calls run left to right, repository manager first. If one throws, no model is created
   * and the injector is skipped.
   */
  @Override
  public RegisterAccountModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        registerAccountModelMembersInjector,
        new RegisterAccountModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface so callers are not tied to
   * this class.
   */
  public static Factory<RegisterAccountModel> create(
      MembersInjector<RegisterAccountModel> registerAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new RegisterAccountModel_Factory(
        registerAccountModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
