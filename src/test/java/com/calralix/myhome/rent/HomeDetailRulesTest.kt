/*
 * Runs the detail, inquiry and history use cases with their real data stores against StubServer,
 * under Robolectric with a plain Application in place of the app's own. Before each test, setUp
 * starts the server and installs StubRouting on the application context, so the API modules built
 * from that context send their requests through it. homesIn searches one city and flattens the
 * result groups into homes. The tests feed those homes to the detail judgement, the inquiry URL
 * builder and the Room-backed history. The history tests build their own in-memory database and
 * close it at the end.
 */
package com.calralix.myhome.rent

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetRequestModel
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailExpiredJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepositoryError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeError
import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeInteractor
import com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load.InquiriedHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save.InquiriedHomesSaveInteractor
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.infra.database.AppDatabase
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule
import com.calralix.myhome.rent.infra.repositories.home_detail.HomeDetailInfoDataStore
import com.calralix.myhome.rent.infra.repositories.home_detail.api.HomeDetailAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDao
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDataStore
import com.calralix.myhome.rent.infra.repositories.inquiry_history.entities.HomeInfoEntity
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.view.SubMailInquiryButton
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubRouting
import stubs.server.StubServer

/**
 * Rules the detail and inquiry jobs rest on, through the real use cases against the stand-in: which
 * homes show natively, on the web or as ended; the inquiry form URLs for one home and for several;
 * the inquiry history kept in Room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeDetailRulesTest {
    private lateinit var app: Context

    @Before
    fun setUp() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        StubRouting.install(app)
    }

    /** The rooms listed in a city (Shibuya holds a native and a web-only provider). */
    private fun homesIn(city: String): List<HomeInfo> = runBlocking {
        // Each call builds a new store from app, so every search goes through the routing
        // installed in setUp.
        val store = HomeDataStore(HomeSearchApiModule.provideHomeSearchAPI(app), HomeGroupAPIModule.provideHomeGroupAPI(app), app)
        // Results come in groups, and flatMap over childHomeInfo yields every home of every group
        // in order. The cast to Ok makes a failed search fail the test with a ClassCastException.
        val query = mapOf("cityIDstationIDs" to city, "p_cityIDstationIDs" to "eq", "n" to "20", "sn" to "0")
        (HomeSearchInteractor(store).execute(HomeSearchParameter(query)).first() as Ok).value.flatMap { it.childHomeInfo }
    }

    @Test
    fun eachHomeIsJudgedNativeWebOrEnded() = runBlocking {
        // This is the Shibuya search, which the test needs because it lists homes from both the
        // natively shown and the web-only provider.
        val homes = homesIn("13113")
        // first throws when no home has that clientID, so a missing provider fails the test rather
        // than being skipped.
        val native = homes.first { it.clientID == "homesf" }
        val web = homes.first { it.clientID == "chintaif" }
        val detailStore = HomeDetailInfoDataStore(HomeDetailAPIModule.provideHomeDetailInfoAPI(app), app)
        val judge = HomeDetailExpiredJudgeInteractor(detailStore, FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore())

        // A list of one home is judged, and the result is the first value the flow emits.
        val active = judge.execute(listOf(HomeDetailInfoGetRequestModel(native, false))).first()
        // A natively shown home is judged Active and carries its full detail, whose fields must
        // match the search result.
        val detail = ((active as Ok).value as HomeDetailInfoExpiredJudgedResult.Active).homeDetailInfoResponse.homeDetailInfo
        assertEquals(native.psid, detail.houseData.psid)
        // The detail's rent is the search rent with 万円 appended; for example, a search rent of
        // "8.5" must show as "8.5万円".
        assertEquals(native.rent + "万円", detail.houseData.rent)
        assertEquals(native.address, detail.houseData.propertyAddress)
        assertEquals(native.dealer, detail.companyData.companyName)

        val onTheWeb = (judge.execute(listOf(HomeDetailInfoGetRequestModel(web, false))).first() as Ok).value
        // A home from the web-only provider is judged AlternativeNoNative. The check compares by
        // equality, so both the home and the number must match.
        assertEquals(HomeDetailInfoExpiredJudgedResult.AlternativeNoNative(web, 0), onTheWeb)

        // A listing that has ended answers NotFound, which the judgement reads as expired.
        val ended = native.smartphoneURL.replace(native.psid, "0".repeat(64))
        assertTrue((detailStore.fetchHomeDetailInfo(ended) as Err).error is HomeDetailInfoRepositoryError.NotFoundError)
    }

    @Test
    fun inquiryFormsForOneHomeAndForSeveral() = runBlocking {
        // Homes of the web-only provider are dropped, so the detail fetch and both inquiries use
        // natively shown homes.
        val homes = homesIn("13113").filter { it.clientID != "chintaif" }
        val inquiry = InquiryUrlMakeInteractor(app, FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore())
        val detailStore = HomeDetailInfoDataStore(HomeDetailAPIModule.provideHomeDetailInfoAPI(app), app)
        // The first remaining home's detail is fetched here because the single-home inquiry is
        // built from it.
        val detail = (detailStore.fetchHomeDetailInfo(homes[0].smartphoneURL) as Ok).value

        // A single-home inquiry with the NORMAL button type must produce the home's smartphone
        // information URL with detail_link=android added.
        val single = inquiry.execute(InquiryModel.Single(detail, SubMailInquiryButton.ButtonType.NORMAL, 0, emptyList(), false)).first()
        val singleUrl = (single as Ok).value
        assertTrue(singleUrl.startsWith(detail.houseData.informationUrlSmp!!))
        assertTrue(singleUrl.contains("detail_link=android"))

        // The first two homes go in as a set. The URL must begin with the multiple-inquiry address
        // and a ?, and must hold each home's parameter followed by ::kept::keep.
        val several = (inquiry.execute(InquiryModel.Multiple(homes.take(2).toSet(), false)).first() as Ok).value
        assertTrue(several.startsWith(app.getString(R.string.multiple_inquiry_url) + "?"))
        homes.take(2).forEach { assertTrue(several.contains(it.multipleInquiryParameter() + "::kept::keep")) }
        assertTrue(several.contains("form_type=normal"))

        // Asking about no home at all is refused.
        val none = inquiry.execute(InquiryModel.Multiple(emptySet(), false)).first()
        assertTrue((none as Err).error is InquiryUrlMakeError.InquiringHomeEmptyError)
    }

    @Test
    fun inquiryHistoryIsKeptInRoom() = runBlocking {
        // allowMainThreadQueries lets the DAO run inside runBlocking on the test thread, and the
        // in-memory database starts empty in each test.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val store = InquiryHistoryDataStore(db.inquiryHistoryDao())
        val shibuya = homesIn("13113")
        // A second city supplies homes outside the first save: shinjuku[0] is saved later, and
        // shinjuku[1] is never saved.
        val shinjuku = homesIn("13104")
        val now = ZonedDateTime.now()
        // Each save is collected with first, so the test waits for the save's first result before
        // going on.
        InquiriedHomesSaveInteractor(store).execute(shibuya.map { InquiriedHomeModel(it, now) }).first()
        InquiriedHomesSaveInteractor(store).execute(listOf(InquiriedHomeModel(shinjuku[0], now.plusMinutes(1)))).first()

        // Asked about homes come back by their PSID; one never asked about does not.
        val asked = shibuya.map { it.psid } + shinjuku[0].psid + shinjuku[1].psid
        // The load is asked for the whole list, including the home never saved, and must return
        // exactly the saved ones. Comparing sets ignores both order and duplicates.
        val loaded = (InquiriedHomeLoadInteractor(store).execute(asked).first() as Ok).value
        assertEquals((shibuya.map { it.psid } + shinjuku[0].psid).toSet(), loaded.map { it.home.psid }.toSet())
        db.close()
    }

    @Test
    fun aFailedHistoryReadComesBackAsAnError() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // Through Kotlin delegation, every DAO call goes to the real Room DAO except
        // getHomeInfoListFlow, whose flow throws as soon as it is collected.
        val failing = object : InquiryHistoryDao by db.inquiryHistoryDao() {
            override fun getHomeInfoListFlow() = flow<List<HomeInfoEntity>> { throw SQLiteException("disk I/O error") }
        }
        // The interactor must turn the thrown SQLiteException into an Err instead of letting it
        // escape from runBlocking.
        assertTrue(InquiriedHomeLoadInteractor(InquiryHistoryDataStore(failing)).execute(listOf("x")).first() is Err)
        db.close()
    }
}
