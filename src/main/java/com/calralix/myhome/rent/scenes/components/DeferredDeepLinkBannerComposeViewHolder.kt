/*
 * Shows a home-info banner as a RecyclerView item by wrapping a Compose-backed view. bind() casts
 * the held view to DeferredDeepLinkHomeInfoBannerComposeView, sets its composition disposal
 * strategy and forwards the row data and callbacks to it. The constructor must receive that view
 * type, or the casts throw ClassCastException.
 */
package com.calralix.myhome.rent.scenes.components

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.model.HomeInfo

class DeferredDeepLinkBannerComposeViewHolder(
    private val abstractComposeView: AbstractComposeView
) : RecyclerView.ViewHolder(abstractComposeView) {
    fun bind(
        homeInfo: HomeInfo,
        isFavorite: Boolean,
        isRead: Boolean,
        onClickCloseButton: () -> Unit,
        onClickFavoriteButton: () -> Unit
    ) {
        (abstractComposeView as DeferredDeepLinkHomeInfoBannerComposeView).run {
            // Keeps the composition alive while the item is detached or recycled, and disposes it
            // only when the view tree's lifecycle owner is destroyed. It is set again on every
            // bind.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            bind(homeInfo, isFavorite, isRead, onClickCloseButton, onClickFavoriteButton)
        }
    }

    /**
     * Attaches the listener to the whole banner view, not to its close or favorite buttons.
     */
    fun setOnClickListener(listener: View.OnClickListener?) {
        (abstractComposeView as DeferredDeepLinkHomeInfoBannerComposeView).setOnClickListener(listener)
    }
}
