package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

/**
 * Function that simply returns the PSID of the accepted HomeInfo.
 */
internal object HomeInfoPsidKeyA : (HomeInfo) -> Any {
    /**
     * The psid is returned as Any; homes with equal psid give equal results.
     */
    override fun invoke(it: HomeInfo): Any = it.psid
}
