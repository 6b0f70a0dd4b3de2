/*
 * Creates WithdrawalModel objects on request from Dagger. The constructor stores a members
 * injector and three providers. Each get() fetches a repository manager, a Gson and an
 * Application, builds a new WithdrawalModel from them, and runs the members injector on that model
 * before returning it. The factory keeps no reference to what it builds, so each call returns a
 * fresh model.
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
 * Dagger factory that builds a new WithdrawalModel on each get() call and then injects its members.
 */
public final class WithdrawalModel_Factory implements Factory<WithdrawalModel> {
  /**
   * Applied to each new model; injectMembers hands the same instance back, so get() returns the
   * model it just created.
   */
  private final MembersInjector<WithdrawalModel> withdrawalModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WithdrawalModel_Factory(
      MembersInjector<WithdrawalModel> withdrawalModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert withdrawalModelMembersInjector != null;
    this.withdrawalModelMembersInjector = withdrawalModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WithdrawalModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        withdrawalModelMembersInjector,
        new WithdrawalModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Public static entry with the constructor's four parameters in the same order. Callers receive
   * it as a Factory and use only get().
   */
  public static Factory<WithdrawalModel> create(
      MembersInjector<WithdrawalModel> withdrawalModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WithdrawalModel_Factory(
        withdrawalModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
