/*
 * Builds SearchCommuteTimeViewModel instances for Dagger from a stored provider of the reach-able
 * use case. get() pulls one use case from the provider and passes it to newInstance. create() is
 * simply another way to construct the factory.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.reach_able.ReachAbleGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCommuteTimeViewModel_Factory implements Factory<SearchCommuteTimeViewModel> {
  private final Provider<ReachAbleGetUsecase> reachAbleGetUsecaseProvider;

  public SearchCommuteTimeViewModel_Factory(
      Provider<ReachAbleGetUsecase> reachAbleGetUsecaseProvider) {
    this.reachAbleGetUsecaseProvider = reachAbleGetUsecaseProvider;
  }

  @Override
  public SearchCommuteTimeViewModel get() {
    // The provider is asked again on every call, so each view model gets the instance current at
    // that call.
    return newInstance(reachAbleGetUsecaseProvider.get());
  }

  public static SearchCommuteTimeViewModel_Factory create(
      Provider<ReachAbleGetUsecase> reachAbleGetUsecaseProvider) {
    return new SearchCommuteTimeViewModel_Factory(reachAbleGetUsecaseProvider);
  }

  public static SearchCommuteTimeViewModel newInstance(ReachAbleGetUsecase reachAbleGetUsecase) {
    return new SearchCommuteTimeViewModel(reachAbleGetUsecase);
  }
}
