package com.calralix.myhome.rent.scenes.favorite_list

/**
 * No-op callback used only by [Preview].
 */
private object PreviewEmptyAction : () -> Unit {
    /**
     * Returns Unit with no side effects, so preview clicks change nothing.
     */
    override fun invoke() = Unit
}
