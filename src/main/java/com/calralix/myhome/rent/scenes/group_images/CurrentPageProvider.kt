/*
 * Exposes the pager's current page index as a zero-argument function, read fresh on each call.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.google.accompanist.pager.PagerState

class CurrentPageProvider(private val pagerState: PagerState) :
    () -> Int {
    override fun invoke() = pagerState.currentPage
}
