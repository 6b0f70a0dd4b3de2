/*
 * Produces WithdrawalAccountModel objects for Dagger. The constructor keeps a members injector and
 * providers for the repository manager, Gson and Application. Every get() pulls one value from
 * each provider in constructor-argument order, constructs a new model, and passes it through the
 * members injector before returning it. No instance is kept, so each call gives a separate model.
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
 * Dagger factory that builds a new WithdrawalAccountModel on each get() call and then injects its members.
 */
public final class WithdrawalAccountModel_Factory implements Factory<WithdrawalAccountModel> {
  /**
   * Its work happens after construction. Because injectMembers returns the instance it received,
   * get() returns the very model built on the same line.
   */
  private final MembersInjector<WithdrawalAccountModel> withdrawalAccountModelMembersInjector;

  /**
   * Asked again on every get(), so whether two models share one repository manager depends on how
   * this provider is scoped.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalAccountModel_Factory(
      MembersInjector<WithdrawalAccountModel> withdrawalAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert withdrawalAccountModelMembersInjector != null;
    this.withdrawalAccountModelMembersInjector = withdrawalAccountModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalAccountModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        withdrawalAccountModelMembersInjector,
        new WithdrawalAccountModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static counterpart of the constructor, with identical parameters in identical order, returning
   * the factory typed as Factory.
   */
  public static Factory<WithdrawalAccountModel> create(
      MembersInjector<WithdrawalAccountModel> withdrawalAccountModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalAccountModel_Factory(
        withdrawalAccountModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
