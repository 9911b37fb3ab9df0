/*
 * Reacts to the outcome of changing a saved search's new-arrival push setting. It swaps the
 * notification item's icon on success or rolls the flag back on failure, then logs event 153.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import com.calralix.myhome.rent.R

import java.util.Locale

internal class NotificationSettingChangeHandler(
    private val isEnabledNewArrivalHomeNotification: Boolean,
    private val fragment: NewArrivalHomeListFragment
) : (Boolean) -> Unit {

    // 通知アイコンを切り替え
    override fun invoke(isSuccess: Boolean) {
        // state is "on" only when the change succeeded and turned notifications on; every other
        // path logs "off".
        val state: String
        if (isSuccess) {
            if (isEnabledNewArrivalHomeNotification) {
                fragment.notificationItem?.setIcon(R.drawable.ic_notifications_enable)
                state = "on"
            } else {
                fragment.notificationItem?.setIcon(R.drawable.ic_notifications_disable)
                state = "off"
            }
        } else {
            // On failure the saved flag is set back to the opposite of the requested value, and
            // the icon stays as it was.
            fragment.savedSearchConditions!!.isArrivedNewPush = !isEnabledNewArrivalHomeNotification
            state = "off"
        }

        // Logged on success and failure alike; the detail joins condition id and state with a
        // comma, e.g. id 42 enabled gives "42, on".
        fragment.treasureData.sendTDEventNew(
            153L,
            "action",
            "\u65b0\u7740\u304a\u77e5\u3089\u305b\u64cd\u4f5c",
            "\u901a\u77e5\u8a2d\u5b9a",
            String.format(Locale.JAPAN, "%s, %s", fragment.savedSearchConditions!!.conditionId, state),
            fragment.treasureDataScreenName,
            null, null, null
        )
    }
}
