/*
 * Handles the result of deleting saved search conditions: on success it pops the fragment's back
 * stack, and in either case it logs event 271 with the conditions' id and screen name.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import androidx.navigation.fragment.findNavController

internal class DeleteConditionsCallback(
    private val fragment: NewArrivalHomeListFragment
) : (Boolean) -> Unit {

    override fun invoke(isDeleted: Boolean) {
        if (isDeleted) fragment.findNavController().popBackStack()

        // Sent whether or not deletion succeeded; savedSearchConditions must be non-null here or
        // the !! throws.
        fragment.treasureData.sendTDEventNew(
            271L,
            "action",
            "\u65b0\u7740\u304a\u77e5\u3089\u305b\u64cd\u4f5c",
            "\u691c\u7d22\u6761\u4ef6\u524a\u9664",
            fragment.savedSearchConditions!!.conditionId,
            fragment.treasureDataScreenName,
            null, null, null
        )
    }
}
