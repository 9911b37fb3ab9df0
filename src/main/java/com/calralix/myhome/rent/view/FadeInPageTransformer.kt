/*
 * Fades each ViewPager2 page in while paging.
 */
package com.calralix.myhome.rent.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class FadeInPageTransformer : ViewPager2.PageTransformer {
    companion object {
        private const val DURATION = 50L
    }

    override fun transformPage(view: View, position: Float) {
        // Every call, whatever the position, hides the page and restarts a fade to opaque that
        // lasts DURATION milliseconds.
        view.alpha = 0f
        view.visibility = View.VISIBLE

        // Start Animation for a short period of time
        view.animate()
            .alpha(1f)
            .setDuration(DURATION)
    }
}
