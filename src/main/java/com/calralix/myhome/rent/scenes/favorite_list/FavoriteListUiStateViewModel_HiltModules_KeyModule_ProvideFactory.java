/*
 * Adapts KeyModule.provide, which always yields true, to Dagger's Factory of Boolean. get() boxes
 * the value that the static provide() returns.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import dagger.internal.Factory;

public final class FavoriteListUiStateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteListUiStateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteListUiStateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder loads on the first create() call and gives every caller the same stateless
   * instance.
   */
  private static final class InstanceHolder {
    private static final FavoriteListUiStateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteListUiStateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
