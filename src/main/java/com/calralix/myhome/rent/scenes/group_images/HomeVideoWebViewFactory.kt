/*
 * Function object that builds a new WebView for each Context it is given.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.Context
import android.webkit.WebView

object HomeVideoWebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context) = WebView(context)
}
