/*
 * Judges whether up to three candidate homes have expired and turns each outcome into screen state
 * and one-shot navigation events. A caller first stores the candidates with
 * initExpiredJudgeValues, which also writes them to the SavedStateHandle, then calls
 * judgeExpiredHomeDetail, which maps them to request models and emits them into a query flow. The
 * pipeline started in init runs the use case on each query and fans every result out to a one-shot
 * flow, a retained StateFlow and, for alternative outcomes, a growing list of alternative homes.
 * The show methods only forward Bundles as events for the screen to collect.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetRequestModel
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailExpiredJudgeUsecase
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailInfoGetError
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class HomeDetailExpiredJudgeViewModel @Inject constructor(
    private val homeDetailExpiredJudgeUsecase: HomeDetailExpiredJudgeUsecase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Keys under which the candidates are kept in the SavedStateHandle so they survive process
     * recreation; renaming them leaves earlier saved values unread.
     */
    companion object {
        private const val key_candidateHomeInfoParent = "candidateHomeInfoParent"
        private const val key_candidateHomeInfo = "candidateHomeInfo"
    }
    
    /**
     * Compose state seeded from the SavedStateHandle, so after recreation the screen sees the last
     * candidates saved by initExpiredJudgeValues; null before that call and after onPopBackStack.
     */
    var candidateHomeInfoParent: HomeInfoParent? by mutableStateOf(savedStateHandle.get(key_candidateHomeInfoParent))
    var candidateHomes: List<HomeInfo>? by mutableStateOf(savedStateHandle.get(key_candidateHomeInfo))

    /**
     * Not written to the SavedStateHandle, so it falls back to an empty string after process
     * recreation.
     */
    var eventScreenName = ""
        private set
    
    /**
     * These shared flows have no replay or buffer, so an emit reaches only collectors active at
     * that moment; a navigation event sent while the screen is not collecting is lost.
     */
    private val _expiredJudgeQuery = MutableSharedFlow<List<HomeDetailInfoGetRequestModel>>()
    private val _expiredJudgeResult = MutableSharedFlow<HomeDetailInfoExpiredJudgedResult>()
    val expiredJudgeResult: SharedFlow<HomeDetailInfoExpiredJudgedResult> = _expiredJudgeResult.asSharedFlow()
    private val _expiredJudgeError = MutableSharedFlow<HomeDetailInfoGetError>()
    val expiredJudgeError: SharedFlow<HomeDetailInfoGetError> = _expiredJudgeError.asSharedFlow()
    /**
     * Holds the latest judge result so a late collector can still read it, unlike
     * expiredJudgeResult; the detail flow below is set only by showNoNativeHomeDetail and cleared
     * by initExpiredJudgeValues.
     */
    private val _homeNativeInfoExpiredJudgedResult = MutableStateFlow<HomeDetailInfoExpiredJudgedResult?>(null)
    val homeNativeInfoExpiredJudgedResult: StateFlow<HomeDetailInfoExpiredJudgedResult?> = _homeNativeInfoExpiredJudgedResult.asStateFlow()
    private val _homeDetailInfoExpiredJudgedResult = MutableStateFlow<HomeDetailInfoExpiredJudgedResult?>(null)
    val homeDetailInfoExpiredJudgedResult: StateFlow<HomeDetailInfoExpiredJudgedResult?> = _homeDetailInfoExpiredJudgedResult.asStateFlow()

    private val _noNativeShowQuery = MutableSharedFlow<Bundle>()
    val noNativeShowQuery: SharedFlow<Bundle> = _noNativeShowQuery.asSharedFlow()
    private val _nativeShowQuery = MutableSharedFlow<Bundle>()
    val nativeShowQuery: SharedFlow<Bundle> = _nativeShowQuery.asSharedFlow()
    private val _showExpiredQuery = MutableSharedFlow<Bundle>()
    val showExpiredQuery: SharedFlow<Bundle> = _showExpiredQuery.asSharedFlow()
    
    /**
     * Alternatives are kept newest first and are cleared only by resetAlternativeHomeList.
     */
    private val _alternativeHomeList = MutableStateFlow<List<HomeInfo>>(emptyList())
    val alternativeHomeList: StateFlow<List<HomeInfo>> = _alternativeHomeList.asStateFlow()

    init {
        viewModelScope.launch {
            // flatMapLatest cancels the use case flow of the previous query when a new one
            // arrives, so only results for the latest candidates are delivered.
            _expiredJudgeQuery
                .flatMapLatest { homes ->
                    homeDetailExpiredJudgeUsecase.execute(homes)
                }
                .collect { result ->
                    result.onSuccess { homeDetailInfo ->
                        Timber.d("物件詳細期限切れ判定に成功: ${homeDetailInfo.javaClass.simpleName}")
                        _expiredJudgeResult.emit(homeDetailInfo)
                        _homeNativeInfoExpiredJudgedResult.emit(homeDetailInfo)
                        // Active and Expired outcomes contribute no alternative home.
                        if (homeDetailInfo is HomeDetailInfoExpiredJudgedResult.Active ||
                            homeDetailInfo is HomeDetailInfoExpiredJudgedResult.Expired
                        ) {
                            // なにもしない
                        } else {
                            var alternativeHome: HomeInfo? = null
                            if (homeDetailInfo is HomeDetailInfoExpiredJudgedResult.AlternativeNative) {
                                // A result with index 0 adds nothing; for example
                                // AlternativeNative with index 2 contributes the homeInfo inside
                                // its response.
                                if (homeDetailInfo.index != 0) {
                                    alternativeHome =
                                        homeDetailInfo.homeDetailInfoResponse.homeInfo
                                }
                            } else if (homeDetailInfo is HomeDetailInfoExpiredJudgedResult.AlternativeNoNative) {
                                if (homeDetailInfo.index != 0) {
                                    alternativeHome =
                                        homeDetailInfo.homeInfo
                                }
                            } else if (homeDetailInfo is HomeDetailInfoExpiredJudgedResult.AllExpired) {
                                if (homeDetailInfo.index != 0) {
                                    alternativeHome =
                                        homeDetailInfo.homeInfo
                                }
                            }
                            // Prepends the alternative: a list [A] plus a new B becomes [B, A]; no
                            // duplicate check is made, so the same home can appear twice.
                            alternativeHome?.let { alternativeHome ->
                                val alternties =
                                    _alternativeHomeList.value.toMutableList()
                                        .apply {
                                            add(0, alternativeHome)
                                        }
                                _alternativeHomeList.emit(alternties)
                            }
                        }
                    }
                    // A failure is only logged and forwarded; the state flows keep their previous
                    // values.
                    result.onFailure {
                        Timber.e("物件詳細期限切れ判定に失敗: $it")
                        _expiredJudgeError.emit(it)
                    }
                }
        }
    }
    
    fun initExpiredJudgeValues(
        homeInfoParent: HomeInfoParent?,
        honeInfoList: List<HomeInfo>,
        eventScreenName: String = ""
    ) {
        this.candidateHomeInfoParent = homeInfoParent
        savedStateHandle[key_candidateHomeInfoParent] = this.candidateHomeInfoParent
        // Caps the candidates at three: a list of five keeps its first three, and a shorter list
        // is kept whole.
        this.candidateHomes = honeInfoList.take(3)

        savedStateHandle[key_candidateHomeInfo] = this.candidateHomes

        this.eventScreenName = eventScreenName

        // Clears any result left by an earlier showNoNativeHomeDetail so the new candidates start
        // without one.
        viewModelScope.launch {
            _homeDetailInfoExpiredJudgedResult.emit(null)
        }
    }
    
    fun judgeExpiredHomeDetail(isTablet: Boolean) {
        viewModelScope.launch {
            // Null or empty candidates still emit an empty request list, so the use case is run
            // for it.
            _expiredJudgeQuery.emit(
                candidateHomes?.let {
                    if (it.isNotEmpty()) {
                        it.map { homeInfo ->
                            HomeDetailInfoGetRequestModel(
                                homeInfo = homeInfo,
                                isTablet = isTablet
                            )
                        }
                    } else emptyList()
                } ?: emptyList()
            )
        }
    }

    fun showNativeHomeDetail(
        args: Bundle
    ) {
        viewModelScope.launch {
            _nativeShowQuery.emit(args)
        }
    }

    fun showNoNativeHomeDetail(
        result: HomeDetailInfoExpiredJudgedResult?,
        args: Bundle,
    ) {
        viewModelScope.launch {
            // The result is stored before the navigation event is sent, so whoever handles the
            // event can already read it from homeDetailInfoExpiredJudgedResult.
            _homeDetailInfoExpiredJudgedResult.emit(result)
            _noNativeShowQuery.emit(args)
        }
    }
    
    fun showExpiredHomeDetail(args: Bundle) {
        viewModelScope.launch {
            _showExpiredQuery.emit(args)
        }
    }
    
    /**
     * Clears only the candidates and their saved copies; the alternative list, eventScreenName and
     * the result flows keep their values.
     */
    fun onPopBackStack() {
        candidateHomeInfoParent = null
        savedStateHandle[key_candidateHomeInfoParent] = null
        candidateHomes = null
        savedStateHandle[key_candidateHomeInfo] = null
    }
    
    fun resetAlternativeHomeList() {
        viewModelScope.launch {
            _alternativeHomeList.emit(emptyList())
        }
    }
}
