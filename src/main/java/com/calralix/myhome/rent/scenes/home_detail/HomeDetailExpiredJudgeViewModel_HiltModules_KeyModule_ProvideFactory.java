/*
 * Wraps KeyModule's constant true in a Factory. create hands out a single shared instance from a
 * nested holder class, which the JVM initialises once, when it is first accessed.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import dagger.internal.Factory;

public final class HomeDetailExpiredJudgeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeDetailExpiredJudgeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeDetailExpiredJudgeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeDetailExpiredJudgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeDetailExpiredJudgeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
