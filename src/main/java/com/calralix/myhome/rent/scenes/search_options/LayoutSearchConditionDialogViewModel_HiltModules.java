/*
 * Registers LayoutSearchConditionDialogViewModel with Hilt's ViewModel support through two map
 * contributions keyed by its class. KeyModule contributes a true flag, and BindsModule contributes
 * the view model bound as a ViewModel.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LayoutSearchConditionDialogViewModel_HiltModules {
  private LayoutSearchConditionDialogViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LayoutSearchConditionDialogViewModel.class)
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
    @LazyClassKey(LayoutSearchConditionDialogViewModel.class)
    public abstract ViewModel binds(LayoutSearchConditionDialogViewModel vm);
  }
}
