/*
 * Shows a web page inside a fragment built on WebViewFragmentBase and registers itself as that
 * base's callback, so its onFinish pops the navigation back stack. Back presses and the up arrow
 * are both routed to onKeyUp. The arguments carry a url, a title and an optional class name: the
 * title is put in the action bar on resume, and one specific class name hides the action bar at
 * creation. The toolbar's actions item opens a popup whose open-browser and copy-url entries
 * delegate to the base class handlers.
 */
package com.calralix.myhome.rent.scenes.other_web

import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.WebViewFragmentBase
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import com.calralix.myhome.rent.util.TreasureDataUtil
import timber.log.Timber

class OtherWebViewFragment :
    WebViewFragmentBase(),
    WebViewFragmentBase.WebViewFragmentBaseCallback,
    PopupMenu.OnMenuItemClickListener {

    companion object {
        const val KEY_CLASS_NAME = "CLASS_NAME"

        @JvmStatic
        fun createInstance(url: String?, title: String?, classname: String?): OtherWebViewFragment {
            val fragment = OtherWebViewFragment()
            // Extends the base url/title bundle with the class name; a null class name is stored
            // as null and later skips the action-bar check.
            val args = createArguments(url, title, classname)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun createArguments(url: String?, title: String?, classname: String?): Bundle {
            val args = WebViewFragmentBase.createArguments(url, title).apply {
                putString(KEY_CLASS_NAME, classname)
            }
            return args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        mCallback = this

        // Bound to this fragment's lifecycle, so the callback is dropped when the fragment is
        // destroyed; while active it replaces default back handling with onKeyUp using a null
        // event.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            onKeyUp(KeyEvent.KEYCODE_BACK, null)
        }

        arguments?.getString(KEY_CLASS_NAME)?.let {
            // Only this exact string hides the action bar; an absent key or any other name leaves
            // it as it is, and nothing here shows it again.
            if (it.equals("ImageViewerForGatheredHomeImagesFragment")) {
                val mainActivity = if (activity is MainActivity) activity as MainActivity else null
                mainActivity?.supportActionBar?.hide()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle at RESUMED, so these items exist only while the fragment is
        // resumed and are removed with its view.
        requireActivity().addMenuProvider(object :MenuProvider{
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears items added by other providers so only this fragment's menu is shown.
                menu.clear()
                menuInflater.inflate(R.menu.other_webview, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        onKeyUp(KeyEvent.KEYCODE_BACK, null)
                        return true
                    }
                    R.id.menu_item_actions -> {
                        // The popup anchors to the toolbar view of the actions item; the non-null
                        // assertion throws if that view is not in the activity's hierarchy.
                        activity?.let { showPopup(it.findViewById<View>(R.id.menu_item_actions)!!) }
                        return true
                    }
                    else -> return false
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")
        // Either host activity gets the title and up arrow; any other host gets neither. A missing
        // title becomes an empty string.
        val mainActivity = if (requireActivity() is MainActivity)
                                   requireActivity() as MainActivity
                               else
                                   if (requireActivity() is SearchOptionsActivity) requireActivity() as SearchOptionsActivity
                                   else null
        mainActivity?.supportActionBar?.title = arguments?.getString("title") ?: ""
        mainActivity?.supportActionBar?.setHomeButtonEnabled(true)
        mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only MainActivity has its bottom navigation hidden.
        val mainActivity2 = if (mainActivity is MainActivity) mainActivity else null
        mainActivity2?.toggleVisibleBottomNavigation(false)
    }

    override fun menuItemOpenBrowser_onMenuItemClick(item: MenuItem): Boolean {
        super.menuItemOpenBrowser_onMenuItemClick(item)
        // Runs the base handler but always reports false, unlike copy-url, which passes the base
        // result through.
        return false
    }

    override fun menuItemCopyUrl_onMenuItemClick(item: MenuItem): Boolean {
        return super.menuItemCopyUrl_onMenuItemClick(item)
    }

    override fun getUrlOnDetailPageFinished(url: String?) {
        if (url != null) {
            // An index of 0 means the loaded url begins with the feedback link.
            if (url.indexOf(getString(R.string.link_feedback)) == 0) {
                val tdUtil = TreasureDataUtil.getTreasureData(requireContext().getApplicationContext())
                // Writes the TreasureData UUID into the named form field of the loaded page.
                mWebView.evaluateJavascript("javascript: document.getElementById(\"request_custom_fields_360057792153\").value = \"" + tdUtil.tdUUID + "\" ;", null)
            }
        }
    }

    private fun showPopup(v :View) {
        val popup = PopupMenu(requireContext(), v)
        popup.setOnMenuItemClickListener(this)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.other_webview_popup, popup.menu)

        // Force the popup menu to show icons via reflection
        try {
            val fields = popup.javaClass.declaredFields

            for (field in fields) {
                // Looks up the private mPopup field and turns on its icon display. Any failure is
                // logged and the popup is still shown, just without icons.
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popup]
                    val classPopupHelper = Class.forName(menuPopupHelper!!.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            Timber.e(e.message)
        }

        popup.show()
    }

    /** WebViewFragmentBaseCallback */
    override fun onFinish() {
        findNavController().popBackStack()
    }

    /** Actionメニュー */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var onMenuItemClick = false
        // Returns true only for the two known ids, whatever the called handlers return.
        when (item.getItemId()) {
            R.id.open_browser -> {
                menuItemOpenBrowser_onMenuItemClick(item)
                onMenuItemClick = true
            }
            R.id.copy_url -> {
                menuItemCopyUrl_onMenuItemClick(item)
                onMenuItemClick = true
            }
        }
        return onMenuItemClick
    }

}
