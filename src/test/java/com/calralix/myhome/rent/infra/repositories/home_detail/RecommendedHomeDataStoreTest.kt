/*
 * Starts the stub server and installs its routing, then builds RecommendedHomeDataStore on the API
 * module's real client. The test checks that a request for a home the server lists succeeds with a
 * non-empty list. A request for an unknown PSID must fail as a BadRequestError carrying HTTP code
 * 400.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeGetQuery
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.RecommendedHomeRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_detail.api.RecommendedHomeAPIModule
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
 * The server's answers to the recommendation request, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendedHomeDataStoreTest {
    private lateinit var store: RecommendedHomeDataStore

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Started in setUp so every test can reach the server through the URL held in
        // StubServer.URL_PROPERTY.
        StubServer.start()
        StubRouting.install(context)
        store = RecommendedHomeDataStore(RecommendedHomeAPIModule.provideRecommendHomeAPI(context), context, Dispatchers.IO)
    }

    @Test
    fun aKnownHomeGetsOthersAndAnUnknownOneIsABadRequest() = runBlocking {
        // Asks the groups endpoint for one result to get a PSID the server knows, instead of
        // fixing one in the test.
        val groups = URL(System.getProperty(StubServer.URL_PROPERTY) + "/apps/json/rent/v3/groups.jsp?n=1").readText()
        // Takes the PSID of the first group of the first element; a missing key throws at !! and
        // fails the test.
        val psid = Json.parseToJsonElement(groups).jsonArray[0].jsonObject["groups"]!!.jsonArray[0]
            .jsonObject["PSID"]!!.jsonPrimitive.content

        // Both requests use recommendType "detail", so only the PSID differs between them.
        val found = store.fetchRecommendedHome(RecommendedHomeGetQuery(psid, recommendType = "detail"))
        assertTrue((found as Ok).value.isNotEmpty())

        val unknown = store.fetchRecommendedHome(RecommendedHomeGetQuery("unknown", recommendType = "detail"))
        // The Err value must be the BadRequestError subtype, whose code holds the HTTP status.
        val error = (unknown as Err).error
        assertTrue(error is RecommendedHomeRepositoryError.BadRequestError)
        assertEquals(400, (error as RecommendedHomeRepositoryError.BadRequestError).code)
    }
}
