/*
 * Registers AreaMigrationViewModel with Hilt's ViewModel support through two Dagger map entries
 * keyed by the view model class. KeyModule adds a true flag to a Boolean map, and BindsModule adds
 * the view model itself to a ViewModel map.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AreaMigrationViewModel_HiltModules {
  private AreaMigrationViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AreaMigrationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AreaMigrationViewModel.class)
    public abstract ViewModel binds(AreaMigrationViewModel vm);
  }
}
