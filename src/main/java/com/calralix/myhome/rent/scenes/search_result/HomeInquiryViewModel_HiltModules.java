/*
 * Adds HomeInquiryViewModel to two Dagger map multibindings under a lazy class key. BindsModule
 * binds the instance as a ViewModel, and KeyModule stores a constant true under that key. The
 * private constructors block instantiation.
 */
package com.calralix.myhome.rent.scenes.search_result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeInquiryViewModel_HiltModules {
  private HomeInquiryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeInquiryViewModel.class)
    public abstract ViewModel binds(HomeInquiryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeInquiryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
