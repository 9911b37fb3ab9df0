/*
 * Builds the flat query-string map for a home search from a query model and pairs it with
 * pagination state. execute takes the raw parameters when present, otherwise derives them from the
 * search options. It then merges these with sort and page keys, sets the location-spec key and
 * emits a single Ok. createSortParams turns Sort entries into numbered sfN/soN pairs, using
 * getSortString to map each integer order to asc or desc. getSortInt does the reverse mapping. The
 * integer meaning is inverted for money0, money1 and bus: there 1 means ascending, but elsewhere
 * it means descending.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import com.calralix.myhome.rent.model.Sort

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class HomeSearchParamMakeInteractor @Inject constructor() : HomeSearchParamMakeUsecase() {

    companion object {
        const val SORT_COLUMN_DEFAULT = "defaultSort"
        private const val SEARCH_SPEC_KEY = "locationConditionSpecification"
        private const val SEARCH_SPEC_STATION_AND_CITIES = "stationsAndCities"
        private const val SEARCH_SPEC_COMMUTING = "stationFromCommutingTime"
        private const val KEY_REG_DAGE = "regDate"
    }

    override suspend fun execute(input: HomeSearchParamMakeQueryModel): Flow<Result<HomeSearchParameter, HomeSearchParamMakeError>> = flow {
        val searchOptions = input.searchOptions

        // Raw parameters win whenever non-empty; the search options are consulted only otherwise,
        // and with no options the map is empty.
        val searchOptionParams =
            input.rawSearchParams.ifEmpty {
                if (searchOptions != null) searchOptions.createSearchRequestParams(false, false) else emptyMap()
            }
        Timber.d("searchOptionParams = [$searchOptionParams]")

        val pageParams = pageParams(nextIndex = input.nextIndex, requestCount = input.pageSize)
        Timber.d("pageParams = [$pageParams]")
        val sortParams = createSortParams(input.orders, input.isNewlyArrival)
        Timber.d("sortParams = [$sortParams]")
        // With Map plus, right-hand keys replace left ones, so search option keys override sort
        // and page keys of the same name. The specification put afterwards overrides all of them.
        val queryItems = (sortParams + pageParams + searchOptionParams!!).toMutableMap().apply {
            // A null or empty locationFirst selects stations-and-cities; any non-empty value
            // selects commuting time.
            val specification = searchOptions?.locationFirst?.let {
                if (it.isNullOrEmpty()) {
                    SEARCH_SPEC_STATION_AND_CITIES
                } else {
                    SEARCH_SPEC_COMMUTING
                }
            } ?: SEARCH_SPEC_STATION_AND_CITIES

            put(SEARCH_SPEC_KEY, specification)
        }

        // nextIndex 0 marks the first page; any other index is carried into NEXT.
        emit(Ok(
            HomeSearchParameter(
                queryItems,
                if (input.nextIndex == 0) HomeSearchPaginationParameter.INITIAL else HomeSearchPaginationParameter.NEXT(input.nextIndex)
            )
        ))
    }

    /**
     * n is the page size and sn the start index, both sent as strings.
     */
    fun pageParams(nextIndex: Int, requestCount: Int) = mapOf(
        "n" to "$requestCount",
        "sn" to "$nextIndex",
    )

    fun createSortParams(orders: List<Sort>, isNewlyArrival: Boolean): Map<String, String> {
        // No orders means no sort keys at all, even when isNewlyArrival is set; the default column
        // is not added either.
        if (orders.isEmpty()) return emptyMap()

        // Newly-arrival puts regDate first, dropping any other regDate entry. Since regDate is not
        // a money or bus column, getSortInt("desc") gives 1.
        val orders = if (isNewlyArrival) {
            listOf(
                Sort().apply {
                    column = KEY_REG_DAGE
                    order = getSortInt("desc", KEY_REG_DAGE)
                }
            ) + orders.filter { sort -> sort.column != KEY_REG_DAGE }
        } else orders

        // The default column is appended last with order 1, and entries with order 0 are dropped
        // afterwards.
        val sortOrder = Sort().apply {
            column = SORT_COLUMN_DEFAULT
            order = 1
        }.let {
            orders + it
        }.filter { it.order != 0 }

        // For example, [money0 order 1] becomes [money0, defaultSort], giving sf1=money0,
        // sf2=defaultSort, so1=asc, so2=desc.
        val sortColumns = sortOrder.mapIndexed { index, sort -> ("sf${index + 1}") to sort.column }.toMap()
        val sortOrders = sortOrder.mapIndexed { index, sort -> ("so${index + 1}") to getSortString(sort.order, sort.column) }.toMap()
        return sortColumns + sortOrders
    }

    /**
     * Order 1 gives asc for money0, money1 and bus but desc for other columns; order 2 is the
     * reverse, and any other value gives an empty string.
     */
    fun getSortString(sort: Int, orderColumn: String): String {
        return when (orderColumn) {
            "money0", "money1", "bus" -> {
                if (sort == 1) {
                    "asc"
                } else if (sort == 2) {
                    "desc"
                } else {
                    ""
                }
            }
            else -> {
                if (sort == 1) {
                    "desc"
                } else if (sort == 2) {
                    "asc"
                } else {
                    ""
                }
            }
        }
    }

    /**
     * Inverse of getSortString; for every column, an unrecognised string gives 0.
     */
    fun getSortInt(sortString: String, orderColumn: String): Int {
        return when {
            sortString == "asc" && ("money1" == orderColumn || "money0" == orderColumn || "bus" == orderColumn) -> {
                1
            }
            sortString == "desc" && ("money1" == orderColumn || "money0" == orderColumn || "bus" == orderColumn) -> {
                2
            }
            "money1" == orderColumn || "money0" == orderColumn || "bus" == orderColumn -> {
                0
            }
            sortString == "desc" -> {
                1
            }
            sortString == "asc" -> {
                2
            }
            else -> 0
        }
    }
}
