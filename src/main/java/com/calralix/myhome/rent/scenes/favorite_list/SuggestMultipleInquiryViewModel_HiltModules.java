/*
 * Registers SuggestMultipleInquiryViewModel with Dagger under its class key in two maps. One binds
 * the instance as a ViewModel, and the other maps the key to true.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SuggestMultipleInquiryViewModel_HiltModules {
  /**
   * The private constructors block instantiation; the module methods are static or abstract, so no
   * instance is needed.
   */
  private SuggestMultipleInquiryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SuggestMultipleInquiryViewModel.class)
    public abstract ViewModel binds(SuggestMultipleInquiryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SuggestMultipleInquiryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
