/*
 * Dagger factory that supplies FirebaseRemoteConfig by calling provideFirebaseRemoteConfig on a
 * module instance it holds from construction. Unlike the other factories here, it takes no
 * providers, so its output depends only on what that module method returns.
 */
package com.calralix.myhome.rent.infra.repositories.app_configuration;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseRemoteConfigModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final FirebaseRemoteConfigModule module;

  public FirebaseRemoteConfigModule_ProvideFirebaseRemoteConfigFactory(
      FirebaseRemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig(module);
  }

  public static FirebaseRemoteConfigModule_ProvideFirebaseRemoteConfigFactory create(
      FirebaseRemoteConfigModule module) {
    return new FirebaseRemoteConfigModule_ProvideFirebaseRemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig(FirebaseRemoteConfigModule instance) {
    // Throws a NullPointerException if the module returns null, so injected fields never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfig());
  }
}
