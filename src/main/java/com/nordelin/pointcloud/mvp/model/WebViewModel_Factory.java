/*
 * Gives Dagger a way to create WebViewModel. The constructor records a members injector and
 * providers for the repository manager, Gson and Application. get() takes one value from each
 * provider, builds a new WebViewModel with them, and runs field injection on it before returning
 * that same instance. The factory holds no model of its own.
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
 * Dagger factory that builds a new WebViewModel on each get() call and then injects its
 * members.
 */
public final class WebViewModel_Factory implements Factory<WebViewModel> {
  /**
   * Applied to every freshly built model. MembersInjectors.injectMembers returns the model it was
   * given, so get() hands back the constructed object itself.
   */
  private final MembersInjector<WebViewModel> webViewModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public WebViewModel_Factory(
      MembersInjector<WebViewModel> webViewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert webViewModelMembersInjector != null;
    this.webViewModelMembersInjector = webViewModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WebViewModel get() {
    // Each provider is asked again on every call, so scoping depends on the providers and not on
    // this factory.
    return MembersInjectors.injectMembers(
        webViewModelMembersInjector,
        new WebViewModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static creator that mirrors the constructor's four parameters and their order. The result is
   * typed as Factory, so callers reach it only through get().
   */
  public static Factory<WebViewModel> create(
      MembersInjector<WebViewModel> webViewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WebViewModel_Factory(
        webViewModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
