/*
 * Supplies ProjectModel objects to Dagger. A member injector and three providers are stored at
 * construction. Each get() takes a repository manager, a Gson and an Application from the
 * providers, builds a new model from them, and runs the member injector on it before returning it.
 * No model is cached, so two get() calls give two distinct objects.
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
 * Dagger factory that builds a new ProjectModel on each get() call and then injects its members.
 */
public final class ProjectModel_Factory implements Factory<ProjectModel> {
  /**
   * Runs on every model built by get(), after its constructor.
   */
  private final MembersInjector<ProjectModel> projectModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ProjectModel_Factory(
      MembersInjector<ProjectModel> projectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert projectModelMembersInjector != null;
    this.projectModelMembersInjector = projectModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Java evaluates the three provider calls left to right. If any throws, no model is built and
   * the injector never runs.
   */
  @Override
  public ProjectModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        projectModelMembersInjector,
        new ProjectModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Does what the constructor does, but returns the Factory interface so callers need not name
   * this class.
   */
  public static Factory<ProjectModel> create(
      MembersInjector<ProjectModel> projectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ProjectModel_Factory(
        projectModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
