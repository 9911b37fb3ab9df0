package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R

// Feature option selector: a subtitle, then a clickable row with the selected
// features and a chevron, followed by a divider.
// SearchOptionsSubTitle is declared in the SearchOptions file.
@Composable
fun FeatureOptionsSelect(
    modifier: Modifier,
    currentFeature: List<String>,
    onClickFeatureOptions: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        SearchOptionsSubTitle(stringResource(R.string.title_kodawari))
        // The whole row is the tap target, and End arrangement keeps the chevron at the trailing
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clickable { onClickFeatureOptions() },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty selection shows the fixed label instead of an empty text. Otherwise every
            // "/" is stripped from each entry before joining with commas, so ["A/B", "C"] shows
            // "AB,C". The text takes 70% of the row and is cut to one ellipsized line.
            Text(
                text = if (currentFeature.isEmpty()) "こだわらない"
                else currentFeature.joinToString(",") { it.replace("/", "") },
                modifier = Modifier.fillMaxWidth(0.7f),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Image(
                painter = painterResource(R.drawable.ic_chevron_right_black),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = dimensionResource(R.dimen.search_options_cell_option_icon_width),
                        height = dimensionResource(R.dimen.search_options_cell_option_icon_height)
                    )
                    .padding(vertical = dimensionResource(R.dimen.search_options_cell_option_icon_margin_start)),
                contentScale = ContentScale.Fit
            )
        }
    }
    // The divider sits outside the Column, so it is emitted into the caller's layout and the
    // passed modifier does not apply to it.
    Divider(thickness = 1.dp)
}
