/*
 * Hands the CreateProjectV2Contract.View held by a CreateProjectV2Module to Dagger through the
 * Factory interface. Every get() call reads the module again, so it returns the view object the
 * module was constructed with.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CreateProjectV2Contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateProjectV2Module_ProvideCreateProjectV2ViewFactory
    implements Factory<CreateProjectV2Contract.View> {
  private final CreateProjectV2Module module;

  public CreateProjectV2Module_ProvideCreateProjectV2ViewFactory(CreateProjectV2Module module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CreateProjectV2Contract.View get() {
    // If that view is null, this throws NullPointerException with the message below;
    // proxyProvideCreateProjectV2View returns it without checking.
    return Preconditions.checkNotNull(
        module.provideCreateProjectV2View(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateProjectV2Contract.View> create(CreateProjectV2Module module) {
    return new CreateProjectV2Module_ProvideCreateProjectV2ViewFactory(module);
  }

  /** Proxies {@link CreateProjectV2Module#provideCreateProjectV2View()}. */
  public static CreateProjectV2Contract.View proxyProvideCreateProjectV2View(
      CreateProjectV2Module instance) {
    return instance.provideCreateProjectV2View();
  }
}
