/*
 * Creates a fresh AssignedOrdersModel each time get() is called, feeding its constructor from
 * three providers and then handing the object to a members injector. The factory itself holds only
 * final references set once in its constructor, so one instance can serve repeated requests
 * without changing state.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssignedOrdersModel_Factory implements Factory<AssignedOrdersModel> {
  /**
   * Fills in the model's injectable members after the constructor has returned.
   */
  private final MembersInjector<AssignedOrdersModel> assignedOrdersModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AssignedOrdersModel_Factory(
      MembersInjector<AssignedOrdersModel> assignedOrdersModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These null checks depend on assertions being enabled at runtime; with them off, a null
    // provider is kept and fails when get() calls it.
    assert assignedOrdersModelMembersInjector != null;
    this.assignedOrdersModelMembersInjector = assignedOrdersModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AssignedOrdersModel get() {
    return MembersInjectors.injectMembers(
        assignedOrdersModelMembersInjector,
        new AssignedOrdersModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static shortcut for the constructor, typed as Factory so callers see only get().
   */
  public static Factory<AssignedOrdersModel> create(
      MembersInjector<AssignedOrdersModel> assignedOrdersModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AssignedOrdersModel_Factory(
        assignedOrdersModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
