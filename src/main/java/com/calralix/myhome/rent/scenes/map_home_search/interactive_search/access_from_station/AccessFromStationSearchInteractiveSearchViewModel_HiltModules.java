/*
 * Registers AccessFromStationSearchInteractiveSearchViewModel with Hilt through two Dagger modules
 * keyed by the same LazyClassKey. KeyModule contributes a true marker that flags the class as
 * injectable. BindsModule maps the key to the concrete instance, typed as ViewModel, so both maps
 * agree on the key.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccessFromStationSearchInteractiveSearchViewModel_HiltModules {
  private AccessFromStationSearchInteractiveSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        AccessFromStationSearchInteractiveSearchViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        AccessFromStationSearchInteractiveSearchViewModel.class
    )
    public abstract ViewModel binds(AccessFromStationSearchInteractiveSearchViewModel vm);
  }
}
