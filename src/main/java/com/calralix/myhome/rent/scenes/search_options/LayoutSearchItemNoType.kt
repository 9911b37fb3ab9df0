/*
 * Singleton function that ignores its argument and always returns null.
 */
package com.calralix.myhome.rent.scenes.search_options

private object LayoutSearchItemNoType : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
