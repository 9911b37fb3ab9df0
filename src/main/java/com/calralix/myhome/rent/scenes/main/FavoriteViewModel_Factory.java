/*
 * Builds FavoriteViewModel instances for Dagger from ten injected Providers covering a Context,
 * account and favorite use cases and a local favorite cache repository. The constructor only
 * stores the Providers; each get() asks every Provider for a value, in constructor-parameter
 * order, and passes the results to newInstance, which calls the FavoriteViewModel constructor.
 * create() is the static way to wrap the Providers in a factory, and newInstance can be called
 * directly when the dependencies are already at hand.
 */
package com.calralix.myhome.rent.scenes.main;

import android.content.Context;

import com.calralix.myhome.rent.domain.usecases.account.AccountGetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteAddUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteRemoveUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteAddUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteMergeUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteRemoveUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository;
import com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get.TotalUsersRegisteringFavoriteGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Turns off unchecked and raw-type warnings for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  // Every field holds a Provider rather than a value, so each dependency is resolved on every
  // get() call rather than when the factory is built.
  private final Provider<Context> contextProvider;

  private final Provider<AccountGetUsecase> accountGetUsecaseProvider;

  private final Provider<CloudFavoriteAddUsecase> cloudFavoriteAddUsecaseProvider;

  private final Provider<CloudFavoriteRemoveUsecase> cloudFavoriteRemoveUsecaseProvider;

  private final Provider<CloudFavoriteGetUsecase> cloudFavoriteGetUsecaseProvider;

  private final Provider<CloudFavoriteMergeUsecase> cloudFavoriteMergeUsecaseProvider;

  private final Provider<NewFavoriteAddUsecase> newFavoriteAddUsecaseProvider;

  private final Provider<NewFavoriteRemoveUsecase> newFavoriteRemoveUsecaseProvider;

  // Named cachedMyFavoriteRepository but typed FavoriteLocalCacheRepository; its place among the
  // ten arguments must match FavoriteViewModel's constructor.
  private final Provider<FavoriteLocalCacheRepository> cachedMyFavoriteRepositoryProvider;

  private final Provider<TotalUsersRegisteringFavoriteGetUsecase> totalUsersRegisteringFavoriteGetUsecaseProvider;

  // Only stores the Providers and calls none of them, so building the factory creates no
  // dependencies.
  public FavoriteViewModel_Factory(Provider<Context> contextProvider,
      Provider<AccountGetUsecase> accountGetUsecaseProvider,
      Provider<CloudFavoriteAddUsecase> cloudFavoriteAddUsecaseProvider,
      Provider<CloudFavoriteRemoveUsecase> cloudFavoriteRemoveUsecaseProvider,
      Provider<CloudFavoriteGetUsecase> cloudFavoriteGetUsecaseProvider,
      Provider<CloudFavoriteMergeUsecase> cloudFavoriteMergeUsecaseProvider,
      Provider<NewFavoriteAddUsecase> newFavoriteAddUsecaseProvider,
      Provider<NewFavoriteRemoveUsecase> newFavoriteRemoveUsecaseProvider,
      Provider<FavoriteLocalCacheRepository> cachedMyFavoriteRepositoryProvider,
      Provider<TotalUsersRegisteringFavoriteGetUsecase> totalUsersRegisteringFavoriteGetUsecaseProvider) {
    this.contextProvider = contextProvider;
    this.accountGetUsecaseProvider = accountGetUsecaseProvider;
    this.cloudFavoriteAddUsecaseProvider = cloudFavoriteAddUsecaseProvider;
    this.cloudFavoriteRemoveUsecaseProvider = cloudFavoriteRemoveUsecaseProvider;
    this.cloudFavoriteGetUsecaseProvider = cloudFavoriteGetUsecaseProvider;
    this.cloudFavoriteMergeUsecaseProvider = cloudFavoriteMergeUsecaseProvider;
    this.newFavoriteAddUsecaseProvider = newFavoriteAddUsecaseProvider;
    this.newFavoriteRemoveUsecaseProvider = newFavoriteRemoveUsecaseProvider;
    this.cachedMyFavoriteRepositoryProvider = cachedMyFavoriteRepositoryProvider;
    this.totalUsersRegisteringFavoriteGetUsecaseProvider = totalUsersRegisteringFavoriteGetUsecaseProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Calls each Provider's get() once per call, in parameter order, and keeps no cache, so every
    // call yields a new FavoriteViewModel.
    return newInstance(contextProvider.get(), accountGetUsecaseProvider.get(), cloudFavoriteAddUsecaseProvider.get(), cloudFavoriteRemoveUsecaseProvider.get(), cloudFavoriteGetUsecaseProvider.get(), cloudFavoriteMergeUsecaseProvider.get(), newFavoriteAddUsecaseProvider.get(), newFavoriteRemoveUsecaseProvider.get(), cachedMyFavoriteRepositoryProvider.get(), totalUsersRegisteringFavoriteGetUsecaseProvider.get());
  }

  // Static form of the constructor that returns a new factory on each call, unlike the KeyModule
  // factories, which share one instance.
  public static FavoriteViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AccountGetUsecase> accountGetUsecaseProvider,
      Provider<CloudFavoriteAddUsecase> cloudFavoriteAddUsecaseProvider,
      Provider<CloudFavoriteRemoveUsecase> cloudFavoriteRemoveUsecaseProvider,
      Provider<CloudFavoriteGetUsecase> cloudFavoriteGetUsecaseProvider,
      Provider<CloudFavoriteMergeUsecase> cloudFavoriteMergeUsecaseProvider,
      Provider<NewFavoriteAddUsecase> newFavoriteAddUsecaseProvider,
      Provider<NewFavoriteRemoveUsecase> newFavoriteRemoveUsecaseProvider,
      Provider<FavoriteLocalCacheRepository> cachedMyFavoriteRepositoryProvider,
      Provider<TotalUsersRegisteringFavoriteGetUsecase> totalUsersRegisteringFavoriteGetUsecaseProvider) {
    return new FavoriteViewModel_Factory(contextProvider, accountGetUsecaseProvider, cloudFavoriteAddUsecaseProvider, cloudFavoriteRemoveUsecaseProvider, cloudFavoriteGetUsecaseProvider, cloudFavoriteMergeUsecaseProvider, newFavoriteAddUsecaseProvider, newFavoriteRemoveUsecaseProvider, cachedMyFavoriteRepositoryProvider, totalUsersRegisteringFavoriteGetUsecaseProvider);
  }

  // Skips the Providers: it takes dependencies that are already built and passes them to the
  // constructor in the same order.
  public static FavoriteViewModel newInstance(Context context, AccountGetUsecase accountGetUsecase,
      CloudFavoriteAddUsecase cloudFavoriteAddUsecase,
      CloudFavoriteRemoveUsecase cloudFavoriteRemoveUsecase,
      CloudFavoriteGetUsecase cloudFavoriteGetUsecase,
      CloudFavoriteMergeUsecase cloudFavoriteMergeUsecase,
      NewFavoriteAddUsecase newFavoriteAddUsecase,
      NewFavoriteRemoveUsecase newFavoriteRemoveUsecase,
      FavoriteLocalCacheRepository cachedMyFavoriteRepository,
      TotalUsersRegisteringFavoriteGetUsecase totalUsersRegisteringFavoriteGetUsecase) {
    return new FavoriteViewModel(context, accountGetUsecase, cloudFavoriteAddUsecase, cloudFavoriteRemoveUsecase, cloudFavoriteGetUsecase, cloudFavoriteMergeUsecase, newFavoriteAddUsecase, newFavoriteRemoveUsecase, cachedMyFavoriteRepository, totalUsersRegisteringFavoriteGetUsecase);
  }
}
