/*
 * Registers HomeDetailNativeRecommendViewModel with Dagger map multibindings keyed by the view
 * model's class. BindsModule contributes the view model itself as a ViewModel. KeyModule
 * contributes a true flag under the same class key. Both modules have private constructors and are
 * used only through their annotations.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeDetailNativeRecommendViewModel_HiltModules {
  private HomeDetailNativeRecommendViewModel_HiltModules() {
  }

  @Module
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeDetailNativeRecommendViewModel.class)
    public abstract ViewModel binds(HomeDetailNativeRecommendViewModel vm);
  }

  @Module
  @SuppressWarnings("deprecation")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeDetailNativeRecommendViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
