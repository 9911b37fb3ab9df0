/*
 * Compose-backed Android view that keeps the banner's inputs in snapshot state and draws
 * DeferredDeepLinkHomeInfoBannerView from them. bind() writes all five state fields, and Content()
 * reads them, so a new bind triggers recomposition instead of rebuilding the view.
 */
package com.calralix.myhome.rent.scenes.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.model.HomeInfo

class DeferredDeepLinkHomeInfoBannerComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {
    /**
     * Each field uses mutableStateOf, so a read inside Content() subscribes that composition to
     * later writes from bind().
     */
    private var homeInfo: HomeInfo? by mutableStateOf(null)
    private var isFavorite: Boolean by mutableStateOf(false)
    private var isRead: Boolean by mutableStateOf(false)
    /**
     * The callbacks are held in state too, so lambdas from a later bind reach the banner. The
     * defaults do nothing.
     */
    private var onClickCloseButton: () -> Unit by mutableStateOf({})
    private var onClickFavoriteButton: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        // Reading homeInfo into a local value lets the null check smart-cast it, because a
        // delegated property cannot be smart-cast.
        val item = homeInfo
        val favorite = isFavorite
        val read = isRead

        // Nothing is shown until bind() has supplied a HomeInfo
        if (item != null) {
            // Unread text is shown only when the item has not been read. For example, isRead =
            // false gives shouldDisplayUnreadText = true.
            DeferredDeepLinkHomeInfoBannerView(
                modifier = Modifier.padding(
                    horizontal = 4.dp,
                    vertical = 8.dp
                ),
                info = item,
                isFavorite = favorite,
                shouldDisplayUnreadText = !read,
                onClickClose = onClickCloseButton,
                onClickFavorite = onClickFavoriteButton
            )
        }
    }

    /**
     * Can be called again when the view is reused. Each call replaces all five values, so nothing
     * from the previous item is kept.
     */
    fun bind(
        homeInfo: HomeInfo,
        isFavorite: Boolean,
        isRead: Boolean,
        onClickCloseButton: () -> Unit,
        onClickFavoriteButton: () -> Unit
    ) {
        this.homeInfo = homeInfo
        this.isFavorite = isFavorite
        this.isRead = isRead
        this.onClickCloseButton = onClickCloseButton
        this.onClickFavoriteButton = onClickFavoriteButton
    }
}
