/*
 * Supplies a HomeDetailInfoAPI to Dagger by taking a Context from the injected provider and
 * handing it to HomeDetailAPIModule.provideHomeDetailInfoAPI.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeDetailAPIModule_ProvideHomeDetailInfoAPIFactory implements Factory<HomeDetailInfoAPI> {
  private final Provider<Context> contextProvider;

  public HomeDetailAPIModule_ProvideHomeDetailInfoAPIFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on every call and keeps no API object of its own between calls.
   */
  @Override
  public HomeDetailInfoAPI get() {
    return provideHomeDetailInfoAPI(contextProvider.get());
  }

  public static HomeDetailAPIModule_ProvideHomeDetailInfoAPIFactory create(
      Provider<Context> contextProvider) {
    return new HomeDetailAPIModule_ProvideHomeDetailInfoAPIFactory(contextProvider);
  }

  /**
   * Throws NullPointerException when the module method yields null, so consumers never receive a
   * null API.
   */
  public static HomeDetailInfoAPI provideHomeDetailInfoAPI(Context context) {
    return Preconditions.checkNotNullFromProvides(HomeDetailAPIModule.provideHomeDetailInfoAPI(context));
  }
}
