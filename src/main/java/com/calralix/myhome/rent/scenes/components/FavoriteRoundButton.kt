/*
 * Draws round favorite toggle buttons in Jetpack Compose. Each shows a filled heart tinted from a
 * color resource when the item is registered as a favorite, and an outlined dark gray heart
 * otherwise. FavoriteRoundButton puts the heart and an optional favorite count in a floating
 * action button, and swaps the whole button for a progress spinner while inProgress is true.
 * RecommendedHomeFavoriteRoundButton draws only the heart on a clipped white circle. Neither keeps
 * state: the caller passes the flags and count, and handles taps through onClick.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R

@Composable
fun FavoriteRoundButton(
    modifier: Modifier = Modifier,
    totalUsersRegisteringFavorite: Int,
    isRegisteredFavorite: Boolean,
    onClick: () -> Unit,
    inProgress: Boolean = false,
    buttonSize: Dp = 54.dp,
    alpha: Float = 1f
) {
    // The fixed buttonSize square keeps the slot the same size in both states, so the spinner
    // fills exactly the space the button used. The caller's modifier goes to the button itself,
    // not to this Box.
    Box(
        modifier = Modifier
            .height(buttonSize)
            .width(buttonSize),
        contentAlignment = Alignment.Center
    ) {
        // While inProgress is true, no button is drawn at all, so onClick cannot fire again until
        // the caller clears the flag.
        if (inProgress == false) {
            // alpha changes only the background color; the heart and count stay fully opaque.
            FloatingActionButton(
                onClick = onClick,
                modifier = modifier,
                shape = CircleShape,
                backgroundColor = Color.White.copy(alpha = alpha)
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (isRegisteredFavorite) {
                        Icon(
                            imageVector = Icons.Rounded.Favorite,
                            contentDescription = null,
                            tint = colorResource(id = R.color.favorite_icon_filled_color)
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Outlined.FavoriteBorder,
                            contentDescription = null,
                            tint = Color.DarkGray
                        )
                    }

                    // A count of 0 hides the text, leaving only the heart.
                    if (totalUsersRegisteringFavorite != 0) {
                        // Counts below 100 are shown as they are, so 42 gives "42"; 100 or more is
                        // capped, so 150 gives "99+", which keeps the text short inside the round
                        // button.
                        val totalFavorites = if (totalUsersRegisteringFavorite < 100) {
                            totalUsersRegisteringFavorite.toString()
                        } else {
                            "99+"
                        }

                        Text(
                            text = totalFavorites,
                            color = Color.DarkGray,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
        } else {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * This variant has no count and no progress state; the tap is handled by an IconButton instead of
 * a floating action button.
 */
@Composable
fun RecommendedHomeFavoriteRoundButton(
    modifier: Modifier = Modifier,
    isRegisteredFavorite: Boolean,
    buttonSize: Dp = 54.dp,
    alpha: Float = 1f,
    onClick: () -> Unit
) {
    // Here the caller's modifier applies to the outer Box. Clipping to CircleShape before the
    // background keeps the white fill, with its alpha, inside the circle.
    Box(
        modifier = modifier
            .size(buttonSize)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = alpha)),
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(
            onClick = onClick
        ) {
            if (isRegisteredFavorite) {
                Icon(
                    imageVector = Icons.Rounded.Favorite,
                    contentDescription = null,
                    tint = colorResource(id = R.color.favorite_icon_filled_color)
                )
            } else {
                Icon(
                    imageVector = Icons.Outlined.FavoriteBorder,
                    contentDescription = null,
                    tint = Color.DarkGray
                )
            }
        }
    }
}

/**
 * Previews the outlined heart on a 70 percent opaque background.
 */
@Preview(showBackground = true)
@Composable
fun PreviewRecommendedHomeFavoriteRoundButton() {
    RecommendedHomeFavoriteRoundButton(
        isRegisteredFavorite = false,
        alpha = 0.7f,
        onClick = { }
    )
}
