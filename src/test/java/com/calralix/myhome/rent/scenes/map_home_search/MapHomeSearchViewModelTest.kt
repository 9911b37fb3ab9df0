/*
 * Runs MapHomeSearchViewModel through its factory with real interactors, data stores on the app
 * database, and APIs served by StubServer. The test drives it in the order the map screen would:
 * pick a centre, wait for the search condition built from it, search positions, then save a hidden
 * home and switch hidden-home visibility. Each result is read from the view model's flows by
 * polling with await. await pumps the main looper and sleeps between checks so that work on other
 * threads can land. The hidden row is written straight to the store, and the view model's judged
 * output must pick it up without any further call.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomeCoordinatesSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomePositionJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionMakeInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateGetInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateSaveInteractor
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.places.AutoCompletePredictionsFindInteractor
import com.calralix.myhome.rent.domain.usecases.places.PlaceFetchInteractor
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDaoModule
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDataStore
import com.calralix.myhome.rent.infra.repositories.places.PlacesDataStore
import com.google.android.libraries.places.api.Places
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubRouting
import stubs.server.StubServer

/**
 * Rules the map search rests on, through the real use cases against the stand-in server: the
 * homes found around a centre, and hidden homes left off the map unless they are asked for.
 */
@RunWith(RobolectricTestRunner::class)
class MapHomeSearchViewModelTest {

    @Test
    fun findsTheHomesAroundTheCentreAndLeavesHiddenOnesOffUnlessAsked() {
        StubServer.start()
        val app: Context = ApplicationProvider.getApplicationContext()
        StubRouting.install(app)
        // Places must be initialized before Places.createClient is called below.
        Places.initialize(app, "key")
        // One database backs both the condition store and the hidden-home store. A hidden home
        // saved through hidden is therefore what HiddenHomeLoadInteractor reads.
        val db = AppDatabaseModule.provideAppDatabase(app)
        val homes = HomeDataStore(HomeSearchApiModule.provideHomeSearchAPI(app), HomeGroupAPIModule.provideHomeGroupAPI(app), app)
        val conditions = HomeSearchConditionDataStore(HomeSearchConditionDaoModule.provideHomeSearchConditionDao(db))
        val hidden = HiddenHomesDataStore(HiddenHomesModule.provideHiddenHomesDao(db))
        val places = PlacesDataStore(Places.createClient(app))
        // homes feeds both search interactors, and conditions feeds the make, save and get
        // interactors. The arguments follow the factory's constructor order.
        val viewModel = MapHomeSearchViewModel.Factory(
            HomeSearchInteractor(homes),
            HomeCoordinatesSearchInteractor(homes),
            HomeSearchConditionMakeInteractor(conditions),
            LatestMapCenterPositionCoordinateSaveInteractor(conditions),
            LatestMapCenterPositionCoordinateGetInteractor(conditions),
            AutoCompletePredictionsFindInteractor(places),
            PlaceFetchInteractor(places),
            FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
            HomeParentJudgeInteractor(),
            HiddenHomeLoadInteractor(hidden),
            HomePositionJudgeInteractor()
        ).create(MapHomeSearchViewModel::class.java)
        // Turned off before any search, so the first judged list is built with hidden homes left
        // out.
        viewModel.toggleVisibilityOfHiddenHomeIcon(InformationButtonState.Off)

        // The camera settles on Shinjuku: the centre is saved and a condition made around it.
        val centre = HomeGroupPositionCoordinateModel(emptyList(), PositionCoordinateModel(35.6932, 139.7027))
        // The group list is empty; only the coordinate matters for building the condition.
        viewModel.onPlaceSelected(centre)
        // historyConditionLoad is read through its replay cache. Anything but a Finish state
        // yields null, so await keeps polling until the condition exists.
        val condition = await { (viewModel.historyConditionLoad.replayCache.lastOrNull() as? HistoryHomeSearchUIState.Finish)?.homeSearchCondition }
        viewModel.searchHomePosition(condition)
        // homeSearch holds its latest state in value. Loading or other states yield null until
        // Finish arrives.
        val found = await { (viewModel.homeSearch.value as? HomeSearchUIState.Finish)?.homes }
        // The stand-in's buildings within 0.026 degrees of the centre: 西新宿タワーレジデンス, メゾン新宿, 新宿ガーデンヒルズ.
        assertEquals(3, found.size)

        // One of them hidden: gone from the map while hidden homes are off, back (marked) when on.
        val hiddenGroup = found.first().groupId.first()
        // No view-model call follows this save. The next await only passes once the judged output
        // reflects the new row.
        runBlocking { hidden.saveHiddenHome(HiddenHomeModel(hiddenGroup, "psid", ZonedDateTime.now())) }
        // takeIf discards judged lists emitted before the hidden row was seen.
        val judged = await { viewModel.judgedPositionCoordinateModels.replayCache.lastOrNull()?.takeIf { it.containsHiddenHome } }
        // Three homes found minus the one hidden gives 2 while the toggle is off.
        assertEquals(2, judged.homeGroupPositionCoordinateModels.size)
        viewModel.toggleVisibilityOfHiddenHomeIcon(InformationButtonState.On)
        // Switching on must bring a new emission. Waiting for size 3 skips the earlier list of 2.
        val shown = await { viewModel.judgedPositionCoordinateModels.replayCache.lastOrNull()?.homeGroupPositionCoordinateModels?.takeIf { it.size == 3 } }
        // single also fails the test if the hidden group appears other than exactly once.
        assertTrue(shown.single { it.groupId.first() == hiddenGroup }.isHidden)
        // The database outlives this test: leave no hidden home behind.
        runBlocking { hidden.deleteHiddenHome(hiddenGroup) }
    }

    /** Runs the main looper (and gives the IO threads time) until [value] gives non-null. */
    private fun <T> await(value: () -> T?): T {
        // Up to 100 rounds, each with a looper pass, a check and a 50 ms sleep. That is about 5 s
        // of sleeping before giving up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The check comes right after the looper pass, so a value already available returns
            // without any sleep.
            value()?.let { return it }
            Thread.sleep(50)
        }
        // Fails the test with a plain message instead of returning null.
        throw AssertionError("nothing arrived in time")
    }
}
