/*
 * Draws one recommended home as a card of fixed width. A tap anywhere on the card calls
 * onClickCell, and the heart over the image calls onClickFavoriteButton without a ripple. The
 * image loads with a placeholder and an error image. Below it come the rent, the layout and area,
 * and the access and reason lines when present. The favourite state comes from the caller, not
 * from the model.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.util.StringUtil

/**
 * A recommended home in a horizontal row: image with a favourite button on it, rent, layout and
 * area, access, and why it is recommended.
 */
@Composable
fun RecommendedHomeCard(
    model: RecommendedHomeModel,
    isFavorite: Boolean,
    onClickCell: () -> Unit,
    onClickFavoriteButton: () -> Unit
) {
    val context = LocalContext.current
    // The fixed 160dp width keeps cards the same size however long their texts are.
    Card(
        modifier = Modifier
            .width(160.dp)
            .clickable(onClick = onClickCell),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // TopEnd puts the favourite button over the image's top-right corner; later children of a
        // Box draw on top.
        Box(contentAlignment = Alignment.TopEnd) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(model.housingImgUrl).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp),
                placeholder = painterResource(R.drawable.group_images_placeholder),
                error = painterResource(R.drawable.favorite_attention_no_image),
                contentScale = ContentScale.Crop
            )
            // The inner clickable consumes the tap, so pressing the heart does not also trigger
            // the card's onClickCell.
            FavoriteButton(isFavorite, Modifier.clickableNoRipple(onClick = onClickFavoriteButton))
        }
        Column(modifier = Modifier.padding(8.dp)) {
            // The rent label is added only when StringUtil.isCurrency accepts the rent; any other
            // text shows unchanged.
            Text(
                text = if (StringUtil.isCurrency(model.rent)) {
                    model.rent + stringResource(R.string.homeinfo_cell_rent_label)
                } else {
                    model.rent
                },
                color = colorResource(R.color.default_primary_color),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )
            // The floor area is filled into the area template after the layout.
            Text(
                text = model.layout + " " + stringResource(R.string.homeinfo_cell_area_template, model.floorArea),
                fontSize = 12.sp
            )
            // The access line is left out when it is null and is capped at two lines with an
            // ellipsis.
            model.accessInfo?.let {
                Text(text = it, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            // An empty reason hides the line, so cards without a reason end at the access line.
            if (model.recommendReason.isNotEmpty()) {
                Text(
                    text = model.recommendReason,
                    fontSize = 11.sp,
                    color = colorResource(R.color.text_accent_color),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
