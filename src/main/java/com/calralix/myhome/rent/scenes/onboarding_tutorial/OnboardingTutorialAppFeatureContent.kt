/*
 * Builds the tutorial's features page in Compose: a bold title, one title-and-detail pair per
 * entry in features, and a next button, stacked in a centred column inside MyHomeRentTheme. The
 * caller's modifier is extended with full size, a white background and 24dp padding, and the items
 * are spaced 12dp apart and centred vertically. The composable holds no state of its own; the
 * button only calls onNextButtonClick.
 */
package com.calralix.myhome.rent.scenes.onboarding_tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.white

/** The app's features (the four tutorial pages' texts) and a button that closes the tutorial. */
@Composable
fun OnboardingTutorialAppFeatureContent(
    modifier: Modifier = Modifier,
    onNextButtonClick: () -> Unit,
) {
    // Pairs of title and detail string ids, shown in this order; adding a page means adding one
    // pair here.
    val features = listOf(
        R.string.title_tutorial_01 to R.string.detail_tutorial_01,
        R.string.title_tutorial_02 to R.string.detail_tutorial_02,
        R.string.title_tutorial_03 to R.string.detail_tutorial_03,
        R.string.title_tutorial_04 to R.string.detail_tutorial_04,
    )
    MyHomeRentTheme {
        // The background comes before the padding, so the 24dp margin is white as well.
        Column(
            modifier = modifier.fillMaxSize().background(white).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.onboarding_tutorial_app_feature_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            // Each pair is destructured into its two string ids and drawn as a small centred
            // column.
            features.forEach { (title, detail) ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = stringResource(id = title), fontWeight = FontWeight.Bold)
                    Text(text = stringResource(id = detail), fontSize = 13.sp)
                }
            }
            Button(onClick = onNextButtonClick) {
                Text(text = stringResource(id = R.string.next))
            }
        }
    }
}
