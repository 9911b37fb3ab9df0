/*
 * Registers RecommendConfigurationGetViewModel under its class key in two Dagger map
 * multibindings. BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the
 * same key to a flag.
 */
package com.calralix.myhome.rent.scenes.recommend;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecommendConfigurationGetViewModel_HiltModules {
  private RecommendConfigurationGetViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RecommendConfigurationGetViewModel.class)
    public abstract ViewModel binds(RecommendConfigurationGetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecommendConfigurationGetViewModel.class)
    public static boolean provide() {
      // Constant true; the entry exists to mark the class key, not to carry a varying value.
      return true;
    }
  }
}
