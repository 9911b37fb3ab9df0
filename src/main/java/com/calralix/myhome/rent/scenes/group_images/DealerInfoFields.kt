/*
 * Renders a dealer card with a top row of navigation buttons and a favorite toggle, above a row
 * showing the dealer name and logo. DealerInfoFields passes its callbacks and flags unchanged to
 * DealerButtons, ImageViewerFavoriteButton and DealerData. DealerButtons builds each button
 * through NavigateToAnotherScreenButton. The favorite toggle chooses add or delete from the
 * isFavorite value passed in, so the caller must flip that flag after each call for the next tap
 * to do the opposite. The preview functions render sample data under the app theme.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.components.FavoriteButton
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.inquiryButtonColor
import com.calralix.myhome.rent.scenes.theme.showDetailButtonColor
import com.calralix.myhome.rent.scenes.theme.showDetailButtonText

/**
 * The Column fills the Box sized by modifier and splits its height by weight, 3 for the button row
 * and 2 for the dealer row. A 100dp card, for example, gives 60dp and 40dp before padding. The
 * callbacks default to no-ops, so a caller that omits them gets buttons that do nothing when
 * tapped.
 */
@Composable
fun DealerInfoFields(
    dealerName: String,
    logoUrl: String,
    isFavorite: Boolean,
    visibilityOfShowInquiry: Boolean,
    navigateToDetail: () -> Unit = {},
    navigateToInquiry: () -> Unit = {},
    addFavorite: () -> Unit = {},
    deleteFavorite: () -> Unit = {},
    modifier: Modifier = Modifier,
    shouldDisplayMailIcon: Boolean = false,
    totalUsersRegisteringFavorite: Int = 0
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(12)
                )
        ) {
            // Width is split by weight 7 to 1 between the buttons and the favorite toggle. That
            // gives the buttons 7/8 and the toggle 1/8 of the width left after the 8dp side
            // padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
                    .padding(start = 8.dp, top = 10.dp, end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                DealerButtons(
                    visibilityOfShowInquiry = visibilityOfShowInquiry,
                    navigateToDetail = navigateToDetail,
                    navigateToInquiry = navigateToInquiry,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(7f),
                    shouldDisplayMailIcon = shouldDisplayMailIcon
                )
                ImageViewerFavoriteButton(
                    isFavorite = isFavorite,
                    addFavorite = addFavorite,
                    deleteFavorite = deleteFavorite,
                    modifier = Modifier
                        .weight(1f),
                    totalUsersRegisteringFavorite = totalUsersRegisteringFavorite
                )
            }
            DealerData(
                dealerName = dealerName,
                logoUrl = logoUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(2f)
                    .padding(start = 12.dp, top = 9.dp, end = 15.dp, bottom = 12.dp),
            )
        }
    }
}

/**
 * The detail button is always shown, and the inquiry button appears only when
 * visibilityOfShowInquiry is true. Both use weight 1, so they share the width equally when both
 * are present, and the detail button takes the whole row when it is alone.
 */
@Composable
fun DealerButtons(
    visibilityOfShowInquiry: Boolean,
    navigateToDetail: () -> Unit = {},
    navigateToInquiry: () -> Unit = {},
    modifier: Modifier,
    shouldDisplayMailIcon: Boolean = false
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // With the inquiry button present, the detail button has no end padding and the gap comes
        // from the inquiry button's 8dp start padding. When it is alone, the detail button gets
        // 8dp end padding instead. Padding is applied before background, so the padded area stays
        // unpainted.
        NavigateToAnotherScreenButton(
            text = { Text(stringResource(R.string.show_detail)) },
            buttonColors = ButtonDefaults.textButtonColors(
                containerColor = showDetailButtonColor,
                contentColor = showDetailButtonText

            ),
            onClick = navigateToDetail,
            modifier = Modifier
                .weight(1f)
                .padding(end = if (visibilityOfShowInquiry) 0.dp else 8.dp)
                .background(
                    color = showDetailButtonColor,
                    shape = RoundedCornerShape(30)
                )
        )
        // Only the inquiry button receives shouldDisplayMailIcon. The detail button always uses
        // the default false, so it never shows the icon.
        if (visibilityOfShowInquiry) {
            NavigateToAnotherScreenButton(
                text = { Text(stringResource(R.string.inquiry_with_number)) },
                buttonColors = ButtonDefaults.textButtonColors(
                    containerColor = inquiryButtonColor,
                    contentColor = showDetailButtonText
                ),
                onClick = navigateToInquiry,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = if (visibilityOfShowInquiry) 8.dp else 14.dp, end = 8.dp)
                    .background(
                        color = inquiryButtonColor,
                        shape = RoundedCornerShape(30)
                    ),
                shouldDisplayMailIcon = shouldDisplayMailIcon
            )
        }
    }
}

/**
 * Wraps FavoriteButton in a centered Box that takes the caller's modifier, which sets its weight
 * in the parent row.
 */
@Composable
fun ImageViewerFavoriteButton(
    isFavorite: Boolean,
    addFavorite: () -> Unit = {},
    deleteFavorite: () -> Unit = {},
    modifier: Modifier,
    totalUsersRegisteringFavorite: Int = 0
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The click handler reads isFavorite from the current composition. A tap when true calls
        // deleteFavorite, and a tap when false calls addFavorite.
        FavoriteButton(
            isFavorite,
            Modifier
                .fillMaxSize()
                .padding(top = 4.dp)
                .clickableNoRipple(
                    onClick = { if (isFavorite) deleteFavorite() else addFavorite() }
                ),
                totalUsersRegisteringFavorite
        )
    }
}

/**
 * Places the name at the start and the logo at the end of the row using SpaceBetween. The logo
 * height is fixed at 20dp, and the null contentDescription leaves it unannounced by accessibility
 * services.
 */
@Composable
fun DealerData(dealerName: String, logoUrl: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = dealerName,
            fontSize = 11.sp
        )
        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .height(20.dp)
        )
    }
}

/**
 * Wraps a Material3 Button with a pill shape and only 2dp horizontal content padding, which leaves
 * almost all of a half-width button for its label.
 */
@Composable
fun NavigateToAnotherScreenButton(
    text: @Composable () -> Unit,
    buttonColors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shouldDisplayMailIcon: Boolean = false,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        colors = buttonColors,
        contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp)
    ) {
        // When the flag is set, a mail icon sits before the label at the standard button icon
        // size. It is tinted white whatever contentColor buttonColors holds. It is followed by
        // half the standard icon spacing.
        if(shouldDisplayMailIcon) {
            Icon(
                imageVector = Icons.Outlined.Mail,
                contentDescription = null,
                modifier = Modifier.size(ButtonDefaults.IconSize),
                tint = Color.White
            )
            Spacer(Modifier.size(ButtonDefaults.IconSpacing / 2))
        }
        // The label is a composable slot, so callers pass a Text built from a string resource
        // rather than a plain string.
        text()
    }
}

/**
 * Omits the navigation and favorite callbacks, so the preview uses the no-op defaults and a
 * favorite count of 0.
 */
@Composable
@Preview
fun PreviewDealerInfoFields() {
    MyHomeRentTheme {
        DealerInfoFields(
            dealerName = "My Home",
            logoUrl = "https://images.example/m/a/p/badge_logo/2023082517291178017.png",
            isFavorite = false,
            visibilityOfShowInquiry = true,
            shouldDisplayMailIcon = false
        )
    }
}

/**
 * Passes a bare Modifier with no width weight from a parent, so the buttons fill only the space
 * the preview gives them.
 */
@Composable
@Preview
fun PreviewDealerButtons() {
    MyHomeRentTheme {
        DealerButtons(
            visibilityOfShowInquiry = true,
            modifier = Modifier,
            shouldDisplayMailIcon = false
        )
    }
}

@Preview
@Composable
fun PreviewDealerData() {
    MyHomeRentTheme {
        DealerData(
            dealerName = "My Home",
            logoUrl = "https://images.example/m/a/p/badge_logo/2023082517291178017.png",
            modifier = Modifier,
        )
    }
}
