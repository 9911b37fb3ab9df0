/*
 * Constructs FavoriteListUiStateViewModel for Dagger from five use case providers: inquired-home
 * loading, removal of all new favorites, cloud favorite-home fetching, favorite migration judging
 * and account lookup. The constructor only keeps the providers, so no use case exists until a view
 * model is requested. Each get() resolves all five and hands them to newInstance, which forwards
 * them positionally to the view model constructor. create() is the static way to wrap the five
 * providers in a factory.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.domain.usecases.account.AccountGetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.AllNewFavoriteRemoveUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeUsecase;
import com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load.InquiriedHomeLoadUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteListUiStateViewModel_Factory implements Factory<FavoriteListUiStateViewModel> {
  private final Provider<InquiriedHomeLoadUsecase> inquiredHomesLoadUsecaseProvider;

  private final Provider<AllNewFavoriteRemoveUsecase> allNewFavoriteRemoveUsecaseProvider;

  private final Provider<MyFavoriteHomesGetUsecase> myFavoriteHomesGetUsecaseProvider;

  private final Provider<FavoriteMigrationJudgeUsecase> favoriteMigrationJudgeUsecaseProvider;

  private final Provider<AccountGetUsecase> accountGetUsecaseProvider;

  /**
   * The order of parameters here is the order create() passes them in, and it must line up with
   * the fields assigned below.
   */
  public FavoriteListUiStateViewModel_Factory(
      Provider<InquiriedHomeLoadUsecase> inquiredHomesLoadUsecaseProvider,
      Provider<AllNewFavoriteRemoveUsecase> allNewFavoriteRemoveUsecaseProvider,
      Provider<MyFavoriteHomesGetUsecase> myFavoriteHomesGetUsecaseProvider,
      Provider<FavoriteMigrationJudgeUsecase> favoriteMigrationJudgeUsecaseProvider,
      Provider<AccountGetUsecase> accountGetUsecaseProvider) {
    this.inquiredHomesLoadUsecaseProvider = inquiredHomesLoadUsecaseProvider;
    this.allNewFavoriteRemoveUsecaseProvider = allNewFavoriteRemoveUsecaseProvider;
    this.myFavoriteHomesGetUsecaseProvider = myFavoriteHomesGetUsecaseProvider;
    this.favoriteMigrationJudgeUsecaseProvider = favoriteMigrationJudgeUsecaseProvider;
    this.accountGetUsecaseProvider = accountGetUsecaseProvider;
  }

  @Override
  public FavoriteListUiStateViewModel get() {
    // The providers are evaluated left to right in constructor order. If one throws, the later
    // ones are never asked, no view model is created, and the exception reaches whoever requested
    // the view model. Scoping of each binding decides whether repeated calls share use case
    // instances.
    return newInstance(inquiredHomesLoadUsecaseProvider.get(), allNewFavoriteRemoveUsecaseProvider.get(), myFavoriteHomesGetUsecaseProvider.get(), favoriteMigrationJudgeUsecaseProvider.get(), accountGetUsecaseProvider.get());
  }

  public static FavoriteListUiStateViewModel_Factory create(
      Provider<InquiriedHomeLoadUsecase> inquiredHomesLoadUsecaseProvider,
      Provider<AllNewFavoriteRemoveUsecase> allNewFavoriteRemoveUsecaseProvider,
      Provider<MyFavoriteHomesGetUsecase> myFavoriteHomesGetUsecaseProvider,
      Provider<FavoriteMigrationJudgeUsecase> favoriteMigrationJudgeUsecaseProvider,
      Provider<AccountGetUsecase> accountGetUsecaseProvider) {
    return new FavoriteListUiStateViewModel_Factory(inquiredHomesLoadUsecaseProvider, allNewFavoriteRemoveUsecaseProvider, myFavoriteHomesGetUsecaseProvider, favoriteMigrationJudgeUsecaseProvider, accountGetUsecaseProvider);
  }

  /**
   * The five parameter types are all distinct, so a mismatch with the view model constructor's
   * parameter list shows up as a compile error. This static method also serves callers that
   * already hold the use cases.
   */
  public static FavoriteListUiStateViewModel newInstance(
      InquiriedHomeLoadUsecase inquiredHomesLoadUsecase,
      AllNewFavoriteRemoveUsecase allNewFavoriteRemoveUsecase,
      MyFavoriteHomesGetUsecase myFavoriteHomesGetUsecase,
      FavoriteMigrationJudgeUsecase favoriteMigrationJudgeUsecase,
      AccountGetUsecase accountGetUsecase) {
    return new FavoriteListUiStateViewModel(inquiredHomesLoadUsecase, allNewFavoriteRemoveUsecase, myFavoriteHomesGetUsecase, favoriteMigrationJudgeUsecase, accountGetUsecase);
  }
}
