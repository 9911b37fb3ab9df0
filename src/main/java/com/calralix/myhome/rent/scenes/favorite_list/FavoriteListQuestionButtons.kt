/*
 * Renders a horizontally scrolling strip of preset inquiry buttons under a bold title and a short
 * explanation, shown only on non-tablet layouts when at least one question exists.
 * FavoriteListQuestionButtons builds the header and the row, gives each cell a fixed-width rounded
 * border and passes the cell's text to FavoriteListQuestionButton. A tap hands the tapped model
 * back through onClick. The caller can supply the scroll state, so the row's scroll position can
 * be kept or driven from outside this composable.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.favoriteListQuestionButtonFontColor
import com.calralix.myhome.rent.scenes.theme.white

/**
 * The Column and the LazyRow are emitted as siblings with no wrapping layout, so how they stack
 * depends on the caller's parent. The modifier parameter reaches only the header Column, never the
 * row.
 */
@Composable
fun FavoriteListQuestionButtons(
    modifier: Modifier = Modifier,
    questions: List<FavoriteInquiryButtonModel>,
    state: LazyListState = rememberLazyListState(),
    onClick: (FavoriteInquiryButtonModel) -> Unit,
    isTablet: Boolean,
) {

    // An empty list or a tablet layout emits nothing at all, header included.
    if (questions.isNotEmpty() && !isTablet) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.title_favorite_list_question_buttons),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )

            Text(
                text = stringResource(R.string.explain_favorite_list_question_buttons),
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 12.sp
            )
        }

        // The row's 8dp start and top padding is fixed here and is not affected by the caller's
        // modifier.
        LazyRow(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 8.dp
                ),
            state = state,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The whole model is used as the item key. LazyRow requires distinct keys, so the list
            // must not hold two models that compare equal.
            items(questions, key = { it }) { question ->
                val buttonModifier = Modifier
                    .width(150.dp)
                    .heightIn(min = 56.dp)
                    .padding(end = 8.dp)
                    .border(
                        width = 1.dp,
                        color = favoriteListQuestionButtonFontColor,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(
                        color = white,
                        shape = RoundedCornerShape(8.dp)
                    )

                // clickable is chained after the end padding and the border, so the tap target is
                // only the bordered box. The cell is 150dp wide with 8dp of end padding, which
                // leaves a 142dp bordered, tappable area and an 8dp gap between buttons that
                // ignores taps.
                FavoriteListQuestionButton(
                    modifier = buttonModifier.clickable { onClick(question) },
                    text = question.text,
                )
            }
        }
    }
}

/**
 * Draws only the label; size, border, background and click handling all come from the modifier the
 * caller passes in.
 */
@Composable
fun FavoriteListQuestionButton(
    modifier: Modifier,
    text: String
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Merging into LocalTextStyle keeps the inherited style and overrides only the line
        // height. At 1.5em and 12sp, each line is 18sp tall with the text centred in it. Trim.None
        // keeps the extra space above the first line and below the last, so single-line labels sit
        // centred in the 56dp minimum height.
        Text(
            text = text,
            modifier = Modifier.padding(8.dp),
            color = favoriteListQuestionButtonFontColor,
            fontSize = 12.sp,
            textAlign = TextAlign.Start,
            style = LocalTextStyle.current.merge(
                TextStyle(
                    lineHeight = 1.5.em,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None
                    )
                )
            )
        )
    }
}

/**
 * The sample models use empty hints and section titles. The second and third share the same text
 * and form but have different ids.
 */
@PreviewDeviceDefault
@Composable
fun PreviewFavoriteListQuestionButtons() {
    MyHomeRentTheme {
        FavoriteListQuestionButtons(
            modifier = Modifier.padding(8.dp),
            questions = listOf(
                FavoriteInquiryButtonModel(
                    id = "1",
                    text = "Tôi có thể nhận phòng khi nào?",
                    form = "Tôi có thể nhận phòng khi nào?",
                    hint = "",
                    positiveSectionTitle = "",
                    negativeSectionTitle = ""
                ),
                FavoriteInquiryButtonModel(
                    id = "2",
                    text = "Tôi có thể trả phòng khi nào?",
                    form = "Tôi có thể trả phòng khi nào?",
                    hint = "",
                    positiveSectionTitle = "",
                    negativeSectionTitle = ""
                ),
                FavoriteInquiryButtonModel(
                    id = "3",
                    text = "Tôi có thể trả phòng khi nào?",
                    form = "Tôi có thể trả phòng khi nào?",
                    hint = "",
                    positiveSectionTitle = "",
                    negativeSectionTitle = ""
                )
            ),
            onClick = {
            },
            isTablet = false,
        )
    }
}
