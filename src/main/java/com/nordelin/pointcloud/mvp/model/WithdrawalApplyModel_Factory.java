/*
 * Lets Dagger build WithdrawalApplyModel. One members injector and three providers are stored at
 * construction. get() asks each provider for a value, creates a new model from the repository
 * manager, Gson and Application in that order, then runs the members injector on it and returns
 * the same object. Because nothing is cached, every get() yields a new model.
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
 * Dagger factory that builds a new WithdrawalApplyModel on each get() call and then injects its members.
 */
public final class WithdrawalApplyModel_Factory implements Factory<WithdrawalApplyModel> {
  /**
   * Invoked on each model after the constructor finishes. MembersInjectors.injectMembers returns
   * its second argument, so the value returned by get() is that model.
   */
  private final MembersInjector<WithdrawalApplyModel> withdrawalApplyModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalApplyModel_Factory(
      MembersInjector<WithdrawalApplyModel> withdrawalApplyModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert withdrawalApplyModelMembersInjector != null;
    this.withdrawalApplyModelMembersInjector = withdrawalApplyModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalApplyModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        withdrawalApplyModelMembersInjector,
        new WithdrawalApplyModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Builds the factory from the same arguments as the constructor and returns it typed as Factory.
   */
  public static Factory<WithdrawalApplyModel> create(
      MembersInjector<WithdrawalApplyModel> withdrawalApplyModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalApplyModel_Factory(
        withdrawalApplyModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
