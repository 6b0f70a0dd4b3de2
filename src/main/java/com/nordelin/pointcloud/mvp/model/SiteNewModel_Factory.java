/*
 * Creates SiteNewModel objects for Dagger. The constructor stores one members injector and three
 * providers. Each get() takes a value from every provider, builds a new SiteNewModel with them,
 * and passes that object to the members injector before returning it. Nothing is cached here, so
 * two get() calls give two distinct models.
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
 * Dagger factory that builds a new SiteNewModel on each get() call and then injects its members.
 */
public final class SiteNewModel_Factory implements Factory<SiteNewModel> {
  /**
   * Runs on each newly built model. MembersInjectors.injectMembers passes the model through it and
   * returns the same instance, so get() returns the object it just constructed.
   */
  private final MembersInjector<SiteNewModel> siteNewModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SiteNewModel_Factory(
      MembersInjector<SiteNewModel> siteNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert siteNewModelMembersInjector != null;
    this.siteNewModelMembersInjector = siteNewModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Java evaluates the arguments left to right: repository manager, then Gson, then Application.
   * If any provider throws, the later ones are skipped, no model is built and the injector never
   * runs.
   */
  @Override
  public SiteNewModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        siteNewModelMembersInjector,
        new SiteNewModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Takes the same four arguments, in the same order, as the public constructor. The result is
   * typed as Factory, so callers see only get().
   */
  public static Factory<SiteNewModel> create(
      MembersInjector<SiteNewModel> siteNewModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SiteNewModel_Factory(
        siteNewModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
