/*
 * Registers SearchStationMapViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the class to the injected view model, and KeyModule maps the same key to a
 * constant true flag. The private constructors block instantiation.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchStationMapViewModel_HiltModules {
  private SearchStationMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchStationMapViewModel.class)
    public abstract ViewModel binds(SearchStationMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchStationMapViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
