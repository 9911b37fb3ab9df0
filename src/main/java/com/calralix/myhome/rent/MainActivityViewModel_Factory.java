/*
 * Builds MainActivityViewModel from two providers, one for home loading and one for home-group
 * lookup, and resolves both only when get() is called.
 */
package com.calralix.myhome.rent;

import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.home_group_get.HomeGroupGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<HomeLoadUsecase> homeLoadUsecaseProvider;

  private final Provider<HomeGroupGetUsecase> homeGroupGetUsecaseProvider;

  /**
   * Keeps both providers unresolved, in the same order that create() passes them.
   */
  public MainActivityViewModel_Factory(Provider<HomeLoadUsecase> homeLoadUsecaseProvider,
      Provider<HomeGroupGetUsecase> homeGroupGetUsecaseProvider) {
    this.homeLoadUsecaseProvider = homeLoadUsecaseProvider;
    this.homeGroupGetUsecaseProvider = homeGroupGetUsecaseProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Resolves homeLoadUsecaseProvider before homeGroupGetUsecaseProvider, then builds a fresh
    // view model, since nothing is cached between calls.
    return newInstance(homeLoadUsecaseProvider.get(), homeGroupGetUsecaseProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<HomeLoadUsecase> homeLoadUsecaseProvider,
      Provider<HomeGroupGetUsecase> homeGroupGetUsecaseProvider) {
    return new MainActivityViewModel_Factory(homeLoadUsecaseProvider, homeGroupGetUsecaseProvider);
  }

  /**
   * Takes resolved instances and calls the view model constructor directly, so it works without
   * any provider.
   */
  public static MainActivityViewModel newInstance(HomeLoadUsecase homeLoadUsecase,
      HomeGroupGetUsecase homeGroupGetUsecase) {
    return new MainActivityViewModel(homeLoadUsecase, homeGroupGetUsecase);
  }
}
