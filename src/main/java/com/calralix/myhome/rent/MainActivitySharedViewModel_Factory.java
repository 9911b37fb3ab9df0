/*
 * Builds MainActivitySharedViewModel instances from 22 injected providers, one for each
 * constructor dependency. They cover account lookup, home loading and search, hidden-home save,
 * load, judge and delete, favorite reads, adds, migration checks and local cache, parent-home
 * lookup, deferred deep link group id observe, save and delete, and preference access. The
 * constructor only stores the providers, so nothing is resolved and no dependency is created until
 * get() runs. get() pulls one value from every provider and passes them to newInstance, which is
 * the only place that calls the view model constructor. create() and newInstance() are static
 * entry points for callers that hold providers or already-resolved instances.
 */
package com.calralix.myhome.rent;

import com.calralix.myhome.rent.domain.usecases.account.AccountGetUsecase;
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteUsecase;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveUsecase;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetUsecase;
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository;
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeUsecase;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteUsecase;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeUsecase;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecase;
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetUsecase;
import com.calralix.myhome.rent.util.PreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends the javax.inject Provider interface, so this object can be handed anywhere a
 * Provider of the view model is expected.
 */
public final class MainActivitySharedViewModel_Factory implements Factory<MainActivitySharedViewModel> {
  /**
   * Each provider field is final and set once in the constructor. get() reads all of them on every
   * call, so each provider's own binding scope decides whether the view model gets a shared or a
   * fresh dependency instance.
   */
  private final Provider<AccountGetUsecase> accountGetUsecaseProvider;

  private final Provider<HomeLoadUsecase> homeLoadUsecaseProvider;

  private final Provider<NewFavoriteGetUsecase> newFavoriteGetUsecaseProvider;

  private final Provider<HomeSearchUsecase> homeSearchUsecaseProvider;

  private final Provider<HiddenHomeSaveUsecase> hiddenHomeSaveUsecaseProvider;

  private final Provider<HiddenHomeLoadUsecase> hiddenHomeLoadUsecaseProvider;

  private final Provider<HiddenHomeJudgeUsecase> hiddenHomeJudgeUsecaseProvider;

  private final Provider<HiddenHomeDeleteUsecase> hiddenHomeDeleteUsecaseProvider;

  private final Provider<CloudFavoriteGetUsecase> cloudFavoriteGetUsecaseProvider;

  private final Provider<MyFavoriteHomesGetUsecase> myFavoriteHomesGetUsecaseProvider;

  private final Provider<FavoriteHomeJudgeUsecase> favoriteHomeJudgeUsecaseProvider;

  private final Provider<FavoriteAddUsecase> favoriteAddUsecaseProvider;

  private final Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider;

  /**
   * The field name orders its words differently from its type, FavoriteGetNonFlowUsecase. The
   * constructor, create and newInstance repeat the same name, so a rename has to touch all of
   * those places.
   */
  private final Provider<FavoriteGetNonFlowUsecase> favoriteGetUsecaseNonFlowProvider;

  private final Provider<FavoriteMigrationJudgeUsecase> favoriteMigrationJudgeUsecaseProvider;

  /**
   * Unlike its neighbours, this provider yields a repository rather than a usecase, and get()
   * hands it to the view model as-is alongside the usecases.
   */
  private final Provider<FavoriteLocalCacheRepository> cachedMyFavoriteRepositoryProvider;

  private final Provider<FavoriteAttentionNotifiableSetUsecase> favoriteAttentionNotifiableSetUsecaseProvider;

  private final Provider<ParentHomeGetUsecase> parentHomeGetUsecaseProvider;

  /**
   * The three deferred deep link providers always appear in observe, save, delete order, and
   * newInstance and the view model constructor expect that same order.
   */
  private final Provider<DeferredDeepLinkGroupIdObserveUsecase> deferredDeepLinkGroupIdObserveUsecaseProvider;

  private final Provider<DeferredDeepLinkGroupIdSaveUsecase> deferredDeepLinkGroupIdSaveUsecaseProvider;

  private final Provider<DeferredDeepLinkGroupIdDeleteUsecase> deferredDeepLinkGroupIdDeleteUsecaseProvider;

  /**
   * This provider is last in every parameter list, is the only dependency imported from outside
   * the domain packages, and is resolved after all the others in get().
   */
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  /**
   * Stores the providers without calling any of them and without null checks, so a null provider
   * is only noticed when get() dereferences it and throws NullPointerException. Parameter order
   * must match create(), which forwards its arguments by position.
   */
  public MainActivitySharedViewModel_Factory(Provider<AccountGetUsecase> accountGetUsecaseProvider,
      Provider<HomeLoadUsecase> homeLoadUsecaseProvider,
      Provider<NewFavoriteGetUsecase> newFavoriteGetUsecaseProvider,
      Provider<HomeSearchUsecase> homeSearchUsecaseProvider,
      Provider<HiddenHomeSaveUsecase> hiddenHomeSaveUsecaseProvider,
      Provider<HiddenHomeLoadUsecase> hiddenHomeLoadUsecaseProvider,
      Provider<HiddenHomeJudgeUsecase> hiddenHomeJudgeUsecaseProvider,
      Provider<HiddenHomeDeleteUsecase> hiddenHomeDeleteUsecaseProvider,
      Provider<CloudFavoriteGetUsecase> cloudFavoriteGetUsecaseProvider,
      Provider<MyFavoriteHomesGetUsecase> myFavoriteHomesGetUsecaseProvider,
      Provider<FavoriteHomeJudgeUsecase> favoriteHomeJudgeUsecaseProvider,
      Provider<FavoriteAddUsecase> favoriteAddUsecaseProvider,
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<FavoriteGetNonFlowUsecase> favoriteGetUsecaseNonFlowProvider,
      Provider<FavoriteMigrationJudgeUsecase> favoriteMigrationJudgeUsecaseProvider,
      Provider<FavoriteLocalCacheRepository> cachedMyFavoriteRepositoryProvider,
      Provider<FavoriteAttentionNotifiableSetUsecase> favoriteAttentionNotifiableSetUsecaseProvider,
      Provider<ParentHomeGetUsecase> parentHomeGetUsecaseProvider,
      Provider<DeferredDeepLinkGroupIdObserveUsecase> deferredDeepLinkGroupIdObserveUsecaseProvider,
      Provider<DeferredDeepLinkGroupIdSaveUsecase> deferredDeepLinkGroupIdSaveUsecaseProvider,
      Provider<DeferredDeepLinkGroupIdDeleteUsecase> deferredDeepLinkGroupIdDeleteUsecaseProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    // The order of these assignments carries no meaning. What matters is that each field is later
    // read at the matching position in get()'s argument list.
    this.accountGetUsecaseProvider = accountGetUsecaseProvider;
    this.homeLoadUsecaseProvider = homeLoadUsecaseProvider;
    this.newFavoriteGetUsecaseProvider = newFavoriteGetUsecaseProvider;
    this.homeSearchUsecaseProvider = homeSearchUsecaseProvider;
    this.hiddenHomeSaveUsecaseProvider = hiddenHomeSaveUsecaseProvider;
    this.hiddenHomeLoadUsecaseProvider = hiddenHomeLoadUsecaseProvider;
    this.hiddenHomeJudgeUsecaseProvider = hiddenHomeJudgeUsecaseProvider;
    this.hiddenHomeDeleteUsecaseProvider = hiddenHomeDeleteUsecaseProvider;
    this.cloudFavoriteGetUsecaseProvider = cloudFavoriteGetUsecaseProvider;
    this.myFavoriteHomesGetUsecaseProvider = myFavoriteHomesGetUsecaseProvider;
    this.favoriteHomeJudgeUsecaseProvider = favoriteHomeJudgeUsecaseProvider;
    this.favoriteAddUsecaseProvider = favoriteAddUsecaseProvider;
    this.conversionHomesLoadUsecaseProvider = conversionHomesLoadUsecaseProvider;
    this.favoriteGetUsecaseNonFlowProvider = favoriteGetUsecaseNonFlowProvider;
    this.favoriteMigrationJudgeUsecaseProvider = favoriteMigrationJudgeUsecaseProvider;
    this.cachedMyFavoriteRepositoryProvider = cachedMyFavoriteRepositoryProvider;
    this.favoriteAttentionNotifiableSetUsecaseProvider = favoriteAttentionNotifiableSetUsecaseProvider;
    this.parentHomeGetUsecaseProvider = parentHomeGetUsecaseProvider;
    this.deferredDeepLinkGroupIdObserveUsecaseProvider = deferredDeepLinkGroupIdObserveUsecaseProvider;
    this.deferredDeepLinkGroupIdSaveUsecaseProvider = deferredDeepLinkGroupIdSaveUsecaseProvider;
    this.deferredDeepLinkGroupIdDeleteUsecaseProvider = deferredDeepLinkGroupIdDeleteUsecaseProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  /**
   * Called each time a MainActivitySharedViewModel is requested. Every call constructs a new view
   * model through newInstance, because nothing here caches the result.
   */
  @Override
  public MainActivitySharedViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order
    // from account to preferences. If one throws, the remaining providers are not called and no
    // view model is built. For example, a failure in hiddenHomeJudgeUsecaseProvider, the seventh
    // argument, leaves the last fifteen providers untouched.
    return newInstance(accountGetUsecaseProvider.get(), homeLoadUsecaseProvider.get(), newFavoriteGetUsecaseProvider.get(), homeSearchUsecaseProvider.get(), hiddenHomeSaveUsecaseProvider.get(), hiddenHomeLoadUsecaseProvider.get(), hiddenHomeJudgeUsecaseProvider.get(), hiddenHomeDeleteUsecaseProvider.get(), cloudFavoriteGetUsecaseProvider.get(), myFavoriteHomesGetUsecaseProvider.get(), favoriteHomeJudgeUsecaseProvider.get(), favoriteAddUsecaseProvider.get(), conversionHomesLoadUsecaseProvider.get(), favoriteGetUsecaseNonFlowProvider.get(), favoriteMigrationJudgeUsecaseProvider.get(), cachedMyFavoriteRepositoryProvider.get(), favoriteAttentionNotifiableSetUsecaseProvider.get(), parentHomeGetUsecaseProvider.get(), deferredDeepLinkGroupIdObserveUsecaseProvider.get(), deferredDeepLinkGroupIdSaveUsecaseProvider.get(), deferredDeepLinkGroupIdDeleteUsecaseProvider.get(), preferenceUtilProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call. It keeps the
   * constructor's exact parameter order, so a new dependency must be inserted at the same position
   * in both lists.
   */
  public static MainActivitySharedViewModel_Factory create(
      Provider<AccountGetUsecase> accountGetUsecaseProvider,
      Provider<HomeLoadUsecase> homeLoadUsecaseProvider,
      Provider<NewFavoriteGetUsecase> newFavoriteGetUsecaseProvider,
      Provider<HomeSearchUsecase> homeSearchUsecaseProvider,
      Provider<HiddenHomeSaveUsecase> hiddenHomeSaveUsecaseProvider,
      Provider<HiddenHomeLoadUsecase> hiddenHomeLoadUsecaseProvider,
      Provider<HiddenHomeJudgeUsecase> hiddenHomeJudgeUsecaseProvider,
      Provider<HiddenHomeDeleteUsecase> hiddenHomeDeleteUsecaseProvider,
      Provider<CloudFavoriteGetUsecase> cloudFavoriteGetUsecaseProvider,
      Provider<MyFavoriteHomesGetUsecase> myFavoriteHomesGetUsecaseProvider,
      Provider<FavoriteHomeJudgeUsecase> favoriteHomeJudgeUsecaseProvider,
      Provider<FavoriteAddUsecase> favoriteAddUsecaseProvider,
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<FavoriteGetNonFlowUsecase> favoriteGetUsecaseNonFlowProvider,
      Provider<FavoriteMigrationJudgeUsecase> favoriteMigrationJudgeUsecaseProvider,
      Provider<FavoriteLocalCacheRepository> cachedMyFavoriteRepositoryProvider,
      Provider<FavoriteAttentionNotifiableSetUsecase> favoriteAttentionNotifiableSetUsecaseProvider,
      Provider<ParentHomeGetUsecase> parentHomeGetUsecaseProvider,
      Provider<DeferredDeepLinkGroupIdObserveUsecase> deferredDeepLinkGroupIdObserveUsecaseProvider,
      Provider<DeferredDeepLinkGroupIdSaveUsecase> deferredDeepLinkGroupIdSaveUsecaseProvider,
      Provider<DeferredDeepLinkGroupIdDeleteUsecase> deferredDeepLinkGroupIdDeleteUsecaseProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    // Passes the providers through unchanged and unresolved, so the returned factory holds
    // references to these same provider objects.
    return new MainActivitySharedViewModel_Factory(accountGetUsecaseProvider, homeLoadUsecaseProvider, newFavoriteGetUsecaseProvider, homeSearchUsecaseProvider, hiddenHomeSaveUsecaseProvider, hiddenHomeLoadUsecaseProvider, hiddenHomeJudgeUsecaseProvider, hiddenHomeDeleteUsecaseProvider, cloudFavoriteGetUsecaseProvider, myFavoriteHomesGetUsecaseProvider, favoriteHomeJudgeUsecaseProvider, favoriteAddUsecaseProvider, conversionHomesLoadUsecaseProvider, favoriteGetUsecaseNonFlowProvider, favoriteMigrationJudgeUsecaseProvider, cachedMyFavoriteRepositoryProvider, favoriteAttentionNotifiableSetUsecaseProvider, parentHomeGetUsecaseProvider, deferredDeepLinkGroupIdObserveUsecaseProvider, deferredDeepLinkGroupIdSaveUsecaseProvider, deferredDeepLinkGroupIdDeleteUsecaseProvider, preferenceUtilProvider);
  }

  /**
   * Builds the view model from already-resolved instances without touching any provider, so a
   * caller that holds all 22 dependencies can construct one directly. get() also goes through
   * here.
   */
  public static MainActivitySharedViewModel newInstance(AccountGetUsecase accountGetUsecase,
      HomeLoadUsecase homeLoadUsecase, NewFavoriteGetUsecase newFavoriteGetUsecase,
      HomeSearchUsecase homeSearchUsecase, HiddenHomeSaveUsecase hiddenHomeSaveUsecase,
      HiddenHomeLoadUsecase hiddenHomeLoadUsecase, HiddenHomeJudgeUsecase hiddenHomeJudgeUsecase,
      HiddenHomeDeleteUsecase hiddenHomeDeleteUsecase,
      CloudFavoriteGetUsecase cloudFavoriteGetUsecase,
      MyFavoriteHomesGetUsecase myFavoriteHomesGetUsecase,
      FavoriteHomeJudgeUsecase favoriteHomeJudgeUsecase, FavoriteAddUsecase favoriteAddUsecase,
      ConversionHomesLoadUsecase conversionHomesLoadUsecase,
      FavoriteGetNonFlowUsecase favoriteGetUsecaseNonFlow,
      FavoriteMigrationJudgeUsecase favoriteMigrationJudgeUsecase,
      FavoriteLocalCacheRepository cachedMyFavoriteRepository,
      FavoriteAttentionNotifiableSetUsecase favoriteAttentionNotifiableSetUsecase,
      ParentHomeGetUsecase parentHomeGetUsecase,
      DeferredDeepLinkGroupIdObserveUsecase deferredDeepLinkGroupIdObserveUsecase,
      DeferredDeepLinkGroupIdSaveUsecase deferredDeepLinkGroupIdSaveUsecase,
      DeferredDeepLinkGroupIdDeleteUsecase deferredDeepLinkGroupIdDeleteUsecase,
      PreferenceUtil preferenceUtil) {
    // Each argument goes to the constructor in the same position it arrives in. The compiler
    // checks every argument by type, so a reordering that mixes two different types fails to
    // compile instead of silently swapping dependencies.
    return new MainActivitySharedViewModel(accountGetUsecase, homeLoadUsecase, newFavoriteGetUsecase, homeSearchUsecase, hiddenHomeSaveUsecase, hiddenHomeLoadUsecase, hiddenHomeJudgeUsecase, hiddenHomeDeleteUsecase, cloudFavoriteGetUsecase, myFavoriteHomesGetUsecase, favoriteHomeJudgeUsecase, favoriteAddUsecase, conversionHomesLoadUsecase, favoriteGetUsecaseNonFlow, favoriteMigrationJudgeUsecase, cachedMyFavoriteRepository, favoriteAttentionNotifiableSetUsecase, parentHomeGetUsecase, deferredDeepLinkGroupIdObserveUsecase, deferredDeepLinkGroupIdSaveUsecase, deferredDeepLinkGroupIdDeleteUsecase, preferenceUtil);
  }
}
