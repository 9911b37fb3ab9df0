package com.calralix.myhome.rent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.onboarding_tutorial.OnboardingTutorialFragment
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsFragment
import com.calralix.myhome.rent.util.PreferenceUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J26 deep links, J27 onboarding, J28 release notes, J29 start-up upkeep, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class StartUpJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: Context

    @Before
    fun start() {
        app = AppHost.start()
        // Until main mends it: Firebase sessions fail on a background thread under Robolectric, and Crashlytics would exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT in " + t.name); e.printStackTrace(System.out) }
    }

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        ActivityScenario.launch<MainActivity>(intent).also { idle() }

    @Test
    fun areaLinkSearchesItsCity() {
        PreferenceUtil.setOnboardingTutorialDidDisplay(app, true)
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("niftymyhomerent-deeplink:https://rent-search.example/rent/tokyo/shinjukuku/"))
            .setClassName(app, MainActivity::class.java.name))
        // The linked city is resolved from the area master and searched as the newest history entry.
        val newest = { HomeSearchOptionsProvider.getSharedProvider(app).historyList.firstOrNull()?.cityAllEntity?.map { it.cityName } }
        idle { newest() == listOf("新宿区") }
        assertEquals(listOf("新宿区"), newest())
    }

    @Test
    fun firstStartShowsTheOnboardingOnce() {
        val main = launch()
        var next: Intent? = null
        main.onActivity { next = shadowOf(it).nextStartedActivity }
        val options = ActivityScenario.launch<FragmentActivity>(next!!).also { idle() }
        assertNotNull(childOf<OnboardingTutorialFragment>(options))
        compose.onNodeWithText(app.getString(R.string.next)).performClick()
        idle()
        assertNotNull(childOf<SearchOptionsFragment>(options))
        options.close()
        // The second opening goes straight to the conditions.
        val again = ActivityScenario.launch<FragmentActivity>(next!!).also { idle() }
        assertNull(childOf<OnboardingTutorialFragment>(again))
        assertNotNull(childOf<SearchOptionsFragment>(again))
    }

    @Test
    fun releaseNoteShowsOnceAfterAnUpdate() {
        // A fresh install is no update.
        launch().use { it.onActivity { a -> assertNull(a.supportFragmentManager.findFragmentByTag("TAG_RELEASE_NOTE")) } }
        PreferenceUtil.setAppVersion(app, "0.9")
        launch().use { it.onActivity { a -> assertNotNull(a.supportFragmentManager.findFragmentByTag("TAG_RELEASE_NOTE")) } }
        assertEquals("1.0", PreferenceUtil.getAppVersion(app))
        launch().onActivity { a -> assertNull(a.supportFragmentManager.findFragmentByTag("TAG_RELEASE_NOTE")) }
    }

    @Test
    fun startUpLoadsMarketPricesAndRemoteConfig() {
        launch()
        idle { PreferenceUtil.getMarketPriceFileVersion(app) == "1.0.1" }
        // The market prices of the bundled CSV are in Room, and their version is kept.
        var city = emptyList<com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceCityEntity>()
        thread { city = AppDatabaseModule.provideAppDatabase(app).marketPriceDao().getMarketPriceCitiesByCityCodes(listOf("13104")) }.join()
        assertEquals(79000.0, city.single().singleRentAverage, 0.0)
        assertEquals("1.0.1", PreferenceUtil.getMarketPriceFileVersion(app))
        // Remote config (stand-in) turned the mail icon on.
        assertTrue(FirebaseRemoteConfig.instance.getBoolean("should_display_mail_icon"))
    }

    private inline fun <reified T : Fragment> childOf(s: ActivityScenario<FragmentActivity>): T? = childOf(s, T::class.java)

    private fun <T : Fragment> childOf(s: ActivityScenario<FragmentActivity>, type: Class<T>): T? {
        val all = ArrayList<Fragment>()
        fun collect(fs: List<Fragment>) { fs.forEach { all += it; collect(it.childFragmentManager.fragments) } }
        s.onActivity { a -> collect(a.supportFragmentManager.fragments) }
        return all.filterIsInstance(type).firstOrNull { it.isAdded }
    }

    private fun idle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 15000
        var rounds = 0
        while ((rounds++ < 40 || !until()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }
}
