package com.calralix.myhome.rent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeJudgeQuery
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeJudgeQuery
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.models.push.FavoriteListTransitionInfo
import com.calralix.myhome.rent.domain.models.treasure_data.FavoriteMigrationTDEventModel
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
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId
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
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Lazy
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.zip

@HiltViewModel
class MainActivitySharedViewModel @Inject constructor(
    internal val accountGetUsecase: AccountGetUsecase,
    internal val homeSearchUsecase: HomeSearchUsecase,
    private val cloudFavoriteGetUsecase: CloudFavoriteGetUsecase,
    private var myFavoriteHomesGetUsecase: MyFavoriteHomesGetUsecase?,
    internal val hiddenHomeSaveUsecase: HiddenHomeSaveUsecase,
    private val hiddenHomeLoadUsecase: HiddenHomeLoadUsecase,
    internal val hiddenHomeJudgeUsecase: HiddenHomeJudgeUsecase,
    internal val hiddenHomeDeleteUsecase: HiddenHomeDeleteUsecase,
    internal val favoriteHomeJudgeUsecase: FavoriteHomeJudgeUsecase,
    internal val favoriteAddUsecase: FavoriteAddUsecase,
    private val newFavoriteGetUsecase: NewFavoriteGetUsecase,
    private val favoriteGetUsecaseNonFlow: FavoriteGetNonFlowUsecase,
    internal val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
    private val parentHomeGetUsecase: ParentHomeGetUsecase,
    private val deferredDeepLinkGroupIdObserveUsecase: DeferredDeepLinkGroupIdObserveUsecase,
    private val deferredDeepLinkGroupIdSaveUsecase: DeferredDeepLinkGroupIdSaveUsecase,
    internal val deferredDeepLinkGroupIdDeleteUsecase: DeferredDeepLinkGroupIdDeleteUsecase,
    private val preferenceUtil: PreferenceUtil,
    treasureDataUtilLazy: Lazy<TreasureDataUtil>,
    val favoriteMigrationJudgeUsecase: FavoriteMigrationJudgeUsecase,
    private var cloudFavoriteRepository: CloudFavoriteRepository?,
    private val conversionHomesLoadUsecase: ConversionHomesLoadUsecase,
    private val homeLoadUsecase: HomeLoadUsecase,
    internal val favoriteAttentionNotifiableSetUsecase: FavoriteAttentionNotifiableSetUsecase?,
) : ViewModel() {
    // TreasureDataUtil is obtained from the Lazy only on first access of this property, not when
    // the view model is constructed.
    private val treasureDataUtil by treasureDataUtilLazy
    // The one-slot extra buffer with DROP_OLDEST lets tryEmit succeed without suspending. If the
    // collector lags, only the newest pending value is kept. There is no replay, so anything
    // emitted before a collector subscribes is lost. The same holds for every SharedFlow built
    // this way below.
    private val _loginQuery = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Starts as UserModel.EMPTY, so collectors see that placeholder before any account is loaded.
    // A StateFlow ignores a value equal to the current one, so setting the same user again
    // notifies no one.
    internal val _account = MutableStateFlow(UserModel.EMPTY)
    internal val account: StateFlow<UserModel> = _account
    internal val _accountLiveData = MutableLiveData<LiveDataEvent<UserModel>>()
    val accountLiveData: LiveData<LiveDataEvent<UserModel>> = _accountLiveData
    internal val _loginResult = MutableSharedFlow<Result<UserModel, AccountGetError>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val loginResult = _loginResult.asSharedFlow()

    private val _newArrivalPushNotificationSettingState = MutableStateFlow(NewArrivalPushNotificationSettingUIState())
    val newArrivalPushNotificationSettingState = _newArrivalPushNotificationSettingState.asStateFlow()

    private val _newArrivalHomeSummaryUpdateState = MutableStateFlow(NewArrivalHomeSummaryConditionUiState())
    val newArrivalHomeSummaryUpdateState = _newArrivalHomeSummaryUpdateState.asStateFlow()

    private val _psidQuery = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _groupIdQuery = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _homeInfoLiveData = MutableLiveData<LiveDataEvent<HomeInfo>>()
    val homeInfoLiveData: LiveData<LiveDataEvent<HomeInfo>> = _homeInfoLiveData
    internal val _homeInfoFromPsidLoadedState = MutableLiveData<LiveDataEvent<ConversionHomeLoadState>>()
    val homeInfoFromPsidLoadedState: LiveData<LiveDataEvent<ConversionHomeLoadState>> = _homeInfoFromPsidLoadedState

    private val _newFavorites = MutableLiveData<LiveDataEvent<List<NewFavoriteModel>>>()
    val newFavorites: LiveData<LiveDataEvent<List<NewFavoriteModel>>> = _newFavorites
    internal val _hasUpdatedFavorite = MutableStateFlow(false)
    // Starts as false. A StateFlow drops repeated equal values, so setting true twice in a row
    // notifies collectors once.
    internal val hasUpdatedFavorite: StateFlow<Boolean> = _hasUpdatedFavorite
    private val _sortedNewArrivalHomeList = MutableLiveData<LiveDataEvent<List<Sort>>>()
    private val sortedNewArrivalHomeList: LiveData<LiveDataEvent<List<Sort>>> = _sortedNewArrivalHomeList
    private val _sortedSearchHomeList = MutableSharedFlow<List<Sort>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val sortedSearchHomeList: SharedFlow<List<Sort>> = _sortedSearchHomeList

    private val _hiddenHomeModel = MutableSharedFlow<HiddenHomeModel>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val hiddenHomeModel get() = _hiddenHomeModel
    // Building the LiveData with a value, even null, marks it as set, so observers are called with
    // null as soon as they observe and must allow it.
    internal val _hiddenHomeModelListLiveData = MutableLiveData<LiveDataEvent<List<HiddenHomeModel>>>(null)
    val hiddenHomeModelListLiveData: LiveData<LiveDataEvent<List<HiddenHomeModel>>> = _hiddenHomeModelListLiveData
    internal val _hiddenHomeModelList = MutableSharedFlow<List<HiddenHomeModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val hiddenHomeModelList: SharedFlow<List<HiddenHomeModel>> = _hiddenHomeModelList
    // Entries may be null. The judge query skips them, so a list holding only nulls gives a query
    // with empty positions.
    private val _homeInfoListUsedToJudgeHidden = MutableStateFlow(listOf<HomeInfo?>())
    // Only the last list set within INTERVAL_SEARCH_HOME_ITEMS produces a query. The initial empty
    // list also yields a query with no positions once the window passes after collection starts.
    // flatMapConcat over a single flowOf maps one list to one query.
    private val _hiddenHomeJudgeQuery =
        _homeInfoListUsedToJudgeHidden.debounce(INTERVAL_SEARCH_HOME_ITEMS).flatMapConcat { homeInfoList ->
            flowOf(
                HiddenHomeJudgeQuery(
                    positions = homeInfoList
                        .asSequence()
                        .filterNotNull()
                        .map { HomeId(building = it.psId, room = it.mhDeklId) }
                        .toList()
                )
            )
        }
    internal val _hiddenJudgedHomeInfoList = MutableLiveData<LiveDataEvent<List<HomeInfo>>>(null)
    val hiddenJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>> = _hiddenJudgedHomeInfoList
    internal val _hiddenHomeDeleteQuery = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _hiddenHomeLoadState = MutableLiveData<LiveDataEvent<HiddenHomeLoadState>>(null)
    val hiddenHomeLoadState: LiveData<LiveDataEvent<HiddenHomeLoadState>> = _hiddenHomeLoadState

    // Each request carries its repository alongside the parameters, so the instance is fixed at
    // emit time even if the nullable repository property changes later.
    private val _myFavoriteGetQuery = MutableSharedFlow<Pair<FavoriteHomeInfoRequestParamModel, CloudFavoriteRepository>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _localMyFavoriteSaveQuery = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _cachedFavoriteModelList = MutableLiveData<LiveDataEvent<List<FavoriteModel>>>(null)
    val cachedFavoriteModelList: LiveData<LiveDataEvent<List<FavoriteModel>>> = _cachedFavoriteModelList
    internal val _favoriteModelListUsedToJudge = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // No replay, so a judge request made before collection starts is kept only in the one-slot
    // buffer, and only the newest one.
    private val _homeInfoListUsedToJudgeFavorite = MutableSharedFlow<List<HomeInfo>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Three sources feed one stream of favorite judge queries. Each is debounced on its own, so a
    // burst on one source yields a single query while the other sources still produce theirs.
    private val _favoriteHomeJudgeQuery = merge(
        // 表示中の物件一覧から判定クエリを作る
        _homeInfoListUsedToJudgeFavorite.debounce(INTERVAL_SEARCH_HOME_ITEMS).flatMapConcat { homeInfoList ->
            flowOf(
                FavoriteHomeJudgeQuery(
                    positions = homeInfoList
                        .asSequence()
                        .filterNotNull()
                        .map { HomeId(building = it.psId, room = it.mhDeklId) }
                        .toList()
                )
            )
        },
        // お気に入り一覧から判定クエリを作る
        _favoriteModelListUsedToJudge.debounce(INTERVAL_SEARCH_HOME_ITEMS).flatMapConcat { favoriteModelList ->
            val positionsShowed = _homeInfoListUsedToJudgeFavorite.replayCache.firstOrNull()
            flowOf(
                FavoriteHomeJudgeQuery(
                    positions = favoriteModelList
                        .asSequence()
                        .filterNotNull()
                        // 表示中の物件と重複するお気に入りは除く
                        .filterNot { favoriteInfo ->
                            positionsShowed?.any { info -> info?.psId == favoriteInfo.id.building && info?.mhDeklId == favoriteInfo.id.room } ?: false
                        }
                        .map { HomeId(building = it.id.building, room = it.id.room) }
                        .toList()
                )
            )
        },
        _localMyFavoriteSaveQuery.debounce(INTERVAL_SEARCH_HOME_ITEMS).flatMapConcat {
            val positionsShowed = _homeInfoListUsedToJudgeFavorite.replayCache.firstOrNull()
            // The cache is read at the moment the debounced save query fires. If nothing is cached
            // yet, the lookup gives null and no favorites are matched.
            val myFavoriteModelList = cachedFavoriteModelList.value?.peekContent()
            // 表示中の物件のうち、キャッシュ済みのお気に入りに含まれるものだけを対象にする
            val favoriteMarkedHomes = positionsShowed?.mapNotNull { homeInfo -> if (homeInfo == null) return@mapNotNull null else myFavoriteModelList?.filter { it.id.building == homeInfo.psId && it.id.room == homeInfo.mhDeklId } }?.flatten() ?: emptyList()
            flowOf(FavoriteHomeJudgeQuery(positions = favoriteMarkedHomes.map { HomeId(building = it.id.building, room = it.id.room) }))
        }
    )
    internal val _favoriteJudgedHomeInfoList = MutableLiveData<LiveDataEvent<List<HomeInfo>>>(null)
    val favoriteJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>> = _favoriteJudgedHomeInfoList

    // As with the favorite query above, the repository is fixed per request at emit time.
    private val _cloudFavoriteGetQuery = MutableSharedFlow<Pair<String, CloudFavoriteRepository>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _psidListOfCloudFavorites = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _favoriteInfoOfCloudFavorites = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // zip pairs the n-th psid list with the n-th info list, so both flows must emit the same
    // number of times. A list sent to one side stays pending until the other side emits. The
    // one-slot buffers drop the oldest if several pile up on one side.
    private val _favoritePsidAndInfoMergeQuery =
        _psidListOfCloudFavorites.zip(_favoriteInfoOfCloudFavorites) { psidList, infoList -> Pair(psidList, infoList) }
    private var favoriteSort: List<Sort>? = null

    internal val _hiddenHomeModelListStateFlow = MutableStateFlow(listOf<HiddenHomeModel>())
    private val hiddenHomeModelListStateFlow = _hiddenHomeModelListStateFlow.asStateFlow()

    internal val _favoriteModelListForMigrate = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _favoriteMigrationJudgeQuery = MutableSharedFlow<FavoriteMigrationQuery>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // zip pairs each migration query with the next value from the account StateFlow. A StateFlow
    // hands over its current value when collected and after that only emits when the account
    // changes to an unequal value. So the first query pairs at once, and each later query waits
    // until the account changes again.
    private val _favoriteMigrationJudgeAndLoggedInQuery =
        _favoriteMigrationJudgeQuery.zip(_account) { query, user -> Pair(query, user) }
    internal val _favoriteMigrationJudgeResult = MutableLiveData<LiveDataEvent<FavoriteMigrationJudgeResult>>(null)
    val favoriteMigrationJudgeResult: LiveData<LiveDataEvent<FavoriteMigrationJudgeResult>> = _favoriteMigrationJudgeResult
    internal val _homeIdListForFavoriteMigration = MutableSharedFlow<List<HomeId>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _favoriteMigrationState = MutableLiveData<LiveDataEvent<FavoriteMigrationState>>(null)
    val favoriteMigrationState: LiveData<LiveDataEvent<FavoriteMigrationState>> = _favoriteMigrationState
    private var favoriteMigrationScreenName: String? = null
    private var numberOfCommunicationForMigrate: Int? = null
    internal var isRedisplayAnimBeingDisplayed = false

    private val _favoriteMigrationTDEvent = MutableSharedFlow<Pair<TreasureDataUtil, FavoriteMigrationTDEventModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Each migration tracking event is paired, in order, with the next login result. An event with
    // no matching result waits. Both sides have a one-slot buffer that drops the oldest, so a
    // pending event or result can be replaced before it is paired.
    private val _favoriteMigrationTDEventQuery =
        _favoriteMigrationTDEvent.zip(_loginResult) { event, result -> Pair(event, result) }
    internal val _favoritesForMigrateDBToCloud = MutableLiveData<LiveDataEvent<List<FavoriteModel>>>()
    private val favoritesForMigrateDBToCloud: LiveData<LiveDataEvent<List<FavoriteModel>>> = _favoritesForMigrateDBToCloud

    private val _sharedAttentionHomeInfo = MutableStateFlow(AttentionHomeInfo.EMPTY_INFO)
    private val sharedAttentionHomeInfo: StateFlow<AttentionHomeInfo> = _sharedAttentionHomeInfo

    private val _homeInfoOfExpiredFavoriteAttention = MutableStateFlow(FavoriteListTransitionInfo.EMPTY)
    private val homeInfoOfExpiredFavoriteAttention: StateFlow<FavoriteListTransitionInfo> = _homeInfoOfExpiredFavoriteAttention

    private val _favoriteAttentionNotifiableQuery = MutableSharedFlow<FavoriteAttentionNotifiableSetRequestParamModel>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _favoriteAttentionNotificationSettingState = MutableLiveData<LiveDataEvent<FavoriteAttentionNotificationSettingState>>()
    val favoriteAttentionNotificationSettingState: LiveData<LiveDataEvent<FavoriteAttentionNotificationSettingState>> = _favoriteAttentionNotificationSettingState

    internal val _sharedAdvertisedHomeInfoParent = MutableStateFlow<HomeInfoParent>(HomeInfoParent.EMPTY)
    private var sharedAdvertisedHomeInfoParent: StateFlow<HomeInfoParent> = _sharedAdvertisedHomeInfoParent.asStateFlow()

    companion object {
        private const val TIME_REDISPLAY_HOME_INFO_CELL_ANIMATION = 500L
        private const val TIME_HIDE_HOME_IN_DETAIL = 200L
        // Debounce window in milliseconds for the hidden and favorite judge queries.
        private const val INTERVAL_SEARCH_HOME_ITEMS = 1000L
        private const val HOME_IDS_SIZE_OF_REQUEST_AT_ONCE = 20
    }
}
