/*
 * Puts FeatureSearchOptionsDialogViewModel into Hilt's ViewModel maps under its class as key.
 * KeyModule contributes a true flag to the Boolean map, and BindsModule maps the class to the
 * injected view model as a plain ViewModel.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeatureSearchOptionsDialogViewModel_HiltModules {
  private FeatureSearchOptionsDialogViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FeatureSearchOptionsDialogViewModel.class)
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
    @LazyClassKey(FeatureSearchOptionsDialogViewModel.class)
    public abstract ViewModel binds(FeatureSearchOptionsDialogViewModel vm);
  }
}
