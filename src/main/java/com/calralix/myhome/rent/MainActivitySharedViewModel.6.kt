package com.calralix.myhome.rent

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.MyFavoriteHomesGetRequestParamSort
import com.calralix.myhome.rent.domain.models.favorite.MyFavoriteHomesGetRequestParamSortOrder
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.models.push.FavoriteListTransitionInfo
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.Sort

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * Screen-to-screen state for the main activity, kept in flows that outlive each fragment's view.
 */
class MainActivitySharedViewModel
@Inject constructor(
    private val favoriteGetUsecaseNonFlow: FavoriteGetNonFlowUsecase
): ViewModel() {

    companion object

    // おきに前物件リストレイアウトの表示タイプを変数管理
    private lateinit var favoriteSort: List<Sort>

    // お気に入り情報画面引き継ぎ用
    private val _sharedAttentionHomeInfo = MutableStateFlow<AttentionHomeInfo?>(AttentionHomeInfo(""))
    val sharedAttentionHomeInfo = _sharedAttentionHomeInfo

    private var myFavoriteHomesGetUsecase: MyFavoriteHomesGetUsecase? = null

    private val _account = MutableStateFlow(UserModel())
    val account = _account

    private val _myFavoriteGetQuery = MutableSharedFlow<Pair<FavoriteHomeInfoRequestParamModel, CloudFavoriteRepository>>()

    private val cachedFavoriteModelList: LiveData<LiveDataEvent<List<FavoriteModel>>>

    private val _cloudFavoriteGetQuery = MutableSharedFlow<Pair<String, CloudFavoriteRepository>>()

    private val _homeInfoOfExpiredFavoriteAttention = MutableStateFlow<FavoriteListTransitionInfo?>(null)

    // Favoriteの変化チェック用
    private val _hasUpdatedFavorite = MutableStateFlow(false)
    val hasUpdatedFavorite get() = _hasUpdatedFavorite

    // お気に入り一覧をブロッキングで取得
    fun getFavoriteModelListNonFlow(): List<FavoriteModel>  {
         // Blocks the calling thread until the use case's first result arrives. Later emissions
         // are ignored.
         return runBlocking {
            when (val result = favoriteGetUsecaseNonFlow.execute(Unit).first()) {
                is Ok -> {
                    Timber.d("お気に入り一覧の取得に成功しました")
                    result.value
                }
                is Err -> {
                    Timber.e("物件情報リストの取得に失敗しました。 " + result.error)
                    // A failure returns an empty list, so callers cannot tell it apart from having
                    // no favorites.
                    emptyList()
                }
            }
        }
    }

    fun shareFavoriteAttentionHomeInfo(info: AttentionHomeInfo?) {
       viewModelScope.launch {
           // A StateFlow keeps only the latest value and does not notify collectors when it equals
           // the current one. Null is accepted.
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
        // Stored before launching, so it is set even before the coroutine runs.
        this.myFavoriteHomesGetUsecase = myFavoriteHomesGetUsecase
        viewModelScope.launch {
            // お気に入り物件情報の取得
            val sort = getFavoriteSort().mapNotNull { MyFavoriteHomesGetRequestParamSort.fromSort(it) }

            // 並び順がNoneのものは除外する
            val orders =
                sort.filter { it.order != MyFavoriteHomesGetRequestParamSortOrder.None }

            val upstreamModel = FavoriteHomeInfoRequestParamModel(
                uid = userModel.id,
                sort = orders
            )
            // Neither shared flow has replay or a buffer. Each emit suspends until current
            // collectors take it, and is dropped if none are collecting. The cloud query is
            // therefore emitted only after the first one is delivered.
            _myFavoriteGetQuery.emit(Pair(upstreamModel, cloudFavoriteRepository))
            _cloudFavoriteGetQuery.emit(Pair(userModel.id, cloudFavoriteRepository))
        }
    }

    // 引数のPSIDがお気に入り登録されているか判定
    fun isFavoriteHome(psid: String): Boolean {
        // Returns false while the cache has no value yet. Otherwise it is a linear scan that stops
        // at the first matching psid.
        cachedFavoriteModelList.value?.peekContent()?.forEach { favorite ->
            if (favorite.psid == psid) {
                return true
            }
        }
        return false
    }

    // お気に入りの注目通知設定を変更する
    private val _favoriteAttentionNotifiableQuery = MutableSharedFlow<FavoriteAttentionNotifiableSetRequestParamModel>()
    fun setFavoriteAttentionNotifiable(groupId: String, isSuppress: Boolean) {
        viewModelScope.launch {
            _favoriteAttentionNotifiableQuery.emit(
                FavoriteAttentionNotifiableSetRequestParamModel(
                    user = _account.value,
                    groupId = groupId,
                    isSuppress = isSuppress)
            )
        }
    }

    // お気に入り物件の更新チェックを解除
    fun clearHasUpdatedFavorite() {
        viewModelScope.launch {
            // Emitting false while already false does not notify collectors.
            _hasUpdatedFavorite.emit(false)
        }
    }

}
