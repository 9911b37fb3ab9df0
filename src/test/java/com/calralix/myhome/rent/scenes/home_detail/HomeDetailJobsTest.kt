package com.calralix.myhome.rent.scenes.home_detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.test.core.app.ApplicationProvider
import com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load.InquiriedHomeLoadInteractor
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.inquiry_history.InquiryHistoryDataStore
import com.calralix.myhome.rent.scenes.WebViewFragmentBase
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.AppHost
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.util.PreferenceUtil
import androidx.compose.ui.test.hasText
import androidx.appcompat.widget.Toolbar
import java.security.MessageDigest
import com.calralix.myhome.rent.scenes.map_home_search.FakeGoogleMap
import com.calralix.myhome.rent.view.HomeDetailLocationView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeDetailJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun idle(ms: Long = 3000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun tapText(end: String): Boolean {
        var done = false
        scenario.onActivity { a ->
            var p = find(a.window.decorView) { it is TextView && it.isShown && it.text.endsWith(end) }
            while (p != null && !p.hasOnClickListeners()) p = p.parent as? View
            done = p?.performClick() == true
        }
        return done
    }

    /** Starts the app with Shibuya as the search condition and taps the home at the address ending so in the results. */
    private fun openFromResults(addressEnd: String) {
        val app = AppHost.start()
        HomeSearchOptionsProvider.getSharedProvider(app).currentSearchOptions.setCityIDstationIDs("13113")
        scenario = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName))
        idle()
        scenario.onActivity { a ->
            val options = shadowOf(a).nextStartedActivityForResult
            shadowOf(a).receiveResult(options.intent, Activity.RESULT_OK, Intent())
        }
        idle(5000)
        openFromList(addressEnd)
    }

    private fun openFromList(addressEnd: String) {
        for (pos in 0 until 5) {
            scenario.onActivity { a -> a.findViewById<RecyclerView>(R.id.recycler_list)?.scrollToPosition(pos) }
            idle(300)
            if (tapText(addressEnd)) break
        }
        idle(6000)
    }

    private fun destination(): Int {
        var id = 0
        scenario.onActivity { a -> id = (a.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment).navController.currentDestination!!.id }
        return id
    }

    private fun shown(text: String): Boolean {
        var found = false
        scenario.onActivity { a -> found = find(a.window.decorView) { it is TextView && it.isShown && it.text == text } != null }
        return found
    }

    /**
     * A native provider's home shows the detail the stand-in sends; a web-only provider's opens its
     * page, where a recommended home's link opens that home's detail.
     */
    @Test
    fun homeDetailNativeOrWeb() {
        openFromResults("2丁目10-5")
        assertEquals(R.id.homeDetailNativeFragment, destination())
        compose.onNodeWithText("9.2万円 + 管理費など3000円").assertExists()
        compose.onNodeWithText("1K（専有面積：22.76㎡）").assertExists()
        assertTrue(shown("東京都渋谷区道玄坂2丁目10-5") && shown("渋谷駅前不動産"))

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle(2000)
        openFromList("桜丘町15-8")
        assertEquals(R.id.homeDetailFragment, destination())
        scenario.onActivity { a ->
            val url = shadowOf(find(a.window.decorView) { it is WebView } as WebView).lastLoadedUrl
            assertTrue(url, url.startsWith("https://rent-app.example/smp/rent/tokyo/shibuyaku/"))
            // The page's recommended home (the stand-in's g03-1, at the same station) is an app link
            val web = find(a.window.decorView) { it is WebView } as WebView
            @Suppress("DEPRECATION")
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "android-app://com.calralix.myhome.rent/myhomerent/home/" + sha256("g03-1"))
        }
        idle(5000)
        // ...and opens natively with the stand-in's home and detail
        compose.onNodeWithText("6.4万円 + 管理費など8000円").assertExists()
        compose.onNodeWithText("東京都渋谷区恵比寿1丁目22-3").assertExists()
    }

    /**
     * The stand-in has a panorama at the home, so the street view opens Maps at its coordinates;
     * the map thumbnail opens the home's map at them.
     */
    @Test
    fun streetViewOfTheHome() {
        openFromResults("2丁目10-5")
        // The street view links come with their own fetch, which can arrive after the detail.
        for (i in 0 until 30) { if (compose.onAllNodesWithText("物件周辺").fetchSemanticsNodes().isNotEmpty()) break; idle(300) }
        compose.onNodeWithText("物件周辺").performClick()
        idle(1000)
        scenario.onActivity { a ->
            val maps = shadowOf(a).nextStartedActivity
            assertEquals("com.google.android.apps.maps", maps.component!!.packageName)
            assertTrue(maps.dataString!!.contains("viewpoint=35.6575,139.6968"))
        }
        // The map thumbnail (drawn by the stand-in map in place of Google's) opens the home's map.
        val thumbnail = FakeGoogleMap()
        scenario.onActivity { a -> (find(a.window.decorView) { it is HomeDetailLocationView } as HomeDetailLocationView).onMapReady(thumbnail.map) }
        thumbnail.tapMap(LatLng(35.6575, 139.6968))
        idle(2000)
        assertEquals(R.id.homeDetailMapFragment, destination())
        val map = FakeGoogleMap()
        scenario.onActivity { a ->
            val host = a.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
            (host.childFragmentManager.primaryNavigationFragment as HomeDetailMapFragment).onMapReady(map.map)
        }
        assertEquals(LatLng(35.6575, 139.6968), map.camera.target)
        assertEquals(18f, map.camera.zoom)
    }

    /** All images of the building by category (two rooms, three images each), then one category. */
    @Test
    fun gatheredImagesByCategory() {
        openFromResults("2丁目10-5")
        compose.onNodeWithContentDescription("すべての画像を見る").performClick()
        idle(4000)
        assertEquals(R.id.groupImageFragment, destination())
        compose.onNodeWithText("6枚").assertExists()
        compose.onAllNodesWithText("2枚").assertCountEquals(3)
        compose.onNodeWithText("閉じる").performClick()
        compose.onNodeWithText("外観").performClick()
        idle(4000)
        assertEquals(R.id.groupImageByDealerFragment, destination())
        compose.onNodeWithText("渋谷駅前不動産の画像").assertExists()
        compose.onAllNodes(hasContentDescription("") and hasClickAction())[0].performClick()
        idle(3000)
        assertEquals(R.id.navigation_group_image_viewer, destination())
    }

    /**
     * The floating inquiry button opens the home's inquiry form with the parameters the code adds;
     * the form's thanks page names the home asked about, which goes into the inquiry history (Room).
     */
    @Test
    fun inquiryFormOfTheHome() {
        openFromResults("2丁目10-5")
        var psid = ""
        assertTrue(tapText("問い合わせる"))
        idle(4000)
        assertEquals(R.id.homeDetailFragment, destination())
        scenario.onActivity { a ->
            val url = shadowOf(find(a.window.decorView) { it is WebView } as WebView).lastLoadedUrl
            assertTrue(url, url.startsWith("https://rent-app.example/inquiry/"))
            assertTrue(url, url.contains("/?detail_link=android&") && url.endsWith("&button_position=detail_floating"))
            psid = Uri.parse(url).pathSegments[1]
            val page = shadowOf(find(a.window.decorView) { it is WebView } as WebView).getJavascriptInterface("android") as WebViewFragmentBase
            page.viewSource("<form><input type=\"hidden\" data-x-nifty-myhome-inquiry=\"$psid\"></form>")
        }
        idle(3000)
        val history = InquiryHistoryDataStore(AppDatabaseModule.provideAppDatabase(ApplicationProvider.getApplicationContext()).inquiryHistoryDao())
        val asked = runBlocking { (InquiriedHomeLoadInteractor(history).execute(listOf(psid)).first() as Ok).value }
        assertEquals(listOf(psid), asked.map { it.home.psid })
    }

    /**
     * A link to a room whose listing has ended (the stand-in's g04-2) opens the expired screen
     * with the stand-in's similar homes (sharing its station); tapping one opens that home's detail.
     */
    @Test
    fun expiredHomeShowsItsAlternatives() {
        val app = AppHost.start()
        PreferenceUtil.setOnboardingTutorialDidDisplay(app, true)
        val psid = sha256("g04-2")
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse("myhomerent://home/$psid")).setClassName(app, MainActivity::class.java.name))
        idle(8000)
        assertEquals(R.id.expiredHomeDetailFragment, destination())
        compose.onNodeWithText(app.getString(R.string.expired_homeInfo_similar_recommend_title)).assertExists()
        compose.onNodeWithText("東京都新宿区西新宿6丁目5-1").assertExists()
        // Its fee and key money (a month's rent of 12.6万円) in 円
        compose.onNodeWithText("8,000円").assertExists()
        compose.onNodeWithText("126,000円").assertExists()
        compose.onAllNodes(hasText("同じ駅の物件") and hasClickAction()).assertCountEquals(2)
        compose.onNode(hasText("7.5万円") and hasClickAction()).performClick()
        idle(6000)
        assertEquals(R.id.homeDetailNativeFragment, destination())
        compose.onNodeWithText("7.5万円 + 管理費など10000円").assertExists()
        assertTrue(shown("東京都新宿区新宿6丁目27-30"))
    }

    /** On a device without the map app: tapping the street view leaves the detail open. */
    @Test
    fun streetViewWithoutTheMapApp() {
        openFromResults("2丁目10-5")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        compose.onNodeWithText("物件周辺").performClick()
        idle(1000)
        assertEquals(R.id.homeDetailNativeFragment, destination())
    }

    /** Leaving a web-only home's page for its images takes the page's toolbar buttons with it. */
    @Test
    fun webDetailLeavesWithItsScreen() {
        openFromResults("桜丘町15-8")
        assertEquals(R.id.homeDetailFragment, destination())
        scenario.onActivity { a -> a.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuItemShowAllImages).actionView!!.performClick() }
        idle(4000)
        assertEquals(R.id.groupImageFragment, destination())
        var star: Any? = null
        scenario.onActivity { a -> star = a.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.menuItemsFavoriteWebView) }
        scenario.close()
        assertEquals(null, star)
    }

    private fun sha256(key: String) = MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
