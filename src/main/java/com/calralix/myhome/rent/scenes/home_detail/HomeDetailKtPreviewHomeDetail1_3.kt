/*
 * A singleton function object that accepts a Boolean and ignores it.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal object HomeDetailKtPreviewHomeDetail1_3 : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
