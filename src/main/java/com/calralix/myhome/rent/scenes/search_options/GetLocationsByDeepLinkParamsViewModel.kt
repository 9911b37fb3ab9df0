/*
 * Looks up city, station and prefecture models from English names and publishes each successful
 * result as a LiveDataEvent. Each public request method emits into its own private shared flow. A
 * collector started in init passes each emission through the matching use case with flatMapLatest
 * and posts Ok lists to a LiveData, while Err results are only logged. The three pipelines share
 * only viewModelScope, so a failure or slow lookup in one never affects the others. Callers
 * observe the public LiveData and then call the request methods.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.usecases.area.GetAreaCityByCityNameEnglishUsecase
import com.calralix.myhome.rent.domain.usecases.area.GetAreaPrefecturesByPrefectureNameEnglishUsecase
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByNameEnglishUsecase
import com.calralix.myhome.rent.event.LiveDataEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class GetLocationsByDeepLinkParamsViewModel @Inject constructor(
    private val getAreaCityByCityNameEnglishUsecase: GetAreaCityByCityNameEnglishUsecase,
    private val getStationsByNameEnglishUsecase: GetStationsByNameEnglishUsecase,
    private val getAreaPrefecturesByPrefectureNameEnglishUsecase: GetAreaPrefecturesByPrefectureNameEnglishUsecase
): ViewModel() {

    /**
     * Carries (prefecture, city) pairs in that order, as built by getAreaCitiesByEnglishName. With
     * no replay buffer, a pair emitted while no collector is subscribed is dropped.
     */
    private val englishNamesForGetCities = MutableSharedFlow<Pair<String, String>>()
    private val _areaCityList = MutableLiveData<LiveDataEvent<List<AreaCityModel>>>()
    val areaCityList: LiveData<LiveDataEvent<List<AreaCityModel>>> = _areaCityList


    private val englishNamesForGetStations = MutableSharedFlow<String>()
    private val _areaStationList = MutableLiveData<LiveDataEvent<List<AreaStationModel>>>()
    val areaStationList: LiveData<LiveDataEvent<List<AreaStationModel>>> = _areaStationList

    private val englishNameForGetPrefectures = MutableSharedFlow<String>()
    private val _prefectureList = MutableLiveData<LiveDataEvent<List<AreaPrefectureModel>>>()
    val prefectureList: LiveData<LiveDataEvent<List<AreaPrefectureModel>>> = _prefectureList

    init {
        viewModelScope.launch {
            // flatMapLatest cancels a lookup still running when a newer pair arrives, so only
            // results for the latest request reach the LiveData.
            englishNamesForGetCities.flatMapLatest { englishNames ->
                getAreaCityByCityNameEnglishUsecase.execute(englishNames)
            }.collect {

                // On Err nothing is posted, so observers keep the last successful list and see no
                // new value.
                if (it is Ok) {
                    val areaCityList = it.value
                    Timber.d("市一覧の取得に成功\n $areaCityList")
                    // Setting value directly works here because viewModelScope runs on the main
                    // dispatcher.
                    _areaCityList.value = LiveDataEvent(areaCityList)
                }

                if (it is Err) {
                    Timber.w("市一覧の取得に失敗しました。 ${it.error.message}")
                }
            }
        }
        viewModelScope.launch {
            // Uses the same latest-wins pattern as the city lookup, keyed by a single name string.
            englishNamesForGetStations.flatMapLatest { cityNameEnglish ->
                getStationsByNameEnglishUsecase.execute(cityNameEnglish)
            }.collect {

                if (it is Ok) {
                    val areaStationList = it.value
                    Timber.d("駅一覧の取得に成功\n $areaStationList")
                    _areaStationList.value = LiveDataEvent(areaStationList)
                }

                if (it is Err) {
                    Timber.w("駅一覧の取得に失敗しました。 ${it.error.message}")
                }
            }
        }

        viewModelScope.launch {
            // Prefecture lookups follow the same pattern, and their results and failures never
            // touch the other two lists.
            englishNameForGetPrefectures.flatMapLatest { prefectureNameInEnglish ->
                getAreaPrefecturesByPrefectureNameEnglishUsecase.execute(prefectureNameInEnglish)
            }.collect {

                if (it is Ok) {
                    val areaPrefectureList = it.value
                    Timber.d("都道府県一覧の取得に成功\n $areaPrefectureList")
                    _prefectureList.value = LiveDataEvent(areaPrefectureList)
                }

                if (it is Err) {
                    Timber.w("都道府県一覧の取得に失敗しました。 ${it.error.message}")
                }
            }
        }

    }

    /**
     * Returns at once. The emit runs in a coroutine because it may suspend until the collector
     * receives the pair, and the reply arrives later through areaCityList.
     */
    fun getAreaCitiesByEnglishName(prefectureNameEnglish: String, areaCityEnglish: String) {
        viewModelScope.launch {
            englishNamesForGetCities.emit(
                Pair(
                    prefectureNameEnglish,
                    areaCityEnglish
                )
            )
        }
    }

    /**
     * The result arrives through areaStationList, and only if the lookup succeeds.
     */
    fun getAreaStationsByEnglishName(areaStationEnglish: String) {
        viewModelScope.launch {
            englishNamesForGetStations.emit(areaStationEnglish)
        }
    }

    /**
     * The result arrives through prefectureList, and a failed lookup is only logged.
     */
    fun getPrefecturesByEnglishName(areaPrefectureEnglish: String) {
        viewModelScope.launch {
            englishNameForGetPrefectures.emit(areaPrefectureEnglish)
        }
    }
}
