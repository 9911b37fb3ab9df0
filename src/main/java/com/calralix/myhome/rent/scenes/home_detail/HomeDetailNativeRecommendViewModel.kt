/*
 * Loads a home for a detail screen and publishes the outcome as one UI state flow plus a separate
 * expiry event stream. fetchHomeInfo checks the id string and sends it into a query flow. The
 * first collector started in init loads the homes and passes the first one, with the tablet flag,
 * into a second query flow. The second collector loads the detail and then either sets a status or
 * emits an AllExpired event. requestPsid is shared by both collectors and attached to every error
 * status; the public setters each change one field of the state.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetRequestModel
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailInfoGetError
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailInfoGetUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * Each query flow is collected through flatMapLatest, so a newer query cancels a load that has not
 * finished.
 */
@HiltViewModel
class HomeDetailNativeRecommendViewModel @Inject constructor(
    private val conversionHomesLoadUsecase: ConversionHomesLoadUsecase,
    private val homeDetailInfoGetUsecase: HomeDetailInfoGetUsecase,
) : ViewModel() {

    /**
     * UI の状態
     */
    private val _uiState: MutableStateFlow<HomeDetailNativeRecommendUiState> = MutableStateFlow(
        HomeDetailNativeRecommendUiState(
            isTablet = true,
            homeInfo = null,
            homeDetailInfo = null,
            totalUsersRegisteringFavorite = 0,
            userModel = UserModel(""),
            homeDetailNativeRecommendUiStatus = HomeDetailNativeRecommendUiStatus.Loading,
        )
    )
    /**
     * Starts as Loading with no home, zero favorites and isTablet true until the caller sets the
     * real values.
     */
    val uiState: StateFlow<HomeDetailNativeRecommendUiState> = _uiState.asStateFlow()

    /**
     * Carries the home ids and the tablet flag together, so the flag reaches the detail request
     * built for that query.
     */
    private val _homeInfoFetchQuery = MutableSharedFlow<Pair<List<HomeId>, Boolean>>()
    /**
     * Keeps the last loaded list so that the detail error path can fall back to its first entry.
     */
    private val _homeInfoList = MutableStateFlow<List<HomeInfo>>(emptyList())
    val homeInfoList: StateFlow<List<HomeInfo>> = _homeInfoList.asStateFlow()
    private val _homeDetailInfoGetQuery = MutableSharedFlow<HomeDetailInfoGetRequestModel>()
    /**
     * No replay is set, so an event emitted while nothing collects is lost.
     */
    private val _expiredJudgeResult =
        MutableSharedFlow<HomeDetailInfoExpiredJudgedResult>()
    val expiredJudgeResult: SharedFlow<HomeDetailInfoExpiredJudgedResult> = _expiredJudgeResult.asSharedFlow()

    /**
     * Written by fetchHomeInfo before the id is checked, so even a rejected id appears in the
     * error status.
     */
    private var requestPsid: String? = null

    init {
        viewModelScope.launch {
            /**
             * 指定された物件の情報(HomeInfo)を取得するFlow
             */
            var tmpIsTablet = false
            // The flag is stored here and read later in collect, so it always belongs to the query
            // whose load produced the result.
            _homeInfoFetchQuery.flatMapLatest { pair ->
                tmpIsTablet = pair.second
                conversionHomesLoadUsecase.execute(pair.first)
            }.collect { result ->
                if (result is Ok) {
                    val homeInfoList = result.value

                    /**
                     * 次の処理に分岐する
                     * ・取得物件数が1件以上 -> homeDetailInfoGetQuery
                     * ・取得物件数＝0件 -> NotFoundError
                     */
                    Timber.d("物件情報(HomeInfo)取得に成功")

                    // Published before branching, and also on an empty result, which clears any
                    // earlier list.
                    _homeInfoList.emit(homeInfoList)
                    if (homeInfoList.isNotEmpty()) {
                        // Only the first home is used; fetchHomeInfo always sends a list with
                        // exactly one id.
                        _homeDetailInfoGetQuery.emit(
                            HomeDetailInfoGetRequestModel(
                                homeInfo = homeInfoList.first(),
                                isTablet = tmpIsTablet
                            )
                        )
                    } else {
                        // An empty result is not an error from the use case, so it is reported
                        // here as NotFoundError with an empty message.
                        setUiStatus(status = HomeDetailNativeRecommendUiStatus.NotFoundError(message = "", requestPsid = requestPsid ?: ""))
                    }
                }
                if (result is Err) {
                    Timber.w("物件情報(HomeInfo)取得に失敗 ${result.error.message}")
                    // A null error message becomes an empty string, and a missing requestPsid does
                    // too.
                    setUiStatus(status = HomeDetailNativeRecommendUiStatus.SystemError(message = result.error.message ?: "", requestPsid = requestPsid ?: ""))
                }
            }
        }

        viewModelScope.launch {
            /**
             * 物件の詳細情報(HomeDetailInfo)を取得するFlow
             */
            _homeDetailInfoGetQuery.flatMapLatest { homeDetailInfoGetRequestModel ->
                homeDetailInfoGetUsecase.execute(homeDetailInfoGetRequestModel)
            }.collect { result ->
                if (result is Ok) {
                    val homeDetailInfo = result.value
                    /**
                     * 次の処理に分岐する
                     * ・物件が存在している -> Success()
                     * ・物件が期限切れ -> 期限切れチェックにかける
                     */

                    Timber.d("物件詳細情報(HomeDetailInfo)取得に成功")

                    // Home and detail are stored before the expiry check, so an expired home's
                    // data is still in the state.
                    _uiState.update {
                        it.copy(
                            homeInfo = homeDetailInfo.homeInfo,
                            homeDetailInfo = homeDetailInfo.homeDetailInfo
                        )
                    }

                    // An expired home never reaches Success. The status stays as it was, and the
                    // home goes out as AllExpired with index 0 for the screen to judge.
                    if (homeDetailInfo.homeInfo.isExpired()) {
                        _expiredJudgeResult.emit(
                            HomeDetailInfoExpiredJudgedResult.AllExpired(
                                homeInfo = homeDetailInfo.homeInfo,
                                index = 0
                            )
                        )
                    } else {
                        setUiStatus(status = HomeDetailNativeRecommendUiStatus.Success)
                    }
                }
                if (result is Err) {
                    /**
                     * 次の処理に分岐する
                     * ・物件が削除されている -> 期限切れチェックにかける
                     * ・上記以外の場合 -> SystemError()
                     */
                    Timber.w("物件詳細情報(HomeDetailInfo)取得に失敗 ${result.error.message}")
                    // Only NotFoundError counts as deleted; every other error type becomes
                    // SystemError.
                    val isHomeDeleted = result.error is HomeDetailInfoGetError.NotFoundError

                    if (isHomeDeleted) {
                        // 物件が削除された場合は取得済み物件情報の先頭を期限切れ判定に渡す
                        homeInfoList.value.firstOrNull()?.let {
                            // If no home list was loaded, the elvis branch reports NotFoundError
                            // instead of emitting an event.
                            _expiredJudgeResult.emit(
                                HomeDetailInfoExpiredJudgedResult.AllExpired(
                                    homeInfo = it,
                                    index = 0
                                )
                            )
                        } ?: setUiStatus(status = HomeDetailNativeRecommendUiStatus.NotFoundError(message = result.error.message ?: "", requestPsid = requestPsid ?: ""))
                    } else {
                        setUiStatus(status = HomeDetailNativeRecommendUiStatus.SystemError(message = result.error.message ?: "", requestPsid = requestPsid ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Calling this again with a new id restarts the chain, and the unfinished loads for the old id
     * are cancelled.
     */
    fun fetchHomeInfo(psid: String, isTablet: Boolean) {
        requestPsid = psid
        viewModelScope.launch {
            // A string that HomeId rejects (newInstance returns null) never reaches the query and
            // ends as SystemError with an empty message.
            HomeId.newInstance(psid)?.let {
                _homeInfoFetchQuery.emit(Pair(listOf(it), isTablet))
            } ?: run {
                Timber.e("This is not PSID!!")
                setUiStatus(status = HomeDetailNativeRecommendUiStatus.SystemError(message = "", requestPsid = requestPsid ?: ""))
            }
        }
    }

    /**
     * Only the favorite count changes; the status and home data stay as they are.
     */
    fun updateTotalUsersRegisteringFavorite(totalUsers: Int) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    totalUsersRegisteringFavorite = totalUsers
                )
            }
        }
    }

    fun setFavoriteState(isFavorite: Boolean) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isFavorite = isFavorite
                )
            }
        }
    }

    /**
     * Changes only the state; a fetch already sent keeps the flag it was sent with.
     */
    fun setTabletState(isTablet: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isTablet = isTablet) }
        }
    }

    /**
     * Replaces just the status field, leaving any home or detail data already stored.
     */
    private fun setUiStatus(status: HomeDetailNativeRecommendUiStatus) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    homeDetailNativeRecommendUiStatus = status
                )
            }
        }
    }

    /**
     * Replaces the detail only, without touching the status or homeInfo.
     */
    fun setHomeDetailInfo(homeDetailInfo: HomeDetailInfo) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    homeDetailInfo = homeDetailInfo
                )
            }
        }
    }
}
