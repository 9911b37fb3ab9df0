package com.calralix.myhome.rent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.treasure_data.FavoriteMigrationTDEventModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetUsecase
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadUsecase
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveUsecase
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecase
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetUsecase
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.Pair

/**
 * Built through Factory, which supplies each constructor dependency.
 */
class MainActivitySharedViewModel(
    protected val accountGetUsecase: AccountGetUsecase,
    protected val homeLoadUsecase: HomeLoadUsecase,
    private val newFavoriteGetUsecase: NewFavoriteGetUsecase,
    protected val homeSearchUsecase: HomeSearchUsecase,
    protected val hiddenHomeSaveUsecase: HiddenHomeSaveUsecase,
    private val hiddenHomeLoadUsecase: HiddenHomeLoadUsecase,
    protected val hiddenHomeJudgeUsecase: HiddenHomeJudgeUsecase,
    protected val hiddenHomeDeleteUsecase: HiddenHomeDeleteUsecase,
    private val cloudFavoriteGetUsecase: CloudFavoriteGetUsecase,
    private var myFavoriteHomesGetUsecase: MyFavoriteHomesGetUsecase,
    protected val favoriteHomeJudgeUsecase: FavoriteHomeJudgeUsecase,
    protected val favoriteAddUsecase: FavoriteAddUsecase,
    protected val conversionHomesLoadUsecase: ConversionHomesLoadUsecase,
    private val favoriteGetUsecaseNonFlow: FavoriteGetNonFlowUsecase,
    protected val favoriteMigrationJudgeUsecase: FavoriteMigrationJudgeUsecase,
    protected val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
    protected val favoriteAttentionNotifiableSetUsecase: FavoriteAttentionNotifiableSetUsecase,
    private val parentHomeGetUsecase: ParentHomeGetUsecase,
    private val deferredDeepLinkGroupIdObserveUsecase: DeferredDeepLinkGroupIdObserveUsecase,
    private val deferredDeepLinkGroupIdSaveUsecase: DeferredDeepLinkGroupIdSaveUsecase,
    protected val deferredDeepLinkGroupIdDeleteUsecase: DeferredDeepLinkGroupIdDeleteUsecase,
    private val preferenceUtil: PreferenceUtil,
): ViewModel() {

    // With no replay and no extra buffer, a value emitted while nothing is collecting is dropped
    // rather than kept for a later subscriber, and emit suspends until every current collector has
    // taken it.
    private val _favoriteMigrationTDEvent = MutableSharedFlow<Pair<TreasureDataUtil, FavoriteMigrationTDEventModel>>()

    fun fetchFavoritesSizeForMigrationTDEvent(
        treasureData: TreasureDataUtil,
        screenName: String,
        preNumOfFavorites: Int
    ) {
        // Emission runs in viewModelScope so the caller is not blocked while a slow collector
        // suspends emit. The pending emit is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Each call emits one event pairing the given TreasureDataUtil with the screen name
            // and the favorite count passed in. Nothing is counted or fetched here;
            // preNumOfFavorites is forwarded as given.
            _favoriteMigrationTDEvent.emit(
                Pair(
                    treasureData,
                    FavoriteMigrationTDEventModel(
                        screenName,
                        preNumOfFavorites
                    )
                )
            )
        }
    }

    fun deleteAdvertisedHomeInfo() {
        viewModelScope.launch {
            // The collector gets this view model so it can act on it for each value the delete
            // flow produces. Collection lasts until that flow completes or viewModelScope is
            // cancelled.
            deferredDeepLinkGroupIdDeleteUsecase.execute(Unit).collect(DeleteAdvertisedHomeInfoCollector(this@MainActivitySharedViewModel))
        }
    }

    companion object

    // Holds every dependency the view model needs, so a ViewModelProvider can build it through the
    // no-argument create call.
    class Factory(
        private val accountGetUsecase: AccountGetUsecase,
        private val homeLoadUsecase: HomeLoadUsecase,
        private val newFavoriteGetUsecase: NewFavoriteGetUsecase,
        private val homeSearchUsecase: HomeSearchUsecase,
        private val hiddenHomeSaveUsecase: HiddenHomeSaveUsecase,
        private val hiddenHomeLoadUsecase: HiddenHomeLoadUsecase,
        private val hiddenHomeJudgeUsecase: HiddenHomeJudgeUsecase,
        private val hiddenHomeDeleteUsecase: HiddenHomeDeleteUsecase,
        private val cloudFavoriteGetUsecase: CloudFavoriteGetUsecase,
        private val myFavoriteHomesGetUsecase: MyFavoriteHomesGetUsecase,
        private val favoriteHomeJudgeUsecase: FavoriteHomeJudgeUsecase,
        private val favoriteAddUsecase: FavoriteAddUsecase,
        private val conversionHomesLoadUsecase: ConversionHomesLoadUsecase,
        private val favoriteGetUsecaseNonFlow: FavoriteGetNonFlowUsecase,
        private val favoriteMigrationJudgeUsecase: FavoriteMigrationJudgeUsecase,
        private val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
        private val favoriteAttentionNotifiableSetUsecase: FavoriteAttentionNotifiableSetUsecase,
        private val parentHomeGetUsecase: ParentHomeGetUsecase,
        private val deferredDeepLinkGroupIdObserveUsecase: DeferredDeepLinkGroupIdObserveUsecase,
        private val deferredDeepLinkGroupIdSaveUsecase: DeferredDeepLinkGroupIdSaveUsecase,
        private val deferredDeepLinkGroupIdDeleteUsecase: DeferredDeepLinkGroupIdDeleteUsecase,
        private val preferenceUtil: PreferenceUtil,
    ) : ViewModelProvider.NewInstanceFactory() {

        // The cast is unchecked because create ignores modelClass and always builds
        // MainActivitySharedViewModel. Callers must request only this class, or a
        // ClassCastException surfaces where the result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Arguments follow the constructor's parameter order. Every parameter has a distinct
            // type, so a misplaced argument fails to compile rather than wiring the wrong
            // dependency.
            return MainActivitySharedViewModel(
                accountGetUsecase,
                homeLoadUsecase,
                newFavoriteGetUsecase,
                homeSearchUsecase,
                hiddenHomeSaveUsecase,
                hiddenHomeLoadUsecase,
                hiddenHomeJudgeUsecase,
                hiddenHomeDeleteUsecase,
                cloudFavoriteGetUsecase,
                myFavoriteHomesGetUsecase,
                favoriteHomeJudgeUsecase,
                favoriteAddUsecase,
                conversionHomesLoadUsecase,
                favoriteGetUsecaseNonFlow,
                favoriteMigrationJudgeUsecase,
                cachedMyFavoriteRepository,
                favoriteAttentionNotifiableSetUsecase,
                parentHomeGetUsecase,
                deferredDeepLinkGroupIdObserveUsecase,
                deferredDeepLinkGroupIdSaveUsecase,
                deferredDeepLinkGroupIdDeleteUsecase,
                preferenceUtil
            ) as T
        }
    }

}
