/*
 * A callback for checkbox changes and reset clicks from the adapter.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

interface SuggestMultipleInquiryListener {
  fun onCheckedHome(homeInfo: HomeInfo, isCheck: Boolean)

  fun onClickReset()
}
