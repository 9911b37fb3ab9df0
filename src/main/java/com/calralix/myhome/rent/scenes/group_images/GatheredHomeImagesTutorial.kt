/*
 * Shows a tutorial dialog built from string and drawable resources: a centered bold title, an
 * illustration, a short body text, and two full-width tappable rows that report the user's choice
 * through onClickDisableNever or onClickClose. The function keeps no state of its own. The caller
 * decides whether the dialog is on screen and must stop composing it from inside either callback.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.textAccentColor

/**
 * The caller's modifier is chained into every child below, as well as the outer boxes, so anything
 * passed here affects each element and not only the dialog.
 */
@Composable
fun GatheredHOmeImagesTutorialDialog(
    modifier: Modifier = Modifier,
    onClickClose: () -> Unit,
    onClickDisableNever: () -> Unit
) {
    // Tapping outside or pressing back calls nothing, so the dialog stays up until the caller
    // removes it after one of the two rows is tapped.
    AlertDialog(
        onDismissRequest = {  },
        title = {
            Box(modifier = modifier.fillMaxWidth()) {
                // The title is centered inside a full-width box, and textAlign also centers any
                // wrapped lines.
                Text(
                    text = stringResource(id = R.string.gathered_home_images_tutorial_title),
                    fontWeight = FontWeight.Bold,
                    modifier = modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center
                )
            }
        },
        text = null,
        buttons = {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With text set to null, the body lives in the buttons slot. ContentScale.Fit
                // scales the whole illustration to fit the width minus 16dp on each side.
                Image(
                    painter = painterResource(id = R.drawable.gathered_home_images_tutorial),
                    contentDescription = stringResource(id = R.string.gathered_home_images_tutorial_image),
                    modifier = modifier
                        .padding(
                            top = 8.dp,
                            bottom = 0.dp,
                            start = 16.dp,
                            end = 16.dp
                        ),
                    contentScale = ContentScale.Fit
                )
                // The 32dp side insets make the body narrower than the image, which uses 16dp.
                Text(
                    text = stringResource(id = R.string.gathered_home_images_tutorial_body),
                    modifier = modifier
                        .padding(
                            top = 0.dp,
                            bottom = 16.dp,
                            start = 32.dp,
                            end = 32.dp
                        ),
                    fontSize = 12.sp,
                    lineHeight = 14.sp
                )
                // The whole full-width row is clickable, not just its label, so a tap anywhere in
                // it invokes onClickDisableNever.
                Box(modifier = modifier
                    .fillMaxWidth()
                    .clickable { onClickDisableNever.invoke() }, contentAlignment = Alignment.TopStart) {
                    // With TopStart content alignment, the divider is drawn along the row's top
                    // edge as a separator above the label.
                    Divider(thickness = 1.dp)
                    // The label overrides the box alignment to sit centered, and its 16dp top and
                    // bottom padding make the row its text height plus 32dp.
                    Text(
                        text = stringResource(id = R.string.gathered_home_images_tutorial_never_show_again),
                        color = textAccentColor,
                        modifier = modifier
                            .align(Alignment.Center)
                            .padding(
                                top = 16.dp,
                                bottom = 16.dp,
                                start = 0.dp,
                                end = 0.dp
                            )
                    )
                }
                // This row uses the same layout as the one above but calls onClickClose.
                Box(modifier = modifier
                    .fillMaxWidth()
                    .clickable { onClickClose.invoke() }, contentAlignment = Alignment.TopStart) {
                    Divider(thickness = 1.dp)
                    // Only this label is bold, which sets it apart from the row above.
                    Text(
                        text = stringResource(id = R.string.gathered_home_images_tutorial_close),
                        color = textAccentColor,
                        modifier = modifier
                            .align(Alignment.Center)
                            .padding(
                                top = 16.dp,
                                bottom = 16.dp,
                                start = 0.dp,
                                end = 0.dp
                            ),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    )
}
