/*
 * Builds DownloadModel instances for Dagger. get() obtains one value from each provider,
 * constructs the model, and returns the object after the members injector has processed it. No
 * instance is cached here, so each get() returns a different model.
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
 * Dagger factory that builds a new DownloadModel on each get() call and then injects its
 * members.
 */
public final class DownloadModel_Factory implements Factory<DownloadModel> {
  /**
   * Performs any member injection on the model after its constructor finishes.
   */
  private final MembersInjector<DownloadModel> downloadModelMembersInjector;

  /**
   * The provider is asked again on each get() call.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DownloadModel_Factory(
      MembersInjector<DownloadModel> downloadModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // With assertions disabled, these lines do nothing, and a null argument is stored until get()
    // uses it.
    assert downloadModelMembersInjector != null;
    this.downloadModelMembersInjector = downloadModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadModel get() {
    // Provider calls happen left to right before the constructor runs. The injector then works on
    // the finished object.
    return MembersInjectors.injectMembers(
        downloadModelMembersInjector,
        new DownloadModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Wraps the four arguments in a new factory and adds nothing beyond what the constructor does.
   */
  public static Factory<DownloadModel> create(
      MembersInjector<DownloadModel> downloadModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DownloadModel_Factory(
        downloadModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
