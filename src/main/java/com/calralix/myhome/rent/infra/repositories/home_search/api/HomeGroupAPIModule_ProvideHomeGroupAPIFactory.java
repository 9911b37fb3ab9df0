/*
 * Supplies a HomeGroupAPI to Dagger by resolving a Context from the stored provider and passing it
 * to HomeGroupAPIModule.provideHomeGroupAPI.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeGroupAPIModule_ProvideHomeGroupAPIFactory implements Factory<HomeGroupAPI> {
  private final Provider<Context> contextProvider;

  public HomeGroupAPIModule_ProvideHomeGroupAPIFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched on every call and nothing is cached here.
   */
  @Override
  public HomeGroupAPI get() {
    return provideHomeGroupAPI(contextProvider.get());
  }

  public static HomeGroupAPIModule_ProvideHomeGroupAPIFactory create(
      Provider<Context> contextProvider) {
    return new HomeGroupAPIModule_ProvideHomeGroupAPIFactory(contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so injected HomeGroupAPI values are
   * never null.
   */
  public static HomeGroupAPI provideHomeGroupAPI(Context context) {
    return Preconditions.checkNotNullFromProvides(HomeGroupAPIModule.provideHomeGroupAPI(context));
  }
}
