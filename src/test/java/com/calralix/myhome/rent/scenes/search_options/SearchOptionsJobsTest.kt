package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.AppHost
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search-condition jobs from the program's start: MainActivity opens the search conditions on a first start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class SearchOptionsJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var app: Context
    private lateinit var main: ActivityScenario<MainActivity>
    private lateinit var request: Intent

    @Before
    fun setUp() {
        app = AppHost.start()
        // The provider's shared instance and the checked-location store are statics that would carry
        // one test's conditions into the next (a real start begins with a fresh process).
        HomeSearchOptionsProvider::class.java.getDeclaredField("sProvider").apply { isAccessible = true }.set(null, null)
        SharedLocationCheckedStateViewModelStore.getInstance().clear()
    }

    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    private fun tap(text: String) {
        compose.onNodeWithText(text).performClick()
        idle()
    }

    /** Starts the app; returns the search conditions screen MainActivity opened, past the tutorial. */
    private fun openConditions(): ActivityScenario<SearchOptionsActivity> {
        main = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle()
        main.onActivity { request = shadowOf(it).nextStartedActivityForResult.intent }
        val so = ActivityScenario.launchActivityForResult<SearchOptionsActivity>(request)
        idle()
        // The first-start tutorial (its shown flag lives in the process, so only the first test sees it).
        if (compose.onAllNodesWithText("次へ").fetchSemanticsNodes().isNotEmpty()) tap("次へ")
        return so
    }

    /** The hit count the form shows ("24件" gives 24). */
    /** The shown hit count, once the stand-in's count has arrived (0 until then). */
    private fun hits(): Int {
        repeat(20) { readHits().let { if (it > 0) return it }; idle(250) }
        return readHits()
    }

    private fun readHits(): Int = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) }
        .first { it.matches(Regex("\\d+件")) }.removeSuffix("件").toInt()

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap { texts(it) }

    /** Hands the finished search screen's result to MainActivity, as the system does. */
    private fun returnToMain(so: ActivityScenario<SearchOptionsActivity>) {
        val result = so.result
        so.close()
        main.onActivity { shadowOf(it).receiveResult(request, result.resultCode, result.resultData) }
        idle(3000)
    }

    /** The form's hit count is [count]; searching (past the no-area question if [noArea]) hands MainActivity as many results. */
    private fun searchShows(so: ActivityScenario<SearchOptionsActivity>, count: Int, noArea: Boolean = false) {
        assertEquals(count, hits())
        tap("検索する")
        if (noArea) tap("続ける")
        returnToMain(so)
        assertEquals("${count}件", resultsCount())
    }

    /** The hit count MainActivity's results tab shows in its toolbar. */
    private fun resultsCount(): String {
        var title = ""
        main.onActivity { title = it.findViewById<androidx.appcompat.widget.Toolbar>(com.calralix.myhome.rent.R.id.toolbar)!!.getChildAt(0).let { v -> (v as TextView).text.toString().trim() } }
        return title
    }

    @Test
    fun otherConditionsFollowTheHitCountAndReachTheResults() {
        val so = openConditions()
        // The layout row, its heading and its dialog are titled 間取り.
        compose.onAllNodesWithText("間取り")[1].performClick()
        idle()
        assertEquals(3, compose.onAllNodesWithText("間取り").fetchSemanticsNodes().size)
        tap("キャンセル")
        assertEquals(24, hits())
        tap("鉄筋系")
        assertEquals(12, hits()) // the sample's reinforced-concrete buildings
        tap("木造系")
        // No area chosen: the form asks first, then searches as it is.
        searchShows(so, 17, noArea = true)
    }

    private fun findText(root: View, text: String): View? =
        if ((root as? TextView)?.text?.toString() == text && root !is android.widget.EditText) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    /** Taps the row or button showing [text]. */
    private fun tapView(so: ActivityScenario<*>, text: String) {
        so.onActivity {
            var target = findText(it.window.decorView, text)!!
            while (!target.hasOnClickListeners() && target.parent !is android.widget.AdapterView<*>) target = target.parent as View
            val list = target.parent as? android.widget.AdapterView<*>
            if (list == null) target.performClick()
            else list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
        }
        idle()
    }

    @Test
    fun areaSearchByCities() {
        val so = openConditions()
        tap("エリア・駅")
        tap("東京都")
        tap("市区町村から探す")
        idle(3000) // cities, towns, prices and rankings load
        tapView(so, "新宿区")
        tapView(so, "渋谷区")
        tapView(so, "設定する")
        searchShows(so, 6) // three buildings in each city
    }

    /** Rule: the conditions edited on the form are the ones kept when the area selection opens. */
    @Test
    fun theFormsEditsAreKeptWhenTheAreaOpens() {
        openConditions()
        tap("バス利用も含む")
        tap("エリア・駅")
        assertTrue(HomeSearchOptionsProvider.getSharedProvider(app).currentSearchOptions.walkWithBus)
    }

    @Test
    fun lineAndStations() {
        val so = openConditions()
        tap("エリア・駅")
        tap("東京都")
        tap("路線・駅から探す")
        tapView(so, "JR山手線")
        tap("渋谷")
        tap("池袋")
        tap("設定する")
        searchShows(so, 6) // three buildings near each station
    }

    /** A returning user opens the conditions from the results tab's search button. */
    private fun reopenConditions(): ActivityScenario<SearchOptionsActivity> {
        main.onActivity {
            it.findViewById<View>(com.calralix.myhome.rent.R.id.floating_search)!!.performClick()
            request = shadowOf(it).nextStartedActivityForResult.intent
        }
        return ActivityScenario.launchActivityForResult<SearchOptionsActivity>(request).also { idle() }
    }

    @Test
    fun historyRunsAPastSearchAgain() {
        var so = openConditions()
        tap("鉄筋系")
        tap("検索する")
        tap("続ける")
        returnToMain(so)
        so = reopenConditions()
        tap("木造系")
        searchShows(so, 17, noArea = true)
        so = reopenConditions()
        compose.onNodeWithContentDescription("検索履歴").performClick()
        idle()
        so.onActivity {
            val list = it.findViewById<android.widget.ListView>(com.calralix.myhome.rent.R.id.list_history_view)!!
            assertEquals(2, list.count)
            list.performItemClick(list.getChildAt(1), 1, 1)
        }
        idle()
        assertTrue(so.result.resultData.getBooleanExtra(MainActivity.EXTRA_IS_SEARCH_HISTORY_FRAGMENT, false))
        returnToMain(so)
        assertEquals("12件", resultsCount())
    }

    private fun <T : View> findType(root: View, type: Class<T>): T? =
        if (type.isInstance(root)) type.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findType(g.getChildAt(it), type) } }

    @Test
    fun freewordFindsCitiesAndStations() {
        val so = openConditions()
        tap("エリア・駅")
        tap("東京都")
        tap("路線・駅から探す")
        tapView(so, "駅名・市区町村名を入力")
        lateinit var freewordRequest: Intent
        so.onActivity { freewordRequest = shadowOf(it).nextStartedActivityForResult.intent }
        val fw = ActivityScenario.launchActivityForResult<LocationFreewordActivity>(freewordRequest)
        idle()
        for ((word, pick) in listOf("目黒" to "目黒区", "池袋" to "池袋")) {
            fw.onActivity { findType(it.window.decorView, androidx.appcompat.widget.SearchView::class.java)!!.setQuery(word, false) }
            idle()
            tapView(fw, pick)
        }
        fw.onActivity { shadowOf(it).clickMenuItem(com.calralix.myhome.rent.R.id.action_set) }
        val picked = fw.result
        so.onActivity { shadowOf(it).receiveResult(freewordRequest, picked.resultCode, picked.resultData) }
        idle()
        searchShows(so, 7) // Meguro's four buildings and three near Ikebukuro
    }

    /** The texts of the dialogs the activity's fragments show. */
    private fun dialogTexts(a: android.app.Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(fm: androidx.fragment.app.FragmentManager): Unit = fm.fragments.forEach { f ->
            (f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { collectTexts(it, out) }
            walk(f.childFragmentManager)
        }
        walk((a as androidx.fragment.app.FragmentActivity).supportFragmentManager)
        return out
    }

    private fun collectTexts(v: View, out: MutableList<String>) {
        (v as? TextView)?.text?.let { out += it.toString() }
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { collectTexts(g.getChildAt(it), out) } }
    }

    @Test
    fun commuteTimeGivesReachableStations() {
        val so = openConditions()
        tap("エリア・駅")
        tap("東京都") // the area screen has its own top bar and hides the action bar
        so.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
        tap("通勤・通学時間")
        tap("続ける") // the prefecture chosen there gives way to the commute condition
        // 「設定する」 is in the action bar, which must be shown here.
        so.onActivity { assertTrue(findText(it.findViewById(com.calralix.myhome.rent.R.id.toolbar)!!, "設定する")!!.isShown) }
        // Setting with no place chosen is refused with a message.
        tapView(so, "設定する")
        so.onActivity { assertTrue(dialogTexts(it).contains("エリアまたは駅を選んでください")) }
        so.onActivity { a -> (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() } }
        idle()
        so.onActivity { it.findViewById<View>(com.calralix.myhome.rent.R.id.item_search_commute_time_1)!!.findViewById<View>(com.calralix.myhome.rent.R.id.location_select_linear)!!.performClick() }
        idle()
        lateinit var placeRequest: Intent
        so.onActivity { placeRequest = shadowOf(it).nextStartedActivityForResult.intent }
        so.moveToState(androidx.lifecycle.Lifecycle.State.STARTED) // covered by the place search
        val place = ActivityScenario.launchActivityForResult<LocationSearchActivity>(placeRequest)
        idle()
        place.onActivity { findType(it.window.decorView, androidx.appcompat.widget.SearchView::class.java)!!.setQuery("渋谷", false) }
        idle()
        tapView(place, "渋谷駅")
        val picked = place.result
        so.onActivity { shadowOf(it).receiveResult(placeRequest, picked.resultCode, picked.resultData) }
        so.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        idle()
        so.onActivity { (it.findViewById<View>(com.calralix.myhome.rent.R.id.item_search_commute_time_1)!!.findViewById<android.widget.Spinner>(com.calralix.myhome.rent.R.id.location_time_spn))!!.setSelection(0) }
        tapView(so, "設定する")
        searchShows(so, 5) // stations within 10 minutes: Shibuya (both lines) and Naka-Meguro
    }

    /** Taps the route map at the map point (x, y), as its gesture detector reports a single tap. */
    private fun tapMap(so: ActivityScenario<*>, x: Int, y: Int) {
        so.onActivity {
            val map = findType(it.window.decorView, com.calralix.myhome.rent.view.StationMapTileView::class.java)!!
            val field = com.calralix.myhome.rent.view.StationMapTileView::class.java.getDeclaredField("mOrientationX").apply { isAccessible = true }
            val oy = com.calralix.myhome.rent.view.StationMapTileView::class.java.getDeclaredField("mOrientationY").apply { isAccessible = true }
            val s = map.scale
            val ex = (x + field.getInt(map) / s) * s - map.scrollX
            val ey = (y + oy.getInt(map) / s) * s - map.scrollY
            map.onSingleTapConfirmed(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, ex, ey, 0))
        }
        idle()
    }

    @Test
    fun routeMapStations() {
        val so = openConditions()
        tap("エリア・駅")
        tap("東京都")
        tap("路線図から探す")
        idle()
        tapMap(so, 2216, 2270) // Shibuya
        tapMap(so, 2299, 1484) // Ikebukuro
        so.onActivity { it.findViewById<View>(com.calralix.myhome.rent.R.id.btn_search)!!.performClick() }
        idle(3000)
        searchShows(so, 6) // three buildings near each station
    }

    /** Rule: reset asks first, then clears every condition, and the hit count returns to all homes. */
    @Test
    fun resetClearsEveryCondition() {
        openConditions()
        tap("鉄筋系")
        assertEquals(12, hits())
        tap("リセット")
        tap("OK")
        assertEquals(24, hits())
    }

    /** Error path: without a network the search is not started and the user is told why. */
    @Test
    fun searchOfflineTellsTheUserAndStays() {
        val so = openConditions()
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        tap("検索する")
        tap("続ける")
        so.onActivity { assertTrue(dialogTexts(it).contains("通信エラー")); assertTrue(!it.isFinishing) }
    }

    /** Picks [pick] for the commute row [row] in the place search, typing [word]. */
    private fun pickPlace(so: ActivityScenario<SearchOptionsActivity>, row: Int, word: String, pick: String) {
        so.onActivity { it.findViewById<View>(row)!!.findViewById<View>(com.calralix.myhome.rent.R.id.location_select_linear)!!.performClick() }
        idle()
        lateinit var placeRequest: Intent
        so.onActivity { placeRequest = shadowOf(it).nextStartedActivityForResult.intent }
        so.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
        val place = ActivityScenario.launchActivityForResult<LocationSearchActivity>(placeRequest)
        idle()
        place.onActivity { findType(it.window.decorView, androidx.appcompat.widget.SearchView::class.java)!!.setQuery(word, false) }
        idle()
        tapView(place, pick)
        val picked = place.result
        so.onActivity { shadowOf(it).receiveResult(placeRequest, picked.resultCode, picked.resultData) }
        so.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        idle()
    }

    /** Opens the commute conditions, as commuteTimeGivesReachableStations does. */
    private fun openCommute(): ActivityScenario<SearchOptionsActivity> {
        val so = openConditions()
        tap("エリア・駅")
        tap("東京都")
        so.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
        tap("通勤・通学時間")
        tap("続ける")
        return so
    }

    /** Deleting the first of two destinations moves the second up with its own place, so the search starts there. */
    @Test
    fun deletingTheFirstDestinationSearchesFromTheSecond() {
        val so = openCommute()
        pickPlace(so, com.calralix.myhome.rent.R.id.item_search_commute_time_1, "渋谷", "渋谷駅")
        so.onActivity { it.findViewById<View>(com.calralix.myhome.rent.R.id.floating_action)!!.performClick() }
        pickPlace(so, com.calralix.myhome.rent.R.id.item_search_commute_time_2, "池袋", "池袋駅")
        so.onActivity {
            val first = it.findViewById<View>(com.calralix.myhome.rent.R.id.item_search_commute_time_1)!!
            first.findViewById<View>(com.calralix.myhome.rent.R.id.location_delete)!!.performClick()
            first.findViewById<android.widget.Spinner>(com.calralix.myhome.rent.R.id.location_time_spn)!!.setSelection(0)
        }
        idle()
        tapView(so, "設定する")
        searchShows(so, 3) // the three buildings near Ikebukuro, not Shibuya's five
    }

    /** Deleting characters of the place's name searches again: 「渋谷駅前」 finds nothing, 「渋谷」 then finds 渋谷駅. */
    @Test
    fun deletingCharactersOfThePlaceSearchesAgain() {
        val so = openCommute()
        so.onActivity { it.findViewById<View>(com.calralix.myhome.rent.R.id.item_search_commute_time_1)!!.findViewById<View>(com.calralix.myhome.rent.R.id.location_select_linear)!!.performClick() }
        idle()
        lateinit var placeRequest: Intent
        so.onActivity { placeRequest = shadowOf(it).nextStartedActivityForResult.intent }
        val place = ActivityScenario.launchActivityForResult<LocationSearchActivity>(placeRequest)
        idle()
        place.onActivity { findType(it.window.decorView, androidx.appcompat.widget.SearchView::class.java)!!.setQuery("渋谷駅前", false) }
        idle()
        place.onActivity { findType(it.window.decorView, androidx.appcompat.widget.SearchView.SearchAutoComplete::class.java)!!.text.delete(2, 4) }
        idle()
        place.onActivity { assertTrue(findText(it.window.decorView, "渋谷駅") != null) }
    }
}
