/*
 * Publishes whether the mail icon should be shown by wrapping the Boolean result in a
 * LiveDataEvent on _shouldDisplayMailIcon.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.event.LiveDataEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * メールアイコンの表示可否を監視
 */
@Suppress("UNCHECKED_CAST")
internal class MailIconCollector(private val viewModel: SearchResultViewModel) : FlowCollector<Result<Boolean, Throwable>> {
    override suspend fun emit(value: Result<Boolean, Throwable>) {
        when (value) {
            is Ok -> viewModel._shouldDisplayMailIcon.value = LiveDataEvent(value.value)
            is Err -> {
                // Any error hides the icon. Observers get false instead of no event, so the screen
                // always receives a decision.
                viewModel._shouldDisplayMailIcon.value = LiveDataEvent(false)
            }
        }
    }
}
