/*
 * Keeps two fixed composable lambdas that show the web image viewer and its action-button bar with
 * hard-coded inputs and empty callbacks. Each is created once and reused, so composing them never
 * builds a new lambda.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ImageViewerWebViewKt` {
    internal val lambda_1: @Composable () -> Unit =
        composableLambdaInstance(303393458, false, @Composable {
            // Loads one fixed address with an empty callback, filling all space on a black
            // background.
            ImageViewerWebView(
                "https://homes.theta360.biz/t/1f2eac62-c21b-11ec-9fe4-0a45e0bc344d-1?startscene=1",
                {
                },
                Modifier.fillMaxSize()
                    .background(Color.Black)
            )
        }) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit =
        composableLambdaInstance(-1026946297, false, @Composable {
            // All three callbacks are empty, so whatever they are wired to has no effect here. The
            // bar spans the full width at 100dp tall.
            ImageViewerWebViewActionButtons(
                {
                },
                {
                },
                {
                },
                Modifier.height(100.dp)
                    .fillMaxWidth()
            )
        }) as @Composable () -> Unit
}
