/*
 * Provides CloudPointWebModel instances through the Factory interface. Each get() asks the
 * repository manager, Gson and Application providers for a value and constructs the model with
 * those three. It then passes the model through the members injector before returning it, so every
 * call yields a separate, fully injected object.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CloudPointWebModel_Factory implements Factory<CloudPointWebModel> {
  private final MembersInjector<CloudPointWebModel> cloudPointWebModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CloudPointWebModel_Factory(
      MembersInjector<CloudPointWebModel> cloudPointWebModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // With assertions disabled at runtime these checks are skipped, and a null argument only fails
    // when get() dereferences it.
    assert cloudPointWebModelMembersInjector != null;
    this.cloudPointWebModelMembersInjector = cloudPointWebModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CloudPointWebModel get() {
    // How often the providers return the same dependency depends on their own scoping, not on this
    // factory, which asks each provider once per call.
    return MembersInjectors.injectMembers(
        cloudPointWebModelMembersInjector,
        new CloudPointWebModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Convenience wrapper around the constructor, with identical argument order.
   */
  public static Factory<CloudPointWebModel> create(
      MembersInjector<CloudPointWebModel> cloudPointWebModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CloudPointWebModel_Factory(
        cloudPointWebModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
