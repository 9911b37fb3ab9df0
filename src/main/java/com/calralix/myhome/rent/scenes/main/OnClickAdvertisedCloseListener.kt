/*
 * Callback receiving the home whose close button was tapped.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.model.HomeInfo

interface OnClickAdvertisedCloseListener {
    fun onClickCloseButton(home: HomeInfo)
}
