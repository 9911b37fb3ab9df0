/*
 * Builds a snackbar whose content is a custom layout with a message and an icon, shown and hidden
 * by a vertical scale animation. make inflates the layout and hands the same root view to both the
 * base bar and ContentViewCallback. After that, setText and setIcon fill the layout in a chained
 * style before the caller shows the snackbar.
 */
package com.calralix.myhome.rent.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.BaseTransientBottomBar.Duration
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.CustomSnackbarViewBinding

open class CustomSnackbar(
    parent: ViewGroup,
    content: View,
    callback: CustomSnackbar.ContentViewCallback
) : BaseTransientBottomBar<CustomSnackbar>(parent, content, callback) {

    companion object {

        fun make(parent: ViewGroup, @Duration duration: Int): CustomSnackbar {
            val binding = CustomSnackbarViewBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            val customView = binding.root
            val contentViewCallback = ContentViewCallback(customView)
            val customSnackbar = CustomSnackbar(parent, binding.root, contentViewCallback)
            // Clears the base container's padding so the custom layout reaches the container's
            // edges.
            customSnackbar.view.setPadding(0, 0, 0, 0)
            return customSnackbar.setDuration(duration)
        }
    }

    fun setText(text: CharSequence): CustomSnackbar {
        // The !! throws if the inflated layout has no view with the message id; setIcon does the
        // same for the image id.
        view.findViewById<TextView>(R.id.message)!!.text = text
        return this
    }

    fun setIcon(@DrawableRes resId: Int): CustomSnackbar {
        view.findViewById<ImageView>(R.id.image)!!.setImageResource(resId)
        return this
    }

    // Scales the snackbar content vertically when it is shown or hidden.
    class ContentViewCallback(private val content: View) : com.google.android.material.snackbar.ContentViewCallback {

        override fun animateContentOut(delay: Int, duration: Int) {
            // The content is set to full height first so the shrink always starts from scale 1.
            // The delay and duration come from the base bar.
            content.scaleY = 1f
            ViewCompat.animate(content)
                .scaleY(0f)
                .setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }

        override fun animateContentIn(delay: Int, duration: Int) {
            // The content is collapsed to zero height first so the grow-in always starts from
            // nothing.
            content.scaleY = 0f
            ViewCompat.animate(content)
                .scaleY(1f)
                .setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
        }
    }


}
