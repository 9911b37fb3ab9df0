/*
 * Turns a flat HomeSearchOptions record, plus an optional prefecture and a catalogue of feature
 * options, into one structured HomeSearchConditionModel. execute wraps a single conversion in a
 * cold Flow; convert starts eight independent builders at once and awaits them all to assemble the
 * model. Each builder reads only its own slice of the options, and the cost builder also reads
 * paired title/value string arrays from application resources through the injected Context.
 * convert only ever builds Ok, and bad number or JSON input in the commute branch falls back to
 * LocationConditionModel.None instead of an error value.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchOptionsConverterModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.TimeFromStationSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.QueryType
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.RentSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.StationsAndCitiesConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchOptionModel
import com.calralix.myhome.rent.domain.models.search_commute.Destination
import com.calralix.myhome.rent.domain.models.search_commute.StationFromCommutingTimeSearchConditionModel
import com.calralix.myhome.rent.domain.models.search_commute.StationFromCommutingTimeSearchOptionModel
import com.calralix.myhome.rent.domain.models.search_commute.StationTransferInformationModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.model.HomeSearchOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import timber.log.Timber

/**
 * Both dispatchers have the same type, so which one lands in each parameter depends on how the
 * injection graph binds them.
 */
class HomeSearchOptionsConverterInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : HomeSearchOptionsConverterUsecase() {

    /**
     * The flow is cold, so nothing is converted until it is collected; each collection runs the
     * conversion again and emits exactly one Result.
     */
    override suspend fun execute(
        input: HomeSearchOptionsConverterModel
    ): Flow<Result<HomeSearchConditionModel, HomeSearchOptionsConverterError>> = flow {
        emit(convert(input))
    }

    /**
     * The async children run on defaultDispatcher inside a scope opened on ioDispatcher. If any
     * builder throws, withContext cancels the sibling builders and rethrows, so the flow fails
     * instead of emitting.
     */
    private suspend fun convert(
        input: HomeSearchOptionsConverterModel
    ): Result<HomeSearchConditionModel, HomeSearchOptionsConverterError> = withContext(ioDispatcher) {
        // Only the location builder needs the prefecture, and only the feature builder needs the
        // feature catalogue; the other builders work from input.options alone.
        val location = async(defaultDispatcher) {
            createLocationFromOptions(
                input.options,
                prefecture = input.prefecture,
            )
        }
        val cost = async(defaultDispatcher) {
            createCostFromOptions(input.options)
        }
        val layout = async(defaultDispatcher) {
            createLayoutFromOptions(input.options)
        }
        val occupationArea = async(defaultDispatcher) {
            createOccupationAreaFromOptions(input.options)
        }
        val buildingAge = async(defaultDispatcher) {
            createBuildingAgeFromOptions(input.options)
        }
        val buildingStructure = async(defaultDispatcher) {
            createBuildingStructureFromOptions(input.options)
        }
        val access = async(defaultDispatcher) {
            createAccessFromStationFromOptions(input.options)
        }
        val feature = async(defaultDispatcher) {
            createFeatureFromOptions(
                input.options,
                featureOptions = input.featureSearchOptions,
            )
        }
        // Every builder has already started before the first await, so awaiting them in this order
        // does not run them one after another; the total time is that of the slowest builder.
        Ok(
            HomeSearchConditionModel(
                locationCondition = location.await(),
                costSearchCondition = cost.await(),
                layoutSearchCondition = layout.await(),
                occupationAreaSearchCondition = occupationArea.await(),
                buildingAgeSearchCondition = buildingAge.await(),
                buildingStructureSearchCondition = buildingStructure.await(),
                accessFromStationSearchCondition = access.await(),
                featureSearchCondition = feature.await(),
            )
        )
    }

    /**
     * The branches are tried in order and the first match wins: commute destination, then an
     * explicit station/city selection with no station map, then a station map with a prefecture,
     * then the prefecture alone, then None. Example: no locationFirst, stations selected, a
     * non-empty allStationMapEntity and a null prefecture fail branches one to four, so the result
     * is None.
     */
    @Suppress("ReturnCount")
    fun createLocationFromOptions(
        options: HomeSearchOptions,
        prefecture: AreaPrefectureModel?,
    ): LocationConditionModel {
        return when {
            // Only the first destination slot decides this branch. If locationFirst is empty but
            // locationSecond is set, the commute slots are ignored entirely.
            options.locationFirst.isNullOrEmpty().not() -> {
                options.createStationFromCommutingTimeSearchConditionFromOptions()
            }
            (options.cityAllEntity.isNullOrEmpty().not() || options.stationAllEntity.isNullOrEmpty().not()) &&
                options.allStationMapEntity.isNullOrEmpty() -> {
                // Both lists are mapped even when only one of the two selections is non-empty, so
                // the other becomes an empty list.
                StationsAndCitiesConditionModel(
                    stations = options.stationAllEntity.map { station ->
                        AreaStationModel.fromAreaStation(
                            areaStation = station
                        )
                    },
                    cities = options.cityAllEntity.map { area ->
                        AreaCityModel.fromAreaCity(
                            areaCity = area
                        )
                    },
                ).let { model ->
                    LocationConditionModel.StationsAndCities(
                        stationsAndCities = model
                    )
                }
            }
            // The map values are flattened into a single list, so the grouping by map key is lost;
            // the separately selected stations are passed along as well.
            options.allStationMapEntity.isNullOrEmpty().not() && prefecture != null -> {
                LocationConditionModel.NavitimeStations(
                    prefectureNameEnglish = prefecture.prefectureNameEnglish,
                    navitimeStations = options.allStationMapEntity.values.flatten(),
                    stations = options.stationAllEntity.map { station ->
                        AreaStationModel.fromAreaStation(
                            areaStation = station
                        )
                    },
                )
            }
            prefecture != null -> {
                LocationConditionModel.Prefecture(
                    prefecture = prefecture,
                )
            }
            else -> {
                LocationConditionModel.None
            }
        }
    }

    /**
     * Builds up to four destinations from the First to Fourth slots, adding a slot only when its
     * location name is non-empty, then attaches the in-range stations from termsAllEntity. One
     * unparsable time or transfer count in any used slot throws NumberFormatException, and the
     * whole condition becomes None, not just that slot. Example: locationSecond set with
     * timeSecond "30m" discards a valid first slot too.
     */
    private fun HomeSearchOptions.createStationFromCommutingTimeSearchConditionFromOptions(): LocationConditionModel {
        return try {
            // Inside this lambda, options is the list being filled. The slot fields such as
            // locationFirst resolve against the HomeSearchOptions receiver.
            val destinations = mutableListOf<StationFromCommutingTimeSearchOptionModel>().also { options ->
                if (locationFirst.isNullOrEmpty().not()) {
                    // Unlike time and transfers, a missing or unparsable coordinate does not fail;
                    // it defaults to 0.0.
                    val destination = Destination(
                        locationCode = "",
                        name = locationFirst,
                        positionCoordinate = PositionCoordinateModel(
                            latitude = latFirst.toDoubleOrNull() ?: 0.0,
                            longitude = lonFirst.toDoubleOrNull() ?: 0.0,
                        )
                    )
                    val model = StationFromCommutingTimeSearchOptionModel(
                        destination = destination,
                        time = timeFirst.toInt(),
                        transfers = transfersFirst.toInt(),
                        category = categoryFirst,
                    )
                    options.add(model)
                }
                if (locationSecond.isNullOrEmpty().not()) {
                    val destination = Destination(
                        locationCode = "",
                        name = locationSecond,
                        positionCoordinate = PositionCoordinateModel(
                            latitude = latSecond.toDoubleOrNull() ?: 0.0,
                            longitude = lonSecond.toDoubleOrNull() ?: 0.0,
                        )
                    )
                    val model = StationFromCommutingTimeSearchOptionModel(
                        destination = destination,
                        time = timeSecond.toInt(),
                        transfers = transfersSecond.toInt(),
                        category = categorySecond
                    )
                    options.add(model)
                }
                if (locationThird.isNullOrEmpty().not()) {
                    val destination = Destination(
                        locationCode = "",
                        name = locationThird,
                        positionCoordinate = PositionCoordinateModel(
                            latitude = latThird.toDoubleOrNull() ?: 0.0,
                            longitude = lonThird.toDoubleOrNull() ?: 0.0,
                        )
                    )
                    val model = StationFromCommutingTimeSearchOptionModel(
                        destination = destination,
                        time = timeThird.toInt(),
                        transfers = transfersThird.toInt(),
                        category = categoryThird
                    )
                    options.add(model)
                }
                if (locationFourth.isNullOrEmpty().not()) {
                    val destination = Destination(
                        locationCode = "",
                        name = locationFourth,
                        positionCoordinate = PositionCoordinateModel(
                            latitude = latFourth.toDoubleOrNull() ?: 0.0,
                            longitude = lonFourth.toDoubleOrNull() ?: 0.0,
                        )
                    )
                    val model = StationFromCommutingTimeSearchOptionModel(
                        destination = destination,
                        time = timeFourth.toInt(),
                        transfers = transfersFourth.toInt(),
                        category = categoryFourth
                    )
                    options.add(model)
                }
            }

            // This runs inside the same try, so a JSONException or IOException raised while
            // building a route also turns the whole result into None.
            val transferInformation = termsAllEntity.map {
                StationTransferInformationModel(
                    stationCode = it.stationId,
                    stationName = it.stationName,
                    commutingRoute = it.termsToCommutingRoute()
                )
            }
            // toList takes a read-only copy, so the model does not share the mutable builder list.
            val conditionModel = StationFromCommutingTimeSearchConditionModel(
                options = destinations.toList(),
                stationsInRange = transferInformation,
            )
            LocationConditionModel.StationFromCommutingTime(
                condition = conditionModel
            )
        } catch (e: NumberFormatException) {
            // Each failure is only logged, and the location condition is reported as None, not as
            // an Err.
            Timber.e(e.toString())
            LocationConditionModel.None
        } catch (e: JSONException) {
            Timber.e(e.toString())
            LocationConditionModel.None
        } catch (e: IOException) {
            Timber.e(e.toString())
            LocationConditionModel.None
        }
    }

    /**
     * Left-pads to two characters: index 3 gives "03", while 12 and 123 stay unchanged.
     */
    private fun rentSearchOptionsId(selectedIndex: String): String {
        return selectedIndex.padStart(2, '0')
    }

    /**
     * The position of each chosen money value in its value array gives both the option id and the
     * label, read from the title array at that same position. This relies on each title array
     * lining up with its value array in order and length. Example: moneyLower equal to the value
     * at position 5 gives id "05", label minRent[5] and type MIN.
     */
    fun createCostFromOptions(options: HomeSearchOptions): CostSearchConditionModel {
        val minRent = context.resources
            .getStringArray(R.array.array_money_min_title)
            .toList()
        val minValues = context.resources
            .getStringArray(R.array.array_money_min_value)
            .toList()
        val maxRent = context.resources
            .getStringArray(R.array.array_money_max_title)
            .toList()
        val maxValues = context.resources
            .getStringArray(R.array.array_money_max_value)
            .toList()

        // With duplicate values, the first position wins. A value that is not found also maps to
        // position 0.
        val indexOfMin = minValues
            .withIndex()
            .find { it.value == options.moneyLower }
            ?.index ?: 0
        val indexOfMax = maxValues
            .withIndex()
            .find { it.value == options.moneyUpper }
            ?.index ?: 0

        // Position 0 and "not found" cannot be told apart, so either one leaves this bound unset.
        val minCondition = if (indexOfMin != 0) {
            val minId = rentSearchOptionsId(indexOfMin.toString())
            RentSearchOptionModel(
                id = RentSearchOptionModel.ID(minId),
                label = minRent[indexOfMin],
                query = options.moneyLower,
                type = QueryType.MIN,
            )
        } else {
            null
        }
        val maxCondition = if (indexOfMax != 0) {
            val maxId = rentSearchOptionsId(indexOfMax.toString())
            RentSearchOptionModel(
                id = RentSearchOptionModel.ID(maxId),
                label = maxRent[indexOfMax],
                query = options.moneyUpper,
                type = QueryType.MAX,
            )
        } else {
            null
        }

        // When the full set of conditions yields null, it falls back to a model with only
        // isIncludeMaintenanceFee false; if that also returns null, !! throws NullPointerException.
        return CostSearchConditionModel.new(
            min = minCondition,
            max = maxCondition,
            isIncludeMaintenanceFee = options.moneyWithManagement,
            isDepositNone = options.moneyWithoutDeposit,
            isRewardNone = options.moneyWithoutKeyMoney,
        ) ?: CostSearchConditionModel.new(
            isIncludeMaintenanceFee = false,
        )!!
    }

    /**
     * Keeps every layout constant whose query maps to a non-empty value in the options; toSet
     * keeps the constants in declaration order.
     */
    fun createLayoutFromOptions(options: HomeSearchOptions): LayoutSearchConditionModel {
        val layoutOptions = LayoutSearchOptionModel
            .values()
            .filter { model ->
                options.getLayout(model.query).isNullOrEmpty().not()
            }.toSet()
        return LayoutSearchConditionModel.new(
            options = layoutOptions
        )
    }

    fun createOccupationAreaFromOptions(options: HomeSearchOptions): OccupationAreaSearchConditionModel {
        // A plain equality match on the query string; when nothing matches, null is passed as the
        // area.
        val area = OccupationAreaSearchOptionModel.values().find { it.query == options.area }
        return OccupationAreaSearchConditionModel(area)
    }

    fun createBuildingAgeFromOptions(options: HomeSearchOptions): BuildingAgeSearchConditionModel {
        // Compares the age as text, so age 5 matches buildDate "5" but not "05"; no match gives
        // null.
        val age = BuildingAgeSearchOptionModel.values().find { it.age.toString() == options.buildDate }
        return BuildingAgeSearchConditionModel(age)
    }

    fun createBuildingStructureFromOptions(options: HomeSearchOptions): BuildingStructureSearchConditionModel {
        // Starts from every constant and removes each unchecked one. A constant other than these
        // four is never removed, and with all four flags false the set keeps only such constants.
        val structures = BuildingStructureSearchOptionModel.values().toMutableSet()
        if (options.structureRebar.not()) {
            structures.remove(BuildingStructureSearchOptionModel.REINFORCING_BAR)
        }
        if (options.structureSteel.not()) {
            structures.remove(BuildingStructureSearchOptionModel.STEEL_FRAME)
        }
        if (options.structureWood.not()) {
            structures.remove(BuildingStructureSearchOptionModel.WOODEN)
        }
        if (options.structureBlock.not()) {
            structures.remove(BuildingStructureSearchOptionModel.BLOCK_STRUCTURE)
        }
        return BuildingStructureSearchConditionModel(
            options = structures,
        )
    }

    /**
     * An unmatched walk value gives a null option, while the bus flag is still copied through.
     */
    fun createAccessFromStationFromOptions(options: HomeSearchOptions): AccessFromStationSearchConditionModel {
        return AccessFromStationSearchConditionModel(
            option = TimeFromStationSearchOptionModel.values().find {
                it.query == options.walk
            },
            isIncludeBusBoardingTime = options.walkWithBus,
        )
    }

    /**
     * Builds the union of building types, a floor choice, matched feature items and a ten-storey
     * flag. Entries are looked up in featureOptions by their display name, and a name missing from
     * the catalogue is silently skipped.
     */
    fun createFeatureFromOptions(
        options: HomeSearchOptions,
        featureOptions: List<FeatureSearchOptionModel>,
    ): FeatureSearchConditionModel {
        // Type flags are independent, so any combination of the three types can be added.
        val types = mutableSetOf<FeatureSearchOptionModel>().also { models ->
            if (options.typeMansion) {
                val model = featureOptions.find { option ->
                    option.name == "マンション"
                }
                model?.let { models.add(it) }
            }

            if (options.typeApartment) {
                val model = featureOptions.find { option ->
                    option.name == "アパート"
                }
                model?.let { models.add(it) }
            }

            if (options.typeSeparate) {
                val model = featureOptions.find { option ->
                    option.name == "一戸建て"
                }
                model?.let { models.add(it) }
            }
        }
        // A floor option is added only when exactly one of the three floor flags is set. Example:
        // floorFirst and floorTop both true leaves this set empty.
        val floors = mutableSetOf<FeatureSearchOptionModel>().also { models ->
            if (options.floorFirst && options.floorSecond.not() && options.floorTop.not()) {
                val model = featureOptions.find { option ->
                    option.name == "1階"
                }
                model?.let { models.add(it) }
            }
            if (options.floorSecond && options.floorFirst.not() && options.floorTop.not()) {
                val model = featureOptions.find { option ->
                    option.name == "2階以上"
                }
                model?.let { models.add(it) }
            }
            if (options.floorTop && options.floorFirst.not() && options.floorSecond.not()) {
                val model = featureOptions.find { option ->
                    option.name == "最上階"
                }
                model?.let { models.add(it) }
            }
        }
        val items = mutableListOf<FeatureSearchOptionModel>()
        // Each option needs at least one query item, since first() on an empty key set throws. An
        // option is kept when the options hold a kodawari value under its first key, or when its
        // name appears in featureOptionValues.
        featureOptions.forEach { option ->
            val firstKey = option.queryItems.keys.first()
            val containKodawari = options.getKodawariOption(firstKey) != null
            val containSpecialFunction = options.featureOptionValues.contains(option.name)
            if (containKodawari || containSpecialFunction) {
                items.add(option)
            }
        }
        // Being a set, this drops an option that was matched twice.
        val result = mutableSetOf<FeatureSearchOptionModel>().also { models ->
            models.addAll(items)

            if (options.isStorys10) {
                val floorOver10 = featureOptions.find { option ->
                    option.name == "10階建以上の建物"
                }
                floorOver10?.let { models.add(it) }
            }
        }

        // The plus operators merge the three sets, so an option found through more than one route
        // appears once. If new returns null for that set, the defaults from the no-argument new
        // are used instead.
        return FeatureSearchConditionModel.new(
            options = (types + floors + result).toMutableSet()
        ) ?: FeatureSearchConditionModel.new()
    }
}
