package com.calralix.myhome.rent.scenes.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** An icon of the deferred deep link banner (decorative: its button carries the meaning). */
@Composable
fun DeferredDeepLinkImage(@DrawableRes id: Int) {
    Image(painter = painterResource(id = id), contentDescription = null)
}
