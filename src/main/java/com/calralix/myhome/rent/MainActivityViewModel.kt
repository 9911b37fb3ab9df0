/*
 * Resolves the home behind a push from its psid and routes the outcome to LiveData streams that
 * the activity observes. There are two parallel sets of streams: one for the favorite-attention
 * push and one for the favorite-expired local push. Both public entry points record their input,
 * set a Fetching state, then call the shared suspend resolver loadPushedHome. That resolver turns
 * the first results of the two use cases into one PushedHome outcome. Each entry point maps the
 * outcome only onto its own streams. A found outcome sets its home or group first and only then
 * resets the state to Default, while a failure sets only an error state.
 */
package com.calralix.myhome.rent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadUsecase
import com.calralix.myhome.rent.domain.usecases.home_group_get.HomeGroupGetError
import com.calralix.myhome.rent.domain.usecases.home_group_get.HomeGroupGetUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads the home a push about a favorite names (a favorite-attention push or the local
 * favorite-expiry push) and tells MainActivity where to go: the home's detail while it is listed,
 * the list of its building's other rooms once it has ended, or the favorite list marked expired.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val homeLoadUsecase: HomeLoadUsecase,
    private val homeGroupGetUsecase: HomeGroupGetUsecase,
) : ViewModel() {

    // お気に入り注目プッシュ
    var attentionHomeInfoOfFavoriteAttentionPush: AttentionHomeInfo? = null
        private set
    /**
     * attentionHomeInfoOfFavoriteAttentionPush is assigned before the load starts, so it already
     * matches whatever these streams later carry: a listed home, a building's group, an ended home
     * (null when the home load returned no home) and the Fetching, Default or error state.
     */
    private val _homeInfoLiveData = MutableLiveData<LiveDataEvent<HomeInfo>>()
    val homeInfoLiveData: LiveData<LiveDataEvent<HomeInfo>> = _homeInfoLiveData
    private val _homeInfoParentLiveData = MutableLiveData<LiveDataEvent<HomeInfoParent>>()
    val homeInfoParentLiveData: LiveData<LiveDataEvent<HomeInfoParent>> = _homeInfoParentLiveData
    private val _homeInfoOfExpiredFavoriteAttention = MutableLiveData<LiveDataEvent<HomeInfo?>>()
    val homeInfoOfExpiredFavoriteAttention: LiveData<LiveDataEvent<HomeInfo?>> = _homeInfoOfExpiredFavoriteAttention
    private val _uiState = MutableLiveData<LiveDataEvent<FavoriteAttentionUiState>>()
    val uiState: LiveData<LiveDataEvent<FavoriteAttentionUiState>> = _uiState

    // お気に入り期限切れローカルプッシュ
    var psidOfExpiredFavorite: String = ""
        private set
    /**
     * The expired-push streams mirror the attention ones (listed home, building group, nullable
     * ended home, state). psidOfExpiredFavorite is assigned before its load starts, so it matches
     * what these streams carry.
     */
    private val _homeInfoOfFavoriteExpiredPush = MutableLiveData<LiveDataEvent<HomeInfo>>()
    val homeInfoOfFavoriteExpiredPush: LiveData<LiveDataEvent<HomeInfo>> = _homeInfoOfFavoriteExpiredPush
    private val _expiredHomeInfoParentLiveData = MutableLiveData<LiveDataEvent<HomeInfoParent>>()
    val expiredHomeInfoParentLiveData: LiveData<LiveDataEvent<HomeInfoParent>> = _expiredHomeInfoParentLiveData
    private val _homeInfoOfExpiredExpiredPush = MutableLiveData<LiveDataEvent<HomeInfo?>>()
    val homeInfoOfExpiredExpiredPush: LiveData<LiveDataEvent<HomeInfo?>> = _homeInfoOfExpiredExpiredPush
    private val _expiredUiState = MutableLiveData<LiveDataEvent<FavoriteExpiredUiState>>()
    val expiredUiState: LiveData<LiveDataEvent<FavoriteExpiredUiState>> = _expiredUiState

    /**
     * Each call launches a new coroutine without cancelling an earlier one, so two overlapping
     * calls both write to the same streams, and the field above keeps only the newer push.
     */
    fun getHomeInfoOfFavoriteAttention(attentionHomeInfo: AttentionHomeInfo) {
        attentionHomeInfoOfFavoriteAttentionPush = attentionHomeInfo
        // Fetching is set before the coroutine is launched, so observers see it ahead of any
        // result or error.
        _uiState.value = LiveDataEvent(FavoriteAttentionUiState.Fetching)
        // viewModelScope runs on the main dispatcher, which is why the LiveData values below can
        // be assigned directly; the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val pushedHome = loadPushedHome(attentionHomeInfo.psid)
            when (pushedHome) {
                is PushedHome.Listed -> _homeInfoLiveData.value = LiveDataEvent(pushedHome.homeInfo)
                is PushedHome.Building -> _homeInfoParentLiveData.value = LiveDataEvent(pushedHome.homeInfoParent)
                is PushedHome.Ended -> _homeInfoOfExpiredFavoriteAttention.value = LiveDataEvent(pushedHome.homeInfo)
                // Failures set only an error state: no result stream fires, and the state is not
                // reset to Default afterwards.
                PushedHome.NetworkError -> _uiState.value = LiveDataEvent(FavoriteAttentionUiState.NetworkError)
                PushedHome.LogicError -> _uiState.value = LiveDataEvent(FavoriteAttentionUiState.LogicError)
                PushedHome.Error -> _uiState.value = LiveDataEvent(FavoriteAttentionUiState.Error)
            }
            // Found outcomes reset the state to Default after their result was set. For example,
            // an expired home with no other rooms first fires the ended stream, then Default.
            if (pushedHome.isFound) _uiState.value = LiveDataEvent(FavoriteAttentionUiState.Default)
        }
    }

    /**
     * Follows the same steps as getHomeInfoOfFavoriteAttention, but it is driven by a bare psid
     * and writes only to the expired-push streams and expiredUiState.
     */
    fun getHomeInfoOfFavoriteExpired(psid: String) {
        psidOfExpiredFavorite = psid
        _expiredUiState.value = LiveDataEvent(FavoriteExpiredUiState.Fetching)
        viewModelScope.launch {
            val pushedHome = loadPushedHome(psid)
            when (pushedHome) {
                is PushedHome.Listed -> _homeInfoOfFavoriteExpiredPush.value = LiveDataEvent(pushedHome.homeInfo)
                is PushedHome.Building -> _expiredHomeInfoParentLiveData.value = LiveDataEvent(pushedHome.homeInfoParent)
                is PushedHome.Ended -> _homeInfoOfExpiredExpiredPush.value = LiveDataEvent(pushedHome.homeInfo)
                PushedHome.NetworkError -> _expiredUiState.value = LiveDataEvent(FavoriteExpiredUiState.NetworkError)
                PushedHome.LogicError -> _expiredUiState.value = LiveDataEvent(FavoriteExpiredUiState.LogicError)
                PushedHome.Error -> _expiredUiState.value = LiveDataEvent(FavoriteExpiredUiState.Error)
            }
            if (pushedHome.isFound) _expiredUiState.value = LiveDataEvent(FavoriteExpiredUiState.Default)
        }
    }

    /**
     * isFound is true for the three outcomes that carry data and false for the three failures.
     * Callers use it to decide on Default without listing the cases again.
     */
    private sealed class PushedHome(val isFound: Boolean) {
        class Listed(val homeInfo: HomeInfo) : PushedHome(true)
        class Building(val homeInfoParent: HomeInfoParent) : PushedHome(true)
        /**
         * homeInfo is the expired home, or null when the home load succeeded but returned no home.
         */
        class Ended(val homeInfo: HomeInfo?) : PushedHome(true)
        object NetworkError : PushedHome(false)
        object LogicError : PushedHome(false)
        object Error : PushedHome(false)
    }

    /**
     * Resolves a psid in up to two requests: first the home, then its building group, but only
     * when the home is missing or expired. Example: an expired home whose group holds two child
     * homes gives Building. The same home with no children, or with a group LogicError, gives
     * Ended carrying the expired home.
     */
    private suspend fun loadPushedHome(psid: String): PushedHome {
        // A psid that HomeId.newInstance rejects becomes LogicError without any request being
        // made.
        val homeId = HomeId.newInstance(psid) ?: return PushedHome.LogicError
        // first() suspends for the flow's first emission only and then stops collecting.
        val homeInfo: HomeInfo? = when (val result = homeLoadUsecase.execute(homeId).first()) {
            is Ok -> result.value
            is Err -> {
                Timber.e("プッシュの物件情報の取得に失敗しました。 ${result.error.message}")
                // Connection failures map to NetworkError, request failures to LogicError, and
                // anything else to Error. In each case the group lookup is skipped.
                return when (result.error) {
                    is HomeSearchError.ConnectionError -> PushedHome.NetworkError
                    is HomeSearchError.RequestError -> PushedHome.LogicError
                    else -> PushedHome.Error
                }
            }
        }
        // A present, unexpired home ends the resolution here. A null or expired home falls through
        // to the group lookup.
        if (homeInfo != null && !homeInfo.isExpired()) return PushedHome.Listed(homeInfo)

        // The home has ended; other rooms of its building may still be listed.
        return when (val result = homeGroupGetUsecase.execute(homeId).first()) {
            is Ok -> if (result.value.childHomeInfo.isNullOrEmpty()) PushedHome.Ended(homeInfo) else PushedHome.Building(result.value)
            is Err -> {
                Timber.e("プッシュの物件グループの取得に失敗しました。 ${result.error}")
                // A group LogicError is treated as there being no other rooms, so it gives Ended
                // rather than a failure; connection errors still give NetworkError.
                when (result.error) {
                    is HomeGroupGetError.ConnectionError -> PushedHome.NetworkError
                    is HomeGroupGetError.LogicError -> PushedHome.Ended(homeInfo)
                    else -> PushedHome.Error
                }
            }
        }
    }
}
