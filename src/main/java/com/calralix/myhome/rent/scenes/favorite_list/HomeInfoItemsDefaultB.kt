package com.calralix.myhome.rent.scenes.favorite_list

/**
 * Default content type of the list items; always null.
 */
object HomeInfoItemsDefaultB : (Any?) -> Nothing? {
    /**
     * Ignores its argument; always null, whatever item is passed in.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
