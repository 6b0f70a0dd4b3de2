/*
 * Supplies AgreementModel objects on demand. get() pulls a repository manager, a Gson and an
 * Application from its providers, constructs the model with them, then applies the members
 * injector to it. No instance is kept, so each call returns a new model.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AgreementModel_Factory implements Factory<AgreementModel> {
  private final MembersInjector<AgreementModel> agreementModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AgreementModel_Factory(
      MembersInjector<AgreementModel> agreementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run with assertions enabled; without them a null is stored and surfaces
    // later as a failure inside get().
    assert agreementModelMembersInjector != null;
    this.agreementModelMembersInjector = agreementModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AgreementModel get() {
    // Java evaluates the three provider calls left to right, and injection happens after
    // construction, so injected members are still unset while the constructor runs.
    return MembersInjectors.injectMembers(
        agreementModelMembersInjector,
        new AgreementModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<AgreementModel> create(
      MembersInjector<AgreementModel> agreementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AgreementModel_Factory(
        agreementModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
