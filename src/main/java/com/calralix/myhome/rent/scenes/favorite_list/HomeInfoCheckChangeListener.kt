/*
 * Adapts a one-Boolean checkbox change callback to onCheck, passing the captured home's psid
 * before each new checked state.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

internal class HomeInfoCheckChangeListener(
    private val onCheck: (String, Boolean) -> Unit,
    private val homeInfo: HomeInfo
) : (Boolean) -> Unit {
    private fun HomeInfoCheckChangeListener(it: Boolean) = onCheck(homeInfo.psid, it)

    override fun invoke(it: Boolean) = HomeInfoCheckChangeListener(it)
}
