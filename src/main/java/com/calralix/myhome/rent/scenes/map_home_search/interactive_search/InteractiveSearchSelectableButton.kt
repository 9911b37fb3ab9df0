/*
 * Two overloads draw a full-width, 54dp-tall option button with rounded corners for interactive
 * search. Each takes its selected state from the caller and sends clicks back through callbacks,
 * so the look changes only when the caller recomposes with new flags. The first overload reports a
 * feature option model. The second reports an integer tag and treats tag 0 as a select-all button,
 * whose highlight follows checkedAll.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.scenes.theme.selectedInteractiveSearchButton
import com.calralix.myhome.rent.scenes.theme.selectedInteractiveSearchButtonBackGround
import com.calralix.myhome.rent.scenes.theme.unSelectedInteractiveSearchButtonBack
import com.calralix.myhome.rent.scenes.theme.unSelectedInteractiveSearchButtonOutline
import com.calralix.myhome.rent.scenes.theme.unSelectedInteractiveSearchButtonRipple

/**
 * The suppression lets the rememberRipple call in the click indication compile despite its
 * deprecation.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun InteractiveSearchSelectableButton(
    option: FeatureSearchOptionModel,
    isChecked: Boolean = false,
    onChangeSelectedButton: (FeatureSearchOptionModel) -> Unit
) {

    // The border, background and label colours all switch on isChecked together. A click only
    // passes the option to the callback and does not toggle anything locally.
    Row(
        modifier = Modifier
            .height(54.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (isChecked) selectedInteractiveSearchButton else unSelectedInteractiveSearchButtonOutline,
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = if (isChecked) selectedInteractiveSearchButtonBackGround else Color.White,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(
                indication = rememberRipple(
                    color = unSelectedInteractiveSearchButtonRipple
                ),
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    onChangeSelectedButton(option)
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The option's name is the label, and the 4dp horizontal padding keeps wrapped text off
        // the border.
        Text(
            text = option.name,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = if (isChecked) selectedInteractiveSearchButton else unSelectedInteractiveSearchButtonBack,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * This overload identifies the choice by tag rather than by model, and it also drives a shared
 * select-all flag through onCheckedAll.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun InteractiveSearchSelectableButton(
    tag: Int,
    condition: String,
    isChecked: Boolean = false,
    checkedAll: Boolean,
    onChangeSelectedButton: (Int) -> Unit,
    onCheckedAll: (Boolean) -> Unit,
) {
    // For example, tag 0 with checkedAll true shows as selected even when isChecked is false. Tag
    // 3 ignores checkedAll and uses isChecked alone.
    val isSelected = when (tag == 0) {
        true -> checkedAll
        else -> isChecked
    }
    Row(
        modifier = Modifier
            .height(54.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (isSelected) selectedInteractiveSearchButton else unSelectedInteractiveSearchButtonOutline,
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = if (isSelected) selectedInteractiveSearchButtonBackGround else Color.White,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(
                indication = rememberRipple(
                    color = unSelectedInteractiveSearchButtonRipple
                ),
                interactionSource = remember { MutableInteractionSource() },
                onClick = {
                    when(tag == 0) {
                        // Tapping tag 0 while it shows selected sends false, which clears
                        // select-all. Tapping it while unselected sends true. Any other tag always
                        // clears select-all. In every case onCheckedAll runs before
                        // onChangeSelectedButton receives the tag.
                        true -> onCheckedAll(!isSelected)
                        else -> onCheckedAll(false)
                    }
                    onChangeSelectedButton(tag)
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The label colour also follows isSelected, so for tag 0 the text highlight tracks
        // checkedAll rather than isChecked.
        Text(
            text = condition,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = if (isSelected) selectedInteractiveSearchButton else unSelectedInteractiveSearchButtonBack,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}
