package com.calralix.myhome.rent.scenes.map_home_search.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import kotlinx.coroutines.flow.FlowCollector

// Mirrors the configuration value into the mail icon state; a failure hides the icon.
internal class ShouldDisplayMailIconCollector(
    private val model: MapHomeSearchConfigurationGetViewModel
): FlowCollector<Result<Boolean, Throwable>> {
    /**
     * StateFlow ignores a value equal to the current one, so repeated identical results cause no
     * new emission.
     */
    override suspend fun emit(value: Result<Boolean, Throwable>) {
        if (value is Ok) {
            model._shouldDisplayMailIcon.emit(value.value)
        }
        if (value is Err) {
            model._shouldDisplayMailIcon.emit(false)
        }
    }
}
