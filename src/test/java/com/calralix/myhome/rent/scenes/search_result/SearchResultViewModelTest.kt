/*
 * Builds a SearchResultViewModel from its real interactors and data stores, all talking to the
 * server that StubServer starts, and drives it as the list screen would, through onSearch,
 * onUpdateFavoriteList and onNeedCampaignInfo. The results of those calls arrive later in the
 * model's observable values, so each call is followed by settle() before searchResultState,
 * sortedHomeInfoParentList or campaign is read. The outcomes rest on the data the server holds for
 * each city id used.
 */
package com.calralix.myhome.rent.scenes.search_result

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetInteractor
import com.calralix.myhome.rent.domain.usecases.campaign.CampaignGetInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeGroupsSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParamMakeInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.NewArrivalHomeSearchConditionRegisteredJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsRegisterInteractor
import com.calralix.myhome.rent.infra.repositories.app_configuration.AppConfigurationDataStore
import com.calralix.myhome.rent.infra.repositories.campaign.CampaignDataStore
import com.calralix.myhome.rent.infra.repositories.campaign.api.CampaignAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.SavedSearchConditionsDataStore
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api.SavedSearchConditionsModule
import com.calralix.myhome.rent.model.HomeSearchOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubRouting
import stubs.server.StubServer

/**
 * Rules the search result list rests on, through the real use cases against the stand-in server:
 * the state of a search without hits or without a network, a favourite room leading its building,
 * and the campaign banner's period.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultViewModelTest {
    private lateinit var app: Context
    private lateinit var viewModel: SearchResultViewModel

    /**
     * The server is started and StubRouting installed before any API module or data store below is
     * built.
     */
    @Before
    fun setUp() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        StubRouting.install(app)
        val saved = SavedSearchConditionsDataStore(
            SavedSearchConditionsModule.provideSavedSearchConditionsAPIstatic(app), app, "test-device"
        )
        // The three saved-conditions interactors share one data store, so registering, deleting
        // and the new-arrival judge all see the same saved conditions.
        viewModel = SearchResultViewModel.Factory(
            SavedSearchConditionsRegisterInteractor(saved),
            SavedSearchConditionsDeleteInteractor(saved),
            NewArrivalHomeSearchConditionRegisteredJudgeInteractor(saved),
            CampaignGetInteractor(CampaignDataStore(CampaignAPIModule.provideCampaignAPI(app), app)),
            AppConfigurationBooleanValueGetInteractor(AppConfigurationDataStore(app)),
            HomeSearchParamMakeInteractor(),
            HomeGroupsSearchInteractor(
                HomeDataStore(HomeSearchApiModule.provideHomeSearchAPI(app), HomeGroupAPIModule.provideHomeGroupAPI(app), app)
            )
        ).create(SearchResultViewModel::class.java)
    }

    @Test
    fun searchesWithoutHitsOrNetworkEndInTheirStates() {
        search("14130")
        assertEquals(SearchResultState.NoHitSearchResult, viewModel.searchResultState.value)

        // The network is cleared only after the first search, so that search still reaches the
        // server; the second one must end in ConnectionError.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        search("13110")
        assertEquals(SearchResultState.ConnectionError, viewModel.searchResultState.value)
    }

    @Test
    fun aFavouriteRoomLeadsItsBuilding() {
        search("13104")
        assertEquals(SearchResultState.Success, viewModel.searchResultState.value)
        // Takes the first building with at least two rooms, and checks that its last room is not
        // already the lead, so that a change of lead can be seen.
        val building = viewModel.sortedHomeInfoParentList.value.first { it.childHomeInfo.size > 1 }
        val room = building.childHomeInfo.last()
        assertNotEquals(room.psid, building.homeInfo.psid)

        // Marking that room as the only favourite should move it to the head of its building.
        viewModel.onUpdateFavoriteList(listOf(FavoriteModel(room.psid, room.groupID, "")))
        settle()
        // The building is found again by groupId, not by position, because the update may reorder
        // the list.
        val led = viewModel.sortedHomeInfoParentList.value.first { it.groupId == building.groupId }
        assertEquals(room.psid, led.homeInfo.psid)
    }

    @Test
    fun theCampaignShowsWithinItsPeriod() {
        // settle() lets the fetch post its result before campaign.value is read with !!, which
        // throws if nothing has arrived.
        viewModel.onNeedCampaignInfo()
        settle()
        assertTrue(viewModel.campaign.value!!.peekContent().shouldDisplay())
    }

    private fun search(cities: String) {
        // Only the city ids vary between searches; the other query arguments and both onSearch
        // flags stay the same in every test.
        val options = HomeSearchOptions().apply { setCityIDstationIDs(cities) }
        viewModel.onSearch(HomeSearchParamMakeQueryModel(options, emptyMap(), 0, 20, listOf(), false), false, true)
        settle()
    }

    private fun settle() {
        // Thirty rounds of idling the main looper, each followed by a 50 ms sleep, about 1.5 s in
        // all: the sleeps give work on other threads, such as server calls, time to finish and
        // post back, and each idle runs what was posted.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
