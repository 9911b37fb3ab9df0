/*
 * Wraps a Compose State<Boolean> as a plain () -> Boolean that reads the current value on each
 * call instead of capturing it once.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue

private class IsReachedToListEndProvider(
    private val isReachedToListEndDelegate: State<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val isReachedToListEnd by isReachedToListEndDelegate
        return isReachedToListEnd
    }
}
