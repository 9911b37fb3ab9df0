/*
 * Acts as the top-level container for the new-arrival push notification setting screen, with
 * NewArrivalPushNotificationSettingFragment set up as its child through the arguments built in
 * newInstance. It listens to its child back stack, and takes its title from a child fragment when
 * one is present. The sort menu item leads to the sort screen. Key presses go down to the master
 * fragment. Requests to show a home open the home-detail graph with newly-arrival tracking info.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.FragmentKeyDownCallback
import com.calralix.myhome.rent.callback.ShowHomeCallback
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment

import kotlinx.serialization.ExperimentalSerializationApi

import timber.log.Timber

@ExperimentalSerializationApi
class NewArrivalPushNotificationSettingPrimaryDetailFragment :
    MasterDetailFragment(),
    FragmentKeyDownCallback,
    ShowHomeCallback
{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so the listener is added once per
        // fragment instance, not again each time the view is recreated.
        childFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")
        // Tying the provider to viewLifecycleOwner at RESUMED means it only reacts while the view
        // is resumed, and it is removed when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                // Adds no items itself; it only reacts to an item with id R.id.sort already in the
                // menu.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {  }
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Returns true to consume only the sort item; every other item returns false
                    // so other handlers can still take it.
                    return if (menuItem.itemId == R.id.sort) {
                        Timber.d("検索結果並べ替えボタンが押されました")
                        navigateSortActivity()
                        true
                    } else false
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )
    }

    /**
     * Navigates to the sort screen.
     */
    private fun navigateSortActivity() {
        // Tells the sort screen which screen opened it, both by this class's simple name and by
        // the NEW_ARRIVAL_PUSH_NOTIFICATION referer id.
        val bundle = Bundle().apply {
            putString("className", javaClass.simpleName)
            putInt("KEY_REFERER_FRAGMENT_ID", SearchPrimaryDetailFragment.RefererFragment.NEW_ARRIVAL_PUSH_NOTIFICATION.id)
        }
        findNavController().navigate(R.id.navigation_sort, bundle)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A null or non-callback master falls to the else branch, so the key event is reported as
        // not handled.
        return if (masterFragment != null && masterFragment is FragmentKeyDownCallback) {
            (masterFragment as FragmentKeyDownCallback).onKeyDown(keyCode, event)
        } else false
    }

    companion object {
        private const val TAG_NEWLY_ARRIVAL_MASTER = "NewlyArrivalMasterFragment"
        private val TAG = NewArrivalPushNotificationSettingPrimaryDetailFragment::class.java.simpleName
        fun newInstance() = NewArrivalPushNotificationSettingPrimaryDetailFragment().apply {
            // Passes the master tag and the setting fragment class, with null as the third
            // parameter.
            arguments = createParameters(
                TAG_NEWLY_ARRIVAL_MASTER,
                NewArrivalPushNotificationSettingFragment::class.java,
                null
            )
        }
    }

    // Uses the title of the child tagged "Container" when it is a BaseFragment, and otherwise
    // falls back to the action_newly_arrival string.
    override fun getTitle(context: Context) =
        (childFragmentManager.findFragmentByTag("Container") as? BaseFragment)
            ?.getTitle(activity)
            ?: context.resources.getString(R.string.action_newly_arrival)

    override fun onShowHome(homeInfoParent: HomeInfoParent?, info: HomeInfo?, screenName: String?) {
        // Treats a call without the deep-link flag as a normal, non-deep-link request.
        onShowHome(homeInfoParent, info, screenName, false)
    }

    override fun onShowHome(homeInfoParent: HomeInfoParent?, info: HomeInfo?, screenName: String?, isDeeplink: Boolean) {
        // The detail bundle is built from info alone, with this class's simple name as the source
        // and newly-arrival tracking info.
        val args = HomeDetailFragment.createFragmentBundle(
            info,
            NewArrivalPushNotificationSettingPrimaryDetailFragment::class.java.simpleName,
            HomeDetailTrackingInfo.createNewlyArrivalDetailInfo()
        )

        with(findNavController()) {
            navigate(R.id.navigation_home_detail_graph, args)
        }
    }

}
