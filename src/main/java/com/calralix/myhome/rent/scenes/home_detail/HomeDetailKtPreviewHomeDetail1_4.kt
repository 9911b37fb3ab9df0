/*
 * A singleton function object that accepts an Int and ignores it.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal object HomeDetailKtPreviewHomeDetail1_4 : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
