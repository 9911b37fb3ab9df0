/*
 * Supplies a TreasureDataUtil by calling getTreasureData with the application context on each
 * invocation.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.util.TreasureDataUtil

internal object TreasureDataUtilProvider : () -> TreasureDataUtil {
    override fun invoke(): TreasureDataUtil {
        return TreasureDataUtil.getTreasureData(MyhomeRentApplication.getInstance().applicationContext)
    }
}
