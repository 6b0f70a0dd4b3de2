/*
 * Supplies OrderDetailAssignedModel objects to Dagger. A member injector and three providers are
 * fixed at construction. Each get() pulls a repository manager, a Gson and an Application from the
 * providers, passes them to the model's constructor, and then hands the new model to the member
 * injector. The factory keeps no model, so every get() returns a fresh one.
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
 * Dagger factory that builds a new OrderDetailAssignedModel on each get() call and then injects its
 * members.
 */
public final class OrderDetailAssignedModel_Factory implements Factory<OrderDetailAssignedModel> {
  /**
   * Applied to each model inside get(), only after the constructor has finished.
   */
  private final MembersInjector<OrderDetailAssignedModel> orderDetailAssignedModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public OrderDetailAssignedModel_Factory(
      MembersInjector<OrderDetailAssignedModel> orderDetailAssignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert orderDetailAssignedModelMembersInjector != null;
    // Each field is stored right after its assert, so with assertions on, a null stops
    // construction before any later field is set.
    this.orderDetailAssignedModelMembersInjector = orderDetailAssignedModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The provider calls run left to right, repository manager first. An exception from any of them
   * means no model is built and the injector is skipped.
   */
  @Override
  public OrderDetailAssignedModel get() {
    // Each provider is asked again on every call, so scoping depends on the providers and not on
    // this factory.
    return MembersInjectors.injectMembers(
        orderDetailAssignedModelMembersInjector,
        new OrderDetailAssignedModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Equivalent to the constructor, but the result is typed as the Factory interface, so callers do
   * not depend on this class.
   */
  public static Factory<OrderDetailAssignedModel> create(
      MembersInjector<OrderDetailAssignedModel> orderDetailAssignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new OrderDetailAssignedModel_Factory(
        orderDetailAssignedModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
