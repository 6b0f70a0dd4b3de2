/*
 * Turns three providers and a members injector into CreateProjectModel instances. On each get() it
 * fetches a repository manager, a Gson and an Application in that order and constructs the model
 * with them. It then completes the model through the injector, so the caller receives a new object
 * that is already injected.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateProjectModel_Factory implements Factory<CreateProjectModel> {
  /**
   * Applied to every model this factory builds, after its constructor returns.
   */
  private final MembersInjector<CreateProjectModel> createProjectModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CreateProjectModel_Factory(
      MembersInjector<CreateProjectModel> createProjectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Nothing is checked here unless assertions are enabled; a null then stays stored until get()
    // uses it and fails.
    assert createProjectModelMembersInjector != null;
    this.createProjectModelMembersInjector = createProjectModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreateProjectModel get() {
    return MembersInjectors.injectMembers(
        createProjectModelMembersInjector,
        new CreateProjectModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Equivalent to the constructor but exposes the result only as a Factory.
   */
  public static Factory<CreateProjectModel> create(
      MembersInjector<CreateProjectModel> createProjectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CreateProjectModel_Factory(
        createProjectModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
