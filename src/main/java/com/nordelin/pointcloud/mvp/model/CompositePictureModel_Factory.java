/*
 * Creates CompositePictureModel objects on request. get() draws one value each from the repository
 * manager, Gson and Application providers, calls the model's constructor with them, then applies
 * the members injector and returns the injected model. The four final fields are fixed at
 * construction, and no model is reused between calls.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CompositePictureModel_Factory implements Factory<CompositePictureModel> {
  private final MembersInjector<CompositePictureModel> compositePictureModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CompositePictureModel_Factory(
      MembersInjector<CompositePictureModel> compositePictureModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The asserts fire only when assertions are enabled; if they are off, a null is stored and
    // trips get() later instead.
    assert compositePictureModelMembersInjector != null;
    this.compositePictureModelMembersInjector = compositePictureModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CompositePictureModel get() {
    // Injection of members follows construction, so the constructor cannot rely on members this
    // injector sets.
    return MembersInjectors.injectMembers(
        compositePictureModelMembersInjector,
        new CompositePictureModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<CompositePictureModel> create(
      MembersInjector<CompositePictureModel> compositePictureModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CompositePictureModel_Factory(
        compositePictureModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
