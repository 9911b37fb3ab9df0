package com.calralix.myhome.rent.callback

import android.view.View

/**
 * Taps in an expandable list: a group's toggle, a group's check and a child's check.
 */
interface ExpandableListener {
    fun expandGroupEvent(groupPosition: Int, isExpanded: Boolean)

    fun checkGroupEvent(view: View, groupPosition: Int, id: Long)

    fun checkChildEvent(view: View, groupPosition: Int, childPosition: Int, id: Long)
}
