/*
 * Turns a domain home search condition, the selected prefecture and a list of kodawari options
 * into a HomeSearchOptions object. execute creates a fresh HomeSearchOptions, resets it to
 * defaults, then passes it through one add…FromCondition step per condition section: location,
 * cost, layout, occupation area, building age, structure, station access and features. Each step
 * writes its own group of fields. It then emits the object once, wrapped in Ok. Most steps only
 * set flags to true or add entries, so anything not selected keeps its default. The cost step
 * reads picker arrays from resources through the injected application context.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.constant.StationMapConstant
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionConverterModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.model.AreaStation
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.KodawariOption
import com.calralix.myhome.rent.model.SearchData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Hilt injects the application context, which the cost step uses for string-array resources.
 */
class HomeSearchConditionConverterInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
) : HomeSearchConditionConverterUsecase() {
    /**
     * The flow emits exactly one Ok value. No HomeSearchConditionConverterError is produced here,
     * and any exception thrown by a step reaches the collector instead.
     */
    override suspend fun execute(input: HomeSearchConditionConverterModel): Flow<Result<HomeSearchOptions, HomeSearchConditionConverterError>> = flow {
        // Destructuring uses the model's component order: condition, then prefecture (nullable),
        // then kodawari options.
        val (homeSearchCondition, areaPrefectureModel, kodawariOptions) = input

        val homeSearchOptions = HomeSearchOptions()
        // Defaults must be set before the add steps, because those steps rely on untouched fields
        // keeping these values.
        homeSearchOptions.setDefaultValues()
        addLocationFromCondition(homeSearchOptions, homeSearchCondition, areaPrefectureModel)
        addCostFromCondition(homeSearchOptions, homeSearchCondition)
        addLayoutFromCondition(homeSearchOptions, homeSearchCondition)
        addOccupationAreaFromCondition(homeSearchOptions, homeSearchCondition)
        addBuildingAgeFromCondition(homeSearchOptions, homeSearchCondition)
        addBuildingStructureFromCondition(homeSearchOptions, homeSearchCondition)
        addAccessFromStationFromCondition(homeSearchOptions, homeSearchCondition)
        addFeatureFromCondition(homeSearchOptions, homeSearchCondition, kodawariOptions)
        emit(Ok(homeSearchOptions))
    }

    /**
     * Adds location entries according to which LocationConditionModel variant is present, then
     * records the prefecture whatever the variant was.
     */
    fun addLocationFromCondition(
        homeSearchOptions: HomeSearchOptions,
        homeSearchCondition: HomeSearchConditionModel,
        areaPrefectureModel: AreaPrefectureModel?
    ) {
        val locationCondition = homeSearchCondition.locationCondition
        when (locationCondition) {
            is LocationConditionModel.StationsAndCities -> {
                // Stations and cities are keyed by their codes, so a repeated code is handed to
                // the add methods again under the same key.
                locationCondition.stationsAndCities.apply {
                    stations.forEach { stn ->
                        homeSearchOptions.addStationEntity(stn.stationCode, stn.toAreaStation())
                    }
                    cities.forEach { city ->
                        homeSearchOptions.addCityEntity(city.cityCode, city.toAreaCity())
                    }
                }
            }
            is LocationConditionModel.NavitimeStations -> {
                locationCondition.apply {
                    // The plain stations go in first, in the same way as in the StationsAndCities
                    // branch.
                    stations.forEach { stn ->
                        homeSearchOptions.addStationEntity(stn.stationCode, stn.toAreaStation())
                    }
                    // All stations are grouped under the station map area of the selected prefecture
                    navitimeStations
                        .groupBy { StationMapConstant.STATION_MAP[prefectureNameEnglish]!!.stationMapArea }
                        .apply {
                            // Every navitime station lands under one grouping key, so the map
                            // passed here holds one entry. It is copied into a HashMap first.
                            homeSearchOptions.addStationMapEntity(HashMap(this))
                        }
                }
            }
            is LocationConditionModel.StationFromCommutingTime -> {
                // With no commuting options nothing is written, including the stations in range.
                if (locationCondition.condition.options.isNotEmpty())
                    setSearchLocation(homeSearchOptions, locationCondition)
            }
            // The other conditions (none, prefecture, map region, point) add no location.
            else -> Unit
        }
        // When the prefecture is null, areaPrefecture and the last selected prefecture keep their
        // defaults.
        if (areaPrefectureModel != null) {
            homeSearchOptions.areaPrefecture = areaPrefectureModel.toAreaPrefecture()

            homeSearchOptions.setLastSelectedPrefectureID(areaPrefectureModel.toAreaPrefecture())
        }
    }

    /**
     * Copies up to four commuting destinations into the fixed first to fourth slots, then
     * registers every station in range.
     */
    private fun setSearchLocation(
        homeSearchOptions: HomeSearchOptions,
        locationCondition: LocationConditionModel.StationFromCommutingTime,
    ) {
        locationCondition.apply {
            // Missing indexes give null, so a condition with two options fills the first and
            // second slots and leaves the third and fourth at their defaults. Options past index 3
            // are ignored.
            val firstOption = condition.options.getOrNull(0)
            val secondOption = condition.options.getOrNull(1)
            val thirdOption = condition.options.getOrNull(2)
            val fourthOption = condition.options.getOrNull(3)
            if (firstOption != null) {
                homeSearchOptions.locationFirst = firstOption.destination.name
                // Latitude and longitude are stored as strings. A destination without a position
                // coordinate gets "0.0" for both.
                homeSearchOptions.latFirst = firstOption.destination.positionCoordinate?.latitude?.toString() ?: "0.0"
                homeSearchOptions.lonFirst = firstOption.destination.positionCoordinate?.longitude?.toString() ?: "0.0"
                homeSearchOptions.timeFirst = firstOption.time.toString()
                homeSearchOptions.transfersFirst = firstOption.transfers.toString()
                homeSearchOptions.categoryFirst = firstOption.category
            }
            if (secondOption != null) {
                homeSearchOptions.locationSecond = secondOption.destination.name
                homeSearchOptions.latSecond = secondOption.destination.positionCoordinate?.latitude?.toString() ?: "0.0"
                homeSearchOptions.lonSecond = secondOption.destination.positionCoordinate?.longitude?.toString() ?: "0.0"
                homeSearchOptions.timeSecond = secondOption.time.toString()
                homeSearchOptions.transfersSecond = secondOption.transfers.toString()
                homeSearchOptions.categorySecond = secondOption.category
            }
            if (thirdOption != null) {
                homeSearchOptions.locationThird = thirdOption.destination.name
                homeSearchOptions.latThird = thirdOption.destination.positionCoordinate?.latitude?.toString() ?: "0.0"
                homeSearchOptions.lonThird = thirdOption.destination.positionCoordinate?.longitude?.toString() ?: "0.0"
                homeSearchOptions.timeThird = thirdOption.time.toString()
                homeSearchOptions.transfersThird = thirdOption.transfers.toString()
                homeSearchOptions.categoryThird = thirdOption.category
            }
            if (fourthOption != null) {
                homeSearchOptions.locationFourth = fourthOption.destination.name
                homeSearchOptions.latFourth = fourthOption.destination.positionCoordinate?.latitude?.toString() ?: "0.0"
                homeSearchOptions.lonFourth = fourthOption.destination.positionCoordinate?.longitude?.toString() ?: "0.0"
                homeSearchOptions.timeFourth = fourthOption.time.toString()
                homeSearchOptions.transfersFourth = fourthOption.transfers.toString()
                homeSearchOptions.categoryFourth = fourthOption.category
            }

            // Each station in range is added twice under its station code: once as a terms entry
            // and once as a location entry.
            condition.stationsInRange.forEach {
                homeSearchOptions.addTermsEntity(
                    it.stationCode,
                    SearchData(
                        it.stationCode,
                        it.stationName,
                        Json.encodeToString(it.commutingRoute)
                    )
                )
                // The AreaStation built here carries only the station code and name. Every other
                // field is passed as null or a fixed value.
                homeSearchOptions.addLocationEntity(
                    it.stationCode,
                    AreaStation.createInstance(
                        null, null, null, null, null, null,
                        it.stationCode,
                        it.stationName,
                        null, null, null,
                        "1",
                        0.0,
                        0.0
                    )
                )
            }
        }
    }

    /**
     * Fills the rent range and the fee flags. Bounds that are not set fall back to the first entry
     * of the matching picker array.
     */
    fun addCostFromCondition(
        homeSearchOptions: HomeSearchOptions,
        homeSearchCondition: HomeSearchConditionModel,
    ) {
        val minPickerValues = context.resources.getStringArray(
            R.array.array_money_min_value
        ).toList()

        val maxPickerValues = context.resources.getStringArray(
            R.array.array_money_max_value
        ).toList()

        // The min and max query strings are copied as they are, so nothing here checks that the
        // lower bound is below the upper bound.
        homeSearchOptions.moneyLower = homeSearchCondition.costSearchCondition.min?.query ?: minPickerValues.first()
        homeSearchOptions.moneyUpper = homeSearchCondition.costSearchCondition.max?.query ?: maxPickerValues.first()
        homeSearchOptions.moneyWithManagement = homeSearchCondition.costSearchCondition.isIncludeMaintenanceFee
        homeSearchOptions.moneyWithoutDeposit = homeSearchCondition.costSearchCondition.isDepositNone
        homeSearchOptions.moneyWithoutKeyMoney = homeSearchCondition.costSearchCondition.isRewardNone
        // Set only when both deposit-none and reward-none are set. For example, deposit-none true
        // and reward-none false gives false.
        homeSearchOptions.moneyWithoutKey = homeSearchCondition.costSearchCondition.isDepositNone && homeSearchCondition.costSearchCondition.isRewardNone
    }

    fun addLayoutFromCondition(homeSearchOptions: HomeSearchOptions, homeSearchCondition: HomeSearchConditionModel) {
        homeSearchCondition.layoutSearchCondition.apply {
            // Each layout's query string is used as both the key and the value.
            options.forEach { layout -> homeSearchOptions.addLayout(layout.query, layout.query) }
        }
    }

    fun addOccupationAreaFromCondition(homeSearchOptions: HomeSearchOptions, homeSearchCondition: HomeSearchConditionModel) {
        // An empty string means no occupation area was chosen.
        homeSearchOptions.area = homeSearchCondition.occupationAreaSearchCondition.option?.query ?: ""
    }

    fun addBuildingAgeFromCondition(homeSearchOptions: HomeSearchOptions, homeSearchCondition: HomeSearchConditionModel) {
        // The age number becomes its decimal string, so age 10 gives "10". No selection gives "".
        homeSearchOptions.buildDate = homeSearchCondition.buildingAgeSearchCondition.option?.age?.toString() ?: ""
    }

    /**
     * Each selected structure turns its flag on. Flags for structures that are not selected are
     * never cleared here.
     */
    fun addBuildingStructureFromCondition(homeSearchOptions: HomeSearchOptions, homeSearchCondition: HomeSearchConditionModel) {
        homeSearchCondition.buildingStructureSearchCondition.options.let { structureOptions ->
            if (structureOptions.contains(BuildingStructureSearchOptionModel.REINFORCING_BAR)) {
                homeSearchOptions.structureRebar = true
            }

            if (structureOptions.contains(BuildingStructureSearchOptionModel.STEEL_FRAME)) {
                homeSearchOptions.structureSteel = true
            }

            if (structureOptions.contains(BuildingStructureSearchOptionModel.WOODEN)) {
                homeSearchOptions.structureWood = true
            }

            if (structureOptions.contains(BuildingStructureSearchOptionModel.BLOCK_STRUCTURE)) {
                homeSearchOptions.structureBlock = true
            }
        }
    }

    fun addAccessFromStationFromCondition(homeSearchOptions: HomeSearchOptions, homeSearchCondition: HomeSearchConditionModel) {
        // An empty string means no walking-time limit. The bus flag is copied as it is, even when
        // no walking time is set.
        homeSearchOptions.walk = homeSearchCondition.accessFromStationSearchCondition.option?.query ?: ""
        homeSearchOptions.walkWithBus = homeSearchCondition.accessFromStationSearchCondition.isIncludeBusBoardingTime
    }

    /**
     * Matches selected feature options by exact name: first against six fixed names that set type
     * and floor flags, then against the kodawari list.
     */
    fun addFeatureFromCondition(homeSearchOptions: HomeSearchOptions, homeSearchCondition: HomeSearchConditionModel, kodawariOptions: List<KodawariOption>) {
        // Only names are compared, so two options with the same name match the same way.
        val selectedFeatureSearchConditionOptionNames = homeSearchCondition.featureSearchCondition.options.map { it.name }

        if (selectedFeatureSearchConditionOptionNames.contains("マンション")) {
            homeSearchOptions.typeMansion = true
        }

        if (selectedFeatureSearchConditionOptionNames.contains("アパート")) {
            homeSearchOptions.typeApartment = true
        }

        if (selectedFeatureSearchConditionOptionNames.contains("一戸建て")) {
            homeSearchOptions.typeSeparate = true
        }

        if (selectedFeatureSearchConditionOptionNames.contains("1階")) {
            homeSearchOptions.floorFirst = true
        }

        if (selectedFeatureSearchConditionOptionNames.contains("2階以上")) {
            homeSearchOptions.floorSecond = true
        }

        if (selectedFeatureSearchConditionOptionNames.contains("最上階")) {
            homeSearchOptions.floorTop = true
        }

        // An empty kodawari list skips only the second pass. The type and floor flags above are
        // already set.
        if (kodawariOptions.isEmpty()) {
            return
        }
        // A selected name can match several kodawari options, and each match is added. A name from
        // the fixed list can also match a kodawari option, in which case both effects apply.
        kodawariOptions.forEach { kodawariOption ->
            if (selectedFeatureSearchConditionOptionNames.contains(kodawariOption.name)) {
                // Options with an empty ex are added as feature options keyed by id. The others
                // are added as kodawari options with ex as both key and value.
                if (kodawariOption.ex.isEmpty()) {
                    homeSearchOptions.addFeatureOption(kodawariOption.id, kodawariOption.name)
                }
                else {
                    homeSearchOptions.addKodawariOption(kodawariOption.ex, kodawariOption.ex)
                }
            }
        }
    }
}
