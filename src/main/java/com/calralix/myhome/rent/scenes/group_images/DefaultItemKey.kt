package com.calralix.myhome.rent.scenes.group_images

//gives no content type for any item
object DefaultItemKey : (Any?)-> Any? {

    /**
     * Ignores the item and always returns null.
     */
    override fun invoke(item: Any?): Any? = null
}
