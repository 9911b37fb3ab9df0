/*
 * Registers LayoutSearchInteractiveSearchViewModel under its class key in two maps: one maps the
 * class to the ViewModel binding itself, the other to a true flag for the same class.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LayoutSearchInteractiveSearchViewModel_HiltModules {
  private LayoutSearchInteractiveSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LayoutSearchInteractiveSearchViewModel.class)
    public abstract ViewModel binds(LayoutSearchInteractiveSearchViewModel vm);
  }

  /**
   * Contributes only a key entry; the value is the constant true, so this module needs no
   * dependencies.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LayoutSearchInteractiveSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
