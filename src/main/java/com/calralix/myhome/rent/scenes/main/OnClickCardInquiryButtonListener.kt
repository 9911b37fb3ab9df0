/*
 * Callback receiving the home whose card inquiry button was tapped.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.model.HomeInfo

interface OnClickCardInquiryButtonListener {
    fun onClickCardInquiryButton(homeInfo: HomeInfo)
}
