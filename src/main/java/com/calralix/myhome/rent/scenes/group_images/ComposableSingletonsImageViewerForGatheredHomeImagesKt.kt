/*
 * Holds four fixed composable lambdas, each created once and kept in a field so every read returns
 * the same instance rather than a new lambda on each recomposition. lambda_4 reads lambda_3 and
 * passes it into PlayButton, so the two form one button-with-icon preview. The other two stand
 * alone: one draws nothing, and the other shows ImageLoading.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R

object `ComposableSingletons$ImageViewerForGatheredHomeImagesKt` {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(-1603657872, false, @Composable {
        }) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-143530638, false, @Composable {
            // Fills all available space, so the loading view covers whatever slot this lambda is
            // placed in, drawn over a fixed background color.
            ImageLoading(
                Modifier.fillMaxSize()
                    .background(Color(0XCC959595))
            )
        }) as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit =
        composableLambdaInstance(-1226035926, false, @Composable {
            // The 4dp spacers on each side pad the 24dp icon, giving 32dp of total width when
            // these children are laid out in a row.
            Spacer(Modifier.width(4.dp))
            Icon(
                painterResource(R.drawable.ic_video),
                "",
                Modifier.width(24.dp)
                    .height(24.dp),
                tint = Color.White
            )
            Spacer(Modifier.width(4.dp))
        }) as @Composable () -> Unit

    internal val lambda_4: @Composable () -> Unit =
        composableLambdaInstance(-2124071273, false, @Composable {
            // lambda_3 supplies the icon content. The empty string and two empty callbacks mean
            // nothing passed in here reacts, and the button is fixed at 240dp by 60dp.
            PlayButton(
                lambda_3,
                "",
                {
                },
                {
                },
                Modifier.height(60.dp)
                    .width(240.dp)
            )
        }) as @Composable () -> Unit
}
