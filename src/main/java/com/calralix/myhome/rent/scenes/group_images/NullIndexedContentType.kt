/*
 * Returns a null content type for every index, yet items[index] still throws when out of range.
 */
package com.calralix.myhome.rent.scenes.group_images

class NullIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
