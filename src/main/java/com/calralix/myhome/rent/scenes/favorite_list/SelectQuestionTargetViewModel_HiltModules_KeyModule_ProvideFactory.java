/*
 * Exposes KeyModule.provide, which always returns true, as a Dagger Factory of Boolean. get()
 * returns that value boxed.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import dagger.internal.Factory;

public final class SelectQuestionTargetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectQuestionTargetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectQuestionTargetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder loads on the first create() call, so the single stateless instance is built lazily
   * and then shared.
   */
  private static final class InstanceHolder {
    private static final SelectQuestionTargetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectQuestionTargetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
