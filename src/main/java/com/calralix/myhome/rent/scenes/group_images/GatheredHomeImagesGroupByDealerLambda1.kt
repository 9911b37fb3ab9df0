/*
 * Builds the inquiry label for a Row-based slot such as a button's content, at 14sp, from a string
 * resource.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.defaultPrimaryColor

/**
 * This uses the fixed defaultPrimaryColor rather than MaterialTheme, so it ignores the enclosing
 * theme's scheme.
 */
val GatheredHomeImagesGroupByDealerLambda1: @Composable RowScope.() -> Unit = {
   Text(
      text = stringResource(id = R.string.gathered_home_images_by_dealer_inquiry),
      color = defaultPrimaryColor,
      fontSize = 14.sp
   )
}
