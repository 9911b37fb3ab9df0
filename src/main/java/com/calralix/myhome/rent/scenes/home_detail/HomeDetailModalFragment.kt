/*
 * Shows a property's detail page as a modal screen by hosting a HomeDetailWebViewFragment.
 * onCreate sets up the action bar, locks the orientation by device type, reads the HomeInfo, URL
 * and a nested "outstate" bundle from the arguments, then either shows an error dialog or adds the
 * web view fragment to R.id.container. The up button, the dialog's dismissal and the web view's
 * onFinish callback all call MainActivity.setResultIsLaunchModal before popping the back stack.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentHomeDetailBinding
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.WebViewFragmentBase
import timber.log.Timber

class HomeDetailModalFragment : Fragment(), WebViewFragmentBase.WebViewFragmentBaseCallback {

    companion object {
        private
        const val EXTRA_HOME_INFO = "HomeDetailModalFragment.EXTRA_HOME_INFO"
        private
        const val EXTRA_URL = "HomeDetailModalFragment.EXTRA_URL"
        private
        const val EXTRA_CLASSNAME = "HomeDetailModalFragment.EXTRA_CLASSNAME"

        const val CLASS_NAME_MODAL = "Modal"

        /**
         * Builds the arguments read in onCreate; url may be null, and no "outstate" bundle is
         * added here.
         */
        fun createFragmentBundle(url: String?, homeInfo: HomeInfo): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_HOME_INFO, homeInfo)
                putString(EXTRA_URL, url)
            }
        }

    }

    private var _binding: FragmentHomeDetailBinding? = null

    /**
     * Read once on first use, so the fragment must be attached by then; isEnabledHomeInfo uses it
     * to pick which URL to check.
     */
    private val isTablet by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Throws if accessed before onCreateView has set _binding.
     */
    private val binding: FragmentHomeDetailBinding
        get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        // Inflated without attaching to container; the returned root is attached by the fragment
        // framework.
        _binding = FragmentHomeDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Toolbar
        (requireActivity() as? MainActivity)?.apply {
            toggleVisibleBottomNavigation(false)
            supportActionBar?.apply {
                title = resources.getText(R.string.title_home_detail)
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // requireActivity throws IllegalStateException when the fragment is not attached; catching
        // it lets onCreate continue with the orientation left unchanged.
        try {
            // タブレットは横向き、スマートフォンは縦向きに固定する。
            val isTablet = resources.getBoolean(R.bool.is_tablet)
            requireActivity().requestedOrientation = if (isTablet) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (ex: IllegalStateException) {
            Timber.d(ex.stackTraceToString())
        }

        // 物件情報
        var homeInfo: HomeInfo? = null
        var url: String? = null
        var outstate: Bundle? = null

        // When arguments are null, homeInfo stays null, so validation fails and the error dialog
        // is shown.
        arguments?.let { bundle ->
            Timber.d("bundle != null ")
            Timber.d("className = ${bundle.getString(EXTRA_CLASSNAME)}")

            // API 33 and above use the type-safe overload; older versions fall back to the
            // deprecated untyped call.
            homeInfo = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(EXTRA_HOME_INFO, HomeInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(EXTRA_HOME_INFO)
            }
            url = bundle.getString(EXTRA_URL)
            outstate = bundle.getBundle("outstate")
        }

        // For example, an expired HomeInfo, or a tablet whose tabletURL is null, shows the dialog
        // and returns without adding the web view fragment.
        if (!isEnabledHomeInfo(homeInfo)) {
            showNoHomeInfoErrorDialog()
            return
        } else {
            // 物件詳細画面:モーダル表示
            val modalWebViewInfo = HomeDetailTrackingInfo.createModalDetailInfo()
            val fragment = HomeDetailWebViewFragment.createInstance(
                    url,
                    "",
                    homeInfo,
                    "Modal",
                    modalWebViewInfo
            )
            // The safe call drops outstate if createInstance produced no arguments bundle.
            fragment.arguments?.putBundle("outstate", outstate)
            // The child is added only on first creation, because after recreation the fragment
            // manager restores it and adding it again would duplicate it. commitAllowingStateLoss
            // lets the commit go through even after state has been saved.
            if (savedInstanceState == null) parentFragmentManager.beginTransaction()
                    .add(
                            R.id.container,
                            fragment,
                            "CONTENT"
                    )
                    .commitAllowingStateLoss()
        }
    }


    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val menuHost: MenuHost = requireActivity()
        // The provider is tied to the view lifecycle at RESUMED, so it handles items only while
        // the view is resumed and is removed when the view is destroyed; it inflates no menu items
        // of its own.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                when (menuItem.itemId) {
                    // The up button notifies MainActivity, then pops the navigation back stack,
                    // and returns true to consume the event.
                    android.R.id.home -> {
                        setResultIsLaunchModal()
                        findNavController().popBackStack()
                        return true
                    }
                }
                // Returning false leaves other items to other providers or the activity.
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    }

    private
    fun isEnabledHomeInfo(
            homeInfo: HomeInfo?
    ): Boolean {
        // Only the URL for the current device type is checked; a phone with a null smartphoneURL
        // fails even when tabletURL is set.
        if (homeInfo == null ||
                homeInfo.isExpired ||
                (if (isTablet) homeInfo.tabletURL else homeInfo.smartphoneURL) == null
        ) {
            return false
        } else {
            return true
        }
    }

    /**
     * URLとHomeInfoが有効でないときのエラーダイアログの作成。
     * tabletURL または smartphoneURL が null のときもエラー扱い。
     */
    private
    fun showNoHomeInfoErrorDialog() {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        builder.apply {
            setMessage(R.string.dialog_message_error_homeinfo_expired)
            setPositiveButton(
                    "OK"
            ) { _, _ ->
            }
        }
        builder.create().apply {
            // Runs on every dismissal, whether OK is pressed or the dialog is cancelled, so
            // leaving always notifies MainActivity and pops the back stack.
            setOnDismissListener(DialogInterface.OnDismissListener {
                setResultIsLaunchModal()
                parentFragmentManager.popBackStack()
            })
            show()
        }
    }

    /**
     * Follows the same exit order as the up button: notify MainActivity, then pop.
     */
    override fun onFinish() {
        // WebViewの処理完了処理
        // WebViewFragmentBase から呼ばれる
        setResultIsLaunchModal()
        findNavController().popBackStack()
    }

    /**
     * MainActivity にモーダル表示からの戻りを通知する。
     */
    private
    /**
     * Does nothing when the host activity is not MainActivity.
     */
    fun setResultIsLaunchModal() {
        (requireActivity() as? MainActivity)?.setResultIsLaunchModal()
    }

}
