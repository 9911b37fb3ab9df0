/*
 * Draws a fixed 104 by 60 dp onboarding button labelled with a prefecture name and passes clicks
 * straight to the caller's listener.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun OnBoardingPrefectureButton(prefectureName: String, onClickListener: () -> Unit) {
    Button(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.gray),
                shape = RoundedCornerShape(10.dp)
            )
            .background(
                shape = RoundedCornerShape(10.dp),
                color = colorResource(id = R.color.white)
            )
            .size(width = 104.dp, height = 60.dp),
        onClick = onClickListener,
        enabled = true,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = colorResource(id = R.color.white),
            contentColor = colorResource(id = R.color.onboarding_tutorial_next_button_background),
            disabledContentColor = colorResource(id = R.color.white)
        )
    ) {
        Text(prefectureName)
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun DefaultPreview() {
    // The preview renders only an empty theme, so the button itself does not appear in it.
    MyHomeRentTheme { }
}
