/*
 * Builds ChildHomeListViewModel instances for Dagger. The factory keeps a provider of the
 * already-read home ids use case, and each get() takes a use case from it and hands it to the
 * constructor through newInstance. create() wraps a provider in a new factory. newInstance serves
 * callers that already hold a use case.
 */
package com.calralix.myhome.rent.scenes.child_home_list;

import com.calralix.myhome.rent.domain.usecases.already_read_home_get.AlreadyReadHomeIdsGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChildHomeListViewModel_Factory implements Factory<ChildHomeListViewModel> {
  private final Provider<AlreadyReadHomeIdsGetUsecase> alreadyReadHomeIdsGetUsecaseProvider;

  public ChildHomeListViewModel_Factory(
      Provider<AlreadyReadHomeIdsGetUsecase> alreadyReadHomeIdsGetUsecaseProvider) {
    this.alreadyReadHomeIdsGetUsecaseProvider = alreadyReadHomeIdsGetUsecaseProvider;
  }

  @Override
  public ChildHomeListViewModel get() {
    // A new lookup happens on each call, so any sharing of the use case comes from the provider's
    // own scope.
    return newInstance(alreadyReadHomeIdsGetUsecaseProvider.get());
  }

  public static ChildHomeListViewModel_Factory create(
      Provider<AlreadyReadHomeIdsGetUsecase> alreadyReadHomeIdsGetUsecaseProvider) {
    return new ChildHomeListViewModel_Factory(alreadyReadHomeIdsGetUsecaseProvider);
  }

  public static ChildHomeListViewModel newInstance(
      AlreadyReadHomeIdsGetUsecase alreadyReadHomeIdsGetUsecase) {
    return new ChildHomeListViewModel(alreadyReadHomeIdsGetUsecase);
  }
}
