/*
 * Supplies the KeyModule flag for LayoutSearchConditionDialogViewModel as a Dagger Boolean
 * factory. The single instance is created lazily through InstanceHolder on the first create()
 * call, and get() boxes provide().
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class LayoutSearchConditionDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LayoutSearchConditionDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LayoutSearchConditionDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LayoutSearchConditionDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LayoutSearchConditionDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
