/*
 * Supplies the two pages of the new-arrival home pager, building a fresh fragment each time a page
 * is needed. Position 0 builds the summary screen and every other position builds the
 * push-notification settings screen. The pages are kept in the host fragment's child fragment
 * manager, and findFragmentByPosition reads them back from there by tag.
 */
package com.calralix.myhome.rent.scenes.new_arrival

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingPrimaryDetailFragment
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.NewArrivalHomeSummaryPrimaryDetailFragment
import kotlinx.serialization.ExperimentalSerializationApi

/**
 *    新着ホーム画面のページャーアダプター
 */

@ExperimentalSerializationApi
class NewArrivalHomePagerAdapter (
    private val fragment: Fragment,
    val fm: FragmentManager,
    val context: Context,
    val isTablet: Boolean
                               ) : FragmentStateAdapter (
    fragment
)  {

    companion object {
        const val NEW_ARRIVAL_HOME_SUMMARY_INDEX = 0
        const val NEW_ARRIVAL_PUSH_NOTIFICATION_INDEX = 1
    }


    var isVisible: Boolean = true


    override fun getItemCount() = 2
    override fun createFragment(position: Int): Fragment =
        when (position) {
            // サマライズ画面
            NEW_ARRIVAL_HOME_SUMMARY_INDEX -> NewArrivalHomeSummaryPrimaryDetailFragment.newInstance ()

            else -> NewArrivalPushNotificationSettingPrimaryDetailFragment.newInstance ()

        }

    // 表示する画面の参照を返す
    fun findFragmentByPosition(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, which by default equals the
        // position, so page 1 is found under "f1". The result is null until that page has been
        // created.
        return fragment.childFragmentManager.findFragmentByTag("f$position")
    }
}
