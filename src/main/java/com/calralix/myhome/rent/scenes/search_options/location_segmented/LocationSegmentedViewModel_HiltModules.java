/*
 * Registers LocationSegmentedViewModel in two Dagger maps keyed lazily by its class. BindsModule
 * puts the view model into a ViewModel map, and KeyModule puts true into a Boolean map under the
 * same key.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationSegmentedViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private LocationSegmentedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationSegmentedViewModel.class)
    public abstract ViewModel binds(LocationSegmentedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationSegmentedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
