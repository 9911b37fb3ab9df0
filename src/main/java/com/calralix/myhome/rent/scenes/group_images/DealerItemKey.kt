/*
 * Turns an (index, item) key function into the index-only form by looking up items[index].
 */
package com.calralix.myhome.rent.scenes.group_images

private class DealerItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
