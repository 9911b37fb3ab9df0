/*
 * Turns an (index, HomeInfo) key function into an index-only one through items[index].
 */
package com.calralix.myhome.rent.scenes.child_home_list

import com.calralix.myhome.rent.model.HomeInfo

private class ChildHomeListItemKey(
    private val key: (Int, HomeInfo) -> Any,
    private val items: List<HomeInfo>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
