/*
 * Supplies DownloadFaroModel to Dagger. Each get() pulls fresh values from the three providers,
 * builds the model with them and passes it through the members injector before returning it. The
 * factory itself never stores a model, so repeated calls give separate instances.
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
 * Dagger factory that builds a new DownloadFaroModel on each get() call and then injects its
 * members.
 */
public final class DownloadFaroModel_Factory implements Factory<DownloadFaroModel> {
  /**
   * Runs field and method injection on each newly constructed model.
   */
  private final MembersInjector<DownloadFaroModel> downloadFaroModelMembersInjector;

  /**
   * The provider is read on every get(), so the factory does not fix one value at creation.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DownloadFaroModel_Factory(
      MembersInjector<DownloadFaroModel> downloadFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These checks only run when assertions are on; otherwise a null argument is kept and fails
    // later in get().
    assert downloadFaroModelMembersInjector != null;
    this.downloadFaroModelMembersInjector = downloadFaroModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadFaroModel get() {
    // The repository manager is fetched first, then Gson, then the Application, before the
    // constructor is called. Injection follows construction.
    return MembersInjectors.injectMembers(
        downloadFaroModelMembersInjector,
        new DownloadFaroModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Creates a factory exactly as the constructor would, with the same four arguments.
   */
  public static Factory<DownloadFaroModel> create(
      MembersInjector<DownloadFaroModel> downloadFaroModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DownloadFaroModel_Factory(
        downloadFaroModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
