package com.calralix.myhome.rent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeJudgeQuery
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.models.push.FavoriteListTransitionInfo
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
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
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.Sort
import com.calralix.myhome.rent.scenes.main.ConversionHomeLoadState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingUIState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Hilt view model for the main activity. Every pipeline below is launched in init on
 * viewModelScope, so each runs for the whole life of the view model and is cancelled together with
 * it.
 */
@HiltViewModel
class MainActivitySharedViewModel @Inject constructor(
    internal val accountGetUsecase: AccountGetUsecase,
    internal val homeLoadUsecase: HomeLoadUsecase,
    private val newFavoriteGetUsecase: NewFavoriteGetUsecase,
    internal val homeSearchUsecase: HomeSearchUsecase,
    internal val hiddenHomeSaveUsecase: HiddenHomeSaveUsecase,
    private val hiddenHomeLoadUsecase: HiddenHomeLoadUsecase,
    internal val hiddenHomeJudgeUsecase: HiddenHomeJudgeUsecase,
    internal val hiddenHomeDeleteUsecase: HiddenHomeDeleteUsecase,
    private val cloudFavoriteGetUsecase: CloudFavoriteGetUsecase,
    private var myFavoriteHomesGetUsecase: MyFavoriteHomesGetUsecase,
    internal val favoriteHomeJudgeUsecase: FavoriteHomeJudgeUsecase,
    internal val favoriteAddUsecase: FavoriteAddUsecase,
    internal val conversionHomesLoadUsecase: ConversionHomesLoadUsecase,
    private val favoriteGetUsecaseNonFlow: FavoriteGetNonFlowUsecase,
    internal val favoriteMigrationJudgeUsecase: FavoriteMigrationJudgeUsecase,
    internal val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
    internal val favoriteAttentionNotifiableSetUsecase: FavoriteAttentionNotifiableSetUsecase,
    private val parentHomeGetUsecase: ParentHomeGetUsecase,
    private val deferredDeepLinkGroupIdObserveUsecase: DeferredDeepLinkGroupIdObserveUsecase,
    private val deferredDeepLinkGroupIdSaveUsecase: DeferredDeepLinkGroupIdSaveUsecase,
    internal val deferredDeepLinkGroupIdDeleteUsecase: DeferredDeepLinkGroupIdDeleteUsecase,
    private val preferenceUtil: PreferenceUtil
) : ViewModel() {
    // treasureDataUtil is built on first access rather than when the view model is constructed.
    private val treasureDataUtil by lazy(treasureDataUtilInit)

    // MutableSharedFlow() has no replay and no buffer. A request emitted while no collector is
    // subscribed is lost, and emit waits until the collector has taken the value.
    private val _loginQuery: MutableSharedFlow<Unit> = MutableSharedFlow()
    // The account state starts with a placeholder user until accountGetUsecase emits the first
    // value.
    private val _account: MutableStateFlow<UserModel> = MutableStateFlow(UserModel(""))
    private val account: StateFlow<UserModel> = _account.asStateFlow()
    private val _accountLiveData: MutableLiveData<LiveDataEvent<UserModel>> = MutableLiveData()
    private val accountLiveData: LiveData<LiveDataEvent<UserModel>> = _accountLiveData

    private val _loginResult = MutableSharedFlow<Result<UserModel, AccountGetError>>()
    private val loginResult = _loginResult.asSharedFlow()

    private val _newArrivalPushNotificationSettingState =
        MutableStateFlow<NewArrivalPushNotificationSettingUIState>(NewArrivalPushNotificationSettingUIState.None)
    private val newArrivalPushNotificationSettingState: StateFlow<NewArrivalPushNotificationSettingUIState> =
        _newArrivalPushNotificationSettingState

    private val _newArrivalHomeSummaryUpdateState =
        MutableStateFlow<NewArrivalHomeSummaryConditionUiState>(NewArrivalHomeSummaryConditionUiState.None)
    private val newArrivalHomeSummaryUpdateState: StateFlow<NewArrivalHomeSummaryConditionUiState> =
        _newArrivalHomeSummaryUpdateState

    private val _psidQuery = MutableSharedFlow<String>()

    private val _groupIdQuery = MutableSharedFlow<String>()

    private val _homeInfoLiveData = MutableLiveData<LiveDataEvent<HomeInfo>>()
    private val homeInfoLiveData: LiveData<LiveDataEvent<HomeInfo>> = _homeInfoLiveData

    private val _homeInfoFromPsidLoadedState: MutableLiveData<LiveDataEvent<ConversionHomeLoadState>> =
        MutableLiveData()
    private val homeInfoFromPsidLoadedState: LiveData<LiveDataEvent<ConversionHomeLoadState>> =
        _homeInfoFromPsidLoadedState

    private val _newFavorites: MutableLiveData<LiveDataEvent<List<NewFavoriteModel>>> =
        MutableLiveData()
    private val newFavorites: LiveData<LiveDataEvent<List<NewFavoriteModel>>> =
        _newFavorites

    // 一度のログインにおいて、お気に入りのコンバージョンが一度でも発生したか
    private val _hasUpdatedFavorite: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val hasUpdatedFavorite = _hasUpdatedFavorite.asStateFlow()

    private val _sortedNewArrivalHomeList = MutableLiveData<LiveDataEvent<List<Sort>>>()
    private val sortedNewArrivalHomeList: LiveData<LiveDataEvent<List<Sort>>> =
        _sortedNewArrivalHomeList

    private val _sortedSearchHomeList = MutableSharedFlow<List<Sort>>()
    private val sortedSearchHomeList: SharedFlow<List<Sort>> = _sortedSearchHomeList

    private val _hiddenHomeModel = MutableSharedFlow<HiddenHomeModel>()

    private val _hiddenHomeModelListLiveData: MutableLiveData<LiveDataEvent<List<HiddenHomeModel>>> =
        MutableLiveData()
    private val hiddenHomeModelListLiveData: LiveData<LiveDataEvent<List<HiddenHomeModel>>> =
        _hiddenHomeModelListLiveData

    private val _hiddenHomeModelList = MutableSharedFlow<List<HiddenHomeModel>>()
    private val hiddenHomeModelList = _hiddenHomeModelList.asSharedFlow()

    // StateFlow drops a value equal to the current one, so setting the same home list again does
    // not start a new hidden judge.
    private val _homeInfoListUsedToJudgeHidden = MutableStateFlow<List<HomeInfo>> (listOf())
    // The home list side is a StateFlow that starts empty, so a judge runs as soon as the first
    // hidden home list arrives, before any home list is supplied.
    private val _hiddenHomeJudgeQuery: Flow<HiddenHomeJudgeQuery> = combine(_hiddenHomeModelList, _homeInfoListUsedToJudgeHidden, hiddenHomeJudgeCombiner).distinctUntilChanged().map(hiddenHomeJudgeQueryMap)

    private val _hiddenJudgedHomeInfoList: MutableLiveData<LiveDataEvent<List<HomeInfo>>> =
        MutableLiveData()
    private val hiddenJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>> =
        _hiddenJudgedHomeInfoList

    private val _hiddenHomeDeleteQuery = MutableSharedFlow<HiddenHomeModel>()

    private val _hiddenHomeLoadState: MutableLiveData<LiveDataEvent<Boolean>> = MutableLiveData()
    private val hiddenHomeLoadState: LiveData<LiveDataEvent<Boolean>> = _hiddenHomeLoadState

    private val _myFavoriteGetQuery = MutableSharedFlow<Unit>()
    private val _localMyFavoriteSaveQuery = MutableSharedFlow<Unit>()

    private val _cachedFavoriteModelList: MutableLiveData<LiveDataEvent<List<FavoriteModel>>> =
        MutableLiveData()
    private val cachedFavoriteModelList: LiveData<LiveDataEvent<List<FavoriteModel>>> =
        _cachedFavoriteModelList


    private val _favoriteModelListUsedToJudge = MutableSharedFlow<List<FavoriteModel>>()
    private val _homeInfoListUsedToJudgeFavorite = MutableSharedFlow<List<HomeInfo>>()
    // combine emits only after both sources have emitted once. Both are SharedFlows with no
    // replay, so no favorite judge runs until a favorite list and a home list have each been sent.
    // distinctUntilChanged then skips a combined value equal to the one before it.
    private val _favoriteHomeJudgeQuery: Flow<FavoriteHomeJudgeQuery> = combine(_favoriteModelListUsedToJudge, _homeInfoListUsedToJudgeFavorite, favoriteHomeJudgeCombiner).distinctUntilChanged().map(favoriteHomeJudgeQueryMap)

    private val _favoriteJudgedHomeInfoList: MutableLiveData<LiveDataEvent<List<HomeInfo>>> =
        MutableLiveData()
    private val favoriteJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>> =
        _favoriteJudgedHomeInfoList

    private val _cloudFavoriteGetQuery = MutableSharedFlow<Unit>()

    private val _psidListOfCloudFavorites = MutableSharedFlow<List<String>>()
    private val _favoriteInfoOfCloudFavorites = MutableSharedFlow<List<HomeInfo>>()

    // This pairs the PSID list with the loaded home info. It emits only after both have emitted at
    // least once, and it skips a pair equal to the one before it.
    private val _favoritePsidAndInfoMergeQuery = combine(_psidListOfCloudFavorites, _favoriteInfoOfCloudFavorites, psidAndInfoMergeCombiner).distinctUntilChanged()

    // Sort order for favorites, kept in memory only, so it is lost when the view model is cleared.
    private var favoriteSort: List<Sort> = listOf()

    // StateFlow starting with an empty list, so readers always get a current hidden home list,
    // even before loading finishes.
    private val _hiddenHomeModelListStateFlow = MutableStateFlow<List<HiddenHomeModel>>(listOf())
    private val hiddenHomeModelListStateFlow: StateFlow<List<HiddenHomeModel>> = _hiddenHomeModelListStateFlow

    // マイグレーション
    private val _favoriteModelListForMigrate = MutableSharedFlow<List<FavoriteModel>>()
    private val _favoriteMigrationJudgeQuery = MutableSharedFlow<Unit>()
    // This waits for a judge request and then re-emits with the latest value of _account whenever
    // either changes. Equal consecutive pairs are dropped, and only pairs passing the filter reach
    // the migration judge.
    private val _favoriteMigrationJudgeAndLoggedInQuery = combine(
        _favoriteMigrationJudgeQuery,
        _account,
        favoriteMigrationJudgeAndLoggedInCombiner
    ).distinctUntilChanged().filter(favoriteMigrationJudgeAndLoggedInFilter)

    private val _favoriteMigrationJudgeResult: MutableLiveData<LiveDataEvent<Boolean>> =
        MutableLiveData()
    private val favoriteMigrationJudgeResult: LiveData<LiveDataEvent<Boolean>> =
        _favoriteMigrationJudgeResult
    private val _homeIdListForFavoriteMigration = MutableSharedFlow<String>()
    private val _favoriteMigrationState: MutableLiveData<LiveDataEvent<Boolean>> =
        MutableLiveData()
    private val favoriteMigrationState: LiveData<LiveDataEvent<Boolean>> = _favoriteMigrationState


    private val _favoriteMigrationTDEvent = MutableSharedFlow<Unit>()
    // _loginResult has no replay, so only login results emitted after this combine is collected
    // can pair with a migration event.
    private val _favoriteMigrationTDEventQuery = combine(_favoriteMigrationTDEvent, _loginResult, favoriteMigrationTDEventCombiner).distinctUntilChanged()

    private val _favoritesForMigrateDBToCloud: MutableLiveData<LiveDataEvent<List<FavoriteModel>>> =
        MutableLiveData()
    private val favoritesForMigrateDBToCloud: LiveData<LiveDataEvent<List<FavoriteModel>>> =
        _favoritesForMigrateDBToCloud

    // 集客
    // 集客を受け取ったことを示すイベント
    private val _sharedAttentionHomeInfo = MutableStateFlow<HomeInfo?>(null)
    private val sharedAttentionHomeInfo = _sharedAttentionHomeInfo.asStateFlow()

    // Starts as the usual transition and keeps the latest value for any later collector.
    private val _homeInfoOfExpiredFavoriteAttention: MutableStateFlow<FavoriteListTransitionInfo> =
        MutableStateFlow(FavoriteListTransitionInfo.UsualTransition)
    private val homeInfoOfExpiredFavoriteAttention: StateFlow<FavoriteListTransitionInfo> = _homeInfoOfExpiredFavoriteAttention

    private val _favoriteAttentionNotifiableQuery = MutableSharedFlow<Unit>()

    private val _favoriteAttentionNotificationSettingState: MutableLiveData<LiveDataEvent<Boolean>> =
        MutableLiveData()
    private val favoriteAttentionNotificationSettingState: LiveData<LiveDataEvent<Boolean>> =
        _favoriteAttentionNotificationSettingState

    // ディープリンク対応（共有経由）
    private val _sharedAdvertisedHomeInfoParent = MutableStateFlow<ParentHomeModel?>(null)
    private val sharedAdvertisedHomeInfoParent = _sharedAdvertisedHomeInfoParent.asStateFlow()


    init {
        // The account is observed for the whole life of the view model, and each emission goes to
        // accountCollector.
        viewModelScope.launch {
            accountGetUsecase.execute(Unit).collect(accountCollector)
        }
        viewModelScope.launch {
            // transformLatest cancels the login still running for an earlier request when a new
            // one arrives, so only the newest request yields a result.
            _loginQuery.transformLatest(loginQueryTransform).collect(loginQueryCollector)
        }
        viewModelScope.launch {
            // A newer PSID cancels the load still running for the previous one.
            _psidQuery.transformLatest(psidQueryTransform).collect(psidQueryCollector)
        }
        viewModelScope.launch {
            _groupIdQuery.transformLatest(groupIdQueryTransform).collect(groupIdQueryCollector)
        }
        viewModelScope.launch {
            newFavoriteGetUsecase.execute(Unit).collect(newFavoriteCollector)
        }
        viewModelScope.launch {
            _hiddenHomeModel.transformLatest(hiddenHomeModelTransform).collect(hiddenHomeModelCollector)
        }
        viewModelScope.launch {
            hiddenHomeLoadUsecase.execute(Unit).collect(hiddenHomeLoadCollector)
        }
        viewModelScope.launch {
            // A new hidden judge query cancels the judge still running for the previous lists.
            _hiddenHomeJudgeQuery.transformLatest(hiddenHomeJudgeQueryTransform).collect(hiddenHomeJudgeCollector)
        }
        viewModelScope.launch {
            _hiddenHomeDeleteQuery.transformLatest(hiddenHomeDeleteTransform).collect(hiddenHomeDeleteCollector)
        }
        viewModelScope.launch {
            // cloudFavoriteGetTransform() is called once here, and the lambda it returns is used
            // for every request.
            _cloudFavoriteGetQuery.transformLatest(cloudFavoriteGetTransform()).collect(cloudFavoriteGetCollector)
        }
        viewModelScope.launch {
            _myFavoriteGetQuery.transformLatest(myFavoriteGetTransform()).collect(myFavoriteGetCollector)
        }
        viewModelScope.launch {
            // This has no transformLatest, so every merged pair is handled in order, and a slow
            // collector holds up the next pair.
            _favoritePsidAndInfoMergeQuery.collect(psidAndInfoMergeCollector)
        }
        viewModelScope.launch {
            // A changed favorite list or home list cancels the favorite judge still running.
            _favoriteHomeJudgeQuery.transformLatest(favoriteHomeJudgeTransform).collect(favoriteHomeJudgeCollector)
        }
        viewModelScope.launch {
            _homeIdListForFavoriteMigration.transformLatest(homeIdListMigrationTransform).collect(homeIdListCollector)
        }
        viewModelScope.launch {
            _favoriteModelListForMigrate.transformLatest(favoriteModelMigrationTransform).collect(favoriteModelMigrationCollector)
        }
        viewModelScope.launch {
            // If the account changes while a judge is running, the earlier judge is cancelled.
            _favoriteMigrationJudgeAndLoggedInQuery.transformLatest(favoriteMigrationJudgeTransform).collect(favoriteMigrationJudgeCollector)
        }
        viewModelScope.launch {
            // Save requests are handled one at a time. Emitters wait while a save is still being
            // collected.
            _localMyFavoriteSaveQuery.collect(localFavoriteSaveCollector)
        }
        viewModelScope.launch {
            // Cached favorites are observed for the whole life of the view model.
            cachedMyFavoriteRepository.getCachedFavorites().collect(cachedFavoriteCollector)
        }
        viewModelScope.launch {
            _favoriteAttentionNotifiableQuery.transformLatest(favoriteAttentionTransform).collect(favoriteAttentionCollector)
        }
        viewModelScope.launch {
            _favoriteMigrationTDEventQuery.collect(favoriteMigrationTDEventCollector)
        }
        // ディープリンク対応（共有経由）
        observeDeferredDeepLinkGroupId()
    }

}
