/*
 * Callback to show an inquiry for a home, URL and screen name.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.model.HomeInfo

interface ShowInquiryCallback {
    fun showInquiry(homeInfo: HomeInfo, inquiryUrl: String, screenName: String)
}
