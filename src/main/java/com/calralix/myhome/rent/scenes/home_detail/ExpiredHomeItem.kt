/*
 * Renders the card for an expired rental listing: an icon, an optional summary of the home, and a
 * fixed explanatory note. ExpiredHomeItem hosts the icon and note, and calls ExpiredHome only when
 * a HomeInfo is present. ExpiredHome draws the floor-plan image with address and access lines,
 * then ExpiredHomeInfo's two-column grid of money and room facts, then the client logo and dealer
 * name. Most fields are resolved with elvis chains that prefer a HomeInfoParent value over the
 * HomeInfo one, so any non-null parent field masks the home's own value, even when it is empty.
 * Both images are loaded asynchronously through Coil from URLs on HomeInfo.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.util.StringUtil

/**
 * Top-level entry for the card. When info is null, only the icon and the note appear; parent is
 * never shown on its own. isTablet only affects how the icon is scaled.
 */
@Composable
fun ExpiredHomeItem(
    modifier: Modifier = Modifier,
    parent: HomeInfoParent?,
    info: HomeInfo?,
    isTablet: Boolean
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon is always 96dp wide. On tablets Fit keeps the whole drawable inside its bounds;
        // otherwise FillWidth scales it to the full 96dp width, so the height follows the
        // drawable's aspect ratio.
        Image(
            painter = painterResource(R.drawable.favorite_item_expired_icon),
            contentDescription = stringResource(R.string.favorite_item_expired_dialog_icon_description),
            contentScale = if (isTablet) ContentScale.Fit else ContentScale.FillWidth,
            modifier = Modifier.width(96.dp)
        )
        // A null info skips the whole summary, including ExpiredHomeInfo, because ExpiredHome
        // requires a non-null HomeInfo.
        info?.let {
            ExpiredHome(
                parent = parent,
                homeInfo = it,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            )
        }

        // The note is start-aligned and full width even though the column centers its children
        // horizontally. Merging onto LocalTextStyle.current keeps the ambient style and overrides
        // only the line height.
        Text(
            text = stringResource(R.string.expired_homeInfo_description),
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            style = LocalTextStyle.current.merge(
                TextStyle(
                    lineHeight = 1.2.em
                )
            )
        )
    }
}

/**
 * Builds a column with three parts: an image-and-address row, the ExpiredHomeInfo grid, and a
 * logo-and-dealer row. homeInfo must be non-null; parent is optional and overrides individual text
 * fields where it has them.
 */
@Composable
fun ExpiredHome(
    parent: HomeInfoParent?,
    homeInfo: HomeInfo,
    modifier: Modifier = Modifier
) {
    // Read once and shared by both ImageRequest builders below.
    val context = LocalContext.current

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Floor-plan thumbnail, fixed at 64dp square. The group placeholder shows while
            // loading, and a separate no-image drawable shows if the load fails, so a failed plan
            // image looks different from one that is still loading.
            AsyncImage(
                model = ImageRequest.Builder(
                    context
                ).data(
                    homeInfo.housingImagePlanURL
                ).crossfade(
                    true
                ).build(),
                contentDescription = stringResource(
                    R.string.favorite_item_expired_dialog_icon_description
                ),
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(64.dp),
                placeholder = painterResource(
                    R.drawable.group_images_placeholder
                ),
                error = painterResource(
                    R.drawable.favorite_attention_no_image
                ),
                contentScale = ContentScale.Fit
            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                // The parent's vAddress wins whenever it is non-null, even if it is empty or "-".
                // In that case the line is hidden rather than falling back. For example, vAddress
                // "-" with address "Tokyo" shows no address at all.
                val address = parent?.vAddress ?: homeInfo.address
                // A "-" is treated like an empty value and suppresses the line.
                if (!address.isNullOrEmpty() && address != "-") {
                    Text(
                        text = address,
                        fontSize = 12.sp
                    )
                }

                // The spacer is always added, so the 2dp gap stays even when the address line is
                // hidden.
                Spacer(modifier = Modifier.height(2.dp))

                val accessInfo1 = parent?.accessInfo1 ?: homeInfo.accessInfo1
                val accessInfo2 = parent?.accessInfo2 ?: homeInfo.accessInfo2
                val accessInfo3 = parent?.accessInfo3 ?: homeInfo.accessInfo3

                // Up to three access lines are shown, each only when it is non-empty and not "-".
                // Hidden lines leave no gap.
                if (!accessInfo1.isNullOrEmpty() && accessInfo1 != "-") {
                    Text(
                        text = accessInfo1,
                        fontSize = 11.sp
                    )
                }
                if (!accessInfo2.isNullOrEmpty() && accessInfo2 != "-") {
                    Text(
                        text = accessInfo2,
                        fontSize = 11.sp
                    )
                }
                if (!accessInfo3.isNullOrEmpty() && accessInfo3 != "-") {
                    Text(
                        text = accessInfo3,
                        fontSize = 11.sp
                    )
                }
            }
        }

        // The grid fills the card width and sits directly under the image row, with no extra top
        // padding.
        ExpiredHomeInfo(
            parent = parent,
            homeInfo = homeInfo,
            modifier = Modifier.fillMaxWidth()
        )

        // Bottom row: client logo, with the dealer name to its right.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The logo has an empty content description. widthIn(32, 64) is applied first, and
            // size(55, 16) then fixes it at 55dp wide, which falls inside that range, and 16dp
            // tall. Both placeholder and error use the same drawable, so a missing logo looks the
            // same as one still loading.
            AsyncImage(
                model = ImageRequest.Builder(
                    context
                ).data(
                    homeInfo.clientLogoURL
                ).crossfade(
                    true
                ).build(),
                contentDescription = "",
                modifier = Modifier
                    .widthIn(32.dp, 64.dp)
                    .size(55.dp, 16.dp),
                placeholder = painterResource(
                    R.drawable.group_images_placeholder
                ),
                error = painterResource(
                    R.drawable.group_images_placeholder
                ),
                contentScale = ContentScale.FillWidth
            )

            // dealer is used without a null check, so it is non-null here; only an empty string
            // becomes "-". The text wraps to at most three lines and then ends with an ellipsis.
            val text = homeInfo.dealer.ifEmpty { "-" }
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 12.dp),
                color = colorResource(
                    R.color.favorite_expired_dialog_info_title_color
                ),
                fontSize = 11.sp,
                softWrap = true,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 1.em
            )
        }
    }
}

/**
 * Two-column fact grid. The left column holds rent, management fee, deposit and reward. It takes
 * half of the incoming width via fillMaxWidth(0.5f), with 16dp end padding inside that half. The
 * right column (layout, area, floor and build date) gets whatever width remains.
 */
@Composable
fun ExpiredHomeInfo(
    parent: HomeInfoParent?,
    homeInfo: HomeInfo,
    modifier: Modifier = Modifier
) {
    // Shared size for all labels and most values; rent and layout values use 20sp instead.
    val fontSize = 12.sp

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(end = 16.dp)
        ) {
            // Each row aligns its children by baseline so 12sp labels and 20sp values sit on one
            // text line. Bottom alignment only applies to children without alignByBaseline.
            Row(
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = stringResource(R.string.expired_homeInfo_rent_label),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )
                // A null rent shows "-". weight(1f) lets the value take the row's spare width, and
                // its End alignment pushes the figure up against the unit text.
                Text(
                    text = homeInfo.rent ?: "-",
                    fontSize = 20.sp,
                    textAlign = TextAlign.End,
                    color = Color.Red,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
                Text(
                    text = stringResource(R.string.expired_homeInfo_rent_unit),
                    fontSize = fontSize,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .alignByBaseline()
                )
            }

            // Row spacing is 5dp after the first row and 7dp after that, in both columns.
            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .padding(top = 5.dp)
            ) {
                Text(
                    text = stringResource(R.string.expired_homeInfo_management_label),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )

                // StringUtil.isCurrency decides between two outputs. If it passes, the fee is
                // substituted into the money template string with String.format, which uses the
                // default locale. Otherwise the raw value is shown, or a blank when it is null
                // (not "-" as for rent).
                val text = if (StringUtil.isCurrency(homeInfo.maintenanceFee)) {
                    String.format(
                        stringResource(id = R.string.expired_homeInfo_money_template),
                        homeInfo.maintenanceFee
                    )
                } else {
                    homeInfo.maintenanceFee ?: ""
                }

                Text(
                    text = text,
                    fontSize = fontSize,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
            }

            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .padding(top = 7.dp)
            ) {
                Text(
                    text = stringResource(R.string.expired_homeInfo_cell_deposit_label),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )

                // Deposit follows the same currency-or-raw rule as the management fee, with null
                // shown as blank.
                val text = if (StringUtil.isCurrency(homeInfo.deposit)) {
                    String.format(
                        stringResource(id = R.string.expired_homeInfo_money_template),
                        homeInfo.deposit
                    )
                } else {
                    homeInfo.deposit ?: ""
                }

                Text(
                    text = text,
                    fontSize = fontSize,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
            }

            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .padding(top = 7.dp)
            ) {
                Text(
                    text = stringResource(R.string.expired_homeInfo_cell_reward_label),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )

                // Reward uses the same rule again, so all three money rows format identically.
                val text = if (StringUtil.isCurrency(homeInfo.reward)) {
                    String.format(
                        stringResource(id = R.string.expired_homeInfo_money_template),
                        homeInfo.reward
                    )
                } else {
                    homeInfo.reward ?: ""
                }

                Text(
                    text = text,
                    fontSize = fontSize,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
            }
        }

        // The right column has no width modifier; it is measured after the left column and takes
        // what is left of the row. Each of its rows uses weight(1f) so values right-align within
        // that space.
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(R.string.favorite_item_expired_dialog_layout_title),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )

                // Falls back from the parent's layout1 to the home's, then to an empty string, so
                // a missing layout leaves a blank 20sp value.
                val text = parent?.layout1 ?: homeInfo.layout1 ?: ""
                Text(
                    text = text,
                    fontSize = 20.sp,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
            }

            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .padding(top = 5.dp)
            ) {
                Text(
                    text = stringResource(R.string.favorite_item_expired_dialog_area_title),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )

                // The ㎡ unit is always appended: "25.5" renders as "25.5㎡", and a missing area
                // renders as "㎡" alone.
                val text = (parent?.vFloorArea1 ?: homeInfo.floorArea1 ?: "") + "㎡"
                Text(
                    text = text,
                    fontSize = fontSize,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
            }

            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .padding(top = 7.dp)
            ) {
                Text(
                    text = stringResource(R.string.favorite_item_expired_dialog_floor_title),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )

                // Floor and story are resolved separately, so they can come from different
                // sources. For example, floor "3" and story "10" render "3/10", and both missing
                // render just "/".
                val floor = parent?.vFloor ?: homeInfo.floor ?: ""
                val story = parent?.vStory ?: homeInfo.story ?: ""
                Text(
                    text = floor + "/" + story,
                    fontSize = fontSize,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
            }

            Row(
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier
                    .padding(top = 7.dp)
            ) {
                Text(
                    text = stringResource(R.string.favorite_item_expired_dialog_build_date_title),
                    fontSize = fontSize,
                    color = colorResource(R.color.favorite_expired_dialog_info_title_color),
                    modifier = Modifier
                        .alignByBaseline()
                )

                // Build date uses the same parent-then-home chain, and shows a blank when both are
                // null.
                val text = parent?.vBuildDate ?: homeInfo.buildDate ?: ""
                Text(
                    text = text,
                    fontSize = fontSize,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline()
                )
            }
        }
    }
}
