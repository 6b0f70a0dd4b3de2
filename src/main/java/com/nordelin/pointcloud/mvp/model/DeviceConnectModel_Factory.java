/*
 * Lets Dagger build DeviceConnectModel. get() takes one value from each provider and passes them
 * to the constructor. The new object then goes through the members injector, and the result is
 * returned. No model is cached here, so every get() produces a distinct instance.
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
 * Dagger factory that builds a new DeviceConnectModel on each get() call and then injects its
 * members.
 */
public final class DeviceConnectModel_Factory implements Factory<DeviceConnectModel> {
  /**
   * Applies any field or method injection to a model after its constructor has run.
   */
  private final MembersInjector<DeviceConnectModel> deviceConnectModelMembersInjector;

  /**
   * Each provider is asked again on every get(), so what it returns depends on that provider's own
   * scoping.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DeviceConnectModel_Factory(
      MembersInjector<DeviceConnectModel> deviceConnectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Each assert checks one argument just before it is stored. When assertions are disabled, a
    // null is stored and fails only when get() uses it.
    assert deviceConnectModelMembersInjector != null;
    this.deviceConnectModelMembersInjector = deviceConnectModelMembersInjector;
    assert repositoryManagerProvider != null;
    this.repositoryManagerProvider = repositoryManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceConnectModel get() {
    // Java evaluates the provider calls left to right, so the repository manager is fetched first,
    // then Gson, then the Application. All three are fetched before the constructor runs.
    return MembersInjectors.injectMembers(
        deviceConnectModelMembersInjector,
        new DeviceConnectModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Returns a new factory over the same four arguments and adds no checks beyond the constructor's
   * asserts.
   */
  public static Factory<DeviceConnectModel> create(
      MembersInjector<DeviceConnectModel> deviceConnectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceConnectModel_Factory(
        deviceConnectModelMembersInjector, repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
