/*
 * Supplies CreateProjectV2Model objects to the dependency graph. Every get() call constructs a new
 * model from a repository manager, a Gson and an Application taken from the stored providers, then
 * runs the members injector on it before handing it back. The factory holds only final fields, so
 * its own state never changes after construction.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateProjectV2Model_Factory implements Factory<CreateProjectV2Model> {
  private final MembersInjector<CreateProjectV2Model> createProjectV2ModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CreateProjectV2Model_Factory(
      MembersInjector<CreateProjectV2Model> createProjectV2ModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Assertions must be enabled for these null checks to run; otherwise a missing argument is
    // stored and fails the first time get() uses it.
    assert createProjectV2ModelMembersInjector != null;
    this.createProjectV2ModelMembersInjector = createProjectV2ModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreateProjectV2Model get() {
    // Provider calls are evaluated left to right and happen again on each call.
    return MembersInjectors.injectMembers(
        createProjectV2ModelMembersInjector,
        new CreateProjectV2Model(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static shortcut to the constructor.
   */
  public static Factory<CreateProjectV2Model> create(
      MembersInjector<CreateProjectV2Model> createProjectV2ModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CreateProjectV2Model_Factory(
        createProjectV2ModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
