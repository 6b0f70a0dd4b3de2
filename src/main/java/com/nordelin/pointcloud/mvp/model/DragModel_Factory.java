/*
 * Gives Dagger DragModel instances. Each get() reads the repository manager, Gson and Application
 * providers, builds a model with those values, runs the members injector on it and returns it. The
 * factory holds no model between calls, so each call yields a new instance.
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
 * Dagger factory that builds a new DragModel on each get() call and then injects its members.
 */
public final class DragModel_Factory implements Factory<DragModel> {
  /**
   * Handles field and method injection for each model created by get().
   */
  private final MembersInjector<DragModel> dragModelMembersInjector;

  /**
   * Provider values are read fresh on every get(), never once when the factory is built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DragModel_Factory(
      MembersInjector<DragModel> dragModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert dragModelMembersInjector != null;
    // Each field is set right after its assert, so the stored values match the arguments exactly.
    this.dragModelMembersInjector = dragModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * MembersInjectors.injectMembers returns the same instance it was given, which is why its result
   * can be returned directly.
   */
  @Override
  public DragModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        dragModelMembersInjector,
        new DragModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static entry point that builds a factory from the same four arguments without checks of its
   * own.
   */
  public static Factory<DragModel> create(
      MembersInjector<DragModel> dragModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DragModel_Factory(
        dragModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
