/*
 * A key function that returns null for every item passed to it.
 */
package com.calralix.myhome.rent.scenes.search_options

internal object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
