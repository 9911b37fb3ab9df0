/*
 * Hosts the search-option screens inside a navigation host fragment, picking a tablet or phone
 * layout and orientation from a resource flag. Fragments talk back through the implemented
 * callbacks: a started search sets RESULT_OK, logs an analytics event and finishes, the station
 * map resizes the host pane, and the usage link opens a web page in the same graph. Key presses go
 * to the visible navigation fragment before default handling. setHistory must be called before
 * onStartHomeSearch for the history branch to be taken.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.FragmentKeyDownCallback
import com.calralix.myhome.rent.callback.StartSearchCallback
import com.calralix.myhome.rent.callback.UsageLinkClickedCallback
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.scenes.other_web.OtherWebViewFragment
import com.calralix.myhome.rent.scenes.search_options.station_map.SearchStationMapFragment
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class SearchOptionsActivity : Hilt_SearchOptionsActivity(), StartSearchCallback,
    SearchStationMapFragment.OnLayoutChangeListener, UsageLinkClickedCallback {
    /**
     * Reassigned on every key press to the nav host's primary navigation fragment; it is not read
     * anywhere else.
     */
    private var mFragment: Fragment? = null
    private var mToolbar: Toolbar? = null
    /**
     * Lazy because resources are only available once the activity is attached; the value comes
     * from a resource boolean, so resource qualifiers decide tablet mode.
     */
    private val isTablet: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }
    /**
     * Defaults to false, so a search counts as a normal search unless setHistory(true) ran first.
     */
    private var mIsHistory = false
    private val treasure: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        try {
            // Setting a requested orientation can throw IllegalStateException; it is only logged,
            // so the layout below is still set.
            requestedOrientation =
                if (isTablet) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
            Timber.e(e.toString())
        }
        setContentView(if (isTablet) R.layout.activity_search_options_tab else R.layout.activity_search_options)
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)

        // The !! depends on R.id.toolbar existing in both layouts, because setSupportActionBar
        // with a null toolbar leaves no action bar.
        supportActionBar!!.also {
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Runs only on first creation, so the action bar is linked to the nav controller once and
        // not again after recreation.
        if (savedInstanceState == null) {
            val nh = supportFragmentManager.findFragmentById(R.id.nav_fragment) as? NavHostFragment
            if (nh != null) {
                val controller = nh.navController
                NavigationUI.setupActionBarWithNavController(
                    this,
                    controller
                )
            }
        }
        // Set after the navigation setup; a later destination change may still replace it with
        // that destination's label.
        supportActionBar!!.setTitle(R.string.action_search)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Null when no nav host is found or no primary navigation fragment is set; then the
        // is-check below fails and default handling runs.
        mFragment = (supportFragmentManager.findFragmentById(R.id.nav_fragment) as? NavHostFragment)
            ?.childFragmentManager?.primaryNavigationFragment
        // The fragment handles the key first; if it returns false, the activity's default key
        // handling still runs.
        return if (mFragment is FragmentKeyDownCallback) {
            (mFragment as FragmentKeyDownCallback).onKeyDown(keyCode, event) || super.onKeyDown(
                keyCode,
                event
            )
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Up ends the whole activity instead of popping the navigation back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onStartHomeSearch(options: HomeSearchOptions?) {
        // In the history branch the launching intent is returned with an extra flag, so the caller
        // can tell the search came from history; both branches pass the serialized options, or
        // null when options is null.
        if (mIsHistory) {
            val intent = intent
            intent.putExtra("MainActivity.EXTRA_IS_SEARCH_HISTORY_FRAGMENT", true)
            setResult(Activity.RESULT_OK, intent)
            treasure.sendTDEventNew(
                98L,
                "action",
                "検索",
                "履歴から検索",
                options?.createSearchRequestParamsString(),
                "検索履歴画面",
                null,
                null,
                null
            )
            finish()
        } else {
            setResult(Activity.RESULT_OK)
            treasure.sendTDEventNew(
                96L,
                "action",
                "検索",
                "検索するボタンをタップ",
                options?.createSearchRequestParamsString(),
                "検索条件画面",
                null,
                null,
                null
            )
            finish()
        }
    }

    fun setHistory(isHistory: Boolean) {
        mIsHistory = isHistory
    }

    /**
     * For the station map the host pane fills the screen; otherwise tablets get a fixed-width side
     * pane and phones a full-width pane sized to its content.
     */
    override fun onLayoutChange(isSearchStationMap: Boolean) {
        val navFragmentView = findViewById<View>(R.id.nav_fragment)!!
        val layoutParams = navFragmentView.layoutParams
        if (isSearchStationMap) {
            // The station map fills the whole screen
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            navFragmentView.layoutParams = layoutParams
        } else {
            // The 400dp value becomes pixels with +0.5 rounding: density 2.0 gives 800.5,
            // truncated to 800 px; density 1.5 gives 600.5, truncated to 600 px.
            if (isTablet) {
                // Fixed 400dp wide pane on tablets
                layoutParams.width =
                    (400 * resources.displayMetrics.density + 0.5f).toInt()
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                navFragmentView.layoutParams = layoutParams
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                navFragmentView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Does nothing when the nav host is missing; otherwise it navigates to the web view
     * destination with the help page arguments.
     */
    override fun onStartUsageDisp() {
        val nh = supportFragmentManager.findFragmentById(R.id.nav_fragment) as? NavHostFragment
        if (nh == null) return
        nh.navController.navigate(
            R.id.navigation_other_web,
            OtherWebViewFragment.createArguments(
                "https://rental-search.example/apps/words/",
                "検索条件解説",
                "SearchOptionsActivity"
            )
        )
        // On tablets the pane is widened to full width so the page is not confined to the 400dp
        // pane; its height is left unchanged.
        if (isTablet) {
            val navFragmentView = findViewById<View>(R.id.nav_fragment)!!
            val layoutParams = navFragmentView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            navFragmentView.layoutParams = layoutParams
        }
    }
}
