/*
 * Registers the summary view model in Dagger's map multibindings under a lazily resolved class
 * key. BindsModule adds the instance as a ViewModel entry, and KeyModule adds a true value under
 * the same key.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewArrivalHomeSummaryViewModel_HiltModules {
  private NewArrivalHomeSummaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract, so Dagger uses the injected parameter as the map value and no body
     * is needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewArrivalHomeSummaryViewModel.class)
    public abstract ViewModel binds(NewArrivalHomeSummaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewArrivalHomeSummaryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
