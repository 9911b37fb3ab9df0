package com.calralix.myhome.rent

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.models.push.FavoriteListTransitionInfo
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveUsecase
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetUsecase
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.Sort
import com.calralix.myhome.rent.scenes.main.ConversionHomeLoadState
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState
import com.calralix.myhome.rent.scenes.main.HiddenHomeLoadState
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingUIState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlin.Lazy
import kotlin.Pair
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivitySharedViewModel() : ViewModel() {

    companion object

    // region properties
    // region UseCase
    // お気に入りCloud保存レポジトリ
    var cloudFavoriteRepository: CloudFavoriteRepository? = null
    /**
     * These usecases are lateinit and must be assigned before observeDeferredDeepLinkGroupId,
     * getParentHome or didOpenFromDeferredDeepLink runs.
     */
    private lateinit var parentHomeGetUsecase: ParentHomeGetUsecase
    private lateinit var deferredDeepLinkGroupIdObserveUsecase: DeferredDeepLinkGroupIdObserveUsecase
    private lateinit var deferredDeepLinkGroupIdSaveUsecase: DeferredDeepLinkGroupIdSaveUsecase
    // endregion

    // region TreasureData
    var favoriteMigrationScreenName: String? = null
        private set

    private lateinit var treasureDataUtilDelegate: Lazy<TreasureDataUtil>

    /**
     * The first access reads treasureDataUtilDelegate. It must be assigned before any tracking
     * call, or an UninitializedPropertyAccessException is thrown.
     */
    private val treasureDataUtil: TreasureDataUtil get() = treasureDataUtilDelegate.value
    // endregion

    // region Flow / LiveData properties
    // アプリ内で参照されるアカウント情報
    lateinit var account: StateFlow<UserModel>
        private set
    lateinit var accountLiveData: LiveData<LiveDataEvent<UserModel>>
        private set

    // ログインした際にloginResultを取得する
    lateinit var loginResult: SharedFlow<Result<UserModel, AccountGetError>>
        private set

    /**
     * The private mutable holder backs homeInfoLiveData. Only emitHomeInfo writes to it.
     */
    private lateinit var _homeInfoLiveData: MutableLiveData<LiveDataEvent<HomeInfo>>
    lateinit var homeInfoLiveData: LiveData<LiveDataEvent<HomeInfo>>
        private set
    /**
     * Wrapped in LiveDataEvent so each load result can be handled once by observers.
     */
    private lateinit var _homeInfoFromPsidLoadedState: MutableLiveData<LiveDataEvent<ConversionHomeLoadState>>
    lateinit var homeInfoFromPsidLoadedState: LiveData<LiveDataEvent<ConversionHomeLoadState>>
        private set

    lateinit var favoritesForMigrateDBToCloud: LiveData<LiveDataEvent<List<FavoriteModel>>>
        private set

    lateinit var cachedFavoriteModelList: LiveData<LiveDataEvent<List<FavoriteModel>>>
        private set

    var favoriteSort: List<Sort> = listOf()

    lateinit var newArrivalPushNotificationSettingState: StateFlow<NewArrivalPushNotificationSettingUIState>
        private set
    lateinit var newArrivalHomeSummaryUpdateState: StateFlow<NewArrivalHomeSummaryConditionUiState>
        private set
    lateinit var newFavorites: LiveData<LiveDataEvent<List<NewFavoriteModel>>>
        private set

    // お気に入りに更新があるか
    lateinit var hasUpdatedFavorite: StateFlow<Boolean>
        private set
    lateinit var sortedNewArrivalHomeList: LiveData<LiveDataEvent<List<Sort>>>
        private set
    lateinit var sortedSearchHomeList: SharedFlow<List<Sort>>
        private set
    lateinit var hiddenHomeModelListLiveData: LiveData<LiveDataEvent<List<HiddenHomeModel>>>
        private set
    lateinit var hiddenHomeModelList: SharedFlow<List<HiddenHomeModel>>
        private set
    lateinit var hiddenJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>>
        private set
    lateinit var hiddenHomeLoadState: LiveData<LiveDataEvent<HiddenHomeLoadState>>
        private set
    lateinit var favoriteJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>>
        private set
    lateinit var hiddenHomeModelListStateFlow: StateFlow<List<HiddenHomeModel>>
        private set

    lateinit var favoriteMigrationJudgeResult: LiveData<LiveDataEvent<FavoriteMigrationJudgeResult>>
        private set

    lateinit var favoriteMigrationState: LiveData<LiveDataEvent<FavoriteMigrationState>>
        private set

    lateinit var sharedAttentionHomeInfo: StateFlow<AttentionHomeInfo>
        private set
    lateinit var homeInfoOfExpiredFavoriteAttention: StateFlow<FavoriteListTransitionInfo>
        private set
    lateinit var favoriteAttentionNotificationSettingState:
            LiveData<LiveDataEvent<FavoriteAttentionNotificationSettingState>>
        private set

    lateinit var sharedAdvertisedHomeInfoParent: StateFlow<HomeInfoParent>

    //endregion

    //endregion


    // region internal functions


    private fun emitHomeInfo(homeInfo: HomeInfo?) {
        homeInfo?.let {
            Timber.d("物件情報の取得に成功しました")
            // The home info is set before the Success state, so an observer that reacts to Success
            // can already read the new value.
            _homeInfoLiveData.value = LiveDataEvent(homeInfo)
            _homeInfoFromPsidLoadedState.value = LiveDataEvent(ConversionHomeLoadState.Success)
        } ?: run {
            Timber.w("物件情報が空です。")
            _homeInfoFromPsidLoadedState.value = LiveDataEvent(ConversionHomeLoadState.Failure)
        }
    }

    // endregion


    // region private functions

    private suspend fun <T, U> hiddenHomeJudgeQuery(list: List<*>, otherList: List<*>): Pair<List<T>, List<U>> {
        // These casts are unchecked. Callers must pass lists whose elements really are T and U, or
        // a ClassCastException appears later when elements are read.
        return Pair(list as List<T>, otherList as List<U>)
    }

    private suspend fun <T, U> favoriteHomeJudgeQuery(list: List<*>, otherList: List<*>): Pair<List<T>, List<U>> {
        return Pair(list as List<T>, otherList as List<U>)
    }

    private suspend fun <T, U> favoritePsidAndInfoMergeQuery(list: List<*>, otherList: List<*>): Pair<List<T>, List<U>> {
        return Pair(list as List<T>, otherList as List<U>)
    }

    private suspend fun favoriteMigrationJudgeAndLoggedInQuery(favoriteMigrationQuery: FavoriteMigrationQuery, userModel: UserModel): Pair<FavoriteMigrationQuery, UserModel> {
        return Pair(favoriteMigrationQuery, userModel)
    }

    private suspend fun favoriteMigrationTDEventQuery(pair: Pair<*,*>, result: Result<*,*>): Pair<Pair<*,*>, Result<*,*>> {
        return Pair(pair,result)
    }

    // endregion

    private fun observeDeferredDeepLinkGroupId() {
        viewModelScope.launch {
            // Each emitted group ID starts a separate getParentHome coroutine. Earlier lookups are
            // not cancelled, so their results may arrive in any order.
            deferredDeepLinkGroupIdObserveUsecase.execute(Unit).collect { groupId ->
                getParentHome(groupId)
            }
        }
    }

    private fun getParentHome(homeGroupId: HomeGroupId) {
        viewModelScope.launch {
            // Every value from the usecase is forwarded, so null values become Failure states.
            parentHomeGetUsecase.execute(homeGroupId).collect { homeInfo ->
                emitHomeInfo(homeInfo)
            }
        }
    }

    fun didOpenFromDeferredDeepLink(uri: Uri) {
        viewModelScope.launch {
            treasureDataUtil.sendTDEventNew(
                250,
                "action",
                "ディファードディープリンク",
                "受信",
                uri.toString(),
                null,
                null,
                null,
                null
            )
            // Stop when the URI has no path segments. The tracking event above has already been
            // sent, so every received URI is logged even if no group ID is found.
            uri.pathSegments.isNotEmpty() || return@launch
            // パスの中で "group-" から始まるセグメントを物件グループIDとして保存する
            val homeGroupIdRaw = uri.pathSegments.firstOrNull {
                it.startsWith("group-")
            }?.removePrefix("group-").let {
                it ?: return@launch
            }

            // HomeGroupId.new may reject the raw text. A null result ends the coroutine without
            // saving.
            val homeGroupId = HomeGroupId.new(homeGroupIdRaw) ?: return@launch
            // The flow's values are ignored. It is collected only so the save runs to completion
            // inside this coroutine.
            homeGroupId.let { deferredDeepLinkGroupIdSaveUsecase.execute(it).collect { } }
        }
    }



}
