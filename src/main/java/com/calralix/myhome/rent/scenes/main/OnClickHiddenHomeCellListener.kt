/*
 * Callbacks to show a message and redisplay a group after an animation.
 */
package com.calralix.myhome.rent.scenes.main

interface OnClickHiddenHomeCellListener {
    fun showMessage()

    fun onAnimationEndRedisplay(groupId: String)
}
