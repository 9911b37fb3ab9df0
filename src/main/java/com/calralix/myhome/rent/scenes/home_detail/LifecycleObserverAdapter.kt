/*
 * Adapts a plain function into a LiveData Observer that forwards each changed value to it.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(
private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
override fun onChanged(value: Any?) { function(value) }

override fun getFunctionDelegate(): Function<*> = function

// Adapters wrapping the same function are considered equal
override fun equals(other: Any?): Boolean =
other is Observer<*> && other is FunctionAdapter &&
getFunctionDelegate() == other.getFunctionDelegate()

/**
 * Hashing the delegate keeps hashCode consistent with equals, so adapters over one function match,
 * for example when an observer is removed.
 */
override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
