package com.calralix.myhome.rent.scenes.search_result

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.AppHost
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.provider.SortResultProvider
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import com.calralix.myhome.rent.util.PreferenceUtil
import com.commonsware.cwac.tlv.TouchListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.security.MessageDigest

/**
 * The result list jobs from the program's start against the stand-in server: the homes of the chosen
 * city grouped by building, newest first, with the hit count and banner, and a building's rooms;
 * the order chosen on the sort screen; the homes a recommendation push asks for.
 * A tall screen lets every card of the short lists be laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class SearchResultJobsTest {
    private lateinit var activity: MainActivity
    private lateinit var scenario: ActivityScenario<MainActivity>
    private var options: Intent? = null

    @Test
    fun resultsOfTheChosenCityGroupedByBuildingOpenTheirRooms() {
        start()
        search("13113")
        assertEquals("  3件", activity.supportActionBar?.title)
        assertEquals(listOf("桜丘町15-8", "恵比寿1丁目22-3", "道玄坂2丁目10-5"), addresses())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.campaignImageView)!!.visibility)
        // The second card (the stand-in's g03-1: fee 8,000 yen, deposit a month's rent of 6.4万円) shows them in 円
        assertEquals("8,000円", cardTexts(R.id.textViewManagementFee)[1])
        assertEquals("64,000円", cardTexts(R.id.textViewDeposit)[1])

        activity.findViewById<View>(R.id.group_list)!!.performClick()
        settle()
        val shown = composeTexts(activity.window.decorView)
        assertTrue(shown.toString(), "東京都渋谷区桜丘町15-8" in shown)
        assertEquals(2, shown.count { it == "渋谷駅前不動産" })
    }

    @Test
    fun theSortScreenOrdersTheResults() {
        start()
        search("13113")
        shadowOf(activity).clickMenuItem(R.id.sort)
        settle()
        // The first row is the rent; its first choice is cheapest first.
        val rent = activity.findViewById<TouchListView>(R.id.list_sort_view)!!.getChildAt(0)
        rent.findViewById<Spinner>(R.id.sort_spinner)!!.setSelection(0)
        settle()
        activity.findViewById<View>(R.id.btn_decision)!!.performClick()
        settle()
        assertEquals(listOf("恵比寿1丁目22-3", "桜丘町15-8", "道玄坂2丁目10-5"), addresses())
    }

    /** The sort screen's reset question, still up when the screen turns, is restored and resets the order. */
    @Test
    fun theSortResetQuestionOutlivesAScreenTurn() {
        start()
        search("13113")
        shadowOf(activity).clickMenuItem(R.id.sort)
        settle()
        fun rent() = activity.findViewById<TouchListView>(R.id.list_sort_view)!!.getChildAt(0).findViewById<Spinner>(R.id.sort_spinner)!!
        val initial = rent().selectedItemPosition
        rent().setSelection(if (initial == 0) 1 else 0)
        settle()
        activity.findViewById<View>(R.id.btn_reset)!!.performClick()
        settle()
        scenario.recreate()
        scenario.onActivity { activity = it }
        settle()
        (ShadowDialog.getShownDialogs().last { it.isShowing } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(initial, rent().selectedItemPosition)
    }

    @Test
    fun aRecommendationPushListsTheHomesItAsksFor() {
        // Up to 110,000 yen in Minami ward: the third building there has ended.
        start(
            Intent().putExtra("push_id", "REC-202601").putExtra("google.message_id", "m1").putExtra("query.cityIDstationIDs", "14105")
                .putExtra("query.e_money1", "110000")
        )
        assertEquals(listOf("白妙町3丁目52", "高根町1丁目3-8"), addresses())
    }

    @Test
    fun aRecommendationPushWithoutConditionsStartsAsUsual() {
        start(Intent().putExtra("push_id", "REC-202601").putExtra("google.message_id", "m1"))
        assertEquals(SearchOptionsActivity::class.java.name, options!!.component!!.className)
        assertEquals(listOf<String>(), addresses())
    }

    @Test
    fun theListPagesOnReadHomesAreLeftOutWhenHiddenAndNoHitsShowTheEmptyState() {
        start()
        // Every city of the sample: 24 current buildings, 20 a page.
        search("13110,13113,13104,13116,13103,14105,14133,14131,14103")
        val list = views(activity.window.decorView, R.id.recycler_list).first() as RecyclerView
        assertEquals("24件", activity.supportActionBar?.title.toString().trim())
        assertEquals(1 + 20 + 1, list.adapter!!.itemCount)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        assertEquals(1 + 24 + 1, list.adapter!!.itemCount)

        // The one room of the third building (key g03-1 of the stand-in's sample) was read before.
        val room = MessageDigest.getInstance("SHA-256").digest("g03-1".toByteArray()).joinToString("") { "%02x".format(it) }
        ReadInfoProvider.getSharedProvider(activity).setRead(room)
        PreferenceUtil.setHideReadHomes(activity, true)
        search("13113")
        assertEquals(listOf("桜丘町15-8", "道玄坂2丁目10-5"), addresses())

        search("14130")
        val shown = views(activity.window.decorView, R.id.empty_text).map { (it as TextView).text.toString() }
        assertEquals(listOf(activity.getString(R.string.no_search_result)), shown)
    }

    private fun start(extras: Intent? = null) {
        val app = AppHost.start()
        // The provider's singleton outlives the application of an earlier test of this JVM.
        SortResultProvider.getSharedProvider(app).deleteSortProvider()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras?.let { intent.putExtras(it) }
        scenario = ActivityScenario.launch<MainActivity>(intent)
        scenario.onActivity { activity = it }
        settle()
        options = shadowOf(activity).nextStartedActivity
    }

    /** The conditions screen (opened at the first start, else from the list's button) keeps the city and returns. */
    private fun search(city: String) {
        if (options == null) {
            views(activity.window.decorView, R.id.floating_search).first().performClick()
            options = shadowOf(activity).nextStartedActivity
        }
        HomeSearchOptionsProvider.getSharedProvider(activity).currentSearchOptions.setCityIDstationIDs(city)
        shadowOf(activity).receiveResult(options, Activity.RESULT_OK, null)
        options = null
        settle()
    }

    private fun addresses(): List<String> = views(activity.findViewById<View>(R.id.recycler_list)!!, R.id.textViewAddress)
        .map { (it as TextView).text.toString().substringAfter("区") }

    private fun cardTexts(id: Int): List<String> = views(activity.findViewById<View>(R.id.recycler_list)!!, id).map { (it as TextView).text.toString() }

    private fun views(view: View, id: Int): List<View> = when {
        view.visibility != View.VISIBLE -> listOf()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), id) }
        else -> listOf()
    }

    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The order chosen for the update date on the sort screen is kept for that column. */
    @Test
    fun theUpdateDateOrderChosenOnTheSortScreenIsKept() {
        start()
        search("13113")
        shadowOf(activity).clickMenuItem(R.id.sort)
        settle()
        // The seventh row is the update date; its first choice is newest first.
        val upDate = activity.findViewById<TouchListView>(R.id.list_sort_view)!!.getChildAt(6)
        upDate.findViewById<Spinner>(R.id.sort_spinner)!!.setSelection(0)
        settle()
        activity.findViewById<View>(R.id.btn_decision)!!.performClick()
        settle()
        shadowOf(activity).clickMenuItem(R.id.sort)
        settle()
        val again = activity.findViewById<TouchListView>(R.id.list_sort_view)!!.getChildAt(6)
        assertEquals(0, again.findViewById<Spinner>(R.id.sort_spinner)!!.selectedItemPosition)
    }
}
