/*
 * Maps a grid index to the key computed from the captured list's item at that index.
 */
package com.calralix.myhome.rent.scenes.group_images

class ItemKeyAt (
    private val key: ((item: Any?)-> Any),
    private val items : List<Any?>
    ) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
