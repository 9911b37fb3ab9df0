/*
 * Adapts a Kotlin function into a LiveData Observer, forwarding each changed value to that
 * function.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class HomeDetailNativeFragmentObserverAdapter(private val function: (x: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when they wrap equal functions, so an adapter built around the same
     * function instance matches one already registered. hashCode uses the same delegate, which
     * keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
