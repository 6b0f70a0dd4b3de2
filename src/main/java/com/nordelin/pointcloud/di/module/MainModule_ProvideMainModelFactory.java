/*
 * Turns MainModule.provideMainModel into a Factory: get() asks modelProvider for a MainModel,
 * passes it to the module and rejects null.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MainContract;
import com.nordelin.pointcloud.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that gets a MainModel from its provider and passes it through
 * MainModule to produce the contract's Model.
 */
public final class MainModule_ProvideMainModelFactory implements Factory<MainContract.Model> {
  private final MainModule module;

  /**
   * Consulted afresh on every get(), since this factory caches nothing.
   */
  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideMainModelFactory(MainModule module,
      Provider<MainModel> modelProvider) {
    // These checks run only with assertions enabled; without them, null arguments are stored and
    // fail later in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    // The model is obtained first, then passed to the module; a null return throws with this
    // message.
    return Preconditions.checkNotNull(module.provideMainModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static Factory<MainContract.Model> create(MainModule module,
      Provider<MainModel> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  /** Proxies {@link MainModule#provideMainModel(MainModel)}. */
  public static MainContract.Model proxyProvideMainModel(
      MainModule instance, MainModel model) {
    // Calls the module directly, without the provider and without the null check in get().
    return instance.provideMainModel(model);
  }
}
