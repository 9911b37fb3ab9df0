/*
 * Builds a RecommendedHomeAPI for Dagger: get pulls a Context from the stored provider and passes
 * it to provideRecommendHomeAPI, reached through RecommendedHomeAPIModule.INSTANCE.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendedHomeAPIModule_ProvideRecommendHomeAPIFactory implements Factory<RecommendedHomeAPI> {
  private final Provider<Context> contextProvider;

  public RecommendedHomeAPIModule_ProvideRecommendHomeAPIFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecommendedHomeAPI get() {
    return provideRecommendHomeAPI(contextProvider.get());
  }

  /**
   * Only wraps the provider, so no Context is resolved until get runs.
   */
  public static RecommendedHomeAPIModule_ProvideRecommendHomeAPIFactory create(
      Provider<Context> contextProvider) {
    return new RecommendedHomeAPIModule_ProvideRecommendHomeAPIFactory(contextProvider);
  }

  /**
   * Throws NullPointerException on a null module result, also for callers that use this static
   * method directly without a factory.
   */
  public static RecommendedHomeAPI provideRecommendHomeAPI(Context context) {
    return Preconditions.checkNotNullFromProvides(RecommendedHomeAPIModule.INSTANCE.provideRecommendHomeAPI(context));
  }
}
