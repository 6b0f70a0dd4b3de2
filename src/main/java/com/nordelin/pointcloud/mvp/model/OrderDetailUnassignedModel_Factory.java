/*
 * Supplies OrderDetailUnassignedModel objects to Dagger. A member injector and three providers are
 * stored once and never reassigned. Each get() asks the providers for a repository manager, a Gson
 * and an Application, constructs a new model from them, and runs the member injector on it before
 * returning it. No instance is kept, so each get() gives a distinct model.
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
 * Dagger factory that builds a new OrderDetailUnassignedModel on each get() call and then injects its
 * members.
 */
public final class OrderDetailUnassignedModel_Factory implements Factory<OrderDetailUnassignedModel> {
  /**
   * Used in get() on each new model, after its constructor has returned.
   */
  private final MembersInjector<OrderDetailUnassignedModel> orderDetailUnassignedModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public OrderDetailUnassignedModel_Factory(
      MembersInjector<OrderDetailUnassignedModel> orderDetailUnassignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert orderDetailUnassignedModelMembersInjector != null;
    // Assignments follow their asserts in parameter order, so with assertions on, a null halts
    // construction before the later fields are set.
    this.orderDetailUnassignedModelMembersInjector = orderDetailUnassignedModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The providers are called left to right, repository manager first. If one throws, the model is
   * never constructed and the injector does not run.
   */
  @Override
  public OrderDetailUnassignedModel get() {
    // Each provider is asked again on every call, so scoping depends on the providers and not on
    // this factory.
    return MembersInjectors.injectMembers(
        orderDetailUnassignedModelMembersInjector,
        new OrderDetailUnassignedModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Same result as the constructor, returned as the Factory interface so callers need not refer to
   * this class.
   */
  public static Factory<OrderDetailUnassignedModel> create(
      MembersInjector<OrderDetailUnassignedModel> orderDetailUnassignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new OrderDetailUnassignedModel_Factory(
        orderDetailUnassignedModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
