package com.calralix.myhome.rent.scenes.favorite_list

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.AppHost
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.freshProcess
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStore
import com.calralix.myhome.rent.model.Favorite
import com.calralix.myhome.rent.provider.FavoriteProvider
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingState
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.PreferenceUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ObjectOutputStream
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * Favourites, the tab's badge and hiding homes, run from the launcher activity the
 * way a user does: a search of one city (Shibuya, 13113) in the stand-in server's sample homes, then
 * the buttons on its result cards, the detail's menu and the favourites tab; the attention opt-in through
 * the bookmark API the way the detail's setting dialog sends it.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteJobsTest {
    private lateinit var activity: MainActivity
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Test
    fun favouritesAddedFromResultsShowInTheTabAndLeaveItWhenRemoved() {
        searchShibuya()
        val first = address(card(0))
        favoriteButton(card(0)).performClick()
        idle()
        val second = address(card(1))
        favoriteButton(card(1)).performClick()
        idle()

        openTab(R.id.navigation_favorite)
        assertTrue(listTexts().containsAll(listOf(first, second)))

        // The close mark of the first card asks first; OK takes the home out of the list
        tapCompose(composeNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("閉じる") == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(1, listTexts().count { it == first || it == second })
        assertEquals(activity.getString(R.string.toast_favorite_remove), ShadowToast.getTextOfLatestToast())
    }

    /** At the limit of 50 favourites an add is refused, and no expiry notification is scheduled for the home. */
    @Test
    fun aFavouriteRefusedAtTheLimitSchedulesNoNotification() {
        searchShibuya()
        runBlocking { FavoriteLocalCacheDataStore.initAllMyFavoriteHomes((1..50).map { FavoriteModel("p$it", "g$it", "") }) }
        val requestCode = PreferenceUtil.getNotifyReqCode(activity)
        favoriteButton(card(0)).performClick()
        idle()
        runBlocking { FavoriteLocalCacheDataStore.initAllMyFavoriteHomes(listOf()) }
        assertEquals(requestCode, PreferenceUtil.getNotifyReqCode(activity))
    }

    /** The remove dialog, still up when the screen turns, is restored and still removes its home. */
    @Test
    fun theRemoveDialogOutlivesAScreenTurnAndRemovesItsHome() {
        searchShibuya()
        val home = address(card(0))
        favoriteButton(card(0)).performClick()
        idle()
        openTab(R.id.navigation_favorite)
        tapCompose(composeNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("閉じる") == true })
        recreate()
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(listTexts().contains(home))
    }

    @Test
    fun theTabBadgeCountsNewFavouritesUntilTheTabIsOpened() {
        searchShibuya()
        // A fresh install's favourites tab, empty and then with favourites, asks for no migration
        openTab(R.id.navigation_favorite)
        assertFalse(migrationFailureShown())
        openTab(R.id.navigation_search_result)
        favoriteButton(card(0)).performClick()
        idle()
        favoriteButton(card(1)).performClick()
        idle()
        val badge = nav().getBadge(R.id.navigation_favorite)!!
        assertTrue(badge.isVisible)
        assertEquals(2, badge.number)

        openTab(R.id.navigation_favorite)
        assertFalse(nav().getBadge(R.id.navigation_favorite)!!.isVisible)
        assertFalse(migrationFailureShown())
    }

    /**
     * Inquiries from the favourites: a question button opens the choice of homes; with none checked it says so,
     * and with the question typed and a home checked it opens the form's URL carrying both.
     */
    @Test
    fun aQuestionFromTheFavouritesOpensItsFormWithTheQuestionAndTheCheckedHome() {
        searchShibuya()
        for (i in 0 until 3) { favoriteButton(card(i)).performClick(); idle() }
        openTab(R.id.navigation_favorite)
        tapCompose(composeNodes().first { textOf(it) == "初期費用が知りたい" })
        val typed = "入居時の費用の総額を教えてください"
        composeNodes().first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(typed))
        idle()
        tapCompose(composeNodes().first { textOf(it) == "-件の物件に質問する" })
        assertTrue(screenTexts().contains(activity.getString(R.string.error_of_prompt_select_question_target)))

        // The first home of the list (the homes of both native clients, g01 and g03) is checked
        val homes = ViewModelProvider(activity)[FavoriteQuestionInquiryViewModel::class.java].favoritesFitCriteria.value
        assertEquals(2, homes.size)
        tapCompose(composeNodes().first { it.config.contains(SemanticsProperties.ToggleableState) })
        tapCompose(composeNodes().first { textOf(it) == "1件の物件に質問する" })
        val url = shadowOf(views(activity.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.startsWith(activity.getString(R.string.multiple_inquiry_url) + "?property_keys=" + URLEncoder.encode(homes[0].multipleInquiryParameter() + "::kept::keep", "UTF-8") + "&"))
        assertTrue(url, url.contains("&remarks=${URLEncoder.encode(typed, "UTF-8")}&") && url.contains("&button_type=initial_cost&"))
    }

    /** An inquiry from a result card: its inquiry button opens the home's form, whose URL has one query. */
    @Test
    fun aCardsInquiryButtonOpensItsFormWithOneQuery() {
        searchShibuya()
        // g01 (道玄坂), a homesf home, asks through the app's form
        card((0 until 3).first { address(card(it)).contains("道玄坂") }).findViewById<View>(R.id.cardInquiryButton)!!.performClick()
        idle()
        val url = shadowOf(views(activity.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.startsWith("https://rent-app.example/inquiry/") && url.count { it == '?' } == 1)
    }

    @Test
    fun hidingAHomeFromItsDetailFoldsItsCardAndRedisplayBringsItBack() {
        searchShibuya()
        openDetailAndHide(card(0))
        assertEquals(activity.getString(R.string.this_home_is_hidden), ShadowToast.getTextOfLatestToast())
        // Back in the results the card is folded to its hidden cell, and the balloon that explains it is spent
        assertEquals(View.VISIBLE, card(0).findViewById<View>(R.id.hiddenHomeCell)!!.visibility)
        assertEquals(View.GONE, card(0).findViewById<View>(R.id.layoutHomeMainContainer)!!.visibility)
        assertFalse(PreferenceUtil.getFirstDisplayHiddenBalloon(activity))

        card(0).findViewById<View>(R.id.redisplayButton)!!.performClick()
        idle()
        assertEquals(View.VISIBLE, card(0).findViewById<View>(R.id.layoutHomeMainContainer)!!.visibility)
    }

    @Test
    fun aFavouriteCannotBeHidden() {
        searchShibuya()
        favoriteButton(card(0)).performClick()
        idle()
        openDetailAndHide(card(0))
        assertEquals(activity.getString(R.string.cannot_hide_by_registered_as_favorite), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAttentionChoiceGoesToTheBookmarkApiAndFailsWithoutNetwork() {
        searchShibuya()
        favoriteButton(card(0)).performClick()
        idle()
        val shared = ViewModelProvider(activity)[MainActivitySharedViewModel::class.java]
        val groupId = shared.cachedFavoriteModelList.value!!.peekContent().single().groupId
        shared.setFavoriteAttentionNotifiable(groupId, true)
        idle()
        assertEquals(FavoriteAttentionNotificationSettingState.Success, shared.favoriteAttentionNotificationSettingState.value!!.peekContent())

        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        shared.setFavoriteAttentionNotifiable(groupId, false)
        idle()
        assertEquals(FavoriteAttentionNotificationSettingState.Failure, shared.favoriteAttentionNotificationSettingState.value!!.peekContent())
    }

    @Test
    fun anOldFavouritesFileMigratesAtTheFirstStartIntoTheTab() {
        val app = AppHost.start()
        // The file-based version's favourites (rooms g01-1 and g02-1 of the sample)
        ObjectOutputStream(app.openFileOutput("Favorite.dat", 0)).use { out ->
            out.writeObject(ArrayList(listOf("g01-1", "g02-1").map { key -> Favorite().apply { psid = sha256(key) } }))
        }
        searchShibuya(app)
        assertTrue(PreferenceUtil.getMigrationFavoriteHomes(activity))
        assertEquals(AppInfoGetter.versionName(activity), PreferenceUtil.getLastFavoriteMigrationVersion(activity))

        openTab(R.id.navigation_favorite)
        assertTrue(listTexts().containsAll(listOf("東京都渋谷区道玄坂2丁目10-5", "東京都渋谷区桜丘町15-8")))
    }

    @Test
    fun theSortScreenReordersTheFavourites() {
        searchShibuya()
        val homes = listOf(address(card(0)), address(card(1)))
        favoriteButton(card(0)).performClick()
        idle()
        favoriteButton(card(1)).performClick()
        idle()
        openTab(R.id.navigation_favorite)
        val cheapestFirst = listTexts().filter { it in homes }
        assertEquals(homes.toSet(), cheapestFirst.toSet())

        // The first row is the rent; its second choice is dearest first
        shadowOf(activity).clickMenuItem(R.id.sort)
        idle()
        activity.findViewById<ListView>(R.id.list_sort_view)!!.getChildAt(0).findViewById<Spinner>(R.id.sort_spinner)!!.setSelection(1)
        idle()
        activity.findViewById<View>(R.id.btn_decision)!!.performClick()
        idle()
        assertEquals(cheapestFirst.reversed(), listTexts().filter { it in homes })
    }

    @Test
    fun theDetailsToolbarAddsAFavourite() {
        searchShibuya()
        val home = address(card(0))
        card(0).performClick()
        idle()
        shadowOf(activity).clickMenuItem(R.id.menuItemsFavoriteWebView)
        idle()
        assertEquals(activity.getString(R.string.toast_favorite_save), ShadowToast.getTextOfLatestToast())

        openTab(R.id.navigation_favorite)
        assertTrue(listTexts().contains(home))
    }

    private fun searchShibuya(app: Context = AppHost.start(), cities: String = "13113") {
        // A start is a new process: the database and the old favourites file an earlier test left go
        freshProcess()
        FavoriteProvider::class.java.getDeclaredField("sProvider").apply { isAccessible = true }.set(null, null)
        scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName))
        scenario.onActivity { activity = it }
        idle()
        // On a first start the app asks for conditions; the user picks the city and searches
        val options = shadowOf(activity).nextStartedActivity
        HomeSearchOptionsProvider.getSharedProvider(activity).currentSearchOptions.setCityIDstationIDs(cities)
        shadowOf(activity).receiveResult(options, Activity.RESULT_OK, null)
        idle()
    }

    /** The screen turns: the activity is made again from its saved state. */
    private fun recreate() {
        scenario.recreate()
        scenario.onActivity { activity = it }
        idle()
    }

    private fun shownDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }

    private fun openDetailAndHide(card: View) {
        card.performClick()
        idle()
        shadowOf(activity).clickMenuItem(R.id.menuItemHideHome)
        idle()
    }

    /** The result card at [index], scrolled into view. */
    private fun card(index: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_list)!!
        val cards = (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == 0 }
        list.scrollToPosition(cards[index])
        idle()
        return list.findViewHolderForAdapterPosition(cards[index])!!.itemView
    }

    private fun favoriteButton(card: View): View = card.findViewById<View>(R.id.favoriteButton)!!

    private fun address(card: View): String = card.findViewById<TextView>(R.id.textViewAddress)!!.text.toString()

    private fun nav() = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!

    private fun openTab(id: Int) {
        nav().selectedItemId = id
        idle()
    }

    private fun composeNodes(root: View = activity.window.decorView): List<SemanticsNode> = views(root).filterIsInstance<ViewRootForTest>()
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(false, true) }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Whether the favourites' migration-failure dialog (a Compose dialog, in its own window) is up. */
    private fun migrationFailureShown() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { composeNodes(it.window!!.decorView) }
        .any { textOf(it) == activity.getString(R.string.favorite_migration_dialog_description) }

    private fun screenTexts(): List<String> =
        composeNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
            views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** The texts of every row of the favourites list, scrolling it row by row (it refuses a row past its end). */
    private fun listTexts(): Set<String> {
        val texts = mutableSetOf<String>()
        for (row in 0 until 10) {
            val list = composeNodes().first { it.config.contains(SemanticsActions.ScrollToIndex) }
            if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(row) }.isFailure) break
            idle()
            texts += screenTexts()
        }
        return texts
    }

    private fun tapCompose(node: SemanticsNode) {
        var target: SemanticsNode? = node
        while (target != null && !target.config.contains(SemanticsActions.OnClick)) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun sha256(key: String) = MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()

    private fun idle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /** From the favourites: a home checked in the suggestion of other favourites stays in the inquiry while the list scrolls. */
    @Test
    fun aHomeCheckedInTheSuggestionStaysInTheInquiryWhenTheListScrolls() {
        // Shibuya, Meguro and Nakahara: seven homes of the two clients the app's form takes, two of another
        searchShibuya(cities = "13113,13110,14133")
        val results = activity.findViewById<RecyclerView>(R.id.recycler_list)!!
        for (i in 0 until (0 until results.adapter!!.itemCount).count { results.adapter!!.getItemViewType(it) == 0 }) {
            favoriteButton(card(i)).performClick()
            idle()
        }
        openTab(R.id.navigation_favorite)
        // The mail icon of the first favourite with a check box (one the app's form takes) offers the other six
        val nodes = composeNodes()
        val checkable = nodes.indexOfFirst { it.config.contains(SemanticsProperties.ToggleableState) }
        tapCompose(nodes.drop(checkable).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.webview_toolbar_title)) == true })
        val list = activity.findViewById<RecyclerView>(R.id.suggestMultipleInquiryRecycler)!!
        assertEquals(3 + 6, list.adapter!!.itemCount)
        list.scrollToPosition(3)
        idle()
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.multipleInquiryCheckbox)!!.performClick()
        idle()
        // Scrolled to the end and back, the rows are recycled and bound to other homes
        list.scrollBy(0, 20000)
        idle()
        list.scrollBy(0, -20000)
        idle()
        assertEquals(activity.getString(R.string.text_multiple_inquiry_button, 2), activity.findViewById<TextView>(R.id.multipleInquiryButton)!!.text.toString())
    }
}
