package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new StandingPositionDetailModel on each get() call and then injects its members.
 */
public final class StandingPositionDetailModel_Factory implements Factory<StandingPositionDetailModel> {
  private final MembersInjector<StandingPositionDetailModel> standingPositionDetailModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public StandingPositionDetailModel_Factory(
      MembersInjector<StandingPositionDetailModel> standingPositionDetailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert standingPositionDetailModelMembersInjector != null;
    this.standingPositionDetailModelMembersInjector = standingPositionDetailModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StandingPositionDetailModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        standingPositionDetailModelMembersInjector,
        new StandingPositionDetailModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<StandingPositionDetailModel> create(
      MembersInjector<StandingPositionDetailModel> standingPositionDetailModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new StandingPositionDetailModel_Factory(
        standingPositionDetailModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
