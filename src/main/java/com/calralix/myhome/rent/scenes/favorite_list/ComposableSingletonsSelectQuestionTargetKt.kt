/*
 * Keeps composable UI pieces as single shared lambda instances on one object, so callers reuse the
 * same content blocks instead of creating new lambdas.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R

object ComposableSingletonsSelectQuestionTargetKt {
  /**
   * Emitted as a lazy list item that takes up 128 dp of height and draws nothing.
   */
  internal val lambda1: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(height = 128.dp)) }
  /**
   * Color.Unspecified lets the text take its color from the surrounding style instead of fixing
   * one here.
   */
  internal val titleText: @Composable () -> Unit = { Text(text = stringResource(R.string.title_select_question_target), color=Color.Unspecified, fontSize = 20.sp, fontWeight = FontWeight.Bold) }
  /**
   * The literal "Back" serves as the icon's content description for accessibility services.
   */
  internal val backIcon: @Composable () -> Unit = { Icon(Icons.Outlined.ArrowBack, "Back") }
  /**
   * The trailing lambda is empty, so the app bar gets no behaviour through it.
   */
  internal val lambda4: @Composable () -> Unit ={
      SelectQuestionTargetAppBar {
      }
  }
}
