/*
 * Produces IncomesModel objects on demand for Dagger. It keeps a members injector and three
 * providers set at construction, and on each get() it pulls new values from the providers,
 * constructs a model from them and runs the injector over it. No instance is retained between
 * calls, so every get() yields a distinct model unless something around this factory caches one.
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
 * Dagger factory that builds a new IncomesModel on each get() call and then injects its members.
 */
public final class IncomesModel_Factory implements Factory<IncomesModel> {
  /**
   * This is applied to each model after it is built, and MembersInjectors.injectMembers returns
   * that same model.
   */
  private final MembersInjector<IncomesModel> incomesModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IncomesModel_Factory(
      MembersInjector<IncomesModel> incomesModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert incomesModelMembersInjector != null;
    this.incomesModelMembersInjector = incomesModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The provider calls happen in argument order, repository manager first. Any exception from one
   * of them stops construction and is thrown from get().
   */
  @Override
  public IncomesModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        incomesModelMembersInjector,
        new IncomesModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * A static shortcut that does nothing beyond calling the constructor, exposed as Factory so
   * callers need not name this class.
   */
  public static Factory<IncomesModel> create(
      MembersInjector<IncomesModel> incomesModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new IncomesModel_Factory(
        incomesModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
