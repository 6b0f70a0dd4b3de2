/*
 * Supplies ProjectContract.View by calling ProjectModule.provideProjectView; get() adds a null
 * check, create() builds the factory, and the static proxy calls the module with no check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.ProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideProjectViewFactory implements Factory<ProjectContract.View> {
  private final ProjectModule module;

  public ProjectModule_ProvideProjectViewFactory(ProjectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProjectContract.View get() {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null injection.
    return Preconditions.checkNotNull(module.provideProjectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProjectContract.View> create(ProjectModule module) {
    return new ProjectModule_ProvideProjectViewFactory(module);
  }

  /** Proxies {@link ProjectModule#provideProjectView()}. */
  public static ProjectContract.View proxyProvideProjectView(ProjectModule instance) {
    return instance.provideProjectView();
  }
}
