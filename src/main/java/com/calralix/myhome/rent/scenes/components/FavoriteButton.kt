/*
 * Draws a favorite heart: a filled heart tinted from a color resource when isFavorite is true,
 * otherwise a dark gray outlined heart, with an optional bold count below it. A fixed 54dp square
 * box centers a column, and the caller's modifier goes on that column, not on the box. The preview
 * shows the filled state inside the app theme.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun FavoriteButton(
    isFavorite: Boolean,
    modifier: Modifier,
    totalUsersRegisteringFavorite: Int = 0
) {
    // The box uses a new Modifier rather than the caller's, so it stays 54x54dp whatever modifier
    // is passed.
    Box(
        modifier = Modifier
            .height(54.dp)
            .width(54.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isFavorite) {
                Icon(
                    imageVector = Icons.Rounded.Favorite,
                    contentDescription = null,
                    tint = colorResource(R.color.favorite_icon_filled_color)
                )
            } else {
                Icon(
                    imageVector = Icons.Outlined.FavoriteBorder,
                    contentDescription = null,
                    tint = Color.DarkGray
                )
            }

            // A zero count shows no text at all, and since only zero is tested, a negative count
            // such as -3 is shown as "-3".
            if (totalUsersRegisteringFavorite != 0) {
                // The label is capped: 42 shows "42", but 100 or more shows "99+".
                val total = if (totalUsersRegisteringFavorite < 100) {
                    "$totalUsersRegisteringFavorite"
                } else {
                    "99+"
                }
                // The negative offset pulls the count 4dp up toward the icon.
                Text(
                    text = total,
                    modifier = Modifier
                        .offset(y = (-4).dp),
                    color = Color.DarkGray,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}


@Preview
@Composable
fun DefaultFavoriteButtonPreview() {
    MyHomeRentTheme {
        // The count is left at its default of 0, so this preview draws no number.
        FavoriteButton(isFavorite = true, modifier = Modifier)
    }
}
