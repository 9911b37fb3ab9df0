/*
 * Exercises FavoriteListUiStateViewModel through its real interactors and data stores, with HTTP
 * answered by StubServer and StubRouting. setUp signs in anonymously, takes the first three home
 * groups found for city 13113 and registers them as cloud favourites with CREATE, so every test
 * starts with exactly those three favourites. Each test then calls fetchFavoriteHomes, waits in
 * settle for the asynchronous work to land, and reads uiState or uiEvent.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRegistrationTypeModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.version.AppVersion
import com.calralix.myhome.rent.domain.usecases.account.AccountGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.AllNewFavoriteRemoveInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteAddInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load.InquiriedHomeLoadInteractor
import com.calralix.myhome.rent.infra.database.AppDatabase
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStore
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDataStore
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.Sort
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubRouting
import stubs.server.StubServer

/**
 * Rules the favourites tab rests on, through the real use cases against the stand-in bookmark API
 * with the anonymous account: the list comes back in the chosen order, and a fetch without a
 * network ends in the connection error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteListRulesTest {
    private lateinit var app: Context
    private lateinit var db: AppDatabase
    private lateinit var account: UserModel
    private lateinit var viewModel: FavoriteListUiStateViewModel

    @Before
    fun setUp() = runBlocking {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        StubRouting.install(app)
        // An in-memory database gives each test an empty store; main-thread queries are allowed
        // because Robolectric runs the test body on the main thread.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val credentials = CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(app)
        val accounts = AccountDataStore(app, credentials)
        // ok() casts to Ok, so a failed sign-in throws a ClassCastException and fails setUp rather
        // than leaving account unset.
        account = accounts.signInAnonymously().ok()
        val cloud = CloudFavoriteDataStore(
            app, UserapiClientModule.provideUserapiClient(credentials), FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(app)
        )
        // Three homes of one city, kept as favourites of this account in the bookmark API
        val homes = HomeDataStore(HomeSearchApiModule.provideHomeSearchAPI(app), HomeGroupAPIModule.provideHomeGroupAPI(app), app)
            .searchHomeGroups(mapOf("cityIDstationIDs" to "13113"), true, 20).ok().map { it.homeInfo }.take(3)
        // first() waits only for the flow's first emission, then ok() requires it to be a success
        // before the view model is built.
        CloudFavoriteAddInteractor(cloud).execute(
            CloudFavoriteRequestParamModel(account, homes.map { FavoriteModel.fromHomeInfo(it) }, CloudFavoriteRegistrationTypeModel.CREATE, AppVersion(5, 0, 0), false)
        ).first().ok()
        viewModel = FavoriteListUiStateViewModel(
            InquiriedHomeLoadInteractor(InquiryHistoryDataStore(db.inquiryHistoryDao())),
            AllNewFavoriteRemoveInteractor(FavoriteDataStore(db.favoriteDao())),
            MyFavoriteHomesGetInteractor(cloud),
            FavoriteMigrationJudgeInteractor(),
            AccountGetInteractor(accounts),
        )
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun favouritesComeBackInTheChosenOrder() {
        // A sort on money1 with order 1 is expected to give ascending rents, which the next
        // assertions check.
        viewModel.fetchFavoriteHomes(account, listOf(sort("money1", 1)))
        settle()
        val ascending = rents()
        assertEquals(3, ascending.size)
        // A list equals its sorted copy only when it is non-decreasing, so rents of 5, 7, 9 pass
        // and 7, 5, 9 fail.
        assertEquals(ascending.sorted(), ascending)

        viewModel.fetchFavoriteHomes(account, listOf(sort("money1", 2)))
        settle()
        // Order 2 on the same column must give exactly the ascending list reversed, so 5, 7, 9
        // must come back as 9, 7, 5.
        assertEquals(ascending.reversed(), rents())
    }

    @Test
    fun aFavouritesRoomsKeepItsCity() {
        viewModel.fetchFavoriteHomes(account, listOf())
        settle()
        val favourites = viewModel.uiState.value.favoriteHomes
        // This guards the loop below: with no child rooms anywhere, the city check would pass
        // without checking anything.
        assertTrue(favourites.any { it.childHomeInfo.isNotEmpty() })
        favourites.forEach { parent -> parent.childHomeInfo.forEach { assertEquals(parent.homeInfo.cityID, it.cityID) } }
    }

    @Test
    fun aFetchWithoutNetworkEndsInTheConnectionError() {
        // Clearing the active network makes the connectivity check see no connection, so the fetch
        // fails before any request is made.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        viewModel.fetchFavoriteHomes(account, listOf())
        settle()
        // The failure is reported through uiEvent rather than uiState, and FailedFetchHomes is
        // compared by value against ConnectionError.
        assertEquals(FavoriteListUiEvent.FailedFetchHomes(MyFavoriteHomesGetError.ConnectionError), viewModel.uiEvent.value)
    }

    /**
     * homeInfo is cast to HomeInfo to reach sortRent, the value that the ordering tests compare.
     */
    private fun rents() = viewModel.uiState.value.favoriteHomes.map { (it.homeInfo as HomeInfo).sortRent }

    private fun sort(column: String, order: Int) = Sort().apply {
        this.column = column
        this.order = order
    }

    /**
     * The star projection accepts any error type; an Err value makes the cast throw and fails the
     * test.
     */
    private fun <V> Result<V, *>.ok(): V = (this as Ok).value

    /**
     * Runs 30 rounds of draining the main looper and sleeping 50 ms, about 1.5 seconds in all. The
     * sleeps let background coroutines finish, and the next idle runs what they posted back to the
     * main thread, so uiState is settled before the assertions read it.
     */
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
