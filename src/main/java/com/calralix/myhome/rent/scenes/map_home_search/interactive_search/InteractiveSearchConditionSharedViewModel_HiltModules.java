/*
 * Registers InteractiveSearchConditionSharedViewModel with Hilt through two Dagger modules that
 * use the same LazyClassKey. KeyModule puts a true entry under the class key to mark the class as
 * injectable. BindsModule maps that key to the concrete instance, typed as ViewModel.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InteractiveSearchConditionSharedViewModel_HiltModules {
  private InteractiveSearchConditionSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        InteractiveSearchConditionSharedViewModel.class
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
        InteractiveSearchConditionSharedViewModel.class
    )
    public abstract ViewModel binds(InteractiveSearchConditionSharedViewModel vm);
  }
}
