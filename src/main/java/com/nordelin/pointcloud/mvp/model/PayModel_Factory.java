/*
 * Supplies PayModel objects to Dagger. A member injector and three providers are set at
 * construction. Each get() draws a repository manager, a Gson and an Application from the
 * providers, builds a new model from them, and runs the member injector on it before returning it.
 * Because no model is cached, repeated get() calls give separate instances.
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
 * Dagger factory that builds a new PayModel on each get() call and then injects its
 * members.
 */
public final class PayModel_Factory implements Factory<PayModel> {
  /**
   * Applied in get() to each new model, once its constructor is done.
   */
  private final MembersInjector<PayModel> payModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PayModel_Factory(
      MembersInjector<PayModel> payModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert payModelMembersInjector != null;
    this.payModelMembersInjector = payModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The three provider calls are evaluated left to right. If any of them throws, no model is
   * created and the injector never runs.
   */
  @Override
  public PayModel get() {
    // Each provider is asked again on every call, so scoping depends on the providers and not on
    // this factory.
    return MembersInjectors.injectMembers(
        payModelMembersInjector,
        new PayModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Behaves like the constructor, but returns the Factory interface so callers are not tied to
   * this class.
   */
  public static Factory<PayModel> create(
      MembersInjector<PayModel> payModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PayModel_Factory(
        payModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
