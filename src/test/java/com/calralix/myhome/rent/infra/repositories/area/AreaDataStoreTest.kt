/*
 * Builds an in-memory AppDatabase and an AreaDataStore over its area DAO and the application
 * context. It runs migrate() to fill the tables, then reads them back through each area query. The
 * expected codes and names are those loaded by migrate for prefectures 13 and 14.
 */
package com.calralix.myhome.rent.infra.repositories.area

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordQueryModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchType
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.infra.database.AppDatabase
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
 * The area masters shipped as assets are loaded into Room and read back by the area screens' queries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AreaDataStoreTest {
    private lateinit var db: AppDatabase
    private lateinit var store: AreaDataStore

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // The store takes the context as well as the DAO, and migrate reads its masters through
        // that context.
        store = AreaDataStore(context, db.areaDao())
    }

    @After
    fun tearDown() = db.close()

    private fun <V> Result<V, *>.ok(): V = (this as Ok).value

    @Test
    fun migrationLoadsTheMastersForTheAreaQueries() = runBlocking {
        // The database starts empty for every test, so migrate has to succeed before any read.
        assertTrue(store.migrate() is Ok)
        // A second migration replaces the rows rather than adding to them.
        assertTrue(store.migrate() is Ok)

        assertEquals(listOf("13", "14"), store.getAreaPrefectures().first().ok().map { it.prefectureCode })
        // One entry per line, by company code then line code.
        assertEquals(listOf("11302", "26001", "27001"), store.getRailwayByPrefCode("13").ok().map { it.lineCode })

        // The stations of one line come back in the listed order, and index 1, 渋谷, carries its
        // coordinate.
        val yamanote = store.getStationsByLineCode("11302").ok()
        assertEquals(listOf("品川", "渋谷", "新宿", "池袋"), yamanote.map { it.stationName })
        assertEquals(PositionCoordinateModel(35.658, 139.7016), yamanote[1].positionCoordinate)

        // Designated cities (Yokohama, Kawasaki as a whole) are not listed, their wards are.
        assertEquals(listOf("14103", "14105", "14131", "14133"), store.getCityByPrefCode("14").ok().map { it.cityCode })
        // Towns are looked up by a list of city codes; the single code 13103 gives two towns.
        assertEquals(listOf("高輪", "港南"), store.getAreaTownsByCityCodes(listOf("13103")).ok().map { it.townName })

        // A free-word search for 渋谷 across all area types matches both stations and cities.
        // Stations are compared as a set, so their order is not checked.
        val found = store.getLocationsByFreeword(
            LocationFreeWordQueryModel("渋谷", "", LocationFreewordSearchType.AreaSearchAll)
        ).ok()
        assertEquals(setOf("1130205", "2600101"), found.stations.map { it.stationCode }.toSet())
        assertEquals(listOf("13113"), found.cities.map { it.cityCode })
    }
}
