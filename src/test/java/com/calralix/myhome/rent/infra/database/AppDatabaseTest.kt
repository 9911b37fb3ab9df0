/*
 * Exercises three Room-backed data stores against a fresh in-memory AppDatabase: favourites,
 * hidden homes and saved search conditions. Each test writes through a store, reads back through a
 * flow or a one-shot getter, and unwraps the Result with ok(). It compares the models or their
 * query items, then deletes or resets and reads again. The database is built before each test and
 * closed after it, so no rows carry over from one test to the next.
 */
package com.calralix.myhome.rent.infra.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.QueryType
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.RentSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore
import com.calralix.myhome.rent.infra.repositories.home_search_condition.HomeSearchConditionDataStore
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The data stores over the version 10 schema of AppDatabase_Impl: what they save comes back as the
 * same models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    /**
     * Rebuilt for every test by setUp, which is why it is lateinit.
     */
    private lateinit var db: AppDatabase
    /**
     * Zone for the fixed timestamps; the assertions compare instants, so only the moment in time
     * has to survive storage, not the zone.
     */
    private val tokyo = ZoneId.of("Asia/Tokyo")

    @Before
    fun setUp() {
        // An in-memory database is dropped when it is closed. allowMainThreadQueries lets the DAOs
        // run inside runBlocking on the test thread, which Room otherwise rejects.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Unwraps an Ok; an Err makes the cast throw, which fails the test without a separate
     * assertion.
     */
    private fun <V> Result<V, *>.ok(): V = (this as Ok).value

    @Test
    fun favoritesAreKeptOncePerHomeAndRemoved() = runBlocking {
        val store = FavoriteDataStore(db.favoriteDao())
        val at = ZonedDateTime.of(2026, 12, 1, 9, 30, 0, 0, tokyo)
        store.addFavorite(listOf(FavoriteModel("p1", "g1", "", at), FavoriteModel("p2", "g2", "", at)))
        // Saving a home again replaces its row.
        store.addFavorite(listOf(FavoriteModel("p1", "g1", "key1", at.plusDays(1))))

        // Two keys after associateBy prove the second save of p1 replaced its row rather than
        // adding one, and p1's key and date show the later values won.
        val saved = store.getFavoriteNonFlow().ok().associateBy { it.psid }
        assertEquals(setOf("p1", "p2"), saved.keys)
        assertEquals("key1", saved.getValue("p1").keepPropertyKey)
        assertEquals(at.plusDays(1).toInstant(), saved.getValue("p1").userRegDate.toInstant())

        // Both the one-shot getter and the flow read the same rows, so the flow must already leave
        // out p1.
        assertTrue(store.deleteFavorite("p1") is Ok)
        assertEquals(listOf("p2"), store.getFavorite().first().ok().map { it.psid })
    }

    @Test
    fun hiddenHomesAreAddedAndShownAgainByBuilding() = runBlocking {
        val store = HiddenHomesDataStore(db.hiddenHomesDao())
        val at = ZonedDateTime.of(2026, 12, 1, 9, 30, 0, 0, tokyo)
        // The expected order, g1 then g2, matches both the insertion order and the hiddenAt order,
        // so either ordering would pass.
        store.saveHiddenHome(HiddenHomeModel("g1", "p1", at))
        store.saveHiddenHome(HiddenHomeModel("g2", "p2", at.plusHours(1)))

        val hidden = store.loadHiddenHomeList().first().ok()
        assertEquals(listOf("g1" to "p1", "g2" to "p2"), hidden.map { it.groupId to it.psid })
        assertEquals(at.toInstant(), hidden[0].hiddenAt.toInstant())

        // Deletion is keyed by group id, not by psid.
        store.deleteHiddenHome("g1")
        assertEquals(listOf("g2"), store.loadHiddenHomeList().first().ok().map { it.groupId })
    }

    @Test
    fun searchConditionsAreRestoredAsSaved() = runBlocking {
        val store = HomeSearchConditionDataStore(db.homeSearchConditionDao())
        // Both bounds are set here, unlike the converter test, so both must come back.
        val cost = CostSearchConditionModel.new(
            min = RentSearchOptionModel(RentSearchOptionModel.ID("05"), "5万円以上", "5", QueryType.MIN),
            max = RentSearchOptionModel(RentSearchOptionModel.ID("09"), "9万円以下", "9", QueryType.MAX),
            isIncludeMaintenanceFee = true,
            isDepositNone = false,
            isRewardNone = true,
        )!!
        store.saveCostSearchCondition(cost)
        store.saveLayoutSearchCondition(LayoutSearchConditionModel.new(setOf(LayoutSearchOptionModel._1K, LayoutSearchOptionModel._2LDK)))
        val feature = FeatureSearchOptionModel(
            FeatureSearchOptionModel.ID("1"), listOf(FeatureSearchOptionCategoryModel.ID.BATH_TOILET), "バス・トイレ別",
            mapOf("feature" to "バス・トイレ別")
        )
        store.saveFeatureSearchCondition(FeatureSearchConditionModel.new(mutableSetOf(feature))!!)
        val center = HomeGroupPositionCoordinateModel(listOf("g1", "g2"), PositionCoordinateModel(35.658, 139.7016))
        store.saveLatestMapCenterPositionCoordinate(center)

        // single() requires exactly one saved cost row. translate turns the stored row back into a
        // model whose queryItems are compared.
        val restoredCost = store.getCostSearchCondition().first().ok().single().translate()
        assertEquals(cost.queryItems, restoredCost.queryItems)
        // _1K and _2LDK are stored and come back as one comma-joined layout1 value, "11,24".
        assertEquals(mapOf("layout1" to "11,24"), store.getLayoutSearchCondition().first().ok().single().translate().queryItems)
        // Feature options are compared whole, so the ID, categories, label and query map must all
        // survive storage.
        assertEquals(setOf(feature), store.getFeatureSearchCondition().first().ok().translate().options)
        // The map centre comes back with its group ids as well as its coordinate.
        assertEquals(listOf(center), store.getLatestMapCenterPositionCoordinate().first().ok())

        // After resetAll the reads give an empty cost list and an empty feature set rather than an
        // Err.
        assertTrue(store.resetAll() is Ok)
        assertEquals(emptyList<Any>(), store.getCostSearchCondition().first().ok())
        assertEquals(emptySet<Any>(), store.getFeatureSearchCondition().first().ok().translate().options)
    }
}
