/*
 * Holds two Dagger modules keyed by ImageViewerForGatheredHomeImagesViewModel. KeyModule adds a
 * boolean entry to a map. BindsModule adds the ViewModel, typed as ViewModel, to another map under
 * the same key.
 */
package com.calralix.myhome.rent.scenes.group_images;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers {@link ImageViewerForGatheredHomeImagesViewModel} in Hilt's ViewModel maps.
 */
public final class ImageViewerForGatheredHomeImagesViewModel_HiltModules {
  private ImageViewerForGatheredHomeImagesViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Always returns true, so the entry carries nothing beyond the presence of its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ImageViewerForGatheredHomeImagesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Shares KeyModule's class key, so both maps gain an entry for this ViewModel together.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ImageViewerForGatheredHomeImagesViewModel.class)
    public abstract ViewModel binds(ImageViewerForGatheredHomeImagesViewModel viewModel);
  }
}
