/*
 * Builds GetLinkModel objects for Dagger. Either the constructor or the static create() that
 * forwards to it stores one members injector and three providers. Each get() then passes the
 * providers' answers to the GetLinkModel constructor and runs member injection on the new object
 * before handing it back.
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
 * Dagger factory that builds a new GetLinkModel on each get() call and then injects its
 * members.
 */
public final class GetLinkModel_Factory implements Factory<GetLinkModel> {
  /**
   * This injector runs on every model the factory builds, and MembersInjectors.injectMembers
   * returns the same object it was given.
   */
  private final MembersInjector<GetLinkModel> getLinkModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public GetLinkModel_Factory(
      MembersInjector<GetLinkModel> getLinkModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert getLinkModelMembersInjector != null;
    this.getLinkModelMembersInjector = getLinkModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the repository manager provider is asked first.
   * If any provider throws, no model is built and the exception leaves get().
   */
  @Override
  public GetLinkModel get() {
    // Each provider is asked again on every call, so scoping depends on the providers and not on
    // this factory.
    return MembersInjectors.injectMembers(
        getLinkModelMembersInjector,
        new GetLinkModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This only forwards to the constructor, and its Factory return type keeps callers independent
   * of this concrete class.
   */
  public static Factory<GetLinkModel> create(
      MembersInjector<GetLinkModel> getLinkModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new GetLinkModel_Factory(
        getLinkModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
