/*
 * Hands out the CreateProjectContract.View stored in a CreateProjectModule as a Dagger Factory.
 * get() reads the module's view on every call, so the result is whatever the module was
 * constructed with.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CreateProjectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateProjectModule_ProvideCreateProjectViewFactory
    implements Factory<CreateProjectContract.View> {
  private final CreateProjectModule module;

  public CreateProjectModule_ProvideCreateProjectViewFactory(CreateProjectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CreateProjectContract.View get() {
    // A null view fails here with NullPointerException carrying the message below; the static
    // proxy further down skips this check.
    return Preconditions.checkNotNull(
        module.provideCreateProjectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProjectContract.View> create(CreateProjectModule module) {
    return new CreateProjectModule_ProvideCreateProjectViewFactory(module);
  }

  /** Proxies {@link CreateProjectModule#provideCreateProjectView()}. */
  public static CreateProjectContract.View proxyProvideCreateProjectView(
      CreateProjectModule instance) {
    return instance.provideCreateProjectView();
  }
}
