/*
 * Registers FeatureSearchInteractiveSearchViewModel under its class in two maps: one maps the
 * class to the ViewModel itself, the other maps it to a true flag.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeatureSearchInteractiveSearchViewModel_HiltModules {
  private FeatureSearchInteractiveSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body; Dagger routes requests for this map entry to however the ViewModel itself is
     * provided.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FeatureSearchInteractiveSearchViewModel.class)
    public abstract ViewModel binds(FeatureSearchInteractiveSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeatureSearchInteractiveSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
