/*
 * Maps a list index to the content type the given function returns for that item.
 */
package com.calralix.myhome.rent.scenes.search_options

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
