/*
 * A singleton function object that accepts a Uri and String, ignoring both.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.net.Uri

internal object HomeDetailKtPreviewHomeDetail1_5 : (Uri, String) -> Unit {
    override fun invoke(uri: Uri, str: String) {
    }
}
