/*
 * Hosts one child web-view fragment that shows a home's detail page or an inquiry form, picked
 * from the flags and data in the fragment's arguments. The companion builders write those
 * arguments; onCreate reads them into fields, and onCreateView uses the fields to pick and
 * configure the child under the tag "CONTENT". The child calls back through onFinish to pop the
 * navigation back stack. While resumed, the host hides the activity's bottom navigation and shows
 * an up button. When destroyed in modal mode, it reports a result to MainActivity.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentHomeDetailBinding
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.scenes.WebViewFragmentBase
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteListFragment
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * Container whose only content is a child fragment added at runtime; all state comes from
 * arguments, so the companion builders and the reads in onCreate must use the same keys.
 */
@ExperimentalSerializationApi
class HomeDetailFragment : Fragment(), WebViewFragmentBase.WebViewFragmentBaseCallback {
    /**
     * Set in onCreateView and read through binding; reading binding while this is null throws.
     */
    private var _binding: FragmentHomeDetailBinding? = null
    /**
     * Read from the is_tablet resource; it picks the forced orientation and, in the fallback
     * cases, whether the tablet or smartphone URL is loaded.
     */
    private var isTablet = false
    private var isOrganized = false
    /**
     * Set by the image viewer or group top-image builders; either one takes priority over every
     * other mode in onCreateView.
     */
    private var fromImageViewerDirectly = false
    private var fromGroupImageTopDirectly = false
    private var parentPsid: String? = null
    private var isMultipleInquiry = false
    private var isSimpleInquiry = false
    private var groupId: String? = null
    private var homeInfo: HomeInfo? = null
    private var homeInfoList: List<HomeInfo>? = null
    private var className: String? = null
    private var smartphoneUrl: String? = null
    private var trackInfo: HomeDetailTrackingInfo? = null
    private var homeDetailInfo: HomeDetailInfo? = null
    /**
     * Set to DEFAULT_VALUE (-1) when the arguments carry no position, as with the first
     * createFragmentBundle overload.
     */
    private var position: Int = 0
    private var url: String? = null
    /**
     * Only read for multiple inquiry, where it is decoded from its enum name.
     */
    private var inquiryButtonType: FavoriteListFragment.InquiryButtonType? = null
    /**
     * Ranked below the inquiry modes and above the organized mode when onCreateView picks a child,
     * so a bundle that sets both this and the organized flag gets the native child.
     */
    private var isNative = false
    /**
     * Only read in onDestroy; no builder in this companion writes KEY_IS_MODAL, so callers that
     * want it set must add it to the bundle themselves.
     */
    private var isModal = false
    /**
     * Defaults to an empty string; it is passed to the child only in the tablet and smartphone
     * fallback cases.
     */
    private var appLaunchType: String = ""

    private val binding get() = _binding!!

    /**
     * The lint warning is suppressed because this fragment locks the host activity's orientation
     * on purpose.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        // Tablets are locked to landscape and phones to portrait; requireActivity throws
        // IllegalStateException if the fragment is not attached, which the catch logs.
        isTablet = resources.getBoolean(R.bool.is_tablet)
        try {
            when {
                isTablet -> requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: IllegalStateException) {
            Timber.d(e.stackTraceToString())
        }

        // With no arguments every field keeps its default, so onCreateView reaches the smartphone
        // case and homeInfo!! throws.
        arguments?.let {
            isOrganized = it.getBoolean(KEY_ORGANIZED)
            isMultipleInquiry = it.getBoolean(KEY_IS_MULTIPLE_INQUIRY, false)
            isSimpleInquiry = it.getBoolean(KEY_IS_SIMPLE_INQUIRY, false)
            // Parsing checks organized, then multiple inquiry, then simple inquiry, then single
            // home. The order differs from the one onCreateView uses, and each later branch reads
            // only its own keys.
            if (isOrganized) {
                homeInfo = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        it.getParcelable(KEY_HOME_INFO, HomeInfo::class.java)
                    }
                    else -> {
                        @Suppress("DEPRECATION") it.getParcelable(KEY_HOME_INFO)
                    }
                }
                groupId = it.getString(KEY_GROUP_ID)
                parentPsid = it.getString(KEY_PARENT_PSID)
                smartphoneUrl = it.getString(KEY_SMARTPHONE_URL)
            } else if (isMultipleInquiry) {
                homeInfoList = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        it.getParcelableArrayList(KEY_HOME_INFO_LIST, HomeInfo::class.java)
                    }
                    else -> {
                        @Suppress("DEPRECATION") it.getParcelableArrayList(KEY_HOME_INFO_LIST)
                    }
                }
                // If the key is absent, the NONE name is used, so valueOf still succeeds; a stored
                // name that matches no constant makes valueOf throw IllegalArgumentException.
                val inquiryButtonName = it.getString(
                    KEY_INQUIRY_BUTTON_TYPE,
                    FavoriteListFragment.InquiryButtonType.NONE.toString()
                )
                inquiryButtonType = FavoriteListFragment.InquiryButtonType.valueOf(inquiryButtonName)
            } else if (isSimpleInquiry) {
                homeInfoList = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        it.getParcelableArrayList(KEY_HOME_INFO_LIST, HomeInfo::class.java)
                    }
                    else -> {
                        @Suppress("DEPRECATION") it.getParcelableArrayList(KEY_HOME_INFO_LIST)
                    }
                }
            } else {
                homeInfo = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        it.getParcelable(KEY_HOME_INFO, HomeInfo::class.java)
                    }
                    else -> {
                        @Suppress("DEPRECATION") it.getParcelable(KEY_HOME_INFO)
                    }
                }
            }
            // These keys are read for every mode, whichever branch above ran; missing ones come
            // back null or false.
            className = it.getString(KEY_CLASSNAME)
            trackInfo = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    it.getParcelable(KEY_TRACKING_INFO, HomeDetailTrackingInfo::class.java)
                }
                else -> {
                    @Suppress("DEPRECATION") it.getParcelable(KEY_TRACKING_INFO)
                }
            }
            homeDetailInfo = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    it.getParcelable(
                        KEY_HOME_DETAIL_INFO,
                        HomeDetailInfo::class.java
                    )
                }
                else -> {
                    @Suppress("DEPRECATION") it.getParcelable(KEY_HOME_DETAIL_INFO)
                }
            }
            // The URL key is a bare literal rather than a KEY_ constant, and every builder that
            // sets a URL writes the same string.
            url = it.getString("url")
            isNative = it.getBoolean(KEY_NATIVE, false)
            fromImageViewerDirectly = it.getBoolean(KEY_FROM_IMAGE_VIEWER_DIRECTLY, false)
            fromGroupImageTopDirectly = it.getBoolean(KEY_FROM_GROUP_IMAGE_TOP_DIRECTLY, false)
            // Example: createFragmentBundleOfOrganized(parent, key, info, 3) stores 3 here, which
            // reaches the organized child; a bundle without the key yields -1.
            position = it.getInt(KEY_POSITION, DEFAULT_VALUE)
            // Bundle.getString with a default returns the empty string when the key is missing, so
            // this field stays non-null.
            appLaunchType = it.getString(KEY_APP_LAUNCH_TYPE, "")
            isModal = it.getBoolean(KEY_IS_MODAL, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Timber.d("onCreateView が呼ばれました")

        // The child is created only on first creation. After the activity is recreated, the child
        // fragment manager restores the existing "CONTENT" child, so adding another here would
        // stack a duplicate.
        if (savedInstanceState == null) {
            // Cases are tested top to bottom and the first true one wins. Example: a bundle from
            // createFromHomeCellInquiryFragmentBundle whose info is not native falls through to
            // the tablet or smartphone case, which loads the HomeInfo's own URL and ignores the
            // "url" argument.
            val fragment: Fragment = when {
                fromImageViewerDirectly -> {
                    // 画像ビューアーから直接呼び出された場合、常にnativeは無視する
                    HomeDetailWebViewFragment.createInstanceFromImageViewerDirectly(
                        url = url,
                        title = "",
                        info = homeInfo,
                        classname = className,
                        trackInfo = trackInfo
                    )
                }

                fromGroupImageTopDirectly -> {
                    // グループ画像のTOP画像から直接呼び出された場合、常にnativeは無視する
                    HomeDetailWebViewFragment.createInstanceFromGroupImageTopDirectly(
                        url = url,
                        title = "",
                        info = homeInfo,
                        classname = className,
                        trackInfo = trackInfo
                    )
                }

                // Multiple and simple inquiry share one child class; the simple case passes no
                // inquiry button type. Both require url and homeInfoList to be non-null, and
                // neither receives trackInfo.
                isMultipleInquiry -> {
                    MultipleInquiryWebViewFragment.createInstance(
                        url = url!!,
                        title = "",
                        homeInfoList = homeInfoList!!,
                        inquiryButtonType = inquiryButtonType!!
                    )
                }

                isSimpleInquiry -> {
                    MultipleInquiryWebViewFragment.createInstance(
                        url = url!!,
                        title = "",
                        homeInfoList = homeInfoList!!,
                    )
                }

                // Only this case passes homeDetailInfo on, and it uses the explicit "url" argument
                // rather than the URL stored in HomeInfo.
                isNative -> {
                    HomeDetailWebViewFragment.createInstance(
                        url = url,
                        title = "",
                        info = homeInfo,
                        classname = className,
                        trackInfo = trackInfo,
                        homeDetailInfo = homeDetailInfo,
                        position = position,
                    )
                }

                // Loads the group parent's smartphone URL. If the parent given to
                // createFragmentBundleOfOrganized was null, homeInfo, groupId and parentPsid are
                // null here and the !! throws NullPointerException.
                isOrganized -> {
                    HomeDetailWebViewFragment.createInstanceOrganized(
                        url = smartphoneUrl,
                        title = "",
                        info = homeInfo!!,
                        groupID = groupId!!,
                        parentPsid = parentPsid!!,
                        classname = className,
                        trackInfo = trackInfo,
                        position = position,
                    )
                }

                // Fallback for a plain home bundle: the device class picks between the tablet and
                // smartphone URL held in HomeInfo.
                isTablet -> {
                    HomeDetailWebViewFragment.createInstance(
                        url = homeInfo!!.tabletURL,
                        title = "",
                        info = homeInfo,
                        classname = className,
                        trackInfo = trackInfo,
                        position = position,
                        launchType = appLaunchType
                    )
                }

                else -> {
                    HomeDetailWebViewFragment.createInstance(
                        url = homeInfo!!.smartphoneURL,
                        title = "",
                        info = homeInfo,
                        classname = className,
                        trackInfo = trackInfo,
                        position = position,
                        launchType = appLaunchType
                    )
                }
            }

            // The transaction is queued rather than run at once, so the layout inflated below is
            // in place and provides R.id.container when the child is attached.
            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, "CONTENT")
                .commit()
        }

        // Inflated with the fragment's own layoutInflater and not attached to container; the
        // returned root becomes this fragment's view.
        _binding = FragmentHomeDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Re-applied on every resume, so the bottom navigation is hidden and the title and up button
     * are reset after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")
        (requireActivity() as? MainActivity)?.toggleVisibleBottomNavigation(false)
        (requireActivity() as? MainActivity)?.supportActionBar?.let {
            it.title = resources.getText(R.string.title_home_detail)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Called on every destroy, including recreation after a configuration change, so with isModal
     * set the result is set again each time.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy が呼ばれました")
        // モーダル表示の場合、結果を残す
        if (isModal) {
            (requireActivity() as? MainActivity)?.setResultIsLaunchModal()
        }
    }

    /**
     * Callback from the WebViewFragmentBase child; popping the back stack removes this host
     * together with its child.
     */
    override fun onFinish() {
        findNavController().popBackStack()
    }

    /**
     * Argument keys and bundle builders. Each builder writes the flags for exactly one mode and
     * sets KEY_ORGANIZED explicitly, so one bundle selects one case in onCreateView.
     */
    companion object {
        private const val KEY_ORGANIZED = "HomeDetailFragment.KEY_ORGANIZED"
        private const val KEY_GROUP_ID = "HomeDetailFragment.KEY_GROUP_ID"
        private const val KEY_PARENT_PSID = "HomeDetailFragment.KEY_PARENT_PSID"
        private const val KEY_HOME_INFO = "HomeDetailFragment.KEY_HOME_INFO"
        private const val KEY_CLASSNAME = "HomeDetailFragment.KEY_CLASSNAME"
        private const val KEY_SMARTPHONE_URL = "HomeDetailFragment.KEY_SMARTPHONE_URL"
        private const val KEY_TRACKING_INFO = "HomeDetailFragment.KEY_TRACKING_INFO"
        private const val KEY_HOME_DETAIL_INFO = "HomeDetailFragment.KEY_HOME_DETAIL_INFO"
        private const val KEY_PSID_LIST = "HomeDetailFragment.KEY_PSID_LIST"
        const val KEY_IS_MULTIPLE_INQUIRY = "HomeDetailFragment.KEY_IS_MULTIPLE_INQUIRY"
        const val KEY_IS_SIMPLE_INQUIRY = "HomeDetailFragment.KEY_IS_SIMPLE_INQUIRY`"
        private const val KEY_HOME_INFO_LIST = "HomeDetailFragment.KEY_HOME_INFO_LIST"
        const val KEY_NATIVE = "HomeDetailFragment.KEY_NATIVE"
        const val KEY_FROM_IMAGE_VIEWER_DIRECTLY = "HomeDetailFragment.KEY_FROM_IMAGE_VIEWER_DIRECTLY"
        const val KEY_FROM_GROUP_IMAGE_TOP_DIRECTLY = "HomeDetailFragment.KEY_FROM_GROUP_IMAGE_TOP_DIRECTLY"
        const val KEY_INQUIRY_BUTTON_TYPE = "HomeDetailFragment.KEY_INQUIRY_BUTTON_TYPE"
        const val KEY_POSITION = "HomeDetailFragment.KEY_POSITION"
        const val KEY_APP_LAUNCH_TYPE = "HomeDetailFragment.KEY_APP_LAUNCH_TYPE"
        const val KEY_IS_MODAL = "HomeDetailFragment.KEY_IS_MODAL"
        /**
         * Marks a position that was never supplied; callers receive it through the child's
         * position argument.
         */
        private const val DEFAULT_VALUE: Int = -1

        /**
         * Plain home bundle with a launch type. A call with three arguments resolves to this
         * overload and stores an empty launch type; no position is written, so position reads back
         * as -1.
         */
        fun createFragmentBundle(
            info: HomeInfo?,
            key: String?,
            trackInfo: HomeDetailTrackingInfo?,
            launchType: String = ""
        ) =
            Bundle().apply {
                putParcelable(KEY_HOME_INFO, info)
                putString(KEY_CLASSNAME, key)
                putParcelable(KEY_TRACKING_INFO, trackInfo)
                putBoolean(KEY_ORGANIZED, false)
                putString(KEY_APP_LAUNCH_TYPE, launchType)
            }

        /**
         * Same as the overload above, but stores a position instead of a launch type, so
         * appLaunchType reads back as an empty string.
         */
        fun createFragmentBundle(
            info: HomeInfo?,
            key: String?,
            trackInfo: HomeDetailTrackingInfo?,
            position: Int
        ) =
            Bundle().apply {
                putParcelable(KEY_HOME_INFO, info)
                putString(KEY_CLASSNAME, key)
                putParcelable(KEY_TRACKING_INFO, trackInfo)
                putBoolean(KEY_ORGANIZED, false)
                putInt(KEY_POSITION, position)
            }

        /**
         * Selects the native case. Writing KEY_FROM_IMAGE_VIEWER_DIRECTLY as false changes
         * nothing, because a missing key already reads false.
         */
        fun createFragmentBundleOfNative(
            info: HomeInfo?,
            key: String?,
            trackInfo: HomeDetailTrackingInfo?,
            url: String?,
            homeDetailInfo: HomeDetailInfo? = null,
        ) =
            Bundle().apply {
                putParcelable(KEY_HOME_INFO, info)
                putString(KEY_CLASSNAME, key)
                putParcelable(KEY_TRACKING_INFO, trackInfo)
                putBoolean(KEY_ORGANIZED, false)
                putString("url", url)
                putBoolean(KEY_NATIVE, true)
                putBoolean(KEY_FROM_IMAGE_VIEWER_DIRECTLY, false)
                putParcelable(KEY_HOME_DETAIL_INFO, homeDetailInfo)
            }

        /**
         * Every value is taken through parent?., so a null parent stores nulls that the organized
         * case then dereferences with !!.
         */
        fun createFragmentBundleOfOrganized(
            parent: HomeInfoParent?,
            key: String?,
            trackingInfo: HomeDetailTrackingInfo?,
            position: Int
        ) =
            Bundle().apply {
                putParcelable(KEY_HOME_INFO, parent?.homeInfo)
                putString(KEY_GROUP_ID, parent?.groupId)
                putString(KEY_PARENT_PSID, parent?.psid)
                putString(KEY_SMARTPHONE_URL, parent?.smartphoneURL)
                putString(KEY_CLASSNAME, key)
                putParcelable(KEY_TRACKING_INFO, trackingInfo)
                putBoolean(KEY_ORGANIZED, true)
                putInt(KEY_POSITION, position)
            }

        /**
         * Stores the enum by name with toString, which onCreate turns back with valueOf; a null
         * url or info list passes through here but throws in onCreateView.
         */
        fun createMultipleInquiryFragmentBundle(
            url: String?,
            psidList: ArrayList<String>?,
            info: ArrayList<HomeInfo>?,
            key: String?,
            inquiryButtonType: FavoriteListFragment.InquiryButtonType,
        ) =
            Bundle().apply {
                putString("url", url)
                putStringArrayList(KEY_PSID_LIST, psidList)
                putBoolean(KEY_IS_MULTIPLE_INQUIRY, true)
                putParcelableArrayList(KEY_HOME_INFO_LIST, info)
                putString(KEY_CLASSNAME, key)
                putBoolean(KEY_ORGANIZED, false)
                putString(KEY_INQUIRY_BUTTON_TYPE, inquiryButtonType.toString())
            }

        /**
         * Unlike the multiple-inquiry builder, the parameters here are non-null types, so the url
         * and list that onCreateView dereferences with !! cannot be missing.
         */
        fun createSimpleInquiryFragmentBundle(
            url: String,
            psidList: ArrayList<String>,
            info: ArrayList<HomeInfo>,
            key: String?,
        ) =
            Bundle().apply {
                putString("url", url)
                putStringArrayList(KEY_PSID_LIST, psidList)
                putBoolean(KEY_IS_SIMPLE_INQUIRY, true)
                putParcelableArrayList(KEY_HOME_INFO_LIST, info)
                putString(KEY_CLASSNAME, key)
                putBoolean(KEY_ORGANIZED, false)
            }

        /**
         * The mode depends on the data: a HomeInfo marked native selects the native case with the
         * given URL; otherwise, including when info is null, the tablet or smartphone case is
         * used.
         */
        fun createFromHomeCellInquiryFragmentBundle(
            info: HomeInfo?,
            key: String?,
            trackInfo: HomeDetailTrackingInfo?,
            url: String?
        ) =
            Bundle().apply {
                putParcelable(KEY_HOME_INFO, info)
                putString(KEY_CLASSNAME, key)
                putParcelable(KEY_TRACKING_INFO, trackInfo)
                putString("url", url)
                putBoolean(KEY_ORGANIZED, false)
                // A null info stores false here, and the later fallback then throws on homeInfo!!.
                putBoolean(KEY_NATIVE, info?.isNative ?: false)
                putBoolean(KEY_FROM_IMAGE_VIEWER_DIRECTLY, false)
            }

        /**
         * Selects the group top-image case, which onCreateView checks second, so it applies to any
         * bundle that does not also set the image-viewer flag.
         */
        fun createFragmentBundleOfGroupImageTopDirectly(
            info: HomeInfo?,
            key: String?,
            trackInfo: HomeDetailTrackingInfo?,
            url: String?
        ) =
            Bundle().apply {
                putParcelable(KEY_HOME_INFO, info)
                putString(KEY_CLASSNAME, key)
                putParcelable(KEY_TRACKING_INFO, trackInfo)
                putString("url", url)
                putBoolean(KEY_ORGANIZED, false)
                putBoolean(KEY_NATIVE, false)
                putBoolean(KEY_FROM_GROUP_IMAGE_TOP_DIRECTLY, true)
            }

        /**
         * Selects the image-viewer case, the first one checked in onCreateView; the native flag
         * written as false is never consulted for it.
         */
        fun createFragmentBundleOfImageViewerDirectly(
            info: HomeInfo?,
            key: String?,
            trackInfo: HomeDetailTrackingInfo?,
            url: String?
        ) =
            Bundle().apply {
                putParcelable(KEY_HOME_INFO, info)
                putString(KEY_CLASSNAME, key)
                putParcelable(KEY_TRACKING_INFO, trackInfo)
                putString("url", url)
                putBoolean(KEY_ORGANIZED, false)
                putBoolean(KEY_NATIVE, false)
                putBoolean(KEY_FROM_IMAGE_VIEWER_DIRECTLY, true)
            }
    }
}
