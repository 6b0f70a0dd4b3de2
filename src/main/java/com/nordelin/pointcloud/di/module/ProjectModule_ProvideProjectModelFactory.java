/*
 * Supplies ProjectContract.Model: get() takes a ProjectModel from modelProvider, passes it to
 * ProjectModule.provideProjectModel and returns the result, throwing NullPointerException if that
 * is null. create() builds the factory, and the static proxy calls the module method directly,
 * skipping both the provider and the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.ProjectContract;
import com.nordelin.pointcloud.mvp.model.ProjectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideProjectModelFactory implements Factory<ProjectContract.Model> {
  private final ProjectModule module;

  private final Provider<ProjectModel> modelProvider;

  public ProjectModule_ProvideProjectModelFactory(ProjectModule module,
      Provider<ProjectModel> modelProvider) {
    // These null checks run only with assertions enabled, so otherwise a null argument fails in
    // get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProjectContract.Model get() {
    return Preconditions.checkNotNull(module.provideProjectModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectContract.Model> create(ProjectModule module,
      Provider<ProjectModel> modelProvider) {
    return new ProjectModule_ProvideProjectModelFactory(module, modelProvider);
  }

  /** Proxies {@link ProjectModule#provideProjectModel(ProjectModel)}. */
  public static ProjectContract.Model proxyProvideProjectModel(ProjectModule instance,
      ProjectModel model) {
    return instance.provideProjectModel(model);
  }
}
