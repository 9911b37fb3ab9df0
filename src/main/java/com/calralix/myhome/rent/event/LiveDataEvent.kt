package com.calralix.myhome.rent.event

/**
 * A value sent once through LiveData: getContentIfNotHandled hands it out to the first reader only,
 * peekContent always.
 */
open class LiveDataEvent<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
