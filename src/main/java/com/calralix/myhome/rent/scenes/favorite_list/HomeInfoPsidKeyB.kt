package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

/**
 * Function that simply returns the PSID of the accepted HomeInfo.
 */
internal object HomeInfoPsidKeyB : (HomeInfo) -> Any {
    /**
     * Same result as HomeInfoPsidKeyA; equal psids map to equal values.
     */
    override fun invoke(it: HomeInfo): Any = it.psid
}
