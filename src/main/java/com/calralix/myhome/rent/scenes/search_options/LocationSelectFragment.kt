/*
 * Shows a Compose screen for choosing a location within one prefecture, which is passed in the
 * fragment arguments, and reports each choice to an AreaSelectedCallback found on the parent
 * fragment or the host activity. onAttach resolves the callback, onCreate reads the prefecture and
 * registers a back handler, and onCreateView inflates the layout and fills its ComposeView. The
 * prefecture must be set before the view is built, because the station-map check and the
 * station-map action dereference it with !!. The activity's action bar is hidden while this
 * fragment is resumed and shown again when it stops.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.constant.StationMapConstant
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.model.AreaPrefecture
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.textAccentColor
import timber.log.Timber

class LocationSelectFragment : BaseFragment(), View.OnClickListener,
    FragmentManager.OnBackStackChangedListener {
    /**
     * Set only in onAttach. It stays null when neither the parent fragment nor the activity
     * implements AreaSelectedCallback, and then every ?. call on it below does nothing.
     */
    internal var areaCallback: AreaSelectedCallback? = null
        private set

    private var fm: FragmentManager? = null

    private val delStation = ArrayList<String>()
    private val delCity = ArrayList<String>()

    companion object {
        const val KEY_PREF = "key_pref"
    }

    private var locationSelectCompose: ComposeView? = null

    /**
     * Created enabled, so once it is registered it receives back presses before the activity's
     * default handling.
     */
    private val onBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 一時的に選択中の都道府県を確定してからバックする。
            areaCallback?.commitPrefTemporary()

            areaCallback?.popBack()
        }
    }

    internal var prefecture: AreaPrefecture? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")
        // Resolved at attach time, so it is ready before onCreate registers the back handler and
        // before the content is composed.
        areaCallback = getListener(this, AreaSelectedCallback::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        fm = childFragmentManager
        childFragmentManager.addOnBackStackChangedListener(this)

        delStation.clear()
        delCity.clear()

        arguments?.let {
            // On API 33 and above, the type-checked overload is used. Older versions use the
            // deprecated call with a safe cast, so a value of another type gives null instead of
            // throwing. Without arguments, prefecture stays null.
            prefecture = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable(KEY_PREF, AreaPrefecture::class.java)
            else
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_PREF) as? AreaPrefecture
        }

        val activity = requireActivity()
        // Registered without a lifecycle owner, so it stays active across view recreation until
        // onDetach removes it.
        activity.onBackPressedDispatcher.addCallback(onBackCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView が呼ばれました")
        val view = inflater.inflate(R.layout.fragment_location_select, container, false)

        // If the layout has no view with this id, this is null and setLocationSelectCompose skips
        // setContent.
        locationSelectCompose = view.findViewById(R.id.location_select_compose)

        setLocationSelectCompose()

        return view
    }

    override fun onBackStackChanged() {}

    override fun getTitle(context: Context): CharSequence {
        return ""
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")
        (activity as? SearchOptionsActivity)?.supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        (activity as? SearchOptionsActivity)?.supportActionBar?.show()
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
        // Pairs with the registration in onCreate. Without it, the callback would keep
        // intercepting back presses after this fragment detaches.
        onBackCallback.remove()
    }

    override fun onClick(v: View) {}

    @OptIn(ExperimentalMaterial3Api::class)
    private fun setLocationSelectCompose() {
        locationSelectCompose?.setContent {
            MyHomeRentTheme {
                // The title falls back to an empty string when prefecture is null. LocationSelect
                // receives three actions in order: a local selection with true, a station-map
                // search, and a local selection with false.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(prefecture?.prefectureName ?: "")
                            },
                            actions = {
                                Text(stringResource(R.string.change_prefecture), modifier = Modifier
                                    .padding(end = 24.dp)
                                    .clickable {
                                        areaCallback?.onPrefectureListSelected()
                                    },
                                    color = textAccentColor,
                                    fontSize = 16.sp)
                            })
                    },
                    content = { innerPadding ->
                        LocationSelect(
                            Modifier
                                .fillMaxSize()
                                .padding(innerPadding),
                            isStationMapVisible(),
                            { areaCallback?.onLocalSelected(prefecture, true) },
                            {
                                // Copies eight fields of prefecture into an AreaPrefectureModel in
                                // constructor order. This throws if prefecture is null when the
                                // action runs.
                                areaCallback?.onSearchStationMap(
                                    AreaPrefectureModel(prefecture!!.areaCode, prefecture!!.areaName, prefecture!!.areaNameEnglish,
                                        prefecture!!.prefectureCode, prefecture!!.prefectureName, prefecture!!.prefectureNameEnglish,
                                        prefecture!!.cityGroupCode, prefecture!!.cityGroupName)
                                )
                            },
                            { areaCallback?.onLocalSelected(prefecture, false) }
                        )
                    })
            }
        }
    }

    internal fun isStationMapVisible(): Boolean {
        // Returns true only when the prefecture's English name is a key of STATION_MAP. It runs
        // during composition, so a null prefecture throws here.
        return StationMapConstant.STATION_MAP.containsKey(prefecture!!.prefectureNameEnglish)
    }

    // Looks up the callback on the parent fragment first, then on the host activity.
    @Suppress("UNCHECKED_CAST")
    private fun <T> getListener(fragment: Fragment, listener: Class<T>): T? {

        // isInstance is false for null, so a fragment with no parent falls through to the activity
        // check. When both implement the interface, the parent fragment wins.
        return when {
            listener.isInstance(fragment.parentFragment) -> fragment.parentFragment as T?
            listener.isInstance(activity) -> activity as T?
            else -> null
        }
    }
}
