/*
 * Holds two Dagger modules that share one class key. KeyModule adds a boolean entry for
 * GatheredHomeImagesStreetViewViewModel to a map. BindsModule adds the ViewModel itself, typed as
 * ViewModel, to another map under the same key.
 */
package com.calralix.myhome.rent.scenes.group_images;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers {@link GatheredHomeImagesStreetViewViewModel} in Hilt's ViewModel maps.
 */
public final class GatheredHomeImagesStreetViewViewModel_HiltModules {
  private GatheredHomeImagesStreetViewViewModel_HiltModules() {}

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Always returns true, so the entry carries no information beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GatheredHomeImagesStreetViewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Uses the same class key as KeyModule, so both maps hold an entry for this ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GatheredHomeImagesStreetViewViewModel.class)
    public abstract ViewModel binds(GatheredHomeImagesStreetViewViewModel viewModel);
  }
}
