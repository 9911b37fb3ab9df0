/*
 * Registers MapHomeSearchConfigurationGetViewModel with Hilt through two Dagger modules that use
 * the same lazy class key. BindsModule puts the view model into a map of ViewModel bindings.
 * KeyModule puts a true entry into a map of booleans under that key.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapHomeSearchConfigurationGetViewModel_HiltModules {
    /**
     * The private constructor means the outer class only groups the two nested modules and is
     * never instantiated.
     */
    private MapHomeSearchConfigurationGetViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(MapHomeSearchConfigurationGetViewModel.class)
        public abstract ViewModel binds(MapHomeSearchConfigurationGetViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(MapHomeSearchConfigurationGetViewModel.class)
        public static boolean provide() {

            return true;
        }
    }
}
