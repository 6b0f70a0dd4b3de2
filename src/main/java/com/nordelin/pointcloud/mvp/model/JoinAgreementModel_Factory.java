/*
 * Creates JoinAgreementModel objects for Dagger. Its constructor, reached directly or through
 * create(), records a members injector and three providers. Every get() queries all three
 * providers again, passes the results to a new JoinAgreementModel and runs member injection before
 * returning it. The factory holds no model itself, so any sharing of one model per activity must
 * come from whatever wraps it.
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
 * Dagger factory that builds a new JoinAgreementModel on each get() call and then injects its members.
 */
public final class JoinAgreementModel_Factory implements Factory<JoinAgreementModel> {
  /**
   * This runs on each model that get() constructs, and MembersInjectors.injectMembers returns the
   * model it was passed.
   */
  private final MembersInjector<JoinAgreementModel> joinAgreementModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public JoinAgreementModel_Factory(
      MembersInjector<JoinAgreementModel> joinAgreementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // These asserts only run when assertions are on, so a null argument may otherwise go unnoticed
    // until get().
    assert joinAgreementModelMembersInjector != null;
    this.joinAgreementModelMembersInjector = joinAgreementModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Left-to-right argument evaluation means the repository manager provider runs first. If any
   * provider throws, the exception escapes get() and no model exists.
   */
  @Override
  public JoinAgreementModel get() {
    // The constructor runs first, then field injection, so injected fields are not yet set inside
    // the constructor.
    return MembersInjectors.injectMembers(
        joinAgreementModelMembersInjector,
        new JoinAgreementModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * This only wraps the constructor, and its Factory return type leaves callers unaware of this
   * concrete class.
   */
  public static Factory<JoinAgreementModel> create(
      MembersInjector<JoinAgreementModel> joinAgreementModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new JoinAgreementModel_Factory(
        joinAgreementModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
