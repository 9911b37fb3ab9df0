/*
 * Maps a list index to the key the given function returns for that item.
 */
package com.calralix.myhome.rent.scenes.search_options

internal class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
