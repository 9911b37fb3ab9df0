/*
 * Forwards every lifecycle event of the current lifecycle owner to onEvent while this composable
 * is composed, and removes the observer when the owner changes or the composable leaves
 * composition.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun ObserveLifecycleEvent(onEvent: (Lifecycle.Event) -> Unit = {}) {
    // Lets the observer call the newest lambda without restarting the effect on each
    // recomposition.
    val currentOnEvent = rememberUpdatedState(onEvent)

    val lifecycleOwner = LocalLifecycleOwner.current

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            currentOnEvent.value.invoke(event)
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
