/*
 * Lets Dagger obtain DrawXyNewModel. get() pulls one value from each of the three providers and
 * constructs the model. The model then passes through the members injector and is returned. No
 * created model is stored, so each get() builds a new instance, and any sharing must come from
 * whatever wraps this factory.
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
 * Dagger factory that builds a new DrawXyNewModel on each get() call and then injects its
 * members.
 */
public final class DrawXyNewModel_Factory implements Factory<DrawXyNewModel> {
  /**
   * Applies member injection to each model after it is constructed.
   */
  private final MembersInjector<DrawXyNewModel> drawXyNewModelMembersInjector;

  /**
   * Queried on each get(), so the result follows this provider's own behaviour.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DrawXyNewModel_Factory(
      MembersInjector<DrawXyNewModel> drawXyNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert drawXyNewModelMembersInjector != null;
    // Fields are assigned in the same order as the parameters, each right after its check.
    this.drawXyNewModelMembersInjector = drawXyNewModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Arguments are evaluated left to right, so the repository manager is fetched before Gson and
   * the Application. injectMembers hands back the same model it received.
   */
  @Override
  public DrawXyNewModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        drawXyNewModelMembersInjector,
        new DrawXyNewModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Returns a new factory over the four arguments, exactly as calling the constructor would.
   */
  public static Factory<DrawXyNewModel> create(
      MembersInjector<DrawXyNewModel> drawXyNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DrawXyNewModel_Factory(
        drawXyNewModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
