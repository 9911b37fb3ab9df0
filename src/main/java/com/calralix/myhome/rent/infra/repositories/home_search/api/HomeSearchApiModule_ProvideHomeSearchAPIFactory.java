/*
 * Supplies a HomeSearchAPI to Dagger by resolving a Context from the stored provider and passing
 * it to HomeSearchApiModule.provideHomeSearchAPI.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSearchApiModule_ProvideHomeSearchAPIFactory implements Factory<HomeSearchAPI> {
  private final Provider<Context> contextProvider;

  public HomeSearchApiModule_ProvideHomeSearchAPIFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is fetched on every call and nothing is cached here.
   */
  @Override
  public HomeSearchAPI get() {
    return provideHomeSearchAPI(contextProvider.get());
  }

  public static HomeSearchApiModule_ProvideHomeSearchAPIFactory create(
      Provider<Context> contextProvider) {
    return new HomeSearchApiModule_ProvideHomeSearchAPIFactory(contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so injected HomeSearchAPI values are
   * never null.
   */
  public static HomeSearchAPI provideHomeSearchAPI(Context context) {
    return Preconditions.checkNotNullFromProvides(HomeSearchApiModule.provideHomeSearchAPI(context));
  }
}
