/*
 * Checks what the app does at start-up: deep links, onboarding and the search guide, release
 * notes, the loading of bundled data and remote settings, a failing configuration setup, and the
 * rebuilding of a notification channel. Before each test, freshProcess clears cached singletons so
 * that AppHost.start builds the app as a new process would. Tests launch MainActivity or the
 * activity it asks for, then call idle with a condition to wait until the expected state appears,
 * and assert afterwards because idle gives up silently. Helpers read screen texts, the current
 * navigation graph and nested fragments from inside onActivity.
 */
package com.calralix.myhome.rent

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationSetupInteractor
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepository
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepositoryError
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.app_configuration.AppConfigurationDataStore
import com.calralix.myhome.rent.provider.CVCheckProvider
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.onboarding_tutorial.OnboardingTutorialFragment
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsFragment
import com.calralix.myhome.rent.util.PreferenceUtil
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView
import java.security.MessageDigest
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** A start is a new process: the singletons an earlier test's app left in this JVM go. */
internal fun freshProcess() {
    // Each pair names a class and its static field; set(null, null) writes null into that static
    // field, so the next access creates a new instance for the new application context instead of
    // reusing one built for an earlier test's context.
    listOf(
        com.calralix.myhome.rent.provider.HomeSearchOptionsProvider::class.java to "sProvider",
        com.calralix.myhome.rent.provider.CVCheckProvider::class.java to "sProvider",
        AppDatabaseModule::class.java to "appDatabase",
    ).forEach { (type, name) -> type.getDeclaredField(name).apply { isAccessible = true }.set(null, null) }
}

/** Deep links, onboarding, release notes and start-up upkeep, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class StartUpJobsTest {
    /**
     * The empty rule launches no activity of its own; its finders search whatever Compose content
     * the launched activities host.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: Context

    @Before
    fun start() {
        // Must come before AppHost.start, or the start would reuse the previous test's instances.
        freshProcess()
        app = AppHost.start()
    }

    /**
     * Defaults to the package's launcher intent; the trailing idle, without a condition, runs
     * until the 15-second limit.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        ActivityScenario.launch<MainActivity>(intent).also { idle() }

    @Test
    fun deepLinksOpenTheirAreaHomeAndGroup() {
        // Onboarding is recorded as already shown, so that screen does not come first on this
        // start.
        PreferenceUtil.setOnboardingTutorialDidDisplay(app, true)
        // setClassName makes the intent explicit, so it reaches MainActivity without intent
        // resolution.
        val area = launch(Intent(Intent.ACTION_VIEW, Uri.parse("niftymyhomerent-deeplink:https://rent-search.example/rent/tokyo/shinjukuku/"))
            .setClassName(app, MainActivity::class.java.name))
        // The linked city is resolved from the area master and searched as the newest history entry.
        val newest = { HomeSearchOptionsProvider.getSharedProvider(app).historyList.firstOrNull()?.cityAllEntity?.map { it.cityName } }
        idle { newest() == listOf("新宿区") }
        // Checked again because idle gives up at its time limit without failing.
        assertEquals(listOf("新宿区"), newest())
        // The deferred link handed to the application's listener puts its building (in Shibuya) on the results.
        val listener = MyhomeRentApplication::class.java.getDeclaredField("listener").apply { isAccessible = true }
            .get(MyhomeRentApplication.getInstance()) as MyhomeRentApplication.OnDeferredDeepLinkListener
        // The group id in the link is the MD5 hex digest of the group name, computed by hash.
        listener.onDeferredDeepLink(Uri.parse("https://app.example/link/group-" + hash("MD5", "g01")))
        idle { texts(area).any { "渋谷区道玄坂2丁目10-5" in it } }
        // All collected texts are the failure message, so a miss shows what the screen held.
        assertTrue(texts(area).toString(), texts(area).any { "渋谷区道玄坂2丁目10-5" in it })
        // A home link opens the home's detail.
        val home = launch(Intent(Intent.ACTION_VIEW, Uri.parse("myhomerent://home/" + hash("SHA-256", "g01-1")))
            .setClassName(app, MainActivity::class.java.name))
        // Either detail graph counts as the home's detail.
        val details = setOf(R.id.navigation_home_detail_graph, R.id.navigation_home_detail_native_graph)
        idle { graphOf(home) in details }
        assertTrue(graphOf(home) in details)
    }

    /**
     * Unlike the StartApp text walk, this one also reads invisible views and adds empty strings;
     * the checks only test whether some text is present.
     */
    private fun texts(s: ActivityScenario<MainActivity>): List<String> {
        val out = ArrayList<String>()
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView) out += v.text.toString()
            if (v is androidx.compose.ui.platform.ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(false).forEach { n ->
                n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.forEach { out += it.text }
            }
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        s.onActivity { walk(it.window.decorView) }
        return out
    }

    /**
     * Two lowercase hex digits per byte: a byte of -1 formats as "ff" because Formatter treats a
     * negative Byte as unsigned, so MD5 gives 32 characters and SHA-256 gives 64.
     */
    private fun hash(algorithm: String, text: String) =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun graphOf(s: ActivityScenario<MainActivity>): Int {
        var id = 0
        s.onActivity { a ->
            val d = (a.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment).navController.currentDestination!!
            // A destination directly under main_navigation reports its own id; one inside a nested
            // graph reports that graph's id, so any screen of a detail graph matches the detail
            // set.
            id = if (d.parent!!.id == R.id.main_navigation) d.id else d.parent!!.id
        }
        return id
    }

    @Test
    fun firstStartShowsTheOnboardingOnce() {
        val main = launch()
        var next: Intent? = null
        // MainActivity's first start asks for the search-options activity, and the shadow records
        // that request here.
        main.onActivity { next = shadowOf(it).nextStartedActivity }
        val options = ActivityScenario.launch<FragmentActivity>(next!!).also { idle() }
        // On the first opening, the onboarding fragment comes first.
        assertNotNull(childOf<OnboardingTutorialFragment>(options))
        // The button is found by its text in the Compose tree.
        compose.onNodeWithText(app.getString(R.string.next)).performClick()
        idle()
        assertNotNull(childOf<SearchOptionsFragment>(options))
        // The search guide's balloon points at the location conditions; a tap on its overlay closes it for good.
        val guide = app.getString(R.string.search_options_guide_step1_balloon_text)
        compose.onNodeWithText(guide).assertExists()
        // The overlay is a view in a window of its own, hence the lookup through the window
        // manager.
        balloonOverlay()!!.performClick()
        idle()
        // The tap stores tutorial state 2, which the second opening below relies on.
        assertEquals(2, PreferenceUtil.getFirstSearchOptionsTutorialState(app))
        // Closing destroys the first instance, so the second launch builds its fragments anew.
        options.close()
        // The second opening goes straight to the conditions, with no guide.
        val again = ActivityScenario.launch<FragmentActivity>(next!!).also { idle() }
        assertNull(childOf<OnboardingTutorialFragment>(again))
        assertNotNull(childOf<SearchOptionsFragment>(again))
        assertNull(balloonOverlay())
        compose.onNodeWithText(guide).assertDoesNotExist()
    }

    /**
     * Reads the private list of every window root view that WindowManagerGlobal holds, and returns
     * the first whose first child is the balloon overlay, or null if no window has one.
     */
    private fun balloonOverlay() = ReflectionHelpers.getField<List<android.view.View>>(
        ReflectionHelpers.callStaticMethod(WindowManagerGlobal::class.java, "getInstance"), "mViews"
    ).firstNotNullOfOrNull { (it as? android.view.ViewGroup)?.getChildAt(0) as? BalloonAnchorOverlayView }

    @Test
    fun releaseNoteShowsOnceAfterAnUpdate() {
        // A fresh install is no update.
        launch().use { it.onActivity { a -> assertNull(a.supportFragmentManager.findFragmentByTag("TAG_RELEASE_NOTE")) } }
        // An older stored version makes the next start count as an update.
        PreferenceUtil.setAppVersion(app, "0.9")
        launch().use { it.onActivity { a -> assertNotNull(a.supportFragmentManager.findFragmentByTag("TAG_RELEASE_NOTE")) } }
        // Showing the note stores the running version, so the third start finds nothing new.
        assertEquals("5.0.0", PreferenceUtil.getAppVersion(app))
        launch().onActivity { a -> assertNull(a.supportFragmentManager.findFragmentByTag("TAG_RELEASE_NOTE")) }
    }

    @Test
    fun startUpLoadsMastersConfigAndCvData() {
        val cvPage = "https://chintai-navi.example/contact/finish/?id=1"
        // Before any start, the inquiry-complete page is unknown.
        assertFalse(CVCheckProvider.chekCVPoint(app, "chintaif", cvPage))
        launch()
        // Waits for both the market-price import and the loading of the inquiry-complete pages.
        idle { PreferenceUtil.getMarketPriceFileVersion(app) == "1.0.1" && CVCheckProvider.chekCVPoint(app, "chintaif", cvPage) }
        // The market prices of the bundled CSV are in Room, and their version is kept.
        var city = emptyList<com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceCityEntity>()
        // Room rejects queries on the main thread by default, so the query runs on another thread,
        // which join waits for.
        thread { city = AppDatabaseModule.provideAppDatabase(app).marketPriceDao().getMarketPriceCitiesByCityCodes(listOf("13104")) }.join()
        // A delta of 0.0 requires exactly the value from the bundled CSV.
        assertEquals(79000.0, city.single().singleRentAverage, 0.0)
        assertEquals("1.0.1", PreferenceUtil.getMarketPriceFileVersion(app))
        // Remote config (stand-in) turned the mail icon on; the client's inquiry-complete pages are known.
        assertTrue(FirebaseRemoteConfig.instance.getBoolean("should_display_mail_icon"))
        assertTrue(CVCheckProvider.chekCVPoint(app, "chintaif", cvPage))
        // A page of the same site that is not among the inquiry-complete pages stays false.
        assertFalse(CVCheckProvider.chekCVPoint(app, "chintaif", "https://chintai-navi.example/contact/"))
    }

    @Test
    fun aFailedConfigSetupKeepsItsReason() = runBlocking {
        // Every repository method is delegated to the real data store except initialize, which
        // emits a single Err.
        val failing = object : AppConfigurationRepository by AppConfigurationDataStore(app) {
            override suspend fun initialize() = flowOf<Result<String, AppConfigurationRepositoryError>>(Err(AppConfigurationRepositoryError.FetchFailedError("fetch failed")))
        }
        // The first result of the interactor has to be that Err, with the message given to the
        // error unchanged.
        assertEquals("fetch failed", (AppConfigurationSetupInteractor(failing).execute(Unit).first() as Err).error.message)
    }

    private inline fun <reified T : Fragment> childOf(s: ActivityScenario<FragmentActivity>): T? = childOf(s, T::class.java)

    /**
     * Walks the activity's fragments and, depth first, each fragment's children; returns the first
     * instance of the type that is added, or null.
     */
    private fun <T : Fragment> childOf(s: ActivityScenario<FragmentActivity>, type: Class<T>): T? {
        val all = ArrayList<Fragment>()
        fun collect(fs: List<Fragment>) { fs.forEach { all += it; collect(it.childFragmentManager.fragments) } }
        s.onActivity { a -> collect(a.supportFragmentManager.fragments) }
        return all.filterIsInstance(type).firstOrNull { it.isAdded }
    }

    /**
     * Runs at least 40 rounds, about 1.2 s, even if the condition already holds, then continues
     * until it holds or 15 s have passed. With the default condition, which never holds, each call
     * runs until the 15-second limit. It never fails on its own, so callers assert afterwards.
     */
    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 15000
        var rounds = 0
        while ((rounds++ < 40 || !until()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }

    @Test
    fun searchTopDeepLinkClosesItsProgress() {
        PreferenceUtil.setOnboardingTutorialDidDisplay(app, true)
        val top = launch(Intent(Intent.ACTION_VIEW, Uri.parse("niftymyhomerent-deeplink:https://rent-search.example/rent/"))
            .setClassName(app, MainActivity::class.java.name))
        val progress = {
            var shown = false
            top.onActivity { a ->
                val nav = a.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment
                // The progress dialog is a fragment of the nav host's child manager, so it is
                // looked up there by its tag.
                shown = nav.childFragmentManager.findFragmentByTag("PROGRESS_DIALOG_TAG") != null
            }
            shown
        }
        idle { !progress() }
        assertFalse(progress())
    }

    /** An expiry channel from before the bookmark group, rebuilt at a start while the app's notifications are off, stays open. */
    @Test
    fun anOldExpiryChannelIsRebuiltOpenWhileNotificationsAreOff() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val id = app.getString(R.string.bookmark_expiry_notification_channel_id)
        // A channel that already exists with this id and no group, as the test's name describes,
        // at high importance.
        manager.createNotificationChannel(NotificationChannel(id, app.getString(R.string.notification_ch_name_favorite), NotificationManager.IMPORTANCE_HIGH))
        shadowOf(manager).setNotificationsEnabled(false)
        launch()
        val channel = manager.getNotificationChannel(id)
        // After the start the channel belongs to the bookmark group and keeps its high importance
        // although notifications are off.
        assertEquals(app.getString(R.string.notification_ch_category_id_bookmark), channel.group)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
    }
}
