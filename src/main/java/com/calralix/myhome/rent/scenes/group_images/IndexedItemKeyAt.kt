/*
 * Turns an (index, item) key function into an index-only one that reads from the captured list.
 */
package com.calralix.myhome.rent.scenes.group_images

class IndexedItemKeyAt(
    private val key: (index: Int, item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
