/*
 * Coordinates adding and removing favorites, syncing them with the cloud, merging cloud and local
 * lists, and fetching how many users registered a home group. Public methods only emit into shared
 * or state flows, and the init block starts one collector per query in viewModelScope. Each
 * collector uses transformLatest or flatMapLatest, so a newer request cancels one still running.
 * The current account is combined with add requests, with remove requests, and with cloud ids plus
 * local favorites, and each combination is deduplicated and shared eagerly. Results come back
 * through state flows, the operation-result shared flow, the merge LiveData and the count flow.
 */
package com.calralix.myhome.rent.scenes.main

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.analytics.FirebaseAnalytics
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteAddUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteRemoveUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteAddUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteMergeUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteRemoveUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get.TotalUsersRegisteringFavoriteGetUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.provider.FavoriteNotificationListProvider
import com.calralix.myhome.rent.util.PreferenceUtil

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import timber.log.Timber

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val accountGetUsecase: AccountGetUsecase,
    internal val cloudFavoriteAddUsecase: CloudFavoriteAddUsecase,
    internal val cloudFavoriteRemoveUsecase: CloudFavoriteRemoveUsecase,
    internal var cloudFavoriteGetUsecase: CloudFavoriteGetUsecase,
    internal val cloudFavoriteMergeUsecase: CloudFavoriteMergeUsecase,
    internal val newFavoriteAddUsecase: NewFavoriteAddUsecase,
    internal val newFavoriteRemoveUsecase: NewFavoriteRemoveUsecase,
    internal val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
    // お気に入り登録しているユーザー数の取得
    internal val totalUsersRegisteringFavoriteGetUsecase: TotalUsersRegisteringFavoriteGetUsecase,
) : ViewModel() {

    /**
     * Created from the application context on first use, so it is never built if no event is
     * logged.
     */
    internal val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Read once through lazy, so a preference change made after the first read is not seen by this
     * ViewModel.
     */
    private val shouldNotification by lazy {
        PreferenceUtil.getNotificationSetting(context)
    }

    private val favoriteNotificationListProvider by lazy {
        FavoriteNotificationListProvider.getSharedProvider(context)
    }

    /**
     * Has no replay or buffer, so a login request emitted while nothing collects is dropped.
     */
    internal val _loginQuery: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * The empty-id account lets combine emit before a real account is set; addFavorite treats an
     * empty id as not logged in.
     */
    internal val _account: MutableStateFlow<UserModel> = MutableStateFlow(UserModel(""))
    /**
     * Replay of one with DROP_OLDEST keeps only the newest add request, so emit never suspends and
     * a late collector still gets it.
     */
    internal val _favoritesForAdd: MutableSharedFlow<FavoriteOperationRequestModel> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Because the account is a StateFlow and add requests replay one, an account change re-emits
     * the pair with the last add request, which can run that request again. A pair equal to the
     * previous one is dropped, and Eagerly starts collecting as soon as the ViewModel is created.
     */
    private val _cloudFavoriteAddRequestParam: SharedFlow<Pair<UserModel, FavoriteOperationRequestModel>> =
        FavoriteViewModelSpecialInlinedFilter1(
            combine(_account, _favoritesForAdd, ::cloudFavoriteAddRequestParam).distinctUntilChanged()
        ).shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
        )
    /**
     * Null means no add error has been reported.
     */
    internal val _favoriteAddError: MutableStateFlow<CloudFavoriteError?> = MutableStateFlow(null)
    val favoriteAddError: StateFlow<CloudFavoriteError?> = _favoriteAddError

    /**
     * Same buffering as the add requests, so only the newest remove request is kept.
     */
    internal val _favoritesForRemove: MutableSharedFlow<FavoriteOperationRequestModel> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Built the same way as the add pairs, so a new account also pairs with the last remove
     * request.
     */
    private val _cloudFavoriteRemoveRequestParam: SharedFlow<Pair<UserModel, FavoriteOperationRequestModel>> =
        FavoriteViewModelSpecialInlinedFilter2(
            combine(_account, _favoritesForRemove, FavoriteViewModelCloudFavoriteRemoveRequestParam2).distinctUntilChanged()
        ).shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
        )
    internal val _favoriteRemoveError: MutableStateFlow<CloudFavoriteError?> = MutableStateFlow(null)
    /**
     * Has no replay, so events emitted while the UI is not collecting are lost.
     */
    internal val _favoriteOperationResult: MutableSharedFlow<FavoriteOperationResultEvent> = MutableSharedFlow()
    val favoriteOperationResult = _favoriteOperationResult.asSharedFlow()

    internal val _favoriteOperationUiEvent: MutableStateFlow<FavoriteOperationUiEvent> = MutableStateFlow(
        FavoriteOperationUiEvent.Default)
    val favoriteOperationUiEvent: MutableStateFlow<FavoriteOperationUiEvent> = _favoriteOperationUiEvent

    /**
     * Starts empty until a list of home ids is written.
     */
    internal val _favoriteList: MutableStateFlow<List<HomeId>> = MutableStateFlow(listOf())

    /**
     * Receives the account id from mergeFavorite and has no buffer, so the id is lost if the init
     * collector is not yet subscribed.
     */
    private val _cloudFavoriteGetQuery: MutableSharedFlow<String> = MutableSharedFlow()
    /**
     * Replay of one keeps only the most recent list of cloud ids for the merge combine.
     */
    internal val _cloudFavoritePsids: MutableSharedFlow<List<String>> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Pairs the local favorites with the screen name that set them, and keeps only the latest
     * pair.
     */
    private val _localFavorites: MutableSharedFlow<Pair<List<FavoriteModel>, String>> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * No triple is built until both the cloud ids and the local favorites have emitted at least
     * once; the account always has a value.
     */
    private val _cloudFavoriteMergeQuery: SharedFlow<Triple<UserModel, List<String>, Pair<List<FavoriteModel>, String>>> =
        combine(_account, _cloudFavoritePsids, _localFavorites, FavoriteViewModelCloudFavoriteMergeQuery2)
            .distinctUntilChanged()
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
            )

    /**
     * The merge state is wrapped in LiveDataEvent before it reaches the observer.
     */
    internal val _favoriteMergeState: MutableLiveData<LiveDataEvent<FavoriteMigrationState>> = MutableLiveData()
    val favoriteMergeState: LiveData<LiveDataEvent<FavoriteMigrationState>> = _favoriteMergeState

    /**
     * Has no replay or buffer, so a query emitted while nothing collects is dropped.
     */
    internal val _newFavoriteAddQuery = MutableSharedFlow<FavoriteModel>()
    internal val _newFavoriteRemoveQuery = MutableSharedFlow<FavoriteModel>()

    // お気に入り登録数を更新するよう
    internal val _updateTotalUsersRegisteringFavoriteQuery = MutableSharedFlow<HomeGroupId>()
    // お気に入り登録数
    internal val _totalUsersRegisteringFavorite: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Starts at zero until the first count arrives.
     */
    val totalUsersRegisteringFavorite: MutableStateFlow<Int> = _totalUsersRegisteringFavorite

    // 各クエリを購読し、最新のリクエストのみ処理する
    init {
        // A new login request cancels the account work still running for the previous one.
        viewModelScope.launch {
            _loginQuery.transformLatest(FavoriteViewModelAccountFlatMap(this@FavoriteViewModel)::invoke)
                .collect(FavoriteViewModelAccountCollector(this@FavoriteViewModel))
        }
        viewModelScope.launch {
            // transformLatest cancels a cloud add that is still running when a newer pair arrives,
            // so only the latest request reports a result.
            _cloudFavoriteAddRequestParam.transformLatest(FavoriteViewModelFavoriteAddFlatMap(this@FavoriteViewModel)::invoke)
                .collect(FavoriteViewModelFavoriteAddCollector(this@FavoriteViewModel))
        }
        // A newer account and request pair cancels a cloud remove that is still in progress.
        viewModelScope.launch {
            _cloudFavoriteRemoveRequestParam.transformLatest(FavoriteRemoveFlatMapLatest(this@FavoriteViewModel))
                .collect(FavoriteRemoveResultCollector<Unit>(this@FavoriteViewModel))
        }
        // Keyed by account id; a second id cancels the fetch for the first.
        viewModelScope.launch {
            _cloudFavoriteGetQuery.transformLatest(CloudFavoriteGetFlatMapLatest(this@FavoriteViewModel))
                .collect(CloudFavoriteListCollector<Unit>(this@FavoriteViewModel))
        }
        viewModelScope.launch {
            // Set inside the merge flow and read by the collector, so the reported count and
            // screen name come from the triple that started the current merge.
            val preNumOfFavorites = Ref.IntRef()
            val eventScreenName = Ref.ObjectRef<String>().apply { element = "" }
            // A new triple cancels the merge flow of the previous triple before it finishes.
            _cloudFavoriteMergeQuery.flatMapLatest { cloudFavoriteMergeFlow(it, preNumOfFavorites, eventScreenName) }
                .collect(CloudFavoriteSyncCollector<Unit>(this@FavoriteViewModel, eventScreenName, preNumOfFavorites))
        }
        viewModelScope.launch {
            // A new favorite replaces the flow started for the previous one.
            _newFavoriteAddQuery.flatMapLatest { newFavoriteAddFlow(it) }.collect(FavoriteAddResultCollector)
        }
        viewModelScope.launch {
            _newFavoriteRemoveQuery.flatMapLatest { newFavoriteRemoveFlow(it) }.collect(NewFavoriteRemoveResultCollector)
        }
        viewModelScope.launch {
            // Only the count for the most recently requested group is collected.
            _updateTotalUsersRegisteringFavoriteQuery.flatMapLatest { totalUsersRegisteringFlow(it) }
                .collect(TotalUsersRegisteringCollector(this@FavoriteViewModel))
        }
    }

    /**
     * The emit is launched, so the account changes after this call returns; a StateFlow ignores a
     * value equal to the current one.
     */
    fun setAccount(account : UserModel) {
        viewModelScope.launch {
            _account.emit(account)
        }
    }

    //お気に入りに追加時に呼ばれる関数
    fun addFavorite(account : UserModel, homeInfo: HomeInfo) {
        // Converts the home info into a favorite model and uses the same path as a direct add.
        addFavorite(account, FavoriteModel.fromHomeInfo(homeInfo = homeInfo))
    }

    //お気に入りに追加時に呼ばれる関数
    fun addFavorite(account: UserModel, favorite: FavoriteModel) {
        // Example: with 49 cached favorites the add goes ahead, and with 50 it fails with
        // FailedByMaxSize and nothing else happens.
        viewModelScope.launch {
            // At 50 or more cached favorites the add is refused before any notification, login,
            // account or cloud step.
            if (cachedMyFavoriteRepository.getAllMyFavoriteHomes().size >= MAX_SIZE_OF_FAVORITES) {
                Timber.d("お気に入りサイズ制限のためお気に入り追加に失敗しました")

                // UIレイヤーへ上限超過のイベントを送信
                _favoriteOperationResult.emit(FavoriteOperationResultEvent.FailedByMaxSize(true))

                return@launch
            }

            // The notification entry is added before the login check, so it exists even when the
            // later cloud add does not succeed.
            if (shouldNotification) {
                favoriteNotificationListProvider.addNotification(favorite)
            }

            // ログイン済みではない場合
            if (account.id.isEmpty()) {
                // With an empty id, the login pipeline is triggered instead of replacing the
                // current account.
                _loginQuery.emit(Unit)
            } else {
                _account.emit(account)
            }

            // Progress is published before the request is emitted, so the UI shows it before the
            // add pipeline reacts.
            _favoriteOperationUiEvent.emit(FavoriteOperationUiEvent.InProgress)
            _favoritesForAdd.emit(FavoriteOperationRequestModel(favorite))
        }
    }

    fun removeFavorite(account: UserModel, homeInfo: HomeInfo) {
        removeFavorite(account, FavoriteModel.fromHomeInfo(homeInfo = homeInfo))
    }

    /**
     * Removal has no size check, and the notification is removed on the calling thread without
     * waiting for the launched emissions.
     */
    fun removeFavorite(account: UserModel, favorite: FavoriteModel) {
        viewModelScope.launch {
            removeFavoriteEmissions(account, favorite)
        }

        if (shouldNotification) {
            favoriteNotificationListProvider.removeNotification(favorite.psid)
        }
    }

    //ローカルのお気に入り情報がセット時
    fun setLocalFavorites(localFavorites: List<FavoriteModel>, eventScreenName: String) {
        // The screen name travels with the list so the merge can report which screen started it.
        viewModelScope.launch {
            _localFavorites.emit(Pair(localFavorites, eventScreenName))
        }
    }

    //クラウドのお気に入り取得を起点にマージ処理を発火
    fun mergeFavorite(account: UserModel, cloudFavoriteGetUsecase: CloudFavoriteGetUsecase){
        // Assigned before the coroutine starts, so it replaces the injected use case before the
        // account and id are emitted.
        this.cloudFavoriteGetUsecase = cloudFavoriteGetUsecase //お気に入りの取得
        viewModelScope.launch {
            // The account is emitted before the id so the cloud fetch and the merge combine see
            // the same account.
            _account.emit(account)
            _cloudFavoriteGetQuery.emit(account.id)
        }
    }

    /**
     * お気に入り登録数の更新
     */
    fun updateTotalUsersRegisteringFavorite(homeGroupId: HomeGroupId) {
        viewModelScope.launch {
            // Launched, so the count refresh starts after this call returns.
            _updateTotalUsersRegisteringFavoriteQuery.emit(homeGroupId)
        }
    }

    companion object {
        private const val ADD_BOOKMARK = "add_bookmark"
        private const val DELETE_ALL_BOOKMARK = "delete_all_bookmark"
        /**
         * Compared with >=, so at most 50 favorites can be cached before adds are refused.
         */
        private const val MAX_SIZE_OF_FAVORITES = 50
    }
}
