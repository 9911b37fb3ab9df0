/*
 * Holds state shared by the main activity's screens and turns their requests into usecase calls
 * through long-lived flow pipelines. Most public methods only emit a request into a one-slot
 * buffered MutableSharedFlow or a StateFlow. Init subscribes each of these through transformLatest
 * to a step object, so a newer request cancels the step still running for an older one. A
 * collector object holding the view model then writes the outcome back into its LiveData or
 * StateFlow fields. The hidden, favorite, merge, migration and event queries each combine two
 * sources, so they start only after both have a value, and they skip a repeated equal result.
 */
package com.calralix.myhome.rent

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeJudgeQuery
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.MyFavoriteHomesGetRequestParamSort
import com.calralix.myhome.rent.domain.models.favorite.MyFavoriteHomesGetRequestParamSortOrder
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
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddError
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableError
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeError
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeError
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadUsecase
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveError
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetUsecase
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.Favorite
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.Sort
import com.calralix.myhome.rent.scenes.main.AppLaunchMoveType
import com.calralix.myhome.rent.scenes.main.ConversionHomeLoadState
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState
import com.calralix.myhome.rent.scenes.main.HiddenHomeLoadState
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingUIState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import javax.inject.Inject
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

// View model shared with the main activity: hides homes, judges home lists
// for hidden and favorite homes, and migrates favorites.
/**
 * Hilt view model for the main activity. Every pipeline below is launched in init on
 * viewModelScope, so each runs for the whole life of the view model and is cancelled together with
 * it.
 *
 * Screen-to-screen state for the main activity, kept in flows that outlive each fragment's view.
 *
 * Built through Factory, which supplies each constructor dependency.
 * MainActivity builds it with Factory; Hilt does not register it (its generated output has no
 * view-model module for it).
 */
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
    // Said of an older form that held these three as lateinit properties; here the constructor sets them:
    private val parentHomeGetUsecase: ParentHomeGetUsecase,
    private val deferredDeepLinkGroupIdObserveUsecase: DeferredDeepLinkGroupIdObserveUsecase,
    private val deferredDeepLinkGroupIdSaveUsecase: DeferredDeepLinkGroupIdSaveUsecase,
    internal val deferredDeepLinkGroupIdDeleteUsecase: DeferredDeepLinkGroupIdDeleteUsecase,
    private val preferenceUtil: PreferenceUtil
) : ViewModel() {
    // The steps of the pipelines below, each written out in its own file of this package.
    private val treasureDataUtilInit = TreasureDataUtilProvider
    // region private functions
    // Said of the older private functions these steps replace, which cast List<*>; these take typed lists:
    // These casts are unchecked. Callers must pass lists whose elements really are T and U, or
    // a ClassCastException appears later when elements are read.
    private val hiddenHomeJudgeCombiner = com.calralix.myhome.rent._hiddenHomeJudgeQuery::invoke
    // Pairs the latest favorite model list with the latest home info list for
    // _favoriteHomeJudgeQuery. Neither input replays, so this runs only once both SharedFlows have
    // emitted at least once.
    private val favoriteHomeJudgeCombiner = com.calralix.myhome.rent._favoriteHomeJudgeQuery::invoke
    // Used by _favoritePsidAndInfoMergeQuery, which feeds the cloud id list and the cloud favorite
    // info list into it together. Neither list produces a merge on its own.
    private val psidAndInfoMergeCombiner = com.calralix.myhome.rent._favoritePsidAndInfoMergeQuery::invoke
    // Gets the latest migration query, which may be null, together with the current account from
    // _account. Because _account always holds a value, this fires as soon as the first query
    // arrives.
    private val favoriteMigrationJudgeAndLoggedInCombiner = com.calralix.myhome.rent._favoriteMigrationJudgeAndLoggedInQuery::invoke
    // Gets the latest migration event pair together with the latest login result, so an event is
    // held back until some login result has been emitted.
    private val favoriteMigrationTDEventCombiner = com.calralix.myhome.rent._favoriteMigrationTDEventQuery::invoke
    // endregion
    private val accountCollector = AccountLoginCollector(this)
    // Bound to this instance, like every step and collector built with this. They are created
    // while the view model's properties are still being initialized in declaration order, so they
    // must not read properties declared below them while being constructed.
    private val loginQueryTransform = AccountFlatMapLatest(this)::invoke
    // Gets each result of the login transform. Because the transform runs under transformLatest, a
    // login requested while an earlier one is still running cancels the earlier one before it
    // reaches this collector.
    private val loginQueryCollector = LoginResultCollector(this)
    // Turns each psid sent by searchHomeByDeeplinkPsid into a home load. The load for an older
    // psid is cancelled when a newer psid arrives.
    private val psidQueryTransform = HomeLoadFlatMapLatest(this)::invoke
    private val psidQueryCollector = HomeInfoResultCollector(this)
    // Written as a lambda with a FlowCollector receiver, which is the shape transformLatest
    // expects, because homeSearchFlatMapLatest is a function that takes the view model as an
    // argument. Each group id from searchHomeByDeeplinkGroupId becomes a search whose results are
    // emitted downstream.
    private val groupIdQueryTransform: suspend FlowCollector<Result<List<HomeInfoParent>, HomeSearchError>>.(String) -> Unit =
        { homeSearchFlatMapLatest(it, this@MainActivitySharedViewModel) }
    // Gets the parent home search results produced by the group id transform above.
    private val groupIdQueryCollector = HomeInfoParentResultCollector(this)
    // Collects the new favorite usecase flow directly; no request flow stands in front of it.
    private val newFavoriteCollector = NewFavoritesCollector(this)
    // Saves each HiddenHomeModel that hideHome emits through hiddenHomeSaveFlatMapLatest. A second
    // hide that arrives before the first save finishes cancels the first save.
    private val hiddenHomeModelTransform: suspend FlowCollector<Result<Unit, HiddenHomeSaveError>>.(HiddenHomeModel) -> Unit =
        { hiddenHomeSaveFlatMapLatest(it, this@MainActivitySharedViewModel) }
    // Referenced as a single object that is given no view model reference.
    private val hiddenHomeModelCollector = HiddenHomeSaveResultCollector
    // Gets every value of the hidden home load usecase for the view model's whole life.
    private val hiddenHomeLoadCollector = HiddenHomeLoadCollector(this)
    // Runs a judge for each combined HiddenHomeJudgeQuery. A new home list or hidden list cancels
    // the judge still running for the previous pair.
    private val hiddenHomeJudgeQueryTransform: suspend FlowCollector<Result<List<HomeInfo>, HiddenHomeJudgeError>>.(HiddenHomeJudgeQuery) -> Unit =
        { hiddenHomeJudgeFlatMapLatest(it, this@MainActivitySharedViewModel) }
    // Gets the judged home lists produced by the step above.
    private val hiddenHomeJudgeCollector = HiddenHomeJudgeCollector(this)
    // Deletes hidden homes by the group ids that redisplayHiddenHomeInMap emits.
    private val hiddenHomeDeleteTransform = HiddenHomeDeleteFlatMapLatest(this)::invoke
    // Like the save collector, this is a single object with no view model reference.
    private val hiddenHomeDeleteCollector = HiddenHomeDeleteResultCollector
    // A function rather than a property, so each call builds a new CloudFavoriteIdsFlatMap; init
    // calls it once. The step gets no view model, and each request pair carries the repository
    // together with the user id.
    private fun cloudFavoriteGetTransform() = CloudFavoriteIdsFlatMap()::invoke
    private val cloudFavoriteGetCollector = CloudFavoriteIdsCollector(this)
    // Uses the same pattern for _myFavoriteGetQuery, whose pairs carry the request parameters and
    // the repository.
    private fun myFavoriteGetTransform() = FavoriteHomeInfoFlatMap()::invoke
    private val myFavoriteGetCollector = FavoriteHomeInfoCollector(this)
    // Collects the merge combine directly, without transformLatest, so a later merge never cancels
    // an earlier one.
    private val psidAndInfoMergeCollector = FavoriteListPairCollector(this)
    // Judges favorites for each combined FavoriteHomeJudgeQuery. A newer query cancels the judge
    // still running for the older one.
    private val favoriteHomeJudgeTransform = FavoriteJudgeFlatMapper(this)::invoke
    private val favoriteHomeJudgeCollector = FavoriteJudgeResultCollector(this)
    // Gets the home id chunks sent for migration. Under transformLatest, a chunk emitted while the
    // load of an earlier chunk is still running cancels that load.
    private val homeIdListMigrationTransform = ConversionHomesLoadFlatMapper(this)::invoke
    private val homeIdListCollector = FavoriteMigrationSearchCollector(this)
    // favoriteAddFlatMapLatest takes the view model first and the list second, which is the
    // reverse of the hidden home and home search helpers.
    private val favoriteModelMigrationTransform: suspend FlowCollector<Result<Unit, FavoriteAddError>>.(List<FavoriteModel>) -> Unit =
        { favoriteAddFlatMapLatest(this@MainActivitySharedViewModel, it) }
    private val favoriteModelMigrationCollector = FavoriteAddResultCollector(this)
    // Gets only the query and account pairs that have already passed through InlinedFilterFlow.
    private val favoriteMigrationJudgeTransform: suspend FlowCollector<Result<FavoriteMigrationJudgeResult, FavoriteMigrationJudgeError>>.(Pair<FavoriteMigrationQuery?, UserModel?>) -> Unit =
        { favoriteMigrationJudgeFlatMapLatest(this@MainActivitySharedViewModel, it) }
    private val favoriteMigrationJudgeCollector = FavoriteMigrationJudgeResultCollector(this)
    // Collects _localMyFavoriteSaveQuery directly, so it handles each emitted list in turn.
    private val localFavoriteSaveCollector = FavoriteCacheCollector(this)
    // Collects the repository's cachedFavorites flow for as long as the view model lives.
    private val cachedFavoriteCollector = FavoriteModelListCollector(this)
    // Sends each attention notification request from setFavoriteAttentionNotifiable. A newer
    // request cancels the one still in flight.
    private val favoriteAttentionTransform: suspend FlowCollector<Result<Unit, FavoriteAttentionNotifiableError>>.(FavoriteAttentionNotifiableSetRequestParamModel) -> Unit =
        { favoriteAttentionNotifiableSetFlatMapLatest(this@MainActivitySharedViewModel, it) }
    private val favoriteAttentionCollector = FavoriteAttentionNotificationSettingCollector(this)
    // Collects the pairs that the migration event and login result combine produces.
    private val favoriteMigrationTDEventCollector = FavoriteMigrationPairCollector(this)

    // region properties
    // region UseCase
    // お気に入りCloud保存レポジトリ
    var cloudFavoriteRepository: CloudFavoriteRepository? = null
    // endregion

    // region TreasureData
    // treasureDataUtil is built on first access rather than when the view model is constructed.
    // Said of an older form that read a lateinit treasureDataUtilDelegate; this one is lazy:
    internal val treasureDataUtil by lazy(treasureDataUtilInit)
    // endregion

    // region Flow / LiveData properties
    // The one-slot extra buffer with DROP_OLDEST lets tryEmit succeed without suspending. If the
    // collector lags, only the newest pending value is kept. There is no replay, so anything
    // emitted before a collector subscribes is lost. The same holds for every SharedFlow built
    // this way below.
    // Said of the older form MutableSharedFlow(); this one has the one-slot buffer above:
    // MutableSharedFlow() has no replay and no buffer. A request emitted while no collector is
    // subscribed is lost, and emit waits until the collector has taken the value.
    internal val _loginQuery = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Starts as an empty placeholder user, so collectors see it before any account is loaded.
    // A StateFlow ignores a value equal to the current one, so setting the same user again
    // notifies no one.
    // The account state starts with a placeholder user until accountGetUsecase emits the first
    // value.
    internal val _account = MutableStateFlow(UserModel(""))
    // アプリ内で参照されるアカウント情報
    val account: StateFlow<UserModel> = _account
    // One-shot account event for LiveData observers. setAccount sets it right after _account.
    internal val _accountLiveData = MutableLiveData<LiveDataEvent<UserModel>>()
    val accountLiveData: LiveData<LiveDataEvent<UserModel>> = _accountLiveData
    // Feeds both the public loginResult and the migration event combine. It replays nothing, so a
    // subscriber that starts after a login result was emitted never sees that result. setAccount
    // also emits Ok here without running the login pipeline.
    internal val _loginResult = MutableSharedFlow<Result<UserModel, AccountGetError>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // ログインした際にloginResultを取得する
    val loginResult = _loginResult.asSharedFlow()

    // 新着当たり　ユーザーのプッシュ通知設定
    private val _newArrivalPushNotificationSettingState =
        MutableStateFlow<NewArrivalPushNotificationSettingUIState>(NewArrivalPushNotificationSettingUIState.None)
    // Starts at None, so collectors see None until updateNewArrivalPushNotificationSettingState
    // emits something else. Emitting an equal state again notifies nobody.
    val newArrivalPushNotificationSettingState = _newArrivalPushNotificationSettingState.asStateFlow()

    private val _newArrivalHomeSummaryUpdateState =
        MutableStateFlow<NewArrivalHomeSummaryConditionUiState>(NewArrivalHomeSummaryConditionUiState.None)
    // Starts at None in the same way and changes only through
    // updateNewArrivalHomeSummaryUpdateState.
    val newArrivalHomeSummaryUpdateState = _newArrivalHomeSummaryUpdateState.asStateFlow()

    // Said of the older form MutableSharedFlow<String>(); this one has the one-slot buffer:
    private val _psidQuery = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Holds group id requests from searchHomeByDeeplinkGroupId. An empty id never reaches this
    // flow.
    private val _groupIdQuery = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _homeInfoLiveData = MutableLiveData<LiveDataEvent<HomeInfo>>()
    // In this class only emitHomeInfo sets it, and only for a non-null home.
    val homeInfoLiveData: LiveData<LiveDataEvent<HomeInfo>> = _homeInfoLiveData
    // Psidによる物件詳細情報の読み込みイベントの状態
    internal val _homeInfoFromPsidLoadedState = MutableLiveData<LiveDataEvent<ConversionHomeLoadState>>()
    // Gets Success or Failure from emitHomeInfo, and None from the deep link searches when their
    // input is empty or the launch type is None.
    val homeInfoFromPsidLoadedState: LiveData<LiveDataEvent<ConversionHomeLoadState>> = _homeInfoFromPsidLoadedState

    internal val _newFavorites = MutableLiveData<LiveDataEvent<List<NewFavoriteModel>>>()
    // Each new favorites list arrives wrapped in a LiveDataEvent.
    val newFavorites: LiveData<LiveDataEvent<List<NewFavoriteModel>>> = _newFavorites
    // 一度のログインにおいて、お気に入りのコンバージョンが一度でも発生したか
    // Favoriteの変化チェック用
    internal val _hasUpdatedFavorite = MutableStateFlow(false)
    // Starts as false. A StateFlow drops repeated equal values, so setting true twice in a row
    // notifies collectors once.
    // お気に入りに更新があるか
    val hasUpdatedFavorite: StateFlow<Boolean> = _hasUpdatedFavorite
    private val _sortedNewArrivalHomeList = MutableLiveData<LiveDataEvent<List<Sort>>>()
    // Set inside viewModelScope, unlike search sorts, which go through the SharedFlow below.
    val sortedNewArrivalHomeList: LiveData<LiveDataEvent<List<Sort>>> = _sortedNewArrivalHomeList
    // Said of the older form MutableSharedFlow<List<Sort>>(1); this one has no replay:
    private val _sortedSearchHomeList = MutableSharedFlow<List<Sort>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // A read-only view. A screen that starts collecting after a sort change does not receive that
    // change, because nothing is replayed.
    val sortedSearchHomeList: SharedFlow<List<Sort>> = _sortedSearchHomeList

    // Said of the older form MutableSharedFlow(); this one has the one-slot buffer:
    private val _hiddenHomeModel = MutableSharedFlow<HiddenHomeModel>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val hiddenHomeModel get() = _hiddenHomeModel
    internal val _hiddenHomeModelListLiveData = MutableLiveData<LiveDataEvent<List<HiddenHomeModel>>>()
    val hiddenHomeModelListLiveData: LiveData<LiveDataEvent<List<HiddenHomeModel>>> = _hiddenHomeModelListLiveData
    // Until something emits here, the hidden judge combine produces nothing, even though its other
    // input already holds an empty list.
    internal val _hiddenHomeModelList = MutableSharedFlow<List<HiddenHomeModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Nothing is replayed here; _hiddenHomeModelListStateFlow, a StateFlow, keeps a current value
    // instead.
    val hiddenHomeModelList: SharedFlow<List<HiddenHomeModel>> = _hiddenHomeModelList
    // StateFlow drops a value equal to the current one, so setting the same home list again does
    // not start a new hidden judge.
    // Said of the older form that started at null; this one starts empty:
    private val _homeInfoListUsedToJudgeHidden = MutableStateFlow<List<HomeInfo>> (listOf())
    // Example: the hidden list emits [a] while the home list is still empty, so combine passes
    // ([a], []) through the combiner at once. If the hidden list then emits an equal [a] again, an
    // equal query is built and distinctUntilChanged drops it.
    private val _hiddenHomeJudgeQuery: Flow<HiddenHomeJudgeQuery> = InlinedMapHiddenHomeFlow(combine(_hiddenHomeModelList, _homeInfoListUsedToJudgeHidden, hiddenHomeJudgeCombiner).distinctUntilChanged())
    internal val _hiddenJudgedHomeInfoList = MutableLiveData<LiveDataEvent<List<HomeInfo>>>()
    val hiddenJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>> = _hiddenJudgedHomeInfoList
    // Each value is a group id. redisplayHiddenHomeInMap emits it after a 500 ms pause.
    internal val _hiddenHomeDeleteQuery = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _hiddenHomeLoadState = MutableLiveData<LiveDataEvent<HiddenHomeLoadState>>()
    // Carries the hidden home load outcome as a one-shot event.
    val hiddenHomeLoadState: LiveData<LiveDataEvent<HiddenHomeLoadState>> = _hiddenHomeLoadState

    // fetchMyFavoriteHomes fills it; each request carries the CloudFavoriteRepository alongside
    // its parameters.
    private val _myFavoriteGetQuery = MutableSharedFlow<Pair<FavoriteHomeInfoRequestParamModel, CloudFavoriteRepository>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Collected without transformLatest, so a newer list does not cancel the handling of an older
    // one. With the one-slot DROP_OLDEST buffer, lists that pile up while the collector is busy
    // shrink to the newest one.
    internal val _localMyFavoriteSaveQuery = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _cachedFavoriteModelList = MutableLiveData<LiveDataEvent<List<FavoriteModel>>>()
    // Observed by screens. isFavoriteHome reads its current value.
    val cachedFavoriteModelList: LiveData<LiveDataEvent<List<FavoriteModel>>> = _cachedFavoriteModelList
    // One of the two favorite judge inputs. Neither input replays, so the judge starts only after
    // both have emitted once while init's pipeline is subscribed.
    internal val _favoriteModelListUsedToJudge = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val _homeInfoListUsedToJudgeFavorite = MutableSharedFlow<List<HomeInfo>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Example: favorites [f1] and homes [h1, h2] give one query. Calling
    // judgeHomeInfoListContainsFavoriteHome again with an equal [h1, h2] builds an equal query,
    // which distinctUntilChanged drops.
    private val _favoriteHomeJudgeQuery: Flow<FavoriteHomeJudgeQuery> = InlinedMapFavoriteHomeFlow(combine(_favoriteModelListUsedToJudge, _homeInfoListUsedToJudgeFavorite, favoriteHomeJudgeCombiner).distinctUntilChanged())
    internal val _favoriteJudgedHomeInfoList = MutableLiveData<LiveDataEvent<List<HomeInfo>>>()
    // Carries the favorite-judged home lists as one-shot events.
    val favoriteJudgedHomeInfoList: LiveData<LiveDataEvent<List<HomeInfo>>> = _favoriteJudgedHomeInfoList

    // Holds pairs of user id and repository. fetchMyFavoriteHomes emits one right after the
    // matching _myFavoriteGetQuery request.
    private val _cloudFavoriteGetQuery = MutableSharedFlow<Pair<String, CloudFavoriteRepository>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _psidListOfCloudFavorites = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _favoriteInfoOfCloudFavorites = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Collected directly in init. Each new id list or info list is merged with the latest value of
    // the other.
    private val _favoritePsidAndInfoMergeQuery = combine(_psidListOfCloudFavorites, _favoriteInfoOfCloudFavorites, psidAndInfoMergeCombiner).distinctUntilChanged()
    // Sort order for favorites, kept in memory only, so it is lost when the view model is cleared.
    // おきに前物件リストレイアウトの表示タイプを変数管理
    var favoriteSort: List<Sort> = listOf()

    // Starts empty, so readers see an empty list before any load.
    internal val _hiddenHomeModelListStateFlow = MutableStateFlow(listOf<HiddenHomeModel>())
    val hiddenHomeModelListStateFlow = _hiddenHomeModelListStateFlow.asStateFlow()

    // マイグレーション
    internal val _favoriteModelListForMigrate = MutableSharedFlow<List<FavoriteModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Nullable, so a null query still enters the combine with the account. Whether it goes further
    // depends on InlinedFilterFlow.
    internal val _favoriteMigrationJudgeQuery = MutableSharedFlow<FavoriteMigrationQuery?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Emits once the first migration query arrives, and again whenever the account changes, such
    // as when setAccount replaces the placeholder user. Equal consecutive pairs are dropped.
    private val _favoriteMigrationJudgeAndLoggedInQuery = InlinedFilterFlow(combine(
        _favoriteMigrationJudgeQuery,
        _account,
        favoriteMigrationJudgeAndLoggedInCombiner
    ).distinctUntilChanged())
    internal val _favoriteMigrationJudgeResult = MutableLiveData<LiveDataEvent<FavoriteMigrationJudgeResult>>()
    // Carries the migration judge outcome as a one-shot event.
    val favoriteMigrationJudgeResult: LiveData<LiveDataEvent<FavoriteMigrationJudgeResult>> = _favoriteMigrationJudgeResult
    // Holds chunks of at most HOME_IDS_SIZE_OF_REQUEST_AT_ONCE home ids.
    internal val _homeIdListForFavoriteMigration = MutableSharedFlow<List<HomeId>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _favoriteMigrationState = MutableLiveData<LiveDataEvent<FavoriteMigrationState>>()
    // Carries migration progress as one-shot events.
    val favoriteMigrationState: LiveData<LiveDataEvent<FavoriteMigrationState>> = _favoriteMigrationState
    // Screens can read it, but only code in this module can set it.
    var favoriteMigrationScreenName: String? = null
        internal set
    // Null until migrateFavoriteFileToDB sets it to the number of id chunks. It stays null when
    // that call takes the empty-list path.
    internal var numberOfCommunicationForMigrate: Int? = null
    // A plain field, not a flow, so changing it notifies no one.
    internal var isRedisplayAnimBeingDisplayed = false

    // Said of the older form without a buffer; this one has the one-slot buffer, so emit does not suspend:
    // With no replay and no extra buffer, a value emitted while nothing is collecting is dropped
    // rather than kept for a later subscriber, and emit suspends until every current collector has
    // taken it.
    private val _favoriteMigrationTDEvent = MutableSharedFlow<Pair<TreasureDataUtil, FavoriteMigrationTDEventModel>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Example: fetchFavoritesSizeForMigrationTDEvent emits (util, model) before any login, and the
    // combine holds it until _loginResult emits, then passes both on. A later login result pairs
    // again with that same event, and distinctUntilChanged drops only a pair equal to the previous
    // one.
    private val _favoriteMigrationTDEventQuery = combine(_favoriteMigrationTDEvent, _loginResult, favoriteMigrationTDEventCombiner).distinctUntilChanged()
    internal val _favoritesForMigrateDBToCloud = MutableLiveData<LiveDataEvent<List<FavoriteModel>>>()
    // Carries the favorites picked for the database-to-cloud migration as one-shot events.
    val favoritesForMigrateDBToCloud: LiveData<LiveDataEvent<List<FavoriteModel>>> = _favoritesForMigrateDBToCloud

    // 集客
    // 集客を受け取ったことを示すイベント
    // お気に入り情報画面引き継ぎ用
    private val _sharedAttentionHomeInfo = MutableStateFlow<AttentionHomeInfo?>(null)
    // Null until shareFavoriteAttentionHomeInfo stores a value. Passing null clears it.
    val sharedAttentionHomeInfo: StateFlow<AttentionHomeInfo?> = _sharedAttentionHomeInfo

    private val _homeInfoOfExpiredFavoriteAttention = MutableStateFlow<FavoriteListTransitionInfo>(FavoriteListTransitionInfo.UsualTransition)
    // Starts at UsualTransition. setFavoriteAttentionTransitionInfo replaces it.
    val homeInfoOfExpiredFavoriteAttention: StateFlow<FavoriteListTransitionInfo> = _homeInfoOfExpiredFavoriteAttention

    // Holds the requests that setFavoriteAttentionNotifiable builds.
    private val _favoriteAttentionNotifiableQuery = MutableSharedFlow<FavoriteAttentionNotifiableSetRequestParamModel>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val _favoriteAttentionNotificationSettingState = MutableLiveData<LiveDataEvent<FavoriteAttentionNotificationSettingState>>()
    // Carries the outcome of each attention setting request as a one-shot event.
    val favoriteAttentionNotificationSettingState: LiveData<LiveDataEvent<FavoriteAttentionNotificationSettingState>> = _favoriteAttentionNotificationSettingState

    // ディープリンク対応（共有経由）
    internal val _sharedAdvertisedHomeInfoParent = MutableStateFlow<HomeInfoParent?>(null)
    // A read-only view that starts at null.
    val sharedAdvertisedHomeInfoParent: StateFlow<HomeInfoParent?> = _sharedAdvertisedHomeInfoParent.asStateFlow()

    //endregion

    //endregion

    init {
        // init runs after every property above has been initialized, so all flows, steps and
        // collectors exist before the first pipeline subscribes. Each launch is its own coroutine.
        viewModelScope.launch {
            // Collects the account usecase directly, for the whole life of the view model.
            accountGetUsecase.execute(Unit).collect(accountCollector)
        }
        viewModelScope.launch {
            // Handles login requests emitted by code that can reach _loginQuery. A newer request
            // cancels a running login.
            _loginQuery.transformLatest(loginQueryTransform).collect(loginQueryCollector)
        }
        viewModelScope.launch {
            _psidQuery.transformLatest(psidQueryTransform).collect(psidQueryCollector)
        }
        viewModelScope.launch {
            // Runs one search per group id, and the latest id wins.
            _groupIdQuery.transformLatest(groupIdQueryTransform).collect(groupIdQueryCollector)
        }
        viewModelScope.launch {
            newFavoriteGetUsecase.execute(Unit).collect(newFavoriteCollector)
        }
        viewModelScope.launch {
            // Runs the hidden home save pipeline.
            _hiddenHomeModel.transformLatest(hiddenHomeModelTransform).collect(hiddenHomeModelCollector)
        }
        viewModelScope.launch {
            hiddenHomeLoadUsecase.execute(Unit).collect(hiddenHomeLoadCollector)
        }
        viewModelScope.launch {
            // The judge runs only after both combine inputs have values. transformLatest then
            // cancels a running judge when a newer query arrives.
            _hiddenHomeJudgeQuery.transformLatest(hiddenHomeJudgeQueryTransform).collect(hiddenHomeJudgeCollector)
        }
        viewModelScope.launch {
            _hiddenHomeDeleteQuery.transformLatest(hiddenHomeDeleteTransform).collect(hiddenHomeDeleteCollector)
        }
        viewModelScope.launch {
            // Calls the builder function once, so a single step instance serves every cloud id
            // request.
            _cloudFavoriteGetQuery.transformLatest(cloudFavoriteGetTransform()).collect(cloudFavoriteGetCollector)
        }
        viewModelScope.launch {
            _myFavoriteGetQuery.transformLatest(myFavoriteGetTransform()).collect(myFavoriteGetCollector)
        }
        viewModelScope.launch {
            // Handles each merge fully; no later merge cancels an earlier one.
            _favoritePsidAndInfoMergeQuery.collect(psidAndInfoMergeCollector)
        }
        viewModelScope.launch {
            _favoriteHomeJudgeQuery.transformLatest(favoriteHomeJudgeTransform).collect(favoriteHomeJudgeCollector)
        }
        viewModelScope.launch {
            // Runs the migration load for each chunk of home ids.
            _homeIdListForFavoriteMigration.transformLatest(homeIdListMigrationTransform).collect(homeIdListCollector)
        }
        viewModelScope.launch {
            _favoriteModelListForMigrate.transformLatest(favoriteModelMigrationTransform).collect(favoriteModelMigrationCollector)
        }
        viewModelScope.launch {
            // Runs the migration judge only for pairs that passed InlinedFilterFlow.
            _favoriteMigrationJudgeAndLoggedInQuery.transformLatest(favoriteMigrationJudgeTransform).collect(favoriteMigrationJudgeCollector)
        }
        viewModelScope.launch {
            _localMyFavoriteSaveQuery.collect(localFavoriteSaveCollector)
        }
        viewModelScope.launch {
            // Mirrors the repository's cached favorites into the view model.
            cachedMyFavoriteRepository.cachedFavorites.collect(cachedFavoriteCollector)
        }
        viewModelScope.launch {
            _favoriteAttentionNotifiableQuery.transformLatest(favoriteAttentionTransform).collect(favoriteAttentionCollector)
        }
        viewModelScope.launch {
            // Collects the combined event and login result pairs.
            _favoriteMigrationTDEventQuery.collect(favoriteMigrationTDEventCollector)
        }
        // ディープリンク対応（共有経由）
        observeDeferredDeepLinkGroupId()
    }

    // region internal functions
    internal fun emitHomeInfo(homeInfo: HomeInfo?) {
        // Reports both cases. A home updates the home LiveData first and the Success state second,
        // while null sets only Failure and leaves the last home in homeInfoLiveData. It sets
        // LiveData values directly, so it must run on the main thread.
        homeInfo?.let {
            Timber.d("物件情報の取得に成功しました")
            _homeInfoLiveData.value = LiveDataEvent(homeInfo)
            _homeInfoFromPsidLoadedState.value = LiveDataEvent(ConversionHomeLoadState.Success)
        } ?: run {
            Timber.w("物件情報が空です。")
            // Failure is reported even though no error detail is available here.
            _homeInfoFromPsidLoadedState.value = LiveDataEvent(ConversionHomeLoadState.Failure)
        }
    }
    // endregion

    private fun observeDeferredDeepLinkGroupId() {
        viewModelScope.launch {
            // Started from init and runs for the view model's life.
            // ObserveDeferredDeepLinkGroupIdCollector handles each emitted group id.
            deferredDeepLinkGroupIdObserveUsecase.execute(Unit).collect(ObserveDeferredDeepLinkGroupIdCollector(this@MainActivitySharedViewModel))
        }
    }

    internal fun getParentHome(homeGroupId: HomeGroupId) {
        // Each call starts its own collection, so calls for different group ids run side by side
        // and none cancels another.
        viewModelScope.launch {
            // Said of an older form that passed each value to emitHomeInfo; ParentHomeCollector handles them here:
            // Every value from the usecase is forwarded, so null values become Failure states.
            parentHomeGetUsecase.execute(homeGroupId).collect(ParentHomeCollector(this@MainActivitySharedViewModel, homeGroupId))
        }
    }

    fun didOpenFromDeferredDeepLink(uri: Uri) {
        viewModelScope.launch {
            // The event is sent first, for every URI, before any check of its path.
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
            // Stops here when the URI has no path segments at all.
            uri.pathSegments.isNotEmpty() || return@launch
            // パスの中で "group-" から始まるセグメントを物件グループIDとして保存する
            val homeGroupIdRaw = uri.pathSegments.firstOrNull {
                // Only the first matching segment counts. Example: segments [list, group-42,
                // group-7] select "group-42", and removePrefix turns it into "42".
                it.startsWith("group-")
            }?.removePrefix("group-").let {
                // The value is null when no segment starts with the prefix, and then nothing is
                // saved.
                it ?: return@launch
            }

            // HomeGroupId.new may reject the raw id by returning null, and then nothing is saved.
            val homeGroupId = HomeGroupId.new(homeGroupIdRaw) ?: return@launch
            // The flow's values are ignored. It is collected only so the save runs to completion
            // inside this coroutine.
            // DeferredDeepLinkSaveResultCollector only logs a successful save.
            homeGroupId.let { deferredDeepLinkGroupIdSaveUsecase.execute(it).collect(DeferredDeepLinkSaveResultCollector) }
        }
    }

    fun updateNewArrivalPushNotificationSettingState(state : NewArrivalPushNotificationSettingUIState) {
        viewModelScope.launch {
            // StateFlow emit never suspends, and an equal state is dropped.
            _newArrivalPushNotificationSettingState.emit(state)
        }
    }

    fun updateNewArrivalHomeSummaryUpdateState(state : NewArrivalHomeSummaryConditionUiState) {
        viewModelScope.launch {
            _newArrivalHomeSummaryUpdateState.emit(state)
        }
    }

    // Psidによる物件詳細情報の読み込みイベントの状態更新
    fun updateHomeInfoFromPsidLoadedState(state : ConversionHomeLoadState) {
        viewModelScope.launch {
            // Set inside viewModelScope, which dispatches on the main thread, so callers need not
            // be on it themselves.
            _homeInfoFromPsidLoadedState.value = LiveDataEvent(state)

        }
    }

    /**
     * deeplinkから渡されたpsidから物件詳細情報を検索を行う
     */
    fun searchHomeByDeeplinkPsid(psid:String,uriPath:String?){
        // TextUtils.isEmpty is true for both null and "", so a null or empty uriPath stops the
        // search just as an empty psid does.
        if(TextUtils.isEmpty(psid) || TextUtils.isEmpty(uriPath)){
            // 早期return
            updateHomeInfoFromPsidLoadedState(ConversionHomeLoadState.None)
            return
        }
        // Touching treasureDataUtil here builds the lazy instance on the first search. The event
        // is sent before the query is emitted, even if the load fails later.
        treasureDataUtil.sendTDEventNew(
            280,
            "action",
            "カスタムURLスキーム起動",
            "詳細画面へ遷移",
            uriPath,
            "物件詳細画面_WebView",
            psid,
            null, null
        )
        viewModelScope.launch {
            // The one-slot buffer means this emit does not wait for the load. A newer psid that
            // arrives during a load cancels it through transformLatest.
            _psidQuery.emit(psid)
        }
    }

    fun onChangedSortSearchHomeList(sortList: List<Sort>) {
        viewModelScope.launch {
            // A collector that subscribes later misses this list.
            _sortedSearchHomeList.emit(sortList)
        }
    }


    fun onChangedSortNewArrivalHomeList(sortList: List<Sort>) {
        viewModelScope.launch {
            // Each list arrives wrapped in a new LiveDataEvent.
            _sortedNewArrivalHomeList.value = LiveDataEvent(sortList)
        }
    }

    /**
     * deeplinkから渡されたgroupIdから物件詳細情報を検索を行う
     */
    fun searchHomeByDeeplinkGroupId(groupId:String){
        if(TextUtils.isEmpty(groupId)){
            // 早期return
            updateHomeInfoFromPsidLoadedState(ConversionHomeLoadState.None)
            return
        }
        viewModelScope.launch {
            // An empty id returned above, so only a non-empty id reaches the search pipeline.
            _groupIdQuery.emit(groupId)
        }
    }
    // Picks the search from the launch type. uriPath is used only for the psid search, and a
    // launch type other than these three changes nothing.
    fun searchHomeByDeeplink(uriPath:String?, appLaunchMoveType: AppLaunchMoveType){
        if(appLaunchMoveType is AppLaunchMoveType.None){
            updateHomeInfoFromPsidLoadedState(ConversionHomeLoadState.None)
        }else if(appLaunchMoveType is AppLaunchMoveType.HomeDetailWithPsid){
            searchHomeByDeeplinkPsid(appLaunchMoveType.id,uriPath)
        }else if(appLaunchMoveType is AppLaunchMoveType.HomeDetailWithGroupId){
            // replace removes every "group-" in the id, not only a leading one. Example:
            // "group-42" becomes "42". didOpenFromDeferredDeepLink strips only a leading prefix
            // with removePrefix.
            searchHomeByDeeplinkGroupId(appLaunchMoveType.id.replace("group-",""))
        }
    }


    fun setAccount(userModel: UserModel) {
        viewModelScope.launch {
            // アカウントが設定済みの場合は何もしない
            if (_account.value.id.isNotEmpty()) return@launch
            // Reached only while the current id is empty. The placeholder UserModel("") passes
            // this check, and once a non-empty id is stored, later calls change nothing. If
            // userModel itself has an empty id, the next call may still replace it.
            _account.emit(userModel)
            // LiveData observers are told after the StateFlow already holds the new user.
            _accountLiveData.value = LiveDataEvent(userModel)
            // Emitting Ok here also releases any migration event waiting in
            // _favoriteMigrationTDEventQuery.
            _loginResult.emit(Ok(userModel))
        }
    }

    fun login(isResetPreJudgeResult: Boolean = false) {
        viewModelScope.launch {
            // loginJob receives the flag, which defaults to false.
            loginJob(isResetPreJudgeResult)
        }
    }

    fun hideHome(hiddenHome: HiddenHomeModel) {
        viewModelScope.launch {
            // Each call waits in its own coroutine, so two quick hides both reach the flow 200 ms
            // after their own calls. transformLatest may still cancel the earlier save if it is
            // running when the later hide arrives.
            delay(TIME_HIDE_HOME_IN_DETAIL)
            _hiddenHomeModel.emit(hiddenHome)
        }
    }

    fun judgeHomeInfoListContainsHiddenHome(homeInfoList: List<HomeInfo>) {
        viewModelScope.launch {
            _homeInfoListUsedToJudgeHidden.emit(homeInfoList)
        }
    }

    fun judgeHomeInfoListContainsFavoriteHome(homeInfoList: List<HomeInfo>) {
        viewModelScope.launch {
            // Unlike the hidden input, this SharedFlow does not drop an equal list by itself; the
            // combined query's distinctUntilChanged does.
            _homeInfoListUsedToJudgeFavorite.emit(homeInfoList)
        }
    }

    fun redisplayHiddenHome(groupId: String, withDelay: Boolean) {
        viewModelScope.launch {
            redisplayHiddenHomeJob(withDelay, groupId)
        }
    }

    fun redisplayHiddenHomeInMap(groupId: String) {
        viewModelScope.launch {
            // Waits 500 ms before emitting. Separate calls do not cancel each other's wait.
            delay(TIME_REDISPLAY_HOME_INFO_CELL_ANIMATION)
            _hiddenHomeDeleteQuery.emit(groupId)
        }
    }

    fun judgeFavoriteMigration(query: FavoriteMigrationQuery) {
        Timber.d("お気に入りマイグレーション実施判定を行います")
        viewModelScope.launch {
            // The query meets the current account in the migration combine and is judged only
            // after it passes InlinedFilterFlow.
            _favoriteMigrationJudgeQuery.emit(query)
        }
    }

    fun migrateFavoriteFileToDB(favoriteList: List<Favorite>) {
        // An empty file list skips the file step and goes straight to migrating the favorites
        // already in the database.
        if (favoriteList.isEmpty()) {
            migrateFavoriteInDB()
            return
        }

        // HomeId.newInstance may return null for a psid. filterNotNull drops those below, so fewer
        // ids than favorites may be sent.
        val homeIdList = favoriteList.map { HomeId.newInstance(it.psid) }
        //20件ごとに分割して処理
        val splitList = homeIdList.filterNotNull().chunked(HOME_IDS_SIZE_OF_REQUEST_AT_ONCE)
        // Set synchronously before the job starts. Example: 45 valid psids chunk into 20, 20 and
        // 5, so this becomes 3. If no psid is valid, the list is empty and this becomes 0.
        numberOfCommunicationForMigrate = splitList.size
        viewModelScope.launch {
            migrateFavoriteFileToDBJob(splitList)
        }
    }


    internal fun migrateFavoriteInDB() {
        Timber.d("お気に入りマイグレーションを実施します")

        viewModelScope.launch {
            // Reads the favorites through the non-flow usecase. MigrateFavoriteInDBCollector
            // consumes the returned flow right away.
            val favoriteListNotEmitted = favoriteGetUsecaseNonFlow.execute(Unit)

            favoriteListNotEmitted.collect(MigrateFavoriteInDBCollector(this@MainActivitySharedViewModel))
        }
    }

    fun migrateFavoriteDBToCloud() {
        Timber.d("お気に入り保存のクラウドへのマイグレーションを開始")
        viewModelScope.launch {
            val favoriteList = favoriteGetUsecaseNonFlow.execute(Unit)
            // Same read as migrateFavoriteInDB, but MigrateFavoriteDBToCloudCollector consumes the
            // favorites.
            favoriteList.collect(MigrateFavoriteDBToCloudCollector(this@MainActivitySharedViewModel))
        }
    }

    fun setFavoriteMigrationJudgeResult(result: FavoriteMigrationJudgeResult) {
        viewModelScope.launch {
            // Builds a setter from the result and the view model and invokes it at once.
            FavoriteMigrationJudgeResultSetter(result, this@MainActivitySharedViewModel)()
        }
    }

    // お気に入り一覧をブロッキングで取得
    fun getFavoriteModelListNonFlow(): List<FavoriteModel>  {
         // runBlocking blocks the calling thread until the usecase's flow yields its first value,
         // so the list is returned synchronously.
         return runBlocking {
            // first() takes only the first result and then stops collecting. If the flow completes
            // without any value, it throws NoSuchElementException.
            when (val result = favoriteGetUsecaseNonFlow.execute(Unit).first()) {
                is Ok -> {
                    Timber.d("お気に入り一覧の取得に成功しました")
                    result.value
                }
                is Err -> {
                    Timber.e("物件情報リストの取得に失敗しました。 " + result.error)
                    // A failed read returns an empty list, so callers cannot tell a failure from
                    // having no favorites.
                    emptyList()
                }
            }
        }
    }

    fun shareFavoriteAttentionHomeInfo(info: AttentionHomeInfo?) {
       viewModelScope.launch {
           // Emitting a value equal to the stored one does not notify collectors.
           _sharedAttentionHomeInfo.emit(info)
       }
    }

    fun setFavoriteAttentionTransitionInfo(favoriteListTransitionInfo: FavoriteListTransitionInfo) {
        viewModelScope.launch {
            _homeInfoOfExpiredFavoriteAttention.emit(favoriteListTransitionInfo)
        }
    }

    fun fetchMyFavoriteHomes(
        userModel: UserModel,
        myFavoriteHomesGetUsecase: MyFavoriteHomesGetUsecase,
        cloudFavoriteRepository: CloudFavoriteRepository
    ) {
        // Replaces the usecase that the view model holds with the one passed in, before the
        // requests are emitted.
        this.myFavoriteHomesGetUsecase = myFavoriteHomesGetUsecase
        viewModelScope.launch {
            // お気に入り物件情報の取得
            val sort = favoriteSort.mapNotNull { MyFavoriteHomesGetRequestParamSort.fromSort(it) }

            // 並び順がNoneのものは除外する
            val orders =
                sort.filter { it.order != MyFavoriteHomesGetRequestParamSortOrder.None }

            // Sort entries that fromSort cannot map, or whose order is None, are left out.
            // Example: favoriteSort has three entries, fromSort rejects one and another maps to
            // order None, so the request carries one sort.
            val upstreamModel = FavoriteHomeInfoRequestParamModel(
                userId = userModel.id,
                sort = orders
            )
            // The info request is emitted before the id request, and both carry the same
            // repository.
            _myFavoriteGetQuery.emit(Pair(upstreamModel, cloudFavoriteRepository))
            _cloudFavoriteGetQuery.emit(Pair(userModel.id, cloudFavoriteRepository))
        }
    }

    // 引数のPSIDがお気に入り登録されているか判定
    fun isFavoriteHome(psid: String): Boolean {
        // Returns false while the cached list has no value yet. Otherwise it scans the list and
        // compares each psid by exact string equality.
        cachedFavoriteModelList.value?.peekContent()?.forEach { favorite ->
            if (favorite.psid == psid) {
                return true
            }
        }
        return false
    }

    // お気に入りの注目通知設定を変更する
    fun setFavoriteAttentionNotifiable(groupId: String, isSuppress: Boolean) {
        viewModelScope.launch {
            // The user is read from _account at emit time, so a call made before any account is
            // set sends the placeholder user with an empty id.
            _favoriteAttentionNotifiableQuery.emit(
                FavoriteAttentionNotifiableSetRequestParamModel(
                    user = _account.value,
                    groupId = groupId,
                    suppressAttentionBookmark = isSuppress)
            )
        }
    }

    // お気に入り物件の更新チェックを解除
    fun clearHasUpdatedFavorite() {
        viewModelScope.launch {
            // Resets the flag. Setting false when it is already false notifies nobody.
            _hasUpdatedFavorite.emit(false)
        }
    }

    fun fetchFavoritesSizeForMigrationTDEvent(
        treasureData: TreasureDataUtil,
        screenName: String,
        preNumOfFavorites: Int
    ) {
        viewModelScope.launch {
            // The pair waits in the combine until _loginResult has emitted at least once.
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
            // DeleteAdvertisedHomeInfoCollector handles every result of the delete.
            deferredDeepLinkGroupIdDeleteUsecase.execute(Unit).collect(DeleteAdvertisedHomeInfoCollector(this@MainActivitySharedViewModel))
        }
    }

    companion object {
        /**
         * The pause redisplayHiddenHomeInMap takes before it emits the group id.
         */
        private const val TIME_REDISPLAY_HOME_INFO_CELL_ANIMATION = 500L
        /**
         * The pause hideHome takes before it emits the hidden home.
         */
        private const val TIME_HIDE_HOME_IN_DETAIL = 200L
        private const val INTERVAL_SEARCH_HOME_ITEMS = 1000L
        /**
         * The chunk size for migration: migrateFavoriteFileToDB sends home ids in groups of at
         * most this many.
         */
        private const val HOME_IDS_SIZE_OF_REQUEST_AT_ONCE = 20
    }

    // Builds the view model by hand from the dependencies it holds. create ignores modelClass and
    // always returns a MainActivitySharedViewModel, so this factory must only be asked for that
    // class.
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

        // Needed because the view model is cast to the generic T. Asking for any other class fails
        // with ClassCastException where the result is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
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
