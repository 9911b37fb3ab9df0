package com.calralix.myhome.rent.scenes.favorite_list

/**
 * Default content type of the list items; always null.
 */
object HomeInfoItemsDefaultA : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item gets the same null result.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
