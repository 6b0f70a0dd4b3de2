/*
 * Produces a CreateProjectContract.Model by taking a CreateProjectModel from modelProvider and
 * passing it through CreateProjectModule.provideCreateProjectModel. Both collaborators come in
 * through create() or the constructor and stay fixed. get() keeps no cache of its own, so each
 * call asks the provider again and checks the result for null.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CreateProjectContract;
import com.nordelin.pointcloud.mvp.model.CreateProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateProjectModule_ProvideCreateProjectModelFactory
    implements Factory<CreateProjectContract.Model> {
  private final CreateProjectModule module;

  private final Provider<CreateProjectModel> modelProvider;

  public CreateProjectModule_ProvideCreateProjectModelFactory(
      CreateProjectModule module,
      Provider<CreateProjectModel> modelProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument
    // surfaces later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CreateProjectContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideCreateProjectModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProjectContract.Model> create(
      CreateProjectModule module,
      Provider<CreateProjectModel> modelProvider) {
    return new CreateProjectModule_ProvideCreateProjectModelFactory(module, modelProvider);
  }

  /** Proxies {@link CreateProjectModule#provideCreateProjectModel(CreateProjectModel)}. */
  public static CreateProjectContract.Model proxyProvideCreateProjectModel(
      CreateProjectModule instance, CreateProjectModel model) {
    // Unlike get(), this path has no null check.
    return instance.provideCreateProjectModel(model);
  }
}
