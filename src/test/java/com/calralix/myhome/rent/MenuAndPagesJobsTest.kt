/*
 * Drives MainActivity's overflow menu as a user would, starting the way the app's launcher does.
 * Each test checks which navigation destination, web URL or outside intent a menu item leads to.
 * Before each test, start calls freshProcess, prepares the app through AppHost and launches
 * MainActivity. The private helpers below stand for the user's taps and for reading the screen.
 * Each action runs inside onActivity, then idle drains the main looper so that navigation and
 * posted work settle before the result is read.
 */
package com.calralix.myhome.rent

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.scenes.other_web.OtherWebViewFragment
import com.calralix.myhome.rent.scenes.welcome.WelcomeActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The overflow menu, notices, app info and in-app web pages, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class MenuAndPagesJobsTest {
    private lateinit var app: Context
    private lateinit var main: ActivityScenario<MainActivity>

    @Before
    fun start() {
        freshProcess()
        app = AppHost.start()
        main = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle()
    }

    @Test
    fun overflowMenuOpensEachPage() {
        assertEquals(R.id.navigation_app_info, clickPopup(R.id.menu_info))
        // Going back to the start page before the next item means each item is opened from the
        // same place.
        pressUp()
        assertEquals(R.id.navigation_other_web, clickPopup(R.id.menu_feedback))
        assertEquals(app.getString(R.string.link_feedback), shownWeb().arguments!!.getString("url"))
        pressUp()
        // The review link is a market: link for the store app.
        clickPopup(R.id.menu_review)
        // The review item leaves the app, so its intent is read from the activities started rather
        // than from navigation.
        val review = startedIntent()
        assertEquals(app.getString(R.string.link_review), review.dataString)
        assertEquals(app.getString(R.string.google_store_package_Name), review.`package`)
        // Notification settings open the system's page for this app.
        clickPopup(R.id.menu_notification_setting)
        val settings = startedIntent()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun noticesListTheOpenOnesAndOpenTheirPage() {
        assertEquals(R.id.navigation_information, clickPopup(R.id.menu_information))
        idle()
        val texts = texts()
        // Passing texts() as the failure message shows every text on screen when the notice is
        // missing.
        assertTrue(texts.toString(), "地図から探す機能を改善しました" in texts)
        assertTrue("年末年始の問い合わせ対応について" in texts)
        assertFalse("a closed notice is left out", "夏のお部屋探しキャンペーン" in texts)
        // Row 1 is the second notice, and its page must open in the app's own web page.
        clickRow(R.id.infoListView, 1)
        assertEquals(R.id.navigation_other_web, destination())
        assertEquals("https://rent-app.example/info/n2/", shownWeb().arguments!!.getString("url"))
    }

    @Test
    fun appInfoShowsVersionAndOpensItsItems() {
        clickPopup(R.id.menu_info)
        idle()
        // The version shown must match the installed package's versionName.
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName!!
        assertTrue(texts().any { it.contains(version) })
        // Rows are addressed by adapter position: rows 1 and 4 start activities, while rows 2 and
        // 5 open in-app web pages.
        clickRow(R.id.recycler_view, 1)
        assertEquals(WelcomeActivity::class.java.name, startedIntent().component!!.className)
        clickRow(R.id.recycler_view, 4)
        assertEquals(OssLicensesMenuActivity::class.java.name, startedIntent().component!!.className)
        clickRow(R.id.recycler_view, 2)
        assertEquals(app.getString(R.string.link_help), shownWeb().arguments!!.getString("url"))
        // The test returns from the help page first, because clickRow looks up the list in the
        // screen currently shown.
        pressUp()
        clickRow(R.id.recycler_view, 5)
        assertEquals(app.getString(R.string.link_privacy_policy), shownWeb().arguments!!.getString("url"))
    }

    @Test
    fun webPageLoadsItsUrlAndItsMenuActs() {
        clickPopup(R.id.menu_buy)
        val url = app.getString(R.string.link_buy)
        val web = shownWeb()
        // The shadow WebView records the last URL it was asked to load.
        assertEquals(url, shadowOf(web.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The web fragment's menu handler is called directly with an item inflated from its popup
        // menu resource, not through a popup shown on screen.
        web.onMenuItemClick(popupItem(R.menu.other_webview_popup, R.id.copy_url))
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(url, clip.getItemAt(0).text.toString())
        web.onMenuItemClick(popupItem(R.menu.other_webview_popup, R.id.open_browser))
        val browser = startedIntent()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)
    }

    @Test
    fun offlineMenuTapWarnsAndStays() {
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        // Removing the active network makes the menu tap take the offline path. The page must stay
        // where it was, and the alert dialog fragment must be added.
        shadowOf(cm).setActiveNetworkInfo(null)
        val before = destination()
        assertEquals(before, clickPopup(R.id.menu_information))
        main.onActivity { a ->
            assertTrue(a.supportFragmentManager.findFragmentByTag(com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment.ALERT_DIALOG_TAG) != null)
        }
    }

    // --- the user's taps

    /** Taps the toolbar's overflow item, then an item of the popup it shows; gives the page shown then. */
    private fun clickPopup(id: Int): Int {
        // The first call opens the overflow. The second calls the activity's handler with an item
        // of the requested id, since the popup on screen is not tapped.
        main.onActivity { shadowOf(it).clickMenuItem(R.id.menu_popup) }
        main.onActivity { it.onMenuItemClick(popupItem(R.menu.activity_viewpager, id)) }
        idle()
        return destination()
    }

    private fun popupItem(menu: Int, id: Int) = run {
        var item: android.view.MenuItem? = null
        // A PopupMenu is inflated only to obtain a real MenuItem with the given id.
        main.onActivity { a -> item = PopupMenu(a, a.window.decorView).apply { inflate(menu) }.menu.findItem(id) }
        item!!
    }

    private fun clickRow(listId: Int, position: Int) {
        main.onActivity { a ->
            val list = a.findViewById<RecyclerView>(listId)!!
            // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its
            // rows, so the view holder exists. A position outside the laid-out rows gives null and
            // fails at !!.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            // This clicks the item_row child when the row has one, and otherwise clicks the whole
            // row view.
            list.findViewHolderForAdapterPosition(position)!!.itemView.let { it.findViewById<View>(R.id.item_row) ?: it }.performClick()
        }
        idle()
    }

    private fun pressUp() {
        // Popping the navigation back stack stands for the Up button.
        main.onActivity { nav(it).navController.popBackStack() }
        idle()
    }

    private fun nav(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_fragment) as NavHostFragment

    private fun destination(): Int {
        var id = 0
        main.onActivity { id = nav(it).navController.currentDestination!!.id }
        return id
    }

    private fun shownWeb(): OtherWebViewFragment {
        var f: Fragment? = null
        // The shown page is the NavHostFragment's primary navigation fragment, and the cast fails
        // if that page is not the web page.
        main.onActivity { f = nav(it).childFragmentManager.primaryNavigationFragment }
        return f as OtherWebViewFragment
    }

    private fun startedIntent(): Intent {
        var next: Intent? = null
        // Polls the started intents, passing over SearchOptionsActivity ones, and stops at the
        // first other intent. If only those intents are queued, the last one is returned, and an
        // empty queue fails at !!.
        main.onActivity { a ->
            do { val i = shadowOf(a).nextStartedActivity; if (i != null) next = i } while (i != null && i.component?.className == "com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity")
        }
        return next!!
    }

    private fun texts(): List<String> {
        val out = ArrayList<String>()
        // A depth-first walk collects the text of every TextView under the decor view, in tree
        // order.
        fun walk(v: View) {
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        main.onActivity { walk(it.window.decorView) }
        return out
    }

    /**
     * Runs 30 rounds of draining the main looper with 30 ms sleeps, about 0.9 seconds in all, so
     * results posted from background threads reach the looper.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }
}
