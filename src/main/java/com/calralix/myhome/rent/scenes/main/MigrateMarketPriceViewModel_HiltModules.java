/*
 * Puts MigrateMarketPriceViewModel into two Dagger map multibindings under a lazy class key:
 * BindsModule maps the class to the view model instance as a ViewModel, and KeyModule maps it to
 * the constant true.
 */
package com.calralix.myhome.rent.scenes.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MigrateMarketPriceViewModel_HiltModules {
  private MigrateMarketPriceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MigrateMarketPriceViewModel.class)
    public abstract ViewModel binds(MigrateMarketPriceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MigrateMarketPriceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
