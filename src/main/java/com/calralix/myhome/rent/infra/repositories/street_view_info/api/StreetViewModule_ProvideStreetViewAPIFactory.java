/*
 * Produces a StreetViewAPI on each get() by passing the Context from its provider to
 * StreetViewModule.INSTANCE. create wraps a provider into a factory.
 */
package com.calralix.myhome.rent.infra.repositories.street_view_info.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreetViewModule_ProvideStreetViewAPIFactory implements Factory<StreetViewAPI> {
  private final Provider<Context> contextProvider;

  public StreetViewModule_ProvideStreetViewAPIFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StreetViewAPI get() {
    return provideStreetViewAPI(contextProvider.get());
  }

  public static StreetViewModule_ProvideStreetViewAPIFactory create(
      Provider<Context> contextProvider) {
    return new StreetViewModule_ProvideStreetViewAPIFactory(contextProvider);
  }

  public static StreetViewAPI provideStreetViewAPI(Context context) {
    // A null from the module method becomes a NullPointerException here instead of being handed on
    // to injected classes.
    return Preconditions.checkNotNullFromProvides(StreetViewModule.INSTANCE.provideStreetViewAPI(context));
  }
}
