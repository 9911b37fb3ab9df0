/*
 * A singleton no-argument function object whose invoke does nothing.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal object HomeDetailKtPreviewHomeDetail1_6 : () -> Unit {
    override fun invoke() {
    }
}
