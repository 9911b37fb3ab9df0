/*
 * Forwards each TreasureDataEvent to the TreasureDataUtil client by unpacking its properties into
 * the positional arguments of sendTDEventNew.
 */
package com.calralix.myhome.rent.tracking

import android.content.Context
import com.calralix.myhome.rent.util.TreasureDataUtil

class Tracker(context: Context) : Trackable {

    /**
     * Fetched on the first send rather than at construction, so creating a Tracker never calls
     * getTreasureData.
     */
    private val treasureData by lazy {
        TreasureDataUtil.getTreasureData(context)
    }

    override fun send(event: TreasureDataEvent) {
        treasureData.sendTDEventNew(
            event.eventId,
            event.type.value,
            event.categoryValue,
            event.eventName,
            event.eventValue,
            event.eventScreen,
            event.homeId,
            event.groupId,
            event.showContent,
        )
    }
}
