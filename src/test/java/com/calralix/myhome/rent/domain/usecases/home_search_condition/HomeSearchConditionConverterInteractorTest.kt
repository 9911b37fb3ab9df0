/*
 * Builds a HomeSearchConditionModel with one value in every condition group and runs
 * HomeSearchConditionConverterInteractor on it, together with a prefecture and a kodawari list. It
 * then checks the HomeSearchOptions it emits field by field. The prefecture, station and city
 * fixtures supply the codes expected back in areaPrefecture, stationAllEntity and cityAllEntity.
 * Feature options either set a named flag or are matched against the kodawari list, which decides
 * whether they go in by id or by ex.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionConverterModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.TimeFromStationSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.QueryType
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.RentSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.StationsAndCitiesConditionModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.model.KodawariOption
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map search's condition becomes the legacy search options the list search sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSearchConditionConverterInteractorTest {
    /**
     * Prefecture fixture; its code "13" is what options.areaPrefecture must carry after
     * conversion.
     */
    private val tokyo = AreaPrefectureModel("03", "関東", "kanto", "13", "東京都", "tokyo", "1301", "東京23区")
    private val shibuya = AreaStationModel("03", "関東", "kanto", "13", "東京都", "tokyo", "1130205", "渋谷", "shibuya",
        "11302", "JR山手線", null, PositionCoordinateModel(35.658, 139.7016))
    /**
     * City fixture; only its city code 13103 is checked, through cityAllEntity.
     */
    private val minato = AreaCityModel("03", "関東", "kanto", "13", "東京都", "tokyo", "1301", "東京23区",
        "13103", "港区", "minatoku", false)

    /**
     * Makes a feature option whose ID and label are both name, with one category and a single
     * query pair.
     */
    private fun option(name: String, category: FeatureSearchOptionCategoryModel.ID, query: Pair<String, String>) =
        FeatureSearchOptionModel(FeatureSearchOptionModel.ID(name), listOf(category), name, mapOf(query))

    @Test
    fun everyConditionReachesTheSearchOptions() {
        // One value per condition group means every mapping runs in a single pass. The new
        // factories return a nullable model, so the !! fails the test at once if one is refused.
        val condition = HomeSearchConditionModel(
            locationCondition = LocationConditionModel.StationsAndCities(
                StationsAndCitiesConditionModel(listOf(shibuya), listOf(minato))
            ),
            costSearchCondition = CostSearchConditionModel.new(
                min = RentSearchOptionModel(RentSearchOptionModel.ID("05"), "5万円以上", "5", QueryType.MIN),
                max = null,
                isIncludeMaintenanceFee = true,
                isDepositNone = true,
                isRewardNone = false,
            )!!,
            layoutSearchCondition = LayoutSearchConditionModel.new(setOf(LayoutSearchOptionModel._1K, LayoutSearchOptionModel._1LDK)),
            buildingStructureSearchCondition = BuildingStructureSearchConditionModel(mutableSetOf(BuildingStructureSearchOptionModel.REINFORCING_BAR)),
            accessFromStationSearchCondition = AccessFromStationSearchConditionModel(TimeFromStationSearchOptionModel.values().first(), true),
            featureSearchCondition = FeatureSearchConditionModel.new(
                mutableSetOf(
                    option("マンション", FeatureSearchOptionCategoryModel.ID.BUILDING_TYPE, "typeID" to "1"),
                    option("エアコン付", FeatureSearchOptionCategoryModel.ID.INDOOR_FACILITIES, "feature" to "エアコン付"),
                    option("ペット相談", FeatureSearchOptionCategoryModel.ID.REQUIREMENT_MOVING_IN, "ex3" to "1"),
                )
            )!!,
        )
        // Two kodawari entries whose labels match two of the feature options: id 7 has an empty
        // ex, and id 3 has ex "ex3".
        val kodawari = listOf(
            KodawariOption(7, "エアコン付", "", "エアコン付", false),
            KodawariOption(3, "ペット相談", "ex3", "", false),
        )
        // The interactor takes a Context, which Robolectric supplies through ApplicationProvider.
        val interactor = HomeSearchConditionConverterInteractor(ApplicationProvider.getApplicationContext())
        // Blocks on the first emission and casts it to Ok, so an Err fails the test here.
        val options = runBlocking {
            (interactor.execute(HomeSearchConditionConverterModel(condition, tokyo, kodawari)).first() as Ok).value
        }

        assertEquals(listOf("1130205"), options.stationAllEntity.map { it.stationCode })
        assertEquals(listOf("13103"), options.cityAllEntity.map { it.cityCode })
        assertEquals("13", options.areaPrefecture.prefectureCode)
        // No upper bound: the first (empty) picker value.
        assertEquals("5", options.moneyLower)
        assertEquals("", options.moneyUpper)
        assertTrue(options.moneyWithManagement)
        assertTrue(options.moneyWithoutDeposit)
        assertFalse(options.moneyWithoutKey)
        // _1K and _1LDK arrive as layout codes 11 and 14. Code 24, the _2LDK value in
        // AppDatabaseTest's layout1, was not chosen and stays null.
        assertEquals("11", options.getLayout("11"))
        assertEquals("14", options.getLayout("14"))
        assertEquals(null, options.getLayout("24"))
        // REINFORCING_BAR sets structureRebar, and structureWood staying false shows other
        // structure flags are left off.
        assertTrue(options.structureRebar)
        assertFalse(options.structureWood)
        // The first time option's query is copied into walk, and the access condition's true
        // second argument becomes walkWithBus.
        assertEquals(TimeFromStationSearchOptionModel.values().first().query, options.walk)
        assertTrue(options.walkWithBus)
        // A named type sets its flag, a kodawari option with no ex goes in by id, one with an ex by that ex.
        assertTrue(options.typeMansion)
        // A set of only {7} also shows that option 3, which has an ex, is not added by id as well.
        assertEquals(setOf(7), options.featureOptionKeySet)
        assertEquals("ex3", options.getKodawariOption("ex3"))
    }
}
