/*
 * Holds a shared composable lambda that places an 18 dp square spacer, usable as a fixed gap item
 * inside a lazy list.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
internal val lambda1: @Composable() (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.size(18.dp))
}
