/*
 * Shows one property location on a map held in a child SupportMapFragment, with an app bar menu
 * for going back or opening an external map app. Callers build the fragment through
 * createInstance, which packs all values as strings into the arguments bundle. onCreate reads that
 * bundle and fills the latitude and longitude fields. It either parses the coordinate strings or
 * geocodes the location name, falling back to fixed coordinates. It also sends a screen event.
 * onMapReady and navigateGoogleMapApp later read those fields, so onCreate must have set them
 * before the map callback or a menu tap arrives.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import android.content.pm.ActivityInfo
import android.location.Address
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.util.GoogleMapUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import timber.log.Timber

class HomeDetailMapFragment : BaseFragment(), OnMapReadyCallback {

    companion object {
        const val KEY_LOCATION = "location"
        const val KEY_LATITUDE = "latitude"
        const val KEY_LONGITUDE = "longitude"
        const val KEY_PSID = "psid"
        const val KEY_CLASS_NAME = "className"

        private const val LATITUDE_TOKYO_STATION = 35.681298
        private const val LONGITUDE_TOKYO_STATION = 139.766247
        private const val NO_VALUE = "no_value"

        /**
         * Latitude and longitude must be numeric text, or empty or "no_value" so that onCreate
         * geocodes locationName instead.
         */
        fun createInstance(
            locationName: String,
            latitude: String,
            longitude: String,
            psid: String,
            className: String,
        ): HomeDetailMapFragment = HomeDetailMapFragment().apply {
            arguments =
                createFragmentBundle(
                    locationName,
                    latitude,
                    longitude,
                    psid,
                    className,
                )
        }

        /**
         * Each key here matches a constant that onCreate reads back, so renaming a key on one side
         * breaks the other.
         */
        fun createFragmentBundle(
            locationName: String,
            latitude: String,
            longitude: String,
            psid: String,
            className: String,
        ): Bundle {
            return Bundle().apply {
                putString(KEY_LOCATION, locationName)
                putString(KEY_LATITUDE, latitude)
                putString(KEY_LONGITUDE, longitude)
                putString(KEY_PSID, psid)
                putString(KEY_CLASS_NAME, className)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")
    }


    /**
     * Lazy because resources need an attached fragment; onCreate forces the first read.
     */
    private val isTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Both coordinates stay 0.0 until onCreate assigns them, and onMapReady and
     * navigateGoogleMapApp read them afterwards.
     */
    private var mLocationName: String? = null
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        // requireActivity throws IllegalStateException when there is no host activity; the catch
        // logs it and lets onCreate continue without changing orientation.
        try {
            when {
                isTablet -> {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                else -> {
                    requireActivity().requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } catch (e: IllegalStateException) {
            Timber.d(e.stackTraceToString())
        }

        setMenuVisibility(true)


        // getString returns the "no_value" default when the key is missing or mapped to null, but
        // null when arguments itself is null.
        val latitude = this.arguments?.getString(KEY_LATITUDE, "no_value")
        val longitude = this.arguments?.getString(KEY_LONGITUDE, "no_value")
        this.mLocationName = this.arguments?.getString(KEY_LOCATION)
        val psId = this.arguments?.getString(KEY_PSID)
        val className: String? = this.arguments?.getString(KEY_CLASS_NAME)

        // Branches are checked in order: the sentinel, then null or empty, then parsing. For
        // example, ("35.6", "") reaches the second branch and geocodes.
        when {
            isNoValue(latitude, longitude) -> {
                setLocationFromAddress()
            }
            latitude.isNullOrEmpty() || longitude.isNullOrEmpty() -> {
                setLocationFromAddress()
            }
            else -> {
                this.latitude = latitude.toDouble()
                this.longitude = longitude.toDouble()
            }
        }

        // This is an exact string match on the caller's class name; any other value, including
        // null, selects the second label.
        val screenChildName: String = if (className == "HomeDetailNativeRecommendFragment") {
            "フォーム内レコメンド物件詳細画面"
        } else {
            "物件詳細画面_ネイティブ"
        }

        // TD送信 画面イベント送信(物件詳細地図画面)
        TreasureDataUtil.getTreasureData(requireActivity().applicationContext).sendTDEventNew(
            135L,
            "screen",
            "スクリーン",
            "物件詳細地図画面",
            null,
            screenChildName,
            psId,
            null,
            null
        )
    }

    /**
     * True if either string equals NO_VALUE. For example, ("35.6", "no_value") gives true even
     * though latitude is valid.
     */
    private fun isNoValue(latitude: String?, longitude: String?): Boolean =
        if (latitude == NO_VALUE || longitude == NO_VALUE) {
            true
        } else false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is discarded; the view comes from inflating the map layout below.
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView が呼ばれました")
        return inflater.inflate(R.layout.fragment_home_detail_map, container, false)
    }

    override fun onViewCreated(content: View, savedInstanceState: Bundle?) {
        super.onViewCreated(content, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        val menuHost = requireActivity()
        // Bound to viewLifecycleOwner and RESUMED, so the provider shows only while resumed and is
        // removed with the view, which prevents duplicate providers when the view is recreated.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops items added by the activity or other providers, so only
                // this screen's menu appears.
                menu.clear()
                menuInflater.inflate(R.menu.home_detail_map, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {

                    // The up arrow pops this fragment off the navigation back stack.
                    android.R.id.home -> {
                        findNavController().popBackStack()
                        true
                    }

                    R.id.map_app_start -> {
                        navigateGoogleMapApp()
                        true
                    }
                    else -> {
                        // Returning false leaves unhandled items to other menu handlers.
                        false
                    }
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Looking up the tag "Map" reuses a child map that was restored after recreation instead
        // of adding a second one.
        val mapFragment: SupportMapFragment = childFragmentManager.findFragmentByTag("Map") as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.map_container, it, "Map")
                    .commit()
            }
        // onMapReady runs once the map is available.
        mapFragment.getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")
        (requireActivity() as? MainActivity)?.run {
            toggleVisibleBottomNavigation(false)
            supportActionBar?.title = requireContext().getString(R.string.title_home_detail_map)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Returns empty because the visible title is set on the action bar in onResume.
     */
    override fun getTitle(context: Context): CharSequence = ""

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.addMarker(GoogleMapUtil.getMarkerOptions(latitude, longitude))
        // Adds a marker and centres the camera on the same coordinates at zoom level 18.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 18F))
    }

    private fun setLocationFromAddress() {
        // The location name is passed to the geocoding helper as is, and it may be null.
        val list: List<Address>? =
            mLocationName.let { GoogleMapUtil.getLatLngFromLocationName(activity, it) }
        // If no address comes back, the fixed fallback coordinates are used so the map still has a
        // position.
        if (list == null || list.size == 0) {
            latitude = LATITUDE_TOKYO_STATION
            longitude = LONGITUDE_TOKYO_STATION
        } else {
            // Only the first geocoding result is used.
            latitude = list[0].latitude
            longitude = list[0].longitude
        }
    }

    private fun navigateGoogleMapApp() {
        val result = GoogleMapUtil.checkGoogleMapInstalled(requireActivity().applicationContext)
        // Shows a short toast and stops when the map app check fails.
        if (!result) {
            Toast.makeText(
                requireActivity().applicationContext,
                "マップアプリがありません",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Includes the location name in the URI when one was given; otherwise the URI holds only
        // the coordinates, each turned to text with Double.toString.
        val uri: Uri? = if (mLocationName != null) {
            GoogleMapUtil.createFromLatLngAddressToUri(
                latitude.toString(), longitude.toString(), mLocationName
            )
        } else {
            GoogleMapUtil.createFromLatLngToUri(latitude.toString(), longitude.toString())
        }

        GoogleMapUtil.startGoogleMapApp(activity, uri)
    }

}
