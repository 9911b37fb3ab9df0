/*
 * Splits a deep-link Uri's path on "/" into segments; a null path gives an empty list.
 */
package com.calralix.myhome.rent.scenes.main

import android.net.Uri

class DeeplinkUrlParser {

    /**
     * 例)
     * "myhomerent://home/{id}" => ["", "{id}"]
     */
    fun parseDeeplinkUrl(uri: Uri): List<String> {
        return uri.path?.split("/") ?: listOf()
    }
}
