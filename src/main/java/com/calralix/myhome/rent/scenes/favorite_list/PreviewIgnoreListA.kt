package com.calralix.myhome.rent.scenes.favorite_list

/**
 * Functions that receive [List] of [String] parameters and always do nothing.
 */
private object PreviewIgnoreListA : (List<String>) -> Unit {
    /**
     * Discards the list argument, so preview selection changes are dropped entirely.
     */
    override fun invoke(it: List<String>) = Unit
}
