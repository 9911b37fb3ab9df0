/*
 * Registers the view model in two maps keyed by its class. BindsModule adds the view model itself
 * as a ViewModel entry, and KeyModule adds a true flag under the same class key.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExpiredHomeDetailViewModel_HiltModules {
  private ExpiredHomeDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExpiredHomeDetailViewModel.class)
    public abstract ViewModel binds(ExpiredHomeDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExpiredHomeDetailViewModel.class)
    public static boolean provide() {
      // The value only marks that the key is present; the key is what the map lookup uses.
      return true;
    }
  }
}
