/*
 * Supplies ResetPasswordModel objects to Dagger. The constructor, or create(), stores a member
 * injector and three providers. Each get() draws a repository manager, a Gson and an Application
 * from the providers, builds a new model with them, and runs the member injector on it before
 * returning it. No model is cached, so repeated calls give distinct objects.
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
 * Dagger factory that builds a new ResetPasswordModel on each get() call and then injects its
 * members.
 */
public final class ResetPasswordModel_Factory implements Factory<ResetPasswordModel> {
  /**
   * Runs on each model built in get(), after the constructor.
   */
  private final MembersInjector<ResetPasswordModel> resetPasswordModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ResetPasswordModel_Factory(
      MembersInjector<ResetPasswordModel> resetPasswordModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert resetPasswordModelMembersInjector != null;
    // Assignments follow their asserts in parameter order, so with assertions on, a null halts
    // construction before the later fields are stored.
    this.resetPasswordModelMembersInjector = resetPasswordModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The three provider calls are evaluated left to right. An exception from any of them means no
   * model is built and the injector does not run.
   */
  @Override
  public ResetPasswordModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        resetPasswordModelMembersInjector,
        new ResetPasswordModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Same as the constructor, but returns the Factory interface so callers need not refer to this
   * class.
   */
  public static Factory<ResetPasswordModel> create(
      MembersInjector<ResetPasswordModel> resetPasswordModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new ResetPasswordModel_Factory(
        resetPasswordModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
