/*
 * Supplies MergeModel objects to Dagger. The constructor, or create(), stores a member injector
 * and three providers. Each get() then asks the providers for a repository manager, a Gson and an
 * Application, builds a new model from them, and runs the member injector on it before returning
 * it. No model is cached, so two get() calls give two distinct models.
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
 * Dagger factory that builds a new MergeModel on each get() call and then injects its members.
 */
public final class MergeModel_Factory implements Factory<MergeModel> {
  /**
   * Runs on each new model inside get(), after its constructor.
   */
  private final MembersInjector<MergeModel> mergeModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MergeModel_Factory(
      MembersInjector<MergeModel> mergeModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert mergeModelMembersInjector != null;
    this.mergeModelMembersInjector = mergeModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Java evaluates the three provider calls left to right, repository manager first. If any of
   * them throws, no model is constructed and the injector never runs.
   */
  @Override
  public MergeModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        mergeModelMembersInjector,
        new MergeModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Does the same as the constructor, but is typed as the Factory interface, so callers need not
   * name this class.
   */
  public static Factory<MergeModel> create(
      MembersInjector<MergeModel> mergeModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MergeModel_Factory(
        mergeModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
