/*
 * Registers SearchStationMapSharedViewModel in two Dagger map multibindings, both keyed lazily by
 * its class. BindsModule places the injected instance into the ViewModel map, and KeyModule places
 * a true flag under the same key. The private constructors stop the outer class and BindsModule
 * from being instantiated.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchStationMapSharedViewModel_HiltModules {
  private SearchStationMapSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchStationMapSharedViewModel.class)
    public abstract ViewModel binds(SearchStationMapSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchStationMapSharedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
