/*
 * Runs HomeSearchParamMakeInteractor on hand-built query models and compares the
 * HomeSearchParameter it emits. Each test checks the numbered sort keys built from the orders, the
 * paging values, the raw search parameters passed through unchanged, and the location condition
 * the interactor picks. The first case asks for a page from index 20 with no search options. The
 * second case is a first page of new arrivals, with a commute location set in the options.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import android.app.Application
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.Sort
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSearchParamMakeInteractorTest {
    /**
     * Builds a Sort from a column and a direction code; these tests use codes 0, 1 and 2.
     */
    private fun sort(column: String, order: Int) = Sort().apply { this.column = column; this.order = order }

    /**
     * Takes the first emission of the interactor's flow and casts it to Ok, so an Err fails the
     * test at the cast.
     */
    private fun make(query: HomeSearchParamMakeQueryModel): HomeSearchParameter = runBlocking {
        (HomeSearchParamMakeInteractor().execute(query).first() as Ok).value
    }

    @Test
    fun sortKeysPagingAndConditionsMakeTheQuery() {
        val parameter = make(
            HomeSearchParamMakeQueryModel(
                searchOptions = null,
                rawSearchParams = mapOf("cityIDstationIDs" to "13103", "p_cityIDstationIDs" to "eq"),
                nextIndex = 20,
                pageSize = 20,
                // Rent cheapest first, no bus order, largest first: money columns read 1 as asc,
                // the others read 1 as desc; an order of 0 is left out.
                orders = listOf(sort("money1", 1), sort("bus", 0), sort("floorArea1", 1)),
                isNewlyArrival = false,
            )
        )
        // Dropping the bus entry moves floorArea1 up to slot 2, and defaultSort desc follows the
        // given orders as slot 3. sn carries nextIndex, which is 20 here and 0 in the next test.
        assertEquals(
            mapOf(
                "sf1" to "money1", "so1" to "asc",
                "sf2" to "floorArea1", "so2" to "desc",
                "sf3" to "defaultSort", "so3" to "desc",
                "n" to "20", "sn" to "20",
                "cityIDstationIDs" to "13103", "p_cityIDstationIDs" to "eq",
                "locationConditionSpecification" to "stationsAndCities",
            ),
            parameter.queryItems,
        )
        // A nonzero nextIndex gives NEXT with that index, while index 0 gives INITIAL in the next
        // test.
        assertEquals(HomeSearchPaginationParameter.NEXT(20), parameter.homeSearchPaginationParameter)
    }

    @Test
    fun newArrivalsSortByRegistrationFirstAndACommuteSearchSaysSo() {
        val options = HomeSearchOptions().apply { locationFirst = "東京駅" }
        val parameter = make(
            HomeSearchParamMakeQueryModel(
                searchOptions = options,
                rawSearchParams = mapOf("prefID" to "13"),
                nextIndex = 0,
                pageSize = 50,
                orders = listOf(sort("regDate", 2), sort("money1", 2)),
                isNewlyArrival = true,
            )
        )
        val items = parameter.queryItems
        // Code 2 reads as desc for both a date column and a money column, and the regDate entry
        // keeps its first place.
        assertEquals(listOf("regDate", "desc", "money1", "desc", "defaultSort", "desc"),
            listOf(items["sf1"], items["so1"], items["sf2"], items["so2"], items["sf3"], items["so3"]))
        // Two orders plus defaultSort fill three slots, so no sf4 key is made.
        assertEquals(null, items["sf4"])
        // With null options and a cityIDstationIDs parameter the first test gets
        // stationsAndCities; here, options with locationFirst set give stationFromCommutingTime.
        assertEquals("stationFromCommutingTime", items["locationConditionSpecification"])
        assertEquals("0", items["sn"])
        assertEquals(HomeSearchPaginationParameter.INITIAL, parameter.homeSearchPaginationParameter)
    }
}
