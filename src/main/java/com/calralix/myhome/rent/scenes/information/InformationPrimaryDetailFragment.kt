/*
 * Shows information as a master-detail screen with InformationListFragment as the master. Links
 * from the list arrive through onShowWeb and open OtherWebViewFragment. On tablets it goes into
 * the detail pane, and on phones it goes through navigation. onResume sets the action bar title
 * and up arrow, and a menu provider makes the up button pop the navigation back stack.
 */
package com.calralix.myhome.rent.scenes.information

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ShowWebCallback
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.other_web.OtherWebViewFragment

class InformationPrimaryDetailFragment : MasterDetailFragment(), ShowWebCallback {
    /**
     * Lazy because resources need an attached context. It is first read when onShowWeb runs.
     */
    private val isTablet by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Assigned before super.onCreate so MasterDetailFragment sees the master configuration. Any
     * arguments passed in by the caller are replaced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments = createParameters(
            TAG_INFORMATION_MASTER,
            InformationListFragment::class.java,
            null,
        )
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val detailFragmentActivity = requireActivity()

        // Tied to viewLifecycleOwner at RESUMED, so the provider is active only while resumed and
        // is removed with the view. This avoids duplicates when the view is recreated.
        detailFragmentActivity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // The up arrow pops the back stack and returns true to consume it. Other items
                    // return false so other providers can handle them.
                    android.R.id.home -> {
                        findNavController().popBackStack()
                        true
                    }
                    else ->
                        false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Runs on every resume, so the shared activity action bar gets this screen's title and up
     * arrow back whenever it returns to the front.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity).supportActionBar?.title = resources.getString(R.string.action_information)
        (requireActivity() as MainActivity).supportActionBar?.setHomeButtonEnabled(true)
        (requireActivity() as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onShowWeb(url: String?, className: String?) {
        // On a tablet the page replaces the detail pane under TAG_INFORMATION_DETAIL with no
        // title. On a phone it becomes a new navigation destination titled with the information
        // string.
        if (isTablet) {
            setDetailPane(
                TAG_INFORMATION_DETAIL,
                OtherWebViewFragment::class.java,
                OtherWebViewFragment.createArguments(
                    url,
                    null,
                    "InformationPrimaryDetailFragment",
                ),
            )
        } else {
            findNavController().navigate(
                R.id.navigation_other_web,
                OtherWebViewFragment.createArguments(
                    url,
                    resources.getString(R.string.action_information),
                    "InformationPrimaryDetailFragment",
                ),
            )
        }
    }
    /**
     * Uses the same string resource as the action bar title set in onResume.
     */
    override fun getTitle(context: Context): CharSequence {
        return context.resources.getString(R.string.action_information)
    }

    companion object {
        private const val TAG_INFORMATION_DETAIL = "InfoDetailFragment"
        private const val TAG_INFORMATION_MASTER = "InfoMasterFragment"
    }
}
