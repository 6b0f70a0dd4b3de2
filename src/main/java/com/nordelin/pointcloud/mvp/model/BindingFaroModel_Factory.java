/*
 * Produces BindingFaroModel instances by combining constructor injection and members injection.
 * get() requests a repository manager, a Gson and an Application from the stored providers and
 * builds the model from them. It returns the model only after the injector has run, so callers
 * never receive a half-injected object.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindingFaroModel_Factory implements Factory<BindingFaroModel> {
  private final MembersInjector<BindingFaroModel> bindingFaroModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BindingFaroModel_Factory(
      MembersInjector<BindingFaroModel> bindingFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Each assert guards one argument but is skipped unless assertions are enabled, leaving a null
    // to break later in get().
    assert bindingFaroModelMembersInjector != null;
    this.bindingFaroModelMembersInjector = bindingFaroModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BindingFaroModel get() {
    // Whether the three dependencies are shared across calls depends on each provider's scope;
    // this method always constructs a new model.
    return MembersInjectors.injectMembers(
        bindingFaroModelMembersInjector,
        new BindingFaroModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Same as calling the constructor directly.
   */
  public static Factory<BindingFaroModel> create(
      MembersInjector<BindingFaroModel> bindingFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BindingFaroModel_Factory(
        bindingFaroModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
