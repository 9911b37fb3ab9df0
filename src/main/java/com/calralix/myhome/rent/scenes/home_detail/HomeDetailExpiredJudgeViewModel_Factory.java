/*
 * Builds the view model for Dagger from two Providers: one for the use case and one for the
 * SavedStateHandle carrying the screen's saved arguments. get() resolves both at call time and
 * hands them to newInstance, which invokes the view model's constructor. create builds the factory
 * for the component, while newInstance can be called directly with ready dependencies.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import androidx.lifecycle.SavedStateHandle;

import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailExpiredJudgeUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeDetailExpiredJudgeViewModel_Factory implements Factory<HomeDetailExpiredJudgeViewModel> {
  private final Provider<HomeDetailExpiredJudgeUsecase> homeDetailExpiredJudgeUsecaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeDetailExpiredJudgeViewModel_Factory(
      Provider<HomeDetailExpiredJudgeUsecase> homeDetailExpiredJudgeUsecaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.homeDetailExpiredJudgeUsecaseProvider = homeDetailExpiredJudgeUsecaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeDetailExpiredJudgeViewModel get() {
    // Each call resolves both providers again, so every get() returns a new view model with the
    // current use case and SavedStateHandle.
    return newInstance(homeDetailExpiredJudgeUsecaseProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeDetailExpiredJudgeViewModel_Factory create(
      Provider<HomeDetailExpiredJudgeUsecase> homeDetailExpiredJudgeUsecaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeDetailExpiredJudgeViewModel_Factory(homeDetailExpiredJudgeUsecaseProvider, savedStateHandleProvider);
  }

  public static HomeDetailExpiredJudgeViewModel newInstance(
      HomeDetailExpiredJudgeUsecase homeDetailExpiredJudgeUsecase,
      SavedStateHandle savedStateHandle) {
    return new HomeDetailExpiredJudgeViewModel(homeDetailExpiredJudgeUsecase, savedStateHandle);
  }
}
