/*
 * Reports a null content type for every index, and reading items[index] first makes bad indexes
 * throw.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import com.calralix.myhome.rent.model.HomeInfo

private class ChildHomeListItemType(private val items: List<HomeInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}
