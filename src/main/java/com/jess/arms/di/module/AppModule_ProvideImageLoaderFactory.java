/*
 * Supplies AppModule's ImageLoader to the dependency graph. The factory keeps no instance of its
 * own, so each get() asks the module again, and a null result fails at once instead of reaching
 * the caller; proxyProvideImageLoader skips that check.
 */
package com.jess.arms.di.module;

import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory creating the Glide-backed ImageLoader.
 */
public final class AppModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  public AppModule_ProvideImageLoaderFactory(AppModule module) {
    // Assertions run only when the runtime enables them, so otherwise a null module shows up later
    // as a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(AppModule module) {
    return new AppModule_ProvideImageLoaderFactory(module);
  }

  /** Proxies {@link AppModule#provideImageLoader()}. */
  public static ImageLoader proxyProvideImageLoader(AppModule instance) {
    return instance.provideImageLoader();
  }
}
