/*
 * Sealed failure type for the parent-home lookup; each case wraps an Exception describing the
 * cause.
 */
package com.calralix.myhome.rent.domain.usecases.parent_home_get

sealed class ParentHomeGetError : Exception() {

    data class ConnectionError(val e: Exception) : ParentHomeGetError()
    data class LogicError(val e: Exception) : ParentHomeGetError()
    data class UnexpectedError(val e: Exception) : ParentHomeGetError()

}
