/*
 * Supplies PlanFaroStandModel objects to Dagger. The constructor, or create(), fixes a member
 * injector and three providers. Each get() asks those providers for a repository manager, a Gson
 * and an Application, builds a new model with them, and passes it through the member injector
 * before returning it. No model is kept, so each call yields a new object.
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
 * Dagger factory that builds a new PlanFaroStandModel on each get() call and then injects its members.
 */
public final class PlanFaroStandModel_Factory implements Factory<PlanFaroStandModel> {
  /**
   * Runs on each model built in get(), after the constructor.
   */
  private final MembersInjector<PlanFaroStandModel> planFaroStandModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PlanFaroStandModel_Factory(
      MembersInjector<PlanFaroStandModel> planFaroStandModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert planFaroStandModelMembersInjector != null;
    // Each field is assigned right after its assert, so with assertions on, a null stops
    // construction before any later field is stored.
    this.planFaroStandModelMembersInjector = planFaroStandModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Java evaluates the three provider calls left to right, repository manager first. If one
   * throws, no model exists and the injector is not reached.
   */
  @Override
  public PlanFaroStandModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        planFaroStandModelMembersInjector,
        new PlanFaroStandModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Same as calling the constructor, but typed as the Factory interface, so callers need not name
   * this class.
   */
  public static Factory<PlanFaroStandModel> create(
      MembersInjector<PlanFaroStandModel> planFaroStandModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PlanFaroStandModel_Factory(
        planFaroStandModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
