package com.calralix.myhome.rent.scenes.map_home_search

import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.AppHost
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area.OccupationAreaSearchInteractiveSearchFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J10 from the program's start: the map tab, a place typed into the search bar and picked from
 * autocomplete, the homes around it on the map, a condition page narrowing them, a marker's homes
 * in the result sheet; zoomed out, the map asks to zoom in instead.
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
        scenario.onActivity { fragment.binding.autoCompleteTextView.setText("新宿") }
        until { fragment.placesAutoCompleteAdapter.count > 0 }
        scenario.onActivity { fragment.placesAutoCompleteAdapter.getView(0, null, FrameLayout(it)).performClick() }
        until { fake.markers.size == 2 }
        // Around 新宿駅 the stand-in has 3 buildings: メゾン新宿 and 新宿ガーデンヒルズ as one cluster, 西新宿タワーレジデンス alone.
        assertEquals(LatLng(35.6896, 139.7006), fake.camera.target)
        assertEquals(2, fake.markers.size)

        // 45㎡ and more: only 西新宿タワーレジデンス has such a room (68.75㎡).
        scenario.onActivity { fragment.binding.viewPager.currentItem = MapHomeInteractiveSearchPagerAdapter.INTERACTIVE_SEARCH_OCCUPATION_AREA_TAB_INDEX }
        idle(10)
        scenario.onActivity { activity ->
            val page = all(activity.supportFragmentManager.fragments).filterIsInstance<OccupationAreaSearchInteractiveSearchFragment>().single()
            val spinner = page.requireView().findViewById<Spinner>(R.id.occupationAreaSpinner)!!
            spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "45㎡以上" })
        }
        until { fake.markers.size == 1 }
        val marker = fake.markers.single()
        assertEquals(LatLng(35.6925, 139.692), fake.positions[marker])
        scenario.onActivity { fake.tap(marker) }
        until { fragment.binding.searchResultTitle.text.isNotEmpty() }
        scenario.onActivity { assertEquals("この建物の募集中の部屋 1件", fragment.binding.searchResultTitle.text.toString()) }

        // Zoomed out below the search zoom: a request to zoom in instead of a search.
        scenario.onActivity { fake.map.moveCamera(CameraUpdateFactory.newLatLngZoom(fake.camera.target, 10f)) }
        until { fragment.binding.messageView.visibility == View.VISIBLE }
        scenario.onActivity {
            assertEquals(View.VISIBLE, fragment.binding.messageView.visibility)
            assertEquals(it.getString(R.string.please_scale_in_map), fragment.binding.message.text.toString())
        }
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
