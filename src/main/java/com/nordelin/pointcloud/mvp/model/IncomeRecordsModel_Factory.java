/*
 * Supplies IncomeRecordsModel objects to Dagger. The constructor, or create() which forwards to
 * it, stores a members injector and three providers. Each get() asks every provider again, builds
 * a new model from the answers and passes it through the injector. Nothing is cached here, so
 * whether one model is shared within an activity depends on whatever wraps this factory.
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
 * Dagger factory that builds a new IncomeRecordsModel on each get() call and then injects its members.
 */
public final class IncomeRecordsModel_Factory implements Factory<IncomeRecordsModel> {
  /**
   * This runs on every model the factory creates, and MembersInjectors.injectMembers hands back
   * the object it received.
   */
  private final MembersInjector<IncomeRecordsModel> incomeRecordsModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IncomeRecordsModel_Factory(
      MembersInjector<IncomeRecordsModel> incomeRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert incomeRecordsModelMembersInjector != null;
    this.incomeRecordsModelMembersInjector = incomeRecordsModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Arguments are evaluated left to right, so the repository manager provider is called first. An
   * exception from any provider leaves no model built and propagates out of get().
   */
  @Override
  public IncomeRecordsModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        incomeRecordsModelMembersInjector,
        new IncomeRecordsModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This only forwards to the constructor, and returning the Factory interface keeps callers from
   * depending on this class.
   */
  public static Factory<IncomeRecordsModel> create(
      MembersInjector<IncomeRecordsModel> incomeRecordsModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new IncomeRecordsModel_Factory(
        incomeRecordsModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
