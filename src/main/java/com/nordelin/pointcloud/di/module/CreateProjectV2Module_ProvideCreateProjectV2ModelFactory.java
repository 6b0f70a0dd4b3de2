/*
 * Produces a CreateProjectV2Contract.Model by fetching a CreateProjectV2Model from modelProvider
 * and passing it through CreateProjectV2Module.provideCreateProjectV2Model. The module and
 * provider are set once, through create() or the constructor. get() keeps no cache of its own, so
 * each call asks the provider again and null-checks the result.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CreateProjectV2Contract;
import com.nordelin.pointcloud.mvp.model.CreateProjectV2Model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateProjectV2Module_ProvideCreateProjectV2ModelFactory
    implements Factory<CreateProjectV2Contract.Model> {
  private final CreateProjectV2Module module;

  private final Provider<CreateProjectV2Model> modelProvider;

  public CreateProjectV2Module_ProvideCreateProjectV2ModelFactory(
      CreateProjectV2Module module,
      Provider<CreateProjectV2Model> modelProvider) {
    // These asserts fire only with JVM assertions enabled; without them a null module or provider
    // first shows up as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CreateProjectV2Contract.Model get() {
    return Preconditions.checkNotNull(
        module.provideCreateProjectV2Model(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProjectV2Contract.Model> create(
      CreateProjectV2Module module,
      Provider<CreateProjectV2Model> modelProvider) {
    return new CreateProjectV2Module_ProvideCreateProjectV2ModelFactory(module, modelProvider);
  }

  /** Proxies {@link CreateProjectV2Module#provideCreateProjectV2Model(CreateProjectV2Model)}. */
  public static CreateProjectV2Contract.Model proxyProvideCreateProjectV2Model(
      CreateProjectV2Module instance, CreateProjectV2Model model) {
    // This direct path bypasses the null check done in get().
    return instance.provideCreateProjectV2Model(model);
  }
}
