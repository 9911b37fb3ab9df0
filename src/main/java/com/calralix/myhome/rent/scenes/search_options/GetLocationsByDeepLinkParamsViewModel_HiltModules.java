/*
 * Adds GetLocationsByDeepLinkParamsViewModel to Hilt's ViewModel maps, keyed lazily by its class.
 * KeyModule supplies a true marker in the Boolean map, and BindsModule binds the view model as a
 * ViewModel entry under the same key.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GetLocationsByDeepLinkParamsViewModel_HiltModules {
  private GetLocationsByDeepLinkParamsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GetLocationsByDeepLinkParamsViewModel.class)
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
    @LazyClassKey(GetLocationsByDeepLinkParamsViewModel.class)
    public abstract ViewModel binds(GetLocationsByDeepLinkParamsViewModel vm);
  }
}
