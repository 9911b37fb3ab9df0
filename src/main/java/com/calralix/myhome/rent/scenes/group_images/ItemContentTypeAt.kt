package com.calralix.myhome.rent.scenes.group_images

//return content type for Item from selecting list
class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
  /**
   * The type depends on the item, not on its position. The index must lie within items.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
