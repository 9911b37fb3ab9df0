/*
 * Adapts a Kotlin function to a LiveData Observer whose equality and hash follow the wrapped
 * function.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SearchResultObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) = function.invoke(t)

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Any other FunctionAdapter observer with an equal delegate counts as equal, so two
        // adapters around the same function match.
        return other is Observer<*> &&
                other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
