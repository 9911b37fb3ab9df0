/*
 * Drives MainActivity under Robolectric against StubServer to check new-arrival conditions, push
 * launches, push-token registration and the favourite-expiry notification. Each test starts the
 * app through launch, then alternates actions run inside onActivity with idle, which gives
 * background work time to reach the server and post its results back to the main looper before the
 * next assertion. What the server stored is read by reflection through server, keyed by the device
 * id that uuid returns. Shared providers are filled before launch, so the activity's start-up sees
 * them.
 */
package com.calralix.myhome.rent

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.FavoriteNotificationListProvider
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider
import com.calralix.myhome.rent.provider.SortResultProvider
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.BottomNavigationDestinationChangedListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer
import java.util.Calendar

/** New arrivals, push launches and token registration, and the favourite-expiry notification, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class NewArrivalJobsTest {
    /**
     * JUnit builds a new instance for each test, so this initializer starts the host again for
     * every test and sends Robolectric's log to standard output.
     */
    private val app: Context = AppHost.start().also { ShadowLog.stream = System.out }
    /**
     * Menu id of bottom-navigation index 3, used both to switch to the tab and to check that a
     * push selected it.
     */
    private val newArrivalTab = BottomNavigationDestinationChangedListener.index2NavigationId(3)

    /**
     * Runs for a wall-clock span rather than a set number of rounds: with the default 2500 ms it
     * idles the main looper about 50 times, 50 ms apart, so replies from other threads can arrive
     * between rounds.
     */
    private fun idle(ms: Long = 2500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Starts from the package's launch intent, as the launcher would, after applying the extras
     * lambda to it. The !! fails the test at once if the package declares no launcher activity.
     */
    private fun launch(extras: Intent.() -> Unit = {}) = ActivityScenario.launch<MainActivity>(
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
    ).also { idle() }

    /**
     * A condition with default search options narrowed to the given city ids, plus the shared sort
     * list.
     */
    private fun condition(cities: String) = NewlyArrivalOptions().apply {
        setHomeSearchOptions(HomeSearchOptions().apply { setDefaultValues(); setCityIDstationIDs(cities) })
        setSortList(SortResultProvider.getSharedProvider(app).sortList)
    }

    /**
     * Looks only inside the nav host's view tree; either !! turns a missing view into an immediate
     * NullPointerException rather than a null.
     */
    private inline fun <reified T : View> MainActivity.find(id: Int): T = findViewById<View>(R.id.nav_fragment)!!.findViewById<T>(id)!!

    private fun navController(a: MainActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment).navController

    /** What the stand-in server holds for this device, read from its running instance. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> server(field: String): Map<String, T> {
        // Reads the static field running (hence the null receiver), then the named field on that
        // instance. The cast is unchecked, so a wrong T only fails when a value is used.
        val running = StubServer::class.java.getDeclaredField("running").apply { isAccessible = true }.get(null)
        return StubServer::class.java.getDeclaredField(field).apply { isAccessible = true }.get(running) as Map<String, T>
    }

    /**
     * The server keys its stored conditions and tokens by this id.
     */
    private val uuid get() = TreasureDataUtil.getTreasureData(app).tdUUID

    /** Each test starts with an empty stand-in server (the saved conditions are per device, and the device stays). */
    @After
    fun stopServer() = StubServer.stop()

    @Test
    fun newArrivalsListEachSavedConditionWhosePushTurnsOffAndWhichDeletes() {
        // Conditions saved by an older version: the start uploads them once, a repeated one only once.
        NewlyArrivalOptionsProvider.getSharedProvider(app).apply {
            // Three conditions with one repeat of 13113; the checks below expect two distinct ones
            // once they are uploaded.
            addNewlyArrivalOptions(condition("13113"))
            addNewlyArrivalOptions(condition("14131"))
            addNewlyArrivalOptions(condition("13113"))
        }
        launch().use { s ->
            s.onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = newArrivalTab }
            idle()
            s.onActivity { a ->
                // Two conditions; the first (Shibuya) shows the 3 buildings the search finds there, then "show more".
                val summary = a.find<RecyclerView>(R.id.recyclerView)
                assertEquals(2, summary.adapter!!.itemCount)
                // Rows of the first card's inner list: three buildings plus one trailing "show
                // more" row, hence 3 + 1.
                assertEquals(3 + 1, summary.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
                // The local list is empty once the start has moved the conditions to the server.
                assertTrue(NewlyArrivalOptionsProvider.getSharedProvider(app).optionsList.isNullOrEmpty())
                // Page 1 of the pager holds the full condition list.
                a.find<ViewPager2>(R.id.viewPager).currentItem = 1
            }
            idle()
            s.onActivity { a ->
                val list = a.find<RecyclerView>(R.id.newly_arrival_recycler_list)
                assertEquals(2, list.adapter!!.itemCount)
                // Tapping the first row's alarm area turns that condition's push off, which the
                // server check below confirms.
                list.getChildAt(0).findViewById<View>(R.id.newly_arrival_alarm_area)!!.performClick()
            }
            idle()
            // Outer map: device id to that device's conditions; inner values: each condition's
            // stored JSON body.
            val saved = server<Map<String, JsonObject>>("conditions")[uuid]!!.values
            assertEquals(2, saved.size)
            // Exactly one of the two now has push_new_arrivals false.
            assertEquals(1, saved.count { !it.get("push_new_arrivals").asBoolean })
            // Edit mode's delete button removes that condition; the other stays.
            s.onActivity { a -> shadowOf(a).clickMenuItem(R.id.edit) }
            // A shorter wait, since switching to edit mode involves no server call.
            idle(500)
            s.onActivity { a -> a.find<RecyclerView>(R.id.newly_arrival_recycler_list).getChildAt(0).findViewById<View>(R.id.delete)!!.performClick() }
            idle()
            // single() also asserts that exactly one condition remains. Its push is on, so the
            // deleted first row is the one whose push was switched off earlier.
            assertTrue(server<Map<String, JsonObject>>("conditions")[uuid]!!.values.single().get("push_new_arrivals").asBoolean)
            s.onActivity { a -> assertEquals(1, a.find<RecyclerView>(R.id.newly_arrival_recycler_list).adapter!!.itemCount) }
        }
    }

    /**
     * A 6000dp-tall screen lets each RecyclerView lay out all its rows as child views, so
     * childCount and getChildAt reach every row.
     */
    @Test
    @Config(qualifiers = "w400dp-h6000dp")
    fun theResultsRegisterTheirConditionsWhichTheNewArrivalTabListsAndOpens() {
        launch().use { s ->
            // The first start asks for conditions: Minami ward. At the end of its short list the results offer them.
            s.onActivity { a ->
                HomeSearchOptionsProvider.getSharedProvider(a).currentSearchOptions.setCityIDstationIDs("14105")
                shadowOf(a).receiveResult(shadowOf(a).nextStartedActivity, Activity.RESULT_OK, null)
            }
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idle()
            // Searched again, the saved conditions are not offered again.
            s.onActivity { a ->
                a.find<View>(R.id.floating_search).performClick()
                shadowOf(a).receiveResult(shadowOf(a).nextStartedActivity, Activity.RESULT_OK, null)
            }
            idle()
            // The most recent dialog is the one already handled, so no new offer was shown for the
            // second search.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            val saved = server<Map<String, JsonObject>>("conditions")[uuid]!!.values.single()
            // The stored search string is passed as the failure message, so a failed check shows
            // what was saved.
            assertTrue(saved.get("search_condition").asString, "14105" in saved.get("search_condition").asString)
            s.onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = newArrivalTab }
            idle()
            s.onActivity { a ->
                // The one condition with the 2 current buildings of Minami ward, then "show more".
                val summary = a.find<RecyclerView>(R.id.recyclerView)
                assertEquals(1, summary.adapter!!.itemCount)
                assertEquals(2 + 1, summary.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
                summary.getChildAt(0).findViewById<View>(R.id.showAll)!!.performClick()
            }
            idle()
            s.onActivity { a ->
                // "Show all" opens the condition's list: its two buildings.
                val list = a.find<RecyclerView>(R.id.recycler_list)
                // Rows without an address view are skipped by mapNotNull; each address is cut
                // after its first 区, so only the part after the ward is compared, in list order.
                assertEquals(listOf("高根町1丁目3-8", "白妙町3丁目52"), (0 until list.childCount)
                    .mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.textViewAddress)?.text?.toString()?.substringAfter("区") })
            }
        }
    }

    @Test
    fun pushLaunchesRouteAndTheTokenFollowsTheNotificationSwitch() {
        // These extras make the launch intent look like a push delivery.
        launch { putExtra("push_id", "NEW-ARRIVAL-0001"); putExtra("google.message_id", "m1") }.use { s ->
            s.onActivity { a ->
                assertEquals(newArrivalTab, a.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId)
            }
            // Resumed with notifications on: the token is registered; with them off: unregistered.
            assertEquals("1", server<JsonObject>("tokens")[uuid]!!.get("push_new_arrivals").asString)
            // From now on the shadow NotificationManager reports notifications as disabled.
            shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            // Dropping to STARTED and back to RESUMED makes the activity pause and resume, which
            // repeats its check of the notification setting.
            s.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
            s.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
            idle()
            // Turning notifications off removes the device's token entry from the server
            // altogether.
            assertFalse(server<JsonObject>("tokens").containsKey(uuid))
        }
        launch { putExtra("push_id", "INFO-1"); putExtra("google.message_id", "m2"); putExtra("url", "https://homes.example/info/1") }.use { s ->
            s.onActivity { a -> assertEquals(R.id.navigation_other_web, navController(a).currentDestination!!.id) }
        }
    }

    /** A push whose url is no web page starts the app as usual instead of opening it in the app's web view. */
    @Test
    fun aPushUrlThatIsNoWebPageIsNotOpened() {
        // A file: URL, unlike the https one in the previous test, leaves the activity on some
        // destination other than the web screen.
        launch { putExtra("push_id", "INFO-2"); putExtra("google.message_id", "m4"); putExtra("url", "file:///sdcard/Download/info.html") }.use { s ->
            s.onActivity { a -> assertNotEquals(R.id.navigation_other_web, navController(a).currentDestination!!.id) }
        }
    }

    @Test
    fun aBookmarkAttentionPushOpensItsHomeOrTheFavouritesWhenItHasEnded() {
        // Builds the extras of a bookmark-attention push for the given psid; only the psid varies
        // between the three launches.
        fun attention(room: String): Intent.() -> Unit = {
            putExtra("push_id", "BOOKMARK-ATTENTION-1"); putExtra("google.message_id", "m3"); putExtra("psid", room)
            putExtra("group_id", "g"); putExtra("bookmarked_datetime_by_others_jst", "2026-01-05 10:00:00")
        }
        // A push whose psid is cut short routes nowhere: the first start asks for conditions as usual.
        launch(attention("3e7f5efd994e2800")).use { s ->
            s.onActivity { a -> assertEquals(SearchOptionsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className) }
        }
        // Rooms g01-1 (listed) and g22-1 (ended, its building has no other room) of the stand-in's sample.
        val listed = "3e7f5efd994e2800fe3700d7daaaf051a67ac2151891d25f25a91fb5182be29c"
        // A room still listed opens its native detail screen directly.
        launch(attention(listed)).use { s ->
            s.onActivity { a ->
                val detail = navController(a).currentBackStackEntry!!
                assertEquals(R.id.homeDetailNativeFragment, detail.destination.id)
                // The detail screen receives a HomeInfo whose psid is exactly the one the push
                // carried.
                assertEquals(listed, detail.arguments!!.getParcelable<HomeInfo>(HomeDetailNativeFragment.KEY_HOME_INFO)!!.psid)
            }
        }
        // An ended room opens no detail; it selects bottom-navigation index 2 instead.
        launch(attention("78d376597c77e7237f996363babeeddc11060ae17b09254696c74b8199b8e778")).use { s ->
            s.onActivity { a ->
                assertEquals(BottomNavigationDestinationChangedListener.index2NavigationId(2),
                    a.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId)
            }
        }
    }

    @Test
    fun anExpiringFavouriteNotifiesAndTheNotificationOpensTheHome() {
        // Must run before anything calls WorkManager.getInstance, so that the provider's
        // scheduling goes to the test WorkManager, whose driver can release work on demand.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val psid = "39dc26b106701902e1123004c1dfb6f92eb05ddff582caa49b20eb7cf1ae6c12"
        // Five days ahead of the current time.
        val expiry = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 5) }
        val provider = FavoriteNotificationListProvider.getSharedProvider(app)
        // A favourite without an expiry date schedules nothing; one that expires in five days does.
        provider.addNotification(FavoriteModel(psid = "no-expiry", groupId = "g", keepPropertyKey = ""))
        // Each favourite's work is unique and named by its psid, which is how the lookups below
        // find it.
        provider.addNotification(FavoriteModel(psid = psid, groupId = "g", keepPropertyKey = "", expDate = expiry))
        val wm = WorkManager.getInstance(app)
        // The favourite without an expiry date scheduled nothing.
        assertTrue(wm.getWorkInfosForUniqueWork("no-expiry").get().isEmpty())
        val work = wm.getWorkInfosForUniqueWork(psid).get().single()
        // The work would otherwise wait for its constraints and initial delay; marking both as met
        // lets it run now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.apply { setAllConstraintsMet(work.id); setInitialDelayMet(work.id) }
        idle(1000)
        // single() asserts that exactly one notification was posted, the one for the expiring
        // favourite.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(posted.contentIntent).savedIntent
        // Relaunching with the notification intent's extras reproduces a tap on it.
        launch { putExtras(tap.extras!!) }.use { s ->
            idle()
            // getBackStackEntry throws if the graph is not on the back stack, so reaching this
            // assertion already means the detail was opened.
            s.onActivity { a -> assertNotNull(navController(a).getBackStackEntry(R.id.navigation_home_detail_graph)) }
        }
    }

    @Test
    fun aConditionDeletedFromItsListAfterAnOfflineTryGoesBackToTheTabOnce() {
        NewlyArrivalOptionsProvider.getSharedProvider(app).addNewlyArrivalOptions(condition("13113"))
        launch().use { s ->
            s.onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = newArrivalTab }
            idle()
            // Show all on the only condition opens its building list, where the delete menu lives.
            s.onActivity { a -> a.find<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.showAll)!!.performClick() }
            idle()
            // The list's delete, confirmed: offline it fails and the list stays; online it goes back to the tab.
            fun delete() {
                // A menu delete followed by the confirmation dialog's positive button; the helper
                // repeats the same steps for the offline and the online attempt.
                s.onActivity { a -> shadowOf(a).clickMenuItem(R.id.menu_delete_item) }
                idle(500)
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idle()
            }
            val network = app.getSystemService(ConnectivityManager::class.java)!!
            // Kept so the connection can be restored after the offline attempt.
            val online = network.activeNetworkInfo
            // With no active network the delete fails, and the list screen must stay.
            shadowOf(network).setActiveNetworkInfo(null)
            delete()
            s.onActivity { a -> assertEquals(R.id.newArrivalHomeListFragment, navController(a).currentDestination!!.id) }
            shadowOf(network).setActiveNetworkInfo(online)
            delete()
            // Back on the new-arrival tab after the online delete succeeds.
            s.onActivity { a -> assertEquals(R.id.navigation_new_arrival, navController(a).currentDestination!!.id) }
        }
    }
}
