/*
 * Shows a modal card built from string and drawable resources and an optional HomeInfo, with a
 * single OK button. FavoriteItemExpiredDialog draws the card frame, icon, title, description and
 * button, and hands the home summary to ExpiredFavoriteHome. ExpiredFavoriteHome lists the address
 * and access lines, a plan image next to ExpiredFavoriteHomeInfo, and a logo with the dealer name.
 * ExpiredFavoriteHomeInfo shows the labelled layout, area, floor and build date rows. None of
 * these functions keeps state: the caller owns isShown and must set it to false, usually from
 * onClickOk, to close the dialog.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

/**
 * Favorite Item Dialog.
 * @param homeInfo HomeInfo
 * @param isShown Boolean
 * @param onClickOk Function0<Unit>
 * @param isTablet Boolean
 */
@Composable
fun FavoriteItemExpiredDialog(
    homeInfo: HomeInfo?,
    isShown: Boolean,
    onClickOk: () -> Unit,
    isTablet: Boolean = false
) {
    // Visibility depends only on isShown, and nothing here changes it. If the caller ignores
    // onClickOk and leaves isShown true, the dialog stays on screen at every recomposition.
    if (isShown) {
        // The empty onDismissRequest means back presses and taps outside the card do not close the
        // dialog. The OK button, through the caller, is the only way out.
        Dialog(
            onDismissRequest = {}
        ) {
            // On tablets the card takes 80% of the width the dialog window allows. On phones it
            // takes the full width. The height wraps the content.
            Card(
                Modifier.then(
                    if (isTablet) Modifier.fillMaxWidth(0.8f)
                    else Modifier.fillMaxWidth()
                ).wrapContentHeight(),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The 72dp side padding is applied first, so the width fraction uses what
                    // remains. On tablets the icon gets half that width and Fit keeps its whole
                    // shape. On phones it fills the width, and FillWidth scales it to that width.
                    Image(
                        painter = painterResource(id = R.drawable.favorite_item_expired_icon),
                        contentDescription = stringResource(R.string.favorite_item_expired_dialog_icon_description),
                        modifier = Modifier
                            .padding(start = 72.dp, top = 8.dp, end = 72.dp)
                            .then(if (isTablet) Modifier.fillMaxWidth(0.5f) else Modifier.fillMaxWidth()),
                        contentScale = if (isTablet) ContentScale.Fit else ContentScale.FillWidth,
                    )

                    Text(
                        text = stringResource(R.string.favorite_item_expired_dialog_title),
                        modifier = Modifier.padding(top = 7.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    // With a null homeInfo the whole home summary is left out, and the card shows
                    // only the icon, title, description and button.
                    if (homeInfo != null) {
                        ExpiredFavoriteHome(
                            homeInfo = homeInfo,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 11.dp, end = 16.dp)
                                .fillMaxWidth(0.8f)
                        )
                    }

                    Text(
                        text = stringResource(R.string.favorite_item_expired_dialog_description),
                        modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Arrangement.End puts the single OK button at the right edge of the card.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        TextButton(
                            onClick = {
                                onClickOk()
                            },
                            modifier = Modifier.padding(16.dp),
                            content = {
                                Text(
                                    text = stringResource(R.string.favorite_item_expired_dialog_ok),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        )

                    }

                }
            }
        }
    }
}

/**
 * Favorite Item Expired Home.
 */
@Composable
fun ExpiredFavoriteHome(homeInfo: HomeInfo, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // A value of "-" is treated like an empty one, and the line is hidden. The address is
        // checked with isNotEmpty, while the access fields use isNullOrEmpty because they can be
        // null.
        if (homeInfo.address.isNotEmpty() && homeInfo.address != "-") {
            Text(text = homeInfo.address, fontSize = 11.sp)
        }
        // Each access line is checked on its own. For example, if only accessInfo2 is filled, only
        // that one line appears under the address.
        if (!homeInfo.accessInfo1.isNullOrEmpty() && homeInfo.accessInfo1 != "-") {
            Text(text = homeInfo.accessInfo1, fontSize = 11.sp)
        }
        if (!homeInfo.accessInfo2.isNullOrEmpty() && homeInfo.accessInfo2 != "-") {
            Text(text = homeInfo.accessInfo2, fontSize = 11.sp)
        }
        if (!homeInfo.accessInfo3.isNullOrEmpty() && homeInfo.accessInfo3 != "-") {
            Text(text = homeInfo.accessInfo3, fontSize = 11.sp)
        }

        Row(modifier = Modifier.padding(top = 11.dp)) {
            // The plan image is fixed at 84dp. The placeholder drawable shows while it loads, and
            // a different drawable replaces it if the load fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(homeInfo.housingImagePlanURL)
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(R.string.favorite_item_expired_dialog_icon_description),
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp)
                    .size(84.dp),
                placeholder = painterResource(id = R.drawable.group_images_placeholder),
                error = painterResource(id = R.drawable.favorite_attention_no_image),
                contentScale = ContentScale.Fit,
            )

            // The info rows sit to the right of the plan image in the same Row.
            ExpiredFavoriteHomeInfo(homeInfo = homeInfo)

        }

        Row(modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()) {
            // widthIn sets 32 to 64dp bounds, and size then asks for 55 by 16dp, which fits inside
            // them. The error drawable is the same as the placeholder, so a failed logo looks the
            // same as one still loading.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(homeInfo.clientLogoURL)
                    .crossfade(true)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .widthIn(32.dp, 64.dp)
                    .size(width = 55.dp, height = 16.dp),
                placeholder = painterResource(id = R.drawable.group_images_placeholder),
                error = painterResource(id = R.drawable.group_images_placeholder),
                contentScale = ContentScale.FillWidth,
            )
            // Unlike the address and access lines, an empty dealer is not hidden. It is shown as
            // "-".
            val dealer = homeInfo.dealer.ifEmpty {
                "-"
            }
            // A long dealer name wraps to at most three lines and ends with an ellipsis. A
            // lineHeight of 1.em keeps those lines tight.
            Text(
                text = dealer,
                modifier = Modifier
                    .padding(start = 12.dp),
                color = colorResource(id = R.color.favorite_expired_dialog_info_title_color),
                fontSize = 11.sp,
                lineHeight = 1.em,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 3,
            )

        }
    }
}

/**
 * Favorite Item Expired Home Info.
 */
@Composable
fun ExpiredFavoriteHomeInfo(homeInfo: HomeInfo, modifier: Modifier = Modifier) {
    // The dimension's raw number is reused as sp. For example, a 12dp resource becomes 12.sp, so
    // it follows the user's font scale where the dp value would not.
    val textSize =
        dimensionResource(id = R.dimen.favorite_expired_dialog_info_text_size).value.sp
    Column(modifier = modifier) {
        // Each row has the same pattern: a grey label on the left, and the value on the right with
        // weight(1f) to fill the rest and End alignment. alignByBaseline lines up the label and
        // value text even when their font sizes differ.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = stringResource(R.string.favorite_item_expired_dialog_layout_title),
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.favorite_expired_dialog_info_title_color),
                fontSize = textSize
            )
            // The layout value is drawn at a fixed 20sp, larger than the other values. The
            // baseline alignment keeps it level with its smaller label.
            Text(
                text = homeInfo.layout1,
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),
                fontSize = 20.sp,
                textAlign = TextAlign.End
            )
        }

        Row(modifier = Modifier.padding(top = 5.dp), verticalAlignment = Alignment.Bottom) {
            Text(
                text = stringResource(R.string.favorite_item_expired_dialog_area_title),
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.favorite_expired_dialog_info_title_color),
                fontSize = textSize
            )
            // The square-metre sign is always added. An empty floorArea1 therefore shows just "㎡".
            Text(
                text = homeInfo.floorArea1 + "㎡",
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),

                fontSize = textSize,
                textAlign = TextAlign.End
            )
        }

        Row(modifier = Modifier.padding(top = 7.dp), verticalAlignment = Alignment.Bottom) {
            Text(
                text = stringResource(R.string.favorite_item_expired_dialog_floor_title),
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.favorite_expired_dialog_info_title_color),
                fontSize = textSize
            )
            // The floor and story are joined with a slash. For example, floor "3" and story "10"
            // give "3/10".
            Text(
                homeInfo.floor + "/" + homeInfo.story,
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),

                fontSize = textSize,
                textAlign = TextAlign.End
            )
        }

        Row(modifier = Modifier.padding(top = 7.dp), verticalAlignment = Alignment.Bottom) {
            Text(
                text = stringResource(R.string.favorite_item_expired_dialog_build_date_title),
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.favorite_expired_dialog_info_title_color),
                fontSize = textSize
            )
            // The build date is shown exactly as stored in HomeInfo.
            Text(
                text = homeInfo.buildDate,
                modifier = Modifier
                    .weight(1f)
                    .alignByBaseline(),

                fontSize = textSize,
                textAlign = TextAlign.End
            )
        }

    }
}

/**
 * Preview Favorite Item Dialog.
 */
@Preview(showBackground = true, widthDp = 384, heightDp = 580)
@Composable
fun PreviewFavoriteItemExpiredDialog() {
    // The preview passes a null homeInfo, so it renders only the icon, title, description and
    // button, without needing any HomeInfo data.
    MyHomeRentTheme {
        FavoriteItemExpiredDialog(
            homeInfo = null,
            isShown = true,
            onClickOk = {}
        )
    }
}
