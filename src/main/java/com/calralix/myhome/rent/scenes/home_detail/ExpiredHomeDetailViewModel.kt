/*
 * Runs the detail screen for an expired listing. It keeps the screen state in a StateFlow and
 * turns two kinds of request into use-case calls. onViewCreated stores the shown home and sends a
 * similar-homes query, whose result fills similarHomeInfos and sets whether that section may be
 * shown. onClickHomeCell sends a home ID: a successful load goes out once through tappedHomeInfo,
 * and a failure becomes an error state. Both request streams are private shared flows collected in
 * init for the ViewModel's lifetime.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeGetQuery
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase
import com.calralix.myhome.rent.domain.usecases.home_detail.RecommendedHomeGetUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ExpiredHomeDetailViewModel @Inject constructor(
	private val conversionHomesLoadUsecase: ConversionHomesLoadUsecase,
	private val recommendedHomeGetUsecase: RecommendedHomeGetUsecase,
) : ViewModel() {

	private val _uiState = MutableStateFlow(ExpiredHomeDetailUiState())
	val uiState: StateFlow<ExpiredHomeDetailUiState> = _uiState.asStateFlow()

	/**
	 * Neither query flow has replay or a buffer, so emit waits until the init collector takes the
	 * value, and a value emitted with no collector is dropped.
	 */
	private val _recommendHomeFetchQuery =
		MutableSharedFlow<RecommendedHomeGetQuery>()

	private val _homeInfoFetchQuery =
		MutableSharedFlow<HomeId>()

	/**
	 * These event flows have no replay, so a HomeInfo or flag emitted while the UI is not
	 * collecting is lost rather than delivered later.
	 */
	private val _tappedHomeInfo = MutableSharedFlow<HomeInfo>()
	val tappedHomeInfo: SharedFlow<HomeInfo> = _tappedHomeInfo.asSharedFlow()

	private val _canShowSimilarHomes = MutableSharedFlow<Boolean>()
	val canShowSimilarHomes: SharedFlow<Boolean> = _canShowSimilarHomes.asSharedFlow()

	init {
		viewModelScope.launch {
			_homeInfoFetchQuery
				.flatMapLatest {
					conversionHomesLoadUsecase.execute(listOf(it))
				}
				.collect {
					if (it is Ok) {
						val homes = it.value
						Timber.d("タップされた物件のHomeInfo取得に成功")
						// Only one ID was requested, so the first element is the tapped home.
						_tappedHomeInfo.emit(homes.first())
					}

					if (it is Err) {
						Timber.e("タップされた物件のHomeInfo取得に失敗: " + it.error.message)
						// Only a connection failure gets its own state; request, too-long request
						// and response failures all map to UnexpectedError.
						val errorState = when (it.error) {
							is HomeSearchError.ConnectionError -> {
								ExpiredHomeDetailErrorState.ConnectionError
							}

							is HomeSearchError.RequestError,
							is HomeSearchError.RequestTooLongError,
							-> {
								ExpiredHomeDetailErrorState.UnexpectedError
							}

							is HomeSearchError.ResponseError -> ExpiredHomeDetailErrorState.UnexpectedError
						}

						// Loading is ended here, so the loading state set by onClickHomeCell stops
						// on failure.
						_uiState.update { previousUiState ->
							previousUiState.copy(
								errorState = errorState,
								loadingState = ExpiredHomeDetailLoadingState.Loaded,
							)
						}
					}
				}
		}

		viewModelScope.launch {
			_recommendHomeFetchQuery
				.flatMapLatest {
					recommendedHomeGetUsecase.execute(it)
				}
				.collect {
					if (it is Ok) {
						val recommendedHome = it.value
						Timber.d("似ている物件リストの取得に成功")
						_uiState.update { uiState ->
							uiState.copy(
								similarHomeInfos = recommendedHome,
							)
						}
						// Three recommendations emit true and an empty list emits false; the list
						// is stored in both cases.
						if (recommendedHome.isNotEmpty()) {
							_canShowSimilarHomes.emit(true)
						} else {
							_canShowSimilarHomes.emit(false)
						}
					}

					// On failure the previous similarHomeInfos stay in the state, and only the
					// visibility flag is switched off.
					if (it is Err) {
						Timber.e("似ている物件リストの取得に失敗: " + it.error.message)
						_canShowSimilarHomes.emit(false)
					}
				}
		}
	}

	/**
	 * This replaces the whole state, so fields set by the other updaters after the caller read the
	 * state are overwritten.
	 */
	fun updateUiState(uiState: ExpiredHomeDetailUiState) {
		viewModelScope.launch {
			_uiState.emit(uiState)
		}
	}

	fun updateFavoritePsids(favoritePsids: List<HomeId>) {
		viewModelScope.launch {
			// update retries its copy until it applies atomically, so concurrent single-field
			// patches do not lose each other.
			_uiState.update { previousUiState ->
				previousUiState.copy(
					favoritePsidList = favoritePsids,
				)
			}
		}
	}

	fun updateUserId(userModel: UserModel) {
		viewModelScope.launch {
			_uiState.update { previousUiState ->
				previousUiState.copy(
					userModel = userModel,
				)
			}
		}
	}

	fun updateErrorState(errorState: ExpiredHomeDetailErrorState) {
		viewModelScope.launch {
			_uiState.update {
				it.copy(errorState = errorState)
			}
		}
	}

	fun onViewCreated(
		homeInfoParent: HomeInfoParent?,
		homeInfo: HomeInfo,
	) {
		viewModelScope.launch {
			// The query is sent before homeInfo is stored, so the recommendation fetch starts
			// without waiting for the state update.
			_recommendHomeFetchQuery.emit(
				RecommendedHomeGetQuery(homeInfo.psid)
			)
			_uiState.update { previousUiState ->
				previousUiState.copy(
					homeInfo = homeInfo,
					homeInfoParent = homeInfoParent,
				)
			}
		}
	}

	fun onClickHomeCell(homeId: HomeId) {
		viewModelScope.launch {
			_homeInfoFetchQuery.emit(homeId)
			// Loading is set after the ID reaches the collector; only the Err branch above sets it
			// back to Loaded.
			_uiState.update { previousUiState ->
				previousUiState.copy(
					loadingState = ExpiredHomeDetailLoadingState.Loading,
				)
			}
		}
	}
}
