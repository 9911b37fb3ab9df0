package com.calralix.myhome.rent.scenes.map_home_search

import android.os.Looper
import android.view.View
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.Calendar
import kotlin.math.abs
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.AppHost
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.map_home_search.search_result.MapHomeSearchResultAdapter
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost.CostSearchInteractiveSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.search_result.MapHomeSearchResultFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.michaelbull.result.Ok
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The map search from the program's start: the map tab, two places typed into the search bar and picked from
 * autocomplete one after the other, each time the homes around it on the map, a condition page
 * narrowing them, a marker's rooms in the result sheet; zoomed out, the map asks to zoom in instead.
 */
@RunWith(RobolectricTestRunner::class)
class MapHomeSearchLaunchTest {

    @Test
    fun placeFromAutocompleteSearchesTheHomesAroundItAndConditionsNarrowThem() {
        val app = AppHost.start()
        val scenario = ActivityScenario.launch<FragmentActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(20)
        lateinit var fragment: MapHomeSearchFragment
        val fake = FakeGoogleMap()
        scenario.onActivity { activity ->
            activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_map_home_search
            shadowOf(Looper.getMainLooper()).idle()
            fragment = all(activity.supportFragmentManager.fragments).filterIsInstance<MapHomeSearchFragment>().single()
            fragment.onMapReady(fake.map) // what Google's map does once it is drawn
        }
        idle(20)
        // Each place picked brings the homes around it and only those (the search's delta is 0.026°).
        pick(scenario, fragment, fake, "南区")
        // Around 横浜市南区: 白妙コーポ, 黄金町リバーハイツ and, within the delta, 横浜高島ベイタワー and 南幸プレイス.
        until { around(fake) && fake.markers.size == 4 }
        assertEquals(setOf(35.464, 35.466, 35.441, 35.443), fake.markers.map { fake.positions.getValue(it).latitude }.toSet())
        pick(scenario, fragment, fake, "自由が丘")
        until { around(fake) }
        // 自由が丘テラス and グリーンヒル自由が丘 lie close together: one cluster.
        assertEquals(LatLng(35.6076, 139.6687), fake.camera.target)
        assertEquals(1, fake.markers.size)

        // 9万円以下: two rooms of 自由が丘テラス (8.3万, 8.6万), none of グリーンヒル自由が丘 (9.7万); the sheet lists both.
        scenario.onActivity { fragment.binding.viewPager.currentItem = MapHomeInteractiveSearchPagerAdapter.INTERACTIVE_SEARCH_COST_TAB_INDEX }
        idle(10)
        scenario.onActivity { activity ->
            val page = all(activity.supportFragmentManager.fragments).filterIsInstance<CostSearchInteractiveSearchFragment>().single()
            val spinner = page.requireView().findViewById<Spinner>(R.id.moneyMaxSpinner)!!
            spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "9万円以下" })
        }
        until { fake.markers.size == 1 && fake.positions[fake.markers.single()] == LatLng(35.609, 139.67) }
        idle(10) // the cluster's marker moves there before the building's own marker replaces it
        val marker = fake.markers.single()
        assertEquals(LatLng(35.609, 139.67), fake.positions[marker])
        scenario.onActivity { fake.tap(marker) }
        until { fragment.binding.searchResultTitle.text.isNotEmpty() }
        scenario.onActivity { activity ->
            assertEquals("この建物の募集中の部屋 2件", fragment.binding.searchResultTitle.text.toString())
            val sheet = all(activity.supportFragmentManager.fragments).filterIsInstance<MapHomeSearchResultFragment>().single()
            assertEquals(2, sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        }

        // Zoomed out below the search zoom: a request to zoom in instead of a search.
        scenario.onActivity { fake.map.moveCamera(CameraUpdateFactory.newLatLngZoom(fake.camera.target, 10f)) }
        until { fragment.binding.messageView.visibility == View.VISIBLE }
        scenario.onActivity {
            assertEquals(View.VISIBLE, fragment.binding.messageView.visibility)
            assertEquals(it.getString(R.string.please_scale_in_map), fragment.binding.message.text.toString())
        }
    }

    /** A result row whose rooms bring no client logo, bound on a recycled holder, still sends the inquiry of its own home. */
    @Test
    fun aRowWithoutLogosSendsTheInquiryOfItsOwnHome() {
        val app = AppHost.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        // Two homes of the sample, each a row whose grouped homes (none here) bring no logo
        val homes = runBlocking { HomeDataStore(HomeSearchApiModule.provideHomeSearchAPI(app), HomeGroupAPIModule.provideHomeGroupAPI(app), app)
            .searchHomeGroups(mapOf("cityIDstationIDs" to "13113"), true, 20) }.let { (it as Ok).value.map { parent -> parent.homeInfo }.take(2) }
        val rows = homes.map { HomeInfoParent.createInstance(it, 0, Calendar.getInstance(), ArrayList(), false, true) }
        val asked = mutableListOf<String>()
        val adapter = MapHomeSearchResultAdapter(rows, ReadInfoProvider.getSharedProvider(activity), WeakReference(null), object : OnClickFavoriteButtonListener {
            override fun addFavorite(homeInfo: HomeInfo) {}
            override fun removeFavorite(homeInfo: HomeInfo) {}
        })
        adapter.setOnClickCardInquiryButtonListener(object : OnClickCardInquiryButtonListener {
            override fun onClickCardInquiryButton(homeInfo: HomeInfo) { asked += homeInfo.psid }
        })
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.findViewById<View>(R.id.cardInquiryButton)!!.performClick()
        assertEquals(listOf(homes[1].psid), asked)
    }

    /** Types [text] into the map's search bar, picks the first place autocomplete offers and waits for the camera to go there. */
    private fun pick(scenario: ActivityScenario<FragmentActivity>, fragment: MapHomeSearchFragment, fake: FakeGoogleMap, text: String) {
        scenario.onActivity { fragment.binding.autoCompleteTextView.setText(text) }
        until { fragment.placesAutoCompleteAdapter.count > 0 && fragment.placesAutoCompleteAdapter.getItem(0).placeName.contains(text) }
        val before = fake.camera.target
        scenario.onActivity { fragment.placesAutoCompleteAdapter.getView(0, null, FrameLayout(it)).performClick() }
        until { fake.camera.target != before }
    }

    /** Markers are shown, each within the search's delta of the camera's target. */
    private fun around(fake: FakeGoogleMap): Boolean = fake.markers.isNotEmpty() && fake.markers.all {
        val p = fake.positions.getValue(it)
        abs(p.latitude - fake.camera.target.latitude) <= 0.026 && abs(p.longitude - fake.camera.target.longitude) <= 0.026
    }

    private fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Runs the main looper (giving the stand-in's threads time) until [done], for at most 10 s. */
    private fun until(done: () -> Boolean) {
        repeat(100) { if (done()) return; idle(1) }
    }

    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}
