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
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class FavoriteViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val accountGetUsecase: AccountGetUsecase,
    private val cloudFavoriteAddUsecase: CloudFavoriteAddUsecase,
    private val cloudFavoriteRemoveUsecase: CloudFavoriteRemoveUsecase,
    private var cloudFavoriteGetUsecase: CloudFavoriteGetUsecase,
    private val cloudFavoriteMergeUsecase: CloudFavoriteMergeUsecase,
    private val newFavoriteAddUsecase: NewFavoriteAddUsecase,
    private val newFavoriteRemoveUsecase: NewFavoriteRemoveUsecase,
    private val cachedMyFavoriteRepository: FavoriteLocalCacheRepository,
    // お気に入り登録しているユーザー数の取得
    private val totalUsersRegisteringFavoriteGetUsecase: TotalUsersRegisteringFavoriteGetUsecase,
) : ViewModel() {

    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Read once per instance, so a later change to the notification setting is not seen by this
     * ViewModel.
     */
    private val shouldNotification by lazy {
        PreferenceUtil.getNotificationSetting(context)
    }

    private val favoriteNotificationListProvider by lazy {
        FavoriteNotificationListProvider.getSharedProvider(context)
    }

    private val _loginQuery: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * The empty id keeps the add and remove pairs filtered out until a real account is emitted.
     */
    private val _account: MutableStateFlow<UserModel> = MutableStateFlow(UserModel(""))
    private val _favoritesForAdd: MutableSharedFlow<FavoriteOperationRequestModel> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Pairs the latest account with the latest add request. Requests wait in the replay buffer
     * until an account with a non-empty id arrives, so an add made before login is sent once the
     * login query delivers the account. When the account changes, the last request is paired with
     * the new account again. A pair equal to the previous one is dropped.
     */
    private val _cloudFavoriteAddRequestParam: SharedFlow<Pair<UserModel, FavoriteOperationRequestModel>> =
        combine(_account, _favoritesForAdd) { account, favorite ->
            account to favorite
        }.distinctUntilChanged()
            .filter { it.first.id.isNotEmpty() }
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
            )
    private val _favoriteAddError: MutableStateFlow<CloudFavoriteError?> = MutableStateFlow(null)
    val favoriteAddError: StateFlow<CloudFavoriteError?> = _favoriteAddError

    private val _favoritesForRemove: MutableSharedFlow<FavoriteOperationRequestModel> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Same pairing as the add flow: requests wait until the account id is non-empty, and a new
     * account or request cancels the running removal.
     */
    private val _cloudFavoriteRemoveRequestParam: SharedFlow<Pair<UserModel, FavoriteOperationRequestModel>> =
        combine(_account, _favoritesForRemove) { account, favorite ->
            account to favorite
        }.distinctUntilChanged()
            .filter { it.first.id.isNotEmpty() }
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
            )
    private val _favoriteRemoveError: MutableStateFlow<CloudFavoriteError?> = MutableStateFlow(null)
    private val _favoriteOperationResult: MutableSharedFlow<FavoriteOperationResultEvent> = MutableSharedFlow()
    val favoriteOperationResult = _favoriteOperationResult.asSharedFlow()

    private val _favoriteOperationUiEvent: MutableStateFlow<FavoriteOperationUiEvent> = MutableStateFlow(
        FavoriteOperationUiEvent.Default)
    /**
     * This is exposed as mutable, so callers can also set the value.
     */
    val favoriteOperationUiEvent: MutableStateFlow<FavoriteOperationUiEvent> = _favoriteOperationUiEvent

    private val _favoriteList: MutableStateFlow<List<HomeId>> = MutableStateFlow(listOf())

    private val _cloudFavoriteGetQuery: MutableSharedFlow<String> = MutableSharedFlow()
    /**
     * replay = 1 with DROP_OLDEST keeps only the newest value, so combine always sees the latest
     * one, including values emitted before it started collecting.
     */
    private val _cloudFavoritePsids: MutableSharedFlow<List<String>> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val _localFavorites: MutableSharedFlow<Pair<List<FavoriteModel>, String>> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Emits only after account, cloud psids and local favorites have each emitted at least once.
     * Unlike add and remove, there is no check for an empty account id here.
     */
    private val _cloudFavoriteMergeQuery: SharedFlow<Triple<UserModel, List<String>, Pair<List<FavoriteModel>, String>>> =
        combine(_account, _cloudFavoritePsids, _localFavorites) { account, cloudFavoritePsids, localFavorites ->
            Triple(account, cloudFavoritePsids, localFavorites)
        }.distinctUntilChanged()
            .shareIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
            )

    private val _favoriteMergeState: MutableLiveData<LiveDataEvent<FavoriteMigrationState>> = MutableLiveData()
    val favoriteMergeState: LiveData<LiveDataEvent<FavoriteMigrationState>> = _favoriteMergeState

    private val _newFavoriteAddQuery = MutableSharedFlow<FavoriteModel>()
    private val _newFavoriteRemoveQuery = MutableSharedFlow<FavoriteModel>()

    // お気に入り登録数を更新するよう
    private val _updateTotalUsersRegisteringFavoriteQuery = MutableSharedFlow<HomeGroupId>()
    // お気に入り登録数
    private val _totalUsersRegisteringFavorite: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * This is exposed as mutable, so callers can also set the value. flatMapLatest drops a running
     * count fetch when a new home group id is requested.
     */
    val totalUsersRegisteringFavorite: MutableStateFlow<Int> = _totalUsersRegisteringFavorite

    // 各クエリを購読し、最新のリクエストのみ処理する
    init {
        viewModelScope.launch {
            _loginQuery.flatMapLatest {
                accountGetUsecase.execute()
            }.collect { account ->
                _account.emit(account)
            }
        }
        viewModelScope.launch {
            // flatMapLatest cancels a cloud add that is still running when a newer pair arrives,
            // so only the latest request reports a result.
            _cloudFavoriteAddRequestParam.flatMapLatest { (account, request) ->
                _newFavoriteAddQuery.emit(request.favorite)
                cloudFavoriteAddUsecase.execute(account, request.favorite)
            }.collect { error ->
                _favoriteAddError.emit(error)
                _favoriteOperationResult.emit(
                    if (error == null) FavoriteOperationResultEvent.Success else FavoriteOperationResultEvent.Failure
                )
                // The UI event goes back to Default after every result, success or failure, to end
                // the InProgress state set by addFavorite.
                _favoriteOperationUiEvent.emit(FavoriteOperationUiEvent.Default)
            }
        }
        viewModelScope.launch {
            _cloudFavoriteRemoveRequestParam.flatMapLatest { (account, request) ->
                _newFavoriteRemoveQuery.emit(request.favorite)
                cloudFavoriteRemoveUsecase.execute(account, request.favorite)
            }.collect { error ->
                _favoriteRemoveError.emit(error)
                _favoriteOperationResult.emit(
                    if (error == null) FavoriteOperationResultEvent.Success else FavoriteOperationResultEvent.Failure
                )
                _favoriteOperationUiEvent.emit(FavoriteOperationUiEvent.Default)
            }
        }
        viewModelScope.launch {
            _cloudFavoriteGetQuery.flatMapLatest { id ->
                cloudFavoriteGetUsecase.execute(id)
            }.collect { psids ->
                _cloudFavoritePsids.emit(psids)
            }
        }
        viewModelScope.launch {
            // Set inside flatMapLatest and read in collect, so the logged count and screen name
            // come from the triple that started the current merge.
            var localFavoriteCount = 0
            var eventScreenName = ""
            _cloudFavoriteMergeQuery.flatMapLatest { (account, cloudFavoritePsids, localFavorites) ->
                localFavoriteCount = localFavorites.first.size
                eventScreenName = localFavorites.second
                cloudFavoriteMergeUsecase.execute(account, cloudFavoritePsids, localFavorites.first)
            }.collect { mergeState ->
                _favoriteMergeState.value = LiveDataEvent(mergeState)
                // Analytics is skipped when there were no local favorites. For example, 3 local
                // favorites from screen "top" log add_bookmark with quantity 3.
                if (localFavoriteCount > 0) {
                    firebaseAnalytics.logEvent(ADD_BOOKMARK, Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, eventScreenName)
                        putLong(FirebaseAnalytics.Param.QUANTITY, localFavoriteCount.toLong())
                    })
                }
            }
        }
        viewModelScope.launch {
            _newFavoriteAddQuery.flatMapLatest { favorite ->
                newFavoriteAddUsecase.serverCloudFavoriteAdd(favorite)
            }.collect { }
        }
        viewModelScope.launch {
            _newFavoriteRemoveQuery.flatMapLatest { favorite ->
                newFavoriteRemoveUsecase.serverCloudFavoriteRemove(favorite)
            }.collect { }
        }
        viewModelScope.launch {
            _updateTotalUsersRegisteringFavoriteQuery.flatMapLatest { homeGroupId ->
                totalUsersRegisteringFavoriteGetUsecase.execute(homeGroupId)
            }.collect { total ->
                _totalUsersRegisteringFavorite.emit(total)
            }
        }
    }

    fun setAccount(account : UserModel) {
        viewModelScope.launch {
            _account.emit(account)
        }
    }

    //お気に入りに追加時に呼ばれる関数
    fun addFavorite(account : UserModel, homeInfo: HomeInfo) {
        addFavorite(account, FavoriteModel.fromHomeInfo(homeInfo = homeInfo))
    }

    //お気に入りに追加時に呼ばれる関数
    fun addFavorite(account: UserModel, favorite: FavoriteModel) {
        viewModelScope.launch {
            // At 50 or more cached favorites the add is refused before any login, account or cloud
            // step. 50 equals MAX_SIZE_OF_FAVORITES.
            if (cachedMyFavoriteRepository.getAllMyFavoriteHomes().size >= 50) {
                Timber.d("お気に入りサイズ制限のためお気に入り追加に失敗しました")

                // UIレイヤーへ上限超過のイベントを送信
                _favoriteOperationResult.emit(FavoriteOperationResultEvent.FailedByMaxSize(true))

                return@launch
            }

            // ログイン済みではない場合
            if (account.id.isEmpty()) {
                // With no id, the account is fetched through the login query. The request below
                // then waits in the replay buffer until that account arrives.
                _loginQuery.emit(Unit)
            } else {
                _account.emit(account)
            }

            // InProgress is set before the request is queued, and the result collector resets it
            // to Default.
            _favoriteOperationUiEvent.emit(FavoriteOperationUiEvent.InProgress)
            _favoritesForAdd.emit(FavoriteOperationRequestModel(favorite = favorite))
        }

        if (shouldNotification) {
            favoriteNotificationListProvider.addNotification(favorite)
        }
    }

    fun removeFavorite(account: UserModel, homeInfo: HomeInfo) {
        removeFavorite(account, FavoriteModel.fromHomeInfo(homeInfo = homeInfo))
    }

    fun removeFavorite(account: UserModel, favorite: FavoriteModel) {
        viewModelScope.launch {
            // ログイン済みではない場合
            if (account.id.isEmpty()) {
                _loginQuery.emit(Unit)
            } else {
                _account.emit(account)
            }

            _favoriteOperationUiEvent.emit(FavoriteOperationUiEvent.InProgress)
            _favoritesForRemove.emit(FavoriteOperationRequestModel(favorite = favorite))
        }

        if (shouldNotification) {
            favoriteNotificationListProvider.removeNotification(favorite.psid)
        }
    }

    //ローカルのお気に入り情報がセット時
    fun setLocalFavorites(localFavorites: List<FavoriteModel>, eventScreenName: String) {
        viewModelScope.launch {
            _localFavorites.emit(Pair(localFavorites, eventScreenName))
        }
    }

    //クラウドのお気に入り取得を起点にマージ処理を発火
    fun mergeFavorite(account: UserModel, cloudFavoriteGetUsecase: CloudFavoriteGetUsecase){
        // The new use case has to be in place before the id is emitted, because the get query
        // collector uses this field when the id arrives.
        this.cloudFavoriteGetUsecase = cloudFavoriteGetUsecase //お気に入りの取得
        viewModelScope.launch {
            // The account is emitted first so the merge combine has it when the cloud psids come
            // back.
            _account.emit(account)
            _cloudFavoriteGetQuery.emit(account.id)
        }
    }

    /**
     * お気に入り登録数の更新
     */
    fun updateTotalUsersRegisteringFavorite(homeGroupId: HomeGroupId) {
        viewModelScope.launch {
            _updateTotalUsersRegisteringFavoriteQuery.emit(homeGroupId)
        }
    }

    companion object {
        private const val ADD_BOOKMARK = "add_bookmark"
        private const val DELETE_ALL_BOOKMARK = "delete_all_bookmark"
        private const val MAX_SIZE_OF_FAVORITES = 50
    }
}
