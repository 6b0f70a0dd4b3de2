/*
 * Builds WithdrawalRecordsModel objects for Dagger. A members injector and providers for the
 * repository manager, Gson and Application are stored when the factory is made. Every get()
 * obtains one value from each provider, constructs a new model with them in that order, applies
 * the members injector, and returns the same object. Nothing is cached between calls, so each
 * get() produces its own model.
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
 * Dagger factory that builds a new WithdrawalRecordsModel on each get() call and then injects its members.
 */
public final class WithdrawalRecordsModel_Factory implements Factory<WithdrawalRecordsModel> {
  /**
   * Receives every model right after construction. MembersInjectors.injectMembers returns that
   * model unchanged as a reference, so get() hands back the object it built.
   */
  private final MembersInjector<WithdrawalRecordsModel> withdrawalRecordsModelMembersInjector;

  /**
   * Queried on every get(); whether models share one repository manager depends entirely on this
   * provider's scoping.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalRecordsModel_Factory(
      MembersInjector<WithdrawalRecordsModel> withdrawalRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert withdrawalRecordsModelMembersInjector != null;
    this.withdrawalRecordsModelMembersInjector = withdrawalRecordsModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalRecordsModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        withdrawalRecordsModelMembersInjector,
        new WithdrawalRecordsModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static creator taking the constructor's parameters in the same order and returning the factory
   * as a Factory.
   */
  public static Factory<WithdrawalRecordsModel> create(
      MembersInjector<WithdrawalRecordsModel> withdrawalRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalRecordsModel_Factory(
        withdrawalRecordsModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
